package com.torrarex.chatlib.chatkit.commons;

import android.widget.ImageView;

/**
 * For handling loading remote image and displaying it in {@link ImageView}
 *
 */
public interface ImageLoader {

    /**
     * Implementations load the image at url into imageView.
     */
    void loadImage(ImageView imageView, String url);
}
