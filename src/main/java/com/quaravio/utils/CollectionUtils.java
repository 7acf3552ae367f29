/*
 * Reports a list as empty when it is null or has no elements.
 */
package com.quaravio.utils;

import java.util.List;

public class CollectionUtils {

    public static boolean isEmpty(List l) {
        return l == null || l.size() == 0;
    }
}
