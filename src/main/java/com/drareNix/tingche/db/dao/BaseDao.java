/*
 * Generic ORMLite access for any BaseModel table, shared by DataCacheDao and ParkPlateDao through
 * inheritance. Each method obtains a Dao from getDao for the given helper class, builds a query or
 * delete, and swallows failures, so callers get an empty list or no write rather than an
 * exception. Most methods tag or filter rows by the currentUser column, taking the phone number
 * from SpUtils key user_phone, so data stays separated per signed-in user. queryEquals and
 * deleteByField match only the given field, across every user.
 */
package com.drareNix.tingche.db.dao;

import android.content.Context;

import com.drareNix.tingche.mode.bean.BaseModel;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BaseDao {

    public static String tag;
    // 当前用户的手机号（启动时由 InitializeService 设置）
    public static String userPhone;
    private static BaseDao instance = null;

    protected BaseDao(){

    }

    public static BaseDao getInstance(){
        if(instance==null){
            instance = new BaseDao();
        }
        return instance;
    }

    /**
     * The helper comes from OpenHelperManager for dbCls; on SQLException the error is reported and
     * null is returned, and each caller's catch of Exception then turns the resulting
     * NullPointerException into an empty result or a skipped write.
     */
    protected <T extends BaseModel> Dao<T, String> getDao(Class<T> cls, Context context, Class dbCls) {
        Dao<T, String> dao = null;
        OrmLiteSqliteOpenHelper helper = OpenHelperManager.getHelper(context,dbCls);
        try {
            dao = helper.getDao(cls);
        } catch (SQLException e) {
            CrashHelper.reportException(e);
        }
        return dao;
    }

    /**
     * 翻页查询数据
     */
    public <T extends BaseModel> List<T> queryPage(Class<T> cls,Class dbCls, Context context, int pageNum, int pageSize, String order, boolean isAsc) {
        List<T> resultList = new ArrayList<>();
        try {
            Dao<T, String> dao = getDao(cls,context,dbCls);
            QueryBuilder<T, String> queryBuilder = dao.queryBuilder();
            // pageNum is zero-based; hasDataNum is the table row count minus rows already skipped.
            // With 12 rows and pageSize 5, page 1 gives 7 and reads 5 rows from offset 5, page 2
            // gives 2 and reads 2 from offset 10, and page 3 gives -3 and returns an empty list
            // without querying.
            long hasDataNum = dao.countOf() - pageNum * pageSize;
            if (hasDataNum > 0) {
                long piecesNum = hasDataNum > pageSize ? pageSize : hasDataNum;
                queryBuilder.orderBy(order, isAsc).offset((long) (pageNum * pageSize)).limit(piecesNum).where().eq("currentUser", SpUtils.get(context,"user_phone"));
                PreparedQuery<T> preparedQuery = queryBuilder.prepare();
                resultList = dao.query(preparedQuery);
            }
        } catch (SQLException e) {
            CrashHelper.reportException(e);
        } catch (Exception e1){
            CrashHelper.reportException(e1);
        }
        return resultList;
    }

    /**
     * 根据自定义字段查询
     */
    public <T extends BaseModel> List<T> queryEquals(Class<T> cls,Class dbCls,Context context, String field, String value) {
        List<T> resultList = new ArrayList<>();
        try {
            Dao<T, String> dao = getDao(cls,context,dbCls);
            QueryBuilder<T, String> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq(field, value);
            PreparedQuery<T> preparedQuery = queryBuilder.prepare();
            resultList = dao.query(preparedQuery);

            System.out.println("ghj");
        } catch (SQLException e) {
            CrashHelper.reportException(e);
        }catch (Exception e){
            CrashHelper.reportException(e);
        }
        return resultList;
    }

    /**
     * 根据自定义字段查询 只考虑两个字段
     */
    public <T extends BaseModel> List<T> queryTwoFields(Class<T> cls,Class dbCls,Context context, String field1,
                                                        String value1, String field2, String value2) {
        List<T> resultList = new ArrayList<>();
        try {
            Dao<T, String> dao = getDao(cls,context,dbCls);
            QueryBuilder<T, String> queryBuilder = dao.queryBuilder();
            // All three conditions are ANDed, so a row must match both fields and belong to the
            // current user; failures are printed rather than reported.
            queryBuilder.where().eq(field1, value1).and().eq("currentUser",SpUtils.get(context,"user_phone")).and().eq(field2,value2);
            PreparedQuery<T> preparedQuery = queryBuilder.prepare();
            resultList = dao.query(preparedQuery);

        } catch (SQLException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * 根据自定义字段查询并排序
     */
    public <T extends BaseModel> List<T> queryFieldOrdered(Class<T> cls,Class dbCls,Context context, String field, String value, String order, boolean isAsc) {
        List<T> resultList = new ArrayList<>();
        try {
            Dao<T, String> dao = getDao(cls,context,dbCls);
            QueryBuilder<T, String> queryBuilder = dao.queryBuilder();
            // The order is applied before the where clause, and rows are limited to the current
            // user as well as to the given field value.
            queryBuilder.orderBy(order,isAsc).where().eq(field, value).and().eq("currentUser",SpUtils.get(context,"user_phone"));
            PreparedQuery<T> preparedQuery = queryBuilder.prepare();
            resultList = dao.query(preparedQuery);
        } catch (SQLException e) {
            CrashHelper.reportException(e);
        }catch (Exception e){
            CrashHelper.reportException(e);
        }
        return resultList;
    }

    /**
     * 查询最新的20条数据
     */
    public <T extends BaseModel> List<T> queryLatest(Class<T> cls,Class dbCls,Context context, String order, boolean isAsc) {
        List<T> resultList = new ArrayList<>();
        try {
            Dao<T, String> dao = getDao(cls,context,dbCls);
            QueryBuilder<T, String> queryBuilder = dao.queryBuilder();
            // At most 20 of the current user's rows are returned; they are the newest only when
            // order names a time column and isAsc is false.
            queryBuilder.where().eq("currentUser",SpUtils.get(context,"user_phone"));
            queryBuilder.orderBy(order, isAsc);
            queryBuilder.limit(20L);
            PreparedQuery<T> preparedQuery = queryBuilder.prepare();
            resultList = dao.query(preparedQuery);
        } catch (SQLException e) {
            CrashHelper.reportException(e);
        } catch (Exception e){
            CrashHelper.reportException(e);
        }
        return resultList;
    }

    //保存一条数据  根据ID判断新增或修改
    public <T extends BaseModel> void save(Class<T> cls, Context context, T record, Class dbCls) {
        try {
            Dao<T, String> dao = getDao(cls,context,dbCls);
            // The current user is stamped onto the record before writing so the user-scoped
            // queries can find it later.
            record.setCurrentUser(SpUtils.get(context,"user_phone"));
            record.getId();
            // The id is turned into a string because the Dao is keyed by String; an existing id
            // updates that row, otherwise a new row is inserted.
            if (dao.idExists("" + record.getId())) {
                dao.update(record);
            } else {
                dao.create(record);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //保存一条数据  根据自定义字段
    public <T extends BaseModel> void saveByField(Class<T> cls, Context context, T record, Class dbCls,
                                                  String field, String value) {
        try {
            Dao<T, String> dao = getDao(cls,context,dbCls);
            record.setCurrentUser(SpUtils.get(context,"user_phone"));
            // Looks up a matching row for the current user; if one exists, its id is copied onto
            // the record so the update overwrites it, and when several match, only the first is
            // overwritten.
            List<T> list = findByField(cls,dbCls,context,field,value);
            if(list!=null&&list.size()>0){
                record.setId(list.get(0).getId());
                dao.update(record);
            }else {
                dao.create(record);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //保存一条数据  根据自定义字段
    public <T extends BaseModel> void saveByFields(Class<T> cls, Context context, T record, Class dbCls,
                                                  String field1, String value1, String field2, String value2) {
        try {
            Dao<T, String> dao = getDao(cls,context,dbCls);
            record.setCurrentUser(SpUtils.get(context,"user_phone"));
            // The same update-or-insert as saveByField, but the existing row is found by two
            // fields plus the current user via queryTwoFields.
            List<T> list = queryTwoFields(cls,dbCls,context,field1,value1,field2,value2);
            if(list!=null&&list.size()>0){
                record.setId(list.get(0).getId());
                dao.update(record);
            }else {
                dao.create(record);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //清空表格   增加用户名筛选 不循环
    public <T extends BaseModel> void deleteAll(Class<T> cls,Class dbCls, Context context) {
        try {
            Dao<T, String> dao = getDao(cls,context,dbCls);
            DeleteBuilder<T, String> deleteBuilder = dao.deleteBuilder();
            // A single DELETE removes only the current user's rows, leaving other users' data in
            // the table.
            deleteBuilder.where().eq("currentUser", SpUtils.get(context,"user_phone"));
            dao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //根据自定义字段删除数据
    public <T extends BaseModel> void deleteByField(Class<T> cls, Class dbCls,Context context, String field, String value) {
        try {
            Dao<T, String> dao = getDao(cls,context,dbCls);
            DeleteBuilder<T, String> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq(field, value);
            dao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            CrashHelper.reportException(e);
        }catch (Exception e){
            CrashHelper.reportException(e);
        }
    }

    //根据自定义字段获取数据
    public <T extends BaseModel> List<T> findByField(Class<T> cls, Class dbCls,Context context, String field, String value) {
        List<T> list = new ArrayList<>();
        try {
            Dao<T, String> dao = getDao(cls,context,dbCls);
            QueryBuilder<T, String> queryBuilder = dao.queryBuilder();
            // Returns an empty list when nothing matches or the query fails; saveByField depends
            // on this to choose insert.
            queryBuilder.where().eq(field, value).and().eq("currentUser",SpUtils.get(context,"user_phone"));
            list = dao.query(queryBuilder.prepare());

        } catch (SQLException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }
}
