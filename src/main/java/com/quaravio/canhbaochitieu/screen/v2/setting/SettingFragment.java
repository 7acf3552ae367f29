/*
 * Drives the settings screen. initLayout picks the toolbar's left control from the presenter,
 * loads each switch from saved preferences, enables or disables rows by user data and device
 * support, and starts an off-thread store version check. Taps either go to the presenter (menu,
 * metadata sync, release notes) or open other activities. The fingerprint switch opens a setup
 * dialog only for user touches and reverts itself if the dialog is cancelled. Between onResume and
 * onDestroy the fragment listens on the event bus for fingerprint changes made elsewhere, and a
 * timer started in initLayout drives the toolbar colour until onDestroy cancels it.
 */
package com.quaravio.canhbaochitieu.screen.v2.setting;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.dto.LoginDto;
import com.quaravio.canhbaochitieu.datasource.dto.LoginNeedOtpDto;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.VersionDTO;
import com.quaravio.canhbaochitieu.datasource.services.VersionChecker;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.dangnhap.FingerPrintDialog;
import com.quaravio.canhbaochitieu.screen.menu.FingerEvent;
import com.quaravio.canhbaochitieu.screen.v2.selectlanguage.SelectLanguageActivity;
import com.quaravio.canhbaochitieu.screen.v2.splash.SplashActivity;
import com.quaravio.canhbaochitieu.utils.CommonUtil;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.fingerprint.FingerPrintAuthHelper;
import com.quaravio.eventbus.EventBusWrapper;
import com.quaravio.utils.ActivityUtils;
import com.quaravio.utils.DialogUtils;

