package com.quaravio.canhbaochitieu.screen;

import com.quaravio.canhbaochitieu.StandInTestBase;

/**
 * Looks at the main screen's views in tests: shown texts, a view by its text, the bottom tabs.
 */
public abstract class ShellViews extends StandInTestBase {

    /** The texts of the shown TextViews under root, in layout order. */
    public static java.util.List<String> texts(android.view.View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (root instanceof android.widget.TextView && root.isShown()) out.add(((android.widget.TextView) root).getText().toString());
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    /** The first shown view under root whose text is text, or null. */
    public static android.view.View withText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown() && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Selects the bottom tab at index (the last one is "More") and returns the tab's view. */
    public static android.view.View selectTab(MainActivity main, int index) {
        main.mBottomNavigation.setCurrentItem(index);
        waitFor(() -> main.getmMenuFragmentList().get(index).getView() != null);
        return main.getmMenuFragmentList().get(index).getView();
    }

    /** The number of bottom tabs, "More" included. */
    public static int tabCount(MainActivity main) {
        return main.mBottomNavigation.getItemsCount();
    }

    /** Waits until a shown TextView under root has text; on time-out the failure lists what shows. */
    public static android.view.View waitForText(android.view.View root, String text) {
        try {
            waitFor(() -> withText(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        return withText(root, text);
    }

    /** Scrolls the list to its last row, as a user would, and waits for the window to lay that row out. */
    public static void scrollToEnd(android.support.v7.widget.RecyclerView list) {
        rowAt(list, list.getAdapter().getItemCount() - 1);
    }

    /** The HTTP status the stand-in answers to a call made with token. */
    public static int tokenStatus(String token) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "vbi/data2/getListDashboardGroup").openConnection();
            c.setRequestProperty("User-Token", token);
            int code = c.getResponseCode();
            c.disconnect();
            return code;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

}
