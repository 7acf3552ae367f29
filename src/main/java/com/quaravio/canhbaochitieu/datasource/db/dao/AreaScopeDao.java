/*
 * Stores and queries AreaScope rows in LiteOrm through a lazily created shared instance.
 * insertAllAreaScope replaces the whole table with a new list. The getAreaScopes overloads filter
 * by a cycle substring, optionally narrowed to one or several area codes plus a group service id.
 * These queries return an empty list instead of null, and blank required arguments short-circuit
 * to an empty list without touching the database.
 */
package com.quaravio.canhbaochitieu.datasource.db.dao;

import android.content.Context;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScope;
import com.quaravio.utils.StringUtils;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

public class AreaScopeDao {
    private static final String TAG = "AreaScopeDao";
    /**
     * Padded with spaces so it can be appended directly after a column name, giving for example
     * "cycle LIKE ? ".
     */
    private static final String LIKE = " LIKE ? ";

    private static AreaScopeDao mInstance;
    private LiteOrm mLiteOrm;
    private Context mContext;

    /**
     * Lazily builds the shared instance on first use; synchronized so concurrent first calls do
     * not create two.
     */
    public static synchronized AreaScopeDao getInstance() {
        if (mInstance == null) {
            mInstance = new AreaScopeDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return mInstance;
    }

    public AreaScopeDao(Context context, LiteOrm liteOrm) {
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }


    /**
     * A null list returns -1 and keeps the existing rows. Any other list clears the table before
     * saving, so the call replaces the stored scopes rather than adding to them.
     */
    public long insertAllAreaScope(List<AreaScope> list) {
        if (list == null) {
            return -1;
        }
        deleteAllAreaScope();
        return mLiteOrm.save(list);
    }

    public long insert(AreaScope areaScope) {
        return mLiteOrm.insert(areaScope);
    }

    public int update(AreaScope areaScope) {
        return mLiteOrm.update(areaScope);
    }

    public int delete(AreaScope areaScope) {
        return mLiteOrm.delete(areaScope);
    }

    private void deleteAllAreaScope() {
        mLiteOrm.delete(WhereBuilder.create(AreaScope.class));
    }

    public List<AreaScope> getAllAreaScope() {
        List<AreaScope> list = mLiteOrm.query(new QueryBuilder(AreaScope.class));
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * The cycle is wrapped in % on both sides, so it matches anywhere inside the stored cycle
     * text; for example, "Q1" matches a stored "Q1,Q2". A cycle that StringUtils reports as empty
     * returns an empty list without running a query.
     */
    public List<AreaScope> getAreaScopes(String cycle) {
        if (StringUtils.isEmpty(cycle)) return new ArrayList<>();

        List<AreaScope> list = mLiteOrm.query(new QueryBuilder(AreaScope.class)
                .where("cycle" + LIKE, new String[]{"%" + cycle + "%"}));
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * All three conditions are ANDed: the cycle substring matches, areaCode is equal, and
     * groupServiceId is equal.
     */
    public List<AreaScope> getAreaScopes(String areaCode, int groupServiceId, String cycle) {
        if (StringUtils.isEmpty(areaCode) || StringUtils.isEmpty(cycle)) return new ArrayList<>();

        List<AreaScope> list = mLiteOrm.query(new QueryBuilder(AreaScope.class)
                .where("cycle" + LIKE, new String[]{"%" + cycle + "%"}).whereAppendAnd()
                .whereEquals("areaCode", areaCode).whereAppendAnd()
                .whereEquals("groupServiceId", groupServiceId));
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Works like the single-code overload, but areaCode may be any entry of areaCodes. The array
     * must be non-null because its length is read before the query.
     */
    public List<AreaScope> getAreaScopes(String[] areaCodes, int groupServiceId, String cycle) {
        if (areaCodes.length == 0 || StringUtils.isEmpty(cycle)) return new ArrayList<>();

        List<AreaScope> list = mLiteOrm.query(new QueryBuilder(AreaScope.class)
                .where("cycle" + LIKE, new String[]{"%" + cycle + "%"}).whereAppendAnd()
                .whereIn("areaCode", areaCodes).whereAppendAnd()
                .whereEquals("groupServiceId", groupServiceId));
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void deleteAll() {
        mLiteOrm.deleteAll(AreaScope.class);
    }

    /**
     * Loads every row and counts them in memory. A failing query is logged and reported as 0.
     */
    public int size() {
        try {
            List<AreaScope> list = mLiteOrm.query(new QueryBuilder(AreaScope.class));
            return list.size();
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage(), ex);
        }
        return 0;
    }


}
