/*
 * Logs in as admin, opens the "Network health" group, taps the tree-map card and checks the
 * detail. It then taps a cell and checks that the target detail opens for that district.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.treemapdetail;

import android.view.View;
import android.view.ViewGroup;

import com.quaravio.canhbaochitieu.screen.MainScreen;
import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailFragment;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class TreeMapDetailTest extends ChartDetailTestBase {

    /** The "Traffic share" card opens the tree-map detail; a district's cell opens the target detail of that district. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard(MainScreen.open("admin", "Admin@123", 1), "Network health");
        TreeMapDetailFragment detail = tapCard(ServiceType.TREE_MAP, TreeMapDetailFragment.class);
        assertTrue(detail.mTreeMapView.getChildCount() > 0);
        org.junit.Assert.assertEquals(detail.getString(com.quaravio.canhbaochitieu.R.string.chi_tiet_do_thi), detail.mToolbarTitleTv.getText().toString());
        // The tap lands one pixel in from the corner of the first cell inside the map's first
        // child, so it hits that cell whatever the cell's size.
        tap(((ViewGroup) detail.mTreeMapView.getChildAt(0)).getChildAt(0), 1, 1);
        View target = waitForScreen(TargetDetailFragment.class).getView();
        // The target detail must caption the district with yesterday's day and month in dd/MM
        // form.
        waitFor(() -> TargetsTestBase.texts(target).contains("Ba Dinh - " + java.time.LocalDate.now().minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM"))));
    }
}
