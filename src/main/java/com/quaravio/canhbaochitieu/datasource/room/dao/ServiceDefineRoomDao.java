/*
 * Declares the Room operations on the ServiceDefineModel table: inserts of one model or a list,
 * update, delete-all, and lookups that pair serviceID or serviceName with serviceType.
 */
package com.quaravio.canhbaochitieu.datasource.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.quaravio.canhbaochitieu.datasource.room.model.ServiceDefineModel;

import java.util.List;

@Dao
public interface ServiceDefineRoomDao {

    @Insert
    void insertMultiServiceDefine(List<ServiceDefineModel> lists);

    @Insert
    void insertSingleServiceDefine(ServiceDefineModel lists);

    @Update
    void updateServiceDefine(ServiceDefineModel lists);

    @Query("DELETE FROM ServiceDefineModel")
    void deleteAll();

    /**
     * Returns the first row whose serviceID and serviceType match, or null when none does.
     */
    @Query("SELECT * FROM ServiceDefineModel WHERE serviceID = :name AND serviceType = :serviceType")
    ServiceDefineModel findById(String name, String serviceType);

    /**
     * Each element of ids becomes its own placeholder inside IN, so {"a","b"} binds two values,
     * with serviceType after them.
     */
    @Query("SELECT * FROM ServiceDefineModel WHERE serviceID IN (:ids )AND serviceType = :serviceType")
    List<ServiceDefineModel> findListById(String[] ids, String serviceType);

    /**
     * Same filter as findListByName, but only the first match is returned.
     */
    @Query("SELECT * FROM ServiceDefineModel WHERE serviceName = :serviceName AND serviceType = :serviceType")
    ServiceDefineModel findByName(String serviceName, String serviceType);

    @Query("SELECT * FROM ServiceDefineModel WHERE serviceName = :name AND serviceType = :serviceType")
    List<ServiceDefineModel> findListByName(String name, String serviceType);

    @Query("SELECT * FROM ServiceDefineModel")
    List<ServiceDefineModel> getAllServiceDefine();
}
