/*
 * Stores simple user values in a named private SharedPreferences file and keeps dashboard, aspect,
 * analytic, ranking and list-dashboard payloads as CacheEntity rows through
 * App.dashboardDatabase.cacheRoomDao(). Each cache family has a private builder that returns
 * {dpId, key}. dpId joins the saved "position" and "user_name" from the "cache_user" preferences,
 * and the key joins request parameters with SIGN. Save methods look the key up with checkIsExistDB
 * and then update or insert the row, while get methods read it back by key and dpId.
 * saveCacheUserInfo and saveCacheUserPosition therefore need to run before any cache is saved or
 * read; otherwise every key is built from the preference defaults.
 */
package com.quaravio.canhbaochitieu.offline;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.dto.CacheEntity;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.datasource.dto.v2.deserializer.CellDeserializer;
import com.quaravio.canhbaochitieu.datasource.dto.v2.deserializer.CongViecDeserializer;
import com.quaravio.canhbaochitieu.datasource.dto.v2.deserializer.ItemServiceDeserializer;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.ScatterData;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Only one instance exists at a time, held in mInstance, so asking for a different file name
 * replaces the previous instance.
 */
public class SharedPrefCache {

    public static final String TAG = "SharedPrefCache";

    /**
     * getInstance compares this name to decide whether to reuse the instance. setCache_name
     * changes only this field; the preferences file opened in the constructor stays the same.
     */
    private String cache_name;

    /**
     * Separator placed between every part of a cache key and between the prefix and date in the
     * entity's last field.
     */
    public static final String SIGN = "|";

    /**
     * These prefixes go into keys so that different cache families never share a key.
     * CACHE_DAHSBOARD and CACHE_RANKING also prefix the stored date.
     */
    public static final String CACHE_LIST_DAHSBOARD = "listDashboard";
    public static final String CACHE_DAHSBOARD = "dashboard";
    public static final String CACHE_RANKING = "ranking";
    private static final String CACHE_FULL_RANKING = "fullRanking";
    private static final String CACHE_MULTI_RANKING = "multiRanking";
    private static final String CACHE_ASPECT = "aspect";
    private static final String CACHE_ANALYSTIC = "analystic";

    /**
     * Built lazily by getGson and shared by every caller.
     */
    private static Gson gson;

    private SharedPreferences mSharedPreferences;
    /**
     * Holds the only live instance, and whichever file name was requested last owns it.
     */
    private static SharedPrefCache mInstance;

    /**
     * Opens the preferences file in private mode through the App singleton, so App.getInstance()
     * must already be set.
     */
    private SharedPrefCache(String cache_name) {
        mSharedPreferences = App.getInstance().getSharedPreferences(cache_name, Context.MODE_PRIVATE);
        this.cache_name = cache_name;
    }

    /**
     * For example, getInstance("cache_user"), then getInstance("a"), then
     * getInstance("cache_user") builds three separate objects, because each change of name creates
     * a new instance.
     */
    public static SharedPrefCache getInstance(String cache_name) {
        if (mInstance == null
                || mInstance.getCache_name() == null
                || !mInstance.getCache_name().equals(cache_name)) {
            mInstance = new SharedPrefCache(cache_name);
        }
        return mInstance;
    }

    public String getCache_name() {
        return cache_name;
    }

    public void setCache_name(String cache_name) {
        this.cache_name = cache_name;
    }

    /**
     * Dispatches on the exact requested class. Missing keys return "", false or 0, and any other
     * class returns null without reading the file. The casts are unchecked, so T must match
     * className.
     */
    public <T> T get(String keyName, Class<T> className) {
        if (className == String.class)
            return (T) mSharedPreferences.getString(keyName, "");
        if (className == Boolean.class)
            return (T) Boolean.valueOf(mSharedPreferences.getBoolean(keyName, false));
        if (className == Float.class)
            return (T) Float.valueOf(mSharedPreferences.getFloat(keyName, 0));
        if (className == Integer.class)
            return (T) Integer.valueOf(mSharedPreferences.getInt(keyName, 0));
        if (className == Long.class)
            return (T) Long.valueOf(mSharedPreferences.getLong(keyName, 0));
        return null;
    }

