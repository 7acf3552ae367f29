/*
 * Loads font files from the assets folder "fonts/<name>.<extension>" and keeps each Typeface in a
 * process-wide cache keyed by name, so each font is read from assets only once.
 */
package com.quaravio.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.quaravio.base.log.Logger;

import java.util.Hashtable;

public class Typefaces {
    private static final String TAG = "Typefaces";

    private static final Hashtable<String, Typeface> CACHE = new Hashtable<String, Typeface>();

    public static Typeface get(Context context, String name, String extension) {
        // All lookup and loading happens under the cache lock, so two threads asking for the same
        // name do not both create the font.
        synchronized (CACHE) {
            // The key is only the name, so a later call with the same name but another extension
            // returns the font that is already cached.
            if (!CACHE.containsKey(name)) {
                try {
                    final String path = "fonts/" + name + "." + extension;
                    Typeface tempTypeface = Typeface.createFromAsset(context
                            .getAssets(), path);
                    CACHE.put(name, tempTypeface);
                    Logger.d(TAG, "FONT " + tempTypeface.toString());
                    Logger.d(TAG, "FONT " + path);
                } catch (Exception e) {
                    // A failed load returns null and caches nothing, so the next call for that
                    // name tries again.
                    Logger.e(e);
                    return null;
                }
            }

            return CACHE.get(name);
        }

    }
}
