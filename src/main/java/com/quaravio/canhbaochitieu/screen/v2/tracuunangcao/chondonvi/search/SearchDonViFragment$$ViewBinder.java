/*
 * Binds the fragment's views and listeners from a layout source. bind looks up each required view
 * by id, casts it to the field's type and stores it on the target. It also attaches a text watcher
 * that forwards every text change to handleTextChange, and a debounced click listener that calls
 * clearChosenTargets. unbind nulls the same six fields, so the target keeps no view references
 * afterwards. bind must run before the fragment touches any of these fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class SearchDonViFragment$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chondonvi.search.SearchDonViFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView takes a description string for its error message, so a layout missing
        // any of these ids fails during bind instead of leaving a null field to fail later.
        view = finder.findRequiredView(source, R.id.chon_chi_tieu_rv, "field 'rcvSelectTarget'");
        target.rcvSelectTarget = finder.castView(view, R.id.chon_chi_tieu_rv, "field 'rcvSelectTarget'");
        view = finder.findRequiredView(source, R.id.chon_chi_tieu_search_et, "field 'edSearchTarget' and method 'handleTextChange'");
        target.edSearchTarget = finder.castView(view, R.id.chon_chi_tieu_search_et, "field 'edSearchTarget'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.handleTextChange(
                        finder.<Editable>castParam(s, "onTextChanged", 0, "handleTextChange", 0));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view = finder.findRequiredView(source, R.id.chon_chi_tieu_clear_tv, "field 'tvClear' and method 'clearChosenTargets'");
        target.tvClear = finder.castView(view, R.id.chon_chi_tieu_clear_tv, "field 'tvClear'");
        // DebouncingOnClickListener ignores a click that arrives right after a previous one, so a
        // quick double tap on the clear label calls clearChosenTargets once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clearChosenTargets();
            }
        });
        view = finder.findRequiredView(source, R.id.chon_chi_tieu_tat_ca_tsv, "field 'tvAllUnit'");
        target.tvAllUnit = finder.castView(view, R.id.chon_chi_tieu_tat_ca_tsv, "field 'tvAllUnit'");
        view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
        target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
        view = finder.findRequiredView(source, R.id.txt_not_pick_unit, "field 'txtCannotPickUnit'");
        target.txtCannotPickUnit = finder.castView(view, R.id.txt_not_pick_unit, "field 'txtCannotPickUnit'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the six fields assigned in bind. A field added to bind needs a matching
        // line here, or the target keeps holding that view.
        target.rcvSelectTarget = null;
        target.edSearchTarget = null;
        target.tvClear = null;
        target.tvAllUnit = null;
        target.imgScrollTop = null;
        target.txtCannotPickUnit = null;
    }
}
