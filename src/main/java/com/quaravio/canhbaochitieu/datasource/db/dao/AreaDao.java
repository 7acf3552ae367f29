/*
 * Reads and writes province rows (AreaEntity) and district rows (AreaChildEntity) in the local
 * LiteOrm database through one shared instance. Bulk loading goes through insertAllArea, which
 * clears the AreaEntity table before saving the new list, so the stored set is replaced rather
 * than merged. Lookups by code return the first matching row or null. Failures and empty results
 * are logged under TAG instead of thrown. Most list queries fall back to an empty list when the
 * ORM returns null.
 */
package com.quaravio.canhbaochitieu.datasource.db.dao;

import android.content.Context;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.entity.AreaChildEntity;
import com.quaravio.canhbaochitieu.datasource.entity.AreaEntity;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

public class AreaDao {
    private static AreaDao mInstance;
    private LiteOrm mLiteOrm;
    private Context mContext;

    private static final String TAG = "AreaDao";

    /**
     * Lazily creates the shared instance on the first call from the application context and the
     * helper's LiteOrm. It is synchronized so that threads racing on that first call all get the
     * same object.
     */
    public static synchronized AreaDao getInstance() {
        if (mInstance == null) {
            mInstance = new AreaDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return mInstance;
    }

    /**
     * Public, so a caller can also build an instance over any LiteOrm without touching the shared
     * one.
     */
    public AreaDao(Context context, LiteOrm liteOrm) {
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }

    /**
     * A null list returns -1 and leaves the stored rows untouched. Any other list, even an empty
     * one, first wipes the table, so passing an empty list ends with no areas stored.
     */
    public long insertAllArea(List<AreaEntity> areaEntities) {
        if (areaEntities == null) {
            return -1;
        }
        deleteAllArea();
        return mLiteOrm.save(areaEntities);
    }

    public long insert(AreaEntity areaEntity) {
        return mLiteOrm.insert(areaEntity);
    }

    public int update(AreaEntity areaEntity) {
        return mLiteOrm.update(areaEntity);
    }

    public int delete(AreaEntity areaEntity) {
        return mLiteOrm.delete(areaEntity);
    }

    /**
     * The WhereBuilder carries no conditions, so the delete is limited only by the AreaEntity
     * table; insertAllArea relies on this to clear the table before saving.
     */
    private void deleteAllArea() {
        mLiteOrm.delete(WhereBuilder.create(AreaEntity.class));
    }

    public List<AreaEntity> getAllArea() {
        List<AreaEntity> list = mLiteOrm.query(new QueryBuilder(AreaEntity.class));
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * whereIn with a single value acts as an equality test on groupId; for example, groupId 3
     * yields only rows whose groupId is 3.
     */
    public List<AreaEntity> getAllArea(int groupId) {
        List<AreaEntity> list = mLiteOrm.query(new QueryBuilder(AreaEntity.class)
                .whereIn("groupId", groupId));
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Both conditions must hold, joined by AND: the row is in the given group and its code
     * matches.
     */
    public List<AreaEntity> getAllAreaByCode(int groupId, String code) {
        List<AreaEntity> list = mLiteOrm.query(new QueryBuilder(AreaEntity.class)
                .whereIn("groupId", groupId)
                .whereAppendAnd()
                .whereIn("code", code));
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
    /**
     * Runs the same unfiltered query as getAllArea() and does not read the flag.
     */
    public List<AreaEntity> getAllArea(boolean isNeedReload) {
        List<AreaEntity> list = mLiteOrm.query(new QueryBuilder(AreaEntity.class));
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Takes the first row whose code equals areaCode. An empty result makes list.get(0) throw, and
     * the exception is caught and logged, so an unknown code gives null rather than an exception.
     */
    public AreaEntity findById(String areaCode) {
        try {
            List<AreaEntity> list = mLiteOrm.query(new QueryBuilder(AreaEntity.class)
                    .whereEquals("code", areaCode));
            return list.get(0);
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * A null or empty groupId falls back to the code-only lookup. Otherwise both code and groupId
     * must match, with the same first-row-or-null result.
     */
    public AreaEntity findById(String areaCode, String groupId) {
        if (groupId == null || groupId.isEmpty()) return findById(areaCode);

        try {
            List<AreaEntity> list = mLiteOrm.query(new QueryBuilder(AreaEntity.class)
                    .whereEquals("code", areaCode).whereAppendAnd()
                    .whereEquals("groupId", groupId));

            return list.get(0);
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage(), ex);
        }
        return null;
    }

    /** District */
    public AreaChildEntity findDistrictById(String areaCode) {
        try {
            List<AreaChildEntity> list = mLiteOrm.query(new QueryBuilder(AreaChildEntity.class)
                    .whereEquals("code", areaCode));
            return list.get(0);
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * Same lookup as findById(String, String), but run against the district table AreaChildEntity.
     */
    public AreaChildEntity findDistrictById(String areaCode, String groupId) {
        if (groupId == null || groupId.isEmpty()) return findDistrictById(areaCode);

        try {
            List<AreaChildEntity> list = mLiteOrm.query(new QueryBuilder(AreaChildEntity.class)
                    .whereEquals("code", areaCode).whereAppendAnd()
                    .whereEquals("groupId", groupId));
            return list.get(0);
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * Matches every row whose code is in ids. Unlike the list queries above, this returns null
     * rather than an empty list when the query throws.
     */
    public List<AreaEntity> findListProvinceByIds(String[] ids) {
        try {
            List<AreaEntity> list = mLiteOrm.query(new QueryBuilder(AreaEntity.class)
                    .whereIn("code", ids));
            return list;
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * District counterpart of findListProvinceByIds. It also returns null when the query fails.
     */
    public List<AreaChildEntity> findListDistrictByIds(String[] ids) {
        try {
            List<AreaChildEntity> list = mLiteOrm.query(new QueryBuilder(AreaChildEntity.class)
                    .whereIn("code", ids));
            return list;
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * Clears only the AreaEntity table; district rows in AreaChildEntity stay in place.
     */
    public void deleteAll() {
        mLiteOrm.deleteAll(AreaEntity.class);
    }

}
