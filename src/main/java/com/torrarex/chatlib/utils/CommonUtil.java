/*
 * Static helpers that shorten text to ten characters with an ellipsis, check the Android version
 * and runtime permissions, and compare two lists while ignoring order. isEqualIgnoreOrder depends
 * on createMap to turn each list into an element-to-count map. The other methods stand alone, and
 * the class keeps no state.
 */
package com.torrarex.chatlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUtil {

    private static final int MAX_LENGTH = 10;

    /**
     * A null input gives "" and input of up to 10 characters comes back unchanged. Longer input is
     * cut to 10 and its last 3 are swapped for "...", so "abcdefghijklmno" becomes "abcdefg...",
     * which is exactly 10 characters.
     */
    public static String replaceLastThree( String string )
    {
        if ( string == null )
            return "";
        if ( string.length() <= MAX_LENGTH )
            return string;
        string = string.substring( 0, MAX_LENGTH );
        return string.substring( 0, string.length() - 3 ) + "...";
    }

    public static boolean isHasMarshmallow() {
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static float getPercent(){
        return 1;
    }
    public static float getProvincePercent(){
        return 1;
    }

    /**
     * Returns true without checking anything below API 23 or when the context or the array is
     * null. Otherwise it returns false at the first permission that is not granted, and an empty
     * array gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (isHasMarshmallow() && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The lists must hold the same elements with the same counts. For example, [a,b,a] and [a,a,b]
     * both map to {a=2,b=1} and count as equal, but [a,b,b] does not. The size check returns early
     * before any maps are built.
     */
    public static <T> boolean isEqualIgnoreOrder(List<T> list1, List<T> list2) {
        //check nulls:
        if (list1 == null && list2 == null){
            return true;
        } else if ((list1 == null && list2 != null)
                || (list1 != null && list2 == null)
                || (list1.size() != list2.size())) {
            return false;
        }

        // create maps with required data:
        Map<T, Integer> occurrences1 = createMap(list1);
        Map<T, Integer> occurrences2 = createMap(list2);

        // compare:
        return occurrences1.equals(occurrences2);
    }

    /**
     * Each element's count starts at 0 when it is first seen and goes up by one for each
     * occurrence. HashMap also accepts a null element as a key.
     */
    protected static <T> Map<T, Integer> createMap(List<T> list) {
        Map<T, Integer> counts = new HashMap<T, Integer>();
        Integer integer;
        for (T obj : list) {
            integer = counts.get(obj);
            if (integer == null) {
                integer = 0;
            }

            counts.put(obj, integer + 1);
        }
        return counts;
    }
}
