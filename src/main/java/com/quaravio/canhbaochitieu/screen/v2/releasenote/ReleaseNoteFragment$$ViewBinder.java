/*
 * Finds the fragment's recycler view and toolbar by id and stores them on its fields. It also
 * wires the back image to the fragment's back method through a debouncing listener, which guards
 * against rapid repeated taps. unbind clears only the two fields and leaves the back listener on
 * its view.
 */
package com.quaravio.canhbaochitieu.screen.v2.releasenote;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class ReleaseNoteFragment$$ViewBinder<T extends ReleaseNoteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.release_note_rv, "field 'mReleaseNoteRv'");
    target.mReleaseNoteRv = (RecyclerView) finder.castView(view, R.id.release_note_rv, "field 'mReleaseNoteRv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (RelativeLayout) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The back image is looked up only to attach the listener, so it is not stored on any field.
    view = finder.findRequiredView(source, R.id.img_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mReleaseNoteRv = null;
    target.toolbar = null;
  }
}
