/*
 * Stores target groups in LiteOrm, where the list insert replaces the whole table. Rows are
 * cleared either through the private WhereBuilder delete that insert uses or through the public
 * deleteAll.
 */
package com.quaravio.canhbaochitieu.datasource.db.dao;

import android.content.Context;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.entity.TargetGroupEntity;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.List;

public class TargetGroupDao {

    private static final String TAG = "TargetGroupDao";
    private Context mContext;
    private LiteOrm mLiteOrm;
    private static TargetGroupDao mInstance;

    public static synchronized TargetGroupDao getInstance() {
        if (mInstance == null) {
            mInstance = new TargetGroupDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return mInstance;
    }

    public TargetGroupDao(Context context, LiteOrm liteOrm) {
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }

    /**
     * A null list returns -1 and keeps the current rows; otherwise every target group is deleted
     * before the new list is saved, and the save result is returned.
     */
    public long insertAllTargetGroup(List<TargetGroupEntity> list) {
        if (list == null) {
            return -1;
        }
        deleteAllTargetGroup();
        return mLiteOrm.save(list);
    }

    public long insert(TargetGroupEntity item) {
        return mLiteOrm.insert(item);
    }

    public int update(TargetGroupEntity item) {
        return mLiteOrm.update(item);
    }

    public int delete(TargetGroupEntity item) {
        return mLiteOrm.delete(item);
    }

    private void deleteAllTargetGroup() {
        // No condition is added to the WhereBuilder, so the delete covers every row of the target
        // group table.
        mLiteOrm.delete(WhereBuilder.create(TargetGroupEntity.class));
    }

    private List<TargetGroupEntity> getAllTarget() {
        return mLiteOrm.query(new QueryBuilder(TargetGroupEntity.class));
    }

    public void deleteAll() {
        mLiteOrm.deleteAll(TargetGroupEntity.class);
    }
}
