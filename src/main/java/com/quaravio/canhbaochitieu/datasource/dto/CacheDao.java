/*
 * Wraps a LiteOrm instance to store and read CacheEntity rows. It offers a lazily created shared
 * instance, a bulk replace of the whole table, single-row insert, update and delete that go
 * straight to LiteOrm, and lookups filtered by key, date or id. List queries turn a null result
 * into an empty list. Single-row lookups return the first match or null. Several methods catch any
 * exception, log it and return a fallback instead of throwing.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import android.content.Context;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

public class CacheDao {
    private static final String TAG = "CacheDao";

    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static CacheDao mInstance;

    /**
     * Synchronized so that two threads calling at once cannot build two instances. It takes the
     * App context and the LiteOrm from LiteOrmHelper; the public constructor lets a caller supply
     * its own instead.
     */
    public static synchronized CacheDao getInstance() {
        if (mInstance == null) {
            mInstance = new CacheDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return mInstance;
    }

    private LiteOrm mLiteOrm;
    private Context mContext;


    public CacheDao(Context context, LiteOrm liteOrm) {
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }


    /**
     * A null list returns -1 and leaves the table as it is. Otherwise every existing row is
     * deleted before the save, so afterwards the table holds only the given list, and the result
     * is whatever LiteOrm's save returns. An empty list therefore just clears the table.
     */
    public long insertAllOffline(List<CacheEntity> cacheEntityList) {
        long rel;
        if (cacheEntityList == null) {
            rel = -1;
        } else {
            deleteAllOffline();
            rel = mLiteOrm.save(cacheEntityList);
        }
        return rel;
    }


    public long insert(CacheEntity cacheEntity) {
        return mLiteOrm.insert(cacheEntity);
    }

    public int update(CacheEntity cacheEntity) {
        return mLiteOrm.update(cacheEntity);
    }

    public int delete(CacheEntity cacheEntity) {
        return mLiteOrm.delete(cacheEntity);
    }

    /**
     * The WhereBuilder has no condition, so the delete matches every CacheEntity row.
     */
    private void deleteAllOffline() {
        mLiteOrm.delete(WhereBuilder.create(CacheEntity.class));
    }

    /**
     * Returns every CacheEntity row, unfiltered, and never returns null.
     */
    public List<CacheEntity> getAllArea() {
        List<CacheEntity> cacheEntityList = mLiteOrm.query(new QueryBuilder<>(CacheEntity.class));

        if (cacheEntityList == null) {
            cacheEntityList = new ArrayList<>();
        }
        return cacheEntityList;
    }

    /**
     * whereIn with a single value behaves as an equality test on the "key" column; for example
     * "abc" returns only rows whose key is "abc".
     */
    public List<CacheEntity> getAllCacheByKey(String key) {
        List<CacheEntity> cacheEntitylist = mLiteOrm.query(new QueryBuilder<>(CacheEntity.class)
                .whereIn(CacheEntity.KEY_CAHCE, key));

        if (cacheEntitylist == null) {
            cacheEntitylist = new ArrayList<>();
        }
        return cacheEntitylist;
    }

    public List<CacheEntity> getAllCacheByDate(String date) {
        List<CacheEntity> cacheEntitylist = mLiteOrm.query(new QueryBuilder<>(CacheEntity.class)
                .whereIn(CacheEntity.DATE, date));

        if (cacheEntitylist == null) {
            cacheEntitylist = new ArrayList<>();
        }
        return cacheEntitylist;
    }

    /**
     * Both conditions must hold (id AND key). If several rows match, only the first one the query
     * returns is kept, and no match gives null.
     */
    public CacheEntity getCacheById(String idShared, String key) {
        List<CacheEntity> cacheEntitylist = mLiteOrm.query(new QueryBuilder<>(CacheEntity.class)
                .whereIn(CacheEntity.ID_CACHE, idShared)
                .whereAppendAnd()
                .whereIn(CacheEntity.KEY_CAHCE, key));

        if (cacheEntitylist != null && cacheEntitylist.size() > 0) {
            return cacheEntitylist.get(0);
        }

        return null;
    }

    /**
     * Takes the date first and the id second, which is the reverse of the order in which the
     * conditions are built.
     */
    public CacheEntity getCacheByIdAndDate(String date, String idShared) {
        List<CacheEntity> cacheEntitylist = mLiteOrm.query(new QueryBuilder<>(CacheEntity.class)
                .whereIn(CacheEntity.ID_CACHE, idShared)
                .whereAppendAnd()
                .whereIn(CacheEntity.DATE, date));

        if (cacheEntitylist != null && cacheEntitylist.size() > 0) {
            return cacheEntitylist.get(0);
        }

        return null;
    }


    /**
     * Filters on the "key" column with the given value. An empty result makes get(0) throw
     * IndexOutOfBoundsException, and a null result throws NullPointerException. Either one is
     * caught and logged, and the method returns null.
     */
    public CacheEntity findById(String id) {
        try {
            List<CacheEntity> cacheEntitylist = mLiteOrm.query(new QueryBuilder<>(CacheEntity.class)
                    .whereEquals(CacheEntity.KEY_CAHCE, id));
            return cacheEntitylist.get(0);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Deletes the rows whose "key" column equals id and returns LiteOrm's count. Any exception is
     * logged, and -1 is returned.
     */
    public int deleteByid(String id) {
        try {
            return mLiteOrm.delete(new WhereBuilder(CacheEntity.class).where(CacheEntity.KEY_CAHCE, id));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return -1;
    }

    /**
     * Deletes the entities one by one. If one delete throws, the loop stops: the earlier deletions
     * stay done and the rest are skipped. A null list throws on size(), which is also caught and
     * logged.
     */
    public void deleteByKey(List<CacheEntity> listDelete) {
        try {
            for (int i = 0; i < listDelete.size(); i++) {
                mLiteOrm.delete(listDelete.get(i));
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Removes every CacheEntity row through LiteOrm's deleteAll.
     */
    public void deleteAll() {
        mLiteOrm.deleteAll(CacheEntity.class);
    }
}
