package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import android.widget.EditText;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainScreen;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;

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
    public void job66_pickedUnitIsWhatTheLookupShows() {
        pickBaDinh();
        lookUp("Ha Noi, Ba Dinh - Từ ");
    }

    /** Head office ticks two provinces in the unit tree; the lookup answers for each of them. */
    @Test
    public void job67_lookupOverTwoProvincesAnswersEach() {
        openUnitPicker();
        tap("Ha Noi");
        tap("Da Nang");
        lookUp("Ha Noi, Da Nang, ");
        // the figures table has a column per province asked for
        waitText("Ha Noi % plan");
        waitText("Da Nang % plan");
    }

    /** With one district picked, the stations tab lists that district's stations; a picked station is what the lookup is for. */
    @Test
    public void job66_stationsTabListsThePickedDistrictsStations() {
        pickBaDinh();
        tap(main.getString(R.string.station));
        tap(waitText("HNIBDS2"));
        assertFalse(texts(root()).contains("HNIHKS1"));
        lookUp("Ha Noi, Ba Dinh, HNIBDS2 - Từ ");
    }
}
