package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.MainScreen;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the target, lookup and product tests: log in, open the main screen, tap a bottom
 * tab or a row of the "More" tab by its text, and read what the screen shows.
 */
public abstract class TargetsTestBase extends StandInTestBase {
    protected MainActivity main;

    /** Logs in as staff.hcm and opens the main screen with the menu of the user's metadata. */
    protected MainActivity openMain() {
        main = MainScreen.open("staff.hcm", "Staff@123");
        return main;
    }

    /** Opens the menu entry named name: its bottom tab, or its row on the "More" tab. */
    protected void openMenu(String name) {
        AHBottomNavigation bar = main.findViewById(R.id.bottom_bar);
        for (int i = 0; i < bar.getItemsCount() - 1; i++) {
            if (bar.getItem(i).getTitle(main).equals(name)) {
                bar.setCurrentItem(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return;
            }
        }
        bar.setCurrentItem(bar.getItemsCount() - 1);
        tap(name);
    }

    /** Logs in as staff.hcm and opens the lookup screen. */
    protected void openLookup() {
        openMain();
        openMenu("Lookup");
        waitText("Chỉ tiêu kinh doanh");
    }

    protected View root() {
        return main.getWindow().getDecorView();
    }

    /** Taps the first shown view whose text is text (or its nearest clickable parent). */
    protected void tap(String text) {
        tapIn(root(), text);
    }

    /** The window of the dialog or popover shown last. */
    protected static View dialogRoot() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the view under root whose text is text (or its nearest clickable parent). */
    protected void tapIn(View root, String text) {
        waitShown(text, () -> find(root, text) != null);
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        assertNotNull(text, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits until a shown text contains part, and returns that text. */
    protected String waitText(String part) {
        String[] out = new String[1];
        waitShown(part, () -> {
            for (String t : texts(root())) {
                if (t.contains(part)) {
                    out[0] = t;
                    return true;
                }
            }
            return false;
        });
        return out[0];
    }

    /** waitFor, failing with what the screen shows. */
    protected void waitShown(String what, java.util.function.BooleanSupplier cond) {
        try {
            waitFor(() -> {
                // lets frames (layout of lists) run too
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return cond.getAsBoolean();
            });
        } catch (AssertionError e) {
            throw new AssertionError(what + " not in " + texts(root()));
        }
    }

    protected static boolean isIn(View v, View parent) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == parent) return true;
        }
        return false;
    }

    /** The last shown view (deepest screen first) whose text equals text. */
    public static View find(View root, String text) {
        List<View> out = new ArrayList<>();
        collect(root, text, out, null);
        return out.isEmpty() ? null : out.get(out.size() - 1);
    }

    /** Every text shown under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, null, null, out);
        return out;
    }

    private static void collect(View v, String text, List<View> views, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            String t = String.valueOf(((TextView) v).getText());
            if (texts != null && !t.isEmpty()) texts.add(t);
            if (text != null && t.equals(text)) views.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), text, views, texts);
        }
    }
}
