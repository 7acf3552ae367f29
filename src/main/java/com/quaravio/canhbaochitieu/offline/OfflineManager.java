/*
 * Prefetches dashboard, chart and ranking data into the local cache for offline use, one request
 * at a time, through a fixed chain of stages: level-1 dashboard groups, an optional level-2 pass
 * over cycle variants, level-3 aspect blocks, level-3 analytic charts, multi rankings and full
 * rankings. Each stage runs a Timer whose ticks hop to the main thread and start an AsyncTask that
 * sends the request at the shared cursor count. Response callbacks advance the cursor, and the
 * tick after the list is exhausted cancels the timer and starts the next stage. Stages hand work
 * on through static lists that earlier stages fill and later stages drain, so a second chain
 * started while one runs would interleave with it; releaseTimer stops and empties everything.
 * Helpers also build the request parameters, purge cache rows three days old and tint the
 * navigation and status bars by offline mode.
 */
package com.quaravio.canhbaochitieu.offline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CacheEntity;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.RankingTypeMenu;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ChartListDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DashboardSectionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MessageError;
import com.quaravio.canhbaochitieu.datasource.dto.v2.Ranking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DashBoardV2;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterSearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.constant.RankingObject;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.utils.StringUtils;
import com.torrarex.chatlib.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds all state in static fields and exposes only static methods.
 */
public class OfflineManager {
    public static final String TAG = OfflineManager.class.getSimpleName();
    /**
     * Level-2 dashboard params, one per available cycle, appended by genRequestDashboardLv2 during
     * the first level-1 pass and then used as the input list of the second pass; cleared when that
     * pass ends or by releaseTimer.
     */
    private static List<ParamRequestDashboard> listParamLv2 = new ArrayList<>();
    /**
     * Recreated at every requestDashboardLv1 start; only its dashboard type is read, as part of
     * the dashboard cache key for both reads and writes.
     */
    private static AdvanceSearchData mFilterAdvanceSearchData;
    /**
     * Timer of the running level-1 or level-2 pass; cancelled when the pass ends or in
     * releaseTimer.
     */
    private static Timer timerLv1;
    /**
     * SERVICE_REPORT blocks collected from level-1 and level-2 responses; genRequestDashboardLv3
     * turns them into level-3 params and empties it.
     */
    private static List<BaseItemService> listBlock = new ArrayList<>();
    /**
     * Level-3 params for blocks whose filter service type is GROUP, fetched by requestLv3Aspect.
     */
    private static List<ParamRequestDashboard> listParamLv3Aspect = new ArrayList<>();
    /**
     * Level-3 params for all other blocks, fetched as charts by requestLv3Analystic.
     */
    private static List<ParamRequestDashboard> listParamLv3Analystic = new ArrayList<>();
    /**
     * Cursor into the list of whichever stage is running: reset to 0 at each stage start, read by
     * the background task of each tick and set to index + 1 by the callbacks. volatile so a write
     * made in a callback is seen by the next tick's task on another thread.
     */
    private static volatile int count = 0;
    /**
     * Timer of the aspect stage.
     */
    private static Timer timerAspect;
    /**
     * Timer of the analytic chart stage.
     */
    private static Timer timerAnalystic;
    /**
     * One ranking param per date, type, object and target combination, built by
     * genParamMultiRanking and fetched by requestMultiRanking.
     */
    private static List<ParamRanking> listParamMultiRanking = new ArrayList<>();
    /**
     * Timer of the multi ranking stage.
     */
    private static Timer timerMultiRanking;
    /**
     * Two params per combination, one ordered BOTTOM and one TOP, fetched by requestFullRanking
     * after the multi stage.
     */
    private static List<ParamRanking> listParamFullRanking = new ArrayList<>();
    /**
     * Timer of the full ranking stage, the last in the chain.
     */
    private static Timer timerFullRanking;


    /**
     * Number of days, counting today, that createListDate produces ranking dates for; 2 gives
     * today and yesterday.
     */
    public static final int NUMBER_DAY_RANKING = 2;

