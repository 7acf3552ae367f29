/*
 * Small shared helpers: shortening labels to twelve characters, two fixed factors of 1, a
 * runtime-permission check that only does anything from API 23 up, and a list comparison that
 * ignores order by comparing element counts.
 */
package com.quaravio.canhbaochitieu.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUtil {
    private static final int MAX_LENGTH = 12;
    /**
     * Null gives "", and text of at most MAX_LENGTH characters comes back unchanged. Longer text
     * keeps its first nine characters plus "...", so the result has twelve characters:
     * "abcdefghijklmn" becomes "abcdefghi...".
     */
    public static String replaceLastThree(String originalString) {
        if (originalString == null) {
            return "";
        }
        if (originalString.length() <= MAX_LENGTH) {
            return originalString;
        }
        String string = originalString.substring(0, MAX_LENGTH);
        return string.substring(0, string.length() - 3) + "...";
    }

    public static float getPercent() {
        return 1f;
    }

    public static float getProvincePercent() {
        return 1f;
    }

    public static boolean isHasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    //check has permission at first
    public static boolean hasPermissions(Context context, String... permissions) {
        // Below API 23, or with a null context or permission array, the check is skipped and true
        // is returned. An empty array also gives true.
        if (CommonUtil.isHasMarshmallow() && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Compares the lists as multisets. Two nulls are equal, and one null or different sizes is
     * not. Otherwise the occurrence counts must match, so [a,b,a] and [a,a,b] both give {a=2,
     * b=1}.
     */
    public static <T> boolean isEqualIgnoreOrder(List<T> list1, List<T> list2) {
        if (list1 == null && list2 == null) return true;
        if ((list1 == null && list2 != null) || (list1 != null && list2 == null) || (list1.size() != list2.size()))
            return false;
        Map<T, Integer> map1 = createMap(list1);
        Map<T, Integer> map2 = createMap(list2);
        return map1.equals(map2);
    }

    protected static <T> Map<T, Integer> createMap(List<T> list) {
        Map<T, Integer> map = new HashMap<>();
        for (T key : list) {
            Integer val = map.get(key);
            map.put(key, val == null ? 1 : val + 1);
        }
        return map;
    }
}
