package com.quaravio.canhbaochitieu.screen.chitietcanhbao;

import android.view.View;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;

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
        View alert = openAlertOfOrder(main, row(tab(toMe(main), R.id.congviecduocgiao_viewpager, 2), "Retention campaign for District 1"),
                "WO-0003", "Churn above threshold in District 1");
        alert.findViewById(R.id.cb_tab_canhbaocon).performClick();
        row(alert, "Churn above threshold in District 1 at HCMQ1S1").performClick();
        ChiTietCanhBaoActivity child = Robolectric.buildActivity(ChiTietCanhBaoActivity.class, waitForStart(main)).setup().get();
        View shown = child.getWindow().getDecorView();
        String text = waitForText(shown, "Churn above threshold in District 1 at HCMQ1S1");
        assertFalse(text, text.contains("HCMQ1S2"));
    }
}
