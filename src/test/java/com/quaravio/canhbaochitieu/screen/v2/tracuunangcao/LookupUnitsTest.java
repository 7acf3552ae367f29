package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.TargetSelectView;
import com.quaravio.canhbaochitieu.screen.MainScreen;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LookupUnitsTest extends TargetsTestBase {

    /** Head office opens the unit picker of the lookup. */
    private void openUnitPicker() {
        main = MainScreen.open("admin", "Admin@123", 0);
        openMenu("Lookup");
        waitText("Chỉ tiêu kinh doanh");
        main.findViewById(R.id.img_add_don_vi).performClick();
    }

    /** Closes the unit picker with the units ticked, runs the lookup and waits for the result naming them. */
    private void lookUp(String shown) {
        main.findViewById(R.id.chon_don_vi_xong).performClick();
        waitText("Chỉ tiêu kinh doanh");
        main.findViewById(R.id.btn_filter_tra_cuu).performClick();
        waitText(shown);
    }

    /** Head office opens the unit picker of the lookup and picks Ba Dinh through the unit search. */
    private void pickBaDinh() {
        openUnitPicker();
        waitText("Ha Noi");
        ((EditText) main.findViewById(R.id_2.search_units_et)).setText("Ba Dinh");
        tap(waitText("Ba Dinh - HNIBD"));
    }

    /** Head office picks a district through the unit search; the lookup is computed for it. */
    @Test
    public void pickedUnitIsWhatTheLookupShows() {
        pickBaDinh();
        lookUp("Ha Noi, Ba Dinh - Từ ");
    }

    /** Head office ticks two provinces in the unit tree; the lookup answers for each of them, and so does its chart pinned to a group. */
    @Test
    public void lookupOverTwoProvincesAnswersEach() {
        openUnitPicker();
        tap("Ha Noi");
        tap("Da Nang");
        lookUp("Ha Noi, Da Nang, ");
        // the figures table has a column per province asked for
        waitText("Ha Noi % plan");
        waitText("Da Nang % plan");
        // pinned to a group of one's own, the chart is drawn there for both provinces
        rowAt(main.findViewById(R.id.list_result_rv), 0).findViewById(R.id.item_pin_dashboard).performClick();
        tap("My sales board");
        main.findViewById(R.id.add_dashboard_btn).performClick();
        waitShown("pinned", () -> main.getString(R.string.add_to_dashboard_success).equals(ShadowToast.getTextOfLatestToast()));
        main.findViewById(R.id.close_iv).performClick();
        openMenu("Dashboard");
        main.findViewById(R.id.dashboard_menu_img).performClick();
        tap("My sales board");
        RecyclerView cards = main.findViewById(R.id.dashboard_rv);
        waitShown("the pinned card", () -> cards.getAdapter().getItemCount() == 3);
        rowAt(cards, 2);
        waitText("Ha Noi, Da Nang, ");
    }

    /** With one district picked, the stations tab lists that district's stations; a picked station is what the lookup is for. */
    @Test
    public void stationsTabListsThePickedDistrictsStations() {
        pickBaDinh();
        tap(main.getString(R.string.station));
        tap(waitText("HNIBDS2"));
        assertFalse(texts(root()).contains("HNIHKS1"));
        lookUp("Ha Noi, Ba Dinh, HNIBDS2 - Từ ");
    }

    /** A province found through the unit search can still be opened in the unit tree. */
    @Test
    public void aUnitFoundBySearchStaysExpandableInTheTree() {
        openUnitPicker();
        waitText("Ha Noi");
        EditText search = main.findViewById(R.id_2.search_units_et);
        search.setText("Ha Noi");
        tap(waitText("Ha Noi - HNI"));
        search.setText("");
        View tree = main.findViewById(R.id_2.units_corp_rv);
        waitShown("the unit tree", () -> find(tree, "Ha Noi") != null);
        View row = find(tree, "Ha Noi");
        while (!(row instanceof TargetSelectView)) row = (View) row.getParent();
        assertEquals(View.VISIBLE, ((TargetSelectView) row).getExpandCollapseView().getVisibility());
    }
}
