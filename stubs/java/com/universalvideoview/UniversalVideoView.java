// Stand-in for UniversalVideoView (com.linsea:universalvideoview): the platform VideoView driven by a UniversalMediaController, with a fullscreen switch.
package com.universalvideoview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.VideoView;

/**
 * Playback is the platform VideoView's (MediaPlayer underneath). The controller set with
 * setMediaController shows the loading view until the video is prepared and while it buffers, and
 * offers play/pause, seek and the elapsed time.
 */
public class UniversalVideoView extends VideoView {

    /**
     * Player events for the hosting screen.
     */
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        /**
         * This stub never calls onPause, onStart, onBufferingStart or onBufferingEnd; only
         * onScaleChange is reached, from setFullscreen. The library also reports start, pause and
         * buffering through these methods.
         */
        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private UniversalMediaController mediaController;
    private VideoViewCallback callback;
    private boolean fullscreen;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mediaController != null) {
                    mediaController.hideLoading();
                    mediaController.updateState();
                }
            }
        });
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mediaController != null) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        mediaController.showLoading();
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END
                            || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        mediaController.hideLoading();
                    }
                }
                return false;
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mediaController != null) {
                    mediaController.updateState();
                }
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // the controller shows the error instead of the platform's alert dialog
                if (mediaController != null) {
                    mediaController.showError();
                }
                return true;
            }
        });
    }

    /**
     * Binds the controller to this player. It starts in the loading state.
     */
    public void setMediaController(UniversalMediaController controller) {
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.showLoading();
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        super.start();
        if (mediaController != null) {
            mediaController.updateState();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mediaController != null) {
            mediaController.updateState();
        }
    }

    /**
     * Fullscreen hides the status bar and stretches the video's container over the screen;
     * leaving it restores the status bar.
     */
    public void setFullscreen(boolean fullscreen) {
        // Unlike the library, this stub does not change the requested screen orientation when
        // fullscreen is entered or left.
        this.fullscreen = fullscreen;
        Activity activity = findActivity(getContext());
        if (activity != null) {
            if (fullscreen) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        if (fullscreen && getParent() instanceof View) {
            View container = (View) getParent();
            ViewGroup.LayoutParams params = container.getLayoutParams();
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                container.setLayoutParams(params);
            }
        }
        if (mediaController != null) {
            mediaController.updateState();
        }
        if (callback != null) {
            callback.onScaleChange(fullscreen);
        }
    }

    boolean isFullscreen() {
        return fullscreen;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
