/*
 * Covers the Target search filter: it shows the searched area and yesterday's date. For a user
 * whose district is set, its target picker lists a district target and leaves out a province one.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

import static org.junit.Assert.assertNull;

public class TargetSearchFilterTest extends TargetsTestBase {

    @Test
    public void filterShowsTheSearchedAreaAndDate() {
        openMain();
        openMenu("Target search");
        waitText("Revenue");
        main.findViewById(R.id.search_iv).performClick();
        waitText("Ho Chi Minh City");
        waitText(java.time.LocalDate.now().minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")));
    }

    /** With the user's district set under its province, the target picker leaves out province-level targets. */
    @Test
    public void targetPickerOfADistrictLeavesOutProvinceTargets() {
        openMain();
        openMenu("Target search");
        waitText("Revenue");
        main.findViewById(R.id.search_iv).performClick();
        waitText("District 1");
        main.findViewById(R.id.target_ll).performClick();
        // The picker fills in later, so the test waits for a district target before checking that
        // the province target Churn rate is absent.
        waitShown("the district target", () -> find(root(), "Top-up sales") != null);
        assertNull(find(root(), "Churn rate"));
    }
}
