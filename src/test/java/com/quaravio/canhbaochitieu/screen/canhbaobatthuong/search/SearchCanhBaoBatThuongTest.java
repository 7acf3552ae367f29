package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.search;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.MainScreen;
import com.quaravio.canhbaochitieu.screen.canhbaobatthuong.group.CBBTGroupFragment;
import com.quaravio.canhbaochitieu.widget.CAutoCompleteLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static com.quaravio.canhbaochitieu.screen.canhbaobatthuong.CBBTGroupTest.openGroups;
import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;
import static org.junit.Assert.assertTrue;

public class SearchCanhBaoBatThuongTest extends MainScreen {

    /** Searching the groups by a district of a province and an earlier day counts that district on that day. */
    @Test
    public void searchByDistrictAndDayCountsThem() {
        MainActivity main = open("admin", "Admin@123", 0);
        View groups = openGroups(main);
        row(groups, "Usage warnings");
        groups.findViewById(R.id.img_cbbt_search).performClick();
        waitUntil(() -> find(main, SearchCanhBaoBatThuongFragment.class) != null && find(main, SearchCanhBaoBatThuongFragment.class).getView() != null);
        View form = find(main, SearchCanhBaoBatThuongFragment.class).getView();
        AutoCompleteTextView province = ((CAutoCompleteLayout) form.findViewById(R.id.province_auto_text_layout)).getAreaAutoTv();
        waitUntil(() -> province.getAdapter() != null && province.getAdapter().getCount() > 1);
        // the user types the name and taps it in the drop-down
        province.setText("Ha Noi");
        waitUntil(() -> province.getAdapter().getCount() == 1);
        province.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // the province's districts are offered: part of a name finds it
        AutoCompleteTextView district = ((CAutoCompleteLayout) form.findViewById(R.id.district_auto_text_layout)).getAreaAutoTv();
        waitUntil(() -> district.getAdapter().getCount() == 3);
        district.setText("Cau");
        waitUntil(() -> district.getAdapter().getCount() == 1);
        district.setText("Cau Giay"); // a tap on the suggestion writes its name, then picks it
        waitUntil(() -> district.getAdapter().getCount() == 1);
        district.getOnItemClickListener().onItemClick(null, null, 0, 0);
        form.findViewById(R.id.layoutFromDate).performClick();
        LocalDate day = LocalDate.now().minusDays(3);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tick(100); // lets the form take clicks again (a click blocks them until the next frame)
        form.findViewById(R.id.search_ct).performClick();
        waitUntil(() -> find(main, CBBTGroupFragment.class).getView() != null && find(main, CBBTGroupFragment.class).getView().isShown());
        String usage = texts(row(find(main, CBBTGroupFragment.class).getView(), "in Cau Giay"));
        assertTrue(usage, usage.contains("Usage warnings") && usage.contains(" on " + day.format(DateTimeFormatter.ofPattern("dd/MM"))));
    }
}
