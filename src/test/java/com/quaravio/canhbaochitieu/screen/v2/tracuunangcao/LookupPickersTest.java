package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

public class LookupPickersTest extends TargetsTestBase {

    @Test
    public void job64_pickTargetsShowsTheTargetTrees() {
        openLookup();
        main.findViewById(R.id.img_add_chi_tieu).performClick();
        waitText("Chỉ tiêu kênh");
        waitText("New subscribers");
    }

    @Test
    public void job65_pickCycleShowsTheMetadataCycles() {
        openLookup();
        main.findViewById(R.id.chon_chu_ky_rl).performClick();
        waitText("Quý");
        waitText("Năm");
    }

    @Test
    public void job67_lookupResultShowsTheComputedCharts() {
        openLookup();
        main.findViewById(R.id.btn_filter_tra_cuu).performClick();
        // a chart of the result list (the dashboard behind names the target too)
        waitShown("New subscribers", () -> find(main.findViewById(R.id.list_result_rv), "New subscribers") != null);
    }
}
