/*
 * Binds the two image views of a feedback row to a FeedbackVH through ButterKnife. bind finds each
 * id in the row view and casts it into the holder's field, and unbind clears both fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.feedback;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class FeedbackAdapter$FeedbackVH$$ViewBinder<T extends FeedbackAdapter.FeedbackVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the row layout lacks this id.
    view = finder.findRequiredView(source, R.id.image_preview, "field 'imagePreview'");
    target.imagePreview = finder.castView(view, R.id.image_preview, "field 'imagePreview'");
    view = finder.findRequiredView(source, R.id.delete_image_preview, "field 'deleteImagePreview'");
    target.deleteImagePreview = finder.castView(view, R.id.delete_image_preview, "field 'deleteImagePreview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the holder drop its references to the row's views.
    target.imagePreview = null;
    target.deleteImagePreview = null;
  }
}
