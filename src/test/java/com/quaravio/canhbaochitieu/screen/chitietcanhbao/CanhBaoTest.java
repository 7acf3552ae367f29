package com.quaravio.canhbaochitieu.screen.chitietcanhbao;

import android.view.View;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.chitiet.ChiTietCongViecFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static com.quaravio.canhbaochitieu.screen.quanlycongviec.WorkTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CanhBaoTest extends StandInTestBase {

    /** Job 79: a work order's alert lists its child alerts; a child row opens that child's detail. */
    @Test
    public void alertOfAWorkOrderListsItsChildrenAndOpensOne() {
        MainActivity main = openWork("staff.hcm", "Staff@123");
        row(tab(toMe(main), R.id.congviecduocgiao_viewpager, 2), "Retention campaign for District 1").performClick();
        waitUntil(() -> find(main, ChiTietCongViecFragment.class) != null);
        View job = find(main, ChiTietCongViecFragment.class).getView();
        waitForText(job, "WO-0003");
        job.findViewById(R.id.chi_tiet_canhbao_group_ll).performClick();
        waitUntil(() -> find(main, CanhBaoFragment.class) != null && find(main, CanhBaoFragment.class).getView() != null);
        View alert = find(main, CanhBaoFragment.class).getView();
        waitForText(alert, "Churn above threshold in District 1");
        alert.findViewById(R.id.cb_tab_canhbaocon).performClick();
        row(alert, "Churn above threshold in District 1 at HCM_Q1_S1").performClick();
        ChiTietCanhBaoActivity child = Robolectric.buildActivity(ChiTietCanhBaoActivity.class, waitForStart(main)).setup().get();
        View shown = child.getWindow().getDecorView();
        String text = waitForText(shown, "Churn above threshold in District 1 at HCM_Q1_S1");
        assertFalse(text, text.contains("HCM_Q1_S2"));
    }
}
