package com.quaravio.canhbaochitieu.screen;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.dangnhap.LoginActivity;
import com.quaravio.canhbaochitieu.screen.v2.floating.FloatingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static com.quaravio.canhbaochitieu.screen.MainScreen.selectTab;
import static com.quaravio.canhbaochitieu.screen.MainScreen.tabCount;
import static com.quaravio.canhbaochitieu.screen.MainScreen.texts;
import static com.quaravio.canhbaochitieu.screen.MainScreen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends StandInTestBase {

    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static Dialog waitForDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bottomTabsFromTheMetadataMenus() {
        MainActivity main = MainScreen.open("staff.hcm", "Staff@123");
        assertEquals(5, tabCount(main));
        List<String> titles = Arrays.asList("Dashboard", "Alerts", "Ranking", "Lookup", main.getString(R.string.txt_add));
        for (int i = 0; i < titles.size(); i++) {
            assertEquals(titles.get(i), main.mBottomNavigation.getItem(i).getTitle(main));
        }
        assertEquals(0, main.getCurrentPosition());
    }

    @Test
    public void startupNoticeAndWrongDataDialogsBeforeTheTabs() {
        Intent next = MainScreen.closeSplash(MainScreen.logInWithPosition("admin", "Admin@123", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Dialog notice = waitForDialog();
        WebView message = notice.findViewById(R.id.wvMessage);
        assertTrue(shadowOf(message).getLastLoadDataWithBaseURL().data.contains("Maintenance on Sunday"));
        notice.findViewById(R.id.close_tv).performClick();
        Dialog wrongData = waitForDialog();
        waitFor(() -> texts(wrongData.getWindow().getDecorView()).contains("Revenue of Thu Duc reloaded"));
        assertEquals(0, tabCount(main));
        wrongData.findViewById(R.id.dialog_wrong_data_ok).performClick();
        waitFor(() -> tabCount(main) == 5);
    }

    @Test
    public void moreTabShowsTheOtherMenusAndTheUser() {
        MainActivity main = MainScreen.open("staff.hcm", "Staff@123");
        View more = selectTab(main, 4);
        waitFor(() -> texts(more).contains("Chi Le"));
        List<String> shown = texts(more);
        assertTrue(shown.contains("District 1"));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Target detail", "Work orders", "Settings", "Log out")));
        assertTrue(!shown.contains("Dashboard"));
    }

    @Test
    public void floatMenuOpensItsScreenInFloatingActivity() {
        MainActivity main = MainScreen.open("staff.hcm", "Staff@123");
        FloatingActionMenu menu = main.findViewById(R.id.float_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        FloatingActionButton target = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton && "KPI definitions".equals(((FloatingActionButton) child).getLabelText())) {
                target = (FloatingActionButton) child;
            }
        }
        assertNotNull(target);
        target.performClick();
        ShadowLooper.idleMainLooper(Duration.ofMillis(200));
        Intent floating = shadowOf(main).getNextStartedActivity();
        assertEquals(FloatingActivity.class.getName(), floating.getComponent().getClassName());
        assertEquals("TARGET_DEFINITION", floating.getStringExtra("ITEM_CLICK"));
        FloatingActivity screen = Robolectric.buildActivity(FloatingActivity.class, floating).setup().get();
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("KPI definitions"));
    }

    @Test
    public void switchPositionFromTheMoreTab() {
        MainActivity main = MainScreen.open("admin", "Admin@123", 0);
        View more = selectTab(main, tabCount(main) - 1);
        waitFor(() -> texts(more).contains("Head office"));
        more.findViewById(R.id.switch_account_rl).performClick();
        Dialog popover = waitForDialog();
        View haNoi = withText(popover.getWindow().getDecorView(), "Ha Noi");
        assertNotNull(texts(popover.getWindow().getDecorView()).toString(), haNoi);
        ((View) haNoi.getParent()).performClick();
        waitFor(() -> "HNI".equals(PrefWrapper.getCurrentPosition(main).getAreaCode()));
        View moreAgain = selectTab(main, tabCount(main) - 1);
        waitFor(() -> texts(moreAgain).contains("Ha Noi"));
    }

    @Test
    public void logOutFromTheMoreTab() {
        MainActivity main = MainScreen.open("staff.hcm", "Staff@123");
        View more = selectTab(main, 4);
        waitFor(() -> withText(more, "Log out") != null);
        View row = withText(more, "Log out");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        Intent next = waitForStart(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(PrefWrapper.getUserTokenOfPosition(main));
    }

    @Test
    public void newerStoreVersionShowsTheUpdateDialog() {
        String store = System.getProperty("vbi.store");
        System.setProperty("vbi.store", server.baseUrl() + "store?version=3.1.0");
        try {
            Intent next = MainScreen.closeSplash(logIn("staff.hcm", "Staff@123"));
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            Dialog update = waitForDialog();
            assertTrue(texts(update.getWindow().getDecorView()).contains("New version available"));
        } finally {
            System.setProperty("vbi.store", store);
        }
    }
}
