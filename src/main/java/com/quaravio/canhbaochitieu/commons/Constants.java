/*
 * Shared constant values for the app, with no behavior of their own. They cover activity request
 * codes, HTTP header names and content types, number-abbreviation suffixes, reporting-period
 * codes, JSON and bundle keys, chart labels and input length limits. One shared StaticObject
 * instance is also created here.
 */
package com.quaravio.canhbaochitieu.commons;

public class Constants {
    /**
     * Request codes for activity results; they must stay distinct so that results can be told
     * apart.
     */
    public static final int CHANGE_LANGUAGE = 10000;
    public static final int OTP_CODE_RESULT = 9999;
    public static final String EMPTY = "";
    public static final String SPACE = " ";
    /**
     * Magnitude suffixes, each given both with a leading dot and without one.
     */
    public static final String DOT_K = ".K";
    public static final String DOT_M = ".M";
    public static final String DOT_B = ".B";
    public static final String DOT_T = ".T";
    public static final String K = "K";
    public static final String T = "T";
    public static final String M = "M";
    public static final String B = "B";
    public static final String NONE = "None";
    /**
     * Header names, paired with APPLICATION_JSON as the value for CONTENT_TYPE.
     */
    public static final String USER_AGENT = "User-Agent";
    public static final String USER_TOKEN = "User-Token";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String APPLICATION_JSON = "application/json; charset=utf-8";
    public static final String VTT = "VTT";
    public static final String HTTP_AGENT = "http.agent";
    public static final String HTTP = "http";
    public static final String TLS = "TLS";
    public static final String MD5 = "MD5";
    public static final String TEXT_PLAIN = "text/plain";

    public static final String NA = "N/A";
    public static final String TYPE = "type";
    public static final String DASHBOARD = "DASHBOARD";
    public static final String PRODUCT = "PRODUCT";
    public static final String KPI = "KPI";
    public static final String QUARTER_VN = "Q";
    public static final String NEW = "NEW";

    /**
     * Period codes for reports. The constant names are English but the values are not, so compare
     * against the values.
     */
    public static final String DAY = "NGAY";
    public static final String YEAR = "NAM";
    public static final String WEEK = "TUAN";
    public static final String MONTH = "THANG";
    public static final String QUARTER = "QUY";

    public static final String B241003 = "B241003";
    public static final String TD = "TD";
    public static final String NV = "NV";
    public static final String H = "H";
    public static final String AUTO_REQUEST = "auto-request";
    public static final String ACCEPT = "accept";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String TFF = "tff";
    public static final String UNKNOWN = "UNKNOWN";
    public static final String MALE = "Male";
    public static final String VERSION = "version";
    public static final String LANGUAGE = "language";
    public static final String DATA_VERSION = "data-version";
    public static final String TOP = "TOP";
    public static final String BOTTOM = "BOTTOM";
    public static final String CHANNEL = "CHANNEL";
    public static final String GROUP = "GROUP";
    /**
     * These labels end with a space, so whatever is appended follows without extra spacing.
     */
    public static final String PARENT = "Parent ";
    public static final String COLOR_BALCK_STR = "#000000";
    public static final String COLOR = "color";
    public static final String CHAU = "Chau ";
    public static final String CHILD = "Child ";
    public static final String INDEX_10 = "Index 10";
    public static final String TOAN_QUOC = "toan quoc";
    public static final String DATA_SET_1 = "DataSet 1";
    public static final String LOWER_LIMIT = "Lower Limit";
    public static final String UPPER_LIMIT = "Upper Limit";
    public static final String INCREASE = "increase";
    public static final String ALL = "ALL";
    public static final String NULL = "NULL";
    public static final String ACTION_DIAL = "ACTION_DIAL";
    public static final String SEND_EMAIL = "SEND_MAIL";
    /**
     * Camel-case keys, kept as written because they must match the other side exactly.
     */
    public static final String DRAW_TYPE = "drawType";
    public static final String TODATE = "toDate";
    public static final String MAIN_CONTENT = "mainContent";
    public static final String CYCLE_TIME = "cycleTime";
    public static final String GROUP_BY = "groupBy";
    public static final String DATA_CHART = "dataChart";
    public static final String DATA_INFO = "dataInfo";
    public static final String ACTION_ID = "action-id";
    public static final String CARD_ID = "cardId";
    public static final String BLOCK_ID = "blockId";
    public static final String SERVICEIDS = "serviceIds";
    public static final String GROUP_KD = "KD";
    public static final String CN = "CN";
    public static final String TRUE = "true";
    public static final String FLAVOR_PUBLIC = "publicHttps";
    public static final String GM = ".gm";

    public static final String AUTOMATIC = "automatic";

    /**
     * Upper limits on input length; MIN_YEAR is the earliest year allowed.
     */
    public static final int MAX_LENGHT_REPORT_NAME = 1024;
    public static final int MIN_YEAR = 2012;
    public static final String END_MAIL = "@CORP.EXAMPLE";
    public static final int MAX_LENGHT_USERNAME = 50;

    public static final int MAX_LENGHT_COMMENT_CONTENT = 2048;
    public static final int MAX_LENGHT_FEEDBACK_CONTENT = 4000;
    public static final int MAX_LENGHT_THRESHOLD = 5;
    public static final String LOGIN_DEPT_LEVEL = "login-dept-level";

    /**
     * Keys for values passed between screens in a Bundle.
     */
    public static final String KEY_BUNDLE_IS_FINGER = "isFinger";
    public static final String KEY_BUNDLE_USER = "user";
    public static final String KEY_BUNDLE_TIMER = "timer";
    public static final String KEY_BUNDLE_TIMESERVER = "timeServer";
    public static final String KEY_BUNDLE_WRONG_OTP = "wrongOtp";
    public static final String API_TYPE_GET_USER_LOG = "FULL_USER_LOG_TD";
    public static final String LANG_EN = "EN";
    public static final String LANG_VI = "VI";
    public static final String AREA_CODE = "areaCode";
    /**
     * Stored as the string "1", so compare it with equals, not with a number.
     */
    public static final String OFFLINE_SERVER_ON = "1";
    public static final String OTP_SESSION = "otp-sesion";

    public static final String VIETTEL_MAP_VN = "10.60.106.250";
    public static final String LOGIN_AREA_CODE = "login-area-code";


    /**
     * Same value as WEEK.
     */
    public static final String TUAN = "TUAN";
    /**
     * URI scheme prefixes that are put before a number to build SMS and dial URIs.
     */
    public static final String SMS_TO = "smsto:";

    public static final String TEL = "tel:";

    public static final int DEFAULT_LANGUAGE_ID = 0;

    /**
     * Created once when Constants is first loaded; every user shares this same instance.
     */
    public static final StaticObject staticObject = new StaticObject();

}
