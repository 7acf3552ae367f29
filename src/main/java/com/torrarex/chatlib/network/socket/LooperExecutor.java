/*
 * The thread and the handler are guarded by one lock. requestStart and requestStop return at once
 * when there is nothing to do. execute runs a task inline when it is called on the executor's own
 * looper and posts it otherwise.
 */
package com.torrarex.chatlib.network.socket;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Runs tasks one by one on its own looper thread, started by requestStart and ended by
 * requestStop. Tasks given while it is not running are dropped with a log line.
 */
public class LooperExecutor implements Executor {

    private static final String TAG = "LooperExecutor";

    private final Object lock = new Object();
    private HandlerThread thread;
    private Handler handler;

    public void requestStart() {
        synchronized (lock) {
            if (thread != null) {
                return;
            }
            thread = new HandlerThread(TAG);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public void requestStop() {
        synchronized (lock) {
            if (thread == null) {
                return;
            }
            // quitSafely lets messages that are already due run before the looper ends; clearing
            // handler makes execute drop new tasks from now on.
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }

    public boolean checkOnLooperThread() {
        synchronized (lock) {
            return thread != null && Looper.myLooper() == thread.getLooper();
        }
    }

    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            if (handler == null) {
                Log.w(TAG, "Running looper executor without calling requestStart()");
                return;
            }
            // On the looper itself the command runs at once, ahead of queued tasks, and while the
            // lock is held, so another thread's execute or requestStop waits until it finishes.
            if (Looper.myLooper() == handler.getLooper()) {
                command.run();
            } else {
                handler.post(command);
            }
        }
    }
}
