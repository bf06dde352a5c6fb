/*
 * Reads and writes cached PlateRequest rows through BaseDao helpers on DatabaseHelper, using a
 * lazily created shared instance.
 */
package com.drareNix.tingche.pushlibrary.platecheck.dao;

import android.content.Context;

import com.drareNix.tingche.db.DatabaseHelper;
import com.drareNix.tingche.db.bean.PlateRequest;
import com.drareNix.tingche.db.dao.BaseDao;

import java.util.List;

public class PlateRequestDao extends BaseDao {

    private static PlateRequestDao instance;

    public static PlateRequestDao getPlateRequestInstance() {
        if (instance == null) {
            instance = new PlateRequestDao();
        }

        return instance;
    }

    /**
     * Orders by the id column, and isAsc picks the direction.
     */
    public List<PlateRequest> queryPlates(Context context, boolean isAsc) {
        return super.queryLatest(PlateRequest.class, DatabaseHelper.class, context, "id", isAsc);
    }

    /**
     * Removes every PlateRequest row; PlateRemindTask calls this before it saves a fresh list.
     */
    public void clearPlates(Context context) {
        deleteAll(PlateRequest.class, DatabaseHelper.class, context);
    }

    public void savePlate(Context context, PlateRequest plateRequest) {
        saveByField(PlateRequest.class, context, plateRequest, DatabaseHelper.class, "plateNumber", plateRequest.getPlateNumber());
    }

}
