package com.quaravio.canhbaochitieu.screen.danhsachcanhbao;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.kehoach.CanhBaoKeHoachFragment;

import org.junit.Test;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;

public class DanhSachCanhBaoTest extends StandInTestBase {

    @Test
    public void alertListShowsTheAlertsOfTheUsersDistrictPerLevel() {
        MainActivity main = openMain(logIn("staff.hcm", "Staff@123"));
        openMenu(main, "WARNING");
        waitUntil(() -> find(main, CanhBaoKeHoachFragment.class) != null);
        View plan = find(main, CanhBaoKeHoachFragment.class).getView();
        System.out.println("TEXTS\n" + waitForText(plan, main.getString(R.string.tab_trung_binh, 1)));
        ((ViewPager) plan.findViewById(R.id.viewpager)).setCurrentItem(3);
        System.out.println("TEXTS\n" + waitForText(plan, "Top-up sales below plan in District 1"));
    }
}
