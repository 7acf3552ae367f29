/*
 * Drives the job-group screen. On start it loads the job groups for the alarm id given to
 * setAlarmId. The first successful load builds the pager adapter; later loads refresh that
 * adapter. The adapter also serves the per-tab list fragments, which getScreenState and searchJob
 * reach by index. A successful job update reported through onCapNhatCongViecThanhCong triggers a
 * reload. Search typing is debounced on a Handler, so only the last keyword within 200 ms reaches
 * the pages.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec;

import android.os.AsyncTask;
import android.os.Handler;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.datasource.dto.CongViecGroup;
import com.quaravio.canhbaochitieu.datasource.dto.ListCongViecGroup;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.adapter.CongViecPagerAdapter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.listcongviec.CongViecListFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec.CapNhatCongViecPresenter;
import com.quaravio.utils.DialogUtils;

import java.util.List;

public class CongViecGroupPresenter extends Presenter<CongViecGroupContract.View, CongViecGroupContract.Interactor>
        implements CongViecGroupContract.Presenter, CapNhatCongViecPresenter.OnCapNhatCongViecListener {

    private CongViecPagerAdapter viewPagerAdapter;

    private ListCongViecGroup congViecGroup;

    /**
     * Stays 0 until setAlarmId is called; start loads at once, so the id must be set before start
     * or the request uses 0.
     */
    private long alarmId;

    private Handler mHandler = new Handler();

    /**
     * Overwritten with the current tab's state on every getScreenState call.
     */
    ScreenState mScreenState = new ScreenState();


    public CongViecGroupPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public CongViecGroupContract.View onCreateView() {
        return CongViecGroupFragment.getInstance();
    }

    @Override
    public void start() {
        mView.bindPager();
        loadData();
    }

    @Override
    public CongViecGroupContract.Interactor onCreateInteractor() {
        return new CongViecGroupInteractor(this);
    }

    @Override
    public CongViecPagerAdapter getViewPageAdapter() {
        return viewPagerAdapter;
    }

    @Override
    public ScreenState getScreenState() {
        // Each tab reads its own page. This needs viewPagerAdapter, which
        // exists only after a successful load.
        if (mView.getCurrentTabPosition() == 0) {
            mScreenState = ((CongViecListFragment) getViewPageAdapter().getItem(0)).getScreenState();
        } else {
            mScreenState = ((CongViecListFragment) getViewPageAdapter().getItem(mView.getCurrentTabPosition())).getScreenState();
        }
        return mScreenState;
    }

    @Override
    public void removeScreenState() {

    }

    @Override
    public void upDateScreenState(ScreenState ScreenState) {
        mView.getCurrentTabPosition();
    }

    @Override
    public void updateSortAndSearchUI() {
        mView.updateSortAndSearch();
    }

    @Override
    public void requestSearch() {
        mView.getCurrentTabPosition();
    }

    @Override
    public void loadData() {
        // Progress is shown before the request, and the network-error, success and error paths
        // each hide it.
        mView.showProgress();
        mInteractor.getData(alarmId, new CommonCallback<List<CongViecGroup>>(getViewContext()) {
            @Override
            public void onNetworkError() {
                mView.hideProgress();
                // A null adapter means no load has ever succeeded, so the view shows its full
                // network-error state. Once pages exist, a dialog appears over them instead.
                if (viewPagerAdapter == null) {
                    mView.onNetworkError(false);
                } else {
                    DialogUtils.showNetworkErrorDialog(mContainerView.getViewContext());
                }
            }

            @Override
            public void onSuccess(List<CongViecGroup> congViecGroups) {
                super.onSuccess(congViecGroups);
                mView.onRequestSuccess();
                mView.hideProgress();
                // Only the first success builds the adapter and attaches it to the pager. Later
                // reloads, such as after a job update, pass the new list to the existing adapter,
                // so the tabs are not rebuilt.
                if (viewPagerAdapter == null) {
                    viewPagerAdapter = new CongViecPagerAdapter(mView.getManager(), getViewContext(),
                            mContainerView, congViecGroups, CongViecGroupPresenter.this);
                    mView.updatePager(viewPagerAdapter);
                } else {
                    viewPagerAdapter.notifyDataSetChanged(congViecGroups);
                }
            }

            @Override
            public void onError(String title, String message) {
                super.onError(title, message);
                // An error response also calls onRequestSuccess on the view, as success does, but
                // leaves the pager unchanged.
                mView.onRequestSuccess();
                mView.hideProgress();
            }
        });
    }

    /**
     * Returns this so the id can be set in the same expression that creates the presenter.
     */
    public CongViecGroupPresenter setAlarmId(long alarmId) {
        this.alarmId = alarmId;
        return this;
    }


    @Override
    public void onCapNhatCongViecThanhCong(CongViec congViec) {
        loadData();
    }

    @Override
    public CongViecListFragment getCongViecDaGiao() {
        return null;
    }

    @Override
    public void searchJob(final String keyword) {
        // Clearing the pending callbacks drops the previous keyword's search; in the shown code
        // only this method posts to mHandler. For example, typing "a" then "ab" quickly posts "a"
        // and then replaces it, so only "ab" runs, 200 ms after the last keystroke.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The pager is only created once the first load has succeeded
                if (viewPagerAdapter == null) {
                    return;
                }
                // Every page gets the same keyword, so switching tabs shows results that are
                // already filtered.
                for (int i = 0; i < viewPagerAdapter.getCount(); i++) {
                    ((CongViecListFragment) viewPagerAdapter.getItem(i)).searchJob(keyword);
                }
            }
        }, 200);
    }

    private void searchJobs(final String keyword) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }
        }.execute();
    }

}
