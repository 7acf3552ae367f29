/*
 * Keeps a flat table of target key rows in the shared LiteOrm database, with whole-table
 * replacement, single-row edits and lookup by key, all through a lazily created singleton.
 */
package com.quaravio.canhbaochitieu.datasource.db.dao;

import android.content.Context;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.entity.TargetKeyEntity;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

public class TargetKeyDao {

    private static final String TAG = "TargetKeyDao";

    private static TargetKeyDao mInstance;

    private Context mContext;
    private LiteOrm mLiteOrm;

    public static synchronized TargetKeyDao getInstance() {
        if (mInstance == null) {
            mInstance = new TargetKeyDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return mInstance;
    }

    public TargetKeyDao(Context context, LiteOrm liteOrm) {
        mContext = context;
        mLiteOrm = liteOrm;
    }

    /**
     * Replaces the whole table. A null list returns -1 and leaves existing rows; otherwise every
     * row is deleted before the list is saved, and the save result is returned.
     */
    public long insert(List<TargetKeyEntity> result) {
        if (result == null) {
            return -1;
        }
        deleteAll();
        return mLiteOrm.save(result);
    }

    /**
     * Adds a single row with insert rather than save, without clearing the table first.
     */
    public long insert(TargetKeyEntity targetKey) {
        return mLiteOrm.insert(targetKey);
    }

    public int update(TargetKeyEntity targetKey) {
        return mLiteOrm.update(targetKey);
    }

    public int delete(TargetKeyEntity targetKey) {
        return mLiteOrm.delete(targetKey);
    }

    public void deleteAll() {
        mLiteOrm.deleteAll(TargetKeyEntity.class);
    }

    /**
     * Returns every row whose key column equals key, which can be more than one.
     */
    public List<TargetKeyEntity> getTargetByKey(String key) {
        QueryBuilder<TargetKeyEntity> builder = new QueryBuilder<>(TargetKeyEntity.class);
        builder.whereEquals("key", key);
        return mLiteOrm.query(builder);
    }

    public List<TargetKeyEntity> getAllSearchTargetKey() {
        QueryBuilder<TargetKeyEntity> builder = new QueryBuilder<>(TargetKeyEntity.class);
        return mLiteOrm.query(builder);
    }

}
