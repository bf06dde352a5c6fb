/*
 * Creates and upgrades the ORMLite SQLite database file cdy.db, which holds the eight tables the
 * DAOs read and write. onCreate builds every table for a fresh install. onUpgrade routes through
 * createTables, which wipes and rebuilds the whole schema when the stored version is below 6. The
 * same eight classes appear in onCreate and in both loops of createTables, so a new table must be
 * added to all three lists.
 */
package com.drareNix.tingche.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.drareNix.tingche.db.bean.PlateRequest;
import com.drareNix.tingche.mode.bean.BaseModel;
import com.drareNix.tingche.mode.bean.DataCacheBean;
import com.drareNix.tingche.mode.bean.MapBournBean;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.MarkTarget;
import com.drareNix.tingche.mode.bean.ParkPlateBean;
import com.drareNix.tingche.mode.bean.UserInformation;
import com.drareNix.tingche.utils.AppLogger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    public DatabaseHelper(Context context) {
        // The database name and schema version 6 are fixed here; raising the number makes existing
        // installs run onUpgrade with their old version.
        super(context, "cdy.db", null, 6);
        AppLogger.getInstance().log("创建数据库cdy.db");
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Tables are created in sequence, so a SQLException stops at the failing class and leaves
        // every later table missing; the error is only printed.
        try {
            TableUtils.createTable(connectionSource,BaseModel.class);
            TableUtils.createTable(connectionSource,UserInformation.class);
            TableUtils.createTable(connectionSource, MapPark.class);
            TableUtils.createTable(connectionSource,MarkTarget.class);
            TableUtils.createTable(connectionSource,MapBournBean.class);
            TableUtils.createTable(connectionSource,DataCacheBean.class);
            TableUtils.createTable(connectionSource,ParkPlateBean.class);
            TableUtils.createTable(connectionSource,PlateRequest.class);
            db.setVersion(6);
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
    }

    // Versions before 6 get all tables dropped and created again
    private void createTables(ConnectionSource connectionSource, int oldVersion) {
        // An upgrade from version 5 drops and recreates all tables, discarding stored rows, while
        // an upgrade starting at 6 or later leaves the schema untouched.
        if (oldVersion < 6) {
            try {
                // Passing true ignores errors, so a table that never existed does not abort the
                // drops; dropping must come first because createTable issues a plain CREATE TABLE
                // that fails on an existing table.
                TableUtils.dropTable(connectionSource, BaseModel.class, true);
                TableUtils.dropTable(connectionSource, UserInformation.class, true);
                TableUtils.dropTable(connectionSource, MapPark.class, true);
                TableUtils.dropTable(connectionSource, MarkTarget.class, true);
                TableUtils.dropTable(connectionSource, MapBournBean.class, true);
                TableUtils.dropTable(connectionSource, DataCacheBean.class, true);
                TableUtils.dropTable(connectionSource, ParkPlateBean.class, true);
                TableUtils.dropTable(connectionSource, PlateRequest.class, true);
            } catch (Exception e) {
                // A failed drop is only logged, and creation is still attempted below.
                Log.e(e.getMessage(), e.getMessage());
            }

            try {
                TableUtils.createTable(connectionSource, BaseModel.class);
                TableUtils.createTable(connectionSource, UserInformation.class);
                TableUtils.createTable(connectionSource, MapPark.class);
                TableUtils.createTable(connectionSource, MarkTarget.class);
                TableUtils.createTable(connectionSource, MapBournBean.class);
                TableUtils.createTable(connectionSource, DataCacheBean.class);
                TableUtils.createTable(connectionSource, ParkPlateBean.class);
                TableUtils.createTable(connectionSource, PlateRequest.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            createTables(connectionSource, oldVersion);
            // The new version is written only if createTables returns without throwing.
            db.setVersion(newVersion);
        } catch (Exception e) {
            Log.e(e.getMessage(), e.getMessage());
        }
    }

    @Override
    public void close(){
        super.close();
    }
}
