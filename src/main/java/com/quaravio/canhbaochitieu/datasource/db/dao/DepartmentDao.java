/*
 * Holds DepartmentEntity rows in LiteOrm behind a lazily created shared instance.
 * insertAllDepartment replaces the stored set, and getAllDepartment reads it back.
 */
package com.quaravio.canhbaochitieu.datasource.db.dao;

import android.content.Context;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.entity.DepartmentEntity;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.List;

public class DepartmentDao {
    private static DepartmentDao mInstance;
    private LiteOrm mLiteOrm;
    private Context mContext;

    private static final String TAG = "DepartmentDao";

    /**
     * Builds the shared instance on first use from the application context and the helper's
     * LiteOrm; synchronized so it is created once.
     */
    public static synchronized DepartmentDao getInstance() {
        if (mInstance == null) {
            mInstance = new DepartmentDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return mInstance;
    }

    public DepartmentDao(Context context, LiteOrm liteOrm) {
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }

    /**
     * A null list returns -1 and keeps the existing rows. Otherwise deleteAllDepartment clears the
     * table, using a WhereBuilder with no conditions, before the new list is saved.
     */
    public long insertAllDepartment(List<DepartmentEntity> departmentEntities) {
        if (departmentEntities == null) {
            return -1;
        }
        deleteAllDepartment();
        return mLiteOrm.save(departmentEntities);
    }

    public long insert(DepartmentEntity departmentEntity) {
        return mLiteOrm.insert(departmentEntity);
    }

    public int update(DepartmentEntity departmentEntity) {
        return mLiteOrm.update(departmentEntity);
    }

    public int delete(DepartmentEntity departmentEntity) {
        return mLiteOrm.delete(departmentEntity);
    }

    private void deleteAllDepartment() {
        mLiteOrm.delete(WhereBuilder.create(DepartmentEntity.class));
    }

    /**
     * Returns the ORM query result as is, with no empty-list fallback.
     */
    public List<DepartmentEntity> getAllDepartment() {
        return mLiteOrm.query(new QueryBuilder(DepartmentEntity.class));
    }

    /**
     * Clears the table through LiteOrm.deleteAll for the entity class, whereas insertAllDepartment
     * uses the private WhereBuilder-based clear.
     */
    public void deleteAll() {
        mLiteOrm.deleteAll(DepartmentEntity.class);
    }
}
