/*
 * Declares the Room access interface for the TargetInTreeRoomModel table. Rows are found by string
 * id, by integer type or styleId, or by a list of ids. Writes go through entity-based insert,
 * update and delete calls, a full delete and a delete by type.
 */
package com.quaravio.canhbaochitieu.datasource.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;

import java.util.List;

@Dao
public interface TargetTreeRoomDao {
    @Insert
    void insertSingleTargetTree(TargetInTreeRoomModel target);

    @Insert
    void insertMultiTargetTree(List<TargetInTreeRoomModel> targets);

    @Delete
    void delete(TargetInTreeRoomModel target);

    @Query("DELETE FROM TargetInTreeRoomModel")
    void deleteAll();

    /**
     * Removes only rows of the given type and leaves rows of other types in place.
     */
    @Query("DELETE FROM TargetInTreeRoomModel WHERE type= :type")
    void deleteAllByType(int type);

    @Query("SELECT * FROM TargetInTreeRoomModel WHERE id = :id")
    TargetInTreeRoomModel findById(String id);

    /**
     * Room expands the array into one placeholder per element. An empty array matches no rows.
     */
    @Query("SELECT * FROM TargetInTreeRoomModel WHERE id IN (:serviceIds)")
    List<TargetInTreeRoomModel> findInListId(String[] serviceIds);

    @Query("SELECT * FROM TargetInTreeRoomModel WHERE id IN (:serviceIds) AND type = :type")
    List<TargetInTreeRoomModel> findInListIdInAll(String[] serviceIds, int type);

    /**
     * Both conditions must hold, so an id whose row has a different styleId is left out.
     */
    @Query("SELECT * FROM TargetInTreeRoomModel WHERE id IN (:serviceIds) AND styleId = :styleId")
    List<TargetInTreeRoomModel> findListByIdListAndStyle(String[] serviceIds, int styleId);

    @Query("SELECT * FROM TargetInTreeRoomModel WHERE id = :id AND type = :type")
    TargetInTreeRoomModel findByIdInWithType(String id, int type);

    @Query("SELECT COUNT(_id) FROM TargetInTreeRoomModel")
    int getSize();

    @Query("SELECT * FROM TargetInTreeRoomModel")
    List<TargetInTreeRoomModel> getAllTarget();

    @Query("SELECT * FROM TargetInTreeRoomModel WHERE type = :type")
    List<TargetInTreeRoomModel> getAllTargetByType(int type);

    /**
     * With SELECT *, this returns one row per distinct styleId. SQLite chooses which row of each
     * style is returned.
     */
    @Query("SELECT * FROm TargetInTreeRoomModel GROUP BY styleId")
    List<TargetInTreeRoomModel> groupByStyle();

    @Update
    void updateTargetTree(TargetInTreeRoomModel target);

}
