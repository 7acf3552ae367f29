/*
 * Drives the tab screen. The host configures it through chained setters for the toolbar title, the
 * back and close flags and the drawer listener, and the fragment then calls setupContainerAdapter
 * during layout. That call builds one CycleGroupProductPresenter per cycle group and keeps them in
 * a list whose order matches the pager pages. It also registers this presenter as each child's
 * return-from-search callback. Page selection, search results and refresh requests are then passed
 * on to those children by index or in turn.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.ContainerPagerAdapter;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.model.ProductSearchData;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp.cyclegroup.CycleGroupProductPresenter;

import java.util.ArrayList;
import java.util.List;

public class TraCuuSpPresenter extends Presenter<TraCuuSpContract.View, TraCuuSpContract.Interactor> implements TraCuuSpContract.Presenter, CycleGroupProductPresenter.OnBackFromSearchScreen {

    private boolean showBackButton;
    private DrawerToggleListener mDrawerToggleListener;
    private List<CycleGroupProductPresenter> mCycleGroupsPresenter;
    private ContainerPagerAdapter mContainerAdapter;
    private String toolbarTitle;
    private boolean showCloseButton;

    public TraCuuSpPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public TraCuuSpContract.View onCreateView() {
        return TraCuuSpFragment.getInstance();
    }

    @Override
    public TraCuuSpContract.Interactor onCreateInteractor() {
        return new TraCuuSpInteractor(this);
    }

    /**
     * Returns this so the host can chain configuration calls before the screen is shown.
     */
    public TraCuuSpPresenter setToolbarTitle(String title) {
        this.toolbarTitle = title;
        return this;
    }

    @Override
    public String getToolbarTitle() {
        return toolbarTitle;
    }

    @Override
    public void start() {

    }

    public TraCuuSpPresenter setDrawerToggleListener(DrawerToggleListener listener) {
        this.mDrawerToggleListener = listener;
        return this;
    }

    @Override
    public void showNavigationMenu() {
        // Does nothing when no listener has been set, so the drawer toggle is optional.
        if(mDrawerToggleListener != null){
            this.mDrawerToggleListener.onToggleDrawer();
        }
    }

    @Override
    public void onMenuClicked() {
        if (mDrawerToggleListener != null) {
            mDrawerToggleListener.onToggleDrawer();
        }
    }

    @Override
    public void setupContainerAdapter() {
        // Both the list and the adapter are replaced on each call. The child fragment manager
        // makes the tab fragments belong to this screen's fragment.
        mCycleGroupsPresenter = new ArrayList<>();
        mContainerAdapter = new ContainerPagerAdapter(getFragment().getChildFragmentManager());

        List<String> cycleGroups = new ArrayList<>();
        // Insertion order fixes tab order: page 0 is NGAY and page 1 is THANG. onPageSelected
        // relies on list index and page index matching.
        cycleGroups.add("NGAY");
        cycleGroups.add("THANG");

        for (String cycleGroup : cycleGroups) {
            // Each child gets this presenter as its OnBackFromSearchScreen, which is how a search
            // result from one tab reaches all tabs.
            CycleGroupProductPresenter cycleGroupPresenter = new CycleGroupProductPresenter(mContainerView, cycleGroup).setOnBackFromSearchScreen(this);
            mCycleGroupsPresenter.add(cycleGroupPresenter);

            mContainerAdapter.addFragment(cycleGroupPresenter.getFragment(), getTitleCycle(cycleGroup));
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside the list are ignored. For example, position 1 calls onTabSelected on
        // the THANG presenter, while position 2 does nothing.
        if (position >= 0 && position < mCycleGroupsPresenter.size()) {
            mCycleGroupsPresenter.get(position).onTabSelected();
        }
    }

    /**
     * Maps a cycle code to a localized tab title. Any unrecognized code falls through to the same
     * unit_date string as NGAY.
     */
    private String getTitleCycle(String cycle) {
        switch (cycle) {
            case "NGAY":
                return getViewContext().getString(R.string.unit_date);
            case "THANG":
                return getViewContext().getString(R.string.month);
            case "QUY":
                return getViewContext().getString(R.string.quater);
            case "NAM":
                return getViewContext().getString(R.string.year);
            default:
                break;
        }

        return getViewContext().getString(R.string.unit_date);
    }

    @Override
    public void onBackFromSearchScreen(ProductSearchData productSearch) {
        // The early return covers calls made before setupContainerAdapter has built the list.
        if (mCycleGroupsPresenter == null || mCycleGroupsPresenter.isEmpty()) {
            return;
        }

        // Every tab receives the same search result, whichever child reported it.
        for (CycleGroupProductPresenter cycleGroupPresenter : mCycleGroupsPresenter) {
            cycleGroupPresenter.updateProductDTO(productSearch);
        }
    }

    @Override
    public ContainerPagerAdapter getContainerAdapter() {
        return mContainerAdapter;
    }

    @Override
    public boolean isShowBackButton() {
        return showBackButton;
    }

    @Override
    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public TraCuuSpPresenter setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
        return this;
    }

    public TraCuuSpPresenter setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    @Override
    public void notifyAdapter() {
        if (mCycleGroupsPresenter != null && !mCycleGroupsPresenter.isEmpty()) {
            for (CycleGroupProductPresenter mCycleGroupPresenter : mCycleGroupsPresenter) {
                // Each child is refreshed in its own try block, so an exception in one tab is
                // logged and the remaining tabs are still notified.
                try {
                    mCycleGroupPresenter.notifyAdapter();
                } catch (Exception ex) {
                    Logger.e(ex);
                }
            }
        }
    }
}
