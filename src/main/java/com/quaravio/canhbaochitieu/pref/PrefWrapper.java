/*
 * Keeps the app's persisted state in one private SharedPreferences file, in Room tables held by
 * App, and in one static in-memory field, and decodes bundled JSON assets into data objects. Most
 * values are stored as Gson JSON under fixed keys and read back with a TypeToken, so a getter only
 * works when the matching saver wrote the same shape. Some keys are built at run time from a
 * prefix plus an email address, the stored app version code or a caller-given suffix. Every
 * preference write ends in Editor.commit, which blocks the calling thread until the file is
 * written. Area and target lists are read from Room rather than from the keys their savers write,
 * and the getFake... and CBBT methods all go through readFromAsset, which returns empty text on
 * failure.
 */
package com.quaravio.canhbaochitieu.pref;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.BuildConfig;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.datasource.db.dao.DepartmentDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.FilterSuggestDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.SearchHistoryDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.StationDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetGroupDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetGroupTypeDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetKeyDao;
import com.quaravio.canhbaochitieu.datasource.dto.AccMonth;
import com.quaravio.canhbaochitieu.datasource.dto.ApiDetailDTO;
import com.quaravio.canhbaochitieu.datasource.dto.Area;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBaoBatThuong;
import com.quaravio.canhbaochitieu.datasource.dto.CaptchaDTO;
import com.quaravio.canhbaochitieu.datasource.dto.ClientUserLog;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.datasource.dto.CongViecGroup;
import com.quaravio.canhbaochitieu.datasource.dto.Department;
import com.quaravio.canhbaochitieu.datasource.dto.GroupDTO;
import com.quaravio.canhbaochitieu.datasource.dto.ItemDashboardDTO;
import com.quaravio.canhbaochitieu.datasource.dto.KpiTrackingDTO;
import com.quaravio.canhbaochitieu.datasource.dto.LChart;
import com.quaravio.canhbaochitieu.datasource.dto.LoginDto;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataVersion;
import com.quaravio.canhbaochitieu.datasource.dto.ResponseDTO;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroupType;
import com.quaravio.canhbaochitieu.datasource.dto.TargetInTree;
import com.quaravio.canhbaochitieu.datasource.dto.UnitCorpDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.WrongDataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScope;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScopes;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ChartListDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DashboardSectionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MenuItem69DTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MessageErrorDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.PositionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.Ranking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TargetStyleDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.datasource.dto.v2.deserializer.CellDeserializer;
import com.quaravio.canhbaochitieu.datasource.dto.v2.deserializer.ItemServiceDeserializer;
import com.quaravio.canhbaochitieu.datasource.dto.v2.map.AreaMapInfo;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTChannel;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTCluster;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTData;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTGroup;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTSearchKpi;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.CanhBaoScreenState;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.TableData;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.model.ProductCycleGroup;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TraCuuNguCanhDTO;
import com.quaravio.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Declares only static members, and each method opens the preferences afresh through
 * getPreference, so no editor or parsed value is cached between calls except the table data field.
 */
public class PrefWrapper {


    /**
     * Language keys
     */
    public static final String LANGUAGE = "language";
    /**
     * Holds the language that was active before the current one; getPreLanguage falls back to VI,
     * the same default getLanguage uses, when nothing was stored.
     */
    public static final String PREVIOUS_LANGUAGE = "pre_language";

    /**
     * Key for the JSON array of client user log entries; saveListLog overwrites it, getLog reads
     * it and removeListLog deletes it.
     */
    public static final String KEY_LIST_LOG = "KEY_LIST_LOG";
    /**
     * Key for the single MetadataVersion JSON record; saveMetadataVersion does not add its suffix
     * argument to this key, so each call overwrites the one record that getMetadataVersion reads.
     */
    public static final String KEY_VERSION_LOGIN_METADATA = "KEY_VERSION_LOGIN_METADATA";
    public static final String KEY_VERSION_PROVINCE_DISTRICT = "KEY_VERSION_PROVINCE_DISTRICT_METADATA";
    /**
     * Private: only saveKeyUnitsCorpVersion and getUnitsCorpVersion touch this key, and
     * saveUnitsCorpV2 writes it through the first.
     */
    private static final String KEY_UNITS_CORP_VERSION = "KEY_UNITS_CORP_VERSION";
    /**
     * Shared by saveUsernameLogin, getUsernameLogin and getOldUsername, so the two getters always
     * return the same value with the same empty default.
     */
    public static final String KEY_USERNAME = "KEY_USERNAME";
    /**
     * Private key read by getAreaScopeVersion, which falls back to the text 0 rather than null.
     */
    private static final String KEY_AREA_SCOPE_VERSION = "KEY_AREA_SCOPE_VERSION";
    private static final String KEY_STATE_LEGEND = "KEY_STATE_LEGEND";
    public static final String KEY_CURRENT_VIEW_UNIT_TYPE = "KEY_CURRENT_VIEW_UNIT_TYPE";
    public static final String KEY_AREA = "key_area";
    public static final String KEY_TARGET_IN_TREE = "key_target_in_tree";
    public static final String KEY_RANKING_TARGET_IN_TREE = "key_ranking_target_in_tree";
    public static final String KEY_TARGET_GROUP_TYPE = "key_target_group_type";
    public static final String KEY_DEPARTMENT = "key_departments";
    public static final String KEY_TARGET_STYLE = "key_target_style";
    /**
     * Prefix only: the real key is this text followed by the number from
     * getVersionCodeOfNewFeatures, so each stamped app version gets its own splash flag.
     */
    public static final String KEY_IS_SHOWN_SPLASH = "KEY_IS_SHOWN_SPLASH";
    /**
     * Holds the build version code; saveUser stamps it on every call, and the splash flag key is
     * built from it.
     */
    public static final String KEY_VERSION_CODE_NEW_FEATURES = "KEY_VERSION_CODE_NEW_FEATURES";
    public static final String KEY_DOWNLOAD_UPDATE_ID = "KEY_DOWNLOAD_UPDATE_ID";
    /**
     * Holds epoch milliseconds from setLastShowUpdate; reads as 0 before the first call.
     */
    public static final String KEY_LAST_SHOW_UPDATE = "KEY_LAST_SHOW_UPDATE";

    /**
     * Name of the one preferences file that getPreference opens in private mode for every method
     * here.
     */
    public static final String MY_PREFERENCES = "Pref";
    public static final String KEY_USER_TOKEN = "key_user_token";
    public static final String KEY_LAST_SYNC_TIME = "key_last_sync_time";
    public static final String IS_FIRST_UPDATE = "isFirstUpdate";
    public static final String KEY_BACKUP_VERSION_CODE = "key_backup_version_code";
    public static final String KEY_EMAIL_OTP = "email_otp";
    public static final String KEY_NUMBER_PHONE = "numberPhone";
    /**
     * Prefix of the per-address OTP keys; removeOtpSession deletes every key that begins with this
     * text, so no other key in the file may start with it.
     */
    public static final String KEY_OTP_SESSION = "otp-session";
    public static final String KEY_LOGIN_WITH_FINGERPRINT = "KEY_LOGIN_WITH_FINGERPRINT";

    public static final String KEY_GROUP_SERVICE_DETAIL = "groupServiceDetail";
    public static final String KEY_USER = "user";
    public static final String KEY_OFFLINE_STATUS_SERVER = "workOfflineStatus";
    public static final String KEY_ALL_MENU = "allMenu";
    public static final String KEY_ALL_POSITION_USER = "allPosition";
    public static final String KEY_CURRENT_POSITION = "KEY_CURRENT_POSITION";
    public static final String KEY_LAST_POSITION = "KEY_LAST_POSITION";
    public static final String KEY_LIST_DASHBOARD_GROUP = "KEY_LIST_DASHBOARD_GROUP";
    public static final String KEY_HAVE_FINGER = "haveFinger";
    public static final String KEY_NAME_FINGER_OFFLINE = "nameFingerPrint";
    public static final String KEY_PASS_FINGER_OFFLINE = "passFingerPrint";
    public static final String KEY_FIRST_LOGIN_FINGERPRINT = "KEY_FIRST_LOGIN_FINGERPRINT";
    public static final String KEY_SERVER_OFFLINE = "serverTime";
    public static final String KEY_USER_CHATBOT ="userChatbot" ;
    /**
     * Used as a preference key, not as a request path: saveUnitTree and getUnitTree keep the whole
     * unit tree JSON under this string.
     */
    public static final String KEY_UNITREE_OFFLINE = "/vbi/metadata/get-business-unit-tree";
    /**
     * Prefix for metadata entries; saveMetadata and getMetadata append a plus sign and the
     * caller's suffix, so each suffix has its own stored metadata.
     */
    public static final String KEY_METADATA_OFFLINE = "/vbi/metadata/getMetadata";
    public static final String KEY_USERNAME_OFFLINE = "usernameOffline";
    public static final String KEY_PASS_OFFLINE = "passOffline";
    public static final String KEY_FINGERPRINT_ENCRYPT = "KEY_FINGERPRINT" ;

