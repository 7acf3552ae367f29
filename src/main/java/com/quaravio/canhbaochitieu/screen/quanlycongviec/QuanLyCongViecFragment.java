/*
 * Shows the two-tab job-management screen: a tabbed pager of job lists, a toolbar with back/close,
 * sort and search icons, a search field and a watermark. initLayout sets up the toolbar from the
 * presenter's flags, sends search text to the presenter, and hands a new Timer and the toolbar to
 * OfflineManager. bindPager, called from the presenter's start, attaches the presenter's adapter.
 * The presenter's ScreenState drives the sort popup and the icon styling, and user choices flow
 * back through upDateScreenState and searchCongViec.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.dagiao.CongViecDaGiaoFragment;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.canhbaochitieu.widget.popup.SortJobsPopup;

import java.util.Timer;

public class QuanLyCongViecFragment extends ViewFragment<QuanLyCongViecContract.Presenter>
        implements QuanLyCongViecContract.View {

    @Bind(R.id.viewpager)
    ViewPager mQuanlyCongViecViewPager;
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.home_menu_iv)
    ImageView mHomeMenuIv;
    @Bind(R.id.sort_job_iv)
    ImageView mSortJobIv;
    @Bind(R.id.search_job_iv)
    ImageView mSearchJobIv;
    @Bind(R.id.over_lay_rl)
    RelativeLayout rlOverlay;
    @Bind(R.id.search_work_tv)
    CEditText mSearchWorkTv;
    @Bind(R.id.layout_watermark)
    RelativeLayout mLayoutWatermark;
    @Bind(R.id.title_tv)
    TextView txtToolbarTitle;
    @Bind(R.id.header_rl)
    RelativeLayout toolbar;
    /**
     * Set only when the host activity is a MainActivity; it stays null for any other host, and
     * initToolbar then does nothing.
     */
    private MainActivity main;
    /**
     * Owned by this fragment: it is replaced on every initLayout and cancelled in onDestroy, so
     * its scheduled tasks stop with the fragment.
     */
    private Timer timer;

    public static QuanLyCongViecFragment getInstance() {
        return new QuanLyCongViecFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quan_ly_cong_viec;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            main = (MainActivity) context;
        }

    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Back takes priority over close when both flags are set. With neither set, the icon is
        // INVISIBLE rather than GONE, so it keeps its space in the toolbar.
        if(mPresenter.isShowBackButton()) {
            mHomeMenuIv.setVisibility(View.VISIBLE);
            mHomeMenuIv.setImageResource(R.drawable.ic_back);
        } else if(mPresenter.isShowCloseButton()) {
            mHomeMenuIv.setVisibility(View.VISIBLE);
            mHomeMenuIv.setImageResource(R.drawable.ic_cancel);
        } else {
            mHomeMenuIv.setVisibility(View.INVISIBLE);
        }
        // A null or empty presenter title leaves whatever text the layout already gives the title
        // view.
        if(!(mPresenter.getToolbarTitle()==null || mPresenter.getToolbarTitle().isEmpty())) {
            txtToolbarTitle.setText(mPresenter.getToolbarTitle());
        }
        initToolbar();
        mSearchWorkTv.setupSearchBar();
        mSearchWorkTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit goes to the presenter, including the clear done when the search field is
            // closed; the presenter debounces it before filtering both tabs.
            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.searchCongViec(s.toString());
            }
        });

        ViewUtils.tintWhiteStyle(mSortJobIv);
        ViewUtils.tintWhiteStyle(mSearchJobIv);
        WaterMarkUtils.setWaterMark(getViewContext(), mLayoutWatermark);

        // Cancels any timer from an earlier initLayout, so repeated layout setup does not leave
        // two timers working on the same toolbar.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // purge drops cancelled tasks from the queue and cancel stops the timer thread; the field
        // itself is not reset.
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }

    @OnClick(R.id.sort_job_iv)
    void sortJobs() {
        showSortJobPopup(mPresenter.getScreenState());

    }

    @Override
    public void bindPager() {
        // The presenter builds the adapter lazily, so the first call here creates both tab
        // fragments.
        final ViewPagerAdapter adapter = mPresenter.getViewPageAdapter();
        mQuanlyCongViecViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mQuanlyCongViecViewPager);
        // Keeps every page alive (two with this presenter's adapter), so switching tabs does not
        // destroy a list and lose its loaded data or scroll position.
        mQuanlyCongViecViewPager.setOffscreenPageLimit(adapter.getCount());
        mQuanlyCongViecViewPager
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        updateSortAndSearchUI();
                        // Index 1 is the CongViecDaGiao tab, added second by the presenter; only
                        // that tab is asked to checkReload when it is selected.
                        if (position == 1) {
                            CongViecDaGiaoFragment fragment = (CongViecDaGiaoFragment) adapter.getItem(position);
                            fragment.checkReload();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
    }

    private void showSortJobPopup(ScreenState screenState) {
        // Highlights the sort icon while the popup is open; on dismiss, updateSortAndSearchUI
        // restyles the icons from the current ScreenState.
        mSortJobIv.setImageResource(R.drawable.ic_sort_yellow);
        SortJobsPopup popup = new SortJobsPopup(getViewContext(), screenState);
        popup.showAsDropDown(toolbar);
        popup.setRlOverLay(rlOverlay);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateSortAndSearchUI();

            }
        });
        // A chosen option is applied only to the currently selected tab, through the presenter.
        popup.setOnItemSelected(new SortJobsPopup.OnDismissDialog() {
            @Override
            public void onDismissDialog(ScreenState screenState) {
                mPresenter.upDateScreenState(screenState);
            }
        });
    }

    @Override
    public FragmentManager getManager() {
        return getChildFragmentManager();
    }

    @OnClick(R.id.home_menu_iv)
    void openNavigator() {
        if(mPresenter.isShowBackButton() || mPresenter.isShowCloseButton()) {
            getViewContext().onBackPressed();
        }
    }

    @Override
    public int getCurrentTabPosition() {
        return mQuanlyCongViecViewPager.getCurrentItem();
    }

    @OnClick(R.id.search_job_iv)
    void openSearchActivity() {
        // Toggles the search field. Showing it focuses the field and requests the soft keyboard.
        // Hiding it dismisses the keyboard and clears the text, which the watcher then sends to
        // the presenter as an empty search.
        if (mSearchWorkTv.getVisibility() == View.GONE) {
            mSearchWorkTv.setVisibility(View.VISIBLE);
            mSearchWorkTv.requestFocus();
            InputMethodManager imm = (InputMethodManager) getViewContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(mSearchWorkTv, InputMethodManager.SHOW_IMPLICIT);
        } else {
            ViewUtils.hideKeyBoard(getViewContext());
            mSearchWorkTv.clearFocus();
            mSearchWorkTv.setVisibility(View.GONE);
            mSearchWorkTv.setText("");
        }
    }

    @Override
    public void updateSortAndSearchUI() {
        ViewUtils.updateViewSearch(mPresenter.getScreenState(), mSortJobIv, mSearchJobIv);
    }

    private void initToolbar() {
        if (main != null) {
            main.hideToolbar();
        }
    }
}
