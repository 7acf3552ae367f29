/*
 * Pager adapter for the date and time tabs; addFragment here only swaps the argument order and
 * forwards to the inherited addFragment(fragment, title).
 */
package com.quaravio.canhbaochitieu.screen.v2.trackingkpi.datimepicker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

/**
 * The date and time tabs of DateTimePickerDialog.
 */
public class DateTimePickerAdapter extends ViewPagerAdapter {

    public DateTimePickerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(String title, Fragment fragment) {
        addFragment(fragment, title);
    }
}
