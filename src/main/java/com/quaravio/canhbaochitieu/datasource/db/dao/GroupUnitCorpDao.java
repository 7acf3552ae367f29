/*
 * Stores GroupForArea rows in LiteOrm through a lazily created shared instance. Groups can be
 * looked up by code, by a list of codes, by the default flag, or by keyword. insertAll replaces
 * the stored groups with a new list. Single-row lookups return the first match or null and log
 * failures under TAG. findGroupForAreas gives null on failure, while searchGroup gives an empty
 * list.
 */
package com.quaravio.canhbaochitieu.datasource.db.dao;

import android.content.Context;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.entity.GroupForArea;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class GroupUnitCorpDao {

    // Field database name
    private static final String NAME = "name";
    /**
     * Column names passed to the query builders below.
     */
    private static final String CODE = "code";
    private static final String DEFAULTGROUP = "defaultGroup";
    /**
     * Value that the defaultGroup column is compared with when picking the default group.
     */
    private static final String resualDefautl = "1";
    private static GroupUnitCorpDao mInstance;
    private static final String TAG = "GroupUnitCorpDao";
    private LiteOrm mLiteOrm;
    private Context mContext;

    public static synchronized GroupUnitCorpDao getInstance() {
        if (mInstance == null) {
            mInstance = new GroupUnitCorpDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return mInstance;
    }

    public GroupUnitCorpDao(Context context, LiteOrm liteOrm) {
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }

    /**
     * A null list returns -1 and keeps the existing rows. Otherwise deleteAll() empties the table
     * before saving, so the list replaces the stored groups.
     */
    public long insertAll(List<GroupForArea> list) {
        if (list == null) {
            return -1;
        }
        deleteAll();
        return mLiteOrm.save(list);
    }

    public long insert(GroupForArea groupForArea) {
        return mLiteOrm.insert(groupForArea);
    }

    public int update(GroupForArea groupForArea) {
        return mLiteOrm.update(groupForArea);
    }

    public int delete(GroupForArea groupForArea) {
        return mLiteOrm.delete(groupForArea);
    }

    public List<GroupForArea> getAllGroup() {
        return mLiteOrm.query(new QueryBuilder(GroupForArea.class));
    }

    /**
     * An unknown code leaves the result empty, so get(0) throws. The exception is caught and
     * logged, and null is returned.
     */
    public GroupForArea findById(String code) {
        try {
            List<GroupForArea> list = mLiteOrm.query(new QueryBuilder(GroupForArea.class)
                    .whereEquals(CODE, code));
            return list.get(0);
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * Returns every group whose code is in the array. A failing query is logged and yields null
     * rather than an empty list.
     */
    public List<GroupForArea> findGroupForAreas(String[] arraysCoe) {
        try {
            List<GroupForArea> list = mLiteOrm.query(new QueryBuilder(GroupForArea.class)
                    .whereIn(CODE, arraysCoe));
            return list;
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * Picks the first row whose defaultGroup equals "1". When there is none, get(0) fails the same
     * caught way and the method returns null.
     */
    public GroupForArea findGroupDefaut() {
        try {
            List<GroupForArea> list = mLiteOrm.query(new QueryBuilder(
                    GroupForArea.class)
                    .whereEquals(DEFAULTGROUP, resualDefautl));
            return list.get(0);
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage(), ex);
        }
        return null;
    }

    public void deleteAll() {
        mLiteOrm.deleteAll(GroupForArea.class);
    }

    /**
     * Counts by loading every row. A failing query is logged and reported as 0.
     */
    public int size() {
        try {
            List<GroupForArea> list = mLiteOrm.query(new QueryBuilder(GroupForArea.class));
            return list.size();
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage(), ex);
        }
        return 0;
    }

    /**
     * Wraps groupName in % for substring matching, ORs the two LIKE tests and sorts by name. For
     * example, "HN" returns a group with code "HN01" as well as one whose name contains "HN".
     * Failures are logged and yield an empty list.
     */
    public List<GroupForArea> searchGroup(String groupName) {
        // Match the keyword against code or name, ignoring case
        try {
            List<GroupForArea> list = mLiteOrm.query(new QueryBuilder<>(GroupForArea.class)
                    .where(CODE + " LIKE ?", new String[]{"%" + groupName + "%"})
                    .whereAppendOr()
                    .whereAppend(NAME + " LIKE ?", new String[]{"%" + groupName + "%"})
                    .orderBy(NAME));
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        } catch (Exception ex) {
            Logger.e(ex);
        }
        return new ArrayList<>();
    }

}
