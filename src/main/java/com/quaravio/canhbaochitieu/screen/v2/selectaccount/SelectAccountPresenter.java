/*
 * Lets the user pick one of their positions and, when the pick changes the area, stores it and
 * refreshes metadata. The activity injects the user through setNewUserDto. start() copies that
 * user's positions into mList, which the adapter reads directly. A row tap arrives in
 * onChangeUser: online, it saves the position and getNewMetaData fetches and stores metadata;
 * offline, it relies on cached metadata. Every outcome goes to the optional
 * OnSaveNewMetaDataDoneCallback, which has to be set before a tap for anything to be reported.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectaccount;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.AreaScopeRequestDTO;
import com.quaravio.canhbaochitieu.datasource.dto.LoginDto;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataVersion;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScopes;
import com.quaravio.canhbaochitieu.datasource.dto.v2.PositionDTO;
import com.quaravio.canhbaochitieu.offline.SharedPrefCache;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectAccountPresenter extends Presenter<SelectAccountContract.View, SelectAccountContract.Interactor>
        implements SelectAccountContract.Presenter, SelectAccountAdapter.OnChangeUserPositionListener {
    private static final String TAG = SelectAccountPresenter.class.getSimpleName();
    UserDTO newUserDto;
    /**
     * Shared with mAdapter, which keeps this same list instance, so start() changes it in place
     * rather than replacing it.
     */
    List<PositionDTO> mList = new ArrayList<>();
    SelectAccountAdapter mAdapter = new SelectAccountAdapter(mList);
    /**
     * Optional; every report is skipped while it is null, and so is the back navigation after an
     * online success.
     */
    private OnSaveNewMetaDataDoneCallback onSaveNewMetaDataDoneCallback;
    private LoginDto loginDto;

    public SelectAccountPresenter(ContainerView containerView) {
        super(containerView);
        // Registers this presenter as the adapter's row-tap listener, so taps reach onChangeUser.
        mAdapter.setOnChangeUserPositionListener(this);
    }

    @Override
    public SelectAccountContract.View onCreateView() {
        return SelectAccountFragment.getInstance();
    }

    @Override
    public void start() {
        // Clearing first keeps repeated start() calls from duplicating rows; with no user or no
        // positions the list is left empty.
        mList.clear();
        if (newUserDto != null && newUserDto.getPositions() != null) {
            mList.addAll(newUserDto.getPositions());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public SelectAccountContract.Interactor onCreateInteractor() {
        return new SelectAccountInteractor(this);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public UserDTO getNewUserDto() {
        return newUserDto;
    }

    /**
     * Returns this so the activity can chain it with getFragment().
     */
    public SelectAccountPresenter setNewUserDto(UserDTO newUserDto) {
        this.newUserDto = newUserDto;
        return this;
    }

    public SelectAccountPresenter setLoginDTO(LoginDto loginDto) {
        this.loginDto = loginDto;
        return this;
    }

    @Override
    public void onChangeUser(PositionDTO positionDTO) {

        Log.e(TAG, "7 :on possition choose");
        PositionDTO currentPosition = PrefWrapper.getCurrentPosition(App.getInstance());
        // A tap on a position whose area code matches the saved one does nothing, and a null saved
        // position always counts as a change. Example: saved area A and tapped area A means no
        // save, no request and no navigation.
        if (currentPosition == null || !currentPosition.getAreaCode().equals(positionDTO.getAreaCode())) {
            // Offline, no metadata can be fetched, so the switch is allowed only when metadata is
            // already cached under the key from SharedPrefCache.getCacheUserPosition().
            if (Constants.staticObject.ismOfflineMode()) {
                if (PrefWrapper.getMetadata(getViewContext(), SharedPrefCache.getCacheUserPosition()) != null) {
                    if (onSaveNewMetaDataDoneCallback != null) {
                        // The position is saved here only when a listener exists, and success is
                        // reported with null metadata because nothing new was fetched.
                        PrefWrapper.saveCurrentPosition(App.getInstance(), positionDTO);
                        SharedPrefCache.saveCacheUserPosition(positionDTO.getAreaCode());
                        onSaveNewMetaDataDoneCallback.onSaveNewMetaData(true, "", null, newUserDto);
                    }
                } else {
                    if (onSaveNewMetaDataDoneCallback != null) {
                        onSaveNewMetaDataDoneCallback.onSaveNewMetaData(false
                                , App.getInstance().getString(R.string.lost_connection), null, newUserDto);
                    }
                }
                // Offline, the screen closes whether the switch succeeded or failed.
                mContainerView.back();
            } else {
                // Online, the position is stored before the request, so it stays saved even if the
                // metadata call then fails.
                PrefWrapper.saveCurrentPosition(App.getInstance(), positionDTO);
                SharedPrefCache.saveCacheUserPosition(positionDTO.getAreaCode());
                getNewMetaData();
            }
        }
    }

    private void getNewMetaData() {
        Log.e("timeMetadata", "" + System.currentTimeMillis());
        DialogUtils.showProgressDialog(mContainerView.getViewContext());
        // Sends a newly constructed MetadataVersion rather than a stored one; a progress dialog is
        // shown first.
        mInteractor.updateMetaData(new MetadataVersion(), new BaseCallback<MetadataDTO>() {
            @Override
            public void onNetworkError() {
                // A network failure is reported with the localized lost_connection message, and
                // the screen stays open.
                if (onSaveNewMetaDataDoneCallback != null) {
                    onSaveNewMetaDataDoneCallback.onSaveNewMetaData(false
                            , App.getInstance().getString(R.string.lost_connection), null, newUserDto);
                }

            }

            @Override
            public void onError(String code, String msg) {
                // Server errors are shown through the view first, then forwarded with the server's
                // message.
                mView.onRequestError(code, msg);
                if (onSaveNewMetaDataDoneCallback != null) {
                    onSaveNewMetaDataDoneCallback.onSaveNewMetaData(false, msg, null, newUserDto);
                }
            }

            @Override
            @SuppressLint("StaticFieldLeak")
            public void onSuccess(final MetadataDTO data) {
                Log.e("timeMetadata doneServer", "" + System.currentTimeMillis());
                // These settings are written synchronously, so they are already stored when the
                // listener is told; the metadata version is keyed by the user name.
                PrefWrapper.saveGroupServiceDetail(App.getInstance(), data.getGroupServiceDetail());
                PrefWrapper.saveServerOfflineStatus(App.getInstance(), data.getWorkOfflineStatus());
                PrefWrapper.saveMetadataVersion(App.getInstance(), newUserDto.getmUserName(), data.getMetadataVersion());
                if (loginDto != null) {
                    PrefWrapper.saveUserLoginInfo(App.getInstance(), loginDto);
                }
                // Back navigation happens only when a listener is set.
                if (onSaveNewMetaDataDoneCallback != null) {
                    onSaveNewMetaDataDoneCallback.onSaveNewMetaData(true, "", data, newUserDto);
                    mContainerView.back();
                }
                //save bg
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        if (data != null) {
                            PrefWrapper.saveAreaScopes(data.getAreaScopes());
                            PrefWrapper.saveUnitsCorpV2(data.getBuTree());
                            if (data.getListServiceDefine() != null) {
                                App.dashboardDatabase.daoAccess().insertMultiServiceDefine(data.getListServiceDefine());
                            }
                        }
                        return null;
                    }
                }.execute();
            }
        });

    }

    private void getAreaScope(final UserDTO userDTO) {
        String version = PrefWrapper.getAreaScopeVersion();
        if (App.dashboardDatabase.areaScopeDao().getSize() == 0) {
            version = "0";
        }
        if (version.equals(newUserDto.getMetadataVersion().getAreaScopeVersion())) {
            if (onSaveNewMetaDataDoneCallback != null) {
                mContainerView.back();
            }
            return;
        }
        AreaScopeRequestDTO areaScopeRequestDTO = new AreaScopeRequestDTO
                (version);
        mInteractor.getAreaScope(areaScopeRequestDTO, new BaseCallback<AreaScopes>() {
            @Override
            public void onError(String code, String msg) {
                mView.onRequestError(code, msg);
                if (onSaveNewMetaDataDoneCallback != null) {
                    onSaveNewMetaDataDoneCallback.onSaveNewMetaData(false, msg, null, newUserDto);
                }
            }

            @Override
            public void onSuccess(final AreaScopes data) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        if (newUserDto == null)
                            newUserDto = PrefWrapper.getUser(App.getInstance());
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        if (onSaveNewMetaDataDoneCallback != null) {
                            mContainerView.back();
                        }
                    }
                }.execute();
            }
        });
    }

    /**
     * Returns this for chaining; while it is null, onChangeUser and getNewMetaData report nothing.
     */
    public SelectAccountPresenter setOnSaveNewMetaDataDoneCallback(OnSaveNewMetaDataDoneCallback onSaveNewMetaDataDoneCallback) {
        this.onSaveNewMetaDataDoneCallback = onSaveNewMetaDataDoneCallback;
        return this;
    }


    /**
     * isSuccess gives the outcome and message is empty on success. metadataDTO is null unless
     * fresh metadata was fetched. userDTO is the user this screen was opened with.
     */
    public interface OnSaveNewMetaDataDoneCallback {
        void onSaveNewMetaData(boolean isSuccess, String message, MetadataDTO metadataDTO, UserDTO userDTO);
    }
}
