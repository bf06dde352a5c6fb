/*
 * Manages the current user's saved plates in the ParkPlateBean table, paged five at a time by
 * updateTime and kept unique per plate number.
 */
package com.drareNix.tingche.db.dao;

import android.content.Context;

import com.drareNix.tingche.db.DatabaseHelper;
import com.drareNix.tingche.mode.bean.ParkPlateBean;

import java.util.List;

public class ParkPlateDao extends BaseDao {
    private static ParkPlateDao instance;

    public static ParkPlateDao getPlateDaoInstance(){
        if(instance==null){
            instance = new ParkPlateDao();
        }
        return instance;
    }

    /**
     * page is zero-based, so page 0 returns rows 0 to 4 in updateTime order, and a page past the
     * end returns an empty list.
     */
    public List<ParkPlateBean> queryPlates(Context context,int page,boolean isAsc){
        return super.queryPage(ParkPlateBean.class, DatabaseHelper.class,context,page,5,"updateTime",isAsc);
    }

    public void clearPlates(Context context){
        deleteAll(ParkPlateBean.class, DatabaseHelper.class,context);
    }

    public void savePlate(Context context,ParkPlateBean plateBean){
        // An existing row for this user with the same plateNumber is overwritten instead of
        // duplicated; plateBean must be non-null because it is read outside BaseDao's error
        // handling.
        saveByField(ParkPlateBean.class, context, plateBean, DatabaseHelper.class,"plateNumber",plateBean.getPlateNumber());
    }

    public void deletePlate(Context context,ParkPlateBean plateBean){
        // Deletes every row with this plate number, whichever user stored it.
        deleteByField(ParkPlateBean.class, DatabaseHelper.class,context,"plateNumber",plateBean.getPlateNumber());
    }
}