    public static final String KEY_CB_KE_HOACH_HOAN_THANH = "KEY_PLANNING_BUSSINES_COMPLETE";
    public static final String KEY_CB_KE_HOACH_CHUA_THUC_HIEN = "KEY_PLANNING_BUSSINES_NEW";
    public static final String KEY_CB_KE_HOACH_DANG_THUC_HIEN = "KEY_PLANNING_BUSSINES_INPROGESS";
    public static final String KEY_CB_DKE_HOACH_DA_DONG = "KEY_PLANNING_BUSSINESS_CLOSED";
    public static final String KEY_CB_KE_HOACH_TAT_CA = "KEY_PLANNING_BUSSINES_ALL";
    /**
     * Held in memory only and never written to preferences, so it is shared by every caller in the
     * process and is null again after the process restarts.
     */
    private static TableData mTableData = null;


    /**
     * Counts getFakeRanking calls, including those whose asset read comes back empty.
     */
    private static int fakeRanking = 0;

    /**
     * Opens the file through the application instance from App, not through the argument, so the
     * result is the same for any context passed, and a short-lived Activity passed in is not kept.
     */
    public static SharedPreferences getPreference(Context context) {

        return App.getInstance().getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Stores the user as JSON and, in the same commit, stamps the current build version code; that
     * stamp changes the key the splash flag methods use, so after an upgrade the first saveUser
     * makes getStateShownSplash read false again.
     */
    public static void saveUser(Context context, UserDTO user) {

        String jsonUser = new Gson().toJson(user);
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_VERSION_CODE_NEW_FEATURES, BuildConfig.VERSION_CODE);
        editor.putString(KEY_USER, jsonUser);
        editor.commit();
    }

