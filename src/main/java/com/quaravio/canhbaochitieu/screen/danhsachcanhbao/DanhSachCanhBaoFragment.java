/*
 * Hosts a tabbed pager whose toolbar sort and search icons turn yellow when the selected tab's
 * list has a sort or search applied. The presenter supplies the adapter, title, back-or-close
 * choice and tab fragments. This view maps tab 0 to CanhBaoKeHoach, tab 1 to CanhBaoDieuHanh and
 * any other to CBBTFragment. A sort picked in the popup is stored in the current list presenter
 * before that list refreshes. A Timer from initLayout lets OfflineManager recolor the toolbar
 * until destroy.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list.CanhBaoListFragment;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.list.CanhBaoListPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.SearchCanhBaoState;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.PopupSortCanhBao;

import java.util.List;
import java.util.Timer;

public class DanhSachCanhBaoFragment extends ViewFragment<DanhSachCanhBaoContract.Presenter>
        implements DanhSachCanhBaoContract.View, ViewPager.OnPageChangeListener {

    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.sort_job_iv)
    ImageView mSortJobIv;
    @Bind(R.id.search_job_iv)
    ImageView mSearchJobIv;
    @Bind(R.id.over_lay_rl)
    RelativeLayout mOverLayRl;
    @Bind(R.id.header_rl)
    RelativeLayout toolbar;
    @Bind(R.id.home_menu_iv)
    public ImageView mHomeMenu;
    /**
     * Replaced in initLayout and cancelled in onDestroy, so color tasks end with the fragment.
     */
    private Timer timer;

    public static DanhSachCanhBaoFragment getInstance() {
        return new DanhSachCanhBaoFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Back wins over close when the presenter reports both; with neither, the icon is
        // INVISIBLE and keeps its toolbar space.
        if (mPresenter.isShowBackButton()) {
            mHomeMenu.setVisibility(View.VISIBLE);
            mHomeMenu.setImageResource(R.drawable.ic_back);
        } else if (mPresenter.isShowCloseButton()) {
            mHomeMenu.setVisibility(View.VISIBLE);
            mHomeMenu.setImageResource(R.drawable.ic_cancel);
        } else {
            mHomeMenu.setVisibility(View.INVISIBLE);
        }

        ViewUtils.tintWhiteStyle(mSortJobIv);
        ViewUtils.tintWhiteStyle(mSearchJobIv);
        mSortJobIv.setVisibility(View.GONE);

        // A null or empty toolbar text leaves the layout's title unchanged.
        if (mPresenter.getToolbarText() != null && !mPresenter.getToolbarText().isEmpty())
            mTitleTv.setText(mPresenter.getToolbarText());

        // Cancelling the previous timer keeps repeated initLayout calls from stacking color tasks
        // on one toolbar.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_danh_sach_canh_bao;
    }

    @OnClick(R.id.sort_job_iv)
    void showPopUpSort() {
        String sort;
        // Position 1 reads the sort from CanhBaoDieuHanh's current list; every other position,
        // including 2, reads it from CanhBaoKeHoach's.
        if (mTabLayout.getSelectedTabPosition() == 1) {
            sort = mPresenter.getCanhBaoDieuHanh().getCurentFragment().getPresenter().getSort();
        } else {
            sort = mPresenter.getCanhBaoKeHoach().getCurentFragment().getPresenter().getSort();
        }
        showSortCanhBaoPopup(sort);
    }

    @OnClick(R.id.home_menu_iv)
    void onMenuClicked() {
        // Acts only when a back or close icon is shown; both lead to the activity's back handling.
        if (mPresenter.isShowBackButton() || mPresenter.isShowCloseButton()) {
            getViewContext().onBackPressed();
        }
    }

    @Override
    public void bindViewPager() {
        viewPager.setOffscreenPageLimit(1);

        ViewPagerAdapter adapter = mPresenter.getViewPageAdapter();
        viewPager.setAdapter(adapter);
        // Tabs are built from the adapter, so setAdapter must come first.
        mTabLayout.setupWithViewPager(viewPager);
        // Raised to the page count, e.g. 3 for three pages, so no tab fragment is destroyed while
        // paging.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.addOnPageChangeListener(this);
        // The listener is registered before the first page is selected so that this change can
        // reach onPageSelected.
        viewPager.setCurrentItem(mPresenter.getFirstPage());
    }

    @Override
    public FragmentManager getManager() {
        return getChildFragmentManager();
    }

    @Override
    public void updateStatusIcon(String sort, SearchCanhBaoState state) {
        // Null, empty or "DEFAULT" in any letter case give the white sort icon; any other key,
        // e.g. "NAME", gives yellow.
        if (sort != null) {
            if ("".equalsIgnoreCase(sort) || sort.equalsIgnoreCase("DEFAULT")) {
                mSortJobIv.setImageResource(R.drawable.ic_sort_white);
                ViewUtils.tintWhiteStyle(mSortJobIv);
            } else
                mSortJobIv.setImageResource(R.drawable.ic_sort_yellow);
        } else {
            mSortJobIv.setImageResource(R.drawable.ic_sort_white);
            ViewUtils.tintWhiteStyle(mSortJobIv);
        }
        // The search icon is yellow only for a non-null state that is not clear; only the white
        // variants are re-tinted.
        if (state == null || state.isClear()) {
            mSearchJobIv.setImageResource(R.drawable.ic_search_white);
            ViewUtils.tintWhiteStyle(mSearchJobIv);
        } else
            mSearchJobIv.setImageResource(R.drawable.ic_search_yellow);
    }

    private void showSortCanhBaoPopup(String sort) {
        // While the popup is open the overlay is shown and the sort icon is yellow, until
        // dismissal recomputes it.
        mOverLayRl.setVisibility(View.VISIBLE);
        PopupSortCanhBao popup = new PopupSortCanhBao(getViewContext(), sort);
        popup.showAsDropDown(toolbar);
        mSortJobIv.setImageResource(R.drawable.ic_sort_yellow);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Recomputing from the stored sort turns the icon white again if no sort ends up
                // applied.
                mOverLayRl.setVisibility(View.GONE);
                updateStatusIcon(getCurrentListFragment().getPresenter().getSort(),
                        getCurrentListFragment().getPresenter().getmSearchCbState());
            }
        });
        popup.setOnItemSelected(new PopupSortCanhBao.OnDismissDialog() {
            @Override
            public void onDismissDialog(String sort) {
                // The sort is stored before the icons update and the list refreshes, so the
                // refresh runs with the new value.
                getCurrentListFragment().getPresenter().setSort(sort);
                updateStatusIcon(sort, getCurrentListFragment().getPresenter().getmSearchCbState());
                getCurrentListFragment().performRefresh();
            }
        });
    }

    @OnClick(R.id.search_job_iv)
    void openSearchActivity() {
        mPresenter.onClickSearch();
    }

    @Override
    public Fragment getCurrentFragment() {
        // Position -1, when no tab is selected, also falls through to CBBTFragment.
        int position = mTabLayout.getSelectedTabPosition();
        if (position == 1) {
            return mPresenter.getCanhBaoDieuHanh();
        }
        if (position == 0) {
            return mPresenter.getCanhBaoKeHoach();
        }
        return mPresenter.getCanhBaoBatThuong();
    }

    /**
     * Only two branches here and in getChildsPresenter: position 1 gives CanhBaoDieuHanh's, any
     * other gives CanhBaoKeHoach's.
     */
    @Override
    public CanhBaoListFragment getCurrentListFragment() {
        if (mTabLayout.getSelectedTabPosition() == 1) {
            return mPresenter.getCanhBaoDieuHanh().getCurentFragment();
        } else {
            return mPresenter.getCanhBaoKeHoach().getCurentFragment();
        }
    }

    @Override
    public List<CanhBaoListPresenter> getChildsPresenter() {
        if (mTabLayout.getSelectedTabPosition() == 1) {
            return mPresenter.getCanhBaoDieuHanh().getChildPresenters();
        } else {
            return mPresenter.getCanhBaoKeHoach().getChildPresenters();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 2 is skipped, so its icons keep the state of the tab shown before it.
        if (position != 2)
            updateStatusIcon(getCurrentListFragment().getPresenter().getSort(),
                    getCurrentListFragment().getPresenter().getmSearchCbState());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel stops further runs; purge drops cancelled tasks from the queue.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }
}
