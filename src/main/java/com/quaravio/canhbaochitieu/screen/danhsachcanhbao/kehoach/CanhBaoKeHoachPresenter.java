/*
 * Drives the tabbed alarm screen: start builds a default search state off the main thread, then
 * asks the view to bind its pager, which calls back into getViewPageAdapter to create four list
 * pages for the CHANNEL group, one per alarm level. Each list reports a summary, and every summary
 * rewrites all four tab titles with its counts, or with plain labels when it is null. The adapter
 * field is shared state filled during binding, and the page, title and lookup methods all read it,
 * so they only work after binding.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.kehoach;

import android.os.AsyncTask;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.response.AlarmSumaryDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlarmGroupType;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlarmLv;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.DanhSachCanhBaoPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list.CanhBaoListFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list.CanhBaoListPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.SearchCanhBaoState;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.search.DSCBSearchPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;

public class CanhBaoKeHoachPresenter extends Presenter<CanhBaoKeHoachContract.View, CanhBaoKeHoachContract.Interactor>
        implements CanhBaoKeHoachContract.Presenter, DSCBSearchPresenter.OnSearchRequest {
    /**
     * Set by getViewPageAdapter; null until the view binds its pager.
     */
    private ViewPagerAdapter mViewPagerAdapter;
    private DanhSachCanhBaoPresenter mDanhSachCanhBaoPresenter;
    /**
     * Filter the search starts from; replaced with the default in start.
     */
    private SearchCanhBaoState mSearchState;

    public CanhBaoKeHoachPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public CanhBaoKeHoachContract.View onCreateView() {
        return CanhBaoKeHoachFragment.getInstance();
    }

    @Override
    public void start() {
        // onPreExecute and onPostExecute run on the main thread and doInBackground on a worker, so
        // the view is touched only before and after the preference read, and the pager is bound
        // only once mSearchState holds its default.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                mContainerView.showProgress();
            }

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
    public CanhBaoKeHoachContract.Interactor onCreateInteractor() {
        return new CanhBaoKeHoachInteractor(this);
    }

    @Override
    public ViewPagerAdapter getViewPageAdapter() {
        // A new adapter replaces the stored one on every call, so calling this twice leaves
        // getViewPager pointing at the second set of pages.
        mViewPagerAdapter = new ViewPagerAdapter(mView.getManager());

        // Tab order is fixed by these four calls: RAT_NGHIEM_TRONG at 0, NGHIEM_TRONG at 1,
        // TRUNG_BINH at 2 and ALL at 3; each initial title fills the level's format pattern with
        // 0, and each list's summary listener retitles all tabs, not only its own.
        mViewPagerAdapter.addFragment(new CanhBaoListPresenter(mContainerView).setSumaryCountedListener(new CanhBaoListPresenter.SumaryCountedListener() {
            @Override
            public void onSumaryCounted(AlarmSumaryDTO alarmSumaryDTO) {
                setTitleAllTab(alarmSumaryDTO);
            }
        }).setPostion(AlarmGroupType.CHANNEL.name(), AlarmLv.RAT_NGHIEM_TRONG.name())
                .setParentPresenter(this)
                .getFragment(), String.format(AlarmLv.RAT_NGHIEM_TRONG.toString(), 0));
        mViewPagerAdapter.addFragment(new CanhBaoListPresenter(mContainerView).setSumaryCountedListener(new CanhBaoListPresenter.SumaryCountedListener() {
            @Override
            public void onSumaryCounted(AlarmSumaryDTO alarmSumaryDTO) {
                setTitleAllTab(alarmSumaryDTO);
            }
        }).setPostion(AlarmGroupType.CHANNEL.name(), AlarmLv.NGHIEM_TRONG.name())
                .setParentPresenter(this).getFragment(), String.format(AlarmLv.NGHIEM_TRONG.toString(), 0));
        mViewPagerAdapter.addFragment(new CanhBaoListPresenter(mContainerView).setSumaryCountedListener(new CanhBaoListPresenter.SumaryCountedListener() {
            @Override
            public void onSumaryCounted(AlarmSumaryDTO alarmSumaryDTO) {
                setTitleAllTab(alarmSumaryDTO);
            }
        }).setPostion(AlarmGroupType.CHANNEL.name(), AlarmLv.TRUNG_BINH.name())
                .setParentPresenter(this)
                .getFragment(), String.format(AlarmLv.TRUNG_BINH.toString(), 0));
        mViewPagerAdapter.addFragment(new CanhBaoListPresenter(mContainerView)
                .setSumaryCountedListener(new CanhBaoListPresenter.SumaryCountedListener() {
                    @Override
                    public void onSumaryCounted(AlarmSumaryDTO alarmSumaryDTO) {
                        setTitleAllTab(alarmSumaryDTO);
                    }
                })
                .setPostion(AlarmGroupType.CHANNEL.name(), AlarmLv.ALL.name())
                .setParentPresenter(this).getFragment(), String.format(AlarmLv.ALL.toString(), 0));
        return mViewPagerAdapter;
    }

    /**
     * Used when no summary is available; places each plain label at its level's ordinal.
     */
    private void setTitleTabWithoutNumber() {
        mViewPagerAdapter.setTitle(mContainerView.getViewContext()
                .getString(R.string.label_rat_nghiem_trong), AlarmLv.RAT_NGHIEM_TRONG.ordinal());
        mViewPagerAdapter.setTitle(mContainerView.getViewContext()
                .getString(R.string.label_nghiem_trong), AlarmLv.NGHIEM_TRONG.ordinal());
        mViewPagerAdapter.setTitle(mContainerView.getViewContext()
                .getString(R.string.label_trung_binh), AlarmLv.TRUNG_BINH.ordinal());
        mViewPagerAdapter.setTitle(mContainerView.getViewContext()
                .getString(R.string.label_tat_ca), AlarmLv.ALL.ordinal());

    }

    /**
     * Tab indexes come from AlarmLv ordinals, so the enum order must match the order pages were
     * added in getViewPageAdapter for each count to land on its tab.
     */
    private void setTitleAllTab(AlarmSumaryDTO alarmSumaryDTO) {
        if (!needUpdateCound(alarmSumaryDTO)) {
            setTitleTabWithoutNumber();
            return;
        }

        // Sum fields map as Lv1 to RAT_NGHIEM_TRONG, Lv2 to NGHIEM_TRONG, Lv3 to TRUNG_BINH and
        // Lv0 to ALL; for instance an Lv2 of 5 fills the NGHIEM_TRONG pattern with 5 and sets it
        // on that level's tab.
        mViewPagerAdapter.setTitle(String.format(AlarmLv.RAT_NGHIEM_TRONG.toString(), alarmSumaryDTO.getAlarmSumLv1()), AlarmLv.RAT_NGHIEM_TRONG.ordinal());
        mViewPagerAdapter.setTitle(String.format(AlarmLv.NGHIEM_TRONG.toString(), alarmSumaryDTO.getAlarmSumLv2()), AlarmLv.NGHIEM_TRONG.ordinal());
        mViewPagerAdapter.setTitle(String.format(AlarmLv.TRUNG_BINH.toString(), alarmSumaryDTO.getAlarmSumLv3()), AlarmLv.TRUNG_BINH.ordinal());
        mViewPagerAdapter.setTitle(String.format(AlarmLv.ALL.toString(), alarmSumaryDTO.getAlarmSumLv0()), AlarmLv.ALL.ordinal());
    }

    @Override
    public ViewPagerAdapter getViewPager() {
        return mViewPagerAdapter;
    }

    @Override
    public void onClickSearch() {
        // Opens the search screen for the CHANNEL group with this presenter as the receiver of its
        // result in onSearchRequest.
        new DSCBSearchPresenter(mContainerView).setAlarmType(AlarmGroupType.CHANNEL).setOnSearchRequest(this).pushView();
    }

    @Override
    public CanhBaoKeHoachPresenter setHomePresenter(DanhSachCanhBaoPresenter mDanhSachCanhBaoPresenter) {
        this.mDanhSachCanhBaoPresenter = mDanhSachCanhBaoPresenter;
        return this;
    }

    @Override
    public DanhSachCanhBaoPresenter getHomePresenter() {
        return mDanhSachCanhBaoPresenter;
    }

    @Override
    public void setTitleTab(int position, String title) {
        // Negative positions, such as -1 for no tab, are dropped before reaching the tab strip.
        if (position > -1) mView.setTitleTab(position, title);
    }

    @Override
    public CanhBaoListFragment getListFragment(int position) {
        return ((CanhBaoListFragment) mViewPagerAdapter.getItem(position));
    }

    @Override
    public void onSearchRequest(SearchCanhBaoState state) {
        // Refreshes the home status icon from the current list's own sort and search state rather
        // than from the state argument.
        getHomePresenter().updateStatusIcon(mView.getCurentFragment().getPresenter().getSort()
                , mView.getCurentFragment().getPresenter().getmSearchCbState());
    }

    @Override
    public void onPageSelected(int position) {
        // Hands control to the selected list's checkLoadData each time its tab is chosen.
        CanhBaoListFragment canhBaoListFragment = (CanhBaoListFragment) mViewPagerAdapter.getItem(position);
        canhBaoListFragment.checkLoadData();
    }

    public void setmSearchState(SearchCanhBaoState mSearchState) {
        this.mSearchState = mSearchState;
    }

    public SearchCanhBaoState getmSearchState() {
        return mSearchState;
    }

    /**
     * Runs on the AsyncTask worker thread and also writes the field it returns. A district-level
     * user gets both province and district codes, a province-level user the province only, and any
     * other user no area filter; the alarm type is always CHANNEL.
     */
    private SearchCanhBaoState getDefaultStateSearch() {
        mSearchState = new SearchCanhBaoState();
        UserDTO userDTO = PrefWrapper.getUser(mContainerView.getViewContext());
        if (userDTO.isProvinceLevel()) {
            mSearchState.setProvince(userDTO.getProvinceCode());
        }
        if (userDTO.isDistrictLevel()) {
            mSearchState.setProvince(userDTO.getProvinceCode());
            mSearchState.setDistrict(userDTO.getDistrictCode());

        }
        mSearchState.setAlarmType(AlarmGroupType.CHANNEL.name());
        return mSearchState;
    }

    private boolean needUpdateCound(AlarmSumaryDTO alarmSumaryDTO) {
        // A null summary means counts are unknown, so the caller falls back to plain labels.
        if (alarmSumaryDTO == null) return false;
        return true;
    }

}
