/*
 * Holds string constants for the offline package: CACHE_ names and ITEM_ names, shared so that
 * every use spells the same key.
 */
package com.quaravio.canhbaochitieu.offline;

public class Commons {
    public static final java.lang.String CACHE_USER = "cache_user";
    /**
     * Unlike the other CACHE_ values, this one ends in an underscore, so any key built by
     * appending to it keeps a separator.
     */
    public static final java.lang.String CACHE_DASHBOARD_GROUP = "cache_DashboardGroup_";
    public static final java.lang.String CACHE_ANALYSTIC = "cache_Analystic";
    public static final java.lang.String CACHE_DASHBOARD_DATA_CORP = "cache_DashboardDataCorp";
    public static final java.lang.String CACHE_GET_LIST_DASHBOARD_GROUP = "cache_getListDashboardGroup";
    public static final java.lang.String CACHE_ASPECT_SERVICE_DETAIL2 = "cache_AspectServiceDetail2";

    /**
     * The ITEM_ values are all lowercase or camelCase field names, separate from the CACHE_ names
     * above.
     */
    public static final java.lang.String ITEM_ERROR_CODE = "errorCode";
    public static final java.lang.String ITEM_DATA_VERSION = "data_version";
    public static final java.lang.String ITEM_CACHE_USERID = "user_id";
    public static final java.lang.String ITEM_CACHE_USERNAME = "user_name";
    public static final java.lang.String ITEM_CACHE_CONTENT = "content";
    public static final java.lang.String ITEM_CACHE_POSITION = "position";
}
