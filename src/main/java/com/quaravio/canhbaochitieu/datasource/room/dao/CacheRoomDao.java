/*
 * Declares Room access to the CacheEntity table, with rows addressed by id, by keyCache or by
 * dateCreate, plus insert, update, delete and count operations.
 */
package com.quaravio.canhbaochitieu.datasource.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.quaravio.canhbaochitieu.datasource.dto.CacheEntity;

import java.util.List;

@Dao
public interface CacheRoomDao {

    @Insert
    void insertMultiCache(List<CacheEntity> cacheEntityList);

    @Insert
    void insertSingleCache(CacheEntity cacheEntity);

    @Update
    void updateCache(CacheEntity cacheEntity);

    @Delete
    void deleteSingleCache(CacheEntity cacheEntity);

    @Query("delete from CacheEntity where id =:id")
    void deleteByKey(String id);

    @Query("DELETE FROM CacheEntity")
    void deleteAll();

    @Query("SELECT COUNT(id) FROM CacheEntity")
    int getSize();

    @Query("SELECT * FROM CacheEntity")
    List<CacheEntity> getAllCache();

    /**
     * Each IN list holds one bound string, so both act as equality tests; when several rows match
     * only one entity comes back, and null comes back when none match.
     */
    @Query("SELECT * FROM CacheEntity WHERE id IN (:id) AND keyCache IN (:key)")
    CacheEntity getCacheById(String id, String key);

    @Query("SELECT * FROM CacheEntity WHERE id = :id AND dateCreate = :date")
    CacheEntity getCacheByIdAndDate(String id, String date);

    @Query("SELECT * FROM CacheEntity WHERE id =:id")
    List<CacheEntity> findById(String id);

    /**
     * The parameter named id is matched against keyCache, not against the id column.
     */
    @Query("SELECT * FROM CacheEntity WHERE keyCache =:id")
    CacheEntity findByKey(String id);

    @Query("SELECT * FROM CacheEntity WHERE dateCreate IN (:date)")
    List<CacheEntity> getAllCacheByDate(String date);
}
