/*
 * Shows a tabbed pager of job lists under a header with back, sort and search controls, and passes
 * user actions to the presenter. The presenter supplies the pager adapter through updatePager
 * after its data loads. The fragment reports the selected tab so the presenter can read that tab's
 * screen state. Search text goes to the presenter, which applies it to every page. The sort popup
 * starts from the current tab's state, and on dismiss the header icons are recomputed from that
 * state.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.congviec.adapter.CongViecPagerAdapter;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.popup.SortJobsPopup;

public class CongViecGroupFragment extends ViewFragment<CongViecGroupContract.Presenter> implements CongViecGroupContract.View {

    @Bind(R.id.viewpager)
    ViewPager mQuanlyCongViecViewPager;
    @Bind(R.id.tablayout)
    TabLayout mTabLayout;
    @Bind(R.id.header_rl)
    RelativeLayout mHeaderRl;
    @Bind(R.id.sort_job_iv)
    ImageView mSortJobIvGroup;
    @Bind(R.id.search_job_iv)
    ImageView mSearchJobIv;
    @Bind(R.id.over_lay_rl)
    RelativeLayout rlOverlay;
    @Bind(R.id.cong_viec_group_search_et)
    CEditText mSearchEt;
    @Bind(R.id.group_header_search_sort)
    View mGroupSearchSort;

    public static CongViecGroupFragment getInstance() {
        return new CongViecGroupFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cong_viec_group;
    }

    /**
     * The header group is shown but the sort icon starts hidden, so at first only the search
     * control can be reached.
     */
    @Override
    public void initLayout() {
        super.initLayout();
        mSearchEt.setupSearchBar();
        ViewUtils.tintWhiteStyle(mSortJobIvGroup);
        ViewUtils.tintWhiteStyle(mSearchJobIv);
        mGroupSearchSort.setVisibility(View.VISIBLE);
        mSortJobIvGroup.setVisibility(View.GONE);
    }

    @OnClick(R.id.back_menu_iv)
    void onClickBack() {
        getActivity().onBackPressed();
    }

    /**
     * Reading the screen state casts the current page from the pager adapter, so this expects the
     * pager to have been populated.
     */
    @OnClick(R.id.sort_job_iv)
    void sortJobs() {
        showSortJobPopup(mPresenter.getScreenState());
    }

    @Override
    public void updatePager(CongViecPagerAdapter viewPagerAdapter) {
        mQuanlyCongViecViewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(mQuanlyCongViecViewPager);
        mQuanlyCongViecViewPager.setOffscreenPageLimit(viewPagerAdapter.getCount());
    }

    @Override
    public void bindPager() {
        mQuanlyCongViecViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The sort icon turns yellow while the popup is open. On dismiss, updateSortAndSearch sets
     * both header icons again from the current tab's state. A chosen item is sent to the
     * presenter.
     */
    private void showSortJobPopup(ScreenState value) {
        mSortJobIvGroup.setImageResource(R.drawable.ic_sort_yellow);
        SortJobsPopup popup = new SortJobsPopup(getViewContext(), value);
        popup.showAsDropDown(mHeaderRl);
        popup.setRlOverLay(rlOverlay);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateSortAndSearch();
            }
        });
        popup.setOnItemSelected(new SortJobsPopup.OnDismissDialog() {
            @Override
            public void onDismissDialog(ScreenState status) {
                mPresenter.upDateScreenState(status);
            }
        });
    }

    @Override
    public FragmentManager getManager() {
        return getChildFragmentManager();
    }

    @Override
    public int getCurrentTabPosition() {
        return mQuanlyCongViecViewPager.getCurrentItem();
    }

    /**
     * Toggles the search box. The first tap shows and focuses it and asks for the keyboard. The
     * second tap clears the text, which through the text watcher sends an empty keyword to the
     * presenter; it then hides the box and the keyboard.
     */
    @OnClick(R.id.search_job_iv)
    void openSearchActivity() {
        if (mSearchEt.getVisibility() == View.GONE) {
            mSearchEt.setVisibility(View.VISIBLE);
            mSearchJobIv.setImageResource(R.drawable.ic_search_yellow);
            mSearchEt.requestFocus();
            InputMethodManager imm = (InputMethodManager) getViewContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService can return null, so the keyboard request is skipped in that case.
            if (imm != null)
                imm.showSoftInput(mSearchEt, InputMethodManager.SHOW_IMPLICIT);
        } else {
            mSearchEt.setText("");
            mSearchEt.setVisibility(View.GONE);
            mSearchJobIv.setImageResource(R.drawable.ic_search_white);
            ViewUtils.hideKeyBoard(getContext());
        }
    }

    @Override
    public void updateSortAndSearch() {
        ViewUtils.updateViewSearch(mPresenter.getScreenState(), mSortJobIvGroup, mSearchJobIv);
    }

    /**
     * Null text becomes an empty string, so the presenter always receives a non-null keyword.
     */
    @OnTextChanged(R.id.cong_viec_group_search_et)
    void onSearchTextChanged(CharSequence s) {
        mPresenter.searchJob(s == null ? "" : s.toString());
    }
}
