package com.quaravio.canhbaochitieu.datasource.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.quaravio.canhbaochitieu.datasource.entity.GroupForArea;

import java.util.List;

@Dao
public interface GroupAreaRoomDao {

    @Insert
    void insertMultiGroup(List<GroupForArea> groups);

    @Query("DELETE FROM GroupForArea")
    void deleteAll();

    /**
     * Returns null when no group has this code.
     */
    @Query("SELECT * FROM GroupForArea WHERE code = :code")
    GroupForArea findByCode(String code);

    /**
     * The first group marked default ("1"), or null when none is.
     */
    @Query("SELECT * FROM GroupForArea WHERE defaultGroup = '1'")
    GroupForArea findGroupDefaut();
}
