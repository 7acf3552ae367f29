/*
 * Covers the work-order form opened from a plan alert row. One test creates an order with a
 * handler picked from the people search and finds it under that alert's work orders. The other
 * asks the people list for more rows and checks that none repeat. Both tests log in as staff and
 * go through openNewOrderForm, which leaves the new-order form on screen and returns the alert
 * list, so the first test can reopen the same alert.
 */
package com.quaravio.canhbaochitieu.screen.taoviec;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.CongViecGroupFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.kehoach.CanhBaoKeHoachFragment;
import com.quaravio.canhbaochitieu.screen.taoviec.nhanvien.SearchNhanVienFragment;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TaoViecTest extends StandInTestBase {

    /** A work order created from an alert row, with a person of the alert's district, shows in the alert's work orders. */
    @Test
    public void createWorkOrderFromAnAlertRowShowsOnTheNextRead() {
        MainActivity main = openMain(logIn("staff.hcm", "Staff@123"));
        View plan = openNewOrderForm(main);
        View form = find(main, TaoViecFragment.class).getView();
        ((EditText) form.findViewById(R.id.tao_viec_ten_et)).setText("Check top-up stock at District 1 agents");
        ((EditText) form.findViewById(R.id.tao_viec_tg_xu_ly_cho_phep_et)).setText("48");
        // The handler field opens a people search; both the fragment and its view are awaited,
        // since the view is used right after.
        form.findViewById(R.id.tao_viec_nhan_vien_xu_ly_tv).performClick();
        waitUntil(() -> find(main, SearchNhanVienFragment.class) != null && find(main, SearchNhanVienFragment.class).getView() != null);
        View people = find(main, SearchNhanVienFragment.class).getView();
        // Picking a person and pressing done returns to the form, which then shows the chosen
        // name.
        row(people, "Chi Le").performClick();
        people.findViewById(R.id.ca_nhan_xong_tv).performClick();
        waitForText(form, "Chi Le");
        form.findViewById(R.id.submit_tv).performClick();
        // The alert list is used only after the form has left the screen once the submit finishes.
        waitUntil(() -> !form.isShown());
        row(plan, "Top-up sales below plan in District 1").performClick();
        waitUntil(() -> find(main, CongViecGroupFragment.class) != null);
        // The new order's row under the alert's work orders must name the chosen handler.
        String shown = texts(row(find(main, CongViecGroupFragment.class).getView(), "Check top-up stock at District 1 agents"));
        assertTrue(shown, shown.contains("Chi Le"));
    }

    /** Asking the people list for more rows after its last row shows no person twice. */
    @Test
    public void askingForMorePeopleShowsNoneTwice() {
        MainActivity main = openMain(logIn("staff.hcm", "Staff@123"));
        openNewOrderForm(main);
        find(main, TaoViecFragment.class).getView().findViewById(R.id.tao_viec_nhan_vien_xu_ly_tv).performClick();
        waitUntil(() -> find(main, SearchNhanVienFragment.class) != null && find(main, SearchNhanVienFragment.class).getView() != null);
        SearchNhanVienFragment people = find(main, SearchNhanVienFragment.class);
        row(people.getView(), "Chi Le");
        SuperRecyclerView list = people.getView().findViewById(R.id.ca_nhan_rv);
        int shown = list.getAdapter().getItemCount();
        // as the list does when it is scrolled to its end
        list.setLoadingMore(true);
        // The arguments follow the library's listener: overall count, items before more, and last
        // visible position as the count minus one.
        people.onMoreAsked(shown, 1, shown - 1);
        waitUntil(() -> !list.isLoadingMore());
        // An unchanged count means the extra page added no row, so no person is shown twice.
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    /** Opens the plan alerts, and the new work order form of the District 1 alert; returns the alert list. */
    private static View openNewOrderForm(MainActivity main) {
        openMenu(main, "WARNING");
        waitUntil(() -> find(main, CanhBaoKeHoachFragment.class) != null);
        View plan = find(main, CanhBaoKeHoachFragment.class).getView();
        ((ViewPager) plan.findViewById(R.id.viewpager)).setCurrentItem(3);
        row(plan, "Top-up sales below plan in District 1").findViewById(R.id.item_quan_ly_cong_viec_create_wo_tv).performClick();
        waitUntil(() -> find(main, TaoViecFragment.class) != null && find(main, TaoViecFragment.class).getView() != null);
        return plan;
    }
}
