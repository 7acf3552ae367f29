// Stand-in for UniversalMediaController (com.linsea:universalvideoview): the player's overlay with a loading view, play/pause, a seek bar and the time, built in code.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Laid over the video. Tapping it shows or hides the control bar; the bar's time and seek bar
 * follow the player every half second while it plays.
 */
public class UniversalMediaController extends FrameLayout {

    private static final int PROGRESS_INTERVAL_MS = 500;
    private static final int SEEK_MAX = 1000;

    private UniversalVideoView player;
    private View loadingView;
    private final TextView errorView;
    private final LinearLayout controlBar;
    private final ImageButton playPauseButton;
    private final SeekBar seekBar;
    private final TextView timeView;
    private boolean tracking;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (player != null && player.isPlaying()) {
                postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(8);

        errorView = new TextView(context);
        errorView.setTextColor(Color.WHITE);
        errorView.setGravity(Gravity.CENTER);
        errorView.setText("Cannot play this video");
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        controlBar = new LinearLayout(context);
        controlBar.setOrientation(LinearLayout.HORIZONTAL);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        controlBar.setBackgroundColor(0x99000000);
        controlBar.setPadding(padding, padding, padding, padding);

        playPauseButton = new ImageButton(context);
        playPauseButton.setBackgroundColor(Color.TRANSPARENT);
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
            }
        });
        controlBar.addView(playPauseButton);

        seekBar = new SeekBar(context);
        seekBar.setMax(SEEK_MAX);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null && player.getDuration() > 0) {
                    int position = (int) ((long) player.getDuration() * progress / SEEK_MAX);
                    player.seekTo(position);
                    timeView.setText(format(position) + " / " + format(player.getDuration()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
            }
        });
        controlBar.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        timeView.setText(format(0) + " / " + format(0));
        controlBar.addView(timeView);

        // The library's controller also has a fullscreen button and a title; this bar has only
        // play/pause, the seek bar and the time.
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar changes only when the overlay is tapped, whereas the library's
                // controller hides its bar on its own after a few seconds.
                controlBar.setVisibility(controlBar.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    /**
     * Inflates the layout shown while the video loads or buffers.
     */
    public void setOnLoadingView(int layoutId) {
        boolean visible = loadingView != null && loadingView.getVisibility() == VISIBLE;
        if (loadingView != null) {
            removeView(loadingView);
        }
        loadingView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        loadingView.setVisibility(visible ? VISIBLE : GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    void setMediaPlayer(UniversalVideoView player) {
        this.player = player;
        updateState();
    }

    void showLoading() {
        errorView.setVisibility(GONE);
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    void showError() {
        hideLoading();
        errorView.setVisibility(VISIBLE);
    }

    void updateState() {
        boolean playing = player != null && player.isPlaying();
        playPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        removeCallbacks(progressUpdater);
        progressUpdater.run();
    }

    private void updateProgress() {
        if (player == null || tracking) {
            return;
        }
        int duration = Math.max(0, player.getDuration());
        int position = Math.max(0, player.getCurrentPosition());
        seekBar.setProgress(duration > 0 ? (int) ((long) position * SEEK_MAX / duration) : 0);
        timeView.setText(format(position) + " / " + format(duration));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressUpdater);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static String format(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
