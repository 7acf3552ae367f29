/*
 * Opens the warning classes of a subscriber-warning group by tapping that group's row on the
 * groups screen, and checks what the classes list shows to a district user.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong;

import android.view.View;

import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.MainScreen;

import org.junit.Test;

import static com.quaravio.canhbaochitieu.screen.canhbaobatthuong.CBBTGroupTest.openGroups;
import static com.quaravio.canhbaochitieu.screen.canhbaobatthuong.CBBTGroupTest.shownDay;
import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CanhBaoBatThuongTest extends MainScreen {

    /** Opens the warning classes of the group titled group and returns their screen. */
    public static View openClasses(MainActivity main, String group) {
        // openGroups returns only once the groups screen has a view, so the row exists before the
        // tap; the wait then covers the classes fragment being added and laid out.
        row(openGroups(main), group).performClick();
        waitUntil(() -> find(main, CanhBaoBatThuongFragment.class) != null && find(main, CanhBaoBatThuongFragment.class).getView() != null);
        return find(main, CanhBaoBatThuongFragment.class).getView();
    }

    /** A group lists its own classes, each counting the district's subscribers on the day. */
    @Test
    public void groupListsItsClassesForTheDistrict() {
        MainActivity main = open("staff.hcm", "Staff@123");
        View classes = openClasses(main, "Usage warnings");
        String zero = texts(row(classes, "Traffic dropped to zero"));
        assertTrue(zero, zero.contains(" subscribers in District 1 on " + shownDay(classes)));
        row(classes, "Top-up stopped");
        // A class of another group must not appear, so the list holds only the tapped group's
        // classes.
        assertFalse(texts(classes).contains("Bill overdue"));
    }
}
