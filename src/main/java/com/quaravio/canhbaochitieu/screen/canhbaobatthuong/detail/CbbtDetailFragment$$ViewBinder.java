/*
 * ButterKnife binder that wires the fragment's annotated fields and click handlers to views found
 * in the given source. bind must run before the fragment uses any of these fields. Every lookup is
 * required, so a layout that lacks one of the ids makes bind throw instead of leaving a field
 * null. unbind clears the seven view fields but leaves the three click listeners on their views.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class CbbtDetailFragment$$ViewBinder<T extends CbbtDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error message when the view is missing.
    view = finder.findRequiredView(source, R.id.cbbt_detail_rv, "field 'mCbbtDetailRv'");
    target.mCbbtDetailRv = finder.castView(view, R.id.cbbt_detail_rv, "field 'mCbbtDetailRv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    // Fields typed as plain View are assigned without castView.
    view = finder.findRequiredView(source, R.id.view_to_anotate, "field 'mViewToAnotate'");
    target.mViewToAnotate = view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    target.mContentView = view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'mNoData'");
    target.mNoData = view;
    view = finder.findRequiredView(source, R.id.txt_group_title, "field 'txtGroupTitle'");
    target.txtGroupTitle = finder.castView(view, R.id.txt_group_title, "field 'txtGroupTitle'");
    view = finder.findRequiredView(source, R.id.txt_search_text, "field 'txtSearchText'");
    target.txtSearchText = finder.castView(view, R.id.txt_search_text, "field 'txtSearchText'");
    view = finder.findRequiredView(source, R.id.reload, "method 'refresh'");
    // DebouncingOnClickListener ignores clicks that arrive before the re-enable it posts after a
    // handled click has run, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refresh();
      }
    });
    view = finder.findRequiredView(source, R.id.ic_anotate, "method 'gotoAnotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoAnotate();
      }
    });
    view = finder.findRequiredView(source, R.id.cbbt_back_iv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCbbtDetailRv = null;
    target.mTitleTv = null;
    target.mViewToAnotate = null;
    target.mContentView = null;
    target.mNoData = null;
    target.txtGroupTitle = null;
    target.txtSearchText = null;
  }
}