    /**
     * Overwrites the whole position list; getAllPositionUser returns an empty list until this has
     * run once.
     */
    public static void saveAllPositionUser(Context context, List<PositionDTO> listPosition) {
        String jsonAllPosition = new Gson().toJson(listPosition);
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_ALL_POSITION_USER, jsonAllPosition);
        editor.commit();
    }

    /**
     * Replaces the menu list wholesale; a null list is written as the JSON text null, which
     * getAllMenu then parses to null instead of the empty list it returns for a missing key.
     */
    public static void saveAllMenu(Context context, List<MenuItem69DTO> listMenu) {
        String jsonAllMenu = new Gson().toJson(listMenu);
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_ALL_MENU, jsonAllMenu);
        editor.commit();
    }

    public static void saveGroupServiceDetail(Context context, List<GroupDTO> listGroupService) {
        String jsonAllGroup = new Gson().toJson(listGroupService);
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_GROUP_SERVICE_DETAIL, jsonAllGroup);
        editor.commit();
    }
    /**
     * Returns a new empty list only when the key is missing; otherwise Gson's parse of the stored
     * text, which is null if the text was the JSON literal null.
     */
    public static List<GroupDTO> getAllGroupServiceDetail(Context context) {

        SharedPreferences sharedPreferences = getPreference(context);
        String jsonAllGroupService = sharedPreferences.getString(KEY_GROUP_SERVICE_DETAIL, null);
        if (null == jsonAllGroupService) {
            return new ArrayList<>();
        }
        List<GroupDTO> listService = new Gson().fromJson(jsonAllGroupService, new TypeToken<ArrayList<GroupDTO>>() {
        }.getType());
        return listService;
    }

    /**
     * Same pattern as getAllGroupServiceDetail: empty list for a missing key, parsed ArrayList
     * otherwise.
     */
    public static List<PositionDTO> getAllPositionUser(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        String jsonAllPosition = sharedPreferences.getString(KEY_ALL_POSITION_USER, null);
        if (null == jsonAllPosition) {
            return new ArrayList<>();
        }
        List<PositionDTO> listPosition = new Gson().fromJson(jsonAllPosition, new TypeToken<ArrayList<PositionDTO>>() {
        }.getType());
        return listPosition;
    }

    public static List<MenuItem69DTO> getAllMenu(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        String jsonAllMenu = sharedPreferences.getString(KEY_ALL_MENU, null);
        if (null == jsonAllMenu) {
            return new ArrayList<>();
        }
        List<MenuItem69DTO> listMenu = new Gson().fromJson(jsonAllMenu, new TypeToken<ArrayList<MenuItem69DTO>>() {
        }.getType());
        return listMenu;
    }

    /**
     * Returns null when no user is stored, for example after clearUser, so callers such as
     * changeUserDefault test for null before use.
     */
    public static UserDTO getUser(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        String jsonUser = sharedPreferences.getString(KEY_USER, null);
        if (null == jsonUser) {
            return null;
        }
        return new Gson().fromJson(jsonUser, UserDTO.class);
    }

    /**
     * Picks a bundled login asset for levels 1, 3 and 4; for any other level jsonUser stays null
     * and Gson returns null for null input, so the result is null.
     */
    public static UserDTO getFakeUser(Context context, int level) {
        String jsonUser = null;
        if (level == 1) {
            jsonUser = readFromAsset(context, "authen_login_lv1.json");
        }
        if (level == 3) {
            jsonUser = readFromAsset(context, "authen_login_lv3.json");
        }
        if (level == 4) {
            jsonUser = readFromAsset(context, "authen_login_lv4.json");
        }
        return new Gson().fromJson(jsonUser, UserDTO.class);
    }

    /**
     * Stores the offline status text read back by getStatusOffline, which returns an empty string
     * when nothing was saved.
     */
    public static void saveServerOfflineStatus(Context context, String status) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_OFFLINE_STATUS_SERVER, status);
        editor.commit();
    }

    public static String getStatusOffline(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getString(KEY_OFFLINE_STATUS_SERVER, "");
    }


    /**
     * Passing null removes the key on Android, which makes checkLogin return false afterwards.
     */
    public static void saveUserToken(Context context, String userToken) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_USER_TOKEN, userToken);
        editor.commit();
    }
    public static void saveNumberPhone(Context context, String phoneNumber) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_NUMBER_PHONE, phoneNumber);
        editor.commit();
    }
    /**
     * Empty string, not null, when no number was saved.
     */
    public static String getNumberPhone(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);

        return sharedPreferences.getString(KEY_NUMBER_PHONE, "");
    }
    public static void saveEmail(Context context, String email) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_EMAIL_OTP, email);
        editor.commit();
    }
    /**
     * Reads the value written by saveEmail under the email OTP key, empty string when absent.
     */
    public static String getNEmail(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);

        return sharedPreferences.getString(KEY_EMAIL_OTP, "");
    }
    public static void saveLastTabPosition(Context context, int lastPosition) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_LAST_POSITION, lastPosition);
        editor.commit();
    }

    /**
     * Returns tab 0 when nothing was saved.
     */
    public static int getLastTabPosition(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getInt(KEY_LAST_POSITION, 0);
    }

    /**
     * Null when no token was saved; this reads the standalone token key, which can differ from the
     * token inside the current position returned by getUserTokenOfPosition.
     */
    public static String getUserToken(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getString(KEY_USER_TOKEN, null);
    }

    public static void saveLastSyncTime(Context context, long timeStamp) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_LAST_SYNC_TIME, timeStamp);
        editor.commit();
    }

    /**
     * Returns 0 when no sync was recorded, so the time elapsed since the last sync equals the
     * whole current epoch time on first use.
     */
    public static long getLastSyncTime(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getLong(KEY_LAST_SYNC_TIME, 0);
    }

    /**
     * Writes areas as JSON under KEY_AREA; both getAreas methods in this class read the Room unit
     * table instead of this key.
     */
    public static void saveAreas(Context context, List<Area> listData) {
        String jsonArea = new Gson().toJson(listData);
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_AREA, jsonArea);
        editor.commit();
    }

    /**
     * The toSort flag is not read: the rows from the Room unit table are always sorted in place by
     * sortAreas before being returned.
     */
    public static List<UnitCorpRoomModel> getAreas(boolean toSort) {
        List<UnitCorpRoomModel> listData = App.dashboardDatabase.unitCorpDao().getAllArea();
        sortAreas(listData);
        return listData;
    }

    /**
     * Returns rows in the order the DAO yields them; the boolean overload returns them sorted by
     * name code.
     */
    public static List<UnitCorpRoomModel> getAreas(Context context) {
        return App.dashboardDatabase.unitCorpDao().getAllArea();
    }

    /**
     * Sorts in place and returns the same list object, comparing the strings that
     * MapUtils.vnCodeGenerator builds from each unit's name rather than the raw names;
     * Collections.sort is stable, so units whose codes are equal keep their DAO order.
     */
    public static List<UnitCorpRoomModel> sortAreas(List<UnitCorpRoomModel> listData) {
        Collections.sort(listData, new Comparator<UnitCorpRoomModel>() {
            @Override
            public int compare(UnitCorpRoomModel unit, UnitCorpRoomModel t1) {
                String codeName = MapUtils.vnCodeGenerator(unit.getName());
                String code1 = MapUtils.vnCodeGenerator(t1.getName());
                return codeName.compareTo(code1);
            }
        });
        return listData;
    }



    /**
     * Generic boolean read for any key; a missing key reads as false.
     */
    public static boolean getBoolean(Context context, String KEY) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getBoolean(KEY, false);
    }

    public static void setBoolean(Context context, String KEY, boolean value) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY, value);
        editor.commit();
    }

    /**
     * Returns null for a missing key, unlike the named string getters here that default to an
     * empty string.
     */
    public static String getString(Context context, String KEY) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getString(KEY, null);
    }

    /**
     * Logs the commit result with the key and value; the boolean from commit, which is false when
     * the write fails, is not returned to the caller.
     */
    public static void setString(Context context, String KEY, String value) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY, value);
        boolean result = editor.commit();
        Log.i(PrefWrapper.class.getCanonicalName(), "*** SAVE STRING RESULT = " + result + "  " + KEY + " = " + value);
    }

    /**
     * Returns -1 for a missing key, so a stored -1 cannot be told apart from a missing value.
     */
    public static int getInt(Context context, String KEY) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getInt(KEY, -1);
    }

    public static void setInt(Context context, String KEY, int value) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY, value);
        boolean result = editor.commit();
        Log.i(PrefWrapper.class.getCanonicalName(), "*** SAVE INTEGER RESULT = " + result + "  " + KEY + " = " + value);
    }

    /**
     * Writes the tree under KEY_TARGET_IN_TREE, while getTargetInTrees reads Room rows of type 1
     * instead of this key.
     */
    public static void saveTargetInTrees(Context context, List<TargetInTree> listData) {
        String jsonData = new Gson().toJson(listData);
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_TARGET_IN_TREE, jsonData);
        editor.commit();
    }

    /**
     * Type 1 rows of the target tree table; getRankingTarget reads type 2 from the same table.
     */
    public static List<TargetInTreeRoomModel> getTargetInTrees(Context context) {
            return App.dashboardDatabase.targetTreeDao().getAllTargetByType(1);
    }

    public static void saveTargetGroupTypes(Context context, List<TargetGroupType> listData) {
        String jsonData = new Gson().toJson(listData);
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_TARGET_GROUP_TYPE, jsonData);
        editor.commit();
    }

    /**
     * Returns null for a missing or empty value, unlike getTargetStyle, which returns an empty
     * list, so callers must test for null.
     */
    public static List<TargetGroupType> getTargetGroupTypes(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        String jsonTargetsStyle = sharedPreferences.getString(KEY_TARGET_GROUP_TYPE, null);

        if (StringUtils.isEmpty(jsonTargetsStyle)) return null;

        List<TargetGroupType> listData = new Gson().fromJson(jsonTargetsStyle, new TypeToken<List<TargetGroupType>>() {
        }.getType());
        return listData;
    }

    public static void saveDepartments(Context context, List<Department> listData) {
        String jsonData = new Gson().toJson(listData);
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_DEPARTMENT, jsonData);
        editor.commit();
    }

    /**
     * Returns null for a missing or empty value, like getTargetGroupTypes; the parsed list
     * otherwise.
     */
    public static List<Department> getDepartments(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        String jsonTargetsStyle = sharedPreferences.getString(KEY_DEPARTMENT, null);

        if (StringUtils.isEmpty(jsonTargetsStyle)) return null;

        List<Department> listData = new Gson().fromJson(jsonTargetsStyle, new TypeToken<List<Department>>() {
        }.getType());
        return listData;
    }

    /**
     * The caller's label is used as the preference key itself, so it must not equal any fixed key
     * in this class; saving overwrites any earlier state under the same label.
     */
    public static void saveScreenState(Context context, ScreenState state, String screenLabel) {
        String jsonState = new Gson().toJson(state);
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(screenLabel, jsonState);
        editor.commit();
    }

    /**
     * Shares the label key space with saveScreenState; reading a label with the other getter makes
     * Gson fill the other class from this JSON.
     */
    public static void saveCanhBaoScreenState(Context context, CanhBaoScreenState state, String screenLabel) {
        String jsonState = new Gson().toJson(state);
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(screenLabel, jsonState);
        editor.commit();
    }

    /**
     * Returns null when nothing was saved under the label.
     */
    public static ScreenState getScreenState(Context context, String screenLabel) {
        SharedPreferences sharedPreferences = getPreference(context);
        String jsonState = sharedPreferences.getString(screenLabel, null);
        if (null == jsonState) {
            return null;
        }

        return new Gson().fromJson(jsonState, ScreenState.class);
    }

    public static CanhBaoScreenState getCanhBaoScreenState(Context context, String screenLabel) {
        SharedPreferences sharedPreferences = getPreference(context);
        String jsonState = sharedPreferences.getString(screenLabel, null);
        if (null == jsonState) {
            return null;
        }

        return new Gson().fromJson(jsonState, CanhBaoScreenState.class);
    }

    /**
     * Removes one key and commits at once; clearUser, clearToken and the other clear methods build
     * on it with one commit per key.
     */
    public static void remove(Context context, String KEY) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(KEY).commit();
    }

    /**
     * Joins lines with no separator, so line breaks are dropped; for JSON assets that only removes
     * whitespace. Any failure, such as a missing asset, is logged and the text read so far is
     * returned, which is an empty string when open failed, and callers test that with
     * StringUtils.isEmpty.
     */
    public static String readFromAsset(Context context, String fileName) {
        StringBuilder returnString = new StringBuilder();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = context.getResources().getAssets().open(fileName);
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null)
                returnString.append(line);
        } catch (Exception e) {
            Log.e("Exception", "Fail", e);
        } finally {
            // Closes each layer that was created; the null checks cover a failure before that
            // layer existed, and one catch covers all three closes.
            try {
                if (inputStreamReader != null)
                    inputStreamReader.close();
                if (inputStream != null)
                    inputStream.close();
                if (bufferedReader != null)
                    bufferedReader.close();
            } catch (Exception e) {
                Log.e("Exception", "Fail", e);
            }
        }
        return returnString.toString();
    }

    /**
     * Removes the token and then the user in two separate commits; checkLogin already returns
     * false after the first, since it needs both keys.
     */
    public static void clearUser(Context context) {
        remove(context, KEY_USER_TOKEN);
        remove(context, KEY_USER);
    }

    /**
     * Tests only that both keys exist; neither value is read or parsed.
     */
    public static boolean checkLogin(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.contains(KEY_USER_TOKEN) && sharedPreferences.contains(KEY_USER);
    }

    /**
     * Decodes the bundled acc_month asset; null when the read gives empty text.
     */
    public static AccMonth getFakeAccMonth(Context context) {
        String jsonAccMonth = readFromAsset(context, "acc_month.json");
        if (StringUtils.isEmpty(jsonAccMonth)) return null;

        return new Gson().fromJson(jsonAccMonth, AccMonth.class);
    }

    /**
     * List-typed variant of the same asset pattern: empty read gives null, otherwise Gson builds
     * the list through the TypeToken.
     */
    public static List<LChart> getFakeDayValues(Context context) {
        String jsonDay = readFromAsset(context, "DayValue.json");
        if (StringUtils.isEmpty(jsonDay)) return null;

        List<LChart> listDayValue = new Gson().fromJson(jsonDay, new TypeToken<List<LChart>>() {
        }.getType());
        return listDayValue;
    }

    public static List<CongViec> getFakeJobs(Context context) {
        String jsonJob = readFromAsset(context, "vbi_jobAlarm_jobs_pending.json");
        if (StringUtils.isEmpty(jsonJob)) return null;

        List<CongViec> listJob = new Gson().fromJson(jsonJob, new TypeToken<List<CongViec>>() {
        }.getType());
        return listJob;
    }

    public static List<CanhBao> getFakeAlarm(Context context) {
        String jsonAlarm = readFromAsset(context, "vbi_jobAlarm_alarm.json");
        if (StringUtils.isEmpty(jsonAlarm)) return null;

        List<CanhBao> listAlarm = new Gson().fromJson(jsonAlarm, new TypeToken<List<CanhBao>>() {
        }.getType());
        return listAlarm;
    }

    public static List<CongViecGroup> getFakeJobGroup(Context context) {
        String jsonGroupJob = readFromAsset(context, "vbi_jobAlarm_alarm_list_cong_viec.json");
        if (StringUtils.isEmpty(jsonGroupJob)) return null;

        List<CongViecGroup> listJobGroup = new Gson().fromJson(jsonGroupJob, new TypeToken<List<CongViecGroup>>() {
        }.getType());
        return listJobGroup;
    }

    /**
     * The asset holds a response envelope; only its content list is returned.
     */
    public static List<ItemDashboardDTO> getFakeDashboard(Context context) {
        String jsonDashboard = readFromAsset(context, "Dashboard.json");
        if (StringUtils.isEmpty(jsonDashboard)) return null;
        ResponseDTO<List<ItemDashboardDTO>> response = new Gson().fromJson(jsonDashboard, new TypeToken<ResponseDTO<List<ItemDashboardDTO>>>() {
        }.getType());

        return response.getContent();
    }

    /**
     * Registers ItemServiceDeserializer for BaseItemService so that values declared with that base
     * type inside the groups are built by the deserializer instead of by Gson's reflection, which
     * could not choose a subclass.
     */
    public static List<GroupDTO> getFakeListGroup(Context context) {
        String jsonListGroup = readFromAsset(context, "group.json");
        if (StringUtils.isEmpty(jsonListGroup)) return null;
        Gson gson = new GsonBuilder().registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer()).create();
        ResponseDTO<List<GroupDTO>> response = gson.fromJson(jsonListGroup, new TypeToken<ResponseDTO<List<GroupDTO>>>() {
        }.getType());

        return response.getContent();
    }

    /**
     * Same envelope and deserializer setup as getFakeListGroup, applied to the API list asset.
     */
    public static List<ApiDetailDTO> getFakeListApi(Context context) {
        String jsonApi = readFromAsset(context, "list_api.json");
        if (StringUtils.isEmpty(jsonApi)) return null;
        Gson gson = new GsonBuilder().registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer()).create();

        ResponseDTO<List<ApiDetailDTO>> response = gson.fromJson(jsonApi, new TypeToken<ResponseDTO<List<ApiDetailDTO>>>() {
        }.getType());
        return response.getContent();
    }

    public static List<KpiTrackingDTO> getFakeKpiData(Context context) {
        String jsonKpi = readFromAsset(context, "kpi_tracking.json");
        if (StringUtils.isEmpty(jsonKpi)) return null;

        Gson gson = new GsonBuilder().registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer()).create();
        ResponseDTO<List<KpiTrackingDTO>> rp = gson.fromJson(jsonKpi, new TypeToken<ResponseDTO<List<KpiTrackingDTO>>>() {
        }.getType());

        return rp.getContent();
    }

    /**
     * Returns the service list nested in the envelope's ChartListDTO rather than the ChartListDTO
     * itself.
     */
    public static List<BaseItemService> getFakeChannelManagement(Context context) {
        String jsonChannelManagement = readFromAsset(context, "json_dashboard.json");
        if (StringUtils.isEmpty(jsonChannelManagement)) return null;

        Gson gson = new GsonBuilder().registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer()).create();

        ResponseDTO<ChartListDTO> response = gson.fromJson(jsonChannelManagement, new TypeToken<ResponseDTO<ChartListDTO>>() {
        }.getType());
        return response.getContent().getBaseItemServices();
    }

    /**
     * Returns the whole ChartListDTO from the envelope, decoded with the BaseItemService
     * deserializer.
     */
    public static ChartListDTO getFakeChiTietChiTieuV2(Context context) {
        String jsonChiTiet = readFromAsset(context, "vbi_dashboard_services.json");
        if (StringUtils.isEmpty(jsonChiTiet)) return null;

        Gson gson = new GsonBuilder().registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer()).create();

        ResponseDTO<ChartListDTO> rp = gson.fromJson(jsonChiTiet, new TypeToken<ResponseDTO<ChartListDTO>>() {
        }.getType());

        return rp.getContent();
    }

    public static List<BroadcastStationDTO> getFakeStationList(Context context) {
        String jsonData = readFromAsset(context, "getListStation.json");
        if (StringUtils.isEmpty(jsonData)) return null;

        ResponseDTO<List<BroadcastStationDTO>> response = new Gson().fromJson(jsonData, new TypeToken<ResponseDTO<List<BroadcastStationDTO>>>() {
        }.getType());
        return response.getContent();
    }

    /**
     * The counter rises before the empty check, so calls with a failed read are counted too;
     * TableCell values go through CellDeserializer instead of the BaseItemService one.
     */
    public static Ranking getFakeRanking(Context context) {
        String jsonRanking = readFromAsset(context, "multiRanking.json");
        fakeRanking++;
        if (StringUtils.isEmpty(jsonRanking)) return null;
        Gson gson = new GsonBuilder().registerTypeAdapter(TableCell.class, new CellDeserializer()).create();
        ResponseDTO<Ranking> rpRanking = gson.fromJson(jsonRanking, new TypeToken<ResponseDTO<Ranking>>() {
        }.getType());
        return rpRanking.getContent();
    }

    /**
     * Type 2 rows of the same table getTargetInTrees reads with type 1.
     */
    public static List<TargetInTreeRoomModel> getRankingTarget(Context context) {

        return App.dashboardDatabase.targetTreeDao().getAllTargetByType(2);

    }

    /**
     * Takes an Activity, though getPreference does not use it; the JSON goes to
     * KEY_RANKING_TARGET_IN_TREE, a key getRankingTarget does not read.
     */
    public static void saveRankingTarget(Activity context, List<TargetInTree> data) {
        String jsonRankingTarget = new Gson().toJson(data);
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_RANKING_TARGET_IN_TREE, jsonRankingTarget);
        editor.commit();
    }

    /**
     * Returns an empty list, never null, when nothing or an empty string is stored.
     */
    public static List<TargetStyleDTO> getTargetStyle(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        String jsonTargetsStyle = sharedPreferences.getString(KEY_TARGET_STYLE, null);

        if (StringUtils.isEmpty(jsonTargetsStyle))
            return new ArrayList<>();

        List<TargetStyleDTO> listTargetStyle = new Gson().fromJson(jsonTargetsStyle, new TypeToken<List<TargetStyleDTO>>() {
        }.getType());
        return listTargetStyle;
    }

    public static void saveTargetStyle(Context context, List<TargetStyleDTO> listData) {
        String jsonData = new Gson().toJson(listData);
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_TARGET_STYLE, jsonData);
        editor.commit();
    }

    public static CaptchaDTO getFakeCaptcha(Context context) {
        String jsonCaptcha = "";
        if (StringUtils.isEmpty(jsonCaptcha)) return null;

        return new Gson().fromJson(jsonCaptcha, CaptchaDTO.class);
    }

    /**
     * Returns 0 before setLastShowUpdate has run, so the current time minus this value exceeds any
     * interval on first use.
     */
    public static long getLastShowUpdate(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getLong(KEY_LAST_SHOW_UPDATE, 0);
    }

    /**
     * Stamps the wall-clock time, so changing the device clock shifts any gap later measured from
     * this value.
     */
    public static void setLastShowUpdate(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_LAST_SHOW_UPDATE, System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Returns the whole envelope, not its content; an empty read makes Gson return null, and that
     * null is returned as is.
     */
    public static ResponseDTO getFakeMessageError(Context context) {
        String msg = readFromAsset(context, "data_not_yet.json");
        ResponseDTO<MessageErrorDTO> response = new Gson().fromJson(msg, new TypeToken<ResponseDTO<MessageErrorDTO>>() {
        }.getType());
        return response;
    }

    public static List<CanhBaoBatThuong> getFakeCanhBaoBatThuong(Context context) {
        String jsonAlarm = readFromAsset(context, "canhbaothuebao.json");
        if (StringUtils.isEmpty(jsonAlarm)) return null;

        List<CanhBaoBatThuong> listAlarm = new Gson().fromJson(jsonAlarm, new TypeToken<List<CanhBaoBatThuong>>() {
        }.getType());
        return listAlarm;
    }

    /**
     * Unwraps the envelope and returns its ranking chart content, null on an empty read.
     */
    public static ItemHorizontalStackRankingUnitChartData getFakeRanking63(Context context) {
        String jsonCaptcha = readFromAsset(context, "ranking_full.json");
        if (StringUtils.isEmpty(jsonCaptcha)) return null;
        ResponseDTO<ItemHorizontalStackRankingUnitChartData> captcha = new Gson().fromJson(jsonCaptcha,
                new TypeToken<ResponseDTO<ItemHorizontalStackRankingUnitChartData>>() {
                }.getType());


        return captcha.getContent();
    }

    /**
     * Drops only the token; the stored user stays, so checkLogin turns false while getUser still
     * returns the user.
     */
    public static void clearToken(Context context) {
        remove(context, KEY_USER_TOKEN);
    }

    /**
     * Clears eleven local stores, mixing singleton DAOs with DAOs from the Room database held by
     * App; the unit, group-area and area-scope tables and all preferences stay in place. The calls
     * run one after another on the caller's thread, so an exception in one skips the rest.
     */
    public static void deleteAllDb() {
        StationDao.getInstance().deleteAll();
        App.dashboardDatabase.targetTreeDao().deleteAll();
        TargetKeyDao.getInstance().deleteAll();
        App.dashboardDatabase.targetStyleDao().deleteAll();
        App.dashboardDatabase.chanelDao().deleteAll();
        DepartmentDao.getInstance().deleteAll();
        TargetGroupDao.getInstance().deleteAll();
        TargetGroupTypeDao.getInstance().deleteAll();
        SearchHistoryDao.getInstance().deleteAll();
        FilterSuggestDao.getInstance().deleteAll();
        App.dashboardDatabase.cacheRoomDao().deleteAll();
    }

    /**
     * Parses the asset straight into AreaMapInfo; a missing asset gives empty text, which Gson
     * turns into null.
     */
    public static AreaMapInfo getFakeAreaMapInfo(Context context) {
        String dataStr = readFromAsset(context, "area_map_info.json");

        return new Gson().fromJson(dataStr, AreaMapInfo.class);
    }

    /**
     * Same as getFakeAreaMapInfo for the district-level asset.
     */
    public static AreaMapInfo getFakeAreaMapInfoDistrict(Context context) {
        String dataStr = readFromAsset(context, "area_map_info_huyen.json");

        return new Gson().fromJson(dataStr, AreaMapInfo.class);
    }

    public static AreaMapInfo getFakeAreaMapInfoStation(Context context) {
        String dataStr = readFromAsset(context, "area_map_info_tram.json");

        return new Gson().fromJson(dataStr, AreaMapInfo.class);
    }

    public static AreaMapInfo getFakeAreaMapInfo1Station(Context context) {
        String dataStr = readFromAsset(context, "area_map_info_1_tram.json");

        return new Gson().fromJson(dataStr, AreaMapInfo.class);
    }

    /**
     * Decodes the dashboard asset into one InfoBlock; null on an empty read.
     */
    public static InfoBlock getFakeAreaDetails(Context context) {
        String dataStr = readFromAsset(context, "dashboard_v2.json");

        return new Gson().fromJson(dataStr, InfoBlock.class);
    }

    /**
     * A null list is ignored and the earlier value kept; an empty list is stored as an empty JSON
     * array and read back as an empty list.
     */
    public static void saveListDashboardGroup(Activity act, List<Report> data) {
        if (data == null) return;

        String jsonListDashboardGroup = new Gson().toJson(data);
        SharedPreferences sharedPreferences = getPreference(act);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_LIST_DASHBOARD_GROUP, jsonListDashboardGroup);
        editor.commit();
    }

    public static void clearListDashboardGroup(Context context) {
        remove(context, KEY_LIST_DASHBOARD_GROUP);
    }

    /**
     * Starts from an empty list, which is returned when the value is missing or empty; otherwise
     * the parsed list replaces it.
     */
    public static List<Report> getListDashboardGroup(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        String jsonListDAshboardGroup = sharedPreferences.getString(KEY_LIST_DASHBOARD_GROUP, null);
        List<Report> listDashboardGroup = new ArrayList<>();
        if (StringUtils.isEmpty(jsonListDAshboardGroup))
            return listDashboardGroup;
        listDashboardGroup = new Gson().fromJson(jsonListDAshboardGroup, new TypeToken<List<Report>>() {
        }.getType());
        return listDashboardGroup;
    }

    /**
     * Returns whatever setTableData last stored in this process, null before the first call.
     */
    public static TableData getTableData() {
        return mTableData;
    }

    public static void setTableData(TableData tableData) {
        PrefWrapper.mTableData = tableData;
    }

    public static TraCuuNguCanhDTO getFakeTraCuuNguCanh(Context context) {
        String dataStr = readFromAsset(context, "tracuungucanh_response.json");

        return new Gson().fromJson(dataStr, TraCuuNguCanhDTO.class);
    }

    /**
     * Same decoding as getFakeChiTietChiTieuV2 applied to the chart response asset, with no empty
     * check before getContent.
     */
    public static ChartListDTO getFakeTCNCResponse(Context context) {
        String jsonChiTiet = readFromAsset(context, "success_request_chart_response.json");

        Gson gson = new GsonBuilder().registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer()).create();

        ResponseDTO<ChartListDTO> rp = gson.fromJson(jsonChiTiet, new TypeToken<ResponseDTO<ChartListDTO>>() {
        }.getType());

        return rp.getContent();
    }

    /**
     * Same key and empty default as getUsernameLogin.
     */
    public static String getOldUsername(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getString(KEY_USERNAME, "");
    }

    /**
     * Returns null when nothing is stored; the empty default skips the Gson call entirely.
     */
    public static MetadataVersion getMetadataVersion(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        String jsonVersions = sharedPreferences.getString(KEY_VERSION_LOGIN_METADATA, "");
        MetadataVersion metadataVersion = null;
        if (!StringUtils.isEmpty(jsonVersions)) {
            metadataVersion = new Gson().fromJson(jsonVersions, MetadataVersion.class);
        }
        return metadataVersion;
    }

    /**
     * Parses before testing for empty text; Gson returns null for empty input, and the test then
     * returns null before the null envelope is dereferenced.
     */
    public static UserDTO getFakeMetadata() {
        String metaDataStr = readFromAsset(App.getInstance(), "fakeMetadata.json");
        Gson gson = new GsonBuilder().create();
        ResponseDTO<UserDTO> rpUser = gson.fromJson(metaDataStr, new TypeToken<ResponseDTO<UserDTO>>() {
        }.getType());

        if (StringUtils.isEmpty(metaDataStr)) {
            return null;
        }
        return rpUser.getContent();
    }

    /**
     * Same order as getFakeMetadata: parse, then the empty test guards the getContent call.
     */
    public static AreaScopes getFakeAreaScopes() {
        String fakeStr = readFromAsset(App.getInstance(), "areaScopes.json");
        Gson gson = new GsonBuilder().create();
        ResponseDTO<AreaScopes> rpAreaScope = gson.fromJson(fakeStr, new TypeToken<ResponseDTO<AreaScopes>>() {
        }.getType());

        if (StringUtils.isEmpty(fakeStr)) {
            return null;
        }
        return rpAreaScope.getContent();

    }

    /**
     * Same parse-then-test order as getFakeMetadata, for the unit tree asset.
     */
    public static UnitCorpDTO getFakeUnitCorp() {
        String metaDataStr = readFromAsset(App.getInstance(), "buTree.json");
        Gson gson = new GsonBuilder().create();
        ResponseDTO<UnitCorpDTO> rpUnitCorp = gson.fromJson(metaDataStr, new TypeToken<ResponseDTO<UnitCorpDTO>>() {
        }.getType());

        if (StringUtils.isEmpty(metaDataStr)) {
            return null;
        }
        return rpUnitCorp.getContent();

    }

    /**
     * Null or empty names are ignored so the last good name stays; the editor is opened before the
     * test but nothing is written on that path.
     */
    public static void saveUsernameLogin(Context context, String username) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ((username == null) || username.isEmpty()) {
            return;
        }

        editor.putString(KEY_USERNAME, username);
        editor.commit();
    }

    public static String getUsernameLogin(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getString(KEY_USERNAME, "");
    }

    /**
     * The suffix is not part of the key; every call overwrites the single entry that
     * getMetadataVersion reads.
     */
    public static void saveMetadataVersion(Context context, String suffix, MetadataVersion metaVersion) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String jsonVersions = new Gson().toJson(metaVersion);
        editor.putString(KEY_VERSION_LOGIN_METADATA, jsonVersions);
        editor.commit();
    }

    /**
     * Null until saveProvinceDistrictVersion has run.
     */
    public static String getProvinceDistrictVersion(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getString(KEY_VERSION_PROVINCE_DISTRICT, null);
    }

    public static void saveProvinceDistrictVersion(Context context, String version) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_VERSION_PROVINCE_DISTRICT, version);
        editor.commit();
    }

    /**
     * An empty read makes Gson return null, and that null is returned to the caller.
     */
    public static List<WrongDataDTO> getListHistoryWrongData(Context context) {
        String jsonData = readFromAsset(context, "history_wrong_data.json");
        List<WrongDataDTO> listHistory = new Gson().fromJson(jsonData, new TypeToken<List<WrongDataDTO>>() {
        }.getType());
        return listHistory;

    }

    /**
     * The key is the prefix plus the stamped version code: after saveUser under version code 57 it
     * is KEY_IS_SHOWN_SPLASH57, and before any saveUser it is KEY_IS_SHOWN_SPLASH-1, so flags
     * stored under older versions are no longer read.
     */
    public static void saveStateShownSplash(Context context, boolean state) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_IS_SHOWN_SPLASH + getVersionCodeOfNewFeatures(context), state);
        editor.commit();
    }

    /**
     * Builds the same key as saveStateShownSplash and reads false when no flag exists for the
     * current stamped version.
     */
    public static boolean getStateShownSplash(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getBoolean(KEY_IS_SHOWN_SPLASH + getVersionCodeOfNewFeatures(context), false);
    }

    /**
     * Returns -1 until saveUser first runs.
     */
    public static int getVersionCodeOfNewFeatures(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getInt(KEY_VERSION_CODE_NEW_FEATURES, -1);

    }

    public static void saveDownloadFileId(Activity context, long id) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_DOWNLOAD_UPDATE_ID, id);
        editor.commit();
    }

    /**
     * Returns -100 when no download id is stored.
     */
    public static long getDownloadFileId(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getLong(KEY_DOWNLOAD_UPDATE_ID, -100);
    }

    /**
     * Copies the department, area, province and district fields and the token of the chosen
     * position onto the stored user and saves it, which also restamps the version code. The
     * position is stored as current even when no user exists, so the user's token and the position
     * token match only when a user was present.
     */
    public static void changeUserDefault(Context context, PositionDTO positionDTO) {
        UserDTO user = getUser(context);
        if (null != user) {
            user.setmDeptId(positionDTO.getDeptId());
            user.setDeptLevel(positionDTO.getDeptLevel());
            user.setmDeptName(positionDTO.getDeptName());
            user.setAreaCode(positionDTO.getAreaCode());
            user.setProvinceCode(positionDTO.getProvinceCode());
            user.setDistrictCode(positionDTO.getDistrictCode());
            user.setDistrictName(positionDTO.getDistrictName());
            user.setProvinceName(positionDTO.getProvinceName());
            user.setmUserToken(positionDTO.getToken());
            saveUser(context, user);
        }

        saveCurrentPosition(context, positionDTO);
    }

    public static void clearCurrentPosition(Context context) {
        remove(context, KEY_CURRENT_POSITION);
    }

    public static void saveCurrentPosition(Context context, PositionDTO positionDTO) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_CURRENT_POSITION, new Gson().toJson(positionDTO));
        editor.commit();
    }

    /**
     * Returns null when no position was saved or after clearCurrentPosition.
     */
    public static PositionDTO getCurrentPosition(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        String jsonPositon = sharedPreferences.getString(KEY_CURRENT_POSITION, null);
        if (null == jsonPositon) return null;
        return new Gson().fromJson(jsonPositon, PositionDTO.class);
    }

    /**
     * Token taken from the current position, null when none is stored; it can differ from the
     * standalone token read by getUserToken.
     */
    public static String getUserTokenOfPosition(Context context) {
        PositionDTO positionDTO = getCurrentPosition(context);
        if (positionDTO == null) {
            return null;
        } else {
            return positionDTO.getToken();
        }
    }

    /**
     * Returns an empty string rather than null when no session is stored. The contains test is
     * case-sensitive, so an address with the corporate domain in lower case keeps its full text in
     * the key. With the domain in upper case, an address whose local part is Ann.B gives the key
     * otp-sessionann.b, with no separator after the prefix.
     */
    public static String getOtpSession(Context context, String email) {
        SharedPreferences sharedPreferences = getPreference(context);
        // Corporate addresses are keyed by their local part only
        if (email.contains("@CORP.EXAMPLE")) {
            // split takes the text before the first @ sign.
            email = email.split("@")[0];
        }
        String isSavedOtp = sharedPreferences.getString(KEY_OTP_SESSION + email.toLowerCase(), null);

        if (isSavedOtp == null) {
            return "";
        } else {
            return isSavedOtp;
        }
    }

    /**
     * Normalises the address the same way as getOtpSession; both must build the same key, or a
     * saved session would never be found.
     */
    public static void saveOtpSession(Context context, String status, String email) {
        if (email.contains("@CORP.EXAMPLE")) {
            email = email.split("@")[0];
        }
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_OTP_SESSION + email.toLowerCase(), status);
        editor.commit();
    }

    /**
     * Scans every stored key and removes those starting with the prefix in one commit, clearing
     * sessions for all addresses at once.
     */
    public static void removeOtpSession(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (String key : sharedPreferences.getAll().keySet()) {
            if (key.startsWith(KEY_OTP_SESSION)) {
                editor.remove(key);
            }
        }
        editor.commit();
    }

    /**
     * Decodes the product analysis asset as a bare list, not an envelope, with the BaseItemService
     * deserializer.
     */
    public static List<ProductCycleGroup> getFakeProductAnalysis(Context context) {
        String jsonChartList = readFromAsset(context, "vbi_productAnalysis.json");
        Gson gson = new GsonBuilder().registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer()).create();

        List<ProductCycleGroup> groupCycleList = gson.fromJson(jsonChartList, new TypeToken<List<ProductCycleGroup>>() {
        }.getType());
        return groupCycleList;
    }

    /**
     * Returns false when nothing was saved.
     */
    public static boolean getCurrentViewUnitType(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getBoolean(KEY_CURRENT_VIEW_UNIT_TYPE, false);
    }

    public static void saveCurrentViewUnitType(Context context, boolean stateLegend) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_CURRENT_VIEW_UNIT_TYPE, stateLegend);
        editor.commit();
    }

    public static void saveLanguage(Context context, String language) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PrefWrapper.LANGUAGE, language);
        editor.commit();
    }

    /**
     * Returns VI when no language has been saved.
     */
    public static String getLanguage(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getString(PrefWrapper.LANGUAGE, "VI");
    }

    public static void savePreLanguage(Context context, String language) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PrefWrapper.PREVIOUS_LANGUAGE, language);
        editor.commit();
    }

    public static String getPreLanguage(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getString(PrefWrapper.PREVIOUS_LANGUAGE, "VI");
    }

    /**
     * Legend visibility flag; false when never set.
     */
    public static boolean isShowLegendChart(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getBoolean(KEY_STATE_LEGEND, false);
    }

    public static void setShowLegendChart(Context context, boolean isShow) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_STATE_LEGEND, isShow);
        editor.commit();
    }

    /**
     * Uses the App instance directly, so it needs no context argument and works from non-UI code.
     */
    public static void saveKeyUnitsCorpVersion(String version) {
        SharedPreferences sharedPreferences = getPreference(App.getInstance());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_UNITS_CORP_VERSION, version);
        editor.commit();
    }

    public static String getUnitsCorpVersion() {
        SharedPreferences sharedPreferences = getPreference(App.getInstance());
        return sharedPreferences.getString(KEY_UNITS_CORP_VERSION, null);
    }

    public static void saveKeyAreaScopeVersion(String version) {
        SharedPreferences sharedPreferences = getPreference(App.getInstance());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_AREA_SCOPE_VERSION, version);
        editor.commit();
    }

    /**
     * Returns the text 0 rather than null when nothing is stored.
     */
    public static String getAreaScopeVersion() {
        SharedPreferences sharedPreferences = getPreference(App.getInstance());
        return sharedPreferences.getString(KEY_AREA_SCOPE_VERSION, "0");
    }



    /**
     * Saves the version first, even when the unit list is null or empty, so the stored version can
     * move on while the tables keep their old rows. With a non-empty list the group table is
     * cleared and refilled only when a group list is present, then the unit table is cleared and
     * refilled.
     */
    public static void saveUnitsCorpV2(UnitCorpDTO data ) {

        if (data == null) return;
        saveKeyUnitsCorpVersion(data.getVersionUnitCorp());
        List<UnitCorpRoomModel> listData = data.getListUnitCorp();
        if (listData!= null&& !listData.isEmpty()) {

            if (data.getGroupList() != null) {
                App.dashboardDatabase.groupAreaDao().deleteAll();
                App.dashboardDatabase.groupAreaDao().insertMultiGroup(data.getGroupList());
            }
            App.dashboardDatabase.unitCorpDao().deleteAll();
            App.dashboardDatabase.unitCorpDao().insertMultiUnitCorp(listData);
        }

    }

    /**
     * A null list keeps the existing rows; an empty list clears the table and inserts nothing.
     */
    public static void saveAreaScopes(List<AreaScope> data) {
        if(data== null) return;
        App.dashboardDatabase.areaScopeDao().deleteAll();
        App.dashboardDatabase.areaScopeDao().insertMultiAreaScope(data);
    }

    /**
     * Tests both the envelope and its content for null, so an empty asset read returns null before
     * getContent is dereferenced.
     */
    public static DashboardSectionDTO getRankingSection() {
        String fakeStr = readFromAsset(App.getInstance(), "jsonAspectFull.json");
        Gson gson = new GsonBuilder().registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer()).create();

        ResponseDTO<DashboardSectionDTO> response = gson.fromJson(fakeStr, new TypeToken<ResponseDTO<DashboardSectionDTO>>() {
        }.getType());

        if (response == null || response.getContent() == null) {

            return null;
        }

        return response.getContent();
    }

    /**
     * Same decoding and null checks as getRankingSection on the candy chart asset.
     */
    public static DashboardSectionDTO getFakeCandyFull() {
        String fakeStr = readFromAsset(App.getInstance(), "jsonCandyFull.json");
        Gson gson = new GsonBuilder().registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer()).create();

        ResponseDTO<DashboardSectionDTO> response = gson.fromJson(fakeStr, new TypeToken<ResponseDTO<DashboardSectionDTO>>() {
        }.getType());

        if (response == null || response.getContent() == null) {

            return null;
        }

        return response.getContent();
    }

    public static DashboardSectionDTO getFakeSection() {
        String fakeStr = readFromAsset(App.getInstance(), "serviceDetailWithComment.json");
        Gson gson = new GsonBuilder().registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer()).create();

        ResponseDTO<DashboardSectionDTO> response = gson.fromJson(fakeStr, new TypeToken<ResponseDTO<DashboardSectionDTO>>() {
        }.getType());

        if (response == null || response.getContent() == null) {

            return null;
        }

        return response.getContent();
    }

    /**
     * Parse-then-test order as in getFakeMetadata; empty text returns null before the null
     * envelope is used.
     */
    public static CommentRepply getFakeListComment() {
        String jsonData = readFromAsset(App.getInstance(), "listReplyComment.json");
        Gson gson = new GsonBuilder().create();
        ResponseDTO<CommentRepply> rpMsg = gson.fromJson(jsonData, new TypeToken<ResponseDTO<CommentRepply>>() {
        }.getType());

        if (StringUtils.isEmpty(jsonData)) {
            return null;
        }
        return rpMsg.getContent();

    }
    public static CommentDTO getFakeCreatedComment() {
        String jsonData = readFromAsset(App.getInstance(), "createCommentReponse.json");
        Gson gson = new GsonBuilder().create();
        ResponseDTO<CommentDTO> rpMsg = gson.fromJson(jsonData, new TypeToken<ResponseDTO<CommentDTO>>() {
        }.getType());

        if (StringUtils.isEmpty(jsonData)) {
            return null;
        }
        return rpMsg.getContent();

    }


    /**
     * Overwrites the whole stored list, so to add an entry a caller must read with getLog, append
     * and save the full list.
     */
    public static void saveListLog(Context context, ArrayList<ClientUserLog> listLogData) {
        String jsonListLog = new Gson().toJson(listLogData);
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_LIST_LOG, jsonListLog);
        editor.commit();
    }
    /**
     * Returns an empty list when nothing is stored; otherwise Gson's list is returned, which may
     * be null if the text was the JSON literal null.
     */
    public static ArrayList<ClientUserLog> getLog(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        ArrayList<ClientUserLog> listLog = new ArrayList<>();
        String jsonListLog = sharedPreferences.getString(KEY_LIST_LOG, "");
        if (StringUtils.isEmpty(jsonListLog)) return listLog;
        listLog = new Gson().fromJson(jsonListLog, new TypeToken<List<ClientUserLog>>() {
        }.getType());
        return listLog;
    }

    public static void removeListLog(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(KEY_LIST_LOG);
        editor.commit();
    }
    /**
     * Writes the user name and hashed password from the LoginDto in one commit; getUsernameOffline
     * and getPassOffline read them back with empty defaults.
     */
    public static void saveUserLoginInfo(Context context, LoginDto loginDto) {

        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_USERNAME_OFFLINE, loginDto.getmUserName());
        editor.putString(KEY_PASS_OFFLINE, loginDto.getmHashPassword());
        editor.commit();
    }

    /**
     * Reads through the App instance; the context argument is not used.
     */
    public static String getUsernameOffline(Context context) {
        SharedPreferences sharedPreferences = getPreference(App.getInstance());
        return sharedPreferences.getString(KEY_USERNAME_OFFLINE, "");
    }

    public static String getPassOffline(Context context) {
        SharedPreferences sharedPreferences = getPreference(App.getInstance());
        return sharedPreferences.getString(KEY_PASS_OFFLINE, "");
    }
    /**
     * Copies only the fields set below into a fresh MetadataDTO before serialising, so any other
     * field of the input is left out of the stored JSON. The key is the prefix, a plus sign and
     * the suffix: suffix u1 gives /vbi/metadata/getMetadata+u1, and a null suffix becomes the text
     * null.
     */
    public static void saveMetadata(Context context,MetadataDTO metadataDTO, String suffix) {
        MetadataDTO metadata = new MetadataDTO();
        metadata.setmVisibleMenuDTO(metadataDTO.getmVisibleMenuDTO());
        metadata.setmUtilityMenuDTO(metadataDTO.getmUtilityMenuDTO());
        metadata.setmRankingTypeMenus(metadataDTO.getmRankingTypeMenus());
        metadata.setFloatButtonMenu(metadataDTO.getFloatButtonMenu());
        metadata.setNotifyMessage(metadataDTO.getNotifyMessage());
        metadata.setmDrawTypeTCNC(metadataDTO.getmDrawTypeTCNC());
        metadata.setDefaultServiceIds(metadataDTO.getDefaultServiceIds());
        metadata.setmActionErrorDTOS(metadataDTO.getmActionErrorDTOS());
        metadata.setLookupTypeAvailable(metadataDTO.getLookupTypeAvailable());
        metadata.setMenu(metadataDTO.getMenu());
        metadata.setGroupServices(metadataDTO.getGroupServices());
        metadata.setmGuiline(metadataDTO.getmGuiline());
        metadata.setVersionInstruction(metadataDTO.getVersionInstruction());
        metadata.setmAdditionFilterDTO(metadataDTO.getmAdditionFilterDTO());
        metadata.setWorkOfflineStatus(metadataDTO.getWorkOfflineStatus());
        metadata.setmChannelAvailableDTO(metadataDTO.getmChannelAvailableDTO());
        metadata.setmWrongDataDTO(metadataDTO.getmWrongDataDTO());
        metadata.setProductClassDTOs(metadataDTO.getProductClassDTOs());
        String jsonMetaData = new Gson().toJson(metadata);
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String metaKeyServiceName = KEY_METADATA_OFFLINE + "+" + suffix;
        Log.e("KEY_METADATA save ", metaKeyServiceName);
        editor.putString(metaKeyServiceName, jsonMetaData);
        editor.commit();

    }
    /**
     * Stores the whole unit tree JSON under the path-shaped key; getUnitTree reads it back.
     */
    public static void saveUnitTree(Context context, UnitCorpDTO unitCorpDTO) {
        String jsonUnitTree = new Gson().toJson(unitCorpDTO);
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_UNITREE_OFFLINE, jsonUnitTree);
        editor.commit();

    }

    /**
     * Must be given the suffix used when saving; returns null if nothing is stored under that key,
     * and fields saveMetadata did not copy come back unset.
     */
    public static MetadataDTO getMetadata(Context context, String suffix) {
        String metaKeyServiceName = KEY_METADATA_OFFLINE + "+" + suffix;
        Log.e("KEY_METADATA get ", metaKeyServiceName);
        SharedPreferences sharedPreferences = getPreference(context);
        String jsonMetaData = sharedPreferences.getString(metaKeyServiceName, null);
        if (null == jsonMetaData) {
            return null;
        }
        return new Gson().fromJson(jsonMetaData, MetadataDTO.class);
    }

    /**
     * Returns null when no tree was saved.
     */
    public static UnitCorpDTO getUnitTree(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        String jsonUnitTree = sharedPreferences.getString(KEY_UNITREE_OFFLINE, null);
        if (null == jsonUnitTree) {
            return null;
        }
        return new Gson().fromJson(jsonUnitTree, UnitCorpDTO.class);
    }
    /**
     * Server time and the fingerprint flag are always written; the name and hash are written only
     * for a non-null loginDto, so a null one leaves the earlier values in place.
     */
    public static void saveInfoFingerOffline(Context context, String serverTime, LoginDto loginDto, boolean haveFinger) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_SERVER_OFFLINE, serverTime);
        if (null != loginDto) {
            editor.putString(KEY_PASS_FINGER_OFFLINE, loginDto.getmHashPassword());
            editor.putString(KEY_NAME_FINGER_OFFLINE, loginDto.getmUserName());
        }
        editor.putBoolean(KEY_HAVE_FINGER, haveFinger);
        editor.commit();
    }

    /**
     * The offline getters below read through the App instance and return an empty string or false
     * when nothing was saved.
     */
    public static String getTimeServer() {
        SharedPreferences sharedPreferences = getPreference(App.getInstance());
        return sharedPreferences.getString(KEY_SERVER_OFFLINE, "");
    }
    public static boolean isOfflineFinger() {
        SharedPreferences sharedPreferences = getPreference(App.getInstance());
        return sharedPreferences.getBoolean(KEY_HAVE_FINGER, false);
    }
    public static String getUserFinger() {
        SharedPreferences sharedPreferences = getPreference(App.getInstance());
        return sharedPreferences.getString(KEY_NAME_FINGER_OFFLINE, "");
    }

    public static String getPassFinger() {
        SharedPreferences sharedPreferences = getPreference(App.getInstance());
        return sharedPreferences.getString(KEY_PASS_FINGER_OFFLINE, "");
    }

    /**
     * Takes the context as the last argument, unlike the other savers here.
     */
    public static void saveUserChatbot(String userChatbot, Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_USER_CHATBOT, userChatbot);
        editor.commit();
    }
    /**
     * Returns null when no chatbot user was saved.
     */
    public static String getUserChatbot(Context context) {
        SharedPreferences sharedPreferences = getPreference(context);
        return sharedPreferences.getString(KEY_USER_CHATBOT, null);
    }





    /**
     * The CBBT readers decode assets from the cbbt folder as bare JSON lists, returning null on an
     * empty read.
     */
    public static List<CBBTData> getCBBTData(Context context) {
        String jsonCBBT = readFromAsset(context, "cbbt/cbbt_common.json");
        if (StringUtils.isEmpty(jsonCBBT)) return null;

        List<CBBTData> listJob = new Gson().fromJson(jsonCBBT, new TypeToken<List<CBBTData>>() {
        }.getType());

        return listJob;
    }

    public static List<CBBTChannel> CBBTSearchGetChannelList(Context context) {
        String jsonCBBT = readFromAsset(context, "cbbt/cbbt_listchannel.json");
        if (StringUtils.isEmpty(jsonCBBT)) return null;

        List<CBBTChannel> listChannel = new Gson().fromJson(jsonCBBT, new TypeToken<List<CBBTChannel>>() {
        }.getType());

        return listChannel;
    }

    public static List<CBBTGroup> CBBTSearchGetAlarmGroup(Context context) {
        String jsonCBBT = readFromAsset(context, "cbbt/cbbt_alarmgroup.json");
        if (StringUtils.isEmpty(jsonCBBT)) return null;

        List<CBBTGroup> listGroup = new Gson().fromJson(jsonCBBT, new TypeToken<List<CBBTGroup>>() {
        }.getType());

        return listGroup;
    }

    public static List<CBBTSearchKpi> CBBTSearchGetAbnormalKpiList(Context context) {
        String jsonCBBT = readFromAsset(context, "cbbt/cbbt_listunusualKpi.json");
        if (StringUtils.isEmpty(jsonCBBT)) return null;

        List<CBBTSearchKpi> listGroup = new Gson().fromJson(jsonCBBT, new TypeToken<List<CBBTSearchKpi>>() {
        }.getType());

        return listGroup;
    }

    public static List<CBBTCluster> CBBTSearchGetClusters(Context context) {
        String jsonCBBT = readFromAsset(context, "cbbt/cbbt_cluster.json");
        if (StringUtils.isEmpty(jsonCBBT)) return null;

        List<CBBTCluster> listGroup = new Gson().fromJson(jsonCBBT, new TypeToken<List<CBBTCluster>>() {
        }.getType());

        return listGroup;
    }

    /**
     * This one-argument overload returns null on every call; the overload with a level reads a
     * login asset.
     */
    public static UserDTO getFakeUser(Context context) {
        return null;
    }

}
