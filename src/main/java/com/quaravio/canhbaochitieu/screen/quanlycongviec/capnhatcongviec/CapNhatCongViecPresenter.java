/*
 * Runs the job-status update screen. setCongViec must be called before start, since start builds
 * the spinner adapter from the job's list of status changes and then hands the job to the view.
 * Picking a spinner item stores its key as the current status. On save, the reason and solution
 * are checked; if both are present, a progress dialog opens and the interactor sends a
 * JobUpdateStatusDTO. Success, or an empty reply, copies the status and contents back into the
 * held job, tells the listener and leaves the screen. An error shows an alert and keeps the screen
 * open.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.JobStatusAdapter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.StatusKey;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.DialogUtils;

public class CapNhatCongViecPresenter extends Presenter<CapNhatCongViecContract.View,CapNhatCongViecContract.Interactor> implements CapNhatCongViecContract.Presenter, JobStatusAdapter.OnItemSelectListener {

    private CongViec mCongViec;
    /**
     * Key of the chosen status. It is preset to the first entry of the status list and changed by
     * spinner selection or setTrangThaiCongViec.
     */
    private String mTrangThaiCongViecHienTai;
    private JobStatusAdapter spinnerArrayAdapter;
    private OnCapNhatCongViecListener mCapNhatCongViecListener;

    public CapNhatCongViecPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public CapNhatCongViecContract.View onCreateView() {
        return CapNhatCongViecFragment.getInstance();
    }

    @Override
    public void start() {
        initTrangThaiCongViecData();
        mView.initData(getCongViec());
    }

    private void initTrangThaiCongViecData() {

        // With a null or empty status list, the key stays unset until something else sets it.
        if(mCongViec.getListStatusChange() != null && mCongViec.getListStatusChange().size()>0){
            mTrangThaiCongViecHienTai = mCongViec.getListStatusChange().get(0).getKey();
        }

        // The current display status is passed with the list; the presenter registers itself as
        // the selection listener.
        spinnerArrayAdapter = new JobStatusAdapter(mCongViec.getListStatusChange(),mCongViec.getDisplayStatus(mContainerView.getViewContext())).setOnItemSelectListener(this);

    }

    private CongViec getCongViec() {
        return mCongViec;
    }

    @Override
    public CapNhatCongViecContract.Interactor onCreateInteractor() {
        return new CapNhatCongViecInteractor(this);
    }

    @Override
    public CapNhatCongViecPresenter setCongViec(CongViec congViec) {
        mCongViec = congViec;
        return this;
    }

    @Override
    public String getTrangThaiCongViecHienTai() {
        return mTrangThaiCongViecHienTai;
    }

    public void setTrangThaiCongViecHienTai(String trangThaiCongViecHienTai) {
        mTrangThaiCongViecHienTai = trangThaiCongViecHienTai;
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    @Override
    public JobStatusAdapter getCapNhatCongViecAdapter() {
        return spinnerArrayAdapter;
    }

    @Override
    public CapNhatCongViecPresenter setCapNhatCongViecListener(OnCapNhatCongViecListener capNhatCongViecListener) {
        mCapNhatCongViecListener = capNhatCongViecListener;
        return this;
    }

    @Override
    public void capNhatCongViec(int trangThai, String reason, String solution, String note) {
        boolean isValid = true;
        // Solution is checked before reason, so when both are blank the reason field gets focus
        // last. Both errors are shown before returning.
        if(solution==null || solution.trim().isEmpty()){
            mView.showErrorSolution(true);
            isValid = false;
        }

        if(reason==null || reason.trim().isEmpty()){
            mView.showErrorReason(true);
            isValid = false;
        }
        if(!isValid) return;
        ViewUtils.hideKeyBoard(getViewContext());

        DialogUtils.showProgressDialog(getViewContext());
        // The status sent is the key in mTrangThaiCongViecHienTai, not the position argument.
        // Integer.parseInt throws NumberFormatException if that key is null or not numeric.
        final JobUpdateStatusDTO jobUpdateStatusDTO = new JobUpdateStatusDTO(mCongViec.getId(),Integer.parseInt(mTrangThaiCongViecHienTai),reason,solution,note);
        mInteractor.updateJobStatus(jobUpdateStatusDTO, new BaseCallback<CongViec>() {
            @Override
            public void onSuccess(CongViec object) {
                handleDataSuccess(object);
            }

            @Override
            public void onError(String errorCode, String message) {
                // On error the progress dialog closes and an alert is shown, but the screen stays
                // open so the user can retry.
                DialogUtils.dismissProgressDialog();
                Logger.e(message);
                DialogUtils.showAlert(getViewContext(),R.string.cap_nhat_cong_viec_khong_thanh_cong);
            }

            @Override
            protected void onContentNull() {
                super.onContentNull();
                CongViec congViec = new CongViec();
                congViec.setStatus(mTrangThaiCongViecHienTai);
                congViec.setJobContentsUpdate(mCongViec.getJobContentsUpdate());
                handleDataSuccess(congViec);
            }
        });

    }


    private void handleDataSuccess(CongViec congViec){
        DialogUtils.dismissProgressDialog();
        // Only the status and job contents are copied into the held job; its other fields are left
        // as they were.
        if (congViec != null) {
            mCongViec.setStatus(congViec.getStatus());
            mCongViec.setJobContentsUpdate(congViec.getJobContentsUpdate());
        }

        // The listener gets the returned object, or the built one for an empty reply, before the
        // screen closes.
        if(mCapNhatCongViecListener!=null){
            mCapNhatCongViecListener.onCapNhatCongViecThanhCong(congViec);
        }
        mContainerView.back();
    }

    @Override
    public void onItemSelected(StatusKey key) {
        mTrangThaiCongViecHienTai = key.getKey();
    }

    @Override
    public void setTrangThaiCongViec(String trangThaiCongViec) {
        setTrangThaiCongViecHienTai(trangThaiCongViec);
    }

    @Override
    public int getItemPosition(String trangThaiCongViec) {
        return 0;
    }

    public interface OnCapNhatCongViecListener{
        void onCapNhatCongViecThanhCong(CongViec congViec);
    }

    public CapNhatCongViecPresenter setIsDissmissDialog(boolean isDissmissDialog) {
        return this;
    }
}
