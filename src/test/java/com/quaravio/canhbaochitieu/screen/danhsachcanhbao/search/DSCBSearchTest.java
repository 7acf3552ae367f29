package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.search;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.MainScreen;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.DanhSachCanhBaoFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.kehoach.CanhBaoKeHoachFragment;

import org.junit.Test;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;

public class DSCBSearchTest extends MainScreen {

    /** Searching the CHANNEL tab by the last channel, "Online", lists that channel's alerts only. */
    @Test
    public void searchByChannelListsThatChannelsAlerts() {
        MainActivity main = open("admin", "Admin@123", 0);
        openMenu(main, "WARNING");
        waitUntil(() -> find(main, CanhBaoKeHoachFragment.class) != null);
        View plan = find(main, CanhBaoKeHoachFragment.class).getView();
        ((ViewPager) plan.findViewById(R.id.viewpager)).setCurrentItem(3);
        row(plan, "Revenue below plan in Ba Dinh");
        find(main, DanhSachCanhBaoFragment.class).getView().findViewById(R.id.search_job_iv).performClick();
        waitUntil(() -> find(main, DSCBSearchFragment.class) != null && find(main, DSCBSearchFragment.class).getView() != null);
        View form = find(main, DSCBSearchFragment.class).getView();
        Spinner channels = form.findViewById(R.id.channel_sp);
        waitUntil(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 4);
        // a row of the spinner's drop-down list (its own window, which the row's back press closes)
        channels.getAdapter().getDropDownView(2, null, new ListView(main)).performClick();
        form.findViewById(R.id.searchBtn).performClick();
        // the level tabs read again with the channel: the serious tab lists Thu Duc's Online alert,
        // and "all" counts the two Online alerts only
        ((ViewPager) plan.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitUntil(() -> texts(plan).contains("Revenue below plan in Thu Duc") && texts(plan).contains("Tất cả (2)"));
    }
}
