/*
 * Follows an order assigned to the user to its alert, checks the alert's order row and its child
 * alerts, and opens one child's detail activity.
 */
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

    /** A work order's alert lists its orders with their status and its child alerts; a child row opens that child's detail. */
    @Test
    public void alertOfAWorkOrderListsItsChildrenAndOpensOne() {
        MainActivity main = openWork("admin", "Admin@123");
        // Page 0 of the assigned-work pager holds the row; it is passed to openAlertOfOrder with
        // the order code and the alert title.
        View alert = openAlertOfOrder(main, row(tab(toMe(main), R.id.congviecduocgiao_viewpager, 0), "Report on promotion stock at Ba Dinh stores"),
                "WO-0005", "Revenue below plan in Ba Dinh");
        String order = texts(row(alert, "Check revenue drop with the store teams"));
        assertTrue(order, order.contains(main.getString(R.string.chua_thuc_hien_example)));
        // Child alerts sit on their own tab, which must be selected before their rows can be
        // found.
        alert.findViewById(R.id.cb_tab_canhbaocon).performClick();
        row(alert, "Revenue below plan in Ba Dinh at HNIBDS1").performClick();
        // The child row only records an activity start, so the test builds that activity itself
        // from the intent waitForStart returns.
        ChiTietCanhBaoActivity child = Robolectric.buildActivity(ChiTietCanhBaoActivity.class, waitForStart(main)).setup().get();
        View shown = child.getWindow().getDecorView();
        String text = waitForText(shown, "Revenue below plan in Ba Dinh at HNIBDS1");
        // The shown text must name only the tapped child, not its sibling.
        assertFalse(text, text.contains("HNIBDS2"));
    }
}
