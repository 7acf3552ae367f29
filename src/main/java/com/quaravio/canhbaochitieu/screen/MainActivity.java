/*
 * Hosts the main screen: a bottom navigation bar over a view pager, where each tab owns a
 * MenuFragment whose root presenter comes from the menu stored in the metadata for the user's
 * current position. onCreate opens any pending notify or wrong data dialogs, and the menu is built
 * either at once or when the last open dialog closes. initMenu reads the menu off the main thread,
 * then adds tabs, pages and fragments in step, so one tab index addresses all of them. Tab
 * switches replace presenters, and a position change from the "more" tab refreshes metadata and
 * caches and rebuilds the menu.
 */
package com.quaravio.canhbaochitieu.screen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PersistableBundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.quaravio.base.BaseFragment;
import com.quaravio.base.ContainerActivity;
import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.BuildConfig;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.cronjob.ScheduledJob;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CacheEntity;
import com.quaravio.canhbaochitieu.datasource.dto.MetaDataRequestDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataVersion;
import com.quaravio.canhbaochitieu.datasource.dto.UnitCorpDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.WrongDataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.Menu69DTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MenuItem69DTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.PositionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.VersionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.datasource.services.VersionChecker;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.offline.ParamRequestDashboard;
import com.quaravio.canhbaochitieu.offline.SharedPrefCache;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.baocao.DanhSachBaoCaoPresenter;
import com.quaravio.canhbaochitieu.screen.canhbaobatthuong.detail.CbbtDetailFragment;
import com.quaravio.canhbaochitieu.screen.canhbaobatthuong.group.CBBTGroupPresenter;
import com.quaravio.canhbaochitieu.screen.dangnhap.LoginActivity;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.DanhSachCanhBaoPresenter;
import com.quaravio.canhbaochitieu.screen.defaultmenu.DefaultMenuPresenter;
import com.quaravio.canhbaochitieu.screen.menu2.MenuType;
import com.quaravio.canhbaochitieu.screen.menu2.MenuType69;
import com.quaravio.canhbaochitieu.screen.other.OtherMenuPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.QuanLyCongViecPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.nhomchitieu.NhomChiTieuPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.ChiTieuPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.WrongDataAdapter;
import com.quaravio.canhbaochitieu.screen.v2.anotate.AnotatePresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailFragment;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.RankingPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.xephangdetail.RankingDetailFragment;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardFragment;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpFragment;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.filtercorp.FilterCorpDashboardPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.grouptype.GroupTypeFragment;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.grouptype.GroupTypePresenter;
import com.quaravio.canhbaochitieu.screen.v2.dinhnghiachitieu.DinhNghiaChiTieuPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dto.ItemWrongData;
import com.quaravio.canhbaochitieu.screen.v2.feedback.FeedbackPresenter;
import com.quaravio.canhbaochitieu.screen.v2.guidline.GuidlinePresenter;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp.TraCuuSpFragment;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp.TraCuuSpPresenter;
import com.quaravio.canhbaochitieu.screen.v2.setting.SettingPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tabchitieu.TabChitieuFragment;
import com.quaravio.canhbaochitieu.screen.v2.tabchitieu.TabChitieuPresenter;
import com.quaravio.canhbaochitieu.screen.v2.trackingkpi.TrackingKPIPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaofilter.TraCuuNangCaoFilterPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.tracuunangcaoresult.TCNCResultFragment;
import com.quaravio.canhbaochitieu.screen.v2.utility.UtilityPresenter;
import com.quaravio.canhbaochitieu.screen.v2.wrongdatahistory.WrongDataHistoryPresenter;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;
import com.quaravio.canhbaochitieu.utils.MetaDataUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.canhbaochitieu.utils.ui.ActivityUtils;
import com.quaravio.canhbaochitieu.utils.ui.CustomToolbar;
import com.quaravio.canhbaochitieu.widget.NotificationPopup;
import com.quaravio.sticktable.utils.RecyclerUtils;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.NetworkUtils;
import com.quaravio.utils.StringUtils;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.reflect.TypeToken;
import com.torrarex.chatlib.ChatBotUtils;
import com.torrarex.chatlib.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;

