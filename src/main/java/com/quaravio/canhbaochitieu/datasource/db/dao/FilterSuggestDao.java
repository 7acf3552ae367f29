/*
 * Keeps a history of filter suggestions in LiteOrm, scoped to the area currently selected in
 * PrefWrapper. insert tags each title with "-<areaCode>-", and getAllSuggests and
 * getFiveLastSuggest read back only titles containing the current tag, so changing the current
 * position changes which history is visible. Before saving, insert removes one matching earlier
 * suggestion among the five returned by getFiveLastSuggest, judged on target and unit.
 */
package com.quaravio.canhbaochitieu.datasource.db.dao;

import android.content.Context;
import android.util.Log;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.entity.FilterSuggestEntity;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterSuggestDao {
    private static final String TAG = "FilterSuggest";
    private static FilterSuggestDao mInstance;
    private LiteOrm mLiteOrm;
    private Context mContext;

    public FilterSuggestDao(Context context, LiteOrm liteOrm) {
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }

    public static synchronized FilterSuggestDao getInstance() {
        if (mInstance == null) {
            mInstance = new FilterSuggestDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return mInstance;
    }

    /**
     * Clears the whole table first, then routes each entity through insert. Every saved title
     * therefore gets the current area tag and goes through the duplicate check.
     */
    public long insertAllFilterSuggest(List<FilterSuggestEntity> filterSuggestEntities) {
        if (filterSuggestEntities == null) {
            return -1;
        }
        deleteAllFilterSuggest();
        long result;

        for (FilterSuggestEntity filterSuggestEntity : filterSuggestEntities) {
            result = insert(filterSuggestEntity);
            Log.e(getClass().getCanonicalName(), "result == " + result);
        }

        return -1;
    }

    /**
     * Changes the passed entity in place. For example, title "Sales" with current area code "HN"
     * is saved as "Sales-HN-", and a null title becomes "-HN-". The business unit and filter list
     * must be non-null because isEmpty is called on them; empty ones are stored as null.
     */
    public long insert(FilterSuggestEntity filterSuggestEntity) {
        String title = filterSuggestEntity.getTitle();
        if (title == null) {
            title = "";
        }
        // Tag the title with the current area code so suggestions are scoped per area
        title += "-" + PrefWrapper.getCurrentPosition(mContext).getAreaCode() + "-";
        filterSuggestEntity.setTitle(title);

        if (filterSuggestEntity.getBusinessUnit().isEmpty()) {
            filterSuggestEntity.setBusinessUnit(null);
        }
        if (filterSuggestEntity.getFilterList().isEmpty()) {
            filterSuggestEntity.setFilterList(null);
        }

        // Only the five entries from getFiveLastSuggest are compared, and at most one is deleted,
        // because the loop breaks after the first match.
        List<FilterSuggestEntity> listAll = getFiveLastSuggest();
        if (null != listAll) {

            for (int i = 0; i < listAll.size(); i++) {
                FilterSuggestEntity f = listAll.get(i);
                // Stored titles carry the area tag, so matches are judged on titleTarget and
                // titleUnit instead. The new entity's titleTarget must be non-null because equals
                // is called on it.
                if (filterSuggestEntity.getTitleTarget().equals(f.getTitleTarget()) &&
                    filterSuggestEntity.getTitleUnit().equals(f.getTitleUnit())) {
                    delete(f);
                    break;
                }
            }
        }
        return mLiteOrm.save(filterSuggestEntity);
    }


    public int update(FilterSuggestEntity filterSuggestEntity) {
        return mLiteOrm.update(filterSuggestEntity);
    }

    public int delete(FilterSuggestEntity filterSuggestEntity) {
        return mLiteOrm.delete(filterSuggestEntity);
    }

    private void deleteAllFilterSuggest() {
        mLiteOrm.delete(WhereBuilder.create(FilterSuggestEntity.class));
    }

    public List<FilterSuggestEntity> getAllSuggests() {
        QueryBuilder queryBuilder = new QueryBuilder<>(
                FilterSuggestEntity.class);
        // The pattern mirrors the tag that insert appends, so only suggestions saved under the
        // current area code are returned.
        queryBuilder.getwhereBuilder().append(null, "title LIKE '%-" + PrefWrapper.getCurrentPosition(mContext).getAreaCode() + "-%'");
        return mLiteOrm.query(queryBuilder);
    }

    /**
     * Reverses the query order and keeps at most the first five; for example, eight matching rows
     * r1..r8 come back as r8, r7, r6, r5, r4.
     */
    public List<FilterSuggestEntity> getFiveLastSuggest() {
        QueryBuilder queryBuilder = new QueryBuilder<>(FilterSuggestEntity.class);
        queryBuilder.getwhereBuilder().append(null, "title LIKE '%-" + PrefWrapper.getCurrentPosition(mContext).getAreaCode() + "-%'");
        List<FilterSuggestEntity> listAll = mLiteOrm.query(queryBuilder);
        List<FilterSuggestEntity> result = new ArrayList<>();
        Collections.reverse(listAll);
        int size = listAll.size() < 5 ? listAll.size() : 5;
        for (int i = 0; i < size; i++) {
            result.add(listAll.get(i));
        }
        return result;
    }

    public void deleteAll() {
        mLiteOrm.deleteAll(FilterSuggestEntity.class);
    }
}
