/*
 * Connects FeedbackFragment's annotated fields and click methods to the views of its layout
 * through ButterKnife. bind finds each required id, casts it into the matching field, and attaches
 * DebouncingOnClickListener instances. These call closeFeedback from the close icon and
 * sendFeedback from the send view. unbind clears the six fields but leaves the click listeners on
 * the views.
 */
package com.quaravio.canhbaochitieu.screen.v2.feedback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class FeedbackFragment$$ViewBinder<T extends FeedbackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_et, "field 'mTitleEt'");
    target.mTitleEt = finder.castView(view, R.id.title_et, "field 'mTitleEt'");
    view = finder.findRequiredView(source, R.id.content_feedback_et, "field 'mContentFeedbackEt'");
    target.mContentFeedbackEt = finder.castView(view, R.id.content_feedback_et, "field 'mContentFeedbackEt'");
    view = finder.findRequiredView(source, R.id.images_feedback_rv, "field 'mImagesFeedbackRv'");
    target.mImagesFeedbackRv = finder.castView(view, R.id.images_feedback_rv, "field 'mImagesFeedbackRv'");
    // parent_view goes into a plain View field, so it needs no cast.
    view = finder.findRequiredView(source, R.id.parent_view, "field 'parentView'");
    target.parentView = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'navigation'");
    target.navigation = finder.castView(view, R.id.toolbar, "field 'navigation'");
    // The close icon fills a field and also gets a click handler, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.close_iv, "field 'mImgClose' and method 'closeFeedback'");
    target.mImgClose = finder.castView(view, R.id.close_iv, "field 'mImgClose'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls closeFeedback only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.closeFeedback();
        }
      });
    // feedback_tv has no field, only a click handler, but the lookup still fails if the layout
    // lacks the id.
    view = finder.findRequiredView(source, R.id.feedback_tv, "method 'sendFeedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.sendFeedback();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here, because the views keep their listeners until they are
    // discarded.
    target.mTitleEt = null;
    target.mContentFeedbackEt = null;
    target.mImagesFeedbackRv = null;
    target.parentView = null;
    target.navigation = null;
    target.mImgClose = null;
  }
}
