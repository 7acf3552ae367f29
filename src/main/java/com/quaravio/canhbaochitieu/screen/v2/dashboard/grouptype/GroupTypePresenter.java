/*
 * Builds and drives the three pages of the group-type screen. The chained setters store the
 * dashboard, current report, item-click callback and default tab. They must be called before the
 * fragment's initLayout triggers initViewPager, which reads them once to create one child
 * presenter per tab and hand the pages to the view. After that, tab selections load the matching
 * child, and children report back through onUpdateTabShare to flag a tab for loading.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.grouptype;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DashBoardV2;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.ContainerPagerAdapter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.reports.GroupReportsPresenter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.share.ShareGroupPresenter;

public class GroupTypePresenter extends Presenter<GroupTypeContract.View, GroupTypeContract.Interactor>
        implements GroupTypeContract.Presenter, OnUpdateTabShareListener {
    private DashBoardV2 mDashboard;
    private Report currentReport;
    /**
     * Passed unchanged to the my_group page's presenter.
     */
    private GroupReportsPresenter.OnClickItemReportResponse onClickItemReportResponse;
    private ContainerPagerAdapter mGroupAdapter;
    private ShareGroupPresenter mShareToMePresenter;
    private ShareGroupPresenter mShareToOthersPresenter;
    private GroupReportsPresenter mGroupReportPresenter;
    /**
     * Index of the first tab shown: 0 is the my_group page, 1 the shared_group page, 2 the
     * my_share page. It also decides which child presenter gets its load-first-time flag.
     */
    private int defaultTabIndex;
    public static final String BACK_FROM_GROUP_TYPE_MSG = "BackFromGroupType";

    public GroupTypePresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public void start() {
    }

    @Override
    public GroupTypeContract.View onCreateView() {
        return GroupTypeFragment.getInstance();
    }

    @Override
    public void initViewPager() {
        // The child fragment manager makes the pages belong to this screen's fragment.
        mGroupAdapter = new ContainerPagerAdapter(getFragment().getChildFragmentManager());
        // setLoadFirstime is true only for the child whose page matches defaultTabIndex; for
        // example, index 1 marks only the type-0 share presenter. A missing dashboard passes a
        // null card list.
        mGroupReportPresenter = new GroupReportsPresenter(mContainerView,
                currentReport == null ? null : currentReport,
                mDashboard != null ? mDashboard.getGroupCardItemList() : null,
                onClickItemReportResponse)
                .setLoadFirstime(defaultTabIndex == 0)
                .setOpenFromDashboard(true)
                .setOnUpdateTabShareListener(this);

        // Pages are added in tab order, so an adapter position equals the index used by
        // selectedTab, onUpdateTabShare and the view's page listener.
        mGroupAdapter.addFragment(mGroupReportPresenter.getFragment(), getViewContext().getString(R.string.my_group).toUpperCase());

        mShareToMePresenter = new ShareGroupPresenter(mContainerView)
                .setTypeShare(0)
                .setLoadFirstime(defaultTabIndex == 1)
                .setOnUpdateTabShareListener(this);
        mGroupAdapter.addFragment(mShareToMePresenter.getFragment(), getViewContext().getString(R.string.shared_group).toUpperCase());

        mShareToOthersPresenter = new ShareGroupPresenter(mContainerView)
                .setTypeShare(1)
                .setLoadFirstime(defaultTabIndex == 2)
                .setOnUpdateTabShareListener(this);

        mGroupAdapter.addFragment(mShareToOthersPresenter.getFragment(), getViewContext().getString(R.string.my_share).toUpperCase());
        // The view attaches the adapter and then selects the default tab.
        mView.setupViewPager(mGroupAdapter);
    }

    @Override
    public GroupTypeContract.Interactor onCreateInteractor() {
        return new GroupTypeInteractor(this);
    }

    public GroupTypePresenter setOnClickItemReportResponse(GroupReportsPresenter.OnClickItemReportResponse onClickItemReportResponse) {
        this.onClickItemReportResponse = onClickItemReportResponse;

        return this;
    }

    public DashBoardV2 getDashboard() {
        return mDashboard;
    }

    public GroupTypePresenter setDashboard(DashBoardV2 mDashboard) {
        this.mDashboard = mDashboard;

        return this;
    }

    public GroupTypePresenter setCurrentReport(Report currentReport) {
        this.currentReport = currentReport;
        return this;
    }

    @Override
    public void openFormCreateGroup() {
        // Does nothing before initViewPager. After that, both the toolbar button and the floating
        // add button go to the my_group presenter.
        if (mGroupReportPresenter != null) {
            mGroupReportPresenter.addGroup();
        }
    }

    @Override
    public void selectedTab(int position) {
        // Requires initViewPager to have run, because the child presenters are created there.
        // Positions outside 0 to 2 are ignored.
        switch (position) {
            case 0:
                mGroupReportPresenter.initData();
                break;
            case 1:
                mShareToMePresenter.initData();
                break;
            case 2:
                mShareToOthersPresenter.initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpdateTabShare(int position) {
        // Called by the children registered in initViewPager. Each case sets the first-load flag
        // on that tab's presenter. For tab 0 it also selects the tab, and if that tab was not
        // already current, the page listener then calls selectedTab(0).
        switch (position) {
            case 0:
                mGroupReportPresenter.setFirstLoad(true);
                mView.selectTab(0);
                break;
            case 1:
                mShareToMePresenter.setFirstLoad(true);
                break;
            case 2:
                mShareToOthersPresenter.setFirstLoad(true);
                break;
            default:
                break;
        }
    }

    @Override
    public int getDefaultTabIndex() {
        return defaultTabIndex;
    }

    public GroupTypePresenter setDefaultTabIndex(int defaultTabIndex) {
        this.defaultTabIndex = defaultTabIndex;
        return this;
    }

    @Override
    public void deleteAllGroupShareToOther() {
        // Delegates to the type-1 share presenter behind tab 2, the only tab that shows the
        // delete-all control.
        mShareToOthersPresenter.deleteAll();
    }

    @Override
    public void checkToAddFloatButton() {
        mView.checkToShowOrHiddenFloatAdd();
    }

    @Override
    public Report getCurrentReport() {
        return currentReport;
    }
}
