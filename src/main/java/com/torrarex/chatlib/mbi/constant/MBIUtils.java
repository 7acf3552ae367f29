/*
 * getItemViewType maps a type name to its ServiceType ordinal. Enum.valueOf throws on an unknown
 * or null name.
 */
package com.torrarex.chatlib.mbi.constant;

import com.torrarex.chatlib.mbi.dto.BaseItemService;

public class MBIUtils {
    public static int getItemViewType(BaseItemService data) {
        return ServiceType.valueOf(data.getType()).ordinal();
    }
}
