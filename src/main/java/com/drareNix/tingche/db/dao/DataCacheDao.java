/*
 * Stores cached data in the DataCacheBean table, keyed by url, through the inherited BaseDao
 * methods. Lookups and removals match the url across every user.
 */
package com.drareNix.tingche.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.drareNix.tingche.db.DatabaseHelper;
import com.drareNix.tingche.mode.bean.DataCacheBean;

import java.util.List;

public class DataCacheDao extends BaseDao {
    private static DataCacheDao instance;

    public static DataCacheDao getDataCacheInstance(){
        if(instance==null){
            instance = new DataCacheDao();
        }
        return instance;
    }

    /**
     * Returns null for a null or empty url without touching the database, and otherwise returns
     * the first row with that url, or null if none.
     */
    public DataCacheBean getCache(Context context,String url){
        DataCacheBean cacheBean = null;
        if(!TextUtils.isEmpty(url)){
            List<DataCacheBean> list = queryEquals(DataCacheBean.class, DatabaseHelper.class,context,"url",url);
            if(list!=null&&list.size()>0){
                cacheBean = list.get(0);
            }
        }
        return cacheBean;
    }

    public void removeCache(Context context,DataCacheBean cacheBean){
        if(cacheBean!=null){
            // Removes every row whose url equals the bean's url, not only the row behind this
            // bean.
            deleteByField(DataCacheBean.class, DatabaseHelper.class,context,"url",cacheBean.getUrl());
        }
    }

    public void saveCache(Context context,DataCacheBean cacheBean){
        if(cacheBean!=null){
            // save picks update or insert by the bean's id, not by its url, and stamps the current
            // user on the row.
            save(DataCacheBean.class, context, cacheBean, DatabaseHelper.class);
        }
    }
}
