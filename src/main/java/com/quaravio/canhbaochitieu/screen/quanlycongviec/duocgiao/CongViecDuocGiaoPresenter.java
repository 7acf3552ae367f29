/*
 * Builds and drives a pager of five job tabs, NEW, IN_PROGRESS, COMPLETED, CLOSED and ALL. Each
 * tab is backed by its own TrangThaiCongViecPresenter configured with
 * Constants.AssignType.RECEIVER. getViewPageAdapter must run before the other tab methods, because
 * they read the adapter field it creates and cast each page to TrangThaiCongViecFragment. Each tab
 * reports counts back through a listener that rewrites all five titles, and job changes in a tab
 * reach the outside listener through updateCongViecListener. Search, search text, refresh and page
 * selection are routed from the parent screen to the current tab fragment or to every tab
 * fragment.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.duocgiao;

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

public class CongViecDuocGiaoPresenter extends Presenter<CongViecDuocGiaoContract.View, CongViecDuocGiaoContract.Interactor>
        implements CongViecDuocGiaoContract.Presenter, CongViecSearchPresenter.OnSearchRequest, TrangThaiCongViecPresenter.UpdateCongViecGiaoListener {
    /**
     * Set through setHomePresenter; updateSortAndSearchUI dereferences it, so it must be set
     * before that call.
     */
    private QuanLyCongViecPresenter mQuanLyCongViecPresenter;

    /**
     * Null until getViewPageAdapter runs; setTabTitle checks for that, while the other methods
     * that read it assume it is already set.
     */
    private ViewPagerAdapter adapter;

    /**
     * Outer listener that updateCongViecListener forwards to; it may stay null, in which case
     * forwarding is skipped.
     */
    public TrangThaiCongViecPresenter.UpdateCongViecGiaoListener updateCongViecGiaoListener;


    public CongViecDuocGiaoPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public CongViecDuocGiaoContract.View onCreateView() {
        return CongViecDuocGiaoFragment.getInstance();
    }

    @Override
    public void start() {
        mView.bindPager();
    }

    @Override
    public CongViecDuocGiaoContract.Interactor onCreateInteractor() {
        return new CongViecDuocGiaoInteractor(this);
    }

    @Override
    public ViewPagerAdapter getViewPageAdapter() {
        // Each call replaces any earlier adapter, so later titles, search state and refreshes
        // reach only the fragments created in this call.
        adapter = new ViewPagerAdapter(mView.getManager());
        // The order of these calls fixes page indexes 0 to 4. Title updates address tabs by
        // JobStatus ordinal, so a title lands on the right tab only while the enum declares NEW,
        // IN_PROGRESS, COMPLETED, CLOSED and ALL in this same order. Each status's toString serves
        // as a format pattern taking one count, and the initial titles are formatted with 0.
        adapter.addFragment(
                new TrangThaiCongViecPresenter(mContainerView)
                        .setOnCountJobListener(new TrangThaiCongViecPresenter.OnCountJobListener() {
                            @Override
                            public void onCountJob(JobSumaryDTO jobSumaryDTO) {
                                // A count report from any tab rewrites all five titles from the
                                // one JobSumaryDTO, not only the reporting tab's own title.
                                updateCountJob(jobSumaryDTO);

                            }
                        }).setKieuCV(Constants.AssignType.RECEIVER)
                        .setJobStatus(JobStatus.NEW).
                        setUpdateCongViecGiaoListener(this).
                        setParentTabPresenter(this)
                        .getFragment(), String.format(JobStatus.NEW.toString(), 0));


        adapter.addFragment(
                new TrangThaiCongViecPresenter(mContainerView)
                        .setOnCountJobListener(new TrangThaiCongViecPresenter.OnCountJobListener() {
                            @Override
                            public void onCountJob(JobSumaryDTO jobSumaryDTO) {
                                updateCountJob(jobSumaryDTO);
                            }
                        }).setUpdateCongViecGiaoListener(this)
                        .setKieuCV(Constants.AssignType.RECEIVER)
                        .setJobStatus(JobStatus.IN_PROGRESS)
                        .setParentTabPresenter(this)

                        .getFragment(), String.format(JobStatus.IN_PROGRESS.toString(), 0));

        adapter.addFragment(
                new TrangThaiCongViecPresenter(mContainerView)
                        .setOnCountJobListener(new TrangThaiCongViecPresenter.OnCountJobListener() {
                            @Override
                            public void onCountJob(JobSumaryDTO jobSumaryDTO) {
                                updateCountJob(jobSumaryDTO);
                            }
                        }).setUpdateCongViecGiaoListener(this)
                        .setKieuCV(Constants.AssignType.RECEIVER)
                        .setJobStatus(JobStatus.COMPLETED)
                        .setParentTabPresenter(this)
                        .getFragment(), String.format(JobStatus.COMPLETED.toString(), 0));


        adapter.addFragment(
                new TrangThaiCongViecPresenter(mContainerView)
                        .setOnCountJobListener(new TrangThaiCongViecPresenter.OnCountJobListener() {
                            @Override
                            public void onCountJob(JobSumaryDTO jobSumaryDTO) {
                                updateCountJob(jobSumaryDTO);
                            }
                        }).setUpdateCongViecGiaoListener(this)
                        .setKieuCV(Constants.AssignType.RECEIVER)
                        .setJobStatus(JobStatus.CLOSED)
                        .setParentTabPresenter(this)
                        .getFragment(), String.format(JobStatus.CLOSED.toString(), 0));


        adapter.addFragment(
                new TrangThaiCongViecPresenter(mContainerView)
                        .setOnCountJobListener(new TrangThaiCongViecPresenter.OnCountJobListener() {
                            @Override
                            public void onCountJob(JobSumaryDTO jobSumaryDTO) {
                                updateCountJob(jobSumaryDTO);
                            }
                        }).setUpdateCongViecGiaoListener(this)
                        .setKieuCV(Constants.AssignType.RECEIVER)
                        .setJobStatus(JobStatus.ALL)
                        .setParentTabPresenter(this)
                        .getFragment(), String.format(JobStatus.ALL.toString(), 0));


        return adapter;
    }

    @Override
    public void requestSearch() {
        // The search screen starts from the current tab's ScreenState and returns its result to
        // onSearchRequest on this presenter.
        TrangThaiCongViecFragment viecFragment = (TrangThaiCongViecFragment) adapter.getItem(mView.getCurrentPage());
        ScreenState searchState = viecFragment.getScreenState();
        CongViecSearchPresenter presenter = new CongViecSearchPresenter((MainActivity) getViewContext());
        presenter.setOnSearchLister(this).setScreenState(searchState).setKieuCV(Constants.AssignType.RECEIVER).pushView();
    }

    @Override
    public void onSearchRequest(ScreenState searchState) {
        ((TrangThaiCongViecFragment) adapter.getItem(mView.getCurrentPage())).setScreenState(searchState);
        upDateScreenState(searchState);
    }

    @Override
    public void upDateScreenState(ScreenState searchState) {
        // Stores the state on the current tab, then asks the view to rebuild its menu so the menu
        // reflects the new state.
        TrangThaiCongViecFragment viecFragment = (TrangThaiCongViecFragment) adapter.getItem((mView.getCurrentPage()));
        viecFragment.setScreenState(searchState);
        mView.updateMenuUi();
    }

    public CongViecDuocGiaoPresenter setScreenState(ScreenState screenState) {
        return  this;
    }

    @Override
    public ScreenState getScreenState(int page) {
        // page is an adapter index, 0 to 4 for the five tabs built in getViewPageAdapter.
        TrangThaiCongViecFragment viecFragment = (TrangThaiCongViecFragment) adapter.getItem(page);
        return viecFragment.getScreenState();
    }

    @Override
    public void onRemoveSearchState(ScreenState screenState) {
    }

    @Override
    public void setTabTitle(int count, int jobStatus) {
        // A title requested before the pager exists is dropped, not stored for later.
        if (adapter == null) {
            return;
        }
        try {
            // jobStatus is an ordinal; a value outside the JobStatus range throws
            // ArrayIndexOutOfBoundsException, which the catch logs, and the titles stay unchanged.
            // Example: count 3 with the IN_PROGRESS ordinal formats that constant's pattern with 3
            // and sets it at the same index.
            JobStatus jobStatus1 = JobStatus.values()[jobStatus];
            adapter.setTitle(String.format(jobStatus1.toString(), count), jobStatus);
        } catch (Exception e) {
            Logger.e(e);
        }

    }

    @Override
    public void updateSortAndSearchUI() {
        mQuanLyCongViecPresenter.updateSortAndSearchUI();
    }

    @Override
    public CongViecDuocGiaoPresenter setHomePresenter(QuanLyCongViecPresenter presenter) {
        mQuanLyCongViecPresenter = presenter;
        return this;
    }

    @Override
    public void refreshData(String filter) {
        // Every tab is refreshed here.
        for (int i = 0; i < adapter.getmFragmentList().size(); i++) {
            ((TrangThaiCongViecFragment) adapter.getItem(i)).refresh();
        }
        goToCurrentTabStatus(filter);
    }

    /**
     * Matches the filter case-insensitively: "new" selects page 0, "IN_PROGRESS" selects page 1,
     * and any other text selects page 2, the COMPLETED tab by add order. filter must not be null,
     * since equalsIgnoreCase is called on it.
     */
    private void goToCurrentTabStatus(String filter) {
        if (filter.equalsIgnoreCase("NEW")) {

            mView.goToCurrentTabStatus(0);
        } else if (filter.equalsIgnoreCase("IN_PROGRESS")) {
            mView.goToCurrentTabStatus(1);
        } else {
            mView.goToCurrentTabStatus(2);
        }

    }

    @Override
    public void onPageSelected(int position) {
       ((TrangThaiCongViecFragment) adapter.getItem(position)).checkLoadData();
    }

    /**
     * Plain labels from string resources, with no counts, used when ViewUtils.needUpdateCount
     * rejects a summary.
     */
    private void updateDefaultCount() {
        adapter.setTitle(getViewContext().getString(R.string.label_chua_thuc_hien), JobStatus.NEW.ordinal());
        adapter.setTitle(getViewContext().getString(R.string.label_dang_thuc_hien), JobStatus.IN_PROGRESS.ordinal());
        adapter.setTitle(getViewContext().getString(R.string.label_hoan_thanh), JobStatus.COMPLETED.ordinal());
        adapter.setTitle(getViewContext().getString(R.string.label_da_dong), JobStatus.CLOSED.ordinal());
        adapter.setTitle(getViewContext().getString(R.string.label_tat_ca), JobStatus.ALL.ordinal());
    }

    private void updateCountJob(JobSumaryDTO countJobDTO) {
        // When ViewUtils.needUpdateCount returns false, the titles fall back to the resource
        // labels. Otherwise all five summary parts are read, so each must be present. Example: a
        // summary whose new part has number 5 sets the NEW tab title to the NEW pattern formatted
        // with 5.
        if (!ViewUtils.needUpdateCount(countJobDTO)) {
            updateDefaultCount();
            return;
        }
        adapter.setTitle(String.format(JobStatus.NEW.toString(), countJobDTO.getJobsSummaryNew().getNumber()), JobStatus.NEW.ordinal());
        adapter.setTitle(String.format(JobStatus.IN_PROGRESS.toString(), countJobDTO.getJobsSummaryInProgress().getNumber()), JobStatus.IN_PROGRESS.ordinal());
        adapter.setTitle(String.format(JobStatus.COMPLETED.toString(), countJobDTO.getJobSumaryComplete().getNumber()), JobStatus.COMPLETED.ordinal());
        adapter.setTitle(String.format(JobStatus.CLOSED.toString(), countJobDTO.getJobsSummaryClosed().getNumber()), JobStatus.CLOSED.ordinal());
        adapter.setTitle(String.format(JobStatus.ALL.toString(), countJobDTO.getJobsSummaryAll().getNumber()), JobStatus.ALL.ordinal());
    }

    @Override
    public void setSearchText(String searchText) {
        // The same search text goes to every tab fragment, not only the visible one.
        for (Fragment fragment : adapter.getmFragmentList()) {
            ((TrangThaiCongViecFragment) fragment).setSearchText(searchText);
        }
    }

    @Override
    public void updateCongViecListener() {
        // Every tab registered this presenter as its update listener in getViewPageAdapter, so a
        // change in any tab is relayed here to the outer listener.
        if (updateCongViecGiaoListener != null) {
            updateCongViecGiaoListener.updateCongViecListener();
        }
    }

    /**
     * Returns this so the call can be chained with setHomePresenter and the other setters.
     */
    public CongViecDuocGiaoPresenter setUpdateCongViecGiaoListener(TrangThaiCongViecPresenter.UpdateCongViecGiaoListener updateCongViecGiaoListener) {
        this.updateCongViecGiaoListener = updateCongViecGiaoListener;
        return this;
    }
}
