/*
 * Checks how the main screen builds its bottom tabs and its other entry points from the menu
 * metadata saved for the logged-in position, and the screens and dialogs those entries lead to.
 * Most tests go through the MainScreen helpers. Tests that must see startup dialogs, or must
 * change the saved metadata first, log in and start MainActivity themselves. Views are found by
 * their texts through the ShellViews helpers, and asynchronous results are awaited with waitFor.
 * Two tests point the vbi.store system property at another page and put the old value back in
 * finally.
 */
package com.quaravio.canhbaochitieu.screen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.Menu69DTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MenuItem69DTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.dangnhap.LoginActivity;
import com.quaravio.canhbaochitieu.screen.v2.floating.FloatingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import static com.quaravio.canhbaochitieu.screen.ShellViews.selectTab;
import static com.quaravio.canhbaochitieu.screen.ShellViews.tabCount;
import static com.quaravio.canhbaochitieu.screen.ShellViews.texts;
import static com.quaravio.canhbaochitieu.screen.ShellViews.withText;
import static com.quaravio.canhbaochitieu.screen.ShellViews.tokenStatus;
import static com.quaravio.canhbaochitieu.screen.ShellViews.waitForText;
import static com.quaravio.canhbaochitieu.screen.ShellViews.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends StandInTestBase {

    @After
    public void idle() {
        // Draining the main looper after each test runs work still posted by that test's screens
        // before the next test starts.
        ShadowLooper.idleMainLooper();
    }

    private static Dialog waitForDialog() {
        // The dialog must also be showing, since a dialog that has been created but not yet shown
        // would otherwise be returned.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bottomTabsFromTheMetadataMenus() {
        MainActivity main = MainScreen.open("staff.hcm", "Staff@123");
        // Five tabs: four menu tabs and a last tab whose title comes from the txt_add string
        // resource.
        assertEquals(5, tabCount(main));
        List<String> titles = Arrays.asList("Dashboard", "Alerts", "Ranking", "Lookup", main.getString(R.string.txt_add));
        for (int i = 0; i < titles.size(); i++) {
            assertEquals(titles.get(i), main.mBottomNavigation.getItem(i).getTitle(main));
        }
        // The first tab, index 0, is selected after startup.
        assertEquals(0, main.getCurrentPosition());
    }

    @Test
    public void startupNoticeAndWrongDataDialogsBeforeTheTabs() {
        // MainScreen.open would dismiss every shown dialog while waiting, so this test logs in as
        // admin at position 0 and starts the activity itself to catch the dialogs.
        Intent next = MainScreen.closeSplash(MainScreen.logInWithPosition("admin", "Admin@123", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Dialog notice = null, wrongData = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Each dialog is recognized by a view id that only it holds.
            if (d.isShowing() && d.findViewById(R.id.wvMessage) != null) notice = d;
            if (d.isShowing() && d.findViewById(R.id.dialog_wrong_data_ok) != null) wrongData = d;
        }
        WebView message = notice.findViewById(R.id.wvMessage);
        // The notice body is loaded into a WebView as data, so its text is read from the shadow's
        // last loadDataWithBaseURL call.
        assertTrue(shadowOf(message).getLastLoadDataWithBaseURL().data.contains("Maintenance on Sunday"));
        waitForText(wrongData.getWindow().getDecorView(), "Revenue of Thu Duc reloaded");
        notice.findViewById(R.id.close_tv).performClick();
        ShadowLooper.idleMainLooper();
        // With the notice closed, there are still no tabs. Only the OK of the wrong-data dialog
        // lets the five tabs be built.
        assertEquals(0, tabCount(main));
        wrongData.findViewById(R.id.dialog_wrong_data_ok).performClick();
        waitFor(() -> tabCount(main) == 5);
    }

    @Test
    public void moreTabShowsTheOtherMenusAndTheUser() {
        MainActivity main = MainScreen.open("staff.hcm", "Staff@123");
        // Index 4 is the last tab, which lists the other menus and the user.
        View more = selectTab(main, 4);
        // The user's name appearing shows that the tab has loaded.
        waitForText(more, "Chi Le");
        List<String> shown = texts(more);
        assertTrue(shown.contains("District 1"));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Target detail", "Target search", "KPI definitions")));
        // Dashboard already has a bottom tab, so it is not listed again here.
        assertTrue(!shown.contains("Dashboard"));
        // The last rows of the list are only bound after scrolling, so they are read only after
        // scrollToEnd.
        scrollToEnd(more.findViewById(R.id.other_menu_rv));
        assertTrue(texts(more).toString(), texts(more).containsAll(Arrays.asList("Work orders", "Settings", "Log out")));
    }

    @Test
    public void floatMenuOpensItsScreenInFloatingActivity() {
        MainActivity main = MainScreen.open("staff.hcm", "Staff@123");
        FloatingActionMenu menu = main.findViewById(R.id.float_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        FloatingActionButton target = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            // The button is matched by its label, and the last child with that label is kept.
            if (child instanceof FloatingActionButton && "KPI definitions".equals(((FloatingActionButton) child).getLabelText())) {
                target = (FloatingActionButton) child;
            }
        }
        assertNotNull(target);
        target.performClick();
        // 200 ms of main-looper time lets the menu's delayed click handling run before the started
        // activity is read.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent floating = shadowOf(main).getNextStartedActivity();
        assertEquals(FloatingActivity.class.getName(), floating.getComponent().getClassName());
        // ITEM_CLICK carries the menu key, which is how FloatingActivity learns which screen to
        // show.
        assertEquals("TARGET_DEFINITION", floating.getStringExtra("ITEM_CLICK"));
        // The floating screen is started from that very intent, and its title must appear.
        FloatingActivity screen = Robolectric.buildActivity(FloatingActivity.class, floating).setup().get();
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("KPI definitions"));
    }

    @Test
    public void switchPositionFromTheMoreTab() {
        // admin has several positions, and the one at index 0 is picked.
        MainActivity main = MainScreen.open("admin", "Admin@123", 0);
        // The more tab is the last one, whatever the tab count for the position.
        View more = selectTab(main, tabCount(main) - 1);
        waitForText(more, "Head office");
        more.findViewById(R.id.switch_account_rl).performClick();
        Dialog popover = waitForDialog();
        View haNoi = withText(popover.getWindow().getDecorView(), "Ha Noi");
        assertNotNull(texts(popover.getWindow().getDecorView()).toString(), haNoi);
        while (!haNoi.hasOnClickListeners()) haNoi = (View) haNoi.getParent();
        haNoi.performClick();
        // The switch is complete once the saved current position has area code HNI.
        waitFor(() -> "HNI".equals(PrefWrapper.getCurrentPosition(main).getAreaCode()));
        // the tabs are built again for the new position and the default tab comes first
        waitFor(() -> main.getCurrentPosition() == 0);
        View moreAgain = selectTab(main, tabCount(main) - 1);
        // The rebuilt more tab shows the new position's name.
        waitForText(moreAgain, "Ha Noi");
    }

    @Test
    public void logOutFromTheMoreTab() {
        MainActivity main = MainScreen.open("staff.hcm", "Staff@123");
        // The token is read before logging out, so the server can be asked about it afterwards.
        String token = PrefWrapper.getUserTokenOfPosition(main);
        // The session is live before the tap.
        assertEquals(200, tokenStatus(token));
        View more = selectTab(main, 4);
        waitForText(more, "Chi Le");
        scrollToEnd(more.findViewById(R.id.other_menu_rv));
        // waitForText returns the view holding the text, and its clickable ancestor is the row to
        // tap.
        View row = waitForText(more, "Log out");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent next = waitForStart(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging out starts the login screen and finishes the main screen.
        assertTrue(main.isFinishing());
        // the server ended the session of the token
        waitFor(() -> tokenStatus(token) == 401);
    }

    @Test
    public void newerStoreVersionShowsTheUpdateDialog() {
        String store = System.getProperty("vbi.store");
        // The old value is saved first, then vbi.store is pointed at the server's store page
        // reporting version 3.1.0.
        System.setProperty("vbi.store", server.baseUrl() + "store?version=3.1.0");
        try {
            Intent next = MainScreen.closeSplash(logIn("staff.hcm", "Staff@123"));
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            Dialog update = waitForDialog();
            // The update dialog is recognized by its title text.
            assertTrue(texts(update.getWindow().getDecorView()).contains("New version available"));
        } finally {
            System.setProperty("vbi.store", store);
        }
    }

    @Test
    public void withNoSavedMenuOnlyTheMoreTabIsBuilt() {
        Intent next = MainScreen.closeSplash(logIn("staff.hcm", "Staff@123"));
        Context app = RuntimeEnvironment.getApplication();
        // The saved metadata key is KEY_METADATA_OFFLINE, a plus sign and the position's area
        // code. Removing it leaves the screen with no saved menu.
        PrefWrapper.getPreference(app).edit().remove(PrefWrapper.KEY_METADATA_OFFLINE + "+" + PrefWrapper.getCurrentPosition(app).getAreaCode()).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> tabCount(main) == 1);
        // The only tab built is the more tab at index 0, and it still offers the position switch.
        assertEquals(View.VISIBLE, selectTab(main, 0).findViewById(R.id.switch_account_rl).getVisibility());
    }

    @Test
    public void mainMenuItemOfUnknownKeyGetsNoTab() {
        MainActivity main = openWithMenu(menu -> {
            MenuItem69DTO unknown = new MenuItem69DTO();
            unknown.setKey("NOT_A_MENU");
            unknown.setName("Unknown");
            unknown.setType("MENU_ITEM");
            unknown.setVisibility(true);
            unknown.setMainMenu(true);
            // The unknown item is inserted at index 1, ahead of Alerts.
            menu.getMenu().add(1, unknown);
        });
        waitFor(() -> tabCount(main) == 5);
        // The count stays at five and Alerts keeps index 1, so the unknown key was given no tab
        // rather than shifting the others.
        assertEquals("Alerts", main.mBottomNavigation.getItem(1).getTitle(main));
    }

    @Test
    public void defaultMenuWithoutATabOpensTheMoreTab() {
        // SETTING has no bottom tab of its own, so the screen must open on the more tab at index
        // 4.
        MainActivity main = openWithMenu(menu -> menu.setDefaultMenu("SETTING"));
        waitFor(() -> tabCount(main) == 5 && main.getCurrentPosition() == 4);
        // The more tab's fragment view shows the user's name once loaded.
        waitForText(main.getmMenuFragmentList().get(4).getView(), "Chi Le");
    }

    @Test
    public void storePageThatDoesNotAnswerHoldsNeitherStartupNorTabs() throws IOException {
        String store = System.getProperty("vbi.store");
        // Port 0 binds a free port that is never accepted from, so the store request gets no
        // answer. The tabs must still appear within 10 s of starting the activity.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("vbi.store", "http://127.0.0.1:" + silent.getLocalPort() + "/store");
            Intent next = MainScreen.closeSplash(logIn("staff.hcm", "Staff@123"));
            long start = System.currentTimeMillis();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            waitFor(() -> tabCount(main) == 5);
            assertTrue(System.currentTimeMillis() - start < 10000);
        } finally {
            System.setProperty("vbi.store", store);
        }
    }

    /** Logs in as staff.hcm, lets edit change the menu saved for the position and starts the main screen. */
    private static MainActivity openWithMenu(java.util.function.Consumer<Menu69DTO> edit) {
        Intent next = MainScreen.closeSplash(logIn("staff.hcm", "Staff@123"));
        Context app = RuntimeEnvironment.getApplication();
        // The metadata is stored per area code of the current position, so that code is the key
        // for both reading and saving.
        String area = PrefWrapper.getCurrentPosition(app).getAreaCode();
        MetadataDTO metadata = PrefWrapper.getMetadata(app, area);
        edit.accept(metadata.getMenu());
        // The edit is saved after login has stored the metadata and before the activity is built,
        // so the activity reads the edited menu.
        PrefWrapper.saveMetadata(app, metadata, area);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
