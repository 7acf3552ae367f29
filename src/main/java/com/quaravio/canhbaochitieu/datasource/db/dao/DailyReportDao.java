/*
 * Keeps DailyReportEntity rows in LiteOrm through a lazily created shared instance.
 * insertAllReports swaps the stored reports for a new list. getDailyReportById returns the first
 * row with a matching id, or null.
 */
package com.quaravio.canhbaochitieu.datasource.db.dao;

import android.content.Context;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.entity.DailyReportEntity;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.List;

public class DailyReportDao {
    private static DailyReportDao mInstance;
    private LiteOrm mLiteOrm;
    private Context mContext;

    /**
     * Creates the shared instance on the first call; synchronized so concurrent callers get one
     * object.
     */
    public static synchronized DailyReportDao getInstance() {
        if (mInstance == null) {
            mInstance = new DailyReportDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return mInstance;
    }

    public DailyReportDao(Context context, LiteOrm liteOrm) {
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }

    /**
     * A null list returns -1 and changes nothing. Otherwise deleteAll() empties the table first,
     * so the saved list becomes the full set of reports.
     */
    public long insertAllReports(List<DailyReportEntity> reportEntities) {
        if (reportEntities == null) {
            return -1;
        }
        deleteAll();
        return mLiteOrm.save(reportEntities);
    }

    public long insert(DailyReportEntity dailyReportEntity) {
        return mLiteOrm.insert(dailyReportEntity);
    }

    public int update(DailyReportEntity dailyReportEntity) {
        return mLiteOrm.update(dailyReportEntity);
    }

    public int delete(DailyReportEntity dailyReportEntity) {
        return mLiteOrm.delete(dailyReportEntity);
    }

    private void deleteAllDailyReport() {
        mLiteOrm.delete(WhereBuilder.create(DailyReportEntity.class));
    }

    /**
     * Returns the ORM query result directly, with no empty-list substitution.
     */
    public List<DailyReportEntity> getAllDailyReport() {
        return mLiteOrm.query(new QueryBuilder(DailyReportEntity.class));
    }

    /**
     * Returns the first row whose id equals the argument; a null or empty result gives null.
     */
    public DailyReportEntity getDailyReportById(String id) {
        List<DailyReportEntity> list = mLiteOrm.query(new QueryBuilder(DailyReportEntity.class)
                .whereEquals("id", id));
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }

        return null;
    }

    public void deleteAll() {
        mLiteOrm.deleteAll(DailyReportEntity.class);
    }
}
