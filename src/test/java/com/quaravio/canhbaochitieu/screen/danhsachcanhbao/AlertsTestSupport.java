package com.quaravio.canhbaochitieu.screen.danhsachcanhbao;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MenuItem69DTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.MenuFragment;
import com.quaravio.canhbaochitieu.screen.other.OtherMenuPresenter;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.concurrent.TimeUnit;

/**
 * Small helpers for the alert and work-order tests: the main screen after a login, the texts a
 * screen shows, and the fragment on top of the main screen.
 */
public final class AlertsTestSupport {
    private AlertsTestSupport() {
    }

    /** Starts the main screen the login (or the "what's new" carousel after it) opens. */
    public static MainActivity openMain(Intent next) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (next.getExtras() != null) intent.putExtras(next.getExtras());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Lets the main looper's clock run on by ms, so posted frames (layout, pager pages) happen. */
    public static boolean tick(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        return true;
    }

    /**
     * Opens the screen of a menu key as a user would: its bottom tab when it is a main menu item,
     * else the "More" tab and then its row there.
     */
    public static void openMenu(MainActivity main, String key) {
        AHBottomNavigation bar = main.findViewById(R.id.bottom_bar);
        waitUntil(() -> bar.getItemsCount() > 1);
        MetadataDTO metadata = PrefWrapper.getMetadata(main, PrefWrapper.getCurrentPosition(main).getAreaCode());
        int tab = 0;
        for (MenuItem69DTO item : metadata.getMenu().getMenu()) {
            if (!item.isVisibility() || !item.isMainMenu() || !"MENU_ITEM".equals(item.getType())) continue;
            if (key.equals(item.getKey())) {
                bar.setCurrentItem(tab);
                tick(100);
                return;
            }
            tab++;
        }
        bar.setCurrentItem(bar.getItemsCount() - 1);
        tick(100);
        OtherMenuPresenter more = null;
        for (Fragment f : fragments(main.getSupportFragmentManager())) {
            if (f instanceof MenuFragment && ((MenuFragment) f).getPresenter() instanceof OtherMenuPresenter) more = (OtherMenuPresenter) ((MenuFragment) f).getPresenter();
        }
        for (MenuItem69DTO item : metadata.getMenu().getMenu()) {
            if (key.equals(item.getKey()) && "MENU_ITEM".equals(item.getType())) {
                more.onItemOtherMenuClick(item);
                tick(100);
                return;
            }
        }
        throw new AssertionError("no menu " + key);
    }

    /** Runs the main looper (with its clock) until cond holds, while the app's calls run. */
    public static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            tick(50);
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        tick(50);
    }

    /** Waits until the shown texts under v contain text, and returns them. */
    public static String waitForText(View v, String text) {
        String[] last = {""};
        try {
            waitUntil(() -> (last[0] = texts(v)).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown in:\n" + last[0]);
        }
        return last[0];
    }

    /** The shown row of a list under root whose texts contain text; waits for it. */
    public static View row(View root, String text) {
        View[] hit = new View[1];
        try {
            waitUntil(() -> (hit[0] = findRow(root, text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no row with \"" + text + "\" in:\n" + texts(root));
        }
        return hit[0];
    }

    private static View findRow(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof RecyclerView || v instanceof android.widget.AdapterView) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (texts(g.getChildAt(i)).contains(text)) return g.getChildAt(i);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = findRow(g.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The message of the alert dialog shown last, or null. */
    public static String lastAlert() {
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null || !d.isShowing() ? null : String.valueOf(Shadows.shadowOf(d).getMessage());
    }

    /** Every visible text under v, in layout order, one per line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** All fragments under fm, depth first. */
    public static List<Fragment> fragments(FragmentManager fm) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f == null) continue;
            out.add(f);
            if (f.isAdded()) out.addAll(fragments(f.getChildFragmentManager()));
        }
        return out;
    }

    /** The last added fragment of class c, or null. */
    public static <T extends Fragment> T find(MainActivity main, Class<T> c) {
        T found = null;
        for (Fragment f : fragments(main.getSupportFragmentManager())) if (c.isInstance(f)) found = c.cast(f);
        return found;
    }
}
