/*
 * Provides a data-access object for UnitCorpEntity rows stored through LiteOrm, with insert,
 * update and delete plus many filtered queries by code, parent, groupId or free text. getInstance
 * builds one shared instance lazily from the App instance and LiteOrmHelper, while the public
 * constructor lets a caller supply its own LiteOrm. Each query builds a QueryBuilder and hands it
 * to LiteOrm; several methods catch any exception, log it and return null, 0 or an empty list
 * instead. insertAll replaces the whole table, and the two getAllUnitCopCapTapDoan overloads chain
 * a first query for rows with no parent into a second query for their children.
 */
package com.quaravio.canhbaochitieu.datasource.db.dao;

import android.content.Context;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.entity.UnitCorpEntity;
import com.quaravio.utils.StringUtils;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class UnitCorpDao {

    private static final String TAG = "UnitCorpDao";

    private Context mContext;
    private LiteOrm mLiteOrm;
    /**
     * Lazily created shared instance; only getInstance assigns it, under the class lock.
     */
    private static UnitCorpDao mInstance;

    /**
     * Suffix appended to a column name to form a parameterised LIKE clause; the caller binds the
     * pattern in place of the ?.
     */
    private static final String QUERY_LIKE = " LIKE ?";


    /**
     * Synchronized so concurrent first calls create only one instance; every later call returns
     * the cached object without rebuilding it.
     */
    public static synchronized UnitCorpDao getInstance() {
        if (mInstance == null) {
            mInstance = new UnitCorpDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return mInstance;
    }

    /**
     * Public, so a caller can build an instance around a different LiteOrm; such an instance is
     * separate from the one getInstance caches.
     */
    public UnitCorpDao(Context context, LiteOrm liteOrm) {
        mContext = context;
        mLiteOrm = liteOrm;
    }

    /**
     * Replaces all stored rows with the given list: existing rows are deleted first, then save
     * writes the items. A null list returns -1 and leaves the table untouched, but an empty list
     * still clears it.
     */
    public long insertAll(List<UnitCorpEntity> items) {
        if (items == null) {
            return -1;
        }
        deleteAll();
        return mLiteOrm.save(items);
    }

    public long insert(UnitCorpEntity item) {
        return mLiteOrm.insert(item);
    }

    public int update(UnitCorpEntity item) {
        return mLiteOrm.update(item);
    }

    public int delete(UnitCorpEntity item) {
        return mLiteOrm.delete(item);
    }

    public List<UnitCorpEntity> getAllUnitCorps() {
        return mLiteOrm.query(new QueryBuilder(UnitCorpEntity.class));
    }

    public List<UnitCorpEntity> getUnitCorps(String groupId) {
        return mLiteOrm.query(
                new QueryBuilder(UnitCorpEntity.class)
                        .whereEquals("groupId", groupId)
        );
    }

    /**
     * Takes the first row whose code equals id. An empty result makes get(0) throw, which is
     * caught and logged, so the method returns null both when nothing matches and when the query
     * fails.
     */
    public UnitCorpEntity findById(String id) {
        try {
            return (UnitCorpEntity) mLiteOrm.query(
                    new QueryBuilder(UnitCorpEntity.class)
                            .whereEquals("code", id)
            ).get(0);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Same as findById(String) but the row's groupId must also match; returns null on no match or
     * on error.
     */
    public UnitCorpEntity findById (String id, String groupId) {
        try {
            return (UnitCorpEntity) mLiteOrm.query(
                    new QueryBuilder(UnitCorpEntity.class)
                            .whereEquals("code", id)
                            .whereAppendAnd()
                            .whereEquals("groupId", groupId)).get(0);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Returns rows whose code is any of the given values, or null after logging if the query
     * throws.
     */
    public List<UnitCorpEntity> findListUnitCorpByIds(String[] id) {
        try {
            return mLiteOrm.query(
                    new QueryBuilder(UnitCorpEntity.class)
                            .whereIn("code", id));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Returns rows whose parent equals code within the given group, sorted by name, or null if the
     * query throws.
     */
    public List<UnitCorpEntity> findListChildUnitCorp(String code, int groupId, boolean isTapDoan) {
        try {
            return mLiteOrm.query(
                    new QueryBuilder(UnitCorpEntity.class)
                            .whereAppendAnd()
                            .whereEquals("parent", code)
                            .whereAppendAnd()
                            .whereIn("groupId", groupId)
                            .orderBy("name"));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Returns rows whose parent equals code within the given group, sorted by name, or null if the
     * query throws.
     */
    public List<UnitCorpEntity> findListChildUnitCorpVtt (String code, int groupId, boolean isTapDoan) {
        try {
            return mLiteOrm.query(
                    new QueryBuilder(UnitCorpEntity.class)
                            .whereEquals("parent", code)
                            .whereAppendAnd()
                            .whereIn("groupId", groupId)
                            .orderBy("name"));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    public void deleteAll() {
        mLiteOrm.deleteAll(UnitCorpEntity.class);
    }

    /**
     * Counts rows by loading every row and taking the list size; any error gives 0.
     */
    public int size() {
        try {
            return mLiteOrm.query(
                    new QueryBuilder(UnitCorpEntity.class)
            ).size();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return 0;
    }

    /**
     * Rows with a NULL parent in the given group, sorted by name; the getAllUnitCopCapTapDoan
     * overloads use them as the parents whose children they list.
     */
    public List<UnitCorpEntity> getUnitsTapDoan(int groupId) {
        return mLiteOrm.query(
                new QueryBuilder(UnitCorpEntity.class)
                        .where("parent IS NULL")
                        .whereAppendAnd()
                        .whereIn("groupId", groupId)
                        .orderBy("name"));
    }

    /**
     * Rows whose parent is parentCode within the group, in no set order.
     */
    public List<UnitCorpEntity> getUnitsByParentCode(int groupId, String parentCode) {
        return mLiteOrm.query(
                new QueryBuilder(UnitCorpEntity.class)
                        .whereAppendAnd()
                        .whereIn("parent", parentCode)
                        .whereAppendAnd()
                        .whereIn("groupId", groupId));
    }

    /**
     * Rows whose code is the given value within the group, in no set order.
     */
    public List<UnitCorpEntity> getUnitsByCode(int groupId, String code) {
        return mLiteOrm.query(
                new QueryBuilder(UnitCorpEntity.class)
                        .whereAppendAnd()
                        .whereIn("code", code)
                        .whereAppendAnd()
                        .whereIn("groupId", groupId));
    }

    public List<UnitCorpEntity> getUnitsByCodeDistric (int groupId, String code) {
        return mLiteOrm.query(
                new QueryBuilder(UnitCorpEntity.class)
                        .whereIn("code", code)
                        .whereAppendAnd()
                        .whereIn("groupId", groupId));
    }

    /**
     * Two-step lookup: first the group's rows with no parent, then all rows in the same group
     * whose parent is one of their area codes, sorted by name. With no such top-level rows, the
     * parent filter falls back to the single value "TD".
     */
    public List<UnitCorpEntity> getAllUnitCopCapTapDoan(int groupId) {
        List<UnitCorpEntity> tapDoans = getUnitsTapDoan(groupId);
        String[] queryTapDoans = {"TD"};
        String parentIds = "";
        if (tapDoans != null && !tapDoans.isEmpty()) {
            for (UnitCorpEntity entity : tapDoans) {
                // Builds a comma-joined list with a trailing comma: codes A and B give "A,B,", and
                // split drops the trailing empty piece, giving [A, B].
                parentIds += entity.getAreaCode() + ",";
            }
        }
        // Non-empty only when at least one top-level row was found.
        if (!StringUtils.isEmpty(parentIds)) {
            queryTapDoans = parentIds.split(",");
        }

        return mLiteOrm.query(
                        new QueryBuilder(UnitCorpEntity.class)
                                .whereIn("parent", queryTapDoans)
                                .whereAppendAnd()
                                .whereIn("groupId", groupId)
                                .orderBy("name"));
    }

    /**
     * Like getAllUnitCopCapTapDoan(int) but takes the top-level rows from group 1 and does not
     * filter the children by group.
     */
    public List<UnitCorpEntity> getAllUnitCopCapTapDoan () {
        List<UnitCorpEntity> tapDoans = getUnitsTapDoan(1);
        String[] queryTapDoans = {"TD"};
        String parentIds = "";
        if (tapDoans != null && !tapDoans.isEmpty()) {
            for (UnitCorpEntity entity : tapDoans) {
                parentIds += entity.getAreaCode() + ",";
            }
        }
        if (!StringUtils.isEmpty(parentIds)) {
            queryTapDoans = parentIds.split(",");
        }
        return mLiteOrm.query(
                new QueryBuilder(UnitCorpEntity.class)
                        .whereIn("parent", queryTapDoans)
                        .orderBy("name"));
    }

    /**
     * Matches the filter anywhere in code or name, using the LIKE clause in QUERY_LIKE. Any %
     * or _ inside the filter also acts as a wildcard. Never returns null: no result or an error
     * gives an empty list.
     */
    public List<UnitCorpEntity> searchUnit(String filter) {
        try {
            List<UnitCorpEntity> units = mLiteOrm.query(new QueryBuilder(UnitCorpEntity.class)
                    .where("code" + QUERY_LIKE, "%" + filter + "%")
                    .whereAppendOr()
                    .whereAppend("name" + QUERY_LIKE, "%" + filter + "%")
                    .orderBy("name"));
            if (units == null) {
                units = new ArrayList();
            }
            return units;
        } catch (Exception e) {
            Logger.e(e);
        }
        return new ArrayList();
    }

    /**
     * Runs the same text match as searchUnit, then filters in memory: keeps only rows whose
     * groupId parses to groupId and, when isQueryVTT is set, only those whose parent id equals VTT
     * ignoring case. A groupId that is not a number throws NumberFormatException, which is caught,
     * so the method returns an empty list. Results are not sorted.
     */
    public List<UnitCorpEntity> searchExpireUnit(String filter, int comLen, int groupId, boolean isQueryVTT) {
        try {
            List<UnitCorpEntity> units = mLiteOrm.query(new QueryBuilder(UnitCorpEntity.class)
                    .where("code" + QUERY_LIKE, "%" + filter + "%")
                    .whereAppendOr()
                    .whereAppend("name" + QUERY_LIKE, "%" + filter + "%"));
            if (units == null) {
                units = new ArrayList();
            }
            //filter by group id
            for (int i = units.size() - 1; i >= 0; i--) {
                UnitCorpEntity item = units.get(i);
                if (Integer.parseInt(item.getGroupId()) != groupId) {
                    units.remove(i);
                }
            }
            //filter with search VTT
            if (isQueryVTT && units.size() > 0) {
                for (int i = units.size() - 1; i >= 0; i--) {
                    UnitCorpEntity item = units.get(i);
                    if (!"VTT".equalsIgnoreCase(item.getParentId())) {
                        units.remove(i);
                    }
                }
            }
            return units;
        } catch (Exception e) {
            Logger.e(e);
        }
        return new ArrayList();
    }
}