import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends ViewFragment<SettingContract.Presenter> implements SettingContract.View {

    Button btnSkip;
    @Bind(R.id.tvTitle)
    TextView mTitleTv;
    @Bind(R.id.switchLoginType)
    SwitchCompat switchLoginType;
    @Bind(R.id.icon_1)
    ImageView imgIconLoginType;
    @Bind(R.id.menu_finger_rl)
    View mMenuFingerRl;
    @Bind(R.id.tvSyncData)
    TextView tvSyncData;
    @Bind(R.id.tvUpdateVersion)
    TextView tvUpdateVersion;
    @Bind(R.id.tvBadge)
    TextView tvBadge;
    @Bind(R.id.last_time_sync_tv)
    TextView mLastTimeSyncTv;
    @Bind(R.id.version_tv)
    TextView mVersionTv;
    @Bind(R.id.switchViewType)
    SwitchCompat mSwitchUnitViewType;
    @Bind(R.id.view_change)
    View mViewUnitChange;

    @Bind(R.id.switchLegendState)
    SwitchCompat mSwitchLegendState;
    @Bind(R.id.show_legend_view)
    View mViewLegendStateChange;

    @Bind(R.id.imvBack)
    ImageView mBackIv;
    @Bind(R.id.imgMenu)
    View mImgMenu;
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    @Bind(R.id.view_new_features)
    RelativeLayout viewNewFeature;
    /**
     * Set true only by the version check in initUpdateUI when the store reports a different
     * version; checkNewVersion reads it to choose between opening the store page and showing a
     * no-update alert.
     */
    private boolean isHaveUpdate;
    private VersionDTO versionDTO = null;
    /**
     * Holds the timer that drives the toolbar colour. It is cancelled before a replacement is made
     * in initLayout, and again in onDestroy.
     */
    private Timer timer;
    // Set on touch so that only user-initiated toggles open the fingerprint dialog
    private boolean isTouched = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // The back icon takes precedence over the close icon. If neither is wanted, the menu icon
        // is made INVISIBLE rather than GONE, so it keeps its space in the toolbar.
        if (mPresenter.isShowBackButton()) {
            mBackIv.setVisibility(View.VISIBLE);
            mImgMenu.setVisibility(View.GONE);
            mBackIv.setImageResource(R.drawable.ic_back);
        } else if (mPresenter.isShowCloseButton()) {
            mBackIv.setVisibility(View.VISIBLE);
            mImgMenu.setVisibility(View.GONE);
            mBackIv.setImageResource(R.drawable.ic_cancel);
        } else {
            mBackIv.setVisibility(View.GONE);
            mImgMenu.setVisibility(View.INVISIBLE);
        }

        initControl();
        updateTimeSync();
        mTitleTv.setText(mPresenter.getToolbarText());
        // The version label is a fixed literal placed into the string_login format.
        mVersionTv.setText(String.format(getString(R.string.string_login), "v3.0.28"));
        // Cancelling the earlier timer keeps a repeated initLayout from leaving two timers
        // changing the toolbar colour.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());
    }

    @OnClick(R.id.imvBack)
    void onClickBack() {
        getViewContext().onBackPressed();
    }

    @OnClick(R.id.imgMenu)
    void openMenu() {
        mPresenter.onClickMenuIcon();
    }

    @Override
    public void updateTimeSync() {
        long lastSyncTime = PrefWrapper.getLastSyncTime(getViewContext());
        String string = getString(R.string.not_sync_yet);
        if (lastSyncTime != 0) {
            string = getString(R.string.txt_nearest_sync) + " " + DateTimeUtils.getDateFromLong(lastSyncTime);
        }

        mLastTimeSyncTv.setText(string);
    }

    private void initControl() {
        // Both switch listeners cast the host to MainActivity, so this fragment must be hosted by
        // MainActivity or a toggle throws ClassCastException.
        mSwitchUnitViewType.setChecked(PrefWrapper.getCurrentViewUnitType(getViewContext()));
        mSwitchUnitViewType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((MainActivity) getViewContext()).changeSettingNeedNotifyAdapter();
                PrefWrapper.saveCurrentViewUnitType(getViewContext(), isChecked);
            }
        });
        mViewUnitChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row sets the switch to the opposite of the saved value. That change
                // fires the listener above, which saves it, so the row and the switch share one
                // save path.
                mSwitchUnitViewType.setChecked(!PrefWrapper.getCurrentViewUnitType(getViewContext()));
            }
        });

        // The legend switch is stored inverted: checked means the legend is hidden. For example,
        // isShowLegendChart true leaves the switch unchecked, and turning the switch on saves
        // false.
        mSwitchLegendState.setChecked(!PrefWrapper.isShowLegendChart(getViewContext()));
        mSwitchLegendState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((MainActivity) getViewContext()).changeSettingNeedNotifyAdapter();
                PrefWrapper.setShowLegendChart(getViewContext(), !isChecked);
            }
        });

        mViewLegendStateChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch is checked while the legend is hidden, so this flips it.
                mSwitchLegendState.setChecked(PrefWrapper.isShowLegendChart(getViewContext()));
            }
        });

        // The new-features row is enabled only when the saved user has a non-empty Android feature
        // list. A null user, null features or an empty list leaves it dimmed to 0.4 and disabled.
        UserDTO user = PrefWrapper.getUser(getViewContext());
        if (user != null && user.getNewFeatures() != null && user.getNewFeatures().getAndroidFeatures() != null
                && user.getNewFeatures().getAndroidFeatures().size() != 0) {
            viewNewFeature.setAlpha(1f);
            viewNewFeature.setEnabled(true);
        } else {
            viewNewFeature.setAlpha(0.4f);
            viewNewFeature.setEnabled(false);
        }
        // Fingerprint login is offered only on Marshmallow or later with fingerprint support. Both
        // other branches disable, uncheck, whiten and dim the switch and attach no change listener
        // to it.
        if (CommonUtil.isHasMarshmallow()) {
            if (FingerPrintAuthHelper.isFingerPrintSupport(getViewContext())) {
                settingFinger();
            } else {
                imgIconLoginType.setEnabled(false);
                mMenuFingerRl.setEnabled(false);
                switchLoginType.setEnabled(false);
                switchLoginType.setChecked(false);
                switchLoginType.setBackgroundColor(Color.WHITE);
                switchLoginType.setAlpha(0.4f);
            }
        } else {
            imgIconLoginType.setEnabled(false);
            mMenuFingerRl.setEnabled(false);
            switchLoginType.setEnabled(false);
            switchLoginType.setChecked(false);
            switchLoginType.setBackgroundColor(Color.WHITE);
            switchLoginType.setAlpha(0.4f);
        }
        // Without a saved user, versionDTO stays null and no version check runs, so the update row
        // keeps its layout state.
        if (user != null) {
            versionDTO = user.getVersionDTO();
            initUpdateUI();
        }
    }

    private void settingFinger() {
        // The saved flag is applied before the listener is attached, so this initial setChecked
        // does not open the setup dialog.
        boolean isFingerLogin = PrefWrapper.getBoolean(getContext(), "KEY_LOGIN_WITH_FINGERPRINT");
        switchLoginType.setEnabled(true);
        imgIconLoginType.setEnabled(true);
        imgIconLoginType.setAlpha(1f);
        switchLoginType.setAlpha(1f);
        switchLoginType.setChecked(isFingerLogin);
        switchLoginType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Changes made from code (the cancel revert, the event bus handler) arrive here
                // with isTouched false and are ignored, so only a finger on the switch opens the
                // dialog. Clearing the flag first keeps the revert in onCancel from opening a
                // second dialog.
                if (isTouched) {
                    isTouched = false;
                    FingerPrintDialog dialog = new FingerPrintDialog(getBaseActivity(), FingerPrintDialog.FingerAction.SETUP, new FingerPrintDialog.Callback() {
                        @Override
                        public void onLoginSuccess(UserDTO user, LoginDto dto) {
                        }

                        @Override
                        public void onCancel() {
                            // The switch has already moved when the dialog opens, so cancelling
                            // puts it back to its state before the touch.
                            switchLoginType.setChecked(!isChecked);
                        }

                        @Override
                        public void onOffline(LoginDto loginDto, String userName) {
                        }

                        @Override
                        public void onOtpRequest(LoginNeedOtpDto otpDto, LoginDto dto, boolean isOffline, String userName) {
                        }

                        @Override
                        public void onCodeReceiver(String code) {
                            // On a received code the new state is stored both as the
                            // fingerprint-login flag and in the offline fingerprint info. The
                            // following setChecked matches the switch's current state, so it fires
                            // no listener.
                            PrefWrapper.setBoolean(getContext(), "KEY_LOGIN_WITH_FINGERPRINT", isChecked);
                            PrefWrapper.saveInfoFingerOffline(getContext(), "", null, isChecked);
                            switchLoginType.setChecked(isChecked);
                        }
                    });
                    dialog.show();
                }
            }
        });

        switchLoginType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isTouched = true;
                // Returning false only records the touch and lets the switch still handle it and
                // toggle itself.
                return false;
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    private void initUpdateUI() {
        // In offline mode the update row is disabled and the badge hidden without contacting the
        // store.
        if (Constants.staticObject.ismOfflineMode()) {
            tvUpdateVersion.setAlpha(0.4f);
            tvUpdateVersion.setEnabled(false);
            tvBadge.setVisibility(View.GONE);
        } else {
            // The lookup runs off the main thread, on its own executor so other AsyncTasks do not
            // wait behind the store page, and the row is set when it returns.
            new VersionChecker() {
                @Override
                protected void onPostExecute(String result) {
                    // The view may be gone by the time the lookup returns.
                    if (getView() == null) {
                        return;
                    }
                    try {
                        // Any non-null result that differs from this literal, ignoring case,
                        // counts as an update. A failed lookup leaves the row disabled.
                        if (result != null && !"3.0.28".equalsIgnoreCase(result)) {
                            tvUpdateVersion.setAlpha(1);
                            tvUpdateVersion.setEnabled(true);
                            tvBadge.setVisibility(View.VISIBLE);
                            isHaveUpdate = true;
                        } else {
                            tvUpdateVersion.setAlpha(0.4f);
                            tvUpdateVersion.setEnabled(false);
                            tvBadge.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Logger.e(e);
                        tvUpdateVersion.setAlpha(0.4f);
                        tvUpdateVersion.setEnabled(false);
                        tvBadge.setVisibility(View.GONE);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Returns a new fragment with no arguments; the presenter is attached elsewhere.
     */
    public static SettingFragment getInstance() {
        return new SettingFragment();
    }

    @OnClick(R.id.view_sync_data)
    void onClickSyncMetaData() {

        // Online, metadata sync needs a confirmation dialog before the presenter runs it; offline,
        // only an alert is shown.
        if (!Constants.staticObject.ismOfflineMode()) {
            DialogUtils.showAlertAction(getViewContext(),
                    R.string.msg_sync_metadata_confirm,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.syncMetadata();
                        }
                    });
        } else {
            DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
        }
    }

    @OnClick(R.id.view_new_features)
    void onClickNewFeatures() {
        // Opens the splash screen with should_show_main set to false.
        Intent intent = new Intent(getViewContext(), SplashActivity.class);
        intent.putExtra("should_show_main", false);
        getViewContext().startActivity(intent);
    }

    @OnClick(R.id.view_update_version)
    void onClickUpdateVersion() {
        checkNewVersion();
    }

    @OnClick(R.id.view_change_language)
    void onChangeLanguage() {
        changeLanguage();
    }

    private void changeLanguage() {
        ActivityUtils.startActivity(getViewContext(), SelectLanguageActivity.class);
    }

    private void checkNewVersion() {
        if (isHaveUpdate) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getViewContext().getPackageName())));
        } else {
            DialogUtils.showAlert(getViewContext(), R.string.msg_no_update_version_availabel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onResume but unregistration only here, so the fragment keeps
        // receiving events while paused.
        EventBusWrapper.unregister(this);
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check matters because onResume runs on every return to the screen, and
        // greenrobot EventBus throws if the same subscriber is registered twice.
        if (!EventBusWrapper.isRegistered(this)) {
            EventBusWrapper.register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFinger(FingerEvent event) {
        if (event != null) {
            switchLoginType.setChecked(event.isUseFingerPrint());
        }
    }

    @OnClick(R.id.view_release_note)
    void openReleaseNote() {
        // Release notes open only online; offline shows the same alert as metadata sync.
        if (!Constants.staticObject.ismOfflineMode()) {
            mPresenter.openReleaseNote();
        } else {
            DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
        }
    }
}
