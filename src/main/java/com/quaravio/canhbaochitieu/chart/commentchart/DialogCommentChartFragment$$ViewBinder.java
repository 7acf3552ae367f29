/*
 * Connects DialogCommentChartFragment to the views of its layout and routes their clicks to its
 * handler methods. bind looks up each view by id, casts it to the field's type and stores it on
 * the target, then attaches a debounced click listener where the field has a handler. unbind
 * clears the same twelve fields again, so bind must run before any field is read and unbind only
 * after the views are no longer used.
 */
package com.quaravio.canhbaochitieu.chart.commentchart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class DialogCommentChartFragment$$ViewBinder<T extends DialogCommentChartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that quotes the description string when the id is missing
   * from source, so every listed id must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The close icon both fills imvClose and forwards clicks to closePop.
    view = finder.findRequiredView(source, R.id.img_close_dialog, "field 'imvClose' and method 'closePop'");
    target.imvClose = finder.castView(view, R.id.img_close_dialog, "field 'imvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closePop();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_comment, "field 'rcvComment'");
    target.rcvComment = finder.castView(view, R.id.recycler_comment, "field 'rcvComment'");
    view = finder.findRequiredView(source, R.id.edit_comment, "field 'edComment'");
    target.edComment = finder.castView(view, R.id.edit_comment, "field 'edComment'");
    // Clicks on the send icon go to send, which checks the text before posting.
    view = finder.findRequiredView(source, R.id.imv_send, "field 'imvSend' and method 'send'");
    target.imvSend = finder.castView(view, R.id.imv_send, "field 'imvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.send();
      }
    });
    // The target chooser label opens the chooser list via onChooseTarget.
    view = finder.findRequiredView(source, R.id.tvChooseTarget, "field 'tvChooseTarget' and method 'onChooseTarget'");
    target.tvChooseTarget = finder.castView(view, R.id.tvChooseTarget, "field 'tvChooseTarget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChooseTarget();
      }
    });
    view = finder.findRequiredView(source, R.id.tagName, "field 'tagName'");
    target.tagName = finder.castView(view, R.id.tagName, "field 'tagName'");
    view = finder.findRequiredView(source, R.id.titleScreenComment, "field 'titleComment'");
    target.titleComment = finder.castView(view, R.id.titleScreenComment, "field 'titleComment'");
    view = finder.findRequiredView(source, R.id.target_Rv, "field 'target_Rv'");
    target.target_Rv = finder.castView(view, R.id.target_Rv, "field 'target_Rv'");
    view = finder.findRequiredView(source, R.id.tvNoData, "field 'tvNodate'");
    target.tvNodate = finder.castView(view, R.id.tvNoData, "field 'tvNodate'");
    // The field is a plain View, so the found view is stored without a cast; clicks end the
    // chooser through setTopAreaClick.
    view = finder.findRequiredView(source, R.id.top_area_click, "field 'topAreaClick' and method 'setTopAreaClick'");
    target.topAreaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setTopAreaClick();
      }
    });
    // The lower overlay mirrors the upper one and also ends up in touchOutsideListEvent.
    view = finder.findRequiredView(source, R.id.bottom_area_click, "field 'bottomAreaClick' and method 'setBottomAreaClick'");
    target.bottomAreaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBottomAreaClick();
      }
    });
    // The cancel label hands its clicks to cancelAction on the presenter.
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'cancelAction'");
    target.cancelBtn = finder.castView(view, R.id.cancelBtn, "field 'cancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelAction();
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.imvClose = null;
    target.rcvComment = null;
    target.edComment = null;
    target.imvSend = null;
    target.tvChooseTarget = null;
    target.tagName = null;
    target.titleComment = null;
    target.target_Rv = null;
    target.tvNodate = null;
    target.topAreaClick = null;
    target.bottomAreaClick = null;
    target.cancelBtn = null;
  }
}
