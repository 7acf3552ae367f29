/*
 * A three-state download control. It inflates a layout with a tap-to-download view, a progress bar
 * and an open-file view, and setStatus shows exactly one of them for NOT_DOWNLOADED, DOWNLOADING
 * or DOWNLOADED. setProgress passes its value to the progress bar, which stays hidden unless the
 * status is DOWNLOADING. Until setStatus is first called, each view has the visibility its layout
 * gives it.
 */
package com.quaravio.canhbaochitieu.commons;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quaravio.canhbaochitieu.R;

public class ProgressDownloadButton extends FrameLayout {

    /**
     * Status codes accepted by setStatus.
     */
    public static final int NOT_DOWNLOADED = 0;
    public static final int DOWNLOADING = 1;
    public static final int DOWNLOADED = 2;

    ProgressBar mDownloadProgress;
    View mClickToDownload;
    View mOpenFile;

    public ProgressDownloadButton(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ProgressDownloadButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProgressDownloadButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context ctx, @Nullable AttributeSet attrs) {
        TypedArray typedArray = ctx.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ProgressDownloadButton,
                0, 0);

        typedArray.recycle();

        // Inflation must run before the lookups below, or all three fields would be null.
        inflate(getContext(), R.layout.progress_download_btn, this);
        mDownloadProgress = (ProgressBar) findViewById(R.id.progress_download_view);
        mClickToDownload = findViewById(R.id.view_to_download);
        mOpenFile = findViewById(R.id.view_open);
        invalidate();
    }

    /**
     * The value is read against the progress bar's maximum, which is 100 unless the layout sets
     * another value.
     */
    public void setProgress(int progress) {
        mDownloadProgress.setProgress(progress);
        invalidate();
    }

    public void setStatus(int status) {

        switch (status) {
            case NOT_DOWNLOADED:
                mClickToDownload.setVisibility(VISIBLE);
                mDownloadProgress.setVisibility(GONE);
                mOpenFile.setVisibility(GONE);
                break;
            case DOWNLOADING:
                mClickToDownload.setVisibility(GONE);
                mDownloadProgress.setVisibility(VISIBLE);
                mOpenFile.setVisibility(GONE);
                break;
            case DOWNLOADED:
                mClickToDownload.setVisibility(GONE);
                mDownloadProgress.setVisibility(GONE);
                mOpenFile.setVisibility(VISIBLE);
                break;
            // Any other value, such as -1 or 3, shows the same state as NOT_DOWNLOADED.
            default:
                mClickToDownload.setVisibility(VISIBLE);
                mDownloadProgress.setVisibility(GONE);
                mOpenFile.setVisibility(GONE);
                break;
        }
        invalidate();
    }
}
