/*
 * Static helpers that turn collections into strings or combinations. A map of target groups
 * becomes a comma-separated id list, and a string list becomes one space-joined line. A list of
 * lists becomes the set of tuples that take one element from each list, in list order.
 */
package com.quaravio.canhbaochitieu.utils;

import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionUtils {
    /**
     * A null map gives null and an empty map gives "". Otherwise ids are joined in the map's
     * iteration order and the trailing comma is cut off, so ids 3 and 7 give "3,7".
     */
    public static String getStringFromMap(HashMap<Long, TargetGroup> listt) {
        String result = null;
        if (listt != null) {
            result = "";
            if (listt.size() != 0) {
                if (listt.size() != 1) {
                    for (Map.Entry<Long, TargetGroup> entry : listt.entrySet()) {
                        result += entry.getValue().getId() + ",";
                    }
                } else
                    for (Map.Entry<Long, TargetGroup> entry : listt.entrySet()) {
                        result += entry.getValue().getId();
                    }
            }
            if (result.endsWith(",")) {
                result = result.substring(0, result.length() - 1);
            }
        }
        return result;
    }

    /**
     * A null or empty outer list gives null. Each pass copies every partial tuple once per element
     * of the next list, so [[a,b],[x]] gives {[a,x],[b,x]}. An empty inner list empties the
     * result, and equal tuples collapse because the result is a set.
     */
    public static <T> Set<List<T>> getCombinations(List<List<T>> lists) {
        if (lists == null || lists.isEmpty()) return null;

        Set<List<T>> result = new HashSet<>();
        for (T t : lists.get(0)) { // initialize result with member 0
            List<T> l = new ArrayList<>();
            l.add(t);
            result.add(l);
        }
        for (int i = 1; i < lists.size(); i++) {
            List<T> list = lists.get(i);
            Set<List<T>> tmp = new HashSet<>();
            for (List<T> ll : result) {
                for (T t : list) {
                    List<T> clone = new ArrayList<>();
                    clone.addAll(ll);
                    clone.add(t);
                    tmp.add(clone);
                }
            }
            result = tmp;
        }
        return result;
    }

    public static String getStringFromList(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s);
            sb.append(" ");
        }

        // trim removes the space left after the last item, so ["a","b"] gives "a b". It also
        // strips any leading or trailing spaces inside the first or last string.
        return sb.toString().trim();
    }
}
