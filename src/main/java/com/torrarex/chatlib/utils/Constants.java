/*
 * Shared compile-time constants with no logic: key and type strings that callers compare incoming
 * values against, placeholder texts, number-suffix letters, and values for chart heights, bar
 * spacing, legend counts and label angle. Each value is fixed here, so a change affects every
 * class that compares against it.
 */
package com.torrarex.chatlib.utils;

public class Constants {

    /**
     * Placeholder strings. The constant named UNKNOW holds the full word "UNKNOWN".
     */
    public static final String NA = "N/A";
    public static final String SERVICE = "SERVICE";
    public static final String NULL = "NULL";
    public static final String UNKNOW = "UNKNOWN";
    public static final String TYPE_METADATA = "metadata";
    public static final String TYPE_ACTION = "action";
    public static final String TYPE_CHART = "chart";

    public static final String MAIN_CONTENT = "mainContent";
    public static final String TYPE = "type";
    public static final String DATA = "data";
    public static final String COLOR = "color";
    public static final String DATA_CHART = "dataChart";
    public static final String DATA_INFO = "dataInfo";

    public static final int BAR_CHART_MIN_HEIGHT = 200;
    public static final int BAR_CHART_SMALL_HEIGHT = 300;
    public static final String K = "K";
    public static final String T = "T";
    public static final String M = "M";
    public static final String B = "B";
    /**
     * Dotted forms of the K, T, M and B suffix letters above.
     */
    public static final String DOT_K = ".K";
    public static final String DOT_T = ".T";
    public static final String DOT_M = ".M";
    public static final String DOT_B = ".B";

    public static final String INCREASE = "increase";
    public static final String AUTOMATIC = "automatic";

    public static final String TYPE_TEXT = "text";
    public static final String TYPE_LINK = "link";
    public static final String TYPE_ACTION_CARD = "action_card";
    public static final String TYPE_ACTION_REDIRECT = "action_redirect";
    /**
     * Holds the same value "text" as TYPE_TEXT, so comparing a string alone cannot tell these two
     * types apart.
     */
    public static final String TYPE_QUICK_ACTION_TEXT = "text";
    public static final String TYPE_QUICK_ACTION_LIKE = "like";
    public static final String TYPE_QUICK_ACTION_DISLIKE = "dislike";
    public static final String TYPE_IMAGE = "image";
    public static final String BLOCK_ID = "blockId";
    public static final String ID = "id";
    public static final String DOMAIN = "mbi";

    /**
     * Because this is a compile-time false constant, javac drops any block guarded only by if
     * (FAKE).
     */
    public static final boolean FAKE = false;

    public static final float RADAR_CHART_HEIGHT = 300f;

    public static final float BAR_SPACE = 0F;
    public static final float GROUP_SPACE = 0.1F;

    public static final int MIN_NUM_LEGENDS = 2;
    public static final int MAX_NUM_LEGENDS = 6;
    public static final float label_angle = -80f;
    /**
     * A float keeps only about seven significant digits, so this long literal is stored as roughly
     * 0.5676471.
     */
    public static final float RATIO_TREE_MAP_AS_IOS = 0.56764705882352941176470588235294f;

    public static final String COLOR_BALCK_STR = "#000000";

    public static final String KEY_ACTION_APP = "app";
    public static final String KEY_ACTION_SERVER = "server";
}
