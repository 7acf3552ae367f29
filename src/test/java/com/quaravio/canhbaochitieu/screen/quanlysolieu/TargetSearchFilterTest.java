package com.quaravio.canhbaochitieu.screen.quanlysolieu;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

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
}
