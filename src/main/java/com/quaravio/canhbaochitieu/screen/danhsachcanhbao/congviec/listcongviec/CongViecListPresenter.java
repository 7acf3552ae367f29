/*
 * Keeps two job lists: allCv is the full set for this tab and mCongViecArrayList the filtered
 * subset that the adapter displays. setCongViecArrayList seeds both while the page is built, and
 * notifyData replaces allCv and re-filters. search waits 200 ms, cancelling earlier requests, then
 * filters a copy of allCv on a background thread and swaps the shown list on the UI thread. Item
 * actions from the adapter open the detail, update, approval or task-creation screens, passing
 * along the update listener or screen state.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.listcongviec;

import android.os.AsyncTask;
import android.os.Handler;

import com.quaravio.Constants;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.datasource.dto.CongViecGroup;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.listcongviec.adapter.CongViecListAdapter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.JobStatus;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec.CapNhatCongViecPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.chitiet.ChiTietCongViecPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.pheduyet.PheDuyetPresenter;
import com.quaravio.canhbaochitieu.screen.taoviec.CongViecModel;
import com.quaravio.canhbaochitieu.screen.taoviec.TaoViecPresenter;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CongViecListPresenter extends Presenter<CongViecListContract.View, CongViecListContract.Interactor> implements CongViecListContract.Presenter, CongViecListAdapter.GiaoViecListener {
    CapNhatCongViecPresenter.OnCapNhatCongViecListener onCapNhatCongViecListener;
    /**
     * Carries assign type, status and job status; the adapter gets this initial object, so a later
     * setScreenState changes only the presenter's field.
     */
    private ScreenState mScreenStateWork = new ScreenState();

    /**
     * Created on the thread that builds the presenter and used only to delay searches.
     */
    Handler handler = new Handler();
    // Filtered list shown by the adapter
    private List<CongViec> mCongViecArrayList = new ArrayList<>();
    private List<CongViec> allCv = new ArrayList<>();
    /**
     * Field initializers run after super(containerView), so mContainerView is already set here;
     * this presenter is both the adapter's listener and its GiaoViecListener.
     */
    private CongViecListAdapter mCongViecListAdapter = new CongViecListAdapter(mContainerView.getViewContext(), mCongViecArrayList, this, getScreenState()).setmGiaoViecListener(this);

    public CongViecListPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public CongViecListContract.View onCreateView() {
        return CongViecListFragment.getInstance();
    }

    @Override
    public void start() {
        mView.onDataLoad();
    }

    @Override
    public CongViecListContract.Interactor onCreateInteractor() {
        return new CongViecListInteractor(this);
    }

    /**
     * Has no body, so calls from setScreenState and the detail screen's success callback trigger
     * nothing more here.
     */
    @Override
    public void refresh() {
    }


    @Override
    public CongViecListAdapter getTrangThaiCongViecAdapter() {
        return mCongViecListAdapter;
    }

    @Override
    public void checkLoadData() {
    }

    @Override
    public ScreenState getScreenState() {
        return mScreenStateWork;
    }

    @Override
    public void setScreenState(ScreenState mScreenState) {
        // Progress is shown before the state object is swapped.
        mView.showProgress();
        this.mScreenStateWork = mScreenState;
        refresh();
    }


    @Override
    public void goToJobDetails(CongViec congViec) {
        // The cast requires the view context to be a MainActivity; on success the detail screen
        // calls back into refresh.
        new ChiTietCongViecPresenter((MainActivity) getViewContext()).
                setSuccessCallback(
                        new ChiTietCongViecPresenter.UpdateSuccess() {
                            @Override
                            public void onUpdateSuccess() {
                                refresh();
                            }
                        }).
                setCongViec(congViec).
                setScreenState(mScreenStateWork).
                pushView();
    }

    @Override
    public CongViecListPresenter setKieuCV(Constants.AssignType kieuCV) {
        mScreenStateWork.setAssignType(kieuCV);
        return this;
    }


    @Override
    public CongViecListPresenter setTrangThaiCongViec(int TrangThaiCongViec) {
        mScreenStateWork.setStatus(TrangThaiCongViec);
        return this;
    }

    @Override
    public void capNhatCongViec(CongViec congViec) {
        new CapNhatCongViecPresenter((MainActivity) getViewContext()).
                        setCapNhatCongViecListener(onCapNhatCongViecListener).
                        setCongViec(congViec).
                        pushView();
    }

    public CongViecListPresenter setCongViecArrayList(List<CongViec> congViecArrayList) {
        if (congViecArrayList == null) congViecArrayList = new ArrayList<>();
        // Null becomes an empty list; the jobs are appended to allCv and all of allCv is then
        // copied into the shown list, without notifying the adapter, so a single call on a fresh
        // presenter leaves both lists identical.
        allCv.addAll(congViecArrayList);
        this.mCongViecArrayList.addAll(allCv);
        return this;
    }

    @Override
    public void setTabTitle(int position) {

    }

    public CongViecListPresenter setJobStatus(JobStatus jobStatus) {
        this.mScreenStateWork.setmJobStatus(jobStatus);
        return this;
    }

    @Override
    public void callPhoneWork(String job_user_phone) {
        mView.callPhoneWork(job_user_phone);
    }

    @Override
    public void sendMessageWork(String job_user_phone) {
        mView.sendMessageWork(job_user_phone);
    }

    @Override
    public CongViecListPresenter setParentTabPresenter(Presenter congViecPresenter) {
        return this;
    }

    @Override
    public void pheduyetWork(CongViec congViec) {
        new PheDuyetPresenter(mContainerView)
                .setCongViec(congViec)
                .setCapNhatCongViecListener(onCapNhatCongViecListener)
                .pushView();
    }

    public CongViecListPresenter setOnCapNhatCongViecListener(CapNhatCongViecPresenter.OnCapNhatCongViecListener onCapNhatCongViecListener) {
        this.onCapNhatCongViecListener = onCapNhatCongViecListener;
        return this;
    }

    @Override
    public void search(final String key) {
        // Dropping pending callbacks means only the last keyword within 200 ms is searched: typing
        // "a" then "ab" quickly cancels "a" and filters "ab" once.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchJ(key);
            }
        }, 200);
    }

    private void searchJ(final String keyword) {
        // Snapshot of allCv so the background loop never iterates a list that notifyData may clear
        // meanwhile.
        final List<CongViec> source = new ArrayList<>(allCv);
        final List<CongViec> result = new ArrayList<>();
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                // Builds the new shown list from a copy of allCv, keeping only jobs whose search
                // text contains the trimmed keyword.
                for (CongViec congViec : source) {
                    // String.contains is case sensitive; the keyword is trimmed again for every
                    // job.
                    if (congViec.getSearchText().contains(StringUtils.trimFull(keyword))) {
                        result.add(congViec);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // onPostExecute runs on the UI thread, so the adapter's list is only changed there
                // and is notified right after.
                mCongViecArrayList.clear();
                mCongViecArrayList.addAll(result);
                mCongViecListAdapter.notifyDataSetChanged();
            }
        }.execute();

    }

    @Override
    public void onGiaoViec(CongViec congViec) {
        // Opens task creation with this job set as the parent work order.
        CongViecModel congViecModel = new CongViecModel();
        congViecModel.setWoParent(congViec);
        new TaoViecPresenter(mContainerView)
                .setCongViecModel(congViecModel)
                .pushView();
    }

    @Override
    public void notifyData(CongViecGroup congViecGroup) {
        // Replaces the full set, then re-filters with an empty keyword, which drops any active
        // search; the shown list changes only when that asynchronous filter finishes.
        allCv.clear();
        allCv.addAll(congViecGroup.getListJob());
        searchJ("");
    }
}
