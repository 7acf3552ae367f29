/*
 * Drives the alarm tab screen. start builds a default search filter from the stored user off the
 * main thread, then asks the view to bind its pager, which calls back into getViewPageAdapter to
 * create four alarm list pages. Each page reports alarm totals through a listener that rewrites
 * every tab title with its count. Page switches and search results push the current page's sort
 * and filter state up to the parent list presenter.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.dieuhanh;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.response.AlarmSumaryDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlarmGroupType;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlarmLv;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.DanhSachCanhBaoPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list.CanhBaoListFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list.CanhBaoListPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.SearchCanhBaoState;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.search.DSCBSearchPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

public class CanhBaoDieuHanhPresenter extends Presenter<CanhBaoDieuHanhContract.View,
        CanhBaoDieuHanhContract.Interactor>
        implements CanhBaoDieuHanhContract.Presenter,
        DSCBSearchPresenter.OnSearchRequest {
    /**
     * Created in getViewPageAdapter and replaced on every call; it is null until the view binds
     * its pager, so the lookups below depend on that call having happened.
     */
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Parent presenter set through setHomePresenter; page changes and search results call into it
     * without a null check, so it must be set before either happens.
     */
    private DanhSachCanhBaoPresenter mDanhSachPresenter;
    /**
     * Default filter built by start on a background thread; it can also be read and replaced
     * through the getter and setter below.
     */
    private SearchCanhBaoState mSearchState;

    public CanhBaoDieuHanhPresenter(ContainerView container) {
        super(container);
    }

    @Override
    public CanhBaoDieuHanhContract.View onCreateView() {
        return CanhBaoDieuHanhFragment.getInstance();
    }

    @Override
    public void start() {
        // The stored user is read off the main thread; bindPager runs in onPostExecute, on the
        // main thread, only after the default filter is in place.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                mSearchState = getDefaultStateSearch();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                mView.bindPager();
            }
        }.execute();
    }

    @Override
    public CanhBaoDieuHanhContract.Interactor onCreateInteractor() {
        return new CanhBaoDieuHanhInteractor(this);
    }

    @Override
    public ViewPagerAdapter getViewPageAdapter() {
        // Pages are built through the child fragment manager, so they live inside this screen's
        // fragment.
        mViewPagerAdapter = new ViewPagerAdapter(mView.getManager());
        // Four pages are added for the PRODUCT group in the order RAT_NGHIEM_TRONG, NGHIEM_TRONG,
        // TRUNG_BINH, ALL. setTitleAllTab addresses tabs by AlarmLv ordinal, so this order must
        // match the enum's declaration order. Each title starts as the level's format string
        // filled with 0.
        Fragment f = new CanhBaoListPresenter(mContainerView)
                .setSumaryCountedListener(new CanhBaoListPresenter.SumaryCountedListener() {
                    @Override
                    public void onSumaryCounted(AlarmSumaryDTO alarmSummaryDTO) {
                        // Whichever page reports a summary, all four titles are rewritten from it.
                        setTitleAllTab(alarmSummaryDTO);
                    }
                })
                .setPostion(AlarmGroupType.PRODUCT.name(), AlarmLv.RAT_NGHIEM_TRONG.name())
                .setParentPresenter(this)
                .getFragment();
        mViewPagerAdapter.addFragment(f, String.format(AlarmLv.RAT_NGHIEM_TRONG.toString(), 0));
        mViewPagerAdapter.addFragment(new CanhBaoListPresenter(mContainerView)
                .setSumaryCountedListener(new CanhBaoListPresenter.SumaryCountedListener() {
                    @Override
                    public void onSumaryCounted(AlarmSumaryDTO alarmSummaryDTO) {
                        setTitleAllTab(alarmSummaryDTO);
                    }
                })
                .setPostion(AlarmGroupType.PRODUCT.name(), AlarmLv.NGHIEM_TRONG.name())
                .setParentPresenter(this)
                .getFragment(), String.format(AlarmLv.NGHIEM_TRONG.toString(), 0));
        mViewPagerAdapter.addFragment(new CanhBaoListPresenter(mContainerView)
                .setSumaryCountedListener(new CanhBaoListPresenter.SumaryCountedListener() {
                    @Override
                    public void onSumaryCounted(AlarmSumaryDTO alarmSummaryDTO) {
                        setTitleAllTab(alarmSummaryDTO);
                    }
                })
                .setPostion(AlarmGroupType.PRODUCT.name(), AlarmLv.TRUNG_BINH.name())
                .setParentPresenter(this)
                .getFragment(), String.format(AlarmLv.TRUNG_BINH.toString(), 0));
        mViewPagerAdapter.addFragment(new CanhBaoListPresenter(mContainerView)
                .setSumaryCountedListener(new CanhBaoListPresenter.SumaryCountedListener() {
                    @Override
                    public void onSumaryCounted(AlarmSumaryDTO alarmSummaryDTO) {
                        setTitleAllTab(alarmSummaryDTO);
                    }
                })
                .setPostion(AlarmGroupType.PRODUCT.name(), AlarmLv.ALL.name())
                .setParentPresenter(this)
                .getFragment(), String.format(AlarmLv.ALL.toString(), 0));
        return mViewPagerAdapter;
    }

    @Override
    public ViewPagerAdapter getViewApdater() {
        return mViewPagerAdapter;
    }

    @Override
    public CanhBaoDieuHanhPresenter setHomePresenter(DanhSachCanhBaoPresenter presenter) {
        this.mDanhSachPresenter = presenter;
        return this;
    }

    @Override
    public DanhSachCanhBaoPresenter getHomePresenterControl() {
        return this.mDanhSachPresenter;
    }

    @Override
    public void onClickSearch() {
        // The search screen is pushed from the host activity, which must be a MainActivity for the
        // cast to hold, and it reports back through onSearchRequest.
        new DSCBSearchPresenter((MainActivity) getViewContext())
                .setOnSearchRequest(this)
                .pushView();
    }

    @Override
    public void setTitleTab(int pos, String title) {
        // Negative positions such as -1 are dropped rather than passed to the tab layout.
        if (pos > -1) mView.setTitleTab(pos, title);
    }

    @Override
    public CanhBaoListFragment getListFragment(int pos) {
        return (CanhBaoListFragment) getViewApdater().getItem(pos);
    }

    @Override
    public void onSearchRequest(SearchCanhBaoState state) {
        //danh sach presenter chinh
        getHomePresenterControl()
                .updateStatusIcon(mView.getCurentFragment().getPresenter().getSort(),
                        mView.getCurentFragment().getPresenter().getmSearchCbState());
    }

    /**
     * Xu ly khi chuyen trang
     *
     * @param pos
     */
    @Override
    public void onPageSelectedControl(int pos) {
        //load du lieu khi can
        ((CanhBaoListFragment) mViewPagerAdapter.getItem(pos)).checkLoadData();
    }

    /**
     * Used when no summary is available: each tab gets its plain label from string resources, with
     * no count, at the index given by its level's ordinal.
     */
    private void setTitleTabWithoutNumber() {
        mViewPagerAdapter.setTitle(ViewUtils.getStringFromXml(
                R.string.label_rat_nghiem_trong, App.getInstance()), AlarmLv.RAT_NGHIEM_TRONG.ordinal());
        mViewPagerAdapter.setTitle(ViewUtils.getStringFromXml(
                R.string.label_nghiem_trong, App.getInstance()), AlarmLv.NGHIEM_TRONG.ordinal());
        mViewPagerAdapter.setTitle(ViewUtils.getStringFromXml(
                R.string.label_trung_binh, App.getInstance()), AlarmLv.TRUNG_BINH.ordinal());
        mViewPagerAdapter.setTitle(ViewUtils.getStringFromXml(
                R.string.label_tat_ca, App.getInstance()), AlarmLv.ALL.ordinal());
    }


    /**
     * Maps summary counts to tabs: Lv1 to RAT_NGHIEM_TRONG, Lv2 to NGHIEM_TRONG, Lv3 to TRUNG_BINH
     * and Lv0 to ALL, each formatted into the level's toString pattern. For example, counts 2, 4,
     * 6 and 12 put 2 on the first tab and 12 on the ALL tab.
     */
    private void setTitleAllTab(AlarmSumaryDTO dto) {
        if (dto == null) {
            setTitleTabWithoutNumber();
            return;
        }
        mViewPagerAdapter.setTitle(String.format(AlarmLv.RAT_NGHIEM_TRONG.toString(), dto.getAlarmSumLv1()),
                AlarmLv.RAT_NGHIEM_TRONG.ordinal());
        mViewPagerAdapter.setTitle(String.format(AlarmLv.NGHIEM_TRONG.toString(), dto.getAlarmSumLv2()),
                AlarmLv.NGHIEM_TRONG.ordinal());
        mViewPagerAdapter.setTitle(String.format(AlarmLv.TRUNG_BINH.toString(), dto.getAlarmSumLv3()),
                AlarmLv.TRUNG_BINH.ordinal());
        mViewPagerAdapter.setTitle(String.format(AlarmLv.ALL.toString(), dto.getAlarmSumLv0()),
                AlarmLv.ALL.ordinal());
    }

    public SearchCanhBaoState getmSearchState() {
        return mSearchState;
    }

    public CanhBaoDieuHanhPresenter setmSearchState(SearchCanhBaoState mSearchState) {
        this.mSearchState = mSearchState;
        return this;
    }

    /**
     * Lay ve Trang thai mac dinh
     *
     * @return
     */
    private SearchCanhBaoState getDefaultStateSearch() {
        // Builds a fresh filter on each call and also stores it in mSearchState, so this
        // assignment and the one in start refer to the same object.
        mSearchState = new SearchCanhBaoState();
        //thiet lap gia tri mac dinh
        UserDTO userDTO = PrefWrapper.getUser(mContainerView.getViewContext());
        // Province-level users are limited to their province, and district-level users get both
        // province and district. The two checks are independent, so a user matching both ends up
        // with the district branch's values.
        if (userDTO.isProvinceLevel()) {//cap tinh
            mSearchState.setProvince(userDTO.getProvinceCode());
        }
        if (userDTO.isDistrictLevel()) {//cap huyen
            mSearchState.setProvince(userDTO.getProvinceCode());
            mSearchState.setDistrict(userDTO.getDistrictCode());
        }
        // The alarm type is set to PRODUCT for every user, the same group all four pages use.
        mSearchState.setAlarmType(AlarmGroupType.PRODUCT.name());
        return mSearchState;
    }
}