    /**
     * Starts the chain from the given level-1 params, or runs the level-2 pass when called with
     * listParamLv2 and isCorp true. With isCorp false each answered param is expanded into level-2
     * params by its available cycles; with isCorp true its SERVICE_REPORT blocks go to level 3.
     * The list is read by index on every tick, so it must not change while the timer runs.
     */
    public static void requestDashboardLv1(final List<ParamRequestDashboard> list, final boolean isCorp) {
        mFilterAdvanceSearchData = new AdvanceSearchData();
        // Ranking params are built only on a non-corp pass and only when the cached user position
        // is not TD in any case; with empty ranking lists the analytic stage later ends the chain.
        if (!isCorp && (!"TD".equalsIgnoreCase(SharedPrefCache.getCacheUserPosition()))) {
            genParamMultiRanking();
        }
        // Restarts the shared cursor for this pass.
        count = 0;
        // Ticks run on the Timer thread; posting to the main looper lets AsyncTask.execute be
        // called from the UI thread, as that API expects.
        final Handler handler = new Handler(Looper.getMainLooper());
        timerLv1 = new Timer();
        Log.e(TAG, "start LEVEL dashboard === " + list.size());
        TimerTask timerTask = new TimerTask() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void run() {
                        try {
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... params) {

                                    // Sends at most one request per tick, for the param at the
                                    // cursor as it stood when the tick began. If the previous
                                    // request has not answered yet, or ended in time_out, the
                                    // cursor has not moved and the same param is requested again.
                                    // Example: with 3 params each answered within 10 s, requests
                                    // go out at 0, 10 and 20 s and the tick at 30 s ends the pass.
                                    if (count < list.size()) {
                                        final int index = count;
                                        final ParamRequestDashboard param = list.get(index);
                                        // Cached entry for this param supplies the data version;
                                        // the six nulls leave the other key parts unset.
                                        final CacheEntity cache = SharedPrefCache.getCacheDashboard(null, null, null, null, null, null, param, mFilterAdvanceSearchData.getDashboardType());
                                        final String dataVersion = cache == null ? "" : cache.getDataVersion();
                                        // Set right before getApiService(true) is called, so the
                                        // version held by ServiceBuilder is this param's when the
                                        // call is built; nothing cached gives an empty version.
                                        ServiceBuilder.setData_version(dataVersion);
                                        try {
                                            // enqueue returns at once; the callbacks below run
                                            // later and are where the cursor moves past this
                                            // index.
                                            ServiceBuilder.getApiService(true).getDashboardDataOffline(param.getAcceptSuggest(), param.getGroupId(), param.getCycleTime(), param.getGroupType(), param.getGroupServiceCode())
                                                    .enqueue(new BaseCallback<DashBoardV2>() {
                                                        @Override
                                                        public void onError(String pCode, String pMsg) {
                                                            // A time_out keeps the cursor on this index so the
                                                            // next tick retries it; any other error is cached
                                                            // with status Error and its message, and the pass
                                                            // moves on.
                                                            if (!"time_out".equalsIgnoreCase(pCode)) {
                                                                count = index + 1;
                                                                SharedPrefCache.saveCacheDashboard(dataVersion, pMsg, "Error", null, null, null, null, null, null, param, mFilterAdvanceSearchData.getDashboardType());
                                                            }
                                                        }

                                                        // Left empty: caching and follow-up work are done in
                                                        // the overload that also receives the data version.
                                                        @Override
                                                        public void onSuccess(DashBoardV2 response) {

                                                        }

                                                        @Override
                                                        public void onSuccess(DashBoardV2 response, String dataVersion) {
                                                            super.onSuccess(response, dataVersion);
                                                            // Caches the response as JSON with status SUCCESS
                                                            // under the dataVersion passed to this callback,
                                                            // which the next run reads back at the top of its
                                                            // tick.
                                                            SharedPrefCache.saveCacheDashboard(dataVersion, SharedPrefCache.getGson().toJson(response), "SUCCESS", null, null, null, null, null, null, param, mFilterAdvanceSearchData.getDashboardType());
                                                            // Corporate passes feed level 3 directly; the first
                                                            // pass instead expands the response into level-2
                                                            // params, or into blocks when it has no cycle list.
                                                            if (isCorp) {
                                                                addListBlockLv3(response);
                                                            } else {
                                                                genRequestDashboardLv2(response, param);
                                                            }
                                                            // Cursor moves only after the follow-up lists are
                                                            // filled, so the tick that ends the pass sees them
                                                            // complete.
                                                            count = index + 1;
                                                        }

                                                        @Override
                                                        protected void onContentNull() {
                                                            super.onContentNull();
                                                            count = index + 1;
                                                            // No content in the response: the cached JSON, if
                                                            // any, is parsed and drives the same follow-up as a
                                                            // success, so levels 2 and 3 still get their params;
                                                            // without a cached copy this param adds nothing
                                                            // further.
                                                            if (cache != null && cache.getContent() != null) {
                                                                DashBoardV2 response = SharedPrefCache.getGson().fromJson(cache.getContent(), DashBoardV2.class);
                                                                if (!isCorp) {
                                                                    genRequestDashboardLv2(response, param);
                                                                } else {
                                                                    addListBlockLv3(response);
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onHaveSuggestion(String message) {
                                                            // The message is cached with status
                                                            // DATA_NOT_PROCESSED_YET_DASHBOARD and the pass
                                                            // moves on without follow-up params.
                                                            count = index + 1;
                                                            SharedPrefCache.saveCacheDashboard(dataVersion, message, "DATA_NOT_PROCESSED_YET_DASHBOARD", null, null, null, null, null, null, param, mFilterAdvanceSearchData.getDashboardType());
                                                        }

                                                        @Override
                                                        public void onHaveNoData(List<MessageError> errors, String messageNoData) {
                                                            // The no-data message is cached with status
                                                            // DATA_NOT_PROCESSED_YET; the error list is not
                                                            // stored and nothing is added for later levels.
                                                            count = index + 1;
                                                            SharedPrefCache.saveCacheDashboard(dataVersion, messageNoData, "DATA_NOT_PROCESSED_YET", null, null, null, null, null, null, param, mFilterAdvanceSearchData.getDashboardType());
                                                        }
                                                    });
                                        } catch (Exception pE) {
                                            // A failure while building or enqueuing is only
                                            // logged; the cursor does not move, so the same param
                                            // is tried again on the next tick.
                                            Logger.log(pE);
                                        }
                                    } else {
                                        // Runs on the tick after the last param was answered;
                                        // cancelling first stops further ticks before the next
                                        // stage starts its own timer.
                                        timerLv1.cancel();
                                        timerLv1.purge();
                                        // When level 1 produced no level-2 params, the blocks it
                                        // collected go straight to level 3.
                                        if (isCorp || listParamLv2.size() == 0) {
                                            listParamLv2.clear();
                                            genRequestDashboardLv3();
                                        } else {
                                            // Second pass over the level-2 params with isCorp
                                            // true, so its responses feed level 3 and, when it
                                            // ends, the branch above clears listParamLv2 and
                                            // starts level 3.
                                            requestDashboardLv1(listParamLv2, true);
                                        }
                                    }
                                    return null;
                                }
                            }.execute();
                        } catch (Exception pE) {
                            Logger.log(pE);
                        }
                    }
                });

            }
        };
        // First tick runs at once, then one every 10 s until the pass cancels the timer.
        timerLv1.schedule(timerTask, 0, 10000);
    }

    /**
     * Fetches section data for each GROUP block param, one per 5 s tick, reading and writing the
     * aspect cache by param. Errors other than time_out are cached with their own code as status,
     * and content-null answers only advance the cursor. When the list is exhausted it clears it
     * and always starts the analytic stage, even if this list was empty.
     */
    private static void requestLv3Aspect() {
        count = 0;
        final Handler handler = new Handler(Looper.getMainLooper());
        timerAspect = new Timer();
        TimerTask timerTask = new TimerTask() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void run() {
                        try {
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... params) {

                                    // Same cursor rule as level 1: an unanswered or timed-out
                                    // request is resent on the next tick.
                                    if (count < listParamLv3Aspect.size()) {
                                        final int index = count;
                                        final ParamRequestDashboard param = listParamLv3Aspect.get(index);
                                        CacheEntity pCacheAspect = SharedPrefCache.getCacheAspect(param);
                                        // Data version of the cached aspect entry, empty when none
                                        // is cached, set just before the call is built.
                                        final String dataVersion = pCacheAspect == null ? "" : pCacheAspect.getDataVersion();
                                        ServiceBuilder.setData_version(dataVersion);
                                        try {
                                            // Sends the service id, dates, area code and cycle
                                            // time built by genRequestLv3Group.
                                            ServiceBuilder.getApiService(true).getServiceAspect2(param.getServiceId(), param.getFromDate(), param.getToDate(), param.getAreaCode(), param.getCycleTime())
                                                    .enqueue(new BaseCallback<DashboardSectionDTO>() {
                                                        @Override
                                                        public void onError(String pCode, String pMsg) {
                                                            // time_out keeps the cursor for a retry; other
                                                            // errors are cached with pCode as their status.
                                                            if (!"time_out".equalsIgnoreCase(pCode)) {
                                                                count = index + 1;
                                                                SharedPrefCache.saveCacheAspect(dataVersion, pMsg, pCode, param);
                                                            }
                                                        }

                                                        // Left empty; the two-argument overload below does
                                                        // the caching.
                                                        @Override
                                                        public void onSuccess(DashboardSectionDTO response) {

                                                        }

                                                        @Override
                                                        public void onSuccess(DashboardSectionDTO response, String dataVersion) {
                                                            super.onSuccess(response, dataVersion);
                                                            count = index + 1;
                                                            // Caches the JSON with status SUCCESS under the data
                                                            // version passed to this callback.
                                                            SharedPrefCache.saveCacheAspect(dataVersion, SharedPrefCache.getGson().toJson(response), "SUCCESS", param);
                                                        }

                                                        @Override
                                                        protected void onContentNull() {
                                                            super.onContentNull();
                                                            // Nothing is written; an existing cached entry is
                                                            // left as it is and the stage moves on.
                                                            count = index + 1;
                                                        }

                                                        @Override
                                                        public void onHaveSuggestion(String message) {
                                                            count = index + 1;
                                                            // Suggestion message cached with status
                                                            // DATA_NOT_PROCESSED_YET_DASHBOARD.
                                                            SharedPrefCache.saveCacheAspect(dataVersion,message,"DATA_NOT_PROCESSED_YET_DASHBOARD",param);
                                                        }

                                                        @Override
                                                        public void onHaveNoData(List<MessageError> errors, String messageNoData) {
                                                            count = index + 1;
                                                            // No-data message cached with status
                                                            // DATA_NOT_PROCESSED_YET.
                                                            SharedPrefCache.saveCacheAspect(dataVersion,messageNoData,"DATA_NOT_PROCESSED_YET",param);
                                                        }
                                                    });
                                        } catch (Exception pE) {
                                            Logger.log(pE);
                                        }
                                    } else {
                                        // Analytic stage starts unconditionally, so the chain
                                        // continues even when there were no GROUP blocks.
                                        timerAspect.cancel();
                                        timerAspect.purge();
                                        listParamLv3Aspect.clear();
                                        requestLv3Analystic();
                                    }
                                    return null;
                                }
                            }.execute();
                        } catch (Exception pE) {
                            throw pE;
                        }
                    }
                });
            }
        };
        // Ticks every 5 s, half the level-1 interval.
        timerAspect.schedule(timerTask, 0, 5000);
    }

    /**
     * Fetches chart data for each non-GROUP block param built by genRequestLv3Vtt, sending
     * province, district, station, ranking object, khoi id and time equivalent along with the
     * dates. Cursor, retry and status rules match requestLv3Aspect, with the analytic cache as the
     * store. At the end it starts the multi ranking stage only if that list holds params, so a
     * chain whose first pass skipped genParamMultiRanking ends here when the ranking lists start
     * empty.
     */
    private static void requestLv3Analystic() {
        count = 0;
        final Handler handler = new Handler(Looper.getMainLooper());
        timerAnalystic = new Timer();
        Log.e(TAG, "start level3 analystic!!!!!!!!!!!!!!");
        TimerTask timerTask = new TimerTask() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void run() {
                        try {
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... params) {

                                    // One request per tick at the shared cursor; resent while
                                    // unanswered or after time_out.
                                    if (count < listParamLv3Analystic.size()) {
                                        final int index = count;
                                        final ParamRequestDashboard param = listParamLv3Analystic.get(index);
                                        CacheEntity pCacheAnalystic = SharedPrefCache.getCacheAnalystic(param);
                                        // Data version of the cached chart entry, empty when none,
                                        // set just before the call is built.
                                        final String dataVersion = pCacheAnalystic == null ? "" : pCacheAnalystic.getDataVersion();
                                        ServiceBuilder.setData_version(dataVersion);
                                        try {
                                            ServiceBuilder.getApiService(true).getServiceChart(param.getServiceId(), param.getProvinceId(), param.getDistrictId(), param.getStationCode(), param.getToDate(), param.getRankingObject(), param.getKhoiId(), param.getCycleTime(), param.getFromDate(), param.getTimeEquivalen())
                                                    .enqueue(new BaseCallback<ChartListDTO>() {
                                                        @Override
                                                        public void onError(String pCode, String pMsg) {
                                                            // Errors other than time_out are cached with pCode
                                                            // as status.
                                                            if (!"time_out".equalsIgnoreCase(pCode)) {
                                                                count = index + 1;
                                                                SharedPrefCache.saveCacheAnalystic(dataVersion, pMsg, pCode, param);
                                                            }
                                                        }

                                                        @Override
                                                        public void onSuccess(ChartListDTO response) {

                                                        }

                                                        @Override
                                                        public void onSuccess(ChartListDTO response, String dataVersion) {
                                                            super.onSuccess(response, dataVersion);
                                                            count = index + 1;
                                                            // Caches the chart JSON with status SUCCESS under
                                                            // the callback's data version.
                                                            SharedPrefCache.saveCacheAnalystic(dataVersion, SharedPrefCache.getGson().toJson(response), "SUCCESS", param);
                                                        }

                                                        @Override
                                                        protected void onContentNull() {
                                                            super.onContentNull();
                                                            // No body: nothing is written and the cursor moves
                                                            // on.
                                                            count = index + 1;
                                                        }

                                                        @Override
                                                        public void onHaveSuggestion(String message) {
                                                            count = index + 1;
                                                            SharedPrefCache.saveCacheAnalystic(dataVersion, message, "DATA_NOT_PROCESSED_YET_DASHBOARD", param);
                                                        }

                                                        @Override
                                                        public void onHaveNoData(List<MessageError> errors, String messageNoData) {
                                                            count = index + 1;
                                                            SharedPrefCache.saveCacheAnalystic(dataVersion, messageNoData, "DATA_NOT_PROCESSED_YET", param);
                                                        }
                                                    });
                                        } catch (Exception pE) {
                                            Logger.log(pE);
                                        }
                                    } else {
                                        timerAnalystic.cancel();
                                        timerAnalystic.purge();
                                        listParamLv3Analystic.clear();
                                        // Ranking stages run only when params were built;
                                        // otherwise the chain stops after this stage.
                                        if (listParamMultiRanking.size() > 0) {
                                            requestMultiRanking();
                                        }
                                    }
                                    return null;
                                }
                            }.execute();
                        } catch (Exception pE) {
                            throw pE;
                        }
                    }
                });
            }
        };
        // 5 s ticks, the same as the aspect stage.
        timerAnalystic.schedule(timerTask, 0, 5000);
    }

    /**
     * Fetches one ranking per param built by genParamMultiRanking, reading and writing the ranking
     * cache with the flag false, while the full stage passes true. Cursor and status rules match
     * the level-3 stages. At the end it clears its list and starts the full ranking stage when
     * that list is non-empty.
     */
    private static void requestMultiRanking() {
        count = 0;
        final Handler handler = new Handler(Looper.getMainLooper());
        timerMultiRanking = new Timer();
        Log.e(TAG, "start MultiRanking ===== " + listParamMultiRanking.size());
        TimerTask timerTask = new TimerTask() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void run() {
                        try {
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... params) {

                                    // One request per tick; an unanswered or timed-out request is
                                    // sent again on the next tick.
                                    if (count < listParamMultiRanking.size()) {
                                        final int index = count;
                                        final ParamRanking param = listParamMultiRanking.get(index);
                                        CacheEntity pCacheRanking = SharedPrefCache.getCacheRanking(param, false);
                                        // Data version of the cached ranking, empty when none, set
                                        // just before the call is built.
                                        final String dataVersion = pCacheRanking == null ? "" : pCacheRanking.getDataVersion();
                                        ServiceBuilder.setData_version(dataVersion);
                                        try {
                                            ServiceBuilder.getApiService(true).getRankingOffline(param.getServiceId(), param.getProvince(), param.getDistrict(), param.getDate(), param.getFilter(), param.getRankingObject(), param.getFilter())
                                                    .enqueue(new BaseCallback<Ranking>() {
                                                        @Override
                                                        public void onError(String pCode, String pMsg) {
                                                            // Non-time_out errors are cached under pCode;
                                                            // time_out leaves the cursor for a retry.
                                                            if (!"time_out".equalsIgnoreCase(pCode)) {
                                                                count = index + 1;
                                                                SharedPrefCache.saveCacheRanking(dataVersion,pMsg,pCode,param,false);
                                                            }
                                                        }

                                                        @Override
                                                        public void onSuccess(Ranking response) {

                                                        }

                                                        @Override
                                                        public void onSuccess(Ranking response, String dataVersion) {
                                                            super.onSuccess(response, dataVersion);
                                                            count = index + 1;
                                                            // Caches the ranking JSON with status SUCCESS and
                                                            // the flag false.
                                                            SharedPrefCache.saveCacheRanking(dataVersion,SharedPrefCache.getGson().toJson(response),"SUCCESS",param,false);
                                                        }

                                                        @Override
                                                        protected void onContentNull() {
                                                            super.onContentNull();
                                                            // No body: nothing is written and the cursor moves
                                                            // on.
                                                            count = index + 1;
                                                        }

                                                        @Override
                                                        public void onHaveSuggestion(String message) {
                                                            count = index + 1;
                                                            SharedPrefCache.saveCacheRanking(dataVersion, message, "DATA_NOT_PROCESSED_YET_DASHBOARD", param, false);
                                                        }

                                                        @Override
                                                        public void onHaveNoData(List<MessageError> errors, String messageNoData) {
                                                            count = index + 1;
                                                            SharedPrefCache.saveCacheRanking(dataVersion, messageNoData, "DATA_NOT_PROCESSED_YET", param, false);
                                                        }
                                                    });
                                        } catch (Exception pE) {
                                            Logger.log(pE);
                                        }
                                    } else {
                                        timerMultiRanking.cancel();
                                        timerMultiRanking.purge();
                                        listParamMultiRanking.clear();
                                        // Full rankings follow only when their list is non-empty;
                                        // genParamMultiRanking fills both lists in the same loop.
                                        if (listParamFullRanking.size() > 0) {
                                            requestFullRanking();
                                        }
                                    }
                                    return null;
                                }
                            }.execute();
                        } catch (Exception pE) {
                            throw pE;
                        }
                    }
                });
            }
        };
        // 5 s ticks, like the other stages after level 1.
        timerMultiRanking.schedule(timerTask, 0, 5000);
    }

    /**
     * Last stage: fetches the horizontal stacked ranking for each TOP and BOTTOM param, passing
     * the order from getOrderBy, and caches it with the ranking flag true. When done it clears its
     * list and starts nothing further.
     */
    private static void requestFullRanking() {
        count = 0;
        final Handler handler = new Handler(Looper.getMainLooper());
        timerFullRanking = new Timer();
        Log.e(TAG, "start fullRanking ===== " + listParamFullRanking.size());
        TimerTask timerTask = new TimerTask() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @SuppressLint("StaticFieldLeak")
                    @Override
                    public void run() {
                        try {
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... params) {

                                    // One request per tick at the shared cursor, resent while
                                    // unanswered or after time_out.
                                    if (count < listParamFullRanking.size()) {
                                        final int index = count;
                                        final ParamRanking param = listParamFullRanking.get(index);
                                        CacheEntity pCacheRanking = SharedPrefCache.getCacheRanking(param, true);
                                        final String dataVersion = pCacheRanking == null ? "" : pCacheRanking.getDataVersion();
                                        ServiceBuilder.setData_version(dataVersion);
                                        try {
                                            ServiceBuilder.getApiService(true).getHorizontalStackRanking(param.getServiceId(), param.getProvince(), param.getDistrict(), param.getRankingObject(), param.getDate(), param.getOrderBy(), param.getFilter())
                                                    .enqueue(new BaseCallback<ItemHorizontalStackRankingUnitChartData>() {
                                                        @Override
                                                        public void onError(String pCode, String pMsg) {
                                                            // Non-time_out errors are cached under pCode with
                                                            // the flag true.
                                                            if (!"time_out".equalsIgnoreCase(pCode)) {
                                                                count = index + 1;
                                                                SharedPrefCache.saveCacheRanking(dataVersion, pMsg, pCode, param, true);
                                                            }
                                                        }

                                                        @Override
                                                        public void onSuccess(ItemHorizontalStackRankingUnitChartData response) {

                                                        }

                                                        @Override
                                                        public void onSuccess(ItemHorizontalStackRankingUnitChartData response, String dataVersion) {
                                                            super.onSuccess(response, dataVersion);
                                                            count = index + 1;
                                                            // Caches the JSON with status SUCCESS and the flag
                                                            // true.
                                                            SharedPrefCache.saveCacheRanking(dataVersion, SharedPrefCache.getGson().toJson(response), "SUCCESS", param, true);
                                                        }

                                                        @Override
                                                        protected void onContentNull() {
                                                            super.onContentNull();
                                                            // No body: nothing is written and the cursor moves
                                                            // on.
                                                            count = index + 1;
                                                        }

                                                        @Override
                                                        public void onHaveSuggestion(String message) {
                                                            count = index + 1;
                                                            SharedPrefCache.saveCacheRanking(dataVersion, message, "DATA_NOT_PROCESSED_YET_DASHBOARD", param, true);
                                                        }

                                                        @Override
                                                        public void onHaveNoData(List<MessageError> errors, String messageNoData) {
                                                            count = index + 1;
                                                            SharedPrefCache.saveCacheRanking(dataVersion, messageNoData, "DATA_NOT_PROCESSED_YET", param, true);
                                                        }
                                                    });
                                        } catch (Exception pE) {
                                            Logger.log(pE);
                                        }
                                    } else {
                                        // After this cancel no stage timer of the chain is left
                                        // running.
                                        timerFullRanking.cancel();
                                        timerFullRanking.purge();
                                        listParamFullRanking.clear();
                                    }
                                    return null;
                                }
                            }.execute();
                        } catch (Exception pE) {
                            throw pE;
                        }
                    }
                });
            }
        };
        // 5 s ticks until the list is exhausted.
        timerFullRanking.schedule(timerTask, 0, 5000);
    }

    /**
     * Turns report groups into level-1 params, comparing types case-insensitively. Aspect groups
     * of either aspect type are requested as both ASPECT_INFO and TABLE_ASPECT_INFO,
     * USER_ANALYSTIC_TD groups as those two plus their own type, and anything else once with its
     * own type. Example: reports typed table_aspect_info and CHART give three params typed
     * ASPECT_INFO, TABLE_ASPECT_INFO and CHART.
     */
    public static List<ParamRequestDashboard> genParamDashoardLv1(List<Report> pList) {
        List<ParamRequestDashboard> param = new ArrayList<>();
        for (int i = 0; i < pList.size(); i++) {
            Report r = pList.get(i);
            if (r.getGroupType() != null && ("TABLE_ASPECT_INFO".equalsIgnoreCase(r.getGroupType()) || "ASPECT_INFO".equalsIgnoreCase(r.getGroupType()))) {
                param.add(new ParamRequestDashboard(r.getGroupId(), r.getGroupServiceCode(), "ASPECT_INFO"));
                param.add(new ParamRequestDashboard(r.getGroupId(), r.getGroupServiceCode(), "TABLE_ASPECT_INFO"));
            } else if (r.getGroupType() != null && r.getGroupType().equalsIgnoreCase("USER_ANALYSTIC_TD")) {
                param.add(new ParamRequestDashboard(r.getGroupId(), r.getGroupServiceCode(), "ASPECT_INFO"));
                param.add(new ParamRequestDashboard(r.getGroupId(), r.getGroupServiceCode(), "TABLE_ASPECT_INFO"));
                param.add(new ParamRequestDashboard(r.getGroupId(), r.getGroupServiceCode(), "USER_ANALYSTIC_TD"));
            } else {
                // Null and other types are passed through unchanged.
                param.add(new ParamRequestDashboard(r.getGroupId(), r.getGroupServiceCode(), r.getGroupType()));
            }
        }
        return param;
    }

    /**
     * Expands one level-1 response into level-2 params, one per comma-separated cycle in
     * cycleAvailable, keeping the group id, type and service code of the level-1 param. Example:
     * cycleAvailable "A,B" gives two params, one for A and one for B. When cycleAvailable is null
     * the response's blocks go straight to level 3 instead.
     */
    private static void genRequestDashboardLv2(DashBoardV2 response, ParamRequestDashboard param) {
        String cycleAvailable = response.getCycleAvailable();
        if (cycleAvailable != null) {
            // Items are not trimmed, so a space after a comma stays in the cycle value; an empty
            // string yields one empty cycle.
            List<String> cycles = Arrays.asList(cycleAvailable.split(","));
            for (int j = 0; j < cycles.size(); j++) {
                ParamRequestDashboard pararm = new ParamRequestDashboard(param.getGroupId(), param.getGroupType(), param.getGroupServiceCode(), cycles.get(j));
                listParamLv2.add(pararm);
            }
        } else {
            addListBlockLv3(response);
        }
    }

    /**
     * Only blocks of type SERVICE_REPORT are kept. A null type or a name that is not a
     * ServiceType constant is skipped.
     */
    private static void addListBlockLv3(DashBoardV2 response) {
        // Appends to the shared listBlock, which accumulates across every response of the level-1
        // and level-2 passes until genRequestDashboardLv3 drains it; the response's block list
        // must be non-null.
        List<BaseItemService> listData = response.getListBlock();
        for (int j = 0; j < listData.size(); j++) {
            if (ServiceType.SERVICE_REPORT.name().equals(listData.get(j).getType())) {
                listBlock.add(listData.get(j));
            }
        }
    }

    /**
     * Splits the collected blocks between the two level-3 lists by the filter metadata's service
     * type, GROUP in any case going to the aspect list, then empties listBlock and starts the
     * aspect stage. Each block's data must be an InfoBlock that carries filter metadata.
     */
    private static void genRequestDashboardLv3() {
        for (int j = 0; j < listBlock.size(); j++) {
            BaseItemService object = listBlock.get(j);
            InfoBlock info = (InfoBlock) object.getData();
            if ("GROUP".equalsIgnoreCase(info.getFilterMetadata().getServiceType())) {
                listParamLv3Aspect.add(genRequestLv3Group(info));
            } else {
                listParamLv3Analystic.add(genRequestLv3Vtt(info));
            }
        }
        // Emptied before the stages start, so the next chain begins with no blocks left over.
        listBlock.clear();
        requestLv3Aspect();
    }

    /**
     * Builds an aspect param from a block's search data, choosing the most specific area code
     * available.
     */
    private static ParamRequestDashboard genRequestLv3Group(InfoBlock infoBlock) {
        SearchData mSearchData = infoBlock.getFilterMetadata().getmSearchData();
        String maTinh = null, maHuyen = null, maTram = null, level = null;
        UnitCorpRoomModel province = mSearchData.getProvice();
        if (province != null) {
            maTinh = mSearchData.getProvice().getCode();
        }
        if (mSearchData.getDistrict() != null) {
            maHuyen = mSearchData.getDistrict().getCode();
        }
        if (mSearchData.getStation() != null) {
            maTram = mSearchData.getStation().getId();
        }
        String currentLocation = mSearchData.getGroupAreaCode();
        // Priority: station id, then district code, then province code, then the group area code.
        // Example: province set, district and station null gives the province code; all null, or a
        // chosen value that is empty, gives TD.
        if (maTram != null) {
            level = maTram;
        } else if (maHuyen != null) {
            level = maHuyen;
        } else if (maTinh != null) {
            level = maTinh;
        } else if (currentLocation != null) {
            level = currentLocation;
        } else {
            level = "";
        }
        if (StringUtils.isEmpty(level)) {
            level = "TD";
        }
        FilterSearchData mFilterSearchData = mSearchData.getFilterSearchData();
        // Unlike genRequestLv3Vtt, the date comes from the filter's to date and the third argument
        // is a fixed 0.
        return new ParamRequestDashboard(mFilterSearchData.getCycleTimeName(),
                mFilterSearchData.getToDate().getTimeInMillis(),
                0L,
                /* groupServiceCodes */ mSearchData.getServiceId(),
                /* areaCode */ level);
    }

    /**
     * Builds an analytic chart param that carries province code, district code and station id
     * separately, each null when not chosen, plus ranking object, khoi id and time equivalent from
     * the search data.
     */
    private static ParamRequestDashboard genRequestLv3Vtt(InfoBlock infoBlock) {
        SearchData mSearchData = infoBlock.getFilterMetadata().getmSearchData();
        String maTinh = null, maHuyen = null, maTram = null;
        if (mSearchData.getProvice() != null) {
            maTinh = mSearchData.getProvice().getCode();
        }
        if (mSearchData.getDistrict() != null) {
            maHuyen = mSearchData.getDistrict().getCode();
        }
        if (mSearchData.getStation() != null) {
            maTram = mSearchData.getStation().getId();
        }
        String serviceId = mSearchData.getServiceId();
        // The filter's time update runs before its cycle name and from date are read below, so the
        // param holds the values after that update; the filter must be non-null for those reads.
        if (mSearchData.getFilterSearchData() != null) {
            mSearchData.getFilterSearchData().updateTimeBeforeCallRequest();
        }
        FilterSearchData mFilterSearchData = mSearchData.getFilterSearchData();
        // The to date comes from the search data's own date, while the from date comes from the
        // filter.
        return new ParamRequestDashboard(/* cycleTime */ mFilterSearchData.getCycleTimeName(),
                /* mToDate */  mSearchData.getDate().getTimeInMillis(),
                /* mfromDate */ mFilterSearchData.getFromDate().getTimeInMillis(),
                /* groupServiceCodes */ serviceId,
                /* provine id */ maTinh,
                /* distric id */ maHuyen,
                /* station */ maTram,
                mSearchData.getRankingObject(),
                mSearchData.getKhoiId(),
                mSearchData.getTimeEquivalent());
    }

    /**
     * Deletes cached dashboard rows whose date key is "dashboard|" followed by the date, without
     * time, of three days ago, one row at a time through the DAO. Only that single day is matched;
     * rows from earlier days are not touched by this call. Example: run on the 10th, it removes
     * rows keyed to the 7th.
     */
    public static void removeDashboardThreeDayBefore() {
        Calendar before3Day = Calendar.getInstance();
        before3Day.add(Calendar.DAY_OF_MONTH, -3);
        String dateRemove = "dashboard" + "|" + DateTimeUtils.getDateNoHour(before3Day.getTimeInMillis());
        Log.e(TAG + "dateRemove", dateRemove);
        List<CacheEntity> listRemove = App.dashboardDatabase.cacheRoomDao().getAllCacheByDate(dateRemove);
        for (CacheEntity pData : listRemove)
            App.dashboardDatabase.cacheRoomDao().deleteSingleCache(pData);
    }

    /**
     * Same purge for ranking rows with the "ranking|" prefix; it also goes back three days rather
     * than NUMBER_DAY_RANKING.
     */
    public static void removeRankingDayBefore() {
        Calendar before3Day = Calendar.getInstance();
        before3Day.add(Calendar.DAY_OF_MONTH, -3);
        String dateRemove = "ranking" + "|" + DateTimeUtils.getDateNoHour(before3Day.getTimeInMillis());
        List<CacheEntity> listRemove = App.dashboardDatabase.cacheRoomDao().getAllCacheByDate(dateRemove);
        for (CacheEntity pData : listRemove)
            App.dashboardDatabase.cacheRoomDao().deleteSingleCache(pData);
    }

    /**
     * Builds ranking params for every combination of date from createListDate, ranking type from
     * the metadata of the current position's area, ranking object allowed for the user's level,
     * and ranking target. Each combination appends one multi param and two full params ordered
     * BOTTOM and TOP. Example: 2 dates, 3 types, 2 objects and 4 targets give 48 multi params and
     * 96 full params. Lists are appended to, not replaced.
     */
    private static void genParamMultiRanking() {
        UserDTO user = PrefWrapper.getUser(App.getInstance());
        MetadataDTO metadata = PrefWrapper.getMetadata(App.getInstance(), PrefWrapper.getCurrentPosition(App.getInstance()).getAreaCode());
        // Province and district codes are sent only when the user has them; a missing user or an
        // empty code gives null.
        String provinceCode = (user != null && !StringUtils.isEmpty(user.getProvinceCode())) ? user.getProvinceCode() : null;
        String districtCode = (user != null && !StringUtils.isEmpty(user.getDistrictCode())) ? user.getDistrictCode() : null;
        List<TargetInTreeRoomModel> listTarget = PrefWrapper.getRankingTarget(App.getInstance());
        // No metadata means no ranking types, so no params at all.
        List<RankingTypeMenu> listType = metadata != null ? metadata.getmRankingTypeMenus() : new ArrayList<RankingTypeMenu>();
        // setLevelUser reads the user directly, so a user must be stored by this point.
        List<RankingObject> listObjectOrigin = setListRankingObject(setLevelUser(user));
        List<Long> listDate = createListDate();
        for (int i = 0; i < listDate.size(); i++) {
            for (int j = 0; j < listType.size(); j++) {
                for (int k = 0; k < listObjectOrigin.size(); k++) {
                    for (int l = 0; l < listTarget.size(); l++) {
                        ParamRanking param = new ParamRanking(listDate.get(i),
                                listType.get(j).getKey(),
                                listObjectOrigin.get(k).toString(),
                                String.valueOf(listTarget.get(l).getId()),
                                provinceCode,
                                districtCode);
                        listParamMultiRanking.add(param);

                        ParamRanking paramFullTop = new ParamRanking(listDate.get(i),
                                listType.get(j).getKey(),
                                listObjectOrigin.get(k).toString(),
                                String.valueOf(listTarget.get(l).getId()),
                                provinceCode,
                                districtCode,
                                "BOTTOM");
                        listParamFullRanking.add(paramFullTop);

                        ParamRanking paramFullBottom = new ParamRanking(listDate.get(i),
                                listType.get(j).getKey(),
                                listObjectOrigin.get(k).toString(),
                                String.valueOf(listTarget.get(l).getId()),
                                provinceCode,
                                districtCode,
                                "TOP");
                        listParamFullRanking.add(paramFullBottom);

                    }
                }
            }
        }

    }

    /**
     * Returns NUMBER_DAY_RANKING timestamps, today first, each set to 01:00:00 local time; the
     * millisecond field keeps the value from when each Calendar was created. Example: called on
     * the 10th, it gives the 10th and the 9th at 01:00:00 plus the current milliseconds.
     */
    private static List<Long> createListDate() {
        List<Long> listDate = new ArrayList<>();
        for (int i = 0; i < NUMBER_DAY_RANKING; i++) {
            Calendar dayBefore = Calendar.getInstance();
            dayBefore.add(Calendar.DAY_OF_MONTH, -i);
            dayBefore.set(Calendar.HOUR_OF_DAY, 1);
            dayBefore.set(Calendar.MINUTE, 0);
            dayBefore.set(Calendar.SECOND, 0);
            listDate.add(dayBefore.getTimeInMillis());
        }
        return listDate;
    }

    /**
     * Maps a user level to the objects it may rank: 0 gives PROVINCE and DISTRICT, 1 gives
     * DISTRICT, 2 gives STAFF. A level above 2 gives an empty list and a negative level behaves
     * like 0.
     */
    private static List<RankingObject> setListRankingObject(int level) {
        List<RankingObject> rankingObjects = new ArrayList<>();
        if (level <= 0) {
            rankingObjects.add(RankingObject.PROVINCE);
        }
        if (level <= 1) {
            rankingObjects.add(RankingObject.DISTRICT);
        }
        if (level == 2) {
            rankingObjects.add(RankingObject.STAFF);
        }
        return rankingObjects;
    }

    /**
     * VTT users, and users of neither province nor district level, get 0; province level gets 1
     * and district level 2, with province checked first if both hold. The user must be non-null.
     */
    private static int setLevelUser(UserDTO user) {
        int level = 0;
        if (!user.isVTT()) {
            if (user.isProvinceLevel()) {
                level = 1;
            } else if (user.isDistrictLevel()) {
                level = 2;
            }
        }
        return level;
    }

    /**
     * Polls the global offline flag every 500 ms on the caller's Timer and paints the navigation
     * bar gray or colorPrimary and the status bar color_offline or colorPrimaryDark to match. The
     * caller owns the timer and must cancel it; releaseTimer does not.
     */
    public static void timerToChangeColor(Timer timer, final RelativeLayout navigation, final Activity context) {
        final Window window = context.getWindow();
        // On Lollipop and later the window must draw system bar backgrounds and not be translucent
        // for setStatusBarColor to take effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Bound to the calling thread's looper, so this must be called from a thread that has one,
        // normally the UI thread, where the view changes have to run.
        final Handler handler = new Handler();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void run() {

                        try {
                            if (Constants.staticObject.ismOfflineMode()) {
                                navigation.setBackgroundColor(Color.GRAY);
                                window.setStatusBarColor(context.getResources().getColor(R.color.color_offline));
                            } else {
                                navigation.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                                window.setStatusBarColor(context.getResources().getColor(R.color.colorPrimaryDark));
                            }
                        } catch (Exception pE) {
                            throw pE;
                        }
                    }
                });
            }
        };
        // A null timer schedules nothing, but the window flags above are still changed.
        if (timer != null) {
            timer.schedule(task, 0, 500);
        }
    }

    /**
     * Stops every stage timer and clears every work list, so no further requests are sent and the
     * next chain starts from empty lists. Requests already enqueued are not cancelled; their
     * callbacks still run and write the cache. count and the filter data are left as they are,
     * since each stage and requestDashboardLv1 reset them. A cancelled Timer cannot be
     * rescheduled, and each stage creates a new one when it starts.
     */
    public static void releaseTimer() {
        if (timerLv1 != null) {
            timerLv1.cancel();
            timerLv1.purge();
        }
        if (timerAspect != null) {
            timerAspect.purge();
            timerAspect.cancel();
        }
        if (timerAnalystic != null) {
            timerAnalystic.cancel();
            timerAnalystic.purge();
        }
        if (timerMultiRanking != null) {
            timerMultiRanking.cancel();
            timerMultiRanking.purge();
        }
        if (timerFullRanking != null) {
            timerFullRanking.cancel();
            timerFullRanking.purge();
        }
        if (listParamLv2 != null) {
            listParamLv2.clear();
        }
        if (listBlock != null) {
            listBlock.clear();
        }
        if (listParamLv3Aspect != null) {
            listParamLv3Aspect.clear();
        }
        if (listParamLv3Analystic != null) {
            listParamLv3Analystic.clear();
        }
        if (listParamMultiRanking != null) {
            listParamMultiRanking.clear();
        }

        if (listParamFullRanking != null) {
            listParamFullRanking.clear();
        }
    }

    /**
     * One-off version of the toolbar tint: gray when offline, colorPrimary otherwise; a null view
     * is ignored and the status bar is left unchanged.
     */
    public static void changeColorToolbar(RelativeLayout navigation, boolean isOffline) {

        if (navigation == null) {
            return;
        }
        if (isOffline) {
            navigation.setBackgroundColor(Color.GRAY);
        } else {
            navigation.setBackgroundColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
        }
    }
}
