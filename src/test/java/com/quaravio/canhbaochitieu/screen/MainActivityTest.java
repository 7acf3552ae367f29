package com.quaravio.canhbaochitieu.screen;

import com.quaravio.canhbaochitieu.StandInTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends StandInTestBase {

    @Test
    public void tabsFromMetadata() {
        MainActivity main = MainScreen.open("staff.hcm", "Staff@123");
        assertEquals(6, main.mBottomNavigation.getItemsCount());
    }
}
