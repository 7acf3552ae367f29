/*
 * Opens the Channels menu and checks that the channel targets are shown. It also checks that
 * opening the second tab, which loads the default group's targets, adds no search history entry of
 * that tab's type.
 */
package com.quaravio.canhbaochitieu.screen.v2.tabchitieu;

import com.quaravio.canhbaochitieu.datasource.db.dao.SearchHistoryDao;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;


public class ChannelTest extends TargetsTestBase {

    @Test
    public void showsTheTargetsByChannel() {
        openMain();
        openMenu("Channels");
        waitText("Revenue - Retail stores");
        waitText(main.getString(com.quaravio.canhbaochitieu.R.string.dieu_hanh_theo_kenh));
    }

    @Test
    public void theDefaultGroupTargetsLoadIsNotSavedToHistory() {
        openMain();
        openMenu("Channels");
        waitText("Revenue - Retail stores");
        tap(main.getString(com.quaravio.canhbaochitieu.R.string.tab_ct_vtt));
        waitText("Revenue by product");
        // A zero count shows that the load the tab made by itself was not recorded as a search.
        assertEquals(0, SearchHistoryDao.getInstance().getByType(SearchHistoryEntity.TYPE_DIEU_HANH_KENH_TAB_VTT).size());
    }
}
