/*
 * Opens the Lookup menu and checks the screen before any lookup: the metadata's default targets,
 * and a cycle label followed by a dd/MM/yyyy date. It also checks that choosing the channel target
 * type shows the channel row set to the default channel.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;


public class LookupTest extends TargetsTestBase {

    @Test
    public void showsTheDefaultTargetsAndCycle() {
        openMain();
        openMenu("Lookup");
        waitText("Chỉ tiêu kinh doanh");
        // the default targets of the metadata, by name
        waitShown("Revenue", () -> find(root(), "Revenue") != null && find(root(), "New subscribers") != null);
        // the cycle, a space, then the date
        org.junit.Assert.assertTrue(((android.widget.TextView) main.findViewById(com.quaravio.canhbaochitieu.R.id.time_cycle_tv)).getText().toString().matches("Ngày \\d\\d/\\d\\d/\\d{4}"));
    }

    /** Choosing the channel targets shows the channel row, set to the default channel. */
    @Test
    public void channelTargetsShowTheChannelPicker() {
        openMain();
        openMenu("Lookup");
        waitText("Chỉ tiêu kinh doanh");
        android.widget.Spinner types = main.findViewById(com.quaravio.canhbaochitieu.R.id.spiner_loai_chi_tieu);
        // The loop keeps the last adapter position whose drop-down row shows that text.
        int channel = -1;
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (texts(types.getAdapter().getDropDownView(i, null, new android.widget.ListView(main))).contains("Kênh")) channel = i;
        }
        // The choice is made by clicking a drop-down view built by the adapter, without opening
        // the spinner popup.
        types.getAdapter().getDropDownView(channel, null, new android.widget.ListView(main)).performClick();
        android.view.View row = main.findViewById(com.quaravio.canhbaochitieu.R.id.layout_chi_tieu_kenh);
        // The channel row becomes visible only after the type change has been handled, hence the
        // wait.
        waitShown("the channel row", () -> row.getVisibility() == android.view.View.VISIBLE);
        org.junit.Assert.assertTrue(texts(row).contains("Retail stores"));
    }
}
