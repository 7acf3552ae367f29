/*
 * Connects InstantFeatureFragment's three view fields to the views with ids img_content,
 * txt_content and progress_bar inside the given source, and clears them again on unbind. Each
 * lookup is required, so bind fails, naming the quoted field, if a view is missing.
 */
package com.quaravio.canhbaochitieu.screen.v2.splash.instant;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class InstantFeatureFragment$$ViewBinder<T extends InstantFeatureFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_content, "field 'imgContent'");
    // castView casts the found view to the field's declared type, which is ImageView here.
    target.imgContent = finder.castView(view, R.id.img_content, "field 'imgContent'");
    view = finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.txt_content, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.imgContent = null;
    target.txtContent = null;
    target.progressBar = null;
  }
}
