/*
 * Declares the channel DAO that Room implements. It inserts and updates ChannelEntity rows, counts
 * and lists them, looks one up by id, by key or by the defaultChannel flag, and can clear the
 * table.
 */
package com.quaravio.canhbaochitieu.datasource.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;

import java.util.List;

@Dao
public interface ChanelRoomDao {

    @Insert
    void insertSingleChanel(ChannelEntity chanelEntity);

    @Insert
    void insertMultiChanel(List<ChannelEntity> chanelEntity);

    @Update
    void updateChanel(ChannelEntity chanelEntity);

    @Query("SELECT COUNT(_id) FROM ChannelEntity")
    int getSize();

    @Query("SELECT * FROM ChannelEntity")
    List<ChannelEntity> getAllChanel();

    /**
     * A single-entity return gives the first matching row, or null when none matches.
     */
    @Query("SELECT * FROM ChannelEntity WHERE id = :id")
    ChannelEntity getChannelById(long id);

    /**
     * key is backquoted so SQLite reads it as a column name rather than a keyword.
     */
    @Query("SELECT * FROM ChannelEntity WHERE `key` = :key")
    ChannelEntity getChannelByKey(String key);

    /**
     * If several rows have defaultChannel set to 1, only the first one returned is given back.
     */
    @Query("SELECT * FROM ChannelEntity WHERE defaultChannel = 1")
    ChannelEntity getDefaultChannel();

    @Query("DELETE FROM ChannelEntity")
    void deleteAll();
}
