package com.jalrolix.maps.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Loads the map library's images. They are drawables of the app package, found by name.
 */
public class BitmapUtils {
	private static final String DEFAULT_MARKER_NAME = "vtmap_ic_marker_default";

	/**
	 * Default icon for a new Marker.
	 */
	public static Bitmap defaultMarker() {
		return fromAsset(DEFAULT_MARKER_NAME);
	}

	/**
	 * Decodes the drawable named name. A drawable that is not a bitmap (shape, vector) is drawn
	 * into a bitmap of its intrinsic size. Returns null when no drawable has that name.
	 */
	public static Bitmap fromAsset(String name) {
		Context context = AppInfo.getAppContext();
		int id = AppInfo.getDrawableResourceID(name);
		if (context == null || id == 0) {
			AppInfo.logE("Drawable '" + name + "' not found");
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
		if (bitmap != null) {
			return bitmap;
		}
		Drawable drawable = context.getResources().getDrawable(id, context.getTheme());
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
