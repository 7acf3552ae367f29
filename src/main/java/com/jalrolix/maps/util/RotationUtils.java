/*
 * Rotates bitmaps, points and rectangles with one Matrix built in the constructor, turning by
 * angle degrees about center, or about the origin when center is null. Point and bounds calls
 * share the private float helper. rotate(Point, width, height) subtracts the rotated box's
 * top-left corner, so the point lands in the coordinates of the bitmap that rotate(Bitmap)
 * returns.
 */
package com.jalrolix.maps.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

public class RotationUtils {
    Matrix matrix = new Matrix();

    public RotationUtils(float angle, Point center) {
        if (center == null)
            matrix.postRotate(angle);
        else
            matrix.postRotate(angle, center.x, center.y);
    }

    public Bitmap rotate(Bitmap source) {
        return rotate(source, null);
    }

    public Bitmap rotate(Bitmap source, Rect rect) {
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

        // getBound writes the rotated bounds into the caller's rect in place; the returned bitmap
        // does not depend on it.
        if (rect != null)
            rect = getBound(rect, source.getWidth(), source.getHeight());

        return bitmap;
    }

    public Point rotate(Point point) {
        float[] p = rotate(point.x, point.y);
        Point ret = new Point();
        ret.x = (int) p[0];
        ret.y = (int) p[1];
        return ret;
    }

    public Point rotate(Point point, int width, int height) {
        float[] p = rotate(point.x, point.y);
        Point ret = new Point();
        ret.x = (int) p[0];
        ret.y = (int) p[1];
        // Example: 90 degrees about the origin maps (x, y) to (-y, x). For a 100x50 image the
        // bound has left -50 and top 0, so point (10, 20) becomes (-20, 10) and then (30, 10).
        Rect rect = getBound(width, height);
        ret.x -= rect.left;
        ret.y -= rect.top;
        return ret;
    }

    private float[] rotate(float px, float py) {
        float[] ret = new float[]{px, py};
        matrix.mapPoints(ret);
        return ret;
    }

    public Rect getBound(int width, int height) {
        return getBound(null, width, height);
    }

    /**
     * The box covers all four mapped corners, and each coordinate is truncated to an int.
     */
    public Rect getBound(Rect rect, int width, int height) {
        if (rect == null)
            rect = new Rect();

        float[] origin = rotate(0, 0);
        rect.set((int) origin[0], (int) origin[1], (int) origin[0], (int) origin[1]);
        rect = extendBound(rect, rotate(0, height));
        rect = extendBound(rect, rotate(width, height));
        rect = extendBound(rect, rotate(width, 0));

        return rect;
    }

    private Rect extendBound(Rect rect, float[] point) {
        rect.left = Math.min(rect.left, (int) point[0]);
        rect.right = Math.max(rect.right, (int) point[0]);
        rect.top = Math.min(rect.top, (int) point[1]);
        rect.bottom = Math.max(rect.bottom, (int) point[1]);
        return rect;
    }
}
