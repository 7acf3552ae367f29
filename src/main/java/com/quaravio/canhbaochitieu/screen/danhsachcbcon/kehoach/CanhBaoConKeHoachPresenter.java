/*
 * Builds the four status tabs of one parent alarm's planning sub-alarms and feeds their titles
 * back to the view. Callers set the parent alarm and the layer, start makes the view bind its
 * pager, and the view then calls getViewPageAdapter. That call creates one ListCanhBaoConPresenter
 * per status, each with this presenter as its parent. getListFragment reads from the adapter kept
 * by that call.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon.kehoach;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.screen.danhsachcbcon.listcanhbaocon.ListCanhBaoConFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcbcon.listcanhbaocon.ListCanhBaoConPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

/**
 * com.quaravio.canhbaochitieu.screen.danhsachcbcon.kehoach
 */
public class CanhBaoConKeHoachPresenter extends Presenter<CanhBaoConKeHoachContract.View, CanhBaoConKeHoachContract.Interactor> implements CanhBaoConKeHoachContract.Presenter {

    /**
     * Like mLevel, this is copied into each tab's presenter only when the adapter is built, so a
     * later setter call does not reach tabs that already exist.
     */
    private CanhBao mCanhBaoCha;
    /**
     * Holds the adapter from the latest getViewPageAdapter call and stays null until that call.
     */
    private ViewPagerAdapter mViewPagerAdapter;
    private int mLevel;

    public CanhBaoConKeHoachPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public CanhBaoConKeHoachContract.View onCreateView() {
        return CanhBaoConKeHoachFragment.getInstance();
    }

    @Override
    public void start() {
        mView.bindPager();
    }

    @Override
    public CanhBaoConKeHoachContract.Interactor onCreateInteractor() {
        return new CanhBaoConKeHoachInteractor(this);
    }

    @Override
    public ViewPagerAdapter getViewPageAdapter() {

        // Each call builds a new adapter with new fragments and replaces the stored one.
        mViewPagerAdapter = new ViewPagerAdapter(mView.getManager());

        ViewPagerAdapter adapter = mViewPagerAdapter;
        // The order NEW, IN_PROGRESS, CLOSED, ALL gives positions 0 to 3. This is the mapping that
        // ListCanhBaoConFragment.getPostionFromTrangThai uses to choose which tab title to update,
        // so reordering these calls would relabel the wrong tabs.
        adapter.addFragment(
                new ListCanhBaoConPresenter(mContainerView).setPostion("PLANNING_ALARM", "NEW")
                        .setCanhBaoCha(mCanhBaoCha).setLayer(mLevel).setParentPresenter(this).getFragment()
                , getViewContext().getString(R.string.chua_thuc_hien)
        );
        adapter.addFragment(
                new ListCanhBaoConPresenter(mContainerView).setPostion("PLANNING_ALARM", "IN_PROGRESS")
                        .setCanhBaoCha(mCanhBaoCha).setParentPresenter(this).setLayer(mLevel).getFragment()
                , getViewContext().getString(R.string.dang_thuc_hien)
        );
        adapter.addFragment(
                new ListCanhBaoConPresenter(mContainerView).setPostion("PLANNING_ALARM", "CLOSED")
                        .setCanhBaoCha(mCanhBaoCha).setParentPresenter(this).setLayer(mLevel).getFragment()
                , getViewContext().getString(R.string.hoan_thanh)
        );
        // Like the other three tabs, the ALL tab is given setLayer, so it receives
        // mLevel.
        adapter.addFragment(
                new ListCanhBaoConPresenter(mContainerView).setPostion("PLANNING_ALARM", "ALL")
                        .setParentPresenter(this)
                        .setCanhBaoCha(mCanhBaoCha).setLayer(mLevel).getFragment()
                , getViewContext().getString(R.string.tat_ca)
        );
        return adapter;
    }

    @Override
    public void setTitleTab(int postion, String title) {
        mView.setTitleTab(postion, title);
    }

    @Override
    public CanhBaoConKeHoachContract.Presenter setCanhBaoCha(CanhBao canhBaoCha) {
        this.mCanhBaoCha = canhBaoCha;
        return this;
    }


    @Override
    public ListCanhBaoConFragment getListFragment(int postion) {
        // Requires getViewPageAdapter to have run first. The cast holds because every page added
        // there comes from ListCanhBaoConPresenter.getFragment.
        return (ListCanhBaoConFragment) mViewPagerAdapter.getItem(postion);
    }

    @Override
    public CanhBaoConKeHoachContract.Presenter setLayer(int layer) {
        mLevel = layer;
        return this;
    }
}
