package com.quaravio.canhbaochitieu.screen.canhbaobatthuong;

import android.view.View;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.MainScreen;
import com.quaravio.canhbaochitieu.screen.canhbaobatthuong.group.CBBTGroupFragment;

import org.junit.Test;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static org.junit.Assert.assertTrue;

public class CBBTGroupTest extends MainScreen {

    /** Opens the subscriber-warning groups from the menu and returns their screen. */
    public static View openGroups(MainActivity main) {
        openMenu(main, "WARNING_SUBSCRIBER");
        waitUntil(() -> find(main, CBBTGroupFragment.class) != null && find(main, CBBTGroupFragment.class).getView() != null);
        return find(main, CBBTGroupFragment.class).getView();
    }

    /** The "dd/MM" of the day the search header of screen shows (the groups' search view or a txt_search_text). */
    public static String shownDay(View screen) {
        TextView day = screen.findViewById(R.id.txt_search_text);
        if (day == null) day = screen.findViewById(R.id.tcsl_search_view).findViewById(R.id.search_tv);
        return day.getText().toString().substring(0, 5);
    }

    /** The groups list counts the user's district's warned subscribers on the searched day. */
    @Test
    public void groupsCountTheDistrictsSubscribers() {
        MainActivity main = open("staff.hcm", "Staff@123");
        View groups = openGroups(main);
        String usage = texts(row(groups, "Usage warnings"));
        assertTrue(usage, usage.contains(" subscribers in District 1 on " + shownDay(groups)));
        row(groups, "Payment warnings");
    }
}
