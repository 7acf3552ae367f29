// Stand-in for MultipleImageSelect's Image model (com.darsh.multipleimageselect, a fork): one picked image, parcelled back to the caller.
package com.darsh.multipleimageselect.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * An image of the device's media store. path is the file on disk; the fork adds an edited flag
 * and the resized copy made before upload.
 */
public class Image implements Parcelable {
    public long id;
    public String name;
    public String path;
    public boolean isSelected;
    private boolean edited;
    private File fileImageResize;

    public Image(long id, String name, String path, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.isSelected = isSelected;
    }

    protected Image(Parcel in) {
        id = in.readLong();
        name = in.readString();
        path = in.readString();
        isSelected = in.readByte() != 0;
        edited = in.readByte() != 0;
        String resized = in.readString();
        fileImageResize = resized != null ? new File(resized) : null;
    }

    /**
     * The image's location: its file path.
     */
    public String getImageUrl() {
        return path;
    }

    public boolean isEdited() {
        return edited;
    }

    public File getFileImageResize() {
        return fileImageResize;
    }

    public void setFileImageResize(File fileImageResize) {
        this.fileImageResize = fileImageResize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (edited ? 1 : 0));
        dest.writeString(fileImageResize != null ? fileImageResize.getAbsolutePath() : null);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
