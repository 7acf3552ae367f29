package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RankingFilterTest extends TargetsTestBase {

    @Test
    public void filterShowsTheRankingsTargetDateAndUnit() {
        openMain();
        openMenu("Ranking");
        waitText("Best: Ben Nghe");
        main.findViewById(R.id.item_chitiet_chitieu_search).performClick();
        waitText("Ho Chi Minh City - District 1");
        waitText(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        // the ranking's limit date is the earliest day the picker offers: days before yesterday can be picked
        main.findViewById(R.id.layoutDate).performClick();
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertTrue(picker.getMinDate() < picker.getMaxDate() - 7 * 86_400_000L);
        ShadowDialog.getLatestDialog().dismiss();
        waitText("Ho Chi Minh City - District 1");
        // a district user is offered the targets ranked at staff level, not "Active subscribers" (ranked by province)
        main.findViewById(R.id.target_ll).performClick();
        waitShown("the target picker", () -> find(root(), "New subscribers") != null);
        assertFalse(texts(root()).contains("Active subscribers"));
    }
}
