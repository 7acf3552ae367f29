/*
 * Builds a screen of three tabbed alert lists (CHANNEL, PRODUCT, ABNORMAL), each backed by its own
 * child presenter and fragment, and routes search between them. getViewPageAdapter creates the
 * child presenters and fragments, so the tab getters return null and both search paths fail until
 * it has run. The ABNORMAL tab opens a CBBTSearchPresenter whose results go straight to its own
 * presenter. The other two tabs share one DSCBSearchPresenter that calls back onSearchRequest
 * here, which stores the state on the matching tab presenter and refreshes the visible list.
 * Chained setters configure the toolbar text, back and close buttons, starting page and drawer
 * listener.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.CBBTFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.CBBTPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.search.CBBTSearchPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.dieuhanh.CanhBaoDieuHanhFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.dieuhanh.CanhBaoDieuHanhPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.kehoach.CanhBaoKeHoachFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.kehoach.CanhBaoKeHoachPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.SearchCanhBaoState;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.search.DSCBSearchPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

import org.apache.commons.lang3.EnumUtils;

public class DanhSachCanhBaoPresenter extends Presenter<DanhSachCanhBaoContract.View, DanhSachCanhBaoContract.Interactor> implements DanhSachCanhBaoContract.Presenter, DSCBSearchPresenter.OnSearchRequest {

    private ViewPagerAdapter mViewPagerAdapter;
    private CanhBaoKeHoachPresenter cbkhPresenter;
    CanhBaoKeHoachFragment canhBaoKeHoachFragment;

    private CanhBaoDieuHanhPresenter cbdhPresenter;
    CanhBaoDieuHanhFragment canhBaoDieuHanhFragment;

    private CBBTPresenter cbbtPresenter;
    CBBTFragment CBBTFragment;

    private DrawerToggleListener mDrawerToggleListener;

    private String toolbarText;
    private boolean showBackButton;
    private boolean showCloseButton;
    private int firstPage;

    public DanhSachCanhBaoPresenter(ContainerView view) {
        super(view);
    }

    @Override
    public DanhSachCanhBaoContract.View onCreateView() {
        return DanhSachCanhBaoFragment.getInstance();
    }

    @Override
    public void start() {
        mView.bindViewPager();
    }

    @Override
    public DanhSachCanhBaoContract.Interactor onCreateInteractor() {
        return new DanhSachCanhBaoInteractor(this);
    }

    @Override
    public ViewPagerAdapter getViewPageAdapter() {
        // Every call makes a new adapter and new child presenters, replacing the earlier ones
        // along with any search state they held.
        mViewPagerAdapter = new ViewPagerAdapter(mView.getManager());
        // The CHANNEL and PRODUCT presenters get this presenter as home; the ABNORMAL presenter at
        // the next block is not given one.
        cbkhPresenter = new CanhBaoKeHoachPresenter(mContainerView).setHomePresenter(this);
        canhBaoKeHoachFragment = (CanhBaoKeHoachFragment) cbkhPresenter.getFragment();
        // Tab titles come from the enum constant's toString().
        mViewPagerAdapter.addFragment(canhBaoKeHoachFragment, AlarmGroupType.CHANNEL.toString());

        cbdhPresenter = new CanhBaoDieuHanhPresenter(mContainerView).setHomePresenter(this);
        canhBaoDieuHanhFragment = (CanhBaoDieuHanhFragment) cbdhPresenter.getFragment();
        mViewPagerAdapter.addFragment(canhBaoDieuHanhFragment, AlarmGroupType.PRODUCT.toString());

        cbbtPresenter = new CBBTPresenter(mContainerView);
        CBBTFragment = (CBBTFragment) cbbtPresenter.getFragment();
        mViewPagerAdapter.addFragment(CBBTFragment, AlarmGroupType.ABNORMAL.toString());
        return mViewPagerAdapter;
    }

    @Override
    public CanhBaoKeHoachFragment getCanhBaoKeHoach() {
        return canhBaoKeHoachFragment;
    }

    @Override
    public CanhBaoDieuHanhFragment getCanhBaoDieuHanh() {
        return canhBaoDieuHanhFragment;
    }

    @Override
    public CBBTFragment getCanhBaoBatThuong() {
        return CBBTFragment;
    }

    @Override
    public void updateStatusIcon(String sort, SearchCanhBaoState state) {
        mView.updateStatusIcon(sort, state);
    }

    @Override
    public void onClickSearch() {
        if (mView.getCurrentFragment() instanceof CBBTFragment) {
            // The search results are delivered to cbbtPresenter rather than to this presenter, so
            // onSearchRequest is never reached from the ABNORMAL tab.
            CBBTSearchPresenter presenter = new CBBTSearchPresenter(mContainerView);
            presenter.setOnSearchRequest(cbbtPresenter);
            // sendSearchData is called on the tab presenter before the search view is pushed.
            cbbtPresenter.sendSearchData();
            presenter.pushView();
        } else {
            AlarmGroupType type = null;
            String loaiCanhBao = mView.getCurrentListFragment().getPresenter().getLoaiCanhBao();
            // isValidEnum returns false for null or an unknown name, so type stays null instead of
            // valueOf throwing; "PRODUCT" gives PRODUCT, "xyz" gives null.
            if (EnumUtils.isValidEnum(AlarmGroupType.class, loaiCanhBao)) {
                type = AlarmGroupType.valueOf(loaiCanhBao);
            }
            DSCBSearchPresenter dscbSearchPresenter = new DSCBSearchPresenter(mContainerView)
                    .setState(type != null && type.equals(AlarmGroupType.CHANNEL) ?
                            cbkhPresenter.getmSearchState() : cbdhPresenter.getmSearchState())
                    .setAlarmType(type)
                    .setOnSearchRequest(this);
            dscbSearchPresenter.pushView();
        }

    }

    @Override
    public void onSearchRequest(SearchCanhBaoState state) {
        state.updateLoadAll(true);
        // Any alarm type other than the CHANNEL name, ABNORMAL included, is stored on the PRODUCT
        // presenter with its type forced to PRODUCT.
        if (state.getAlarmType().equals(AlarmGroupType.CHANNEL.name())) {
            cbkhPresenter.setmSearchState(state.copy().setAlarmType(AlarmGroupType.CHANNEL.name()).updateLoadAll(true));
        } else {
            cbdhPresenter.setmSearchState(state.copy().setAlarmType(AlarmGroupType.PRODUCT.name()).updateLoadAll(true));
        }
        // The refresh gets the original state object, while the tab presenters were given the
        // result of copy().
        mView.getCurrentListFragment().performRefresh(state);
        // Sort and search state are read back from the current tab's presenter after the refresh,
        // so the icon shows what that presenter now holds.
        mView.updateStatusIcon(mView.getCurrentListFragment().getPresenter().getSort(), mView.getCurrentListFragment().getPresenter().getmSearchCbState());
    }

    @Override
    public void onMenuClicked() {
        // With no listener set, a menu click does nothing.
        if (mDrawerToggleListener != null) {
            mDrawerToggleListener.onToggleDrawer();
        }
    }

    /**
     * Returns this so the setters can be chained while the presenter is being configured.
     */
    public DanhSachCanhBaoPresenter setDrawerToggleListener(DrawerToggleListener listener) {
        this.mDrawerToggleListener = listener;
        return this;
    }

    public DanhSachCanhBaoPresenter setToolbarText(String s) {
        this.toolbarText = s;
        return this;
    }

    @Override
    public String getToolbarText() {
        return toolbarText;
    }

    @Override
    public boolean isShowBackButton() {
        return showBackButton;
    }

    @Override
    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public DanhSachCanhBaoPresenter setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
        return this;
    }

    public DanhSachCanhBaoPresenter setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    @Override
    public int getFirstPage() {
        // Stays 0 unless setFirstPage was called.
        return firstPage;
    }

    public DanhSachCanhBaoPresenter setFirstPage(int firstPage) {
        this.firstPage = firstPage;
        return this;
    }
}