    /**
     * Writes only String, Boolean, Float, Integer or Long values. Any other type, or null, writes
     * nothing, although apply is still called.
     */
    public <T> void put(String keyName, T value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (value instanceof String)
            editor.putString(keyName, (String) value);
        else if (value instanceof Boolean) {
            editor.putBoolean(keyName, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(keyName, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(keyName, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(keyName, (Long) value);
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a get right after put already sees the value.
        editor.apply();
    }

    /**
     * Removes every key in this instance's file, including the user name and position if this is
     * "cache_user".
     */
    public void clear() {
        mSharedPreferences.edit().clear().apply();
    }

    public void remove(String key) {
        mSharedPreferences.edit().remove(key).apply();
    }

    /**
     * Registers custom deserializers for CongViec, TableCell and BaseItemService. It writes NaN
     * and infinite numbers instead of failing on them, and it writes null fields explicitly.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(CongViec.class, new CongViecDeserializer())
                    .registerTypeAdapter(TableCell.class, new CellDeserializer())
                    .registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer())
                    .serializeSpecialFloatingPointValues()
                    .serializeNulls()
                    .setExclusionStrategies(new ExclusionStrategy() {
                        // No field is skipped on its own; exclusion happens only through
                        // shouldSkipClass.
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            return false;
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            // Uses exact class identity, so any chart-data field declared with one
                            // of these classes is left out of both serialization and
                            // deserialization. A subclass that is not listed is not skipped.
                            return clazz == LineData.class
                                    || clazz == BarData.class
                                    || clazz == BarLineScatterCandleBubbleData.class
                                    || clazz == BubbleData.class
                                    || clazz == CandleData.class
                                    || clazz == ChartData.class
                                    || clazz == CombinedData.class
                                    || clazz == PieData.class
                                    || clazz == RadarData.class
                                    || clazz == ScatterData.class;
                        }
                    })
                    .create();
        }
        return gson;
    }

    public static void saveCacheUserInfo(UserDTO userDTO) {
        // The user name saved here becomes the second half of dpId in every cache key.
        getInstance("cache_user").put("user_name", userDTO.getmUserName());
    }

    public static void saveCacheUserPosition(String cacheUserPosition) {
        getInstance("cache_user").put("position", cacheUserPosition);
    }

    /**
     * Returns "" when no position has been saved, because get falls back to the String default.
     */
    public static String getCacheUserPosition() {
        return getInstance("cache_user").get("position", String.class);
    }

    /**
     * Stores the area and cycle strings for the current user. The last field is the bare current
     * date, without a prefix.
     */
    public static void saveCacheListDashboard(String type, String strAreas, String strCycles){
        String[] keyID = genKeyAndIdCacheListDashboard();
        String userPosition = keyID[1];
        String dpId = keyID[0];

        CacheEntity cacheEntity = new CacheEntity(userPosition, dpId, strAreas, type, strCycles, DateTimeUtils.getCurrentDate());
        // The existence check and the write are two separate DAO calls, so the choice between
        // update and insert depends on the state at the moment of the check.
        if(checkIsExistDB(userPosition)) {
            App.dashboardDatabase.cacheRoomDao().updateCache(cacheEntity);
        } else {
            App.dashboardDatabase.cacheRoomDao().insertSingleCache(cacheEntity);
        }
    }

    public static CacheEntity getCacheListDashboard() {
        String[] keyID = genKeyAndIdCacheListDashboard();
        String userPosition = keyID[1];
        String dpId = keyID[0];

        return App.dashboardDatabase.cacheRoomDao().getCacheById(userPosition, dpId);
    }

    /**
     * For position "P" and user "u", this gives dpId "P_u" and key "u|listDashboard|P". Unlike the
     * other builders, this key starts with the user name.
     */
    private static String[] genKeyAndIdCacheListDashboard() {
        String userPositionFirstHalf = SharedPrefCache.getCacheUserPosition();
        String userPositionSecondHalf = SharedPrefCache.
                getInstance("cache_user")
                .get("user_name", String.class);
        String dpId = userPositionFirstHalf + "_" + userPositionSecondHalf;
        String userPosition = userPositionSecondHalf + SIGN + CACHE_LIST_DAHSBOARD + SIGN + userPositionFirstHalf;

        String[] keyID = new String[2];
        keyID[0] = dpId;
        keyID[1] = userPosition;

        return keyID;
    }

    /**
     * The row is found by key alone, without dpId, and is deleted only if a row exists.
     */
    public static void deleteListDashboard(){
        String[] keyID = genKeyAndIdCacheListDashboard();
        String userPosition = keyID[1];
        CacheEntity cacheEntity = App.dashboardDatabase.cacheRoomDao().findByKey(userPosition);
        if (cacheEntity != null) {
            App.dashboardDatabase.cacheRoomDao().deleteSingleCache(cacheEntity);
        }
    }

    /**
     * Builds the key from the location, date range, station and request parameters, then upserts
     * the card and group strings under it.
     */
    public static void saveCacheDashboard(String type, String strCard, String strGroup, String areaCode, String provinceCode,
                                          String districtCode, Long fromDate, Long toDate, String stationCode,
                                          ParamRequestDashboard paramRequestDashboard, String khoiId) {
        String[] keyID = genKeyAndIdCacheDashboard(areaCode, provinceCode, districtCode, fromDate, toDate, stationCode,
                paramRequestDashboard, khoiId);
        String userPosition = keyID[1];
        String dpId = keyID[0];
        // For USER_ANALYSTIC_TD without a cycle time, also store the entry under the ASPECT_INFO/NGAY key
        if(paramRequestDashboard.getGroupType() != null) {
            if (paramRequestDashboard.getGroupType().equalsIgnoreCase("USER_ANALYSTIC_TD")
                    && paramRequestDashboard.getCycleTime() == null) {
                // The same payload is also written under a second key, built from a new request
                // with "ASPECT_INFO" and "NGAY", so that a later lookup built from those values
                // finds it too.
                String[] keyID1 = genKeyAndIdCacheDashboard(areaCode, provinceCode, districtCode, fromDate, toDate, stationCode,
                        new ParamRequestDashboard(paramRequestDashboard.getGroupId(), "ASPECT_INFO",
                                paramRequestDashboard.getGroupServiceCode(), "NGAY"), khoiId);
                String userPosition1 = keyID1[1];
                String dpId1 = keyID1[0];

                // The last field is "dashboard|" followed by the current date, the same format
                // used for the main entry below.
                CacheEntity cacheEntity1 = new CacheEntity(userPosition1, dpId1, strCard, type, strGroup, CACHE_DAHSBOARD + SIGN + DateTimeUtils.getCurrentDate());
                if (checkIsExistDB(userPosition1)) {
                    App.dashboardDatabase.cacheRoomDao().updateCache(cacheEntity1);
                } else {
                    App.dashboardDatabase.cacheRoomDao().insertSingleCache(cacheEntity1);
                }
            }
        }

        CacheEntity cacheEntity = new CacheEntity(userPosition, dpId, strCard, type, strGroup, CACHE_DAHSBOARD + SIGN + DateTimeUtils.getCurrentDate());
        if(checkIsExistDB(userPosition)) {
            App.dashboardDatabase.cacheRoomDao().updateCache(cacheEntity);
        } else {
            App.dashboardDatabase.cacheRoomDao().insertSingleCache(cacheEntity);
        }
    }

    /**
     * Returns the result of getCacheById for the key built with exactly the same arguments that
     * were passed to saveCacheDashboard.
     */
    public static CacheEntity getCacheDashboard(String areaCode, String provinceCode, String districtCode, Long fromDate,
                                                Long toDate, String stationCode, ParamRequestDashboard paramRequestDashboard, String khoiId) {
        String[] keyID = genKeyAndIdCacheDashboard(areaCode, provinceCode, districtCode, fromDate, toDate, stationCode,
                paramRequestDashboard, khoiId);
        String userPosition = keyID[1];
        String dpId = keyID[0];

        return App.dashboardDatabase.cacheRoomDao().getCacheById(userPosition, dpId);
    }

    /**
     * String concatenation turns every null part into the text "null". Empty station, province and
     * district codes are first mapped to null, so stationCode "" and stationCode null both give
     * the segment "null" and hit the same row.
     */
    private static String[] genKeyAndIdCacheDashboard(String areaCode, String provinceCode,
                                                      String districtCode, Long fromDate,
                                                      Long toDate, String stationCode,
                                                      ParamRequestDashboard paramRequestDashboard, String khoiId) {
        String userPositionFirstHalf = SharedPrefCache.getCacheUserPosition();
        String userPositionSecondHalf = SharedPrefCache.
                getInstance("cache_user")
                .get("user_name", String.class);
        String dpId = userPositionFirstHalf + "_" + userPositionSecondHalf;

        // The order of the segments is part of the key, and toDate comes before fromDate.
        // Reordering these parts would stop existing rows from matching.
        String userPosition = userPositionFirstHalf + SIGN
                + CACHE_DAHSBOARD + SIGN
                + paramRequestDashboard.getGroupId() + SIGN
                + paramRequestDashboard.getCycleTime() + SIGN
                + toDate + SIGN
                + fromDate + SIGN
                + (StringUtils.isEmpty(stationCode)? null : stationCode) + SIGN
                + areaCode + SIGN
                + (StringUtils.isEmpty(provinceCode) ? null : provinceCode) + SIGN
                + (StringUtils.isEmpty(districtCode) ? null : districtCode) + SIGN
                + paramRequestDashboard.getGroupType() + SIGN
                + paramRequestDashboard.getGroupServiceCode() +
                SIGN + khoiId;

        String[] keyID = new String[2];
        keyID[0] = dpId;
        keyID[1] = userPosition;

        return keyID;
    }

    /**
     * Upserts aspect data under a key built only from fields of the request object.
     */
    public static void saveCacheAspect(String type, String strAspect, String strTime, ParamRequestDashboard paramRequestDashboard) {
        String[] keyID = genKeyAndIdCacheAspect(paramRequestDashboard);
        String userPosition = keyID[1];
        String dpId = keyID[0];

        CacheEntity cacheEntity = new CacheEntity(userPosition, dpId, strAspect, type, strTime, CACHE_DAHSBOARD + SIGN + DateTimeUtils.getCurrentDate());
        if(checkIsExistDB(userPosition)) {
            App.dashboardDatabase.cacheRoomDao().updateCache(cacheEntity);
        } else {
            App.dashboardDatabase.cacheRoomDao().insertSingleCache(cacheEntity);
        }
    }

    public static CacheEntity getCacheAspect(ParamRequestDashboard paramRequestDashboard) {
        String[] keyID = genKeyAndIdCacheAspect(paramRequestDashboard);
        String userPosition = keyID[1];
        String dpId = keyID[0];

        return App.dashboardDatabase.cacheRoomDao().getCacheById(userPosition, dpId);
    }

    private static String[] genKeyAndIdCacheAspect(ParamRequestDashboard paramRequestDashboard) {
        String userPositionFirstHalf = SharedPrefCache.getCacheUserPosition();
        String userPositionSecondHalf = SharedPrefCache.
                getInstance("cache_user")
                .get("user_name", String.class);
        String dpId = userPositionFirstHalf + "_" + userPositionSecondHalf;

        // Both dates pass through DateTimeUtils.getDateNoHour before they are joined, so the key
        // depends on that helper's output rather than on the raw values.
        String userPosition = userPositionFirstHalf + SIGN
                + CACHE_ASPECT + SIGN
                + paramRequestDashboard.getServiceId() + SIGN
                + DateTimeUtils.getDateNoHour(paramRequestDashboard.getFromDate()) + SIGN
                + DateTimeUtils.getDateNoHour(paramRequestDashboard.getToDate()) + SIGN
                + paramRequestDashboard.getAreaCode() + SIGN
                + paramRequestDashboard.getCycleTime();

        String[] keyID = new String[2];
        keyID[0] = dpId;
        keyID[1] = userPosition;

        return keyID;
    }

    /**
     * Upserts analytic data in the same insert-or-update pattern as the other save methods.
     */
    public static void saveCacheAnalystic(String type, String gdTinhTraiNghiem, String time, ParamRequestDashboard paramRequestDashboard) {
        String[] keyID = genKeyAndIdCacheAnalystic(paramRequestDashboard);
        String userPosition = keyID[1];
        String dpId = keyID[0];

        CacheEntity cacheEntity = new CacheEntity(userPosition, dpId, gdTinhTraiNghiem, type, time, CACHE_DAHSBOARD + SIGN + DateTimeUtils.getCurrentDate());
        if(checkIsExistDB(userPosition)) {
            App.dashboardDatabase.cacheRoomDao().updateCache(cacheEntity);
        } else {
            App.dashboardDatabase.cacheRoomDao().insertSingleCache(cacheEntity);
        }
    }

    public static CacheEntity getCacheAnalystic(ParamRequestDashboard paramRequestDashboard) {
        String[] keyID = genKeyAndIdCacheAnalystic(paramRequestDashboard);
        String userPosition = keyID[1];
        String dpId = keyID[0];

        return App.dashboardDatabase.cacheRoomDao().getCacheById(userPosition, dpId);
    }

    private static String[] genKeyAndIdCacheAnalystic(ParamRequestDashboard paramRequestDashboard) {
        String userPositionFirstHalf = SharedPrefCache.getCacheUserPosition();
        String userPositionSecondHalf = SharedPrefCache.
                getInstance("cache_user")
                .get("user_name", String.class);
        String dpId = userPositionFirstHalf + "_" + userPositionSecondHalf;

        // The literal null always adds the segment "null" between the to-date and khoiId, so every
        // analytic key contains it.
        String userPosition = userPositionFirstHalf + SIGN
                + CACHE_ANALYSTIC + SIGN
                + paramRequestDashboard.getServiceId() + SIGN
                + paramRequestDashboard.getProvinceId() + SIGN
                + paramRequestDashboard.getDistrictId() + SIGN
                + paramRequestDashboard.getStationCode() + SIGN
                + DateTimeUtils.getDateNoHour(paramRequestDashboard.getToDate()) + SIGN
                + null + SIGN
                + paramRequestDashboard.getKhoiId() + SIGN
                + paramRequestDashboard.getCycleTime() + SIGN
                + DateTimeUtils.getDateNoHour(paramRequestDashboard.getFromDate()) + SIGN
                + paramRequestDashboard.getTimeEquivalen();

        String[] keyID = new String[2];
        keyID[0] = dpId;
        keyID[1] = userPosition;

        return keyID;
    }

    /**
     * The stored date carries the "ranking|" prefix instead of "dashboard|".
     */
    public static void saveCacheRanking(String type, String cacheGson, String cycleTime, ParamRanking paramRanking, boolean isFullRanking) {
        String[] keyID = genKeyAndIdCacheRanking(paramRanking, isFullRanking);
        String userPosition = keyID[1];
        String dpId = keyID[0];

        CacheEntity cacheEntity = new CacheEntity(userPosition, dpId, cacheGson, type, cycleTime, CACHE_RANKING + SIGN + DateTimeUtils.getCurrentDate());
        if(checkIsExistDB(userPosition)) {
            App.dashboardDatabase.cacheRoomDao().updateCache(cacheEntity);
        } else {
            App.dashboardDatabase.cacheRoomDao().insertSingleCache(cacheEntity);
        }
    }

    public static CacheEntity getCacheRanking(ParamRanking paramRequestDashboard, boolean isFullRanking) {
        String[] keyID = genKeyAndIdCacheRanking(paramRequestDashboard, isFullRanking);
        String userPosition = keyID[1];
        String dpId = keyID[0];

        return App.dashboardDatabase.cacheRoomDao().getCacheById(userPosition, dpId);
    }

    /**
     * Looks up by date and key but not by dpId, so the date string must match the format stored in
     * the entity's last field.
     */
    public static CacheEntity getCacheRankingPreviousDate(ParamRanking paramRequestDashboard, boolean isFullRanking, String date) {
        String[] keyID = genKeyAndIdCacheRanking(paramRequestDashboard, isFullRanking);
        String userPosition = keyID[1];

        return App.dashboardDatabase.cacheRoomDao().getCacheByIdAndDate(date, userPosition);
    }

    /**
     * Deletes by key alone, whatever the date or dpId.
     */
    public static void removeCackeRanking(ParamRanking paramRanking, boolean isFullRanking) {
        String[] keyID = genKeyAndIdCacheRanking(paramRanking, isFullRanking);
        String userPosition = keyID[1];
        App.dashboardDatabase.cacheRoomDao().deleteByKey(userPosition);
    }

    /**
     * Full and multi rankings use different prefixes, so the same parameters produce two separate
     * rows.
     */
    private static String[] genKeyAndIdCacheRanking(ParamRanking paramRequestDashboard, boolean isFullRanking) {
        String userPositionFirstHalf = SharedPrefCache.getCacheUserPosition();
        String userPositionSecondHalf = SharedPrefCache.
                getInstance("cache_user")
                .get("user_name", String.class);
        String dpId = userPositionFirstHalf + "_" + userPositionSecondHalf;

        String cacheType = (isFullRanking) ? CACHE_FULL_RANKING : CACHE_MULTI_RANKING;
        String userPosition = userPositionFirstHalf + SIGN
                + cacheType + SIGN
                + paramRequestDashboard.getServiceId() + SIGN
                + paramRequestDashboard.getFilter() + SIGN
                + paramRequestDashboard.getRankingObject() + SIGN
                + DateTimeUtils.getDateNoHour(paramRequestDashboard.getDate()) + SIGN
                + paramRequestDashboard.getProvince() + SIGN
                + paramRequestDashboard.getDistrict();

        // Only full rankings add the order segment. For example, a full key ends in
        // "...|district|orderBy", while a multi key ends at the district segment.
        String orderBy = "";
        if (isFullRanking) {
            orderBy = SIGN + paramRequestDashboard.getOrderBy();
        }
        userPosition += orderBy;

        String[] keyID = new String[2];
        keyID[0] = dpId;
        keyID[1] = userPosition;

        return keyID;
    }

    /**
     * Builds a dashboard key with null location, dates, station and khoiId, so it matches only
     * rows that were saved with those same parts empty or null.
     */
    public static void deleteCacheGroup(Report report) {
        String[] keyID = genKeyAndIdCacheDashboard(null, null, null, null, null,
                null, new ParamRequestDashboard(report.getGroupId(), report.getGroupServiceCode(),
                        report.getGroupType()), null);
        String userPosition = keyID[1];
        CacheEntity cacheEntity = App.dashboardDatabase.cacheRoomDao().findByKey(userPosition);
        if (cacheEntity != null) {
            App.dashboardDatabase.cacheRoomDao().deleteSingleCache(cacheEntity);
        }
    }

    /**
     * Counts rows that match the key only. A null or empty list counts as absent.
     */
    public static boolean checkIsExistDB(String userPosition) {
        List<CacheEntity> cacheEntities = App.dashboardDatabase.cacheRoomDao().findById(userPosition);
        return cacheEntities != null && cacheEntities.size() > 0;
    }
}
