/*
 * Presenter for the nested screen: it stores the parent CanhBao and the layer, asks the view to
 * set its pager on start, and builds an adapter of four list pages. Each page gets its own list
 * presenter with the BUSINESS_ALARM group and one status, the same parent and layer, and this
 * presenter as its parent presenter. The contract of this presenter offers setTitleTab and
 * getListFragment.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcbcon.dieuhanh;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.screen.danhsachcbcon.listcanhbaocon.ListCanhBaoConFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcbcon.listcanhbaocon.ListCanhBaoConPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

public class CanhBaoConDieuHanhPresenter extends Presenter<CanhBaoConDieuHanhContract.View, CanhBaoConDieuHanhContract.Interactor>
        implements CanhBaoConDieuHanhContract.Presenter {

    /**
     * Null until getViewPageAdapter runs. getListFragment reads this field, so lookups need the
     * pager to be built first.
     */
    private ViewPagerAdapter mViewPagerAdapter;
    private CanhBao mCanhBaoCha;
    private int mLayer;

    public CanhBaoConDieuHanhPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public CanhBaoConDieuHanhContract.View onCreateView() {
        return CanhBaoConDieuHanhFragment.getInstance();
    }

    @Override
    public void start() {
        mView.setPager();
    }

    @Override
    public CanhBaoConDieuHanhContract.Interactor onCreateInteractor() {
        return new CanhBaoConDieuHanhInteractor(this);
    }


    @Override
    public ViewPagerAdapter getViewPageAdapter() {
        // Rebuilt on every call with the view's child fragment manager, so each call creates four
        // fresh list presenters.
        mViewPagerAdapter = new ViewPagerAdapter(mView.getFragmentManagers());
        // The tab order fixes the positions: 0 is NEW, 1 is IN_PROGRESS, 2 is CLOSED and 3 is ALL.
        // getListFragment and setTitleTab index into this order.
        mViewPagerAdapter.addFragment(new ListCanhBaoConPresenter(mContainerView)
                .setPostion("BUSINESS_ALARM", "NEW")
                .setCanhBaoCha(mCanhBaoCha)
                .setLayer(mLayer)
                .setParentPresenter(this)
                .getFragment(), getViewContext().getString(R.string.chua_thuc_hien));
        mViewPagerAdapter.addFragment(new ListCanhBaoConPresenter(mContainerView)
                .setPostion("BUSINESS_ALARM", "IN_PROGRESS")
                .setCanhBaoCha(mCanhBaoCha)
                .setLayer(mLayer)
                .setParentPresenter(this)
                .getFragment(), getViewContext().getString(R.string.dang_thuc_hien));
        mViewPagerAdapter.addFragment(new ListCanhBaoConPresenter(mContainerView)
                .setPostion("BUSINESS_ALARM", "CLOSED")
                .setCanhBaoCha(mCanhBaoCha)
                .setParentPresenter(this)
                .setLayer(mLayer)
                .getFragment(), getViewContext().getString(R.string.hoan_thanh));
        mViewPagerAdapter.addFragment(new ListCanhBaoConPresenter(mContainerView)
                .setPostion("BUSINESS_ALARM", "ALL")
                .setCanhBaoCha(mCanhBaoCha)
                .setLayer(mLayer)
                .setParentPresenter(this)
                .getFragment(), getViewContext().getString(R.string.tat_ca));
        return mViewPagerAdapter;
    }

    @Override
    public void setTitleTab(int postion, String title) {
        // Needs setPager to have run first so that a tab exists at this index.
        mView.setTitle(postion, title);
    }

    @Override
    public CanhBaoConDieuHanhContract.Presenter setCanhBaoCha(CanhBao canhBao) {
        mCanhBaoCha = canhBao;
        return this;
    }

    @Override
    public ListCanhBaoConFragment getListFragment(int postion) {
        // The position follows the tab order above, so 2 gives the CLOSED page. The adapter field
        // must already be built.
        return (ListCanhBaoConFragment) mViewPagerAdapter.getItem(postion);
    }

    @Override
    public CanhBaoConDieuHanhContract.Presenter setLayer(int layerer) {
        mLayer = layerer;
        return this;
    }
}
