/*
 * Declares the Room access interface for the UnitCorpRoomModel table, whose rows are units linked
 * by parent code, groupId and buLevel. Several area queries first reduce the rows with parent
 * 'VTT' and buLevel 0 to one row per name. They then filter that set by code or groupId and sort
 * by name. The other queries read the raw table by code, group, level or parent.
 */
package com.quaravio.canhbaochitieu.datasource.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;

import java.util.List;

@Dao
public interface UnitCorpRoomDao {
    @Insert
    void insertSingleUnitCorp(UnitCorpRoomModel unit);

    @Insert
    void insertMultiUnitCorp(List<UnitCorpRoomModel> units);

    @Query("DELETE FROM UnitCorpRoomModel")
    void deleteAll();

    @Query("SELECT COUNT(_id) FROM UnitCorpRoomModel")
    int getSize();

    @Update
    void updateUnitCorp(UnitCorpRoomModel info);

    /**
     * Names are deduplicated before the groupId and code filter. If the row SQLite keeps for a
     * name has another groupId, that name is dropped even when a matching row exists. Only one
     * model is returned, so extra matches are ignored.
     */
    @Query("SELECT * FROM (SELECT * FROM UnitCorpRoomModel WHERE parent = 'VTT' and buLevel = 0 group by name) WHERE groupId = :idGroup and code = :code ORDER BY name ASC")
    UnitCorpRoomModel getAllAreaByCodeAndGroupId(int idGroup, String code);

    /**
     * The groupId filter is applied before name deduplication, so every name with a row in this
     * group is included.
     */
    @Query("SELECT * FROM (SELECT * FROM UnitCorpRoomModel WHERE parent = 'VTT' and buLevel = 0 and groupId = :idGroup group by name) ORDER BY name ASC")
    List<UnitCorpRoomModel> getAllAreaByGroupId(int idGroup);

    /**
     * Room expands the code array into one placeholder per element, and the filter runs after
     * deduplication by name.
     */
    @Query("SELECT * FROM (SELECT * FROM UnitCorpRoomModel WHERE parent = 'VTT' and buLevel = 0 group by name) WHERE code in (:code) ORDER BY name ASC")
    List<UnitCorpRoomModel> getAllAreaByListCode(String[] code);

    /**
     * code is a single String here, so the IN list holds exactly one value.
     */
    @Query("SELECT * FROM (SELECT * FROM UnitCorpRoomModel WHERE parent = 'VTT' and buLevel = 0 group by name) WHERE groupId = :idGroup and code in (:code) ORDER BY name ASC")
    List<UnitCorpRoomModel> getAllAreaByCode(int idGroup, String code);

    /**
     * Returns one row per name among the 'VTT' level-0 rows, with no group or code filter.
     */
    @Query("SELECT * FROM (SELECT * FROM UnitCorpRoomModel WHERE parent = 'VTT' and buLevel = 0 group by name ORDER BY name ASC)")
    List<UnitCorpRoomModel> getAllArea();

    @Query("SELECT * FROM UnitCorpRoomModel")
    List<UnitCorpRoomModel> getAllAreaScope();

    /**
     * Returns a single model. The filter on code runs after deduplication by name, as in
     * getAllAreaByCodeAndGroupId.
     */
    @Query("SELECT * FROM (SELECT * FROM UnitCorpRoomModel WHERE parent = 'VTT' and buLevel = 0 group by name) WHERE code = :code ORDER BY name ASC")
    UnitCorpRoomModel findAreaByCode(String code);

    /**
     * Same filter as findListByCodeAndGroupID, but only one matching row is returned.
     */
    @Query("SELECT * FROM UnitCorpRoomModel WHERE code = :code AND groupId = :groupId")
    UnitCorpRoomModel findByCodeAndGroupID(String code, String groupId);

    @Query("SELECT * FROM UnitCorpRoomModel WHERE code = :code")
    UnitCorpRoomModel findByCode(String code);

    @Query("SELECT * FROM UnitCorpRoomModel WHERE code IN (:codes)")
    List<UnitCorpRoomModel> findListByListCode(String[] codes);

    @Query("SELECT * FROM UnitCorpRoomModel WHERE code IN (:codes) AND groupId = :groupId")
    List<UnitCorpRoomModel> findListByListCodeAndGroupId(String[] codes, String groupId);

    @Query("SELECT * FROM UnitCorpRoomModel WHERE code = :code AND groupId = :groupId")
    List<UnitCorpRoomModel> findListByCodeAndGroupID(String code, String groupId);

    /**
     * Pairs a code with a specific buLevel, for a code that appears at several levels.
     */
    @Query("SELECT * FROM UnitCorpRoomModel WHERE code = :code AND buLevel = :buvel")
    UnitCorpRoomModel findByCodeAndLevel(String code, int buvel);

    @Query("SELECT * FROM UnitCorpRoomModel WHERE parent= :parentId AND groupId = :idGroup ORDER BY name ASC")
    List<UnitCorpRoomModel> findListChildUnitCorp(String parentId, String idGroup);

    /**
     * Uses the literal groupId 0 instead of a caller-supplied group.
     */
    @Query("SELECT * FROM UnitCorpRoomModel WHERE parent= :parentId AND groupId = 0 ORDER BY name ASC")
    List<UnitCorpRoomModel> findListChildUnitCorpCreateWork(String parentId);

    /**
     * Uses "is null" because comparing parent with = NULL would match no rows. These are the rows
     * with no parent within the given group.
     */
    @Query("SELECT * FROM UnitCorpRoomModel WHERE parent is null and  groupId = :idGroup ORDER BY name ASC")
    List<UnitCorpRoomModel> getUnitsTapDoan(int idGroup);

    /**
     * Returns the children of any parent listed in the array within one group, sorted by name. An
     * empty array matches no rows.
     */
    @Query("SELECT * FROM UnitCorpRoomModel WHERE parent IN (:idTapdoan) AND groupId = :idGroup ORDER BY name ASC")
    List<UnitCorpRoomModel> getAllUnitCopCapTapDoan(int idGroup, String[] idTapdoan);
}
