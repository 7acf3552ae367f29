/*
 * Drives the job detail screen. start loads the job through the interactor, then the view is
 * refreshed with the server copy. From there the user can open the alarm, status update, approval
 * or child-job creation screens, each pushed onto the same container. Status and approval screens
 * report back through onCapNhatCongViecThanhCong, which replaces the held job and notifies
 * optional listeners. The job and screen state must be set through the chained setters before the
 * view is pushed.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.chitiet;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.chitietcanhbao.CanhBaoPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.JobStatus;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec.CapNhatCongViecPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.pheduyet.PheDuyetPresenter;
import com.quaravio.canhbaochitieu.screen.taoviec.CongViecModel;
import com.quaravio.canhbaochitieu.screen.taoviec.TaoViecPresenter;

public class ChiTietCongViecPresenter extends Presenter<ChiTietCongViecContract.View, ChiTietCongViecContract.Interactor> implements ChiTietCongViecContract.Presenter, CapNhatCongViecPresenter.OnCapNhatCongViecListener, TaoViecPresenter.RefreshWorkListWhenSuccess {

    /**
     * Optional listener, told after each successful status update or approval result.
     */
    UpdateSuccess callback;
    CongViec mCongViec;
    /**
     * Defaults to 0. Only the value 1 changes chitietCanhBao, making it go back instead of opening
     * a new alarm screen.
     */
    private int from;
    private ScreenState mScreenState;
    /**
     * Becomes true once a child job has been created from this screen, and stays true for the
     * presenter's lifetime.
     */
    private boolean updated;
    /**
     * Only stored and returned here, never invoked by this presenter.
     */
    private TaoViecPresenter.RefreshWorkListWhenSuccess refreshWorkListWhenSuccess;
    private UpdataCongViecConListener mCongViecConUpdateCallback;

    public ChiTietCongViecPresenter(ContainerView mContainerView) {
        super(mContainerView);
    }

    @Override
    public ChiTietCongViecContract.View onCreateView() {
        return ChiTietCongViecFragment.getInstance();
    }

    @Override
    public void start() {
        getData();
    }

    @Override
    public ChiTietCongViecContract.Interactor onCreateInteractor() {
        return new ChiTietCongViecInteractor(this);
    }

    @Override
    public ChiTietCongViecPresenter setCongViec(CongViec mCongViec) {
        this.mCongViec = mCongViec;
        return this;
    }

    @Override
    public CongViec getCongViec() {
        return mCongViec;
    }

    @Override
    public void getData() {
        // The progress indicator is hidden in both callback branches.
        mView.showProgress();
        mInteractor.getJobDetail(mCongViec, mScreenState, new CommonCallback<CongViec>(getViewContext()) {
            @Override
            public void onSuccess(CongViec response) {
                super.onSuccess(response);
                mView.hideProgress();
                handleDataSuccess(response);
            }

            @Override
            public synchronized void onError(String code, String message) {
                super.onError(code, message);
                mView.hideProgress();
                // A null or blank server message, such as "  ", falls back to the no-data string
                // resource.
                mView.showAlertDialog((message == null || message.trim().isEmpty()) ? getViewContext().getString(R.string.khong_co_du_lieu) : message);
            }
        });
    }

    void handleDataSuccess(CongViec response) {
        // The server copy replaces the job passed in, so later actions such as the alarm lookup
        // and status checks use fresh data.
        mCongViec = response;
        mView.updateInforJob(mCongViec);
    }

    @Override
    public void chitietCanhBao() {
        if (mCongViec.getCanhBao() == null) {
            mView.alarmNotFound();
        } else {
            // For example, with from set to 1 the alarm screen is not stacked again; the container
            // simply goes back.
            if (from != 1) {
                new CanhBaoPresenter(mContainerView)
                        .setCanhBao(mCongViec.getCanhBao())
                        .pushView();
            } else {
                mContainerView.back();
            }
        }
    }

    @Override
    public void updateTrangThai() {
        String status = mCongViec.getStatus();
        try {
            // The status string must exactly match a constant name of the quanlycongviec JobStatus
            // enum. A COMPLETED or CLOSED job opens nothing. An unknown or null status throws
            // inside valueOf, and the catch below only logs it, so no screen opens.
            if (!(JobStatus.valueOf(status).equals(JobStatus.COMPLETED) || JobStatus.valueOf(status).equals(JobStatus.CLOSED))) {
                new CapNhatCongViecPresenter(mContainerView)
                        .setCongViec(mCongViec)
                        .setCapNhatCongViecListener(this)
                        .pushView();
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }
    }

    public ChiTietCongViecPresenter setSuccessCallback(UpdateSuccess callback) {
        this.callback = callback;
        return this;
    }

    public ChiTietCongViecPresenter setScreenState(ScreenState mScreenState) {
        this.mScreenState = mScreenState;
        return this;
    }

    @Override
    public ScreenState getScreenState() {
        return mScreenState;
    }

    @Override
    public void pheduyet() {
        new PheDuyetPresenter(mContainerView)
                .setCapNhatCongViecListener(this)
                .setCongViec(getCongViec())
                .pushView();
    }

    @Override
    public void createWO() {
        // The new work order gets the current job as its parent. This presenter receives the
        // creation result through refreshWhenCreateWOSuccess.
        CongViecModel model = new CongViecModel();
        model.setWoParent(getCongViec());
        new TaoViecPresenter(mContainerView)
                .setRefreshWorkListWhenSuccess(this)
                .setCongViecModel(model)
                .pushView();
    }

    @Override
    public void onCapNhatCongViecThanhCong(CongViec response) {
        // The returned job replaces the held one before both optional listeners run, so they see
        // the updated view state.
        mCongViec = response;
        mView.updateInforJob(mCongViec);
        if (callback != null) {
            callback.onUpdateSuccess();
        }
        if (mCongViecConUpdateCallback != null) {
            mCongViecConUpdateCallback.onUpdateCongViecConSuccess(response);
        }
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    public ChiTietCongViecPresenter setFrom(int from) {
        this.from = from;
        return this;
    }

    @Override
    public void refreshWhenCreateWOSuccess() {
        // Only records that a child was created; the job is not reloaded here.
        updated = true;
    }

    public ChiTietCongViecPresenter setCongViecConUpdateCallback(UpdataCongViecConListener mCongViecConUpdateCallback) {
        this.mCongViecConUpdateCallback = mCongViecConUpdateCallback;
        return this;
    }

    @Override
    public boolean isUpdated() {
        return updated;
    }

    @Override
    public TaoViecPresenter.RefreshWorkListWhenSuccess getRefreshWorkListWhenSuccess() {
        return refreshWorkListWhenSuccess;
    }

    public ChiTietCongViecPresenter setRefreshWorkListWhenSuccess(TaoViecPresenter.RefreshWorkListWhenSuccess refreshWorkListWhenSuccess) {
        this.refreshWorkListWhenSuccess = refreshWorkListWhenSuccess;
        return this;
    }

    @Override
    public void goToJobDetails(CongViec mWOChild) {
        // The view context must be a MainActivity, or the cast throws. The child presenter keeps
        // the same screen state, but it starts with from at 0 and with no listeners.
        new ChiTietCongViecPresenter((MainActivity)getViewContext())
                .setCongViec(mWOChild)
                .setScreenState(mScreenState)
                .pushView();
    }

    public interface UpdateSuccess {
        void onUpdateSuccess();
    }

    public interface UpdataCongViecConListener {
        void onUpdateCongViecConSuccess(CongViec capNhatCongViec);
    }
}
