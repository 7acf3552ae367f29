package com.quaravio.canhbaochitieu.screen.v2.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.MainScreen;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the utilities tests: a logged-in main screen with the utilities hub open, the
 * texts a screen shows, and taps on a text.
 */
public abstract class UtilityTestBase extends StandInTestBase {

    /**
     * Logs in as staff.hcm and opens Utilities from the More tab.
     */
    protected static MainActivity utilities() {
        return utilities(MainScreen.open("staff.hcm", "Staff@123"));
    }

    /**
     * Opens Utilities from the More tab of this main screen.
     */
    protected static MainActivity utilities(MainActivity main) {
        AHBottomNavigation tabs = main.findViewById(R.id.bottom_bar);
        tabs.setCurrentItem(tabs.getItemsCount() - 1);
        waitFor(() -> texts(main).contains("Target detail"));
        tap(main, "Utilities");
        waitFor(() -> texts(main).contains("Wrong data history"));
        return main;
    }

    /**
     * Points the app at a port where nothing answers, as when the network drops.
     */
    protected static void serverUnreachable() throws IOException {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("vbi.host", "http://127.0.0.1:" + port + "/vBIServices/");
        ServiceBuilder.resetService();
    }

    /**
     * The device has lost its network and the app's 5-second ping has noticed it.
     */
    protected static void offline() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        serverUnreachable();
        waitFor(() -> Constants.staticObject.ismOfflineMode());
    }

    @After
    public void serverBack() {
        System.setProperty("vbi.host", server.baseUrl());
        ServiceBuilder.resetService();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * The texts of the shown TextViews under view, in layout order, one per line.
     */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    /**
     * The text of the dialog shown last, or "" when none is showing.
     */
    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /**
     * Waits for the dialog asking this message and answers OK.
     */
    protected static void confirm(String message) {
        AlertDialog[] asked = new AlertDialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d instanceof AlertDialog && texts(d.getWindow().getDecorView()).contains(message)) asked[0] = (AlertDialog) d;
            }
            return asked[0] != null;
        });
        asked[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /**
     * Taps the shown view with this text, or the nearest clickable view holding it; lists are
     * scrolled down until it shows.
     */
    protected static void tap(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        View v = find(root, text);
        for (int i = 0; i < 10 && v == null; i++) {
            scrollLists(root);
            v = find(root, text);
        }
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        waitFor(() -> true);
    }

    private static void scrollLists(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView) ((RecyclerView) v).scrollBy(0, v.getHeight() / 2);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scrollLists(((ViewGroup) v).getChildAt(i));
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
