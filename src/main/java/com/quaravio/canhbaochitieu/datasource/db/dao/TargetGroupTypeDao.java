/*
 * Stores target group types in LiteOrm: the list insert replaces the whole table, and
 * getAllTargetGroupType reads every row back.
 */
package com.quaravio.canhbaochitieu.datasource.db.dao;

import android.content.Context;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.entity.TargetGroupTypeEntity;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.List;

public class TargetGroupTypeDao {
    private static final String TAG = "TargetGroupTypeDao";
    private Context mContext;
    private LiteOrm mLiteOrm;
    private static TargetGroupTypeDao mInstance;

    public static synchronized TargetGroupTypeDao getInstance() {
        if (mInstance == null) {
            mInstance = new TargetGroupTypeDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return mInstance;
    }

    public TargetGroupTypeDao(Context context, LiteOrm liteOrm) {
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }

    /**
     * A null list returns -1 without touching the table; otherwise all existing types are removed
     * first, so the saved list becomes the complete set.
     */
    public long insertAllTargetGroupType(List<TargetGroupTypeEntity> list) {
        if (list == null) {
            return -1;
        }
        deleteAllTargetGroupType();
        return mLiteOrm.save(list);
    }

    public long insert(TargetGroupTypeEntity item) {
        return mLiteOrm.insert(item);
    }

    public int update(TargetGroupTypeEntity item) {
        return mLiteOrm.update(item);
    }

    public int delete(TargetGroupTypeEntity item) {
        return mLiteOrm.delete(item);
    }

    private void deleteAllTargetGroupType() {
        // With no condition on the WhereBuilder, this delete removes every target group type row.
        mLiteOrm.delete(WhereBuilder.create(TargetGroupTypeEntity.class));
    }

    public List<TargetGroupTypeEntity> getAllTargetGroupType() {
        // No ordering is applied, so rows come back in whatever order the database returns them.
        return mLiteOrm.query(new QueryBuilder(TargetGroupTypeEntity.class));
    }

    public void deleteAll(){
        mLiteOrm.deleteAll(TargetGroupTypeEntity.class);
    }
}
