package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.kehoach.CanhBaoKeHoachFragment;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.SoLieuChiTieuFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;

public class OpenChartTest extends StandInTestBase {

    /** Job 77: after a data sync in Settings, an alert's chart action opens the figures of its target group. */
    @Test
    public void chartOfAnAlertOpensItsTargetGroupsFigures() {
        MainActivity main = openMain(logIn("staff.hcm", "Staff@123"));
        openMenu(main, "SETTING");
        main.findViewById(R.id.view_sync_data).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> main.getString(R.string.msg_sync_metadata_success).equals(lastAlert()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        openMenu(main, "WARNING");
        waitUntil(() -> find(main, CanhBaoKeHoachFragment.class) != null);
        View plan = find(main, CanhBaoKeHoachFragment.class).getView();
        ((ViewPager) plan.findViewById(R.id.viewpager)).setCurrentItem(3);
        row(plan, "Top-up sales below plan in District 1").findViewById(R.id.so_lieu_img).performClick();
        waitUntil(() -> find(main, SoLieuChiTieuFragment.class) != null && find(main, SoLieuChiTieuFragment.class).getView() != null);
        waitForText(find(main, SoLieuChiTieuFragment.class).getView(), "Business targets");
    }
}
