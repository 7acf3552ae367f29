/*
 * Renders the warning-group list screen. initLayout hides the host activity's toolbar, picks a
 * back icon, a close icon or no icon from the presenter's flags, sets up the recycler with the
 * presenter's adapter, draws the watermark and starts a timer that OfflineManager uses to change
 * the toolbar colour. Swipe-to-refresh, the base reload hook and the View's refresh all end in
 * mPresenter.refresh. setSearchText builds the search title from province, district and station
 * and shows the search date. main is set only when the attaching context is a MainActivity, so its
 * use is null-guarded.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.widget.TraCuuSoLieuSearchView;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.canhbaochitieu.widget.recycler.VerticalSpaceItemDecoration;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.Timer;

public class CBBTGroupFragment extends ViewFragment<CBBTGroupContract.Presenter> implements CBBTGroupContract.View {

    @Bind(R.id.tcsl_search_view)
    TraCuuSoLieuSearchView mSearchView;

    @Bind(R.id.recycler)
    SuperRecyclerView mSuperRecyclerView;

    @Bind(R.id.khong_co_du_lieu_tv)
    TextView mKhongCoDuLieu;

    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;

    @Bind(R.id.layout_watermark)
    RelativeLayout mLayoutWaterMark;

    @Bind(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @Bind(R.id.view_to_anotate)
    View mViewToAnotate;

    @Bind(R.id.toolbar)
    RelativeLayout toolbar;

    @Bind(R.id.chitieu_menu_img)
    ImageView mChitieuMenuImg;

    private MainActivity main;
    private Timer timer;

    @OnClick(R.id.ic_anotate)
    public void gotoAnotate() {
        // Captures mViewToAnotate as a bitmap and hands it to the annotation flow.
        Bitmap bitmap = WaterMarkUtils.loadBitmapFromView(mViewToAnotate);
        WaterMarkUtils.goToAnotate(getViewContext(), bitmap);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            main = (MainActivity) context;
        }
    }

    public static CBBTGroupFragment getInstance() {
        return new CBBTGroupFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cbbtgroup;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // ẩn header của MainActivity
        if (main != null) {
            main.hideToolbar();
        }

        mSearchView.setShowIconSearch(false);

        // Back takes precedence over close when both flags are true; with neither, the icon is
        // INVISIBLE rather than GONE, so it still keeps its space in the toolbar.
        if (mPresenter.isShowBackButton()) {
            mChitieuMenuImg.setVisibility(View.VISIBLE);
            mChitieuMenuImg.setImageResource(R.drawable.ic_back);
        } else if (mPresenter.isShowCloseButton()) {
            mChitieuMenuImg.setVisibility(View.VISIBLE);
            mChitieuMenuImg.setImageResource(R.drawable.ic_cancel);
        } else {
            mChitieuMenuImg.setVisibility(View.INVISIBLE);
        }

        initRecyclerView();
        setUpWarterMark();
        // Without presenter text, the title keeps whatever the layout gives it.
        if (mPresenter.getToolbarText() != null && !mPresenter.getToolbarText().isEmpty()) {
            txtToolbarTitle.setText(mPresenter.getToolbarText());
        }

        // A new timer per initLayout; the previous one is cancelled, the last stopped in onDestroy.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel stops any task still scheduled on the timer, so the toolbar colour is no longer
        // changed after destruction; purge first drops cancelled tasks from its queue.
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }

    //setup watermark
    private void setUpWarterMark() {
        WaterMarkUtils.setWaterMark(getViewContext(), mLayoutWaterMark);
    }

    private void initRecyclerView() {

        // Looks up the recycler again from mRootView, replacing the bound reference with the view
        // for the same id.
        mSuperRecyclerView = (SuperRecyclerView) mRootView.findViewById(R.id.recycler);
        RecyclerUtils.setupVerticalRecyclerView(getActivity(), mSuperRecyclerView.getRecyclerView());

        // Refresh
        mSuperRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                performRefresh();
            }
        });
        // disable refresh for normal
        mSuperRecyclerView.setRefreshing(false);

        ViewUtils.setupLoadImageScrolling(getActivity(), mSuperRecyclerView.getRecyclerView());

        // layout
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mSuperRecyclerView.getRecyclerView());

        // The spacing is a pixel size, added by VerticalSpaceItemDecoration on top of the divider
        // decoration.
        final int spacing = getResources().getDimensionPixelSize(R.dimen.item_space_vertical);
        // divider
        mSuperRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // space
        mSuperRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(spacing));

        mSuperRecyclerView.setAdapter(mPresenter.getAdapter());
        // BaseScrollListener receives the scroll-to-top button together with the recycler it
        // watches.
        mSuperRecyclerView.setOnScrollListener(new BaseScrollListener(imgScrollTop, mSuperRecyclerView));
        // Keeps the left, top and right padding and sets the bottom padding to 80dp converted to
        // pixels, leaving room below the last item.
        mSuperRecyclerView.getRecyclerView().setPadding(mSuperRecyclerView.getRecyclerView().getPaddingLeft(), mSuperRecyclerView.getRecyclerView().getPaddingTop(),
                mSuperRecyclerView.getRecyclerView().getPaddingRight(), DeviceUtils.dpToPx(getViewContext(), 80.0F));
    }

    private void performRefresh() {
        onRefreshAsked();
    }

    @OnClick(R.id.img_cbbt_search)
    void searchClicked() {
        mPresenter.onSearchClicked();
    }

    @Override
    public void clearSearch() {
        mSearchView.setHasSearch(false);
    }

    @Override
    public void setSearchText(CommonSearch commonSearch, boolean isTurnOffSearch) {
        // isTurnOffSearch set to true means setHasSearch(false), and false turns the indicator on.
        mSearchView.setHasSearch(!isTurnOffSearch);

        // Title rules: with no province and no district, the title is the whole-country string.
        // For example, province A, district B and station C give "A, B, C". Province A with no
        // district gives "A", and the station is then ignored. A missing or empty province gives
        // the whole-country string even when a district is set. Every branch shows commonSearch's
        // date, so the date is required.
        if (commonSearch.getProvince() == null && commonSearch.getDistrict() == null) {
            mSearchView.setTitle(getViewContext().getString(R.string.toan_quoc));
        } else {

            StringBuilder builder = new StringBuilder();

            if (commonSearch.getProvince() != null && !StringUtils.isEmpty(commonSearch.getProvince().getContent())) {
                builder.append(commonSearch.getProvince().getContent());
            } else {
                builder.append(getString(R.string.toan_quoc));
                mSearchView.setTitle(builder);
                mSearchView.setContentSearch(DateTimeUtils.getDateNoHour(commonSearch.getDate().getTimeInMillis()));
                return;
            }
            if (commonSearch.getDistrict() != null && !StringUtils.isEmpty(commonSearch.getDistrict().getContent())) {
                builder.append(", ").append(commonSearch.getDistrict().getContent());
            } else {
                mSearchView.setTitle(builder.toString());
                mSearchView.setContentSearch(DateTimeUtils.getDateNoHour(commonSearch.getDate().getTimeInMillis()));
                return;
            }
            if (commonSearch.getStation() != null && !StringUtils.isEmpty(commonSearch.getStation().getContent())) {
                builder.append(", ").append(commonSearch.getStation().getContent());
            }

            mSearchView.setTitle(builder.toString());
        }

        mSearchView.setContentSearch(DateTimeUtils.getDateNoHour(commonSearch.getDate().getTimeInMillis()));
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The watermark is hidden while progress shows and shown again when progress hides.
        mLayoutWaterMark.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        mLayoutWaterMark.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onReloadData() {
        // The base class's reload hook goes through the same refresh path as swipe-to-refresh.
        performRefresh();
    }

    public void onRefreshAsked() {
        mPresenter.refresh();
    }

    @Override
    public void setShowRefresh(boolean isShow) {
    }

    public void showRefreshing() {
        // initRecyclerView turns the spinner off once; this is the only place in the class that
        // turns it on.
        mSuperRecyclerView.setRefreshing(true);
    }

    @Override
    public void showKhongCoDuLieu(boolean bool) {
        // Returns quietly when the label is null, as it is after unbind.
        if (mKhongCoDuLieu == null) {
            return;
        }
        if (bool) {
            mKhongCoDuLieu.setVisibility(View.VISIBLE);
        } else {
            mKhongCoDuLieu.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        mPresenter.refresh();
    }

    @OnClick(R.id.chitieu_menu_img)
    void openMenu() {
        // Acts only when the icon shows back or close; when it is invisible, a tap does nothing.
        if (mPresenter.isShowBackButton() || mPresenter.isShowCloseButton()) {
            getViewContext().onBackPressed();
        }
    }

}
