package com.quaravio.canhbaochitieu.screen.v2.dashboard.detailinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardFragment;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardTestBase;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** "Detail" in an info block's menu opens the block's detail. */
public class InfoDetailTest extends DashboardTestBase {

    @Test
    public void detailShowsTheBlocksFigures() {
        DashboardFragment dashboard = openDashboard("staff.hcm", "Staff@123");
        View card = rowWith(rv(dashboard, R.id.dashboard_rv), "Revenue against plan");
        List<String> onCard = shown(card);
        card.findViewById(R.id.item_info_more_menu_tv).performClick();
        dialog().findViewById(R.id.popover_dashboard_info_chi_tiet_tv).performClick();

        InfoDetailFragment detail = top(InfoDetailFragment.class);
        String value = ((TextView) detail.getView().findViewById(R.id.value_tv)).getText().toString();
        assertEquals("Revenue against plan", ((TextView) detail.getView().findViewById(R.id.target_name_tv)).getText().toString());
        // the month's revenue of District 1 as the stand-in summed it, the same figure the card shows
        assertTrue(value + " " + onCard, value.length() > 0 && onCard.contains(value));
        // a monthly block: the change against the previous month and the last day against its plan
        RecyclerView sub = detail.getView().findViewById(R.id.sub_block_rv);
        assertEquals(2, sub.getAdapter().getItemCount());
    }
}
