/*
 * Sends a status change for the job set through setCongViec and closes the screen when the server
 * accepts it. updateJobStatus keeps the requested code in mStatus, shows a progress dialog and
 * builds the request from the job's id, reason and solution plus the new code and comment. On
 * success, or on an empty response treated as success, the code is stamped onto the returned job,
 * which goes to the update listener if one is set, and the screen goes back. An error dismisses
 * the dialog and shows an alert but stays on the screen.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.pheduyet;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec.CapNhatCongViecPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec.JobUpdateStatusDTO;
import com.quaravio.utils.DialogUtils;

public class PheDuyetPresenter extends Presenter<PheDuyetContract.View, PheDuyetContract.Interactor> implements PheDuyetContract.Presenter {

    /**
     * Must be set before updateJobStatus, which reads its id, reason and solution.
     */
    private CongViec mCongViec;
    private CapNhatCongViecPresenter.OnCapNhatCongViecListener mCapNhatCongViecListener;
    /**
     * Kept from the last request so handleDataSuccess can write it onto the job it receives.
     */
    private int mStatus;

    public PheDuyetPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public PheDuyetContract.View onCreateView() {
        return PheDuyetFragment.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public PheDuyetContract.Interactor onCreateInteractor() {
        return new PheDuyetInteractor(this);
    }

    public PheDuyetPresenter setCongViec(CongViec congViec) {
        this.mCongViec = congViec;
        return this;
    }

    @Override
    public CongViec getCongViec() {
        return mCongViec;
    }

    public PheDuyetPresenter setCapNhatCongViecListener(CapNhatCongViecPresenter.OnCapNhatCongViecListener capNhatCongViecListener) {
        this.mCapNhatCongViecListener = capNhatCongViecListener;
        return this;
    }

    @Override
    public void updateJobStatus(int status, String comment) {
        mStatus = status;
        DialogUtils.showProgressDialog(getViewContext());
        JobUpdateStatusDTO jobUpdateStatusDTO = new JobUpdateStatusDTO(mCongViec.getId(), status, mCongViec.getReason(),
                mCongViec.getSolution(), comment);
        mInteractor.updateJobStatus(jobUpdateStatusDTO, new BaseCallback<CongViec>() {
            @Override
            public void onSuccess(CongViec congViec) {
                handleDataSuccess(congViec);
            }

            @Override
            public void onError(String errorCode, String msg) {
                DialogUtils.dismissProgressDialog();
                Logger.e(msg);
                DialogUtils.showAlert(getViewContext(), R.string.cap_nhat_cong_viec_khong_thanh_cong);
            }

            @Override
            public void onContentNull() {
                CongViec data = new CongViec();
                handleDataSuccess(data);
            }
        });
    }

    private void handleDataSuccess(CongViec data) {
        DialogUtils.dismissProgressDialog();
        if (data != null) {
            // The numeric code is stored as text; for example, 4 becomes "4".
            data.setStatus(String.valueOf(mStatus));
        }
        if (mCapNhatCongViecListener != null) {
            mCapNhatCongViecListener.onCapNhatCongViecThanhCong(data);
        }
        // The screen goes back even when no listener is set.
        mContainerView.back();
    }
}
