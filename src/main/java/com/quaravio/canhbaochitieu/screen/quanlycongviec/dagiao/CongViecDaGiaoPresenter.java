/*
 * Presents five job-status tabs (NEW, IN_PROGRESS, COMPLETED, CLOSED, ALL), each holding OWNER
 * jobs through its own child presenter and fragment. getViewPageAdapter builds the adapter that
 * later calls rely on. Any tab's count summary rewrites all five titles through updateCountJob.
 * Search and sort state is stored per tab fragment. requestSearch opens a search screen seeded
 * with the visible tab's state, and the result comes back through onSearchRequest.
 * goToCurrentTabStatus turns a numeric code or a status name into a pager position.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.dagiao;

import android.support.v4.app.Fragment;

import com.quaravio.Constants;
import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.JobSumaryDTO;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.JobStatus;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.QuanLyCongViecPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.search.CongViecSearchPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.trangthaicongviec.TrangThaiCongViecFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.trangthaicongviec.TrangThaiCongViecPresenter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.List;

public class CongViecDaGiaoPresenter extends Presenter<CongViecDaGiaoContract.View, CongViecDaGiaoContract.Interactor>
        implements CongViecDaGiaoContract.Presenter, CongViecSearchPresenter.OnSearchRequest {

    /**
     * Parent screen presenter set through setHomePresenter; updateUI dereferences it, so it must
     * be set before that call.
     */
    private QuanLyCongViecPresenter mQuanLyCongViecPresenter;
    /**
     * Built by getViewPageAdapter; every method that reads it, except setTabTitle, assumes that
     * call has already happened.
     */
    private ViewPagerAdapter mViewPagerAdapter;

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public CongViecDaGiaoPresenter setScreenState(ScreenState state) {
        this.mScreenState = state;
        return this;
    }

    private ScreenState mScreenState;

    public CongViecDaGiaoPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public CongViecDaGiaoContract.View onCreateView() {
        return CongViecDaGiaoFragment.getInstance();
    }

    @Override
    public void start() {
        mView.bindPager();

    }

    @Override
    public CongViecDaGiaoContract.Interactor onCreateInteractor() {
        return new CongViecDaGiaoInteractor(this);
    }

    @Override
    public ViewPagerAdapter getViewPageAdapter() {
        // Builds a fresh adapter on each call, replacing any earlier one, with tabs in the fixed
        // order NEW, IN_PROGRESS, COMPLETED, CLOSED, ALL, so positions 0 to 4 match the indices
        // goToCurrentTabStatus selects. Each child presenter gets this presenter as its parent tab
        // presenter and routes its count summaries to updateCountJob. Each status's toString is
        // used as a format pattern and filled with 0 until counts arrive.
        mViewPagerAdapter = new ViewPagerAdapter(mView.getManager());
        //Ko ve server chi lay ve so luong 0 de mac dinh vao header
        mViewPagerAdapter.addFragment(
                new TrangThaiCongViecPresenter(mContainerView)
                        .setOnCountJobListener(new TrangThaiCongViecPresenter.OnCountJobListener() {
                            @Override
                            public void onCountJob(JobSumaryDTO dto) {
                                // A single summary carries every status, so any one tab's response
                                // updates all five titles.
                                updateCountJob(dto);
                            }
                        })
                        .setKieuCV(Constants.AssignType.OWNER)
                        .setJobStatus(JobStatus.NEW)
                        .setParentTabPresenter(this)
                        .getFragment(), String.format(JobStatus.NEW.toString(), 0));
        mViewPagerAdapter.addFragment(new TrangThaiCongViecPresenter(mContainerView)
                .setOnCountJobListener(new TrangThaiCongViecPresenter.OnCountJobListener() {
                    @Override
                    public void onCountJob(JobSumaryDTO dto) {
                        updateCountJob(dto);
                    }
                })
                .setKieuCV(Constants.AssignType.OWNER)
                .setJobStatus(JobStatus.IN_PROGRESS)
                .setParentTabPresenter(this)
                .getFragment(), String.format(JobStatus.IN_PROGRESS.toString(), 0));
        mViewPagerAdapter.addFragment(new TrangThaiCongViecPresenter(mContainerView)
                .setOnCountJobListener(new TrangThaiCongViecPresenter.OnCountJobListener() {
                    @Override
                    public void onCountJob(JobSumaryDTO dto) {
                        updateCountJob(dto);
                    }
                })
                .setKieuCV(Constants.AssignType.OWNER)
                .setJobStatus(JobStatus.COMPLETED)
                .setParentTabPresenter(this)
                .getFragment(), String.format(JobStatus.COMPLETED.toString(), 0));
        mViewPagerAdapter.addFragment(new TrangThaiCongViecPresenter(mContainerView)
                .setOnCountJobListener(new TrangThaiCongViecPresenter.OnCountJobListener() {
                    @Override
                    public void onCountJob(JobSumaryDTO dto) {
                        updateCountJob(dto);
                    }
                })
                .setKieuCV(Constants.AssignType.OWNER)
                .setJobStatus(JobStatus.CLOSED)
                .setParentTabPresenter(this)
                .getFragment(), String.format(JobStatus.CLOSED.toString(), 0));
        mViewPagerAdapter.addFragment(new TrangThaiCongViecPresenter(mContainerView)
                .setOnCountJobListener(new TrangThaiCongViecPresenter.OnCountJobListener() {
                    @Override
                    public void onCountJob(JobSumaryDTO dto) {
                        updateCountJob(dto);
                    }
                })
                .setKieuCV(Constants.AssignType.OWNER)
                .setJobStatus(JobStatus.ALL)
                .setParentTabPresenter(this)
                .getFragment(), String.format(JobStatus.ALL.toString(), 0));
        return mViewPagerAdapter;
    }

    @Override
    public void requestSearch() {
        // Takes the visible tab's own state so the search screen opens with that tab's current
        // filters.
        ScreenState state = ((TrangThaiCongViecFragment) mViewPagerAdapter
                .getItem(mView.getCurrentPage()))
                .getScreenState();
        // This presenter is passed as the listener, so the chosen search state returns through
        // onSearchRequest.
        new CongViecSearchPresenter((MainActivity) getViewContext())
                .setOnSearchLister(this)
                .setScreenState(state)
                .setKieuCV(Constants.AssignType.OWNER)
                .pushView();
    }

    /**
     * Update screen state from search presenter
     *
     * @param state
     */
    @Override
    public void onSearchRequest(ScreenState state) {
        ((TrangThaiCongViecFragment) mViewPagerAdapter.getItem(mView.getCurrentPage())).setScreenState(state);
        // upDateScreenState also asks the view to refresh its menu after the state is stored on
        // the current tab.
        upDateScreenState(state);
    }

    @Override
    public ScreenState getScreenState(int position) {
        // Reads the state of the tab at the given position.
        return ((TrangThaiCongViecFragment) mViewPagerAdapter.getItem(position)).getScreenState();
    }

    @Override
    public void upDateScreenState(ScreenState state) {
        ((TrangThaiCongViecFragment) mViewPagerAdapter.getItem(mView.getCurrentPage())).setScreenState(state);
        mView.updateMenuUi();
    }

    @Override
    public void onRemoveSearchState(ScreenState state) {
        ((TrangThaiCongViecFragment) mViewPagerAdapter.getItem(mView.getCurrentPage())).setScreenState(state);
        // Unlike upDateScreenState, this redraws the current page through updateUI instead of only
        // the menu.
        mView.updateUI(mView.getCurrentPage());
    }

    @Override
    public void setTabTitle(int count, int position) {
        // Calls made before the pager is built do nothing.
        if (mViewPagerAdapter != null) {
            try {
                // The position doubles as an index into JobStatus.values(). An index out of range
                // throws, and the exception is only logged, leaving the titles unchanged. Example:
                // count 7 at position 1 fills the second declared status's pattern with 7.
                JobStatus jobStatus = JobStatus.values()[position];
                mViewPagerAdapter.setTitle(String.format(jobStatus.toString(), count), position);
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    }

    @Override
    public void refreshData(String status) {
        // Refreshes every tab the adapter holds and then switches tabs by status.
        for (int i = 0; i < mViewPagerAdapter.getmFragmentList().size(); i++) {
            ((TrangThaiCongViecFragment) mViewPagerAdapter.getItem(i)).refresh();
        }
        // The tab switch comes after every tab has been asked to refresh.
        goToCurrentTabStatus(status);
    }

    @Override
    public CongViecDaGiaoPresenter setHomePresenter(QuanLyCongViecPresenter presenter) {
        mQuanLyCongViecPresenter = presenter;
        return this;
    }

    @Override
    public void goToCurrentTabStatus(String status) {
        // Null means no tab change was requested, so the current tab stays selected.
        if (status == null) {
            return;
        }
        try {
            // A numeric code first becomes a status name: 1 to 4 give NEW, IN_PROGRESS, COMPLETED,
            // CLOSED, while 0 or any other number gives ALL. A non-numeric string makes parseInt
            // throw; that is logged and the string is kept as a name. Example: "3" becomes
            // COMPLETED and selects tab 2, while "closed" fails to parse and selects tab 3.
            switch (Integer.parseInt(status)) {
                case 0:
                    status = "ALL";
                    break;
                case 1:
                    status = "NEW";
                    break;
                case 2:
                    status = "IN_PROGRESS";
                    break;
                case 3:
                    status = "COMPLETED";
                    break;
                case 4:
                    status = "CLOSED";
                    break;
                default:
                    status = "ALL";
            }
        } catch (Exception e) {
            Logger.e(e);
        }

        // Names map to pager positions in the order the tabs were added; any unmatched name, ALL
        // included, selects the last tab, 4.
        if (status.equalsIgnoreCase("NEW")) {
            mView.goToCurrentTabStatus(0);
        } else if (status.equalsIgnoreCase("IN_PROGRESS")) {
            mView.goToCurrentTabStatus(1);
        } else if (status.equalsIgnoreCase("COMPLETED")) {
            mView.goToCurrentTabStatus(2);
        } else if (status.equalsIgnoreCase("CLOSED")) {
            mView.goToCurrentTabStatus(3);
        } else {
            mView.goToCurrentTabStatus(4);
        }
    }

    @Override
    public ViewPagerAdapter getViewApdater() {
        return mViewPagerAdapter;
    }

    @Override
    public void updateUI() {
        mQuanLyCongViecPresenter.updateSortAndSearchUI();
    }

    @Override
    public void onPageSelected(int position) {
        ((TrangThaiCongViecFragment)mViewPagerAdapter.getItem(position)).checkLoadData();
    }

    /**
     * Plain resource labels with no counts, written at each status's ordinal position.
     */
    private void updateDefaultCount() {
        mViewPagerAdapter.setTitle(getViewContext().getString(R.string.label_chua_thuc_hien),
                JobStatus.NEW.ordinal());

        mViewPagerAdapter.setTitle(getViewContext().getString(R.string.label_dang_thuc_hien),
                JobStatus.IN_PROGRESS.ordinal());

        mViewPagerAdapter.setTitle(getViewContext().getString(R.string.label_hoan_thanh),
                JobStatus.COMPLETED.ordinal());

        mViewPagerAdapter.setTitle(getViewContext().getString(R.string.label_da_dong),
                JobStatus.CLOSED.ordinal());

        mViewPagerAdapter.setTitle(getViewContext().getString(R.string.label_tat_ca),
                JobStatus.ALL.ordinal());
    }

    private void updateCountJob(JobSumaryDTO response) {
        // When ViewUtils.needUpdateCount rejects the response, the plain labels are shown instead
        // of numbers.
        if (!ViewUtils.needUpdateCount(response)) {
            updateDefaultCount();
            return;
        }

        // Each title goes to the tab at the status's ordinal, the same mapping setTabTitle uses.
        // Example: a summary with 3 new jobs fills NEW's pattern with 3 in that tab's title.
        mViewPagerAdapter.setTitle(String.format(JobStatus.NEW.toString(),
                response.getJobsSummaryNew().getNumber()),
                JobStatus.NEW.ordinal());

        mViewPagerAdapter.setTitle(String.format(JobStatus.IN_PROGRESS.toString(),
                response.getJobsSummaryInProgress().getNumber()),
                JobStatus.IN_PROGRESS.ordinal());

        mViewPagerAdapter.setTitle(String.format(JobStatus.COMPLETED.toString(),
                response.getJobSumaryComplete().getNumber()),
                JobStatus.COMPLETED.ordinal());

        mViewPagerAdapter.setTitle(String.format(JobStatus.CLOSED.toString(),
                response.getJobsSummaryClosed().getNumber()),
                JobStatus.CLOSED.ordinal());

        mViewPagerAdapter.setTitle(String.format(JobStatus.ALL.toString(),
                response.getJobsSummaryAll().getNumber()),
                JobStatus.ALL.ordinal());

    }

    @Override
    public void setSearchText(String text) {
        // call search searchText for all tab fragment
        List<Fragment> fragments = mViewPagerAdapter.getmFragmentList();
        // Every tab receives the text, not only the visible one, so all tabs share one search
        // text.
        for (Fragment fragment : fragments) {
            ((TrangThaiCongViecFragment) fragment).setSearchText(text);
        }
    }

}
