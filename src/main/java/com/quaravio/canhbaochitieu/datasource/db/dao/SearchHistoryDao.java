/*
 * Keeps a per-area search history for several screens in LiteOrm. insert first removes recent
 * entries that repeat the new one, then tags the content with the current area code and stamps the
 * current time before saving. getByType reads back only rows tagged with the current area, newest
 * first, and getFiveLastByType trims that to five, the window insert checks for repeats.
 */
package com.quaravio.canhbaochitieu.datasource.db.dao;

import android.content.Context;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.mapper.SearchHistoryMapper;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.SearchCanhBaoState;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.utils.StringUtils;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class SearchHistoryDao {

    private static final String TAG = "SearchHistoryDao";
    private Context mContext;
    private LiteOrm mLiteOrm;
    private static SearchHistoryDao searchHistoryDao;

    public static synchronized SearchHistoryDao getInstance() {
        if (searchHistoryDao == null) {
            searchHistoryDao = new SearchHistoryDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return searchHistoryDao;
    }

    public SearchHistoryDao(Context context, LiteOrm liteOrm) {
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }

    public long insert(SearchHistoryEntity item) {
        if (item == null) {
            return -1;
        }

        // Only the five newest entries of the same screen type and area are checked for repeats;
        // older duplicates stay stored.
        List<SearchHistoryEntity> last5Updates = getFiveLastByType(item.getScreenType());

        // Type 7 counts as a repeat when content, title and calendar day all match, and removes
        // only the first such entry; types 1 and 2 compare the search title alone and remove every
        // match in the window; other types skip this step. Index i is used on both the mapped and
        // entity lists, so the mappers must keep their order.
        if (item.getScreenType() == 7) {
            List<SearchData> lastUpdates = new SearchHistoryMapper().transform2(last5Updates);
            SearchData newData = new SearchHistoryMapper().transform2(item);
            if (lastUpdates != null) {
                for (int i = 0; i < lastUpdates.size(); i++) {
                    SearchData old = lastUpdates.get(i);
                    if (StringUtils.compareString(old.getContent(), newData.getContent())
                            && StringUtils.compareString(old.getTitle(), newData.getTitle())
                            && StringUtils.compareString(DateTimeUtils.getDateNoHour(old.getDate()), DateTimeUtils.getDateNoHour(newData.getDate()))) {
                        delete(last5Updates.get(i));
                        break;
                    }
                }
            }
        } else if (item.getScreenType() == 1
                || item.getScreenType() == 2) {
            List<SearchCanhBaoState> lastUpdates = new SearchHistoryMapper().transform4(last5Updates);
            SearchCanhBaoState newData = new SearchHistoryMapper().transform4(item);
            if (lastUpdates != null) {
                for (int i = 0; i < lastUpdates.size(); i++) {
                    SearchCanhBaoState old = lastUpdates.get(i);
                    if (StringUtils.compareString(old.getSearchTitle(), newData.getSearchTitle())) {
                        delete(last5Updates.get(i));
                    }
                }
            }
        }

        long time = Calendar.getInstance().getTimeInMillis();
        String content = item.getContent();
        // A null content becomes empty before tagging, so the stored value is never null; for
        // example null content with area code A1 is stored as "-A1-".
        content = content == null?"":content;
        // Tag the content with the current area code so history is kept per area
        content = content + "-" + PrefWrapper.getCurrentPosition(mContext).getAreaCode() + "-";
        item.setContent(content);
        item.setTime(time);
        return mLiteOrm.save(item);
    }

    public int update(SearchHistoryEntity item) {
        return mLiteOrm.update(item);
    }

    public int delete(SearchHistoryEntity item) {
        return mLiteOrm.delete(item);
    }

    /**
     * Filters by type and by the area tag written in insert, so content "abc-A1-" matches the
     * pattern "%-A1-%"; rows sharing one content are grouped, and the ascending time order is
     * reversed so the newest comes first. Any failure, including reading the current position, is
     * logged and returns null.
     */
    public List<SearchHistoryEntity> getByType(int screenType) {
        try {
            QueryBuilder query = new QueryBuilder(SearchHistoryEntity.class)
                    .whereEquals("type", screenType)
                    .orderBy("time")
                    .groupBy("content");
            query.getwhereBuilder()
                    .append(null, " and content LIKE ?", "%-" + PrefWrapper.getCurrentPosition(mContext).getAreaCode() + "-%");
            List<SearchHistoryEntity> results = mLiteOrm.query(query);
            Collections.reverse(results);
            return results;
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Returns at most the first five rows of getByType, that is the newest five; a null result
     * from getByType yields an empty list rather than null.
     */
    public List<SearchHistoryEntity> getFiveLastByType(int screenType){
        List<SearchHistoryEntity> results = getByType(screenType);
        List<SearchHistoryEntity> return5History = new ArrayList<SearchHistoryEntity>();

        if(results != null){
            int lengh = 5;
            if(results.size() < 5){
                lengh = results.size();
            }
            for (int i = 0; i < lengh; i++) {
                return5History.add(results.get(i));
            }
            return return5History;
        }
        return new ArrayList<SearchHistoryEntity>();
    }

    /**
     * Clears history for every screen type and every area at once.
     */
    public void deleteAll() {
        mLiteOrm.deleteAll(SearchHistoryEntity.class);
    }
}
