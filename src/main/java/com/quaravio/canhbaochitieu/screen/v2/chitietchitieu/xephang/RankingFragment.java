/*
 * Shows a ranking screen as a passive view driven by RankingContract.Presenter. The presenter
 * fetches ranking data and calls back into methods such as hasDataRanking, updateRankingInfo,
 * updateTableView, bindInfoBlockView and bindReportView, and each of these reads the presenter's
 * current Ranking and fills the bound widgets. initLayout prepares the toolbar, the three
 * ranking-object buttons, the two horizontal bar charts and the table search field, then asks for
 * data when the presenter is on its first detail page. A long press on either chart lays a cover
 * view over the touched bar and anchors a ChartPopOver to it; the shared coverLayer and
 * previousEntry fields track that popover. Searching, column choice, sorting and row clicks on the
 * GemTable are forwarded to the presenter, while the error and empty callbacks swap which views
 * are visible and lock or unlock dragging of the app bar.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.BarChartUtils;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.chart.TableUtils;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.dto.RankingTypeMenu;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumnChart;
import com.quaravio.canhbaochitieu.datasource.dto.v2.Ranking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableColumnDefine;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.MainBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SubBlock;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.widget.TraCuuSoLieuSearchView;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.BasicOnChartGestureListener;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.vtmap.adapter.AreaDetailsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.table.CellUltis;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.constant.RankingObject;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.ProportionView;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.CommonUtil;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.canhbaochitieu.utils.arrowdialog.selectItemDialog.Item;
import com.quaravio.canhbaochitieu.utils.arrowdialog.selectItemDialog.SelectItemDialog;
import com.quaravio.event.NetworkEvent;
import com.quaravio.sticktable.GemTable;
import com.quaravio.utils.ActionErrorEnum;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.ViewErrorUtils;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingFragment extends ViewFragment<RankingContract.Presenter> implements RankingContract.View,
        TextWatcher {

    @Bind(R.id.xephang_main_empty_view)
    TextView mMainEmptyView;


    /**
     * Starts the district search through the presenter and then hides the soft keyboard;
     * searchQuanHuyen further down does the same two steps in the opposite order.
     */
    @OnClick(2131298080)
    public void openXhSearch() {
        mPresenter.searchQuanHuyen();
        ViewUtils.hideKeyBoard(getActivity());
    }

    @Bind(R.id.xephang_main_content_cl)
    View mContainerView;

    @Bind(R.id.xephang_scroll_view)
    NestedScrollView mContainerScroll;

    /**
     * Ranking table typed by column definitions for its headers and TableCell for its body cells;
     * setUpTable wires its header and cell binders, comparator and row clicks before handing it
     * data.
     */
    @Bind(R.id.gemtable)
    GemTable<TableColumnDefine, TableCell> mGemTable;

    @Bind(R.id.xephang_bottom_5_cao_nhat_hbc)
    HorizontalBarChart mBottomChart;

    @Bind(R.id.xephang_top_5_cao_nhat_hbc)
    HorizontalBarChart mTopChart;

    @Bind(R.id.xephang_bottom_tinh_legend_rv)
    RecyclerView mBottomLegendRv;

    @Bind(R.id.xephang_top_tinh_legend_rv)
    RecyclerView mTopLegendRv;

    @Bind(R.id.xephang_btn_tinh_tv)
    TextView mBtnTinhTv;

    @Bind(R.id.xephang_btn_huyen_tv)
    TextView mBtnHuyenTv;

    @Bind(R.id.xephang_btn_nvien_tv)
    TextView mBtnNVienTv;

    @Bind(R.id.xephang_menu_img)
    ImageView mMenuImg;

    @Bind(R.id.xephang_back_img)
    ImageView mBackImg;

    @Bind(R.id.xephang_home_img)
    ImageView mHomeImg;

    @Bind(R.id.item_info_zoom_menu_table_tv)
    ImageView mZoomImg;

    @Bind(R.id.search_xh_table_et)
    CEditText mSearchXepHangTableEt;

    @Bind(R.id.xh_search_iv)
    ImageView mXhSearchIv;

    @Bind(R.id.data_not_found_ln)
    View mDataNotFoundLn;

    @Bind(R.id.xephang_app_bar)
    AppBarLayout mAppbarLayout;

    @Bind(R.id.xephang_app_bar_content)
    LinearLayout mAppbarContentll;
    @Bind(R.id.xephang_top_chart_empty)
    View mTopChartEmpty;
    @Bind(R.id.xephang_bottom_chart_empty)
    View mBottomChartEmpty;

    @Bind(R.id.xephang_top_5_container)
    RelativeLayout mTop5Container;

    @Bind(R.id.xephang_bottom_5_container)
    RelativeLayout mBottom5Container;
    @Bind(R.id.bang_xep_hang_ten_tv)
    TextView mBangXepHangTenTv;

    @Bind(R.id.bang_xep_hang_unit_tv)
    TextView mBangXepHangUnitTv;

    @Bind(R.id.xephang_table_not_found)
    View tableNoData;

    /**
     * Overlay view added over the touched bar of a chart while a popover is open; the popover is
     * anchored to it, and dissmissPopOverInfo sets it back to null.
     */
    private LinearLayout coverLayer;

    @Bind(R.id.target_name_tv)
    public TextView targetNameTv;

    @Bind(R.id.navigation)
    RelativeLayout navigation;

    /**
     * Timer handed to OfflineManager together with the navigation bar; initLayout cancels any
     * earlier one before creating a new one, and onDestroy cancels and purges it.
     */
    private Timer timer;

    @Bind(R.id.xephang_empty)
    TextView mEmptyView;

    @Bind(R.id.xephang_bottom_5_zoom_img)
    ImageView mBottom5ZoomImg;

    @Bind(R.id.xephang_top_5_zoom_img)
    ImageView mTop5ZoomImg;

    @Bind(R.id.xephang_group_top_chart)
    View mGroupTopChart;

    @Bind(R.id.xephang_group_bottom_chart)
    View mGroupBottomChart;

    @Bind(R.id.xephang_top_5_name_tv)
    TextView mNameTop5Tv;

    @Bind(R.id.xephang_bottom_5_name_tv)
    TextView mNameBottom5Tv;

    @Bind(R.id.toolbar)
    LinearLayout mSearchToolBar;

    @Bind(R.id.xephang_bottom_5_don_vi_tv)
    TextView mBottomDonviTv;

    @Bind(R.id.xephang_top_don_vi_tv)
    TextView mTopDonviTv;

    @Bind(R.id.xephang_group_table)
    View mTableGroup;

    @Bind(R.id.xephang_group_header)
    View header;

    @Bind(R.id.item_chitiet_chitieu_search)
    TraCuuSoLieuSearchView mSearchView;

    @Bind(R.id.item_switch_unit_type)
    public ImageView mSwitchUnitType;

    @Bind(R.id.item_info_more_menu_tv)
    public ImageView mMoreMenuTv;

    @Bind(R.id.layout_container)
    public RelativeLayout layoutContainer;

    @Bind(R.id.label_info_tv)
    public TextView labelInfoTv;
    @Bind(R.id.unit_tv)
    public TextView unitTv;
    @Bind(R.id.value_tv)
    public TextView valueTv;

    @Bind(R.id.layout_container_ranking)
    public RelativeLayout layoutContainerRanking;
    @Bind(R.id.perform_value_pv)
    public ProportionView proportionView;
    @Bind(R.id.unit_tv_ranking)
    public TextView unitTvRanking;
    @Bind(R.id.value_tv_ranking)
    public TextView valueTvRanking;

    @Bind(R.id.sub_block_rv_ranking)
    public RecyclerView subBlockInfoRvRanking;
    @Bind(R.id.sub_block_rv)
    public RecyclerView subBlockInfoRv;
    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;
    @Bind(R.id.lnTable)
    LinearLayout lnTable;



    /**
     * Returns a new fragment on each call; nothing is cached or shared between instances.
     */
    public static RankingFragment getInstance() {
        return new RankingFragment();
    }

    @OnClick(2131298079)
    void viewTable() {
        mPresenter.viewTable();
    }

    @Bind(R.id.xephang_chon_loai_xep_hang_tv)
    TextView btnChonXepHangTv;

    /**
     * Shows a single-choice dialog anchored to the ranking type label, listing the presenter's
     * ranking types with the presenter's current choice passed in as the selected map.
     */
    @OnClick(2131298055)
    void chonLoaiXepHang(View view) {
        SelectItemDialog dialog = new SelectItemDialog(getViewContext());
        dialog.setOnItemClickListener(new SelectItemDialog.OnItemClickListener() {

            @Override
            public void onItemClick(Item item) {
                // The presenter is told first; only then does the label take the picked item's
                // title and the dialog close.
                mPresenter.changeRankingType(item.getId());
                btnChonXepHangTv.setText(item.getTitle());
                dialog.dismiss();
            }
        });
        dialog.show(btnChonXepHangTv, mPresenter.getListLoaiXepHang(), (HashMap) mPresenter.getChosenLoaiXepHang());
    }

    @OnClick(2131298069)
    void chonCotHienThiBangXepHang(View view) {
        // Opens a multi-choice dialog of table columns anchored to the clicked view; each tick or
        // untick is applied to the table immediately rather than when the dialog closes.
        SelectItemDialog dialog = new SelectItemDialog(getContext());
        dialog.setOnItemClickListener(new SelectItemDialog.OnItemClickListener() {
            @Override
            public void onItemClick(Item item) {
                // The table shows the chosen columns only: an unticked column gets width 0. The
                // column is found by id, since a reload of the table makes new items.
                List<Item> columns = mPresenter.getListCotHienThiBangXepHang();
                for (int column = 0; column < columns.size(); column++) {
                    if (columns.get(column).getId().equals(item.getId())) {
                        // An item still in the chosen map gets its width back from
                        // getColumnsMaxWidth at the same index, so that list must stay aligned
                        // with the column list. Example: unticking the third item sets column 2 to
                        // width 0; ticking it again restores getColumnsMaxWidth().get(2).
                        mGemTable.setColumnWidth(column, mPresenter.getChosenCotHienThiBangXepHang().containsKey(item.getId())
                                ? mPresenter.getColumnsMaxWidth().get(column).intValue() : 0);
                    }
                }
            }
        });
        dialog.showMultiSelect(view, mPresenter.getListCotHienThiBangXepHang(), (HashMap) mPresenter.getChosenCotHienThiBangXepHang());
    }

    @OnClick(2131297551)
    void scrollToPin() {
        // Collapses the app bar immediately, with no animation.
        mAppbarLayout.setExpanded(false, false);
    }

    @Override
    public void initLayout() {
        super.initLayout();

        // An existing timer is cancelled before a new one is made, so a repeated initLayout never
        // leaves two timers running against the navigation view.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, navigation, getViewContext());

        mSearchView.setShowIconSearch(false);
        // The error view is configured with the error actions that the stored metadata of the
        // current area lists for this screen's KEYSCREEN; a chosen action comes back through
        // mainViewErrorAction.
        ViewErrorUtils.initViewError(mErrorView, PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode()).getActionErrorOfScreen(KEYSCREEN),
                new ViewErrorUtils.OptionErrorListener() {
                    @Override
                    public void callAction(ActionErrorEnum.MainAction mainAction) {
                        mainViewErrorAction(mainAction);
                    }
                });

        // Leading toolbar icon: a back arrow when the presenter asks for a back button, a cancel
        // icon for a close button, and otherwise neither, with the menu image kept INVISIBLE so it
        // still takes its space. The back check wins when both are true.
        if (mPresenter.isShowBackButton()) {
            mMenuImg.setVisibility(View.GONE);
            mBackImg.setVisibility(View.VISIBLE);
            mBackImg.setImageResource(R.drawable.ic_back);
        } else if (mPresenter.isShowCloseButton()) {
            mMenuImg.setVisibility(View.GONE);
            mBackImg.setVisibility(View.VISIBLE);
            mBackImg.setImageResource(R.drawable.ic_cancel);
        } else {
            mMenuImg.setVisibility(View.INVISIBLE);
            mBackImg.setVisibility(View.GONE);
        }
        // The top chart view is always hidden here; the toolbar title is replaced only when the
        // presenter supplies a non-empty one, otherwise the layout's text stays.
        mTopChartView.setVisibility(View.GONE);
        if (mPresenter.getToolbarTitle() != null && !mPresenter.getToolbarTitle().isEmpty()) {
            txtToolbarTitle.setText(mPresenter.getToolbarTitle());
        }



        // Lets the table take part in nested scrolling with the app bar; before Lollipop the
        // compat helper is used because View.setNestedScrollingEnabled exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mGemTable.setNestedScrollingEnabled(true);
        } else {
            ViewCompat.setNestedScrollingEnabled(mGemTable, true);
        }

        mSearchXepHangTableEt.displayDrawable(true, true, true, true);

        mSearchXepHangTableEt.setupSearchBar();


        // The header group is shown only when the screen was opened from the left menu or from the
        // detail screen.
        if (!mPresenter.isFromLeftMenu() && !mPresenter.isOpenFromChitiet()) {
            header.setVisibility(View.GONE);
        }

        // Charts and button sizes are prepared before the data request at the end of this method.
        initChart();
        resetBtn();
        // The fragment itself is the text watcher, so every edit of the table search field ends in
        // afterTextChanged; gaining focus also collapses the app bar.
        mSearchXepHangTableEt.addTextChangedListener(this);
        mSearchXepHangTableEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                mSearchXepHangTableEt.onFocusChange(view, b);
                if (b) {
                    mAppbarLayout.setExpanded(false);
                }
            }
        });


        // Data is loaded here only when the presenter reports its first detail page; onReloadData
        // uses the same condition.
        if (mPresenter.getCurrentChitietPage() == 1) {
            mPresenter.getRankingData(true);
        }

        // Scroll-to-top button: hidden when the app bar is fully expanded (offset 0) and shown
        // once it is fully collapsed, when the offset's magnitude reaches the total scroll range;
        // in between its visibility is left as it was. Example: with a range of 300, an offset of
        // -300 shows it and -150 changes nothing.
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    imgScrollTop.setVisibility(View.GONE);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    imgScrollTop.setVisibility(View.VISIBLE);
                }
            }
        });
        WaterMarkUtils.setWaterMark(getViewContext(), mLayoutWatermark);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops future runs, and purge removes the cancelled tasks from the timer's
        // queue.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @OnClick(2131296934)
    void showServiceDefine() {
        mPresenter.showServiceDefine();
    }

    @Override
    protected void onReloadData() {
        if (mPresenter.getCurrentChitietPage() == 1) {
            mPresenter.getRankingData(true);
        }
        mPresenter.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xephang;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A Handler bound to the calling thread's looper, which for a text watcher is the UI
        // thread, is passed to the presenter's search together with the not-found view. Searching
        // is skipped until a ranking with a table has been loaded, since the table's search id is
        // required.
        Handler handler = new Handler();
        if (mPresenter.getRanking() != null && mPresenter.getRanking().getTableRanking() != null) {
            mPresenter.search(mPresenter.getRanking().getTableRanking().getSearchId(), s.toString(), mDataNotFoundLn, handler);
        }
    }

    @Override
    public void updateGemTable() {
        // Refreshes the table rows from the presenter without rebinding headers or callbacks,
        // unlike setUpTable.
        mGemTable.updateData(mPresenter.getTableRows());
    }

    @OnClick({R.id.xephang_btn_huyen_tv, R.id.xephang_btn_nvien_tv, R.id.xephang_btn_tinh_tv})
    void clickButton(View view) {
        switch (view.getId()) {
            case R.id.xephang_btn_huyen_tv:
                mPresenter.changeRankingObject(RankingObject.DISTRICT);
                break;
            case R.id.xephang_btn_nvien_tv:
                mPresenter.changeRankingObject(RankingObject.STAFF);
                break;
            case R.id.xephang_btn_tinh_tv:
                mPresenter.changeRankingObject(RankingObject.PROVINCE);
                break;
        }
    }

    /**
     * Marks exactly one of the three buttons as selected; the next two methods do the same for the
     * other two buttons.
     */
    private void xepHangTinh() {
        mBtnTinhTv.setSelected(true);
        mBtnHuyenTv.setSelected(false);
        mBtnNVienTv.setSelected(false);
    }

    private void xepHangHuyen() {
        mBtnTinhTv.setSelected(false);
        mBtnHuyenTv.setSelected(true);
        mBtnNVienTv.setSelected(false);
    }

    private void xepHangNVien() {
        mBtnTinhTv.setSelected(false);
        mBtnHuyenTv.setSelected(false);
        mBtnNVienTv.setSelected(true);
    }

    /**
     * visible3btn, visible2btn and visible1btn hide buttons from the left: all three shown, then
     * the first hidden, then the first two hidden, so mBtnNVienTv stays visible in every case.
     */
    private void visible3btn() {
        mBtnTinhTv.setVisibility(View.VISIBLE);
        mBtnHuyenTv.setVisibility(View.VISIBLE);
        mBtnNVienTv.setVisibility(View.VISIBLE);
    }

    private void visible2btn() {
        mBtnTinhTv.setVisibility(View.GONE);
        mBtnHuyenTv.setVisibility(View.VISIBLE);
        mBtnNVienTv.setVisibility(View.VISIBLE);
    }

    private void visible1btn() {
        mBtnTinhTv.setVisibility(View.GONE);
        mBtnHuyenTv.setVisibility(View.GONE);
        mBtnNVienTv.setVisibility(View.VISIBLE);
    }

    private void resetBtn() {
        // Each button gets a third of the screen width left after three small paddings, and each
        // takes that padding as its left margin, so the three fill the row. Example: a 1080 px
        // wide screen with a 16 px padding gives (1080 - 48) / 3 = 344 px per button.
        int size = (DeviceUtils.getScreenSize(getViewContext()).x - 3 * App.getInstance().getResources().getDimensionPixelSize(R.dimen.padding_small)) / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(App.getInstance().getResources().getDimensionPixelOffset(R.dimen.padding_small), 0, 0, 0);
        mBtnTinhTv.setLayoutParams(params);
        mBtnHuyenTv.setLayoutParams(params);
        mBtnNVienTv.setLayoutParams(params);
        // With no stored user all three buttons are disabled, and their visibility and selection
        // are left unchanged.
        UserDTO user = PrefWrapper.getUser(getContext());
        if (user == null) {
            mBtnTinhTv.setEnabled(false);
            mBtnHuyenTv.setEnabled(false);
            mBtnNVienTv.setEnabled(false);
            return;
        }

        // The user's level decides which buttons are shown, enabled and preselected: isVTT shows
        // all three and selects mBtnTinhTv, province level drops the first and selects
        // mBtnHuyenTv, district level keeps only mBtnNVienTv. A user matching none of these leaves
        // the buttons as they were.
        if (user.isVTT()) {
            visible3btn();
            mBtnTinhTv.setEnabled(true);
            mBtnHuyenTv.setEnabled(true);
            mBtnNVienTv.setEnabled(true);
            xepHangTinh();
        } else if (user.isProvinceLevel()) {
            visible2btn();
            mBtnTinhTv.setEnabled(false);
            mBtnHuyenTv.setEnabled(true);
            mBtnNVienTv.setEnabled(true);
            xepHangHuyen();
        } else if (user.isDistrictLevel()) {
            visible1btn();
            mBtnTinhTv.setEnabled(false);
            mBtnHuyenTv.setEnabled(false);
            mBtnNVienTv.setEnabled(true);
            xepHangNVien();
        }

    }

    private void initChart() {
        // Both charts start from the same shared horizontal setup in Charts; each then has its x
        // axis line turned off and gets its own label formatter.
        Charts.initHorizontalTopchart(getContext(), mTopChart, 0, 100);
        Charts.initHorizontalTopchart(getContext(), mBottomChart, 0, 100);

        mTopChart.getXAxis().setDrawAxisLine(false);
        // Top labels are looked up in the presenter's map by the exact float x value, and a
        // missing key gives an empty string. The short label passes through
        // CommonUtil.replaceLastThree while getFullValue returns the raw label.
        mTopChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return CommonUtil.replaceLastThree(mPresenter.getXToplabels().get(value) == null ? "" : mPresenter.getXToplabels().get(value));
            }

            @Override
            public String getFullValue(float value, AxisBase axis) {
                return mPresenter.getXToplabels().get(value) == null ? "" : mPresenter.getXToplabels().get(value);
            }
        });

        mBottomChart.getXAxis().setDrawAxisLine(false);
        // Bottom labels round x up with Math.ceil before the map lookup, so a value of 2.3 reads
        // the label stored under 3.0. There is no null fallback here, unlike the top formatter.
        mBottomChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return CommonUtil.replaceLastThree(mPresenter.getXBottomlabels().get((float) Math.ceil(value)));
            }

            @Override
            public String getFullValue(float value, AxisBase axis) {
                return mPresenter.getXBottomlabels().get((float) Math.ceil(value));
            }
        });


        // The top chart uses GuestLongClickListener: a long press opens the popover only when the
        // top chart has columns, and the end of the long press removes it. Single clicks and moves
        // during a long press are ignored.
        mTopChart.setOnChartGestureListener(new GuestLongClickListener().setListener(new GuestLongClickListener.LongPressListener() {
            @Override
            public void onSingleClick(MotionEvent me) {
            }

            @Override
            public void onLongPress(MotionEvent me) {
                if (mPresenter.getRanking().getChartTop5().getColumns() != null && mPresenter.getRanking().getChartTop5().getColumns().size() > 0) {
                    showPopOverInforWhenLongPress(mTopChart, mPresenter.getRanking().getChartTop5(), mTop5Container, me);
                }
            }

            @Override
            public boolean onLongPressMove(MotionEvent me) {
                return false;
            }

            @Override
            public void onEndLongPress(MotionEvent me) {
                dissmissPopOverInfo(mTop5Container);
            }

        }));
        // Each chart draws a black zero line on its right axis.
        mTopChart.getAxisRight().setDrawZeroLine(true);
        mTopChart.getAxisRight().setZeroLineColor(Color.BLACK);


        setOnClick();
        mBottomChart.getAxisRight().setDrawZeroLine(true);
        mBottomChart.getAxisRight().setZeroLineColor(Color.BLACK);
    }

    private void setOnClick() {
        // The bottom chart uses one BasicOnChartGestureListener as both gesture and value-selected
        // listener; keepPreviousValue is turned on before the callbacks are set.
        BasicOnChartGestureListener basicOnChartGestureListener = new BasicOnChartGestureListener();
        basicOnChartGestureListener.setKeepPreviousValue(true);
        basicOnChartGestureListener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Any gesture end closes the bottom popover and removes its cover layer.
                dissmissPopOverInfo(mBottom5Container);
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                if (mPresenter.getRanking().getChartBottom5().getColumns() != null && mPresenter.getRanking().getChartBottom5().getColumns().size() > 0) {
                    // The entry under the finger is stored before the popover opens, so
                    // onValueSelected below does not rebuild the popover for the same bar.
                    previousEntry = mBottomChart.getEntryByTouchPoint(me.getX(), me.getY());
                    showPopOverInforWhenLongPress(mBottomChart, mPresenter.getRanking().getChartBottom5(), mBottom5Container, me);
                }
            }

            @Override
            public void onValueSelected(Entry e, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // while long-pressing, move the popover to each newly touched bar
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.LONG_PRESS
                        && mPresenter.getRanking().getChartBottom5().getColumns() != null
                        && mPresenter.getRanking().getChartBottom5().getColumns().size() > 0
                        && e != previousEntry) {
                    // Calls the Entry overload, which reuses the open popover and only swaps its
                    // data; previousEntry is compared by reference.
                    showPopOverInforWhenLongPress(mBottomChart, mPresenter.getRanking().getChartBottom5(), mBottom5Container, e);
                    previousEntry = e;
                }
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }

            @Override
            public void onNothingSelected() {

            }

            @Override
            public void onNothingSelectedWithPreviousData(Entry e, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

        });
        mBottomChart.setOnChartGestureListener(basicOnChartGestureListener);
        mBottomChart.setOnChartValueSelectedListener(basicOnChartGestureListener);
    }

    /**
     * Fills the top chart: shows its group, toggles the zoom image from isViewMore, clears old
     * data, sets the x axis maximum to the column count (five columns give a maximum of 5), then
     * applies the presenter's data and legend. Its caller checks that getChartTop5 is non-null;
     * the column list is used without a null check.
     */
    private void updateTopChart(final Ranking ranking) {
        mGroupTopChart.setVisibility(View.VISIBLE);
        mTopChartEmpty.setVisibility(View.GONE);

        if (ranking.getChartTop5().isViewMore()) {
            mTop5ZoomImg.setVisibility(View.VISIBLE);
        } else {
            mTop5ZoomImg.setVisibility(View.GONE);
        }
        mTopChart.clear();
        mTopChart.getXAxis().setAxisMaximum(ranking.getChartTop5().getColumns().size());
        mNameTop5Tv.setText(ranking.getChartTop5().getChartName() == null ? "" : ranking.getChartTop5().getChartName());
        mTopChart.setData(mPresenter.getTopDataChart());
        RecyclerUtils.setupGridRecyclerView(getContext(), mTopLegendRv, 2);
        mTopLegendRv.setAdapter(mPresenter.getTopLegendAdapter());
        // The legend is hidden when it has fewer than two items, so a single-series chart shows no
        // legend.
        if (mPresenter.getTopLegendAdapter().getItemCount() < 2) {
            mTopLegendRv.setVisibility(View.GONE);
        } else {
            mTopLegendRv.setVisibility(View.VISIBLE);
        }
        mTopDonviTv.setText(ranking.getChartTop5().getUnit() != null ? ranking.getChartTop5().getUnit() : "");
        mTopChart.invalidate();
    }

    /**
     * Same steps as updateTopChart for the bottom chart, except the x axis gets one label per
     * column (label count not forced) instead of an axis maximum, and the legend adapter is
     * attached only when the legend is shown.
     */
    private void updateBottomChart(final Ranking ranking) {
        mGroupBottomChart.setVisibility(View.VISIBLE);
        mBottomChartEmpty.setVisibility(View.GONE);

        if (ranking.getChartBottom5().isViewMore()) {
            mBottom5ZoomImg.setVisibility(View.VISIBLE);
        } else {
            mBottom5ZoomImg.setVisibility(View.GONE);
        }
        mBottomChart.clear();
        mNameBottom5Tv.setText(ranking.getChartBottom5().getChartName() == null ? "" : ranking.getChartBottom5().getChartName());
        mBottomChart.getXAxis().setLabelCount(ranking.getChartBottom5().getColumns().size(), false);
        mBottomChart.getXAxis().setCenterAxisLabels(false);

        mBottomChart.setData(mPresenter.getBottomDataChart());
        RecyclerUtils.setupGridRecyclerView(getContext(), mBottomLegendRv, 2);
        if (mPresenter.getBottomLegendAdapter().getItemCount() < 2) {
            mBottomLegendRv.setVisibility(View.GONE);
        } else {
            mBottomLegendRv.setVisibility(View.VISIBLE);
            mBottomLegendRv.setAdapter(mPresenter.getBottomLegendAdapter());
        }

        mBottomDonviTv.setText(ranking.getChartBottom5().getUnit() != null ? ranking.getChartBottom5().getUnit() : "");
        mBottomChart.invalidate();
    }

    @Override
    public void updateRankingInfo(final Ranking ranking) {
        mTopMessageTv.setText(ranking.getmTopMessage() == null ? "" : ranking.getmTopMessage());

        if (ranking.getChartTop5() != null) {
            updateTopChart(ranking);
        }
        if (ranking.getChartBottom5() != null) {
            updateBottomChart(ranking);
        }
        if (ranking.getCurrentFilter() != null) {
            updateRankingType(ranking.getCurrentFilter());
        }

    }

    /**
     * Last bottom-chart entry the popover was shown for; only the bottom chart's listener reads or
     * writes it.
     */
    private Entry previousEntry = null;

    /**
     * Long-press entry point: BarChartUtils builds a cover view at the touched point, it is added
     * to the chart's container, and the touched entry's index in the first data set picks the bar
     * the popover describes. Creating the popover is deferred with post, so it runs on a later
     * pass of the main loop after the cover layer has been added.
     */
    private void showPopOverInforWhenLongPress(final HorizontalBarChart mChart, final GroupColumnChart barData, final RelativeLayout container, MotionEvent me) {
        coverLayer = BarChartUtils.getCoverHorizontalBarChart(mChart, me);
        container.addView(coverLayer);
        //get location of coverlayer
        int[] coordinate = new int[2];
        coverLayer.getLocationInWindow(coordinate);
        Entry touchedEntry = mChart.getEntryByTouchPoint(me.getX(), me.getY());
        int index = mChart.getBarData().getDataSetByIndex(0)
                .getEntryIndex((BarEntry) touchedEntry);
        final String title = barData.getChartName();
        coverLayer.post(new Runnable() {
            @Override
            public void run() {
                ChartPopOver.getDialogChartTopInfor(getActivity(), coverLayer, title, barData, index);
            }
        });
    }

    private void showPopOverInforWhenLongPress(final HorizontalBarChart mChart, final GroupColumnChart barData, final RelativeLayout container, Entry entry) {
        // Takes out older cover layers before adding a new one: every child whose id is neither
        // chart's id is removed.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getId() != mTopChart.getId() && container.getChildAt(i).getId() != mBottomChart.getId()) {
                container.removeView(container.getChildAt(i));
            }
        }

        // Same as the MotionEvent version but positioned from the entry; inside post, the popover
        // model is rebuilt for this bar and pushed with updateDialogData instead of opening a new
        // dialog.
        coverLayer = BarChartUtils.getCoverHorizontalBarChart(mChart, entry);
        container.addView(coverLayer);
        //get location of coverlayer
        int[] coordinate = new int[2];
        coverLayer.getLocationInWindow(coordinate);
        int index = mChart.getBarData().getDataSetByIndex(0)
                .getEntryIndex((BarEntry) entry);
        final String title = barData.getChartName();
        coverLayer.post(new Runnable() {
            @Override
            public void run() {
                PopOverChartModel popOverChartModel = ChartPopOver.getPopOverModeHorizontalBarChart(title, barData, index);

                ChartPopOver.updateDialogData(getActivity(), popOverChartModel, coverLayer);
            }
        });
    }

    /**
     * Closes a popover: removes the non-chart children of the container, drops the shared
     * coverLayer reference and dismisses ChartPopOver.
     */
    private void dissmissPopOverInfo(RelativeLayout container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getId() != mTopChart.getId() && container.getChildAt(i).getId() != mBottomChart.getId()) {
                container.removeView(container.getChildAt(i));
            }
        }
        coverLayer = null;
        ChartPopOver.dissmiss();
    }


    @OnClick(2131296925)
    void searchQuanHuyen() {
        ViewUtils.hideKeyBoard(getActivity());
        mPresenter.searchQuanHuyen();
    }


    /**
     * The menu image acts only in back or close mode, where it behaves like the back key;
     * otherwise taps do nothing.
     */
    @OnClick(R.id.xephang_menu_img)
    void openLeftmenu() {
        if (mPresenter.isShowBackButton() || mPresenter.isShowCloseButton()) {
            getViewContext().onBackPressed();
        }
    }

    @Override
    public void updateSearchData(SearchData searchData) {
        if (searchData.getmTarget() != null) {
            mSearchView.setTitle(searchData.getmTarget().getName());

        }
        String title;
        // No province means nationwide scope, shown with the toan_quoc string.
        if (searchData.getProvice() == null) {
            title = App.getInstance().getString(R.string.toan_quoc);
        } else {
            // With a district, its name is used, or its code when the name is null.
            title = searchData.getProvice().getName() + "," + (searchData.getDistrict() == null ? "" : (searchData.getDistrict().getName() == null ? searchData.getDistrict().getCode() : searchData.getDistrict().getName()));
        }
        title += " - " + DateTimeUtils.getDateNoHour(searchData.getDate().getTimeInMillis());
        List<RankingTypeMenu> menus = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode()).getmRankingTypeMenus();
        if (searchData.getRankingType() != null && menus != null && menus.size() > 0) {
            for (RankingTypeMenu menu : menus) {
                if (searchData.getRankingType().equalsIgnoreCase(menu.getKey())) {
                    title += " - " + menu.getName();
                    break;
                }
            }
        }

        mSearchView.setContentSearch(title);

        // Enabled state follows the search scope: nationwide makes all three visible and enabled,
        // a province enables the last two, a district only the last. Visibility changes only in
        // the nationwide case.
        if (searchData.getProvice() == null) {
            visible3btn();
            mBtnTinhTv.setEnabled(true);
            mBtnHuyenTv.setEnabled(true);
            mBtnNVienTv.setEnabled(true);
        } else if (searchData.getDistrict() == null) {
            mBtnTinhTv.setEnabled(false);
            mBtnHuyenTv.setEnabled(true);
            mBtnNVienTv.setEnabled(true);
        } else {
            mBtnTinhTv.setEnabled(false);
            mBtnHuyenTv.setEnabled(false);
            mBtnNVienTv.setEnabled(true);
        }
        // Selection follows the search's ranking object, compared with the enum names; null counts
        // as PROVINCE and any other unknown value selects mBtnNVienTv.
        if (searchData.getRankingObject() == null || searchData.getRankingObject().equals(RankingObject.PROVINCE.toString())) {
            xepHangTinh();
        } else if (searchData.getRankingObject().equals(RankingObject.DISTRICT.toString())) {
            xepHangHuyen();
        } else {
            xepHangNVien();
        }

        // The target's ranking level then narrows the buttons further: DISTRICT disables
        // mBtnNVienTv, PROVINCE disables the last two, other levels change nothing. Without a
        // target all three are disabled, overriding the scope rules above.
        TargetInTreeRoomModel model = searchData.getmTarget();
        if (model != null) {
            switch (model.getRankingLevel()) {
                case DISTRICT:
                    mBtnNVienTv.setEnabled(false);
                    break;
                case PROVINCE:
                    mBtnHuyenTv.setEnabled(false);
                    mBtnNVienTv.setEnabled(false);
                    break;
            }
        } else {
            mBtnTinhTv.setEnabled(false);
            mBtnHuyenTv.setEnabled(false);
            mBtnNVienTv.setEnabled(false);
        }
    }

    @Override
    public void setSearchText(SearchData searchData) {
        // Expects a province to be set; only the search title changes.
        mSearchView.setTitle(searchData.getProvice().getName());
    }

    @Override
    public void searched(boolean hasData) {
        // setHasSearch receives the inverse of hasData; the search icon is the same in both
        // branches.
        if (!hasData) {
            mSearchView.setHasSearch(true);
            mXhSearchIv.setImageResource(R.drawable.ic_search_white);
        } else {
            mSearchView.setHasSearch(false);
            mXhSearchIv.setImageResource(R.drawable.ic_search_white);
        }
    }

    @Override
    public void srollToTop() {
        // Scrolls the content back to the top with animation.
        mContainerScroll.smoothScrollTo(0, 0);
    }

    @Override
    public void updateTableView() {

        mEmptyView.setVisibility(View.GONE);
        mTableGroup.setVisibility(View.VISIBLE);
        mBangXepHangTenTv.setVisibility(View.VISIBLE);
        mBangXepHangUnitTv.setVisibility(View.VISIBLE);
        mBangXepHangTenTv.setText(mPresenter.getRanking().getTableRanking().getChartName());
        mBangXepHangUnitTv.setText(mPresenter.getRanking().getTableRanking().getUnit());

        setUpTable();
        mSearchXepHangTableEt.setHint(mPresenter.getRanking().getTableRanking().getSearchHint());
    }

    private void setUpTable() {
        // Column widths come from the presenter and are indexed by column for the headers;
        // chonCotHienThiBangXepHang reads the same list when restoring a column.
        final List<Float> columnWidth = mPresenter.getColumnsMaxWidth();

        // Header click handling is attached through TableUtils before any data is set.
        TableUtils.setClickHeader(mGemTable, mPresenter.getHeaderRow(), mLeftHeaderll, mRightHeaderll);

        mGemTable.setOnBindCell(new GemTable.OnBindCell<TableCell>() {
            @Override
            public View bindCell(TableCell dataObject, int column) {
                CellUltis.OnRowServiceDefineClick onRowServiceDefineClick = new CellUltis.OnRowServiceDefineClick() {
                    @Override
                    public void onRowServiceDefineClick(int rowIndex) {
                        mPresenter.getTableRanking();
                    }
                };

                // Cells render in service mode with a row callback when the table's object type is
                // SERVICE, ignoring case; other tables render plain cells with no callback.
                if (mPresenter.getTableRanking() != null &&
                        "SERVICE".equalsIgnoreCase(mPresenter.getTableRanking().getObjectType())) {
                    return CellUltis.renderView(getViewContext(), dataObject, column, true, onRowServiceDefineClick);
                } else {
                    return CellUltis.renderView(getViewContext(), dataObject, column, false, null);
                }
            }
        });
        mGemTable.setBindHeader(new GemTable.OnBindHeader<TableColumnDefine>() {
            @Override
            public View bindHeader(int column, TableColumnDefine dataObject) {
                // Each header is inflated fresh and sized to its column's maximum width. The sort
                // icon is hidden and the name centred when the column is not sortable (null counts
                // as not sortable) or its type is STT.
                View view = LayoutInflater.from(App.getInstance()).inflate(R.layout.item_table_header, null);
                view.setBackground(App.getInstance().getResources().getDrawable(R.drawable.bg_header_table_cell_no_radius));
                TextView cotName = view.findViewById(R.id.name_col_tv);
                ImageView imvSort = view.findViewById(R.id.sort_view);
                if (dataObject.getSortable() == null || !dataObject.getSortable() || dataObject.getType().equals("STT")) {
                    imvSort.setVisibility(View.GONE);
                    cotName.setGravity(Gravity.CENTER);
                }
                cotName.setText(dataObject.getColumnName());
                LinearLayout.LayoutParams header_name = new LinearLayout.LayoutParams(columnWidth.get(column).intValue(), ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(header_name);
                return view;
            }
        });
        mGemTable.setOnRowClickListener(new GemTable.OnRowClickListener() {
            @Override
            public void onRowClickListener(final int rowIndex) {
                // In offline mode a row click only shows the offline alert; otherwise the row
                // index goes to the presenter.
                if (!Constants.staticObject.ismOfflineMode()) {
                    mPresenter.setOnRowClickListener(rowIndex);
                } else {
                    DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
                }
            }
        });
        mGemTable.setComparator(new Comparator<TableCell>() {
            @Override
            public int compare(TableCell o1, TableCell o2) {
                // The column type is read from the first cell only. Name columns compare their
                // sort text as strings; VALUE, RANK and PERCENT parse the main content as floats,
                // so "10" sorts after "9" rather than before it as text would. Direction follows
                // the table's current sort flag by swapping operands, and other types compare as
                // equal.
                if (o1.getType().equalsIgnoreCase("STAFF_NAME") || o1.getType().equalsIgnoreCase("UNIT_NAME")) {
                    String value1 = o1.getSortValueContent();
                    String value2 = o2.getSortValueContent();
                    // 3 means both values are present and must be compared
                    int resultEmpty = ViewUtils.checkEmptyCompareValue(value1, value2);
                    // Any other result of checkEmptyCompareValue is returned as is, so the place
                    // of empty values does not depend on the sort direction.
                    if (resultEmpty != 3) {
                        return resultEmpty;
                    }
                    if (mGemTable.isSortAsc()) {
                        return value1.compareTo(value2);
                    } else {
                        return value2.compareTo(value1);
                    }
                } else if (o1.getType().equalsIgnoreCase("VALUE") || o1.getType().equalsIgnoreCase("RANK") || o1.getType().equalsIgnoreCase("PERCENT")) {
                    String stringValue = o1.getMainContent();
                    String stringValue2 = o2.getMainContent();
                    int resultEmpty = ViewUtils.checkEmptyCompareValue(stringValue, stringValue2);
                    if (resultEmpty != 3) {
                        return resultEmpty;
                    }
                    // parseFloat throws NumberFormatException on non-numeric content that passed
                    // the empty check.
                    Float value1 = Float.parseFloat(stringValue);
                    Float value2 = Float.parseFloat(stringValue2);
                    if (mGemTable.isSortAsc()) {
                        return value1.compareTo(value2);
                    } else {
                        return value2.compareTo(value1);
                    }
                }

                return 0;
            }
        });
        // Data is set last so every binder, comparator and listener above is in place when rows
        // are first bound.
        mGemTable.setData(App.getInstance(), mPresenter.getHeaderRow(), mPresenter.getTableRows(), mLeftHeaderll, mRightHeaderll);
    }

    @Bind(R.id.xephang_top_message_tv)
    TextView mTopMessageTv;
    @Bind(R.id.left_header)
    LinearLayout mLeftHeaderll;

    @Bind(R.id.right_header)
    LinearLayout mRightHeaderll;

    @Override
    public void onNoDataAtFirstTime(String value) {
        showErrorView(value);
        mAppbarContentll.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mReloadView.setVisibility(View.GONE);
        turnOffAppBarLayoutScroll();
        mSearchToolBar.setVisibility(View.GONE);
        mZoomImg.setVisibility(View.GONE);
        mGemTable.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(value)) {
            mEmptyView.setText(value);
        } else {
            mEmptyView.setText(App.getInstance().getString(R.string.empty));
        }
    }

    @Override
    public void onErrorFirstTime(String value) {
        showErrorView(value);
        mContainerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mReloadView.setVisibility(View.GONE);
        mMainEmptyView.setVisibility(View.VISIBLE);
        mMainEmptyView.setText(value);
        mZoomImg.setVisibility(View.GONE);
        mGemTable.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(value)) {
            mEmptyView.setText(value);
        } else {
            mEmptyView.setText(App.getInstance().getString(R.string.empty));
        }

    }

    @Override
    public void onNoData() {
        showErrorView(null);
    }

    @Override
    public void onServerError(String value) {
        showErrorView(value);
        mAppbarContentll.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        turnOffAppBarLayoutScroll();
        mSearchToolBar.setVisibility(View.GONE);
        mReloadView.setVisibility(View.VISIBLE);
        mZoomImg.setVisibility(View.GONE);
    }

    @Override
    public void hasDataRanking() {
        hideErrorView();
        mZoomImg.setVisibility(View.VISIBLE);
        mAppbarLayout.setVisibility(View.VISIBLE);
        mAppbarContentll.setVisibility(View.VISIBLE);
        mContainerView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mReloadView.setVisibility(View.GONE);
        mMainEmptyView.setVisibility(View.GONE);
        // The watcher is detached while the search text is cleared, so clearing does not start a
        // search; it is attached again right after.
        mSearchXepHangTableEt.removeTextChangedListener(this);
        mSearchXepHangTableEt.setText("");
        mSearchXepHangTableEt.addTextChangedListener(this);
        turnOnAppBarLayoutScroll();
        mSearchToolBar.setVisibility(View.VISIBLE);
        mGemTable.setVisibility(View.VISIBLE);
        // Each part is shown or replaced by its empty view depending on whether the ranking has
        // it; getRanking must be non-null here.
        onTableRankingNull(mPresenter.getRanking().getTableRanking() == null);
        onTopChartNull(mPresenter.getRanking().getChartTop5() == null);
        onBottomChartNull(mPresenter.getRanking().getChartBottom5() == null);
        // Expands the app bar and installs a fresh Behavior whose drag callback always allows
        // dragging, replacing the one turnOffAppBarLayoutScroll may have locked.
        if (mAppbarLayout != null) {
            mAppbarLayout.setExpanded(true);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppbarLayout.getLayoutParams();
            if (params != null) {
                AppBarLayout.Behavior appBarLayoutBehaviour = new AppBarLayout.Behavior();
                appBarLayoutBehaviour.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
                params.setBehavior(appBarLayoutBehaviour);

            }
        }
    }

    private void turnOnAppBarLayoutScroll() {
        // Makes the app bar's current Behavior draggable; if no behavior is set, nothing changes.
        // turnOffAppBarLayoutScroll does the reverse with a callback that refuses dragging.
        AppBarLayout.Behavior appBarLayoutBehaviour = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppbarLayout.getLayoutParams()).getBehavior();
        if (appBarLayoutBehaviour != null) {
            appBarLayoutBehaviour.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
    }

    private void turnOffAppBarLayoutScroll() {
        AppBarLayout.Behavior appBarLayoutBehaviour = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppbarLayout.getLayoutParams()).getBehavior();
        if (appBarLayoutBehaviour != null) {
            appBarLayoutBehaviour.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return false;
                }
            });
        }
    }

    @Override
    public void onTopChartNull(boolean isNull) {
        // An absent chart hides its group and zoom image and shows the empty view; the legend
        // list's view cache is 8 when the chart is absent and 0 when present.
        if (isNull) {
            mGroupTopChart.setVisibility(View.GONE);
            mTopLegendRv.setItemViewCacheSize(8);
            mTopChartEmpty.setVisibility(View.VISIBLE);
            mTop5ZoomImg.setVisibility(View.GONE);
        } else {
            mGroupTopChart.setVisibility(View.VISIBLE);
            mTopLegendRv.setItemViewCacheSize(0);
            mTopChartEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBottomChartNull(boolean isNull) {
        if (isNull) {
            mGroupBottomChart.setVisibility(View.GONE);
            mBottomLegendRv.setItemViewCacheSize(8);
            mBottomChartEmpty.setVisibility(View.VISIBLE);
            mBottom5ZoomImg.setVisibility(View.GONE);
        } else {
            mGroupBottomChart.setVisibility(View.VISIBLE);
            mBottomLegendRv.setItemViewCacheSize(0);
            mBottomChartEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTableRankingNull(boolean isNull) {
        // A missing table hides name, unit, search field, zoom, table and both header rows and
        // shows both not-found views; a present table reverses each of these.
        if (isNull) {
            mDataNotFoundLn.setVisibility(View.VISIBLE);
            mBangXepHangTenTv.setVisibility(View.GONE);
            mBangXepHangUnitTv.setVisibility(View.GONE);
            mBangXepHangTenTv.setText("");
            mBangXepHangUnitTv.setText("");
            mSearchXepHangTableEt.setVisibility(View.GONE);
            mZoomImg.setVisibility(View.GONE);
            mGemTable.setVisibility(View.GONE);
            mLeftHeaderll.setVisibility(View.GONE);
            mRightHeaderll.setVisibility(View.GONE);
            tableNoData.setVisibility(View.VISIBLE);
        } else {
            tableNoData.setVisibility(View.GONE);
            mDataNotFoundLn.setVisibility(View.GONE);
            mBangXepHangTenTv.setVisibility(View.VISIBLE);
            mBangXepHangUnitTv.setVisibility(View.VISIBLE);
            mSearchXepHangTableEt.setVisibility(View.VISIBLE);
            mZoomImg.setVisibility(View.VISIBLE);
            mGemTable.setVisibility(View.VISIBLE);
            mLeftHeaderll.setVisibility(View.VISIBLE);
            mRightHeaderll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void secondPageInit() {
        // The back image replaces the menu image before the search state is set.
        mMenuImg.setVisibility(View.GONE);
        mBackImg.setVisibility(View.VISIBLE);
        mSearchView.setHasSearch(true);
        searched(true);
    }


    @OnClick(R.id.xephang_home_img)
    void gotoHome() {
        mPresenter.homePress();
    }

    @OnClick(R.id.xephang_back_img)
    void back() {
        getActivity().onBackPressed();
    }

    @Override
    public void checkSearchDataTableEmpty(int dataCount) {
        // Zero matching rows shows the not-found view; any other count hides it.
        if (dataCount == 0) {
            mDataNotFoundLn.setVisibility(View.VISIBLE);
        } else {
            mDataNotFoundLn.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.xephang_bottom_5_zoom_img)
    void zoomBottom5() {
        zoomTop5();
    }

    @OnClick(R.id.xephang_top_5_zoom_img)
    void zoomTop5() {
        mPresenter.zoomChart(false);
    }

    @Override
    public void updateSearchTitleView(boolean hasData) {
        mSearchView.setHasSearch(!hasData);
        searched(!hasData);
    }

    @Override
    public void setHasAvatarSearch(boolean isStaffNode) {
        // Avatar visibility in the search view follows isStaffNode, and tapping it asks the
        // presenter for staff information with the tapped view and this fragment.
        mSearchView.setHasAvatar(isStaffNode);
        mSearchView.getAvatarIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getStaffInfo(v, RankingFragment.this);
            }
        });
    }

    /**
     * Key of this screen in the error-action metadata, taken from RANKING_SCR; initLayout,
     * checkHasAdditionAction and getErrorMessageDefault all pass it.
     */
    private String KEYSCREEN = ActionErrorEnum.ScreenErrorAction.RANKING_SCR.name();

    @Override
    public void mainViewErrorAction(ActionErrorEnum.MainAction mainAction) {
        // Only the refresh action triggers a fetch, passing false where the first-page fetch
        // passes true; other actions are ignored.
        if (ActionErrorEnum.MainAction.REFRESH_ACTION == mainAction) {
            mPresenter.getRankingData(false);
        }
    }

    @Override
    public boolean checkHasAdditionAction(String keyAction) {
        return ViewUtils.checkHasAdditionAction(keyAction, getViewContext(), KEYSCREEN);
    }

    @Override
    public String getErrorMessageDefault() {
        return ViewUtils.getErrorMessageDefault(getViewContext(), KEYSCREEN);
    }

    @Override
    public void preGetRankingData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkEvent networkEvent) {
        // Null events are ignored, and every action falls into the default branch, so no network
        // change alters the screen.
        if (networkEvent == null) {
            return;
        }
        NetworkEvent.Action action = networkEvent.getAction();
        switch (action) {
            default:
                break;
        }
    }

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    @Override
    public void updateRankingType(RankingTypeMenu rankingTypeMenu) {
    }

    @OnClick(2131296936)
    public void zoomTable() {
        mPresenter.zoomTable();
    }

    @OnClick(2131296397)
    void onClickScrollTop() {
        // Puts the app bar and the table back at their expanded offsets at once, then hides the
        // button.
        resetAppBarLayout();
        imgScrollTop.setVisibility(View.GONE);
    }

    public void resetAppBarLayout() {
        // Moves the table's scrolling behavior down by the app bar's full scroll range and sets
        // the app bar's own offset to 0, which is fully expanded, without animation. Nothing
        // happens if lnTable is not bound, and a missing behavior skips only its own step.
        if (lnTable != null) {
            AppBarLayout.ScrollingViewBehavior tableBehaviour = (AppBarLayout.ScrollingViewBehavior) ((CoordinatorLayout.LayoutParams) lnTable.getLayoutParams()).getBehavior();
            if (tableBehaviour != null) {
                tableBehaviour.setTopAndBottomOffset(mAppbarLayout.getTotalScrollRange());
            }
            AppBarLayout.Behavior appBarLayoutBehaviour = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppbarLayout.getLayoutParams()).getBehavior();
            if (appBarLayoutBehaviour != null) {
                appBarLayoutBehaviour.setTopAndBottomOffset(0);
            }
        }
    }

    @Override
    public void showOrHiddenServiceDefine(boolean isShow) {
        mSearchView.enableServiceDefine(isShow);
    }

    @Override
    public GemTable<TableColumnDefine, TableCell> getGemTable() {
        return mGemTable;
    }


    @Bind(R.id.layout_watermark)
    RelativeLayout mLayoutWatermark;
    @Bind(R.id.top_chart_view)
    View mTopChartView;
    @Bind(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @Bind(R.id.change_target_tv)
    TextView mChangeFilterTv;

    @Bind(R.id.layout_block_info)
    View blockInfoView;

    @Bind(R.id.layout_block_report)
    View blockReportView;

    @Bind(R.id.info_block_main_xep_hang)
    View infoBlockMainXepHang;
    @Bind(R.id.img_delta_1)
    ImageView imgDelta1;
    @Bind(R.id.img_delta_2)
    ImageView imgDelta2;
    @Bind(R.id.txt_rank_1)
    TextView txtInfoBlockMainRank1;
    @Bind(R.id.txt_rank_2)
    TextView txtInfoBlockMainRank2;
    @Bind(R.id.txt_unit_1)
    TextView txtUnit1;
    @Bind(R.id.txt_unit_2)
    TextView txtUnit2;
    @Bind(R.id.txt_subtitle)
    TextView txtSubtitle;
    @Bind(R.id.txt_yesterday_ranking_1)
    TextView txtYesterdayRank1;
    @Bind(R.id.txt_yesterday_ranking_2)
    TextView txtYesterdayRank2;

    @Bind(R.id.main_block_xep_hang_1)
    View infoBlockMainXepHang1;

    @Bind(R.id.txt_level_1)
    TextView txtLevel1;
    @Bind(R.id.txt_level_2)
    TextView txtLevel2;

    @Override
    public void bindInfoBlockView(InfoBlock infoBlock) {

        // A null block hides the whole info section.
        if (infoBlock == null) {
            blockInfoView.setVisibility(View.GONE);
            return;
        }
        blockInfoView.setVisibility(View.VISIBLE);
        if (infoBlock.getReportName() != null && !infoBlock.getReportName().isEmpty()) {
            valueTvRanking.setVisibility(View.VISIBLE);
            valueTvRanking.setText(infoBlock.getReportName());
        } else {
            valueTvRanking.setVisibility(View.GONE);
        }
        if (infoBlock.getUnit() != null && !infoBlock.getUnit().isEmpty()) {
            unitTvRanking.setVisibility(View.VISIBLE);
            unitTvRanking.setText(infoBlock.getUnit());
        } else {
            unitTvRanking.setVisibility(View.GONE);
        }


        // Ranking rows fill two slots. One entry goes to the slots named 2, hides
        // infoBlockMainXepHang1 and uses larger text. Two entries are swapped: list index 1 fills
        // the slots named 2 and index 0 fills those named 1, both at smaller text. More than two
        // entries leave both slots unfilled while the section stays visible.
        List<InfoBlock.RankingInfoMainBlock> infoBlockList = infoBlock.getRankingBlock();
        if (infoBlockList != null && infoBlockList.size() > 0) {
            infoBlockMainXepHang.setVisibility(View.VISIBLE);
            InfoBlock.RankingInfoMainBlock rankingInfoMainBlock1 = null;
            InfoBlock.RankingInfoMainBlock rankingInfoMainBlock2 = null;
            if (infoBlockList.size() == 1) {
                infoBlockMainXepHang1.setVisibility(View.GONE);
                rankingInfoMainBlock1 = infoBlockList.get(0);
                txtUnit2.setTextSize(14);
                txtInfoBlockMainRank2.setTextSize(23);
            } else if (infoBlockList.size() == 2) {
                infoBlockMainXepHang1.setVisibility(View.VISIBLE);
                rankingInfoMainBlock1 = infoBlockList.get(1);
                rankingInfoMainBlock2 = infoBlockList.get(0);
                txtUnit2.setTextSize(13);
                txtUnit1.setTextSize(13);
                txtInfoBlockMainRank2.setTextSize(19);
                txtInfoBlockMainRank1.setTextSize(19);
            }

            if (rankingInfoMainBlock1 != null) {
                if (!com.quaravio.utils.StringUtils.isEmpty(rankingInfoMainBlock1.getUnit())) {
                    txtUnit2.setVisibility(View.VISIBLE);
                    txtUnit2.setText(rankingInfoMainBlock1.getUnit());
                } else {
                    txtUnit2.setVisibility(View.GONE);
                }
                if (!com.quaravio.utils.StringUtils.isEmpty(rankingInfoMainBlock1.getLevel())) {
                    txtLevel2.setVisibility(View.VISIBLE);
                    txtLevel2.setText(rankingInfoMainBlock1.getLevel());
                } else {
                    txtLevel2.setVisibility(View.GONE);
                }
                txtInfoBlockMainRank2.setText(rankingInfoMainBlock1.getCurrentRank());
                // Yesterday's rank is appended to the yesterday_ranking string.
                txtYesterdayRank2.setText(getString(R.string.yesterday_ranking) + rankingInfoMainBlock1.getLastRank());
                int deltaRank;
                // A null delta (trim throws) or non-numeric text is logged and counted as 0.
                // Example: " -2 " gives -2 and the red down triangle, "3" the green up triangle, 0
                // the keep icon; the other slot uses different drawables for the same three cases.
                try {
                    deltaRank = Integer.parseInt(rankingInfoMainBlock1.getDeltaRank().trim());
                } catch (Exception e) {
                    Logger.e(e);
                    deltaRank = 0;
                }
                if (deltaRank < 0) {
                    imgDelta2.setImageResource(R.drawable.ic_triangle_down_red);
                } else if (deltaRank > 0) {
                    imgDelta2.setImageResource(R.drawable.ic_triangle_up_green);
                } else {
                    imgDelta2.setImageResource(R.drawable.ic_keep_delta);
                }
            }
            if (rankingInfoMainBlock2 != null) {
                if (!com.quaravio.utils.StringUtils.isEmpty(rankingInfoMainBlock2.getUnit())) {
                    txtUnit1.setVisibility(View.VISIBLE);
                    txtUnit1.setText(rankingInfoMainBlock2.getUnit());
                } else {

                    txtUnit1.setVisibility(View.GONE);
                }
                if (!com.quaravio.utils.StringUtils.isEmpty(rankingInfoMainBlock2.getLevel())) {
                    txtLevel1.setVisibility(View.VISIBLE);
                    txtLevel1.setText(rankingInfoMainBlock2.getLevel());
                } else {
                    txtLevel1.setVisibility(View.GONE);
                }
                txtInfoBlockMainRank1.setText(rankingInfoMainBlock2.getCurrentRank());
                txtYesterdayRank1.setText(getString(R.string.yesterday_ranking) + rankingInfoMainBlock2.getLastRank());
                int deltaRank;
                try {
                    deltaRank = Integer.parseInt(rankingInfoMainBlock2.getDeltaRank().trim());
                } catch (Exception e) {
                    Logger.e(e);
                    deltaRank = 0;
                }
                if (deltaRank < 0) {
                    imgDelta1.setImageResource(R.drawable.ic_increase_down);
                } else if (deltaRank > 0) {
                    imgDelta1.setImageResource(R.drawable.ic_increase_up);
                } else {
                    imgDelta1.setImageResource(R.drawable.ic_keep_delta);
                }

            }

        } else {
            infoBlockMainXepHang.setVisibility(View.GONE);
        }
        // Sub-blocks are forced to non-pretty mode and take the block's unit before a new adapter
        // is built; a null sub-block list hides the grid.
        RecyclerUtils.setupGridRecyclerView(getViewContext(), subBlockInfoRvRanking, 2);
        if (infoBlock.getOtherInfo() != null) {
            subBlockInfoRvRanking.setVisibility(View.VISIBLE);
            for (SubBlock item : infoBlock.getOtherInfo()) {
                item.setPrettyMode(false);
                item.setUnit(infoBlock.getUnit());
            }
            subBlockInfoRvRanking.setAdapter(new AreaDetailsAdapter(infoBlock.getOtherInfo()));
        } else {
            subBlockInfoRvRanking.setVisibility(View.GONE);
        }
        // The subtitle is shown only when it is non-empty.
        if (infoBlock.getSubTitle() != null && !infoBlock.getSubTitle().isEmpty()) {
            txtSubtitle.setVisibility(View.VISIBLE);
            txtSubtitle.setText(infoBlock.getSubTitle());
        } else {
            txtSubtitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindReportView(final InfoBlock data) {
        // A null report hides the whole report section.
        if (data == null) {
            blockReportView.setVisibility(View.GONE);
            return;
        }
        blockReportView.setVisibility(View.VISIBLE);
        // Pretty-mode state lives in a map local to this call, keyed 0 and starting from the
        // stored view unit type. The switch's click flips the entry in this map and calls
        // bindReportView with the same data.
        final HashMap<Integer, Boolean> mapStatePrettyOfServiceReports = new HashMap<>();
        if (mapStatePrettyOfServiceReports.get(0) == null) {
            mapStatePrettyOfServiceReports.put(0, PrefWrapper.getCurrentViewUnitType(getContext()));
        }
        mSwitchUnitType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapStatePrettyOfServiceReports.get(0) == null || !(mapStatePrettyOfServiceReports.get(0))) {
                    mapStatePrettyOfServiceReports.put(0, true);
                } else {
                    mapStatePrettyOfServiceReports.put(0, false);
                }
                bindReportView(data);
            }
        });
        if (data.getReportName() != null && !data.getReportName().isEmpty()) {
            targetNameTv.setVisibility(View.VISIBLE);
            targetNameTv.setText(data.getReportName());
        } else {
            targetNameTv.setVisibility(View.GONE);
        }
        labelInfoTv.setVisibility(View.GONE);
        // The chosen mode is applied to the main block and to the switch icon, which is yellow in
        // pretty mode.
        boolean isPrettyMode = mapStatePrettyOfServiceReports.get(0);
        MainBlock mainBlock = data.getMainBlock();
        if (mainBlock != null) {
            mainBlock.setPrettyMode(isPrettyMode);
            if (isPrettyMode) {
                mSwitchUnitType.setImageResource(R.drawable.ic_switch_unit_type_yellow);
            } else {

                mSwitchUnitType.setImageResource(R.drawable.ic_switch_unit_type);
            }
            proportionView.setVisibility(View.VISIBLE);
            // The pretty unit is used only when pretty mode is on and that unit is non-empty;
            // otherwise the report's own unit.
            if (isPrettyMode && !com.quaravio.utils.StringUtils.isEmpty(mainBlock.getPrettyUnit())) {
                unitTv.setText(com.quaravio.utils.StringUtils.checkNullString(mainBlock.getPrettyUnit()));
            } else {
                unitTv.setText(com.quaravio.utils.StringUtils.checkNullString(data.getUnit()));
            }
            valueTv.setText(com.quaravio.utils.StringUtils.checkNullString(mainBlock.getPerformValue()));
            // With neither plan nor percent the bar is hidden. With a plan value the text is the
            // plan plus the formatted percent in parentheses when there is one, e.g. plan "120"
            // gives "120 (formatted percent)"; without a plan value it is the formatted percent
            // alone. If isEmptyNA judges that text empty the bar is hidden, otherwise text,
            // completion and color come from the block.
            if (mainBlock.getPlanValue() == null && mainBlock.getPerformPercent() == null) {
                proportionView.setVisibility(View.GONE);
            } else {
                String textValue = "";
                if (mainBlock.getPlanValue() != null && !"".equals(mainBlock.getPlanValue())) {
                    textValue += mainBlock.getPlanValue();
                    if (mainBlock.getPerformPercent() != null) {
                        textValue += " (" + NumberUtils.formatPercentWithCheckEmpty(getContext(), mainBlock.getPerformPercent()) + ")";
                    }
                } else {
                    textValue += com.quaravio.utils.StringUtils.checkNullString(NumberUtils.formatPercentWithCheckEmpty(getContext(), mainBlock.getPerformPercent()));
                }
                if (com.quaravio.utils.StringUtils.isEmptyNA(textValue)) {
                    proportionView.setVisibility(View.GONE);
                } else {
                    proportionView.setText(textValue);
                    proportionView.setPercentComplete(mainBlock.getPerformPercent());
                    proportionView.setColor(ViewUtils.parseColor(mainBlock.getPerformColor()));
                }
            }
        } else {
            // Without a main block the unit and value are cleared and the bar hidden.
            unitTv.setText("");
            valueTv.setText("");
            proportionView.setVisibility(View.GONE);
        }
        // Sub-blocks follow the current pretty mode and take the report's unit.
        RecyclerUtils.setupGridRecyclerView(getContext(), subBlockInfoRv, 2);
        if (data.getOtherInfo() != null) {
            subBlockInfoRv.setVisibility(View.VISIBLE);
            for (SubBlock item : data.getOtherInfo()) {
                item.setPrettyMode(isPrettyMode);
                item.setUnit(data.getUnit());
            }
            subBlockInfoRv.setAdapter(new AreaDetailsAdapter(data.getOtherInfo()));
        } else {
            subBlockInfoRv.setVisibility(View.GONE);
        }


        // The label text comes from the filter metadata's getContentSearch, or is empty;
        // labelInfoTv was hidden above, so the text is set while it stays hidden.
        if (data.getFilterMetadata() != null) {
            String nameFilter = data.getFilterMetadata().getContentSearch(getContext());
            labelInfoTv.setText(com.quaravio.utils.StringUtils.checkNullString(nameFilter));
        } else {
            labelInfoTv.setText("");
        }
        // The switch and more-menu images end hidden whatever the branches above did.
        mSwitchUnitType.setVisibility(View.GONE);
        mMoreMenuTv.setVisibility(View.GONE);

    }

    @OnClick(2131296445)
    public void showListTarget(View view) {
        // Passes the tapped view to the presenter, which opens the target list dialog for it.
        mPresenter.showDialogListTarget(view);
    }

}