public class MainActivity extends ContainerActivity
        implements ScheduledJob.ScheduledCallback, DrawerLayout.DrawerListener,
        MenuFragment.OnBackListener, OtherMenuPresenter.OnChangePositionListener {

    private final static String TAG = "MainActivity";

    @Bind(R.id.container_vp)
    ViewPager mContainerVp;
    @Bind(R.id.float_menu)
    FloatingActionMenu mFloatingActionMenu;
    @Bind(R.id.bottom_bar)
    AHBottomNavigation mBottomNavigation;
    @Bind(R.id.toolbar)
    CustomToolbar toolbar;

    /**
     * Drives the notification popup. It calls doScheduledJob, is shut down while the popup is
     * open, and is registered again when the popup is dismissed.
     */
    private ScheduledJob mScheduledJob = new ScheduledJob();

    /**
     * Menu types of the typed tabs, in tab order. The "more" tab is not in this list, so the
     * list's size is also the index of the "more" tab.
     */
    List<MenuType> mTypeMenuList;

    /**
     * One MenuFragment per tab, "more" tab included, added in the same order as the pager pages
     * and bottom items, so a tab position indexes it directly.
     */
    List<MenuFragment> mMenuFragmentList;
    MenuPagerAdapter mMenuPagerAdapter;
    /**
     * Runs once after the drawer closes, then is cleared.
     */
    Runnable mPendingRunable;
    Handler handler = new Handler();
    @Bind(R.id.virtual_assistant_bt)
    FloatingActionButton mVirtualAssistantBt;
    /**
     * Tab whose page was last committed. A switch to a tab that is refused offline leaves this on
     * the old tab, so the offline alert can switch back.
     */
    private int previousIndex;
    /**
     * Menu entries behind the typed tabs, in tab order: index i is tab i, and the "more" tab has
     * no entry.
     */
    List<MenuItem69DTO> mainItem69DTOs;
    AlertDialog errorFilterDialog;
    /**
     * Static, so once the wrong data dialog has been shown, a later instance of this activity in
     * the same process does not show it again.
     */
    private static boolean showWrongData = false;
    /**
     * Each flag is true while its dialog is open. The menu is built by whichever dismiss finds the
     * other flag false.
     */
    private boolean openNotifyDialog;
    private boolean openWrongDataDialog;
    private Fragment currentFragment;
    private AlertDialog updateDialog;
    private Button btnSkip;


    private List<onBackPressListener> onBackPressListeners;

    /**
     * Handles the token expiry broadcast, which onChangePosition sends when the metadata call
     * reports an expired token. The static flag lets only the first broadcast start LoginActivity,
     * passing the token extra along; later ones are ignored while the flag stays set. A NOT_FOUND
     * broadcast does nothing here.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("TOKEN_EXPIRED")) {
                if (!Constants.staticObject.ismTokenExpireMode()) {
                    Constants.staticObject.setmTokenExpireMode(true);
                    Intent myIntent = new Intent(MainActivity.this, LoginActivity.class);
                    myIntent.putExtra("TOKEN_EXPIRED", intent.getStringExtra("TOKEN_EXPIRED"));
                    startActivity(myIntent);
                }
            } else if (intent.getAction().equals("NOT_FOUND")) {

            }
        }
    };

    private boolean checkStoragePermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 122);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgress();
        mTypeMenuList = new ArrayList<>();
        mMenuFragmentList = new ArrayList<>();
        errorFilterDialog = new AlertDialog.Builder(this).setTitle(R.string.title_alert).setPositiveButton(R.string.ok, null).create();

        // Registered here and unregistered in onDestroy, so the receiver lives as long as this
        // activity instance.
        IntentFilter intentFilter = new IntentFilter("TOKEN_EXPIRED");
        intentFilter.addAction("NOT_FOUND");
        registerReceiver(receiver, intentFilter);

        saveVersionCode();

        // If checkInfo opened a dialog, initMenu is left to that dialog's dismiss listener;
        // building the menu here as well would set up the tabs twice.
        if (!checkInfo(true)) {
            initMenu();
        }
    }

    /**
     * Makes the toolbar visible as a side effect, so a caller that only wants the reference still
     * shows it.
     */
    public CustomToolbar getToolbar() {
        showToolbar();
        return toolbar;
    }

    public void setToolbar(CustomToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }


    /**
     * Fetches the dashboard group list, sending the cached data version, and feeds the list, fresh
     * or cached, into the level one offline dashboard requests. Nothing happens without network,
     * and errors are dropped.
     */
    private void getListDashboard() {
        final CacheEntity cacheEntity = SharedPrefCache.getCacheListDashboard();
        final String currentDataVersion = cacheEntity == null ? "" : cacheEntity.getDataVersion();

        if (!NetworkUtils.isNoNetworkAvailable(this, true)) {
            // The cached version goes out with the request; with no cache entry it is the empty
            // string.
            ServiceBuilder.setData_version(currentDataVersion);
            ServiceBuilder.getApiService(false).getListDashboardGroup().enqueue(new
                    BaseCallback<List<Report>>() {
                        @SuppressLint("StaticFieldLeak")
                        @Override
                        public void onSuccess(final List<Report> data, final String dataVersion) {
                            super.onSuccess(data, dataVersion);
                            // The cache write and the offline requests run off the main thread.
                            new AsyncTask<Void, Void, Void>() {

                                @Override
                                protected Void doInBackground(Void... voids) {
                                    // && binds tighter than ||, so the list is saved when both
                                    // versions are known and differ, or when the server sent no
                                    // version. For example, cached 5 and received 6 saves the
                                    // list; cached 6 and received 6 skips the write.
                                    if (currentDataVersion != null && dataVersion != null && !dataVersion.equals(currentDataVersion) || dataVersion == null) {
                                        SharedPrefCache.saveCacheListDashboard(dataVersion, SharedPrefCache.getGson().toJson(data), "SUCCESS");
                                    }
                                    //nếu workoffline ở đây thì sẽ chạy offline dashboard lv1
                                    if (StringUtils.isEmpty(PrefWrapper.getStatusOffline(App.getInstance())) || "1".equals(PrefWrapper.getStatusOffline(App.getInstance()))) {
                                        List<ParamRequestDashboard> stringList = OfflineManager.genParamDashoardLv1(data);
                                        OfflineManager.requestDashboardLv1(stringList, false);
                                    }
                                    return null;
                                }
                            }.execute();
                        }

                        @Override
                        public void onError(String errorMessage, String errorCode) {

                        }

                        @SuppressLint("StaticFieldLeak")
                        @Override
                        protected void onContentNull() {
                            super.onContentNull();
                            new AsyncTask<Void, Void, Void>() {

                                @Override
                                protected Void doInBackground(Void... voids) {
                                    if (cacheEntity != null) {
                                        try {
                                            List<Report> reports = SharedPrefCache.getGson().fromJson(cacheEntity.getContent(), new TypeToken<List<Report>>() {
                                            }.getType());
                                            //nếu workoffline ở đây thì sẽ chạy offline dashboard lv1
                                            if (StringUtils.isEmpty(PrefWrapper.getStatusOffline(App.getInstance())) || "1".equals(PrefWrapper.getStatusOffline(App.getInstance()))) {
                                                List<ParamRequestDashboard> stringList = OfflineManager.genParamDashoardLv1(reports);
                                                OfflineManager.requestDashboardLv1(stringList, false);
                                            }
                                        } catch (Exception ex) {
                                            Logger.e(ex);
                                        }
                                    }
                                    return null;
                                }
                            }.execute();
                        }

                        @Override
                        public void onSuccess(List<Report> data) {

                        }
                    });
        }
    }

    /**
     * Opens the notify and wrong data dialogs if either applies, and returns true when at least
     * one was opened. With getNewVersion set and online mode on, it also looks up the store
     * version off the main thread, and the update dialog shows when that lookup returns.
     */
    @SuppressLint("StaticFieldLeak")
    private boolean checkInfo(boolean getNewVersion) {
        // The wrong data check always runs, even after a notify message was found, so both dialogs
        // can be open at once.
        boolean hasMsg;
        hasMsg = checkNotifyMessage();
        if (checkWrongData()) {
            hasMsg = true;
        }
        if (getNewVersion) {
            if (!Constants.staticObject.ismOfflineMode()) {
                // Its own executor, so the menu's AsyncTask does not wait behind the store page.
                new VersionChecker() {
                    @Override
                    protected void onPostExecute(String latestVersion) {
                        try {
                            //check ở store
                            // Any store version that differs from this literal, not only a newer
                            // one, opens the update dialog. A null result from the checker shows
                            // nothing.
                            if (latestVersion != null && !"3.0.28".equalsIgnoreCase
                                    (latestVersion)) {
                                // The dialog's title and HTML description come from the VersionDTO
                                // saved with the user.
                                getUpdateDialogBuilderGGPlay(PrefWrapper.getUser(MainActivity.this).getVersionDTO());
                            }
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        }
        return hasMsg;
    }

    /**
     * The dialog's button opens the store page for this package through a market: URI.
     */
    private void getUpdateDialogBuilderGGPlay(VersionDTO versionDTO) {
        DialogUtils.showCustomDialog(
                getViewContext(),
                versionDTO.getTitle(),
                versionDTO.getHtmlDesc(),
                getString(R.string.update),
                new DialogUtils.CustomDialogCallback() {
                    @Override
                    public void onClick(Button button) {
                        btnSkip = button;
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getViewContext().getPackageName())));
                    }

                }, false);
    }

    /**
     * Shows the pending notify message, if any, and clears it from the saved user.
     * The menu is built once this dialog and the wrong data dialog are both dismissed.
     */
    private boolean checkNotifyMessage() {
        boolean hasMsg = false;
        UserDTO userDTO = PrefWrapper.getUser(this);
        if (!StringUtils.isEmpty(userDTO.getNotifyMessage())) {
            hasMsg = true;
            /**
             * check vs key openWrongDataDialog ở dưới
             */
            openNotifyDialog = true;
            MetaDataUtils.showNotifyMessageDialog(this, userDTO.getNotifyMessage(), new MetaDataUtils.OnDismissNotify() {
                @Override
                public void onDialogDismiss() {
                    // Example: both dialogs are open. Closing this one first finds
                    // openWrongDataDialog still true, so only the later wrong data dismiss builds
                    // the menu.
                    openNotifyDialog = false;
                    if (!openWrongDataDialog) {
                        initMenu();
                    }
                }
            });
        }
        // Cleared and saved whether or not a message was shown, so each notify message appears at
        // most once.
        userDTO.setNotifyMessage("");
        PrefWrapper.saveUser(this, userDTO);
        return hasMsg;
    }

    private void saveVersionCode() {
        // Stores the running build's version code under a fixed key on every onCreate.
        PrefWrapper.setInt(this, "key_backup_version_code", BuildConfig.VERSION_CODE);
    }

    private void syncMetadata() {
        long lastMetadataSyncTime = PrefWrapper.getLastSyncTime(getApplicationContext());
        long currentTime = System.currentTimeMillis();
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so a sync runs at most once a day. For example, a
        // last sync 10 hours ago returns here.
        if ((currentTime - lastMetadataSyncTime) < 24 * 60 * 60 * 1000L) {
            return;
        }
        getProvinceDistrict();
    }

    private void getProvinceDistrict() {
        // Requests the unit corp tree, sending the stored version with the request.
        String unitCorVersion = PrefWrapper.getUnitsCorpVersion();
        // An empty unit table, or one with no areas, drops the stored version, so the request goes
        // out with none.
        if (App.dashboardDatabase.unitCorpDao().getSize() == 0
                || App.dashboardDatabase.unitCorpDao().getAllArea().size() == 0) {
            unitCorVersion = null;
        }

        if (Constants.staticObject.ismOfflineMode()) {
            StringUtils.isEmpty(PrefWrapper.getUnitsCorpVersion());
        } else {
            ServiceBuilder.getApiService(false).getUnitsCorpV2(unitCorVersion).enqueue(new
                    BaseCallback<UnitCorpDTO>() {
                        @Override
                        public void onError(String errorMessage, String errorCode) {
                            Logger.e("Sync province district error");
                        }

                        @Override
                        public void onSuccess(UnitCorpDTO data) {
                            // The response replaces the stored tree; errors are only logged.
                            PrefWrapper.saveUnitsCorpV2(data);
                        }
                    });
        }
    }

    /**
     * Returns the first visible fragment in the activity's own fragment manager, in list order. It
     * returns null when no fragment is visible or the list is null. Fragments nested inside the
     * tab pages are not searched.
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible())
                    return fragment;
            }
        }
        return null;
    }

    @Override
    public void initLayout() {
        super.initLayout();
    }

    @SuppressLint("StaticFieldLeak")
    private void initMenu() {
        Logger.e("login step", "initMenu");
        // A new adapter and cleared lists let this run again, as onChangePosition does; every tab
        // is rebuilt from scratch.
        mMenuPagerAdapter = new MenuPagerAdapter(
                getSupportFragmentManager());
        mTypeMenuList.clear();
        mMenuFragmentList.clear();
        // Old bottom items are removed so tabs are not added twice across rebuilds.
        mBottomNavigation.removeAllItems();
        mBottomNavigation.setInactiveColor(Color.parseColor("#989898"));
        mBottomNavigation.setAccentColor(getResources().getColor(R.color.colorAccent));
        mBottomNavigation.setDefaultBackgroundColor(Color.parseColor("#e6f9f9f9"));
        mBottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        mBottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                Log.e(TAG, "previousIndex" + " : " + previousIndex);
                // Any open floating menu closes on every tab change.
                mFloatingActionMenu.close(true);
                // Reselecting the current tab removes the add-dashboard float button.
                if (wasSelected) {
                    ActivityUtils.removeAddDashboardFloatButton(mFloatingActionMenu, ActivityUtils.ADD_GROUP_DASHBOARD_FLOAT_BUTTON);
                }
                MenuFragment menuFragment = mMenuFragmentList.get(position);
                menuFragment.initLayout();
                FragmentManager fragmentManager = menuFragment.getChildFragmentManager();
                // Every tab but the last has an entry in mainItem69DTOs. The last tab is the
                // "more" tab, which is added after the typed tabs.
                if (position < mBottomNavigation.getItemsCount() - 1) {
                    MenuItem69DTO item69DTO = mainItem69DTOs.get(position);
                    // At the tab's root, a new presenter replaces the page. The presenter of the
                    // tab being left is rebuilt too, so checkFeatureOffline can restore it if the
                    // new one is refused offline.
                    if (fragmentManager.getBackStackEntryCount() == 0) {
                        Presenter oldPresenter;
                        if (previousIndex < mBottomNavigation.getItemsCount() - 1) {
                            MenuItem69DTO previousItem69DTO = mainItem69DTOs.get(previousIndex);
                            oldPresenter = createPresenter(menuFragment, previousItem69DTO);
                        } else {
                            oldPresenter = new OtherMenuPresenter(menuFragment)
                                    .setOnChangePositionListener(MainActivity.this);
                            ((OtherMenuPresenter) oldPresenter).setInfoUser(PrefWrapper.getUser(MainActivity.this));
                        }
                        Presenter newPresenter = createPresenter(menuFragment, item69DTO);
                        checkFeatureOffline(newPresenter, menuFragment, oldPresenter, position, fragmentManager);
                    } else {
                        // With screens stacked on the tab, popping to the first entry inclusive
                        // returns the tab to its root instead of replacing its presenter.
                        fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        previousIndex = position;
                        mContainerVp.setCurrentItem(position);
                        // update float button state
                        initFloatButton(fragmentManager, menuFragment);
                    }
                } else {
                    // The "more" tab gets a fresh OtherMenuPresenter with the saved user at its
                    // root, or is popped back to its root.
                    if (fragmentManager.getBackStackEntryCount() == 0) {
                        menuFragment.replaceFragment(new OtherMenuPresenter(menuFragment)
                                .setOnChangePositionListener(MainActivity.this).
                                        setInfoUser(PrefWrapper.getUser(MainActivity.this)));
                    } else {
                        fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    previousIndex = position;
                    mContainerVp.setCurrentItem(position);
                    // update float button state
                    initFloatButton(fragmentManager, menuFragment);
                }
                return true;

            }
        });
        // Cleared here and refilled in onPostExecute, in step with the tabs added there.
        mainItem69DTOs = new ArrayList<>();
        new AsyncTask<Void, Void, Menu69DTO>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Log.e("starMenu", "" + System.currentTimeMillis());
            }

            @Override
            protected Menu69DTO doInBackground(Void... voids) {
                try {
                    // Reads the menu from the metadata stored for the current position's area
                    // code. Any failure is logged and treated as no menu.
                    MetadataDTO metadata = PrefWrapper.getMetadata(MainActivity.this,
                            PrefWrapper.getCurrentPosition(MainActivity.this).getAreaCode());
                    return metadata != null ? metadata.getMenu() : null;
                } catch (Exception ex) {
                    Logger.e(ex);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Menu69DTO menu69DTO) {
                super.onPostExecute(menu69DTO);
                List<MenuItem69DTO> items = new ArrayList<>();
                // Only visible main menu entries are candidates for the bottom bar. With no menu
                // read, only the "more" tab is built.
                for (MenuItem69DTO item69DTO : menu69DTO != null ? menu69DTO.getMenu() : new ArrayList<MenuItem69DTO>()) {
                    if (item69DTO != null && item69DTO.isVisibility() && item69DTO.isMainMenu()) {
                        items.add(item69DTO);
                    }
                }
                AHBottomNavigationItem bottomNavigationItem;
                // at most 5 main items go to the bottom bar
                for (int i = 0; i < (items.size() > 5 ? 5 : items.size()); i++) {
                    MenuItem69DTO item69DTO = items.get(i);
                    // Only entries of type MENU_ITEM get tabs, and the others still use up one of
                    // the five slots. Example: if one of the first five visible main entries is
                    // not MENU_ITEM, at most four typed tabs are built.
                    if (item69DTO != null && item69DTO.getType().equals(MenuType69.MENU_ITEM.name()) && item69DTO.isVisibility() && item69DTO.isMainMenu()) {
                        bottomNavigationItem = createBottomItem(item69DTO);
                        // A key that is not a MenuType gets no tab, so nothing is added for it.
                        if (bottomNavigationItem != null) {
                            mBottomNavigation.addItem(bottomNavigationItem);
                            // Added only together with a tab, which keeps mainItem69DTOs aligned
                            // with tab positions.
                            mainItem69DTOs.add(item69DTO);
                        }
                    }
                }
                Log.e("starMenu done1", "" + System.currentTimeMillis());
                // The "more" tab goes last, so it is at index getItemsCount() - 1, even when no
                // menu was read.
                bottomNavigationItem = createBottomItem(null);
                mBottomNavigation.addItem(bottomNavigationItem);

                // The adapter is set only after createBottomItem has added every page.
                mContainerVp.setAdapter(mMenuPagerAdapter);
                // There are at most five typed tabs plus "more", six pages in all, so a limit of
                // five keeps every page alive whichever one is shown.
                mContainerVp.setOffscreenPageLimit(5);

                mContainerVp.post(new Runnable() {
                    @Override
                    public void run() {
                        // Selection is posted so it runs after the pager has laid out its new
                        // adapter. A default menu that is not a MenuType, or has no tab, selects
                        // index mTypeMenuList.size(), which is the "more" tab. For example, with 3
                        // typed tabs, index 3 is selected.
                        if (menu69DTO == null || menu69DTO.getDefaultMenu() == null) {
                            // No menu, or no default menu, selects the first tab.
                            mBottomNavigation.setCurrentItem(0);
                        } else {
                            if (EnumUtils.isValidEnum(MenuType.class, menu69DTO.getDefaultMenu())) {
                                MenuType menuType = MenuType.valueOf(menu69DTO.getDefaultMenu());
                                int index = mTypeMenuList.indexOf(menuType);
                                mBottomNavigation.setCurrentItem(index < 0 ? mTypeMenuList.size() : index);
                            } else {
                                mBottomNavigation.setCurrentItem(mTypeMenuList.size());
                            }
                        }
                    }
                });
                // Floating buttons are set up once the tabs exist.
                ActivityUtils.initFloatingButton(MainActivity.this, mFloatingActionMenu, mVirtualAssistantBt);
                Log.e("starMenu done", "" + System.currentTimeMillis());
            }
        }.execute();
    }

    /**
     * Decides whether the add-dashboard float button shows for the tab's current screen. With
     * screens stacked, the last fragment in the child manager's list decides; at the root, the
     * tab's presenter decides. Any other screen removes the button.
     */
    private void initFloatButton(FragmentManager fragmentManager, MenuFragment menuFragment) {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null && !fragments.isEmpty()) {
                Fragment target = fragments.get(fragments.size() - 1);
                if (target instanceof DashboardFragment) {
                    ((DashboardFragment) target).checkToShowOrHiddenFloatAdd();
                } else if (target instanceof GroupTypeFragment) {
                    ((GroupTypeFragment) target).checkToShowOrHiddenFloatAdd();
                } else {
                    ActivityUtils.removeAddDashboardFloatButton(mFloatingActionMenu, null);
                }
            } else {
                ActivityUtils.removeAddDashboardFloatButton(mFloatingActionMenu, null);
            }
        } else {
            if (menuFragment.getPresenter() instanceof DashboardPresenter) {
                ((DashboardPresenter) menuFragment.getPresenter()).checkToAddFloatButton();
            } else if (menuFragment.getPresenter() instanceof GroupTypePresenter) {
                ((GroupTypePresenter) menuFragment.getPresenter()).checkToAddFloatButton();
            } else {
                // The "more" tab's presenter gets the saved user again each time its root is
                // shown.
                if (menuFragment.mPresenter instanceof OtherMenuPresenter) {
                    ((OtherMenuPresenter) menuFragment.mPresenter).setInfoUser(PrefWrapper.getUser(MainActivity.this));
                }
                ActivityUtils.removeAddDashboardFloatButton(mFloatingActionMenu, null);
            }
        }
    }

    /**
     * Shows newPresenter on the tab. Presenters in the first list also work offline, so indexItem
     * is committed as previousIndex at once. Any other presenter is shown too, but in offline mode
     * an alert follows, and its button restores curentPresenter and the previous tab.
     */
    private void checkFeatureOffline(Presenter newPresenter, final MenuFragment menuFragment, final Presenter curentPresenter, int indexItem, FragmentManager targetFragment) {
        if (newPresenter instanceof DashboardPresenter ||
                newPresenter instanceof RankingPresenter ||
                newPresenter instanceof DinhNghiaChiTieuPresenter ||
                newPresenter instanceof OtherMenuPresenter ||
                newPresenter instanceof UtilityPresenter ||
                newPresenter instanceof SettingPresenter
                ) {
            menuFragment.replaceFragment(newPresenter);
            previousIndex = indexItem;
            mContainerVp.setCurrentItem(indexItem);
        } else {
            menuFragment.replaceFragment(newPresenter);
            mContainerVp.setCurrentItem(indexItem);
            if (Constants.staticObject.ismOfflineMode()) {
                com.quaravio.canhbaochitieu.utils.DialogUtils.showAlert(this, R.string.txt_offline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (curentPresenter != null) {
                            menuFragment.replaceFragment(curentPresenter);
                            // previousIndex still points at the tab that was left, because the
                            // offline branch did not update it.
                            mContainerVp.setCurrentItem(previousIndex);
                            mBottomNavigation.setCurrentItem(previousIndex);
                        }
                    }
                });
            } else {
                //trường hợp có thể tự load data từ online --> cắp nhật menuIndex space
                previousIndex = indexItem;
            }
        }
        initFloatButton(targetFragment, menuFragment);
    }

    /**
     * Builds one tab: a MenuFragment added to mMenuFragmentList and the pager adapter, plus its
     * bottom item. A null entry builds the "more" tab with an OtherMenuPresenter. An entry whose
     * key is a MenuType gets a DefaultMenuPresenter at its root, which the tab listener replaces
     * on selection. Any other key adds nothing and returns null.
     */
    private AHBottomNavigationItem createBottomItem(MenuItem69DTO item69DTO) {
        if (mTypeMenuList == null) {
            mTypeMenuList = new ArrayList<>();
        }
        AHBottomNavigationItem bottomNavigationItem = null;
        if (item69DTO == null) {
            // The "more" tab is not recorded in mTypeMenuList, which keeps that list's size equal
            // to its index.
            MenuFragment rootMenuFragment = new MenuFragment();
            rootMenuFragment.setOnBackListener(this)
                    .setPresenter(new
                            OtherMenuPresenter(rootMenuFragment)
                            .setOnChangePositionListener(this));
            mMenuFragmentList.add(rootMenuFragment);
            mMenuPagerAdapter.addFragment(rootMenuFragment, getString(R.string.txt_add));
            bottomNavigationItem = new AHBottomNavigationItem(getString(R.string.txt_add), ContextCompat.getDrawable(this, R.drawable.ic_more_menu));
        } else if (EnumUtils.isValidEnum(MenuType.class, item69DTO.getKey())) {
            MenuType menuType = MenuType.valueOf(item69DTO.getKey());
            mTypeMenuList.add(menuType);
            MenuFragment rootMenuFragment = new MenuFragment();
            rootMenuFragment.setOnBackListener(this)
                    .setPresenter(createPresenter(rootMenuFragment, null));
            mMenuFragmentList.add(rootMenuFragment);
            mMenuPagerAdapter.addFragment(rootMenuFragment, item69DTO.getName());
            // The tab title comes from the menu entry and the icon from the MenuType.
            bottomNavigationItem = new AHBottomNavigationItem(item69DTO.getName(), ContextCompat.getDrawable(this, menuType.selectIcon));
        }
        return bottomNavigationItem;
    }

    @Override
    public void doScheduledJob() {
        // The popup is shown through the fragment manager, so the work moves to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                displayNotificationView();
            }
        });
    }

    private void displayNotificationView() {
        // The job is stopped while this popup is open and registered again on dismiss, so the next
        // popup waits until this one closes.
        mScheduledJob.shutdown();
        NotificationPopup notificationPopup = new NotificationPopup();
        notificationPopup.setDismissListener(new NotificationPopup.DismissListener() {
            @Override
            public void onDismiss() {
                mScheduledJob.registerJob(MainActivity.this);
            }
        });
        fakeNotification(notificationPopup);
        notificationPopup.show(getSupportFragmentManager(), getViewContext().getString(R.string.notification_popup));
    }

    /**
     * Tạo ra list notification items cho popup
     *
     * @param notificationPopup Notification popup
     */
    private void fakeNotification(NotificationPopup notificationPopup) {
        // Sets an empty list, so the popup shows no items.
        notificationPopup.setNotificationItems(new ArrayList<>());
    }

    @Override
    protected void onDestroy() {
        Logger.e("TOKEN_EXPIRED", "unregisterReceiver");
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
        mScheduledJob.shutdown();
        // Hides the chat head, as onPause also does.
        ChatBotUtils.hideChatHead(App.getInstance());
    }

    @Override
    public ViewFragment onCreateFirstFragment() {
        // Supplies no first fragment; the screen's content comes from the pager pages built in
        // initMenu.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The keyboard is hidden as soon as a drawer starts to move.
        ViewUtils.hideKeyBoard(MainActivity.this);
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // The pending runnable is posted after the drawer closes, then dropped so that it runs
        // only once.
        if (mPendingRunable != null) {
            handler.post(mPendingRunable);
            mPendingRunable = null;
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onBackPressed() {
        // Back goes to the current tab's MenuFragment, and super is never called, so the system
        // does not close the activity here; exit is confirmed in onLastBack. The current tab index
        // must exist in mMenuFragmentList, which initMenu fills.
        mMenuFragmentList.get(mBottomNavigation.getCurrentItem()).back();
    }

    /**
     * Opens the wrong data dialog at most once per process, and only when the current position's
     * metadata carries wrong data.
     */
    private boolean checkWrongData() {
        boolean hasWrongData = false;
        MetadataDTO metadataDTO = PrefWrapper.getMetadata(this, PrefWrapper.getCurrentPosition(this).getAreaCode());
        if (!MainActivity.showWrongData && metadataDTO != null && metadataDTO.getmWrongDataDTO() != null) {
            openWrongDataDialog = true;
            // The flag is set before the dialog shows, so another call while the dialog is open
            // does not open a second one.
            MainActivity.setShowWrongData(true);
            showWrongDataAfterLoginDialog(metadataDTO.getmWrongDataDTO());
            hasWrongData = true;
        }
        return hasWrongData;
    }

    private void showWrongDataAfterLoginDialog(WrongDataDTO wrongDataDTO) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getViewContext());
        View view = LayoutInflater.from(getViewContext()).inflate(R.layout.dialog_wrong_data, null);
        RecyclerView rvDialog = view.findViewById(R.id.dialog_wrong_data_rv);
        TextView tvTitle = view.findViewById(R.id.dialog_wrong_data_title_tv);
        tvTitle.setText(wrongDataDTO.getTitle());
        List<ItemWrongData> itemWrongDataList = wrongDataDTO.getItemWrongDatas();
        // Without items the dialog shows only its title and the OK button.
        if (itemWrongDataList != null) {
            WrongDataAdapter wrongDataAdapter = new WrongDataAdapter(itemWrongDataList);
            RecyclerUtils.setupVertical(rvDialog);
            rvDialog.addItemDecoration(new DividerItemDecoration(getViewContext(), DividerItemDecoration.VERTICAL));
            rvDialog.setAdapter(wrongDataAdapter);
        }
        builder.setView(view);
        final AlertDialog errorFilterDialog = builder.create();
        view.findViewById(R.id.dialog_wrong_data_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorFilterDialog.dismiss();
            }
        });
        // Runs on any dismiss, by OK or otherwise. The menu is built here unless the notify dialog
        // is still open.
        errorFilterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                openWrongDataDialog = false;
                if (!openNotifyDialog) {
                    initMenu();
                }
            }
        });
        errorFilterDialog.show();
    }

    public synchronized static void setShowWrongData(boolean showWrongData) {
        MainActivity.showWrongData = showWrongData;
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseCallback.retryRequest();
    }

    @Override
    public void addFragment(BaseFragment baseFragment, boolean setAnimation) {
        // Ranking details may rotate with the sensor; every other fragment forces portrait.
        // Landscape also hides the bottom bar in onConfigurationChanged.
        if (baseFragment instanceof RankingDetailFragment) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.addFragment(baseFragment, setAnimation);
    }


    /**
     * Explains why the overlay permission is needed. OK requests it again with the same code, so
     * the result returns to onActivityResult and can repeat until the permission is granted or the
     * user cancels. Back and outside touches cannot dismiss the dialog.
     */
    private void needPermissionDialog(final int REQUEST_CODE) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.txt_permission_chatbot));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityUtils.requestPermission(REQUEST_CODE, MainActivity.this);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the overlay permission screen, the chat head connects if overlays are now
        // allowed; otherwise the explanation dialog shows.
        if (requestCode == ActivityUtils.OVERLAY_PERMISSION_REQ_CODE_CHATHEAD) {
            if (!Utils.canDrawOverlays(this)) {
                needPermissionDialog(requestCode);
            } else {
                ActivityUtils.connectChatHead(this);
            }
        } else if (requestCode == ActivityUtils.VOICE_RECOGNITION_REQUEST && resultCode == RESULT_OK) {
            // Only the first recognition result is used.
            final String questions = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0).toString();
            Handler handler = new Handler();
            // Delivered after 1000 ms, and only if a chatbot listener is set at that moment.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Constants.staticObject.onChatBotActionDone != null) {
                        Constants.staticObject.onChatBotActionDone.onVoiceRecognitionResult(questions);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Maps a menu entry's key to the root presenter for a tab. A null view gives null, and a null
     * entry gives DefaultMenuPresenter. The key must be a MenuType name, since valueOf throws
     * otherwise; the tab listener only passes entries that createBottomItem accepted. LOGOUT and
     * FLOAT_CHATBOT act and return null, as do types with no case.
     */
    private Presenter createPresenter(ContainerView view, MenuItem69DTO item69DTO) {
        if (view == null) {
            return null;
        } else if (item69DTO == null) {
            return new DefaultMenuPresenter(view);
        }
        Presenter presenter = null;
        MenuType menuType = MenuType.valueOf(item69DTO.getKey());
        switch (menuType) {
            case WARNING:
                presenter = new DanhSachCanhBaoPresenter(view).setToolbarText(item69DTO.getName());
                break;
            case WARNING_SUBSCRIBER:
                presenter = new CBBTGroupPresenter(view).setToolbarText(item69DTO.getName());
                break;
            case DASHBOARD:
                presenter = new DashboardPresenter(view).setToolbarText(item69DTO.getName());
                break;
            case SEARCH_TARGET:
                presenter = new ChiTieuPresenter(view).setToolbarText(item69DTO.getName());
                break;
            case SO_LIEU_CHI_TIEU:
                presenter = new NhomChiTieuPresenter(view).setToolbarTitle(item69DTO.getName());
                break;
            case UNIT_RANKING:
                presenter = new RankingPresenter(view).setIsFromLeftMenu(true).setToolbarTitle(item69DTO.getName());
                break;
            case CHI_TIET_CHI_TIEU:
                presenter = new TargetDetailPresenter(view).setDetailScreen(false);
                break;
            case TARGET_DEFINITION:
                presenter = new DinhNghiaChiTieuPresenter(view).setToolbarTitle(item69DTO.getName());
                break;
            case WORK:
                presenter = new QuanLyCongViecPresenter(view).setToolbarTitle(item69DTO.getName());
                break;
            case CHANNEL_MANAGEMENT:
                presenter = new TabChitieuPresenter(view);
                break;
            case ADVANCED_SEARCH:
                // The default services come from the current position's metadata.
                MetadataDTO metadataDTO = PrefWrapper.getMetadata(view.getViewContext(), PrefWrapper.getCurrentPosition(view.getViewContext()).getAreaCode());
                presenter = new TraCuuNangCaoFilterPresenter(view).setAdvancedSearchData(
                        new AdvanceSearchData().setServices(metadataDTO.getDefaultServiceIds()))
                        .setHideBackButton(true).setForTCCTNCScreen(true)
                        .setToolbarTitle(item69DTO.getName());
                break;
            case UTILITY:
                presenter = new UtilityPresenter(view).setToolbarTitle(item69DTO.getName());
                break;
            case PRODUCT_ANALYTIC:
                presenter = new TraCuuSpPresenter(view).setToolbarTitle(item69DTO.getName());
                break;
            case SETTING:
                presenter = new SettingPresenter(view).setToolbarText(item69DTO.getName());
                break;
            case LOGOUT:
                ActivityUtils.logout(getViewContext());
                break;
            case FLOAT_ANNOTATE:
                // Screenshots the other container view into PNG bytes for the annotate screen. PNG
                // is lossless, so the quality of 100 is ignored.
                View rootView = getViewContext().findViewById(R.id.layout_other_container);
                Bitmap screenshot = WaterMarkUtils.loadBitmapFromView(rootView);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                screenshot.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                presenter = new AnotatePresenter(this).setExtraData(byteArray, null, -1).setOpenFrom(FeedbackPresenter.OpenFrom.MAIN);
                break;
            case FLOAT_CHATBOT:
                ActivityUtils.connectChatHead(getViewContext());
                break;
            case FLOAT_FEEDBACK:
                if (!ActivityUtils.checkStoragePermission(getViewContext())) {
                    // Returns before building the presenter. onRequestPermissionsResult opens
                    // feedback once storage access is granted.
                    ActivityUtils.requestStoragePermission(getViewContext());
                    return null;
                }
                String appName = getViewContext().getResources().getString(R.string.app_name);
                // The image path is Pictures/<app name>/mBI<current millis>.jpg on shared storage;
                // the folder is created first if it is missing.
                String imageName = "mBI" + System.currentTimeMillis() + ".jpg";
                File sdCardDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName);
                // Create the storage directory if it does not exist
                if (!sdCardDirectory.exists()) {
                    sdCardDirectory.mkdirs();
                }
                // Path of the new output file
                String imagePath = sdCardDirectory.getPath() + File.separator + imageName;
                presenter = new FeedbackPresenter(this, imagePath).setOpenFrom(FeedbackPresenter.OpenFrom.MAIN);
                break;
            case GUIDELINE:
                presenter = new GuidlinePresenter(this).setToolbarTitle(item69DTO.getName()).setShowBackButton(false);
                break;
            case DAILY_REPORT_ALL:
                presenter = new DanhSachBaoCaoPresenter(this);
                break;
            case WRONG_DATA_HISTORY:
                presenter = new WrongDataHistoryPresenter(this);
                break;
            case THEO_DOI_KPI:
                presenter = new TrackingKPIPresenter(this);
                break;

        }
        return presenter;
    }

    @Override
    public void onLastBack() {
        // Reached when a tab has nothing left to go back to. Confirming clears the saved token and
        // finishes the activity; cancel keeps it open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.msg_exit_confirm);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PrefWrapper.clearToken(getViewContext());
                finish();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    public MainActivity setOnBackPressListener(onBackPressListener onBackPressListener) {
        // The list is created on first use, and the method returns this for chaining.
        if (onBackPressListeners == null) {
            onBackPressListeners = new ArrayList<>();
        }
        this.onBackPressListeners.add(onBackPressListener);
        return this;
    }

    public void closeMenu() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted storage request opens feedback. Any other result, including one for
        // another request code, shows the storage permission toast.
        if (requestCode == ActivityUtils.REQUEST_STORAGE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ActivityUtils.openFeedbackActivity(this, mContainerVp);
        } else {
            Toast.makeText(getViewContext(), getString(R.string.txt_permission_storage), Toast.LENGTH_SHORT).show();
        }
    }

    public interface onBackPressListener {
        void onBackPress();
    }

    private void clearDBForPreviousPosition() {
        // Deletes every cached row, then logs the count that remains to confirm the delete.
        App.dashboardDatabase.cacheRoomDao().deleteAll();
        List<?> cacheRooms = App.dashboardDatabase.cacheRoomDao().getAllCache();
        Log.e(OfflineManager.TAG, "====size after delete====" + cacheRooms.size());
    }

    @Override
    public void onChangePosition(final PositionDTO positionDTO) {
        // The new position is saved before the metadata request so later reads use it. On an
        // error, network error or token expiry, backupPosition is restored as the user default.
        final PositionDTO backupPosition = PrefWrapper.getCurrentPosition(App.getInstance());
        PrefWrapper.saveCurrentPosition(App.getInstance(), positionDTO);
        MetadataVersion preMetadataVersion = PrefWrapper.getMetadataVersion(App.getInstance());
        // Copies the eight version fields of the stored metadata version into a new request
        // object.
        MetadataVersion currentMetadataVersion = new MetadataVersion();
        currentMetadataVersion.setSearchKeyVersion(preMetadataVersion.getSearchKeyVersion());
        currentMetadataVersion.setChannelVersion(preMetadataVersion.getChannelVersion());
        currentMetadataVersion.setAreaScopeVersion(preMetadataVersion.getAreaScopeVersion());
        currentMetadataVersion.setBusinessUnitTreeVersion(preMetadataVersion.getBusinessUnitTreeVersion());
        currentMetadataVersion.setServiceDefineVersion(preMetadataVersion.getServiceDefineVersion());
        currentMetadataVersion.setServiceTreeChannelServiceVersion(preMetadataVersion.getServiceTreeChannelServiceVersion());
        currentMetadataVersion.setServiceTreeGroupTargetVersion(preMetadataVersion.getServiceTreeGroupTargetVersion());
        currentMetadataVersion.setServiceTreeProductServiceVersion(preMetadataVersion.getServiceTreeProductServiceVersion());

        ServiceBuilder.getApiService(false).getNewMetadata(new MetaDataRequestDTO(currentMetadataVersion)).enqueue(new BaseCallback<MetadataDTO>() {
            @Override
            public void onError(String errorMessage, String errorCode) {
                hideProgress();
                onRequestError(errorMessage, errorCode);
                PrefWrapper.changeUserDefault(App.getInstance(), backupPosition);
            }

            @SuppressLint("StaticFieldLeak")
            @Override
            public void onSuccess(final MetadataDTO data) {
                OfflineManager.releaseTimer();
                PrefWrapper.saveGroupServiceDetail(App.getInstance(),data.getGroupServiceDetail());
                PrefWrapper.changeUserDefault(App.getInstance(), positionDTO);
                SharedPrefCache.saveCacheUserPosition(positionDTO.getAreaCode());
                PrefWrapper.saveServerOfflineStatus(App.getInstance(), data.getWorkOfflineStatus());

                MetaDataUtils.saveAllMetaData(data);

                // Metadata is saved under the new area code before initMenu runs, because initMenu
                // reads the menu for the current position's area code.
                PrefWrapper.saveMetadata(App.getInstance(), data, positionDTO.getAreaCode());

                // The previous position's cache rows are cleared before the dashboard list is
                // fetched again.
                clearDBForPreviousPosition();
                getListDashboard();
                // false skips the store version lookup. The menu is rebuilt at once unless a
                // dialog opened, in which case that dialog's dismiss builds it.
                if (!checkInfo(false)) {
                    initMenu();
                }

                ChatBotUtils.hideChatHead(MainActivity.this.getViewContext());
                ActivityUtils.initFloatingButton(MainActivity.this, mFloatingActionMenu, mVirtualAssistantBt);

                // The larger writes (area scopes, unit tree and service definitions) run off the
                // main thread.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        PrefWrapper.saveAreaScopes(data.getAreaScopes());
                        PrefWrapper.saveUnitsCorpV2(data.getBuTree());
                        if (data.getListServiceDefine() != null) {
                            App.dashboardDatabase.daoAccess().insertMultiServiceDefine(data.getListServiceDefine());
                        }
                        return null;
                    }
                }.execute();

                // Resets the static dashboard type held by FilterCorpDashboardPresenter after the
                // switch.
                FilterCorpDashboardPresenter.DASHBOARD_TYPE = null;

            }

            @Override
            public void onTokenExpired(String token) {
                // Restores the position, resets the service and broadcasts TOKEN_EXPIRED, which
                // the receiver above turns into a LoginActivity start.
                PrefWrapper.changeUserDefault(App.getInstance(), backupPosition);
                ServiceBuilder.resetService();
                Logger.e("TOKEN_EXPIRED ", "dismissProgressDialog");
                Intent intent = new Intent("TOKEN_EXPIRED");
                intent.putExtra("TOKEN_EXPIRED", token);

                com.quaravio.canhbaochitieu.utils.DialogUtils.dismissProgressDialog();
                App.getInstance().getApplicationContext().sendBroadcast(intent);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
                PrefWrapper.changeUserDefault(App.getInstance(), backupPosition);
            }
        });
    }

    public FloatingActionMenu getmFloatingActionMenu() {
        return mFloatingActionMenu;
    }

    public void hideBottomBar(boolean isHide) {
        if (isHide) {
            mBottomNavigation.setVisibility(View.GONE);
        } else {
            mBottomNavigation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any other orientation value leaves the bar as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideBottomBar(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            hideBottomBar(false);
        }
    }

    /**
     * Walks every tab's child fragments and refreshes the adapters of the known screen types. An
     * exception is logged and ends the whole walk.
     */
    public void changeSettingNeedNotifyAdapter() {
        try {
            for (MenuFragment fragment : mMenuFragmentList) {
                List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment1 = fragments.get(i);
                    if (fragment1 instanceof TargetDetailFragment) {
                        ((TargetDetailFragment) fragment1).notifyAdapter();
                    } else if (fragment1 instanceof DashboardFragment) {
                        ((DashboardFragment) fragment1).notifyAdapter();
                    } else if (fragment1 instanceof TCNCResultFragment) {
                        ((TCNCResultFragment) fragment1).notifyAdapter();
                    } else if (fragment1 instanceof CbbtDetailFragment) {
                        ((CbbtDetailFragment) fragment1).notifyAdapter();
                    } else if (fragment1 instanceof TabChitieuFragment) {
                        ((TabChitieuFragment) fragment1).notifyAdapter();
                    } else if (fragment1 instanceof TraCuuSpFragment) {
                        ((TraCuuSpFragment) fragment1).notifyAdapter();
                    } else if (fragment1 instanceof DashboardCorpFragment) {
                        ((DashboardCorpFragment) fragment1).notifyAdapter();
                    }
                }
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }
    }

    public List<MenuFragment> getmMenuFragmentList() {
        return mMenuFragmentList;
    }

    /**
     * Index of the selected bottom tab, which also indexes getmMenuFragmentList.
     */
    public int getCurrentPosition() {
        return mBottomNavigation.getCurrentItem();
    }

    /**
     * Hands the group and table to the first DashboardFragment found, in tab order, and stops
     * there. Nothing happens if no such fragment is loaded; exceptions are logged.
     */
    public void redirectTo(String groupId, String tableId) {
        try {
            for (MenuFragment fragment : mMenuFragmentList) {
                List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment1 = fragments.get(i);
                    if (fragment1 instanceof DashboardFragment) {
                        ((DashboardFragment) fragment1).getPresenter().onGroupTableClick(groupId, tableId);
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }
    }

    @Override
    public void onSaveInstanceState(
            Bundle outState,
            PersistableBundle outPersistentState) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The chat head is hidden whenever the screen pauses.
        ChatBotUtils.hideChatHead(App.getInstance());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context passes through LanguageUtils.onAttach first, so this activity's
        // resources come from the context it returns.
        super.attachBaseContext(LanguageUtils.onAttach(base));
    }
}
