/*
 * Saves four ranking searches for provinces picked one after another, with one province picked
 * twice. The Robolectric clock moves one second after each save. The last five searches of that
 * type are then read back through SearchHistoryMapper. They must come newest first, with the
 * repeated province listed once, at its latest pick.
 */
package com.quaravio.canhbaochitieu.datasource;

import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.datasource.db.dao.SearchHistoryDao;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.mapper.SearchHistoryMapper;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class SearchHistoryDaoTest extends StandInTestBase {

    /** Saves ranking searches as RankingPresenter does and reads them back as ThucHienLuyKeSearchPresenter does. */
    @Test
    public void searchesComeBackNewestFirstWithARepeatOnlyOnce() {
        logIn("staff.hcm", "Staff@123");
        // provinces picked one after another, Da Nang twice
        String[][] picked = { { "HNI", "Ha Noi" }, { "DNG", "Da Nang" }, { "HCM", "Ho Chi Minh City" }, { "DNG", "Da Nang" } };
        for (String[] province : picked) {
            SearchData search = new SearchData();
            // Calendar.getInstance follows the system clock, which the loop moves forward.
            search.setDate(Calendar.getInstance());
            search.setProvice(new UnitCorpRoomModel(province[0], province[1]));
            SearchHistoryDao.getInstance().insert(search.getSearchHistoryEntity(SearchHistoryEntity.TYPE_XEP_HANG, true));
            // Gives each saved search its own time, so the newest-first order is well defined.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        List<SearchData> read = new SearchHistoryMapper().transform2(SearchHistoryDao.getInstance().getFiveLastByType(SearchHistoryEntity.TYPE_XEP_HANG));
        List<String> contents = new ArrayList<>();
        for (SearchData s : read) contents.add(s.getContent());
        // Four picks give three entries; the second pick of the repeated province is the newest,
        // and its first pick is not listed.
        assertEquals(List.of("Da Nang", "Ho Chi Minh City", "Ha Noi"), contents);
    }
}
