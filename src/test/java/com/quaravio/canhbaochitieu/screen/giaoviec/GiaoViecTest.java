package com.quaravio.canhbaochitieu.screen.giaoviec;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.CongViecGroupFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.kehoach.CanhBaoKeHoachFragment;
import com.quaravio.canhbaochitieu.screen.giaoviec.canhan.CaNhanFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GiaoViecTest extends StandInTestBase {

    /** Job 75: assign an alert to a person of its area; its work orders then list the new order. */
    @Test
    public void assignAnAlertShowsTheNewWorkOrderOnTheNextRead() {
        MainActivity main = openMain(logIn("staff.hcm", "Staff@123"));
        openMenu(main, "WARNING");
        waitUntil(() -> find(main, CanhBaoKeHoachFragment.class) != null);
        View plan = find(main, CanhBaoKeHoachFragment.class).getView();
        ((ViewPager) plan.findViewById(R.id.viewpager)).setCurrentItem(3);
        row(plan, "Top-up sales below plan in District 1").findViewById(R.id.giao_viec_img).performClick();
        waitUntil(() -> find(main, GiaoVIecFragment.class) != null);
        View form = find(main, GiaoVIecFragment.class).getView();
        form.findViewById(R.id_2.giao_viec_nguoi_nhan_rl).performClick();
        waitUntil(() -> find(main, CaNhanFragment.class) != null);
        View people = find(main, CaNhanFragment.class).getView();
        row(people, "Chi Le");
        // the screen loads its list twice (on creation and on start): the second reply lands before it closes
        long settled = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > settled);
        assertFalse(texts(people).contains("Binh Tran"));
        row(people, "An Nguyen").performClick();
        people.findViewById(R.id.ca_nhan_xong_tv).performClick();
        waitForText(form, "An Nguyen");
        ((EditText) form.findViewById(R.id_2.giao_viec_noi_dung_tv)).setText("Visit top-up agents in District 1");
        form.findViewById(R.id_2.giao_viec_end_time_rl).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        picker.dismiss();
        tick(100);
        form.findViewById(R.id_2.giao_viec_luu_tv).performClick();
        waitUntil(() -> !form.isShown());
        row(plan, "Top-up sales below plan in District 1").performClick();
        waitUntil(() -> find(main, CongViecGroupFragment.class) != null);
        String shown = texts(row(find(main, CongViecGroupFragment.class).getView(), "Visit top-up agents in District 1"));
        assertTrue(shown, shown.contains("An Nguyen"));
    }
}
