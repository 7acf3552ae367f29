/*
 * Keeps target style rows in the shared LiteOrm database, with whole-table replacement, single-row
 * edits and lookup by styleId, all through a lazily created singleton.
 */
package com.quaravio.canhbaochitieu.datasource.db.dao;

import android.content.Context;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.entity.TargetStyleEntity;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

public class TargetStyleDao {

    private static final String TAG = "TargetStyleDao";

    private static TargetStyleDao mInstance;

    private Context mContext;
    private LiteOrm mLiteOrm;

    public static synchronized TargetStyleDao getInstance() {
        if (mInstance == null) {
            mInstance = new TargetStyleDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return mInstance;
    }

    public TargetStyleDao(Context context, LiteOrm liteOrm) {
        mContext = context;
        mLiteOrm = liteOrm;
    }

    /**
     * A null list returns -1 and leaves the table unchanged. Otherwise all rows are deleted first,
     * so after the save the table holds only this list's rows.
     */
    public long insert(List<TargetStyleEntity> result) {
        if (result == null) {
            return -1;
        }
        deleteAll();
        return mLiteOrm.save(result);
    }

    public long insert(TargetStyleEntity targetStyle) {
        return mLiteOrm.insert(targetStyle);
    }

    public int update(TargetStyleEntity targetStyle) {
        return mLiteOrm.update(targetStyle);
    }

    public int delete(TargetStyleEntity targetStyle) {
        return mLiteOrm.delete(targetStyle);
    }

    public void deleteAll() {
        mLiteOrm.deleteAll(TargetStyleEntity.class);
    }

    /**
     * styleId is not treated as unique here; every matching row is returned.
     */
    public List<TargetStyleEntity> getTargetStyleById(String styleId) {
        return mLiteOrm.query(new QueryBuilder<>(TargetStyleEntity.class)
                .whereEquals("styleId", styleId));
    }

    /**
     * Runs the same query as getTargetStyleById and returns its first row, or null for a null or
     * empty result. Other rows sharing the style id are ignored.
     */
    public TargetStyleEntity getOneTargetStyleById(String styleId) {
        List<TargetStyleEntity> result = mLiteOrm.query(new QueryBuilder<>(TargetStyleEntity.class)
                .whereEquals("styleId", styleId));
        if (result != null && !result.isEmpty()) {
            return result.get(0);
        }
        return null;
    }

    public List<TargetStyleEntity> getAllTargetStyle() {
        return mLiteOrm.query(new QueryBuilder<>(TargetStyleEntity.class));
    }

}
