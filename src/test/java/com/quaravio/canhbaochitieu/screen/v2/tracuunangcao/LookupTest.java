package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;


public class LookupTest extends TargetsTestBase {

    @Test
    public void job63_open() {
        openMain();
        openMenu("Lookup");
        waitText("Chỉ tiêu kinh doanh");
        // the default targets of the metadata, by name
        waitShown("Revenue", () -> find(root(), "Revenue") != null && find(root(), "New subscribers") != null);
        // the cycle, a space, then the date
        org.junit.Assert.assertTrue(((android.widget.TextView) main.findViewById(com.quaravio.canhbaochitieu.R.id.time_cycle_tv)).getText().toString().matches("Ngày \\d\\d/\\d\\d/\\d{4}"));
    }
}
