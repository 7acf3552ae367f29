/*
 * Opens the filter of the Business targets figures and expects its title and, as the date it
 * shows, the day before the current date in dd/MM/yyyy form.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class TargetFiguresFilterTest extends TargetsTestBase {

    @Test
    public void filterOfAGroupsFiguresShowsItsDate() {
        openMain();
        openMenu("Target figures");
        tap("Business targets");
        waitText("Revenue");
        main.findViewById(R.id.search_iv).performClick();
        waitText("Tìm kiếm");
        waitText(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
    }
}
