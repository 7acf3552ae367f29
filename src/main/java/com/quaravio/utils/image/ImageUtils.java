package com.quaravio.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.quaravio.base.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap and image file helpers.
 */
public class ImageUtils {

    /**
     * Decodes a base64 image (optionally with a "data:image/...;base64," prefix). Null when the
     * text is empty or not an image.
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null || base64.trim().isEmpty()) {
            return null;
        }
        try {
            String data = base64;
            int comma = data.indexOf(',');
            if (data.startsWith("data:") && comma >= 0) {
                data = data.substring(comma + 1);
            }
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            Logger.e(e);
            return null;
        }
    }

    /**
     * Renames the file so that its name ends with the given extension (e.g. ".JPG"), replacing
     * its current one. Returns the renamed file, or the original when renaming fails.
     */
    public static File renameFileExtension(File file, String extension) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String baseName = dot > 0 ? name.substring(0, dot) : name;
        File renamed = new File(file.getParentFile(), baseName + extension);
        if (renamed.getAbsolutePath().equals(file.getAbsolutePath())) {
            return file;
        }
        return file.renameTo(renamed) ? renamed : file;
    }

    /**
     * Writes the bitmap to the path, as PNG for a ".png" path and as JPEG otherwise. False when
     * the file cannot be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean written = bitmap.compress(format, 100, out);
            out.flush();
            return written;
        } catch (IOException e) {
            Logger.e(e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.e(e);
                }
            }
        }
    }
}
