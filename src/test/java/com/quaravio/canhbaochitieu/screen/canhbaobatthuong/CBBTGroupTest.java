package com.quaravio.canhbaochitieu.screen.canhbaobatthuong;

import android.view.View;

import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.canhbaobatthuong.group.CBBTGroupFragment;

import org.junit.Test;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static org.junit.Assert.assertFalse;

public class CBBTGroupTest extends StandInTestBase {

    /** Job 80 and 81: the warning groups list; tapping one lists its warning classes only. */
    @Test
    public void warningGroupsAndTheClassesOfOne() {
        MainActivity main = openMain(logIn("staff.hcm", "Staff@123"));
        openMenu(main, "WARNING_SUBSCRIBER");
        waitUntil(() -> find(main, CBBTGroupFragment.class) != null && find(main, CBBTGroupFragment.class).getView() != null);
        View groups = find(main, CBBTGroupFragment.class).getView();
        row(groups, "Payment warnings");
        row(groups, "Usage warnings").performClick();
        waitUntil(() -> find(main, CanhBaoBatThuongFragment.class) != null && find(main, CanhBaoBatThuongFragment.class).getView() != null);
        View classes = find(main, CanhBaoBatThuongFragment.class).getView();
        row(classes, "Traffic dropped to zero");
        row(classes, "Top-up stopped");
        assertFalse(texts(classes).contains("Bill overdue 30 days"));
    }
}
