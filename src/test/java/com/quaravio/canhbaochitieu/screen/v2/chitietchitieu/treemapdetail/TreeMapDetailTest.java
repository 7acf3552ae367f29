package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.treemapdetail;

import com.quaravio.canhbaochitieu.screen.v2.chartdetail.ChartDetailTestBase;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TreeMapDetailTest extends ChartDetailTestBase {

    /** Job 44: the "Traffic share" card opens the tree-map detail with its table of units. */
    @Test
    public void cardOpensItsDetail() {
        openDashboard("Network health");
        TreeMapDetailFragment detail = tapCard(ServiceType.TREE_MAP, TreeMapDetailFragment.class);
        assertTrue(detail.mTreeMapView.getChildCount() > 0);
    }
}
