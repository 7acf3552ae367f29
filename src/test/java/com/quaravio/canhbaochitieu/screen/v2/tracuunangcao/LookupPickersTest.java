/*
 * Tests the pickers of the advanced lookup. The target picker shows the target trees and keeps its
 * select-all box in step with the ticks, and the cycle picker lists the metadata cycles. Running
 * the lookup puts the computed charts in the result list. Each test starts from openLookup and
 * waits for text to appear, since the screens load asynchronously.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

public class LookupPickersTest extends TargetsTestBase {

    @Test
    public void pickTargetsShowsTheTargetTrees() {
        openLookup();
        main.findViewById(R.id.img_add_chi_tieu).performClick();
        waitText("Chỉ tiêu kênh");
        waitText("New subscribers");
    }

    /** Ticking every target of the tab ticks its "select all" box; unticking one unticks it again. */
    @Test
    public void selectAllBoxFollowsTheTicks() {
        openLookup();
        main.findViewById(R.id.img_add_chi_tieu).performClick();
        waitText("Top-up sales");
        ViewPager tabs = main.findViewById(R.id.chitiet_chitieu_container_vp);
        // Taking the view of the current tab's fragment limits the searches below to the tab that
        // is shown.
        View page = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(tabs.getCurrentItem()).getView();
        View all = page.findViewById(R.id.chon_chi_tieu_tat_ca_tsv);
        // the metadata's default targets are ticked, Top-up sales is not
        assertFalse(ticked(all));
        tapIn(page, "Top-up sales");
        waitShown("select all ticked", () -> ticked(all));
        // Revenue is one of the default targets that are already ticked, so tapping it unticks a
        // target and the select-all box must follow.
        tapIn(page, "Revenue");
        waitShown("select all unticked", () -> !ticked(all));
    }

    private static boolean ticked(View box) {
        // A box counts as ticked while its check image is visible; no checked state of a widget is
        // read.
        return box.findViewById(R.id_2.checked_img).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pickCycleShowsTheMetadataCycles() {
        openLookup();
        main.findViewById(R.id.chon_chu_ky_rl).performClick();
        waitText("Quý");
        waitText("Năm");
    }

    @Test
    public void lookupResultShowsTheComputedCharts() {
        openLookup();
        main.findViewById(R.id.btn_filter_tra_cuu).performClick();
        // a chart of the result list (the dashboard behind names the target too)
        waitShown("New subscribers", () -> find(main.findViewById(R.id.list_result_rv), "New subscribers") != null);
    }
}
