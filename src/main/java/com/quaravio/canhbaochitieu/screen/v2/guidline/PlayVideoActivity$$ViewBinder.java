/*
 * Attaches PlayVideoActivity to its views. bind finds the video view, its media controller and the
 * surrounding layout by id and stores them, and unbind clears all three. The layout is kept as a
 * plain View, so no cast is applied to it. A missing id makes bind fail and names the field.
 */
package com.quaravio.canhbaochitieu.screen.v2.guidline;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class PlayVideoActivity$$ViewBinder<T extends PlayVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = (UniversalVideoView) finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.media_controller, "field 'mediaController'");
    target.mediaController = (UniversalMediaController) finder.castView(view, R.id.media_controller,
        "field 'mediaController'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
    target.mVideoLayout = view;
  }

  @Override public void unbind(T target) {
    target.videoView = null;
    target.mediaController = null;
    target.mVideoLayout = null;
  }
}
