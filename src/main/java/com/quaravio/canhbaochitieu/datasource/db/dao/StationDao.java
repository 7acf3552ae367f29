/*
 * Stores stations in LiteOrm and queries them by district or by a set of station ids. The list
 * insert does not clear the table first; it stamps every item with one shared creation time and
 * then saves the batch.
 */
package com.quaravio.canhbaochitieu.datasource.db.dao;

import android.content.Context;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.entity.StationEntity;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.Calendar;
import java.util.List;

public class StationDao {
    private static final String TAG = "StationDao";
    private static StationDao stationDao;
    private Context mContext;
    private LiteOrm mLiteOrm;

    public static synchronized StationDao getInstance(){
        if(stationDao == null){
            stationDao = new StationDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return stationDao;
    }

    public StationDao(Context context, LiteOrm liteOrm){
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }

    public long insert(List<StationEntity> list){
        if(list == null){
            return -1;
        }

        // One timestamp is taken before the loop, so every station in a batch gets the same
        // created value; a null list has already returned -1 with nothing stamped.
        long time = Calendar.getInstance().getTimeInMillis();

        for (StationEntity item:
                list) {
            item.setCreated(time);
        }

        return mLiteOrm.save(list);
    }

    public long insert(StationEntity item){
        return mLiteOrm.insert(item);
    }

    public int update(StationEntity item){
        return mLiteOrm.update(item);
    }

    public int delete(StationEntity item){
        return mLiteOrm.delete(item);
    }

    public StationEntity findById(String id){
        return null;
    }

    /**
     * Results are sorted by station_id in ascending order.
     */
    public List<StationEntity> getByDistrictId(String districtId){
        return mLiteOrm.query(new QueryBuilder(StationEntity.class).whereEquals("district_id", districtId)
                .appendOrderAscBy("station_id"));
    }

    /**
     * Selects stations whose station_id is in ids; a query failure is logged and returns null
     * rather than an empty list.
     */
    public List<StationEntity> findListStationByIds(String[] ids) {
        try {
            return mLiteOrm.query(new QueryBuilder(StationEntity.class).whereIn("station_id", ids));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    public void deleteAll(){
        mLiteOrm.deleteAll(StationEntity.class);
    }
}
