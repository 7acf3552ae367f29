package com.quaravio.canhbaochitieu.screen.quanlycongviec.chitiet;

import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;

import org.junit.Test;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static com.quaravio.canhbaochitieu.screen.quanlycongviec.WorkTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChiTietCongViecTest extends StandInTestBase {

    /** Job 86: tapping an order opens its detail from the stand-in, with its status. */
    @Test
    public void tappingAnOrderShowsItsDetail() {
        MainActivity main = openWork("staff.hcm", "Staff@123");
        row(tab(toMe(main), R.id.congviecduocgiao_viewpager, 2), "Retention campaign for District 1").performClick();
        waitUntil(() -> find(main, ChiTietCongViecFragment.class) != null);
        String shown = waitForText(find(main, ChiTietCongViecFragment.class).getView(), "WO-0003");
        assertTrue(shown, shown.contains("Retention campaign for District 1") && shown.contains("An Nguyen") && shown.contains("Chi Le"));
        // the status as the stand-in's number code reads it (3: completed)
        assertEquals(main.getString(R.string.job_status_hoan_thanh),
                ((TextView) find(main, ChiTietCongViecFragment.class).getView().findViewById(R.id.chi_tiet_cv_trang_thai_tv)).getText().toString());
    }
}
