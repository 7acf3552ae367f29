/*
 * Declares Room access to the AreaScope table: inserts, update by key, clearing, counting, and a
 * lookup filtered by cycle, area codes and group.
 */
package com.quaravio.canhbaochitieu.datasource.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScope;

import java.util.List;

@Dao
public interface AreaScopeRoomDao {

    @Insert
    void insertMultiAreaScope(List<AreaScope> areaScopes);

    @Insert
    void insertSingleAreaScope(AreaScope areaScope);

    @Update
    void updateAreaScope(AreaScope areaScope);

    @Query("DELETE FROM AreaScope")
    void deleteAll();

    @Query("SELECT COUNT(_id) FROM AreaScope")
    int getSize();

    @Query("SELECT * FROM AreaScope")
    List<AreaScope> getAllAreaScope();

    /**
     * Each areaCode element gets its own IN placeholder; cycle is a LIKE pattern, so % and _ in it
     * act as wildcards.
     */
    @Query("SELECT * FROM AreaScope WHERE cycle LIKE :cycle AND areaCode IN (:areaCode) AND groupServiceId = :groupServiceId")
    List<AreaScope> getAreaScopes(String[] areaCode, int groupServiceId, String cycle);
}
