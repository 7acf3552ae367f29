/*
 * Stores service definitions in LiteOrm and answers lookups by service id or name within a service
 * type. The list insert replaces the table wholesale. Lookups default a missing type to the
 * DASHBOARD name from LookupAvaiable, and both check methods share checkHasServiceDefine, which
 * reports whether any matching definition should be shown. Lookups log failures and return null or
 * false instead of throwing.
 */
package com.quaravio.canhbaochitieu.datasource.db.dao;

import android.content.Context;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.entity.ServiceDefineEntity;
import com.quaravio.canhbaochitieu.mapper.ServiceDefineMapper;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.LookupAvaiable;
import com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu.model.ServiceDefinition;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

public class ServiceDefineDao {
    private static final String TAG = "StationDao";
    private static ServiceDefineDao stationDao;
    private Context mContext;
    private LiteOrm mLiteOrm;
    /**
     * Joins each extra condition onto the where clause; the surrounding spaces keep it apart from
     * the preceding condition.
     */
    private final static String AND =" and ";

    public static synchronized ServiceDefineDao getInstance(){
        if(stationDao == null){
            stationDao = new ServiceDefineDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return stationDao;
    }

    public ServiceDefineDao(Context context, LiteOrm liteOrm){
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }

    /**
     * Replaces all definitions; a null list returns -1 without deleting anything.
     */
    public long insert(List<ServiceDefineEntity> list){
        if(list == null){
            return -1;
        }
        deleteAll();
        return mLiteOrm.save(list);
    }

    public long insert(ServiceDefineEntity item){
        return mLiteOrm.insert(item);
    }

    public int update(ServiceDefineEntity item){
        return mLiteOrm.update(item);
    }

    public int delete(ServiceDefineEntity item){
        return mLiteOrm.delete(item);
    }

    /**
     * A null type falls back to the DASHBOARD enum name, and GROUP in any letter case is looked up
     * as DASHBOARD too. No match makes get(0) throw, giving null; with several matches the first
     * returned row wins.
     */
    public ServiceDefineEntity findById(String serviceID, String serviceType){
        if(serviceType == null){
            serviceType = LookupAvaiable.DASHBOARD.toString();
        }
        if ("GROUP".equalsIgnoreCase(serviceType)) {
            serviceType = "DASHBOARD";
        }

        try {
            QueryBuilder<ServiceDefineEntity> query = new QueryBuilder(ServiceDefineEntity.class).whereEquals("serviceID", serviceID);
            query.getwhereBuilder().append(null, AND + "serviceType = ?", serviceType);
            return (mLiteOrm.query(query)).get(0);
        }catch (Exception e){
            Logger.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * serviceIDs is comma-separated, so "a,b" queries serviceID IN (a, b) and one visible match is
     * enough. Unlike findById, GROUP is not mapped to DASHBOARD here. A null list throws on split
     * and yields false.
     */
    public boolean checkHasId(String serviceIDs, String serviceType){

        try {
            String[] serviceIdArr = serviceIDs.split(",");

            if(serviceType == null){
                serviceType = LookupAvaiable.DASHBOARD.toString();
            }
            QueryBuilder<ServiceDefineEntity> query = new QueryBuilder(ServiceDefineEntity.class).whereIn("serviceID", serviceIdArr);
            query.getwhereBuilder().append(null, AND + "serviceType = ?", serviceType);
            return checkHasServiceDefine(query);
        }catch (Exception e){
            Logger.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    public boolean checkHasName(String serviceName, String serviceType){
        try {
            if(serviceType == null){
                serviceType = LookupAvaiable.DASHBOARD.toString();
            }
            QueryBuilder<ServiceDefineEntity> query = new QueryBuilder(ServiceDefineEntity.class).whereIn("serviceName", serviceName);
            query.getwhereBuilder().append(null, AND + "serviceType = ?", serviceType);
            return checkHasServiceDefine(query);
        }catch (Exception e){
            Logger.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Maps each matched row with ServiceDefineMapper and returns true at the first definition
     * whose shouldShow is true; null mappings are skipped, and no rows gives false.
     */
    private boolean checkHasServiceDefine(QueryBuilder<ServiceDefineEntity> query) {
        List<ServiceDefineEntity> entities = mLiteOrm.query(query);
        boolean hasInDashBoard = false;

        if(entities != null && !entities.isEmpty()){
            for(ServiceDefineEntity entity : entities){
                ServiceDefinition serviceDefinition = new ServiceDefineMapper().transform(entity);
                if (serviceDefinition != null) {
                    if(serviceDefinition.shouldShow()){
                        hasInDashBoard = true;
                        break;
                    }
                }
            }
        }
        return hasInDashBoard;
    }

    /**
     * Filters on kpiType, defaulting to KPI, rather than on serviceType; a miss returns null
     * through the caught exception.
     */
    public ServiceDefineEntity findByName(String serviceName, String kpiType){
        try {
            if (kpiType == null) {
                kpiType = "KPI";
            }
            QueryBuilder<ServiceDefineEntity> query = new QueryBuilder(ServiceDefineEntity.class).whereEquals("serviceName", serviceName);
            query.getwhereBuilder().append(null, AND + "kpiType = ?", kpiType);
            return (mLiteOrm.query(query)).get(0);
        }catch (Exception e){
            Logger.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    public List<ServiceDefineEntity> getAllServiceDefine() {
        return mLiteOrm.query(new QueryBuilder(ServiceDefineEntity.class));
    }

    public void deleteAll(){
        mLiteOrm.deleteAll(ServiceDefineEntity.class);
    }

}
