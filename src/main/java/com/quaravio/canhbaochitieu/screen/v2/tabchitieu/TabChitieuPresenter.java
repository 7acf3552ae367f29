/*
 * Builds a pager with two ChiTieuChannelPresenter pages of target types 3 and 4, and keeps track
 * of which page was last selected. During layout the fragment calls setupContainerAdapter and then
 * getContainerAdapter. Page selections come back through onPageSelected, which loads the chosen
 * page's data. Button flags and the drawer listener are set through chained setters before the
 * view lays out, and notifyAdapter refreshes both pages.
 */
package com.quaravio.canhbaochitieu.screen.v2.tabchitieu;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.ContainerPagerAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tabchitieu.chitieu.ChiTieuChannelPresenter;

public class TabChitieuPresenter extends Presenter<TabChitieuContract.View, TabChitieuContract.Interactor> implements TabChitieuContract.Presenter {

    private DrawerToggleListener drawerToggleListener;

    /**
     * Both stay null until setupContainerAdapter runs; onPageSelected and notifyAdapter use them.
     */
    ChiTieuChannelPresenter channelTargetPresenter;
    ChiTieuChannelPresenter productTargetPresenter;

    ContainerPagerAdapter mContainerAdapter;

    /**
     * Starts at 0 and only changes through onPageSelected, so it may differ from the pager's
     * actual item.
     */
    private int currentPage;
    private boolean showBackButton;
    private boolean showCloseButton;

    public TabChitieuPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public TabChitieuContract.View onCreateView() {
        return TabChitieuFragment.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void initFirstPage() {
    }

    @Override
    public TabChitieuContract.Interactor onCreateInteractor() {
        return new TabChitieuInteractor(this);
    }

    @Override
    public ContainerPagerAdapter getContainerAdapter() {
        return mContainerAdapter;
    }

    @Override
    public void setupContainerAdapter() {
        // target type 3 backs the channel tab, 4 the product tab
        channelTargetPresenter = new ChiTieuChannelPresenter(mContainerView).setTargetType(3);
        // Both page presenters share this screen's container view, and calling setup again
        // replaces them and the adapter.
        productTargetPresenter = new ChiTieuChannelPresenter(mContainerView).setTargetType(4);


        // The child fragment manager nests the two pages inside this screen's fragment. Pages are
        // added in order, so channel is index 0 and product is index 1, which matches the switch
        // in onPageSelected.
        mContainerAdapter = new ContainerPagerAdapter(getFragment().getChildFragmentManager());
        mContainerAdapter.addFragment(channelTargetPresenter.getFragment(), mContainerView.getViewContext().getString(R.string.tab_ct_kenh));
        mContainerAdapter.addFragment(productTargetPresenter.getFragment(), mContainerView.getViewContext().getString(R.string.tab_ct_vtt));
    }

    @Override
    public void showNavigationMenu() {
        // Without a listener the call does nothing.
        if (drawerToggleListener != null) {
            drawerToggleListener.onToggleDrawer();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 or 1 loads nothing. The pager does not report selection of its
        // starting page, so that page is not loaded through here.
        currentPage = position;
        switch (position) {
            case 0:
                channelTargetPresenter.initData();
                break;
            case 1:
                productTargetPresenter.initData();
                break;
        }
    }

    /**
     * Returns the last reported selection, or 0 before any selection, even when that value was
     * outside 0 and 1.
     */
    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public boolean isShowBackButton() {
        return showBackButton;
    }

    @Override
    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    /**
     * These flags are read once in the fragment's initLayout, so they must be set before the view
     * lays out.
     */
    public TabChitieuPresenter setShowBackButton(boolean value) {
        this.showBackButton = value;
        return this;
    }

    public TabChitieuPresenter setShowCloseButton(boolean value) {
        this.showCloseButton = value;
        return this;
    }

    /**
     * Returns this for chaining, like the other setters.
     */
    public TabChitieuPresenter setDrawerToggleListener(DrawerToggleListener drawerListener) {
        this.drawerToggleListener = drawerListener;
        return this;
    }

    @Override
    public void notifyAdapter(){

        // Each page refreshes in its own try block, so a failure in the first one is logged and
        // the second still runs. Such a failure includes a null presenter before setup.
        try {
            channelTargetPresenter.notifyAdapter();
        } catch (Exception e) {
            Logger.e(e);
        }

        try {
            productTargetPresenter.notifyAdapter();
        } catch (Exception e) {
            Logger.e(e);
        }
    }

}
