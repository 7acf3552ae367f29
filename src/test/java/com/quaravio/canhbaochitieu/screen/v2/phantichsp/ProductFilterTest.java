/*
 * Opens product analysis, waits for a district row so that data has loaded, then taps the search
 * icon and expects the filter to show the analysis's product.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

public class ProductFilterTest extends TargetsTestBase {

    @Test
    public void filterShowsTheProductOfTheAnalysis() {
        openMain();
        openMenu("Product analysis");
        waitText("Ben Nghe");
        main.findViewById(R.id.search_iv).performClick();
        waitText("Prepaid basic");
    }
}
