package com.quaravio.canhbaochitieu.screen.quanlycongviec.chitiet;

import android.view.View;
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

    /** Tapping an order opens its detail from the stand-in, with its status. */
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

    /** The detail offers call and message for the other party, not for the signed-in user. */
    @Test
    public void ownContactActionsAreHidden() {
        MainActivity main = openWork("staff.hcm", "Staff@123");
        row(tab(toMe(main), R.id.congviecduocgiao_viewpager, 2), "Retention campaign for District 1").performClick();
        waitUntil(() -> find(main, ChiTietCongViecFragment.class) != null);
        View detail = find(main, ChiTietCongViecFragment.class).getView();
        waitForText(detail, "WO-0003");
        // staff.hcm receives this order from admin
        assertEquals(View.GONE, detail.findViewById(R.id.chi_tiet_cv_nguoi_nhan_contact_action_view).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.chi_tiet_cv_nguoi_giao_contact_action_view).getVisibility());
    }
}
