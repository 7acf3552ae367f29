/*
 * Describes one image in the feedback list: its URL or path, an optional resized file, and whether
 * it has been edited. A null URL marks the add-image slot, and the shared OPEN_GALLERY instance
 * has one.
 */
package com.quaravio.canhbaochitieu.screen.v2.feedback;

import java.io.File;

public class FeedbackImage {
    /**
     * One static instance shared by every list that holds it. The adapter draws its null URL as
     * the add placeholder.
     */
    public static final FeedbackImage OPEN_GALLERY = new FeedbackImage(null);

    private String imageUrl;
    /**
     * Null until setFileImageResize assigns a file.
     */
    private File mFileImageResize;
    /**
     * Starts false for a new image and changes only through setEdited.
     */
    private boolean mEdited;

    public FeedbackImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public FeedbackImage setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public File getFileImageResize() {
        return mFileImageResize;
    }

    public FeedbackImage setFileImageResize(File fileImageResize) {
        this.mFileImageResize = fileImageResize;
        return this;
    }

    public boolean isEdited() {
        return mEdited;
    }

    public FeedbackImage setEdited(boolean edited) {
        mEdited = edited;
        return this;
    }
}
