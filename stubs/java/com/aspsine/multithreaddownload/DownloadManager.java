// Stand-in for MultiThreadDownload's DownloadManager (com.aspsine:multithreaddownload): downloads over HTTP with HttpURLConnection into the requested folder, resuming a partial file with a Range request.
package com.aspsine.multithreaddownload;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Each download runs on a worker thread and reports through its CallBack on the main thread:
 * onStarted, onConnecting, onConnected, onProgress (each time the percent changes), then
 * onCompleted or onFailed. Bytes go to "&lt;name&gt;.part" in the folder, which becomes
 * "&lt;name&gt;" once complete; a .part left by an interrupted download is continued with
 * "Range: bytes=&lt;length&gt;-" when the server answers ranges (206), otherwise started over.
 */
public class DownloadManager {

    private static final int TIMEOUT_MS = 30000;
    private static final int BUFFER_SIZE = 8192;
    private static final String PART_SUFFIX = ".part";

    private static DownloadManager sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> runningTags = new HashSet<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "multithreaddownload");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static synchronized DownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        return sInstance;
    }

    private DownloadManager() {
    }

    /**
     * Downloads request's URI into its folder under its name. With a body, the request is a POST
     * of the JSON body, otherwise a GET. A second call with the tag of a running download is
     * ignored.
     */
    public void download(final DownloadRequest request, final String tag, final JSONObject body, final CallBack callBack) {
        // This stub offers no pause or cancel, so onDownloadPaused and onDownloadCanceled are
        // never sent here; the library sends them when a download is paused or cancelled by its
        // tag.
        synchronized (runningTags) {
            if (!runningTags.add(tag)) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runDownload(request, body, callBack);
                } catch (DownloadException e) {
                    failed(callBack, e);
                } catch (Exception e) {
                    failed(callBack, new DownloadException(String.valueOf(e.getMessage()), e));
                } finally {
                    synchronized (runningTags) {
                        runningTags.remove(tag);
                    }
                }
            }
        });
    }

    /**
     * The stub fetches the whole file over one connection on one worker thread. The library
     * instead splits a download whose server answers byte ranges over several threads.
     */
    private void runDownload(DownloadRequest request, JSONObject body, final CallBack callBack) throws DownloadException, IOException {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onStarted();
            }
        });
        if (request.getUri() == null || request.getUri().isEmpty()) {
            throw new DownloadException("No URI to download");
        }
        File folder = request.getFolder();
        if (folder == null || (!folder.isDirectory() && !folder.mkdirs())) {
            throw new DownloadException("Cannot use folder " + folder);
        }
        String name = request.getName() != null ? request.getName().toString() : null;
        if (name == null || name.isEmpty()) {
            String path = new URL(request.getUri()).getPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        File target = new File(folder, name);
        File part = new File(folder, name + PART_SUFFIX);

        post(new Runnable() {
            @Override
            public void run() {
                callBack.onConnecting();
            }
        });

        long offset = part.isFile() ? part.length() : 0;
        HttpURLConnection connection = open(request.getUri(), body, offset);
        int code = connection.getResponseCode();
        if (code == 416 && offset > 0) {
            // the partial file does not fit the server's file any more: start over
            connection.disconnect();
            offset = 0;
            connection = open(request.getUri(), body, 0);
            code = connection.getResponseCode();
        }
        try {
            final boolean rangeSupport;
            final long total;
            if (code == HttpURLConnection.HTTP_PARTIAL && offset > 0) {
                rangeSupport = true;
                total = totalFromContentRange(connection.getHeaderField("Content-Range"), offset + connection.getContentLengthLong());
            } else if (code == HttpURLConnection.HTTP_OK) {
                rangeSupport = "bytes".equalsIgnoreCase(connection.getHeaderField("Accept-Ranges"));
                offset = 0;
                total = connection.getContentLengthLong();
            } else {
                throw new DownloadException("HTTP " + code + " " + connection.getResponseMessage());
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onConnected(total, rangeSupport);
                }
            });

            long finished = offset;
            int lastProgress = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part, offset > 0);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    finished += read;
                    int progress = total > 0 ? (int) (finished * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        progress(callBack, finished, total, progress);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (total > 0 && finished < total) {
                throw new DownloadException("Connection closed after " + finished + " of " + total + " bytes");
            }
            if (target.exists() && !target.delete()) {
                throw new DownloadException("Cannot replace " + target);
            }
            if (!part.renameTo(target)) {
                throw new DownloadException("Cannot move the download to " + target);
            }
            if (lastProgress != 100) {
                progress(callBack, finished, finished, 100);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.onCompleted();
                }
            });
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(String uri, JSONObject body, long offset) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        // byte offsets must refer to the file itself, not to a compressed stream
        connection.setRequestProperty("Accept-Encoding", "identity");
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        if (body != null) {
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
        }
        return connection;
    }

    /**
     * The total after the slash of "bytes 100-199/200", or fallback.
     */
    private static long totalFromContentRange(String contentRange, long fallback) {
        if (contentRange != null) {
            int slash = contentRange.lastIndexOf('/');
            if (slash >= 0) {
                try {
                    return Long.parseLong(contentRange.substring(slash + 1).trim());
                } catch (NumberFormatException e) {
                    // "*" or garbage: keep the fallback
                }
            }
        }
        return fallback;
    }

    private void progress(final CallBack callBack, final long finished, final long total, final int progress) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onProgress(finished, total, progress);
            }
        });
    }

    private void failed(final CallBack callBack, final DownloadException e) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed(e);
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
