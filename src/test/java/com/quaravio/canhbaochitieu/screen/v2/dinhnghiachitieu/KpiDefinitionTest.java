/*
 * Tests the KPI definitions screen opened from the menu. Each test waits for the Revenue entry to
 * know the list has loaded, then narrows the list by search text or by the style spinner, or loads
 * it with no active network. texts(root()) is the screen's text, so each absence check reads the
 * current screen.
 */
package com.quaravio.canhbaochitieu.screen.v2.dinhnghiachitieu;

import android.widget.EditText;
import android.widget.Spinner;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


public class KpiDefinitionTest extends TargetsTestBase {

    @Test
    public void listsTheDefinitions() {
        openMain();
        openMenu("KPI definitions");
        waitText("Revenue");
    }

    @Test
    public void searchKeepsOnlyMatchingDefinitions() {
        openMain();
        openMenu("KPI definitions");
        waitText("Revenue");
        ((EditText) main.findViewById(R.id.search_target_et)).setText("churn");
        waitText("Churn rate");
        // This runs after Churn rate has shown, so the search has already been applied when
        // Revenue is checked.
        assertFalse(texts(root()).contains("Revenue"));
    }

    @Test
    public void styleFilterKeepsOnlyThatStyle() {
        openMain();
        openMenu("KPI definitions");
        waitText("Revenue");
        Spinner styles = main.findViewById(R.id.filter_spn);
        // The option is found by the text its adapter view renders, not by a fixed index; if
        // several options match, the last one stays selected.
        for (int i = 0; i < styles.getCount(); i++) {
            if (texts(styles.getAdapter().getView(i, null, styles)).contains("Province level")) styles.setSelection(i);
        }
        // The filter applies after the selection, so the test waits for Revenue to go; the next
        // assert prints the screen's text if it fails.
        waitShown("Revenue gone", () -> !texts(root()).contains("Revenue"));
        assertTrue(texts(root()).toString(), texts(root()).contains("Churn rate"));
        assertFalse(texts(root()).contains("Top-up sales"));
    }

    @Test
    public void catalogueWithoutNetworkReadsItsLocalStore() {
        openMain();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, the list and the search below still work, so both are served
        // from what is stored locally.
        shadowOf(cm).setActiveNetworkInfo(null);
        openMenu("KPI definitions");
        waitText("Revenue");
        ((EditText) main.findViewById(R.id.search_target_et)).setText("churn");
        waitText("Churn rate");
    }
}
