// Stand-in for MultiThreadDownload's CallBack (com.aspsine:multithreaddownload): download events, delivered on the main thread.
package com.aspsine.multithreaddownload;

public interface CallBack {

    void onStarted();

    void onConnecting();

    /**
     * @param total          length in bytes of the whole file, -1 when the server does not say
     * @param isRangeSupport whether the server answers byte ranges, so the download can resume
     */
    void onConnected(long total, boolean isRangeSupport);

    /**
     * @param progress percent of total, 0 to 100
     */
    void onProgress(long finished, long total, int progress);

    void onCompleted();

    void onDownloadPaused();

    void onDownloadCanceled();

    void onFailed(DownloadException e);
}
