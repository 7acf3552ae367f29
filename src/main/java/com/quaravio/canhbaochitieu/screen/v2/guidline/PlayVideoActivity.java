/*
 * Plays one video full screen from the link in the launching Intent and keeps the playback
 * position across pause and recreation. onCreate wires up the media controller and the callback,
 * then waits until the layout has a width before setting the path, because the non-fullscreen
 * height is derived from that width. mSeekPosition is the shared position: onPause records it, the
 * saved state carries it, and each seek site reapplies it when it is above zero.
 */
package com.quaravio.canhbaochitieu.screen.v2.guidline;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class PlayVideoActivity extends AppCompatActivity
        implements UniversalVideoView.VideoViewCallback {

    /**
     * This is the Bundle key for mSeekPosition; onCreate and onRestoreInstanceState read it back.
     */
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    @Bind(R.id.videoView)
    UniversalVideoView videoView;
    @Bind(R.id.media_controller)
    UniversalMediaController mediaController;
    @Bind(R.id.video_layout)
    View mVideoLayout;
    /**
     * The height used outside fullscreen; it stays 0 until the posted layout runnable computes it.
     */
    private int cachedHeight;
    private boolean isFullScreen;
    private int mSeekPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);

        // This is null when the Intent carries no "link" extra.
        final String path = getIntent().getStringExtra("link");
        if (savedInstanceState != null) {
            mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
        }
        mediaController.setOnLoadingView(R.layout.loading_video);
        videoView.setMediaController(mediaController);
        videoView.setVideoViewCallback(this);
        setVideoAreaSize(path);

        videoView.setFullscreen(true);
        isFullScreen = true;
        // Zero means play from the beginning, so no seek is issued.
        if (mSeekPosition > 0) videoView.seekTo(mSeekPosition);

        videoView.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, which has read the same position; the seek after the path is set uses it.
        mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing video updates the position; if it was already paused, the earlier value
        // is kept for the next seek.
        if (videoView != null && videoView.isPlaying()) {
            mSeekPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null)
            videoView.stopPlayback();
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {
    }

    private void setVideoAreaSize(final String path) {
        // Posting defers this work until after layout, so getWidth returns the measured width
        // rather than 0.
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                // Example: a width of 1080 gives cachedHeight = 1080 * 405 / 720 = 607.5, which is
                // truncated to 607.
                int width = mVideoLayout.getWidth();
                // 16:9 height kept for leaving fullscreen
                cachedHeight = (int) (width * 405f / 720f);
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                videoView.setVideoPath(path);
                // Setting the path drops any earlier seek, so the saved position is applied again.
                if (mSeekPosition > 0) videoView.seekTo(mSeekPosition);
                videoView.requestFocus();
            }
        });
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.isFullScreen = isFullscreen;
        if (mSeekPosition > 0) videoView.seekTo(mSeekPosition);

        if (isFullScreen) {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = this.cachedHeight;
            mVideoLayout.setLayoutParams(layoutParams);
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity goes through the context returned by
        // LanguageUtils.onAttach.
        super.attachBaseContext(LanguageUtils.onAttach(newBase));
    }
}
