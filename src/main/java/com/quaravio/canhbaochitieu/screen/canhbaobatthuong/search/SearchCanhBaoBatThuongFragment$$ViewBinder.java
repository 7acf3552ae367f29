/*
 * Connects the search fragment's fields to views in its layout and routes four click targets to
 * the fragment's handler methods; unbind drops the field references.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.widget.CAutoCompleteLayout;

public class SearchCanhBaoBatThuongFragment$$ViewBinder<T extends SearchCanhBaoBatThuongFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, and castView checks the view's type, so a layout mismatch surfaces at bind time.
        view = finder.findRequiredView(source, R.id.container, "field 'containerSearch'");
        // Kept as a plain View because the fragment only uses it for focus and a focus listener.
        target.containerSearch = view;
        view = finder.findRequiredView(source, R.id.province_auto_text_layout, "field 'provinceEtSearch'");
        target.provinceEtSearch = (CAutoCompleteLayout) finder.castView(view, R.id.province_auto_text_layout, "field 'provinceEtSearch'");
        view = finder.findRequiredView(source, R.id.district_auto_text_layout, "field 'districtEt'");
        target.districtEt = (CAutoCompleteLayout) finder.castView(view, R.id.district_auto_text_layout, "field 'districtEt'");
        view = finder.findRequiredView(source, R.id.search_date_value_tv, "field 'mDateTv'");
        target.mDateTv = (TextView) finder.castView(view, R.id.search_date_value_tv, "field 'mDateTv'");
        view = finder.findRequiredView(source, R.id.search_history_rv, "field 'searchHistoryRv'");
        target.searchHistoryRv = (RecyclerView) finder.castView(view, R.id.search_history_rv, "field 'searchHistoryRv'");
        view = finder.findRequiredView(source, R.id.layoutFromDate, "method 'dateClicked'");
        // Debouncing listeners drop rapid repeat taps, so one double tap does not run a handler
        // such as onSearchClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dateClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.imv_back_search, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.search_ct, "method 'onSearchClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.clear_search_tv, "method 'clearSearchClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSearchClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five fields are nulled; the click listeners stay attached to their views.
        target.containerSearch = null;
        target.provinceEtSearch = null;
        target.districtEt = null;
        target.mDateTv = null;
        target.searchHistoryRv = null;
    }
}
