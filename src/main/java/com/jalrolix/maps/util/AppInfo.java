package com.jalrolix.maps.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Static holder of the map library's context: the application context, the map key, the screen
 * size and density, and lookups of the library's resources by name in the app package.
 */
public class AppInfo {
	private static final String TAG = "VTMap";

	/**
	 * Android 4.0 (ICS). From this version on, proxy settings are read from the system properties.
	 */
	public static final int VERSION_4 = Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	public static final int VERSION_CURRENT = Build.VERSION.SDK_INT;

	public static int screenWidth;
	public static int screenHeight;
	public static float screenDensity = 1f;

	private static Context appContext;
	private static String appKey;

	public static void setAppContext(Context context) {
		// The application context outlives the views that set it.
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static void setAppKey(String key) {
		appKey = key;
	}

	public static String getAppKey() {
		return appKey;
	}

	/**
	 * The application id is the package name of the app hosting the map.
	 */
	public static String getAppId() {
		return appContext != null ? appContext.getPackageName() : "";
	}

	public static String getMapPackageName() {
		return getAppId();
	}

	/**
	 * Display density, e.g. 2.0 on an xhdpi screen.
	 */
	public static float getScreenScale() {
		return screenDensity > 0 ? screenDensity : 1f;
	}

	/**
	 * Tiles are drawn at the screen density when multiple screens are supported, otherwise 1:1.
	 */
	public static float getMapScreenScale() {
		return MapConfig.SUPPORT_MULTIPLE_SCREEN ? getScreenScale() : 1f;
	}

	public static int getSizeDependScreenScale(int size) {
		return (int) (size * getScreenScale());
	}

	/**
	 * Id of the drawable with this name in the app package, 0 if there is none.
	 */
	public static int getDrawableResourceID(String name) {
		if (appContext == null) {
			return 0;
		}
		return appContext.getResources().getIdentifier(name, "drawable", appContext.getPackageName());
	}

	/**
	 * The string with this name in the app package, or defaultValue when it is missing.
	 */
	public static String getStringFromResource(String name, String defaultValue) {
		if (appContext == null) {
			return defaultValue;
		}
		int id = appContext.getResources().getIdentifier(name, "string", appContext.getPackageName());
		return id != 0 ? appContext.getString(id) : defaultValue;
	}

	public static void logE(Object message) {
		if (message instanceof Throwable) {
			Log.e(TAG, String.valueOf(((Throwable) message).getMessage()), (Throwable) message);
		} else {
			Log.e(TAG, String.valueOf(message));
		}
	}
}
