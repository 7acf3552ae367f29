/*
 * Declares the Room access interface for the TargetStyleDTO table. It offers single and list
 * inserts, an update, a full delete and a row count, plus reads of every row or of the rows
 * matching a styleId.
 */
package com.quaravio.canhbaochitieu.datasource.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.quaravio.canhbaochitieu.datasource.dto.v2.TargetStyleDTO;
import com.quaravio.canhbaochitieu.datasource.entity.TargetStyleEntity;

import java.util.List;

@Dao
public interface TargetStyleRoomDao {
    @Insert
    void insertMultiChanel(List<TargetStyleDTO> targets);

    @Insert
    void insertSingleChanel(TargetStyleDTO targets);

    @Query("DELETE FROM TargetStyleDTO")
    void deleteAll();

    @Query("SELECT COUNT(_id) FROM TargetStyleDTO")
    int getSize();

    @Query("SELECT * FROM TargetStyleDTO")
    List<TargetStyleDTO> getAllTargetStyle();

    @Query("SELECT * FROM TargetStyleDTO WHERE styleId= :styleId")
    TargetStyleDTO getOneTargetStyleById(String styleId);

    @Update
    void updateChanel(TargetStyleDTO info);

    /**
     * Runs the same styleId lookup as getOneTargetStyleById but returns every matching row, mapped
     * into TargetStyleEntity objects instead of DTOs.
     */
    @Query("SELECT * FROM TargetStyleDTO WHERE styleId = :styleId")
    List<TargetStyleEntity> getTargetStyleById(String styleId);
}
