/*
 * Receives the outcome of an asynchronous bitmap load: either the bitmap or the failure exception.
 */
package com.torrarex.chatlib.image;

import android.graphics.Bitmap;

public interface ImageLoaderCallback {
    void onCompleted(Bitmap bitmap);
    void onFailed(Exception e);
}
