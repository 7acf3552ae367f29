/*
 * Runs the metadata sync for the settings screen and holds the toolbar and button options that the
 * settings view reads back. A sync is a chain of callbacks: metadata is fetched through the
 * interactor and saved to preferences, then the target group types are fetched and stored in their
 * DAO, then the departments are fetched and stored. Only the department step records the sync
 * time, refreshes the view and shows the success alert. Every error callback in the chain
 * dismisses the progress dialog and shows the server's message, so a failure stops the chain at
 * that step.
 */
package com.quaravio.canhbaochitieu.screen.v2.setting;

import android.util.Log;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.DepartmentDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetGroupTypeDao;
import com.quaravio.canhbaochitieu.datasource.dto.AreaScopeRequestDTO;
import com.quaravio.canhbaochitieu.datasource.dto.Department;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataVersion;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroupType;
import com.quaravio.canhbaochitieu.datasource.dto.UnitCorpDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScopes;
import com.quaravio.canhbaochitieu.mapper.DepartmentModelMapper;
import com.quaravio.canhbaochitieu.mapper.TargetGroupTypeModelMapper;
import com.quaravio.canhbaochitieu.offline.SharedPrefCache;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.v2.releasenote.ReleaseNotePresenter;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SettingPresenter extends Presenter<SettingContract.View, SettingContract.Interactor>
        implements SettingContract.Presenter {
    /**
     * Set through the fluent setters before the screen is pushed and read back by the view through
     * the matching getters; they are not changed after that.
     */
    private String mToolbarText;
    private boolean showBackButton;
    private boolean showCloseButton;

    /**
     * Optional; when null, a tap on the menu icon does nothing.
     */
    private DrawerToggleListener drawerToggleListener;

    public SettingPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public SettingContract.View onCreateView() {
        return SettingFragment.getInstance();
    }

    @Override
    public SettingContract.Interactor onCreateInteractor() {
        return new SettingInteractor(this);
    }

    /**
     * Nothing loads when the screen starts; a sync begins only when the view calls syncMetadata.
     */
    @Override
    public void start() {

    }

    @Override
    public void syncMetadata() {
        // The stored user is read once here and passed down, so the metadata version is saved
        // under the user name current when the sync began.
        getMetadata(PrefWrapper.getUser(getViewContext()));
    }

    /**
     * Get metadata from server and save it into preferences
     */
    private void getMetadata(final UserDTO userDTO) {
        // The dialog opened here is closed by whichever callback ends the chain, on success or on
        // error.
        DialogUtils.showProgressDialog(mContainerView.getViewContext());
        // Built with its default constructor and nothing set on it before it is sent.
        MetadataVersion metadataVersion = new MetadataVersion();

        mInteractor.getMetaData(metadataVersion, new BaseCallback<MetadataDTO>() {
            @Override
            public void onError(String code, String message) {
                DialogUtils.dismissProgressDialog();
                DialogUtils.showErrorAlert(getViewContext(), message);
            }

            @Override
            public void onSuccess(MetadataDTO data) {
                // The saves run in order on the callback; if one throws, the later saves and the
                // target request are not reached.
                PrefWrapper.saveGroupServiceDetail(App.getInstance(), data.getGroupServiceDetail());
                PrefWrapper.saveMetadataVersion(App.getInstance(), userDTO.getmUserName(), data.getMetadataVersion());
                //save metadata to sharePref
                PrefWrapper.saveMetadata(App.getInstance(), data, SharedPrefCache.getCacheUserPosition());

                PrefWrapper.saveServerOfflineStatus(App.getInstance(), data.getWorkOfflineStatus());

                PrefWrapper.saveAreaScopes(data.getAreaScopes());

                PrefWrapper.saveUnitsCorpV2(data.getBuTree());
                // Starts the second step; its callback then starts the department request, so the
                // three requests always run one after another, never in parallel.
                ServiceBuilder.getApiService(false).listAllTarget().enqueue(mListAllTargetCallback);

                // The dialog is dismissed only after every save. If a save throws, it stays open.
                // The sync time and the success alert come at the end of the chain (departments).
                DialogUtils.dismissProgressDialog();

            }
        });
    }

    /**
     * Sync unit corps, then area scopes when their version differs from the user's
     */
    private void getProvinceDistrict() {

        // The stored version goes with the request so that only changes since that version are
        // asked for.
        String unitCorpVersion = PrefWrapper.getUnitsCorpVersion();

        // If the unit corp table is empty or holds no areas, the version is cleared and the
        // request carries none, as on a first sync.
        if (App.dashboardDatabase.unitCorpDao().getSize() == 0
                || App.dashboardDatabase.unitCorpDao().getAllArea().size() == 0) {
            unitCorpVersion = null;
        }

        // In offline mode no request is made; the dialog is dismissed here only when no unit corp
        // version is stored.
        if (Constants.staticObject.ismOfflineMode()) {
            if (StringUtils.isEmpty(PrefWrapper.getUnitsCorpVersion())) {
                DialogUtils.dismissProgressDialog();
            }

        } else {
            // get unit corp from server
            ServiceBuilder.getApiService(false).getUnitsCorpV2(unitCorpVersion)
                    .enqueue(new BaseCallback<UnitCorpDTO>() {
                        @Override
                        public void onError(String code, String message) {
                            DialogUtils.dismissProgressDialog();
                            DialogUtils.showErrorAlert(getViewContext(), message);
                        }

                        @Override
                        public void onSuccess(UnitCorpDTO data) {
                            // save unit corps, then call area scope api only if its version changed
                            PrefWrapper.saveUnitsCorpV2(data);

                            Log.e(SettingPresenter.class.getSimpleName(), "sync metadata complete");
                            String areaScopeVersion = PrefWrapper.getAreaScopeVersion();

                            // An empty area scope table forces the version to "0", so a table that
                            // was cleared is fetched again unless the user's version is also "0".
                            if (App.dashboardDatabase.areaScopeDao().getSize() == 0) {
                                areaScopeVersion = "0";
                            }

                            // When the versions match there is nothing to fetch, and the sync
                            // finishes here. For example, stored "3" and user "3" ends now; stored
                            // "2" and user "3" sends a request that carries "2".
                            if (areaScopeVersion.equals(PrefWrapper.getUser(getViewContext()).getMetadataVersion().getAreaScopeVersion())) {
                                PrefWrapper.saveLastSyncTime(getViewContext(), Calendar.getInstance().getTimeInMillis());
                                mView.updateTimeSync();
                                DialogUtils.dismissProgressDialog();

                                DialogUtils.showAlert(mContainerView.getViewContext(),
                                        R.string.msg_sync_metadata_success
                                );
                            } else {
                                // call api area scope here
                                AreaScopeRequestDTO
                                        requestDTO = new AreaScopeRequestDTO(areaScopeVersion);
                                // The success branch stores no scope data itself; it finishes the
                                // sync in the same way as the matching-version branch.
                                mInteractor.getAreaScope(requestDTO, new BaseCallback<AreaScopes>() {
                                    @Override
                                    public void onError(String code, String message) {
                                        DialogUtils.dismissProgressDialog();
                                        DialogUtils.showErrorAlert(getViewContext(), message);
                                    }

                                    @Override
                                    public void onSuccess(AreaScopes data) {
                                        PrefWrapper.saveLastSyncTime(getViewContext(), Calendar.getInstance().getTimeInMillis());
                                        mView.updateTimeSync();
                                        DialogUtils.dismissProgressDialog();

                                        DialogUtils.showAlert(mContainerView.getViewContext(),
                                                R.string.msg_sync_metadata_success
                                        );

                                        Log.e(SettingPresenter.class.getSimpleName(), "sync areascope complete");
                                    }
                                });

                            }

                        }
                    });
        }
    }

    /**
     * Get list all target group type
     */
    private BaseCallback<List<TargetGroupType>> mListAllTargetCallback
            = new BaseCallback<List<TargetGroupType>>() {
        @Override
        public void onError(String code, String message) {
            // An error here stops the chain, so departments are not requested and the sync time
            // stays as it was.
            Logger.e("Sync TargetGroup error");
            DialogUtils.dismissProgressDialog();
            DialogUtils.showErrorAlert(getViewContext(), message);
        }

        @Override
        public void onSuccess(List<TargetGroupType> data) {
            // The groups are mapped and inserted before the department request is enqueued, so
            // departments are fetched only once the groups are stored.
            TargetGroupTypeDao.getInstance().insertAllTargetGroupType(new TargetGroupTypeModelMapper().transform(data));
            //get All Department
            ServiceBuilder.getApiService(false).listAllDepartment()
                    .enqueue(mListAllDepartmentCallback);
        }
    };

    /**
     * Built from mView's context when the presenter is constructed. The endpoint returns a single
     * Department, not a list.
     */
    private BaseCallback<Department> mListAllDepartmentCallback
            = new CommonCallback<Department>(mView.getViewContext()) {
        @Override
        public void onError(String code, String message) {
            Logger.e("Sync Department error");
            DialogUtils.dismissProgressDialog();
            DialogUtils.showErrorAlert(getViewContext(), message);
        }

        @Override
        public void onSuccess(Department data) {
            // Wrapped in a one-element list because the mapper and the DAO take lists.
            List<Department> departments = new ArrayList<>();
            departments.add(data);

            DepartmentDao.getInstance().insertAllDepartment(new DepartmentModelMapper().transform(departments));

            // Last step of the chain: only here is the sync time stored and the view told to show
            // it.
            PrefWrapper.saveLastSyncTime(getViewContext(), Calendar.getInstance().getTimeInMillis());
            mView.updateTimeSync();
            DialogUtils.dismissProgressDialog();
            DialogUtils.showAlert(mContainerView.getViewContext(),
                    R.string.msg_sync_metadata_success);
        }
    };

    /**
     * Like the other setters, this returns the presenter so that options can be chained before the
     * view is pushed.
     */
    public SettingPresenter setDrawerToggleListener(DrawerToggleListener drawerToggleListener) {
        this.drawerToggleListener = drawerToggleListener;
        return this;
    }

    @Override
    public void onClickMenuIcon() {
        if (drawerToggleListener != null) drawerToggleListener.onToggleDrawer();
    }

    @Override
    public void openReleaseNote() {
        // The release notes screen is pushed onto the same container that holds this screen.
        new ReleaseNotePresenter(mContainerView).pushView();
    }

    @Override
    public String getToolbarText() {
        return mToolbarText;
    }

    public SettingPresenter setToolbarText(String toolbarText) {
        mToolbarText = toolbarText;
        return this;
    }

    @Override
    public boolean isShowBackButton() {
        return showBackButton;
    }

    @Override
    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public SettingPresenter setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
        return this;
    }

    public SettingPresenter setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }
}
