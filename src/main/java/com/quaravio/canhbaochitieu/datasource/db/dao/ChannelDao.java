/*
 * Persists ChannelEntity rows in LiteOrm behind a lazily created shared instance.
 * insertAllTargetGroup replaces all stored channels with a new list. The single-row lookups find
 * the default channel, a channel by id, or a channel by cache key, and each returns the first
 * match or null.
 */
package com.quaravio.canhbaochitieu.datasource.db.dao;

import android.content.Context;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.List;

public class ChannelDao {
    private static ChannelDao mInstance;
    private LiteOrm mLiteOrm;
    private Context mContext;

    /**
     * Creates the shared instance on the first call; synchronized so it is built only once.
     */
    public static synchronized ChannelDao getInstance() {
        if (mInstance == null) {
            mInstance = new ChannelDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return mInstance;
    }

    public ChannelDao(Context context, LiteOrm liteOrm) {
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }

    /**
     * A null list returns -1 and changes nothing. Otherwise deleteAll() clears the ChannelEntity
     * table before the list is saved, so the call replaces the stored channels.
     */
    public long insertAllTargetGroup(List<ChannelEntity> channelEntities) {
        if (channelEntities == null) {
            return -1;
        }
        deleteAll();
        return mLiteOrm.save(channelEntities);
    }

    public long insert(ChannelEntity channelEntity) {
        return mLiteOrm.insert(channelEntity);
    }

    public int update(ChannelEntity channelEntity) {
        return mLiteOrm.update(channelEntity);
    }

    public int delete(ChannelEntity channelEntity) {
        return mLiteOrm.delete(channelEntity);
    }

    private void deleteAllChannel() {
        mLiteOrm.delete(WhereBuilder.create(ChannelEntity.class));
    }

    /**
     * Returns the ORM query result directly, with no empty-list substitution.
     */
    public List<ChannelEntity> getAllChannel() {
        return mLiteOrm.query(new QueryBuilder(ChannelEntity.class));
    }

    /**
     * Matches rows whose defaultChannel column equals true. When several match, the first one
     * returned is used; when none match, the result is null.
     */
    public ChannelEntity getDefaultChannel() {
        List<ChannelEntity> list = mLiteOrm.query(new QueryBuilder(ChannelEntity.class)
                .whereEquals("defaultChannel", true));
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }

        return null;
    }

    /**
     * Returns the first row whose id equals the argument, or null for a null or empty result.
     */
    public ChannelEntity getChannelById(String id) {
        List<ChannelEntity> list = mLiteOrm.query(new QueryBuilder(ChannelEntity.class)
                .whereEquals("id", id));
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }

        return null;
    }

    /**
     * Looks the key up in the KEY_CAHCE column and returns the first match, or null when nothing
     * matches.
     */
    public ChannelEntity getChannelByKey(String key) {
        List<ChannelEntity> list = mLiteOrm.query(new QueryBuilder(ChannelEntity.class)
                .whereEquals("KEY_CAHCE", key));
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }

        return null;
    }
    public void deleteAll() {
        mLiteOrm.deleteAll(ChannelEntity.class);
    }
}
