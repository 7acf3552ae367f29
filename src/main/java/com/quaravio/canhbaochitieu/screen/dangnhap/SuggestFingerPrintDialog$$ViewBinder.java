/*
 * Connects SuggestFingerPrintDialog to its layout views and button clicks. bind looks up each
 * required view by id, casts it into the dialog's matching field, and hooks both buttons to the
 * dialog's click methods. unbind drops the three field references again.
 */
package com.quaravio.canhbaochitieu.screen.dangnhap;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class SuggestFingerPrintDialog$$ViewBinder<T extends SuggestFingerPrintDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout has no view with this
        // id. Because of that, a renamed id shows up at bind time rather than later as a null
        // field.
        view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
        view = finder.findRequiredView(source, R.id.btnUseFinger, "field 'btnUseFinger' and method 'onClickBtnUseFinger'");
        target.btnUseFinger = finder.castView(view, R.id.btnUseFinger, "field 'btnUseFinger'");
        // The debouncing listener ignores a second tap that comes before the first has been
        // handled. One quick double tap therefore calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnUseFinger();
            }
        });
        view = finder.findRequiredView(source, R.id.btnSkip, "field 'btnSkip' and method 'onClickBtnSkip'");
        target.btnSkip = finder.castView(view, R.id.btnSkip, "field 'btnSkip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnSkip();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After unbind, the dialog's methods that touch these fields, such as enableButton, would
        // throw a NullPointerException.
        target.layoutContent = null;
        target.btnUseFinger = null;
        target.btnSkip = null;
    }
}
