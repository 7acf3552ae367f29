/*
 * Runs a caller-supplied callback over and over on one background thread, first 15 seconds after
 * registerJob and then every 15 seconds. registerJob creates the single-thread executor on first
 * use and schedules the task. shutdown cancels the task, interrupting a run in progress, but
 * leaves the executor open so a later registerJob reuses it.
 */
package com.quaravio.canhbaochitieu.cronjob;

import com.quaravio.base.log.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ScheduledJob {
    private ScheduledExecutorService mScheduledExecutorService;
    private ScheduledFuture<?> mScheduledFuture;
    private static final int PERIOD = 15;

    public interface ScheduledCallback {
        void doScheduledJob();
    }

    public void registerJob(final ScheduledCallback callback) {
        if (mScheduledExecutorService == null) {
            mScheduledExecutorService = Executors.newScheduledThreadPool(1);
        }
        // Each call schedules another task and replaces the stored future, so shutdown acts only
        // on the most recently registered one.
        mScheduledFuture = mScheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Logger.d("Execute scheduled job");
                // With a null callback the task still fires and logs every period.
                if (callback != null) {
                    callback.doScheduledJob();
                }
            }
        }, PERIOD, PERIOD, TimeUnit.SECONDS);
    }

    public void shutdown() {
        if (mScheduledFuture != null && !mScheduledFuture.isCancelled()) {
            mScheduledFuture.cancel(true);
        }
    }
}
