/*
 * Shows one combined chart in detail, picking the chart renderer from the presenter's service type
 * and wiring it to the bound views, and relays toolbar actions (filter, annotate, comment, home,
 * back) to the presenter. initLayout decides whether the chart is built right away; otherwise
 * setData builds it later from the presenter's current data. Comment mode is a toggle kept in
 * isEnableCommentStateCombine, mirrored into the presenter and reported to an optional listener. A
 * timer started in initLayout recolors the toolbar and is cancelled in onDestroy, and comment
 * entries open a dialog activity whose result returns through onActivityResult under request code
 * 7777.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.chart.GemBarChart;
import com.quaravio.canhbaochitieu.chart.GemCombineChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.DialogCommentChartActivity;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.customchart.column.CustomStackChart;
import com.quaravio.canhbaochitieu.customchart.combine.CombineChartUtils;
import com.quaravio.canhbaochitieu.customchart.combine.CustomCombine30DaysChart;
import com.quaravio.canhbaochitieu.customchart.combine.CustomCombineChart;
import com.quaravio.canhbaochitieu.customchart.combine.CustomVerticalCombineChart;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemChartEntryData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class CombineChartDetailFragment
        extends ViewFragment<CombineChartDetailContract.Presenter>
        implements CombineChartDetailContract.View {

    @Bind(R.id.combine_chart_detail_chart)
    GemCombineChart mCombineChart;

    @Bind(R.id.bar_chart_detail_chart)
    GemBarChart gemBarChart;

    @Bind(R.id.group_bar_detail_cover_ll)
    LinearLayout mCoverll;

    @Bind(R.id.combine_chart_detail_group_legends_rv)
    RecyclerView mGroupLegendsRv;

    @Bind(R.id.combine_chart_detail_group_name_tv)
    TextView mGroupNameTv;

    @Bind(R.id.combine_detail_chart_name_tv)
    TextView mNameTv;

    /**
     * Public, unlike the other bound views, so code outside this package can reach the filter
     * label directly.
     */
    @Bind(R.id.item_services_chart_filter_tv)
    public TextView mFilterTv;

    @Bind(R.id.combine_chart_detail_chart_unit_left_tv)
    TextView mLeftUnitTv;

    @Bind(R.id.combine_chart_detail_chart_unit_right_tv)
    TextView mRightUnitTv;

    @Bind(R.id.layout_watermark)
    RelativeLayout layoutWatermark;

    @Bind(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @Bind(R.id.item_info_service_definition)
    ImageView imgServiceDefine;

    @Bind(R.id.view_to_anotate)
    RelativeLayout mViewToAnotate;

    @Bind(R.id.item_comment)
    ImageView imvCommentCombine;

    @Bind(R.id.name_anotate_title)
    TextView mAnotateTvCombine;

    /**
     * Captures the chart area with the toolbar title as a heading and opens the annotation screen.
     * The title view is shown first and the capture is delayed 100 ms so the view has a chance to
     * lay out and draw the title before loadBitmapFromView reads it, then the title is hidden
     * again so it appears only in the bitmap.
     */
    @OnClick(R.id.ic_anotate)
    void gotoViewAnotate(){
        mAnotateTvCombine.setVisibility(View.VISIBLE);
        mAnotateTvCombine.setText(txtToolbarTitle.getText().toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = WaterMarkUtils.loadBitmapFromView(mViewToAnotate, txtToolbarTitle.getText().toString());
                mAnotateTvCombine.setVisibility(View.GONE);
                WaterMarkUtils.goToAnotate(getViewContext(), bitmap);
            }
        }, 100);
    }

    @Bind(R.id.ic_filter)
    View mIcFilter;

    @Bind(R.id.info_layout)
    View mInfoLayout;

    @Bind(R.id.toolbar)
    RelativeLayout toolbarCombine;

    /**
     * Drives the periodic toolbar recolouring started in initLayout; replaced on each initLayout
     * and cancelled in onDestroy.
     */
    private Timer timerCombine;
    /**
     * True while comment mode is on; pushComment reads it to decide which way to toggle and what
     * to report to listenerCombine.
     */
    private boolean isEnableCommentStateCombine;
    private CombineChartDetailListener listenerCombine;

    @OnClick(R.id.ic_filter)
    public void showViewFilter(View view){
        mPresenter.showFilterDialog(view);
    }

    /**
     * Builds the chart immediately only when the filter metadata has no zoom type and the screen
     * was not opened from the corporate dashboard; in the other cases initCombineChart runs only
     * when setData is called.
     */
    @Override
    public void initLayout() {
        super.initLayout();

        if (mPresenter.getChartData().getFilterMetadata().getZoomType() == null
                && !mPresenter.isOpenFromDashboardCorp())
            this.initCombineChart();

        if (mPresenter.getServiceType() == ServiceType.COMBINE_CHART_LINE100
                || mPresenter.getServiceType() == ServiceType.COMBINE_VERTICAL_STACK_CHART) {
            // INVISIBLE rather than GONE keeps the filter icon's space, so the toolbar layout does
            // not shift for these two chart types that have no filter.
            mIcFilter.setVisibility(View.INVISIBLE);
        }

        imgServiceDefine.setVisibility(View.GONE);
        WaterMarkUtils.setWaterMark(getViewContext(), layoutWatermark);
        // Cancelling any earlier timer before creating a new one keeps repeated initLayout calls
        // from leaving several timers recolouring the same toolbar.
        if (timerCombine != null) {
            timerCombine.cancel();
        }
        timerCombine = new Timer();
        OfflineManager.timerToChangeColor(timerCombine, toolbarCombine, getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // purge after cancel drops any queued tasks from the timer's queue so nothing keeps a
        // reference to the toolbar view.
        if(timerCombine != null){
            timerCombine.cancel();
            timerCombine.purge();
        }
    }

    /**
     * Chooses a renderer by service type: COMBINE_30_DAYS and COMBINE_CHART_LINE100 use
     * CustomCombine30DaysChart, COMBINE_CHART_TRENDS uses CustomCombineChart with comment support
     * and trend axes, COMBINE_VERTICAL_STACK_CHART uses a vertical combine chart or a plain
     * stacked bar chart, and any other type uses a default CustomCombineChart. Each renderer draws
     * into mCombineChart or its parent, so the parent must be a RelativeLayout or the cast throws.
     */
    void initCombineChart() {
        if (mPresenter.getServiceType() == ServiceType.COMBINE_30_DAYS
                || mPresenter.getServiceType() == ServiceType.COMBINE_CHART_LINE100) {
            gemBarChart.setVisibility(View.GONE);
            mCombineChart.setVisibility(View.VISIBLE);
            CustomCombine30DaysChart customCombine30DaysChart = new CustomCombine30DaysChart(mCombineChart);
            customCombine30DaysChart.setInfoView(mInfoLayout).setServiceType(mPresenter.getServiceType())
                    .setParent((RelativeLayout) mCombineChart.getParent(), false)
                    .setCoverView(mCoverll).setSubTitle(mGroupNameTv).setmLeftUnitTv(mLeftUnitTv)
                    .setmRightUnitTv(mRightUnitTv).setmLegendRv(mGroupLegendsRv)
                    .setFilterTv(mNameTv);

            customCombine30DaysChart.setHoldAction(true);

            customCombine30DaysChart.setZoomableChart(true).setmPresenter(mPresenter);
            customCombine30DaysChart.setupChartGestureListener()
                    .setOnValueChartClickListener(new CombineChartUtils.OnValueChartClickListener() {
                        @Override
                        public void onValueChartClick(ItemCombineChartService service, ItemChartEntryData result) {
                            mPresenter.onValueChartClick(result);
                        }
                    })
                    .setData(((ItemCombineChartService) mPresenter.getChartData()), mPresenter.getItemService(), null);
        } else if(mPresenter.getServiceType() == ServiceType.COMBINE_CHART_TRENDS){
            gemBarChart.setVisibility(View.GONE);
            mCombineChart.setVisibility(View.VISIBLE);

            // The only branch that attaches the presenter's comment chart listener, so taps on
            // points can lead into comment handling; setTrendsAxisDependency runs after setData
            // because it works on the data just set.
            CustomCombineChart combineChart = new CustomCombineChart(mCombineChart);
            combineChart.setInfoView(mInfoLayout)
                    .setParent((RelativeLayout) mCombineChart.getParent(), false)
                    .setCoverView(mCoverll).setSubTitle(mGroupNameTv).setmLeftUnitTv(mLeftUnitTv)
                    .setmRightUnitTv(mRightUnitTv).setServiceType(mPresenter.getServiceType()).setmLegendRv(mGroupLegendsRv)
                    .setFilterTv(mNameTv)
                    .setHoldAction(true)
                    .setClickAction(true)
                    .setCommentChartListener(mPresenter.getCommentChartListener())
                    .setmPresenter(mPresenter)
                    .setZoomableChart(true).setupChartGestureListener()
                    .setServiceType(ServiceType.COMBINE_CHART_TRENDS)
                    .setData(((ItemCombineChartService)mPresenter.getChartData()), mPresenter.getItemService(), null)
                    .setTrendsAxisDependency();
        }  else if (mPresenter.getServiceType() == ServiceType.COMBINE_VERTICAL_STACK_CHART) {
            // A stack service with a line series is drawn as a combine chart; without one, the
            // chart falls back to a plain stacked bar chart below.
            if (mPresenter.getStackChartData().getItemLineChart() != null ) {
                // hinh combine
                gemBarChart.setVisibility(View.GONE);
                mCombineChart.setVisibility(View.VISIBLE);
                CustomVerticalCombineChart mCustomCombineChart = new CustomVerticalCombineChart(mCombineChart);
                mCustomCombineChart.setParent((RelativeLayout) mCombineChart.getParent(), false)
                        .setCoverView(mCoverll)
                        .setSubTitle(mGroupNameTv).setmLeftUnitTv(mLeftUnitTv)
                        .setmRightUnitTv(mRightUnitTv)
                        .setmLegendRv(mGroupLegendsRv)
                        .setFilterTv(mNameTv);
                mCustomCombineChart.setHoldAction(true)
                        .setClickAction(true)
                        .setZoomableChart(true).setupChartGestureListener()
                        .setOnItemLegendClickListener(((LegendsAdapter.OnItemLegendClickListener) mPresenter))
                        .setData(mPresenter.getStackChartData(), mPresenter.getItemService(), null);
                // When the column group draws its values, the two y axes are recalculated after
                // setData so both scales fit the drawn data.
                if (mPresenter.getStackChartData().getGroupColumnChart().isDrawUsingDrawValue()) {
                    mCustomCombineChart.calculateTwoAxis();
                }
            } else {
                // The combine chart is hidden and a CustomStackChart is added to the same parent
                // at full width and 300 dp height, converted to pixels for the device density
                // before building the layout params.
                mCombineChart.setVisibility(View.GONE);
                // hinh bar chart thong thuong
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        DeviceUtils.dpToPx(getViewContext(), 300)
                );
                // The group column data is wrapped in a fresh ItemVerticalStackColumnChartService
                // because CustomStackChart.setData takes that DTO type rather than the stack chart
                // data itself.
                ItemVerticalStackColumnChartService serviceDTO = new ItemVerticalStackColumnChartService();
                serviceDTO.setChartData(mPresenter.getStackChartData().getGroupColumnChart());
                CustomStackChart vertical = new CustomStackChart(getViewContext());
                vertical.setmLeftUnitTv(mLeftUnitTv)
                        .setParent((RelativeLayout) mCombineChart.getParent())
                        .setmLegendRv(mGroupLegendsRv)
                        .setmLeftUnitTv(mLeftUnitTv)
                        .setClickAction(false)
                        .setHoldAction(true)
                        .setOnItemLegendClickListener(null)
                        .setHoldAction(true)
                        .setClickAction(true)
                        .setData(serviceDTO, mPresenter.getItemService())
                        .show(layoutParams);
            }
        } else {
            // hinh combine
            CustomCombineChart mCustomCombineChart = new CustomCombineChart(mCombineChart);
            mCustomCombineChart.setInfoView(mInfoLayout)
                    .setParent((RelativeLayout) mCombineChart.getParent(), false)
                    .setCoverView(mCoverll).setSubTitle(mGroupNameTv).setmLeftUnitTv(mLeftUnitTv)
                    .setmRightUnitTv(mRightUnitTv).setServiceType(mPresenter.getServiceType()).setmLegendRv(mGroupLegendsRv)
                    .setFilterTv(mNameTv)
                    .setHoldAction(true)
                    .setClickAction(true)
                    .setmPresenter(mPresenter)
                    .setZoomableChart(true).setupChartGestureListener()
                    .setData(((ItemCombineChartService)mPresenter.getChartData()), mPresenter.getItemService(), null);

        }
    }

    public static CombineChartDetailFragment getInstance() {
        return new CombineChartDetailFragment();
    }

    @Override
    public void setTitle(String title) {
        // A null title leaves the previous toolbar text in place instead of clearing it.
        if (title != null)
            txtToolbarTitle.setText(title);
    }

    @Override
    public GemCombineChart getCombineChart() {
        return mCombineChart;
    }

    /**
     * Tints the comment icon with the active colour, sets the flag, and asks the presenter to run
     * setDataFormCallAPI before switching it into comment mode; turning the mode off skips that
     * call.
     */
    @Override
    public void turnOnCommentState() {
        int colorEnable = getViewContext().getResources().getColor(R.color.color_comment);
        imvCommentCombine.setColorFilter(colorEnable, PorterDuff.Mode.SRC_ATOP);
        isEnableCommentStateCombine = true;
        mPresenter.setDataFormCallAPI();
        mPresenter.setIsCommentMode(isEnableCommentStateCombine);
    }

    @Override
    public void turnOffCommentState() {
        int colorDisable = getViewContext().getResources().getColor(R.color.gray_dark_transparent);
        imvCommentCombine.setColorFilter(colorDisable, PorterDuff.Mode.SRC_ATOP);
        isEnableCommentStateCombine = false;
        mPresenter.setIsCommentMode(isEnableCommentStateCombine);
    }

    @Override
    public void setListener(CombineChartDetailListener listenerCombine) {
        this.listenerCombine = listenerCombine;
    }

    /**
     * Offline, only an alert is shown and the mode does not change. Online, the mode is toggled,
     * label colours refreshed, and the listener told the new state only when the item service's
     * block id is non-empty and equals the presenter's block id; otherwise it is told false.
     * Example: item block id "A" and presenter block id "B" report false even after comment mode
     * was switched on.
     */
    @OnClick(R.id.rl_comment)
    public void pushComment() {
        if (!Constants.staticObject.ismOfflineMode()) {
            if (isEnableCommentStateCombine) {
                turnOffCommentState();
            } else {
                turnOnCommentState();
            }

            // change color
            mPresenter.changeLabelColor();

            if (listenerCombine != null) {
                if (mPresenter.getItemService().getBlockId() != null
                        && !mPresenter.getItemService().getBlockId().isEmpty()
                        && mPresenter.getItemService().getBlockId().equals(mPresenter.getBlockId())) {
                    listenerCombine.onChangeCommentModeCombine(isEnableCommentStateCombine, mPresenter.getSectionPosition(),
                            mPresenter.getBaseItemServicePosition());
                } else {
                    listenerCombine.onChangeCommentModeCombine(false, mPresenter.getSectionPosition(),
                            mPresenter.getBaseItemServicePosition());
                }
            }
        } else {
            DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
        }
    }

    @OnClick(R.id.item_info_service_definition)
    public void pushServiceDefine(){
        mPresenter.pushServiceDefine();
    }


    @OnClick(R.id.ic_home)
    void goHome() {
        mPresenter.goHome();
    }

    @OnClick(R.id.combine_chart_detail_back_img)
    void back() {
        mPresenter.back();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            Charts.onResumeChart(getView());
        }
    }

    /**
     * Only redraws mCombineChart; the stacked bar fallback built in initCombineChart is not
     * covered by this call.
     */
    @Override
    public void invalidateChart() {
        mCombineChart.invalidate();
    }

    /**
     * Hidden data sets are cleared in the presenter before the view is torn down, so a recreated
     * view starts with every series visible.
     */
    @Override
    public void onDestroyView() {
        mPresenter.clearHideDataSet();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_combine_chart_detail;
    }

    @Override
    public RecyclerView getLegendRv() {
        return mGroupLegendsRv;
    }

    /**
     * The argument is not read; the chart is rebuilt entirely from the presenter's current service
     * type and data.
     */
    @Override
    public void setData(BaseItemService itemService) {
        initCombineChart();
    }

    @Override
    public void showChart() {
        mCombineChart.setVisibility(View.VISIBLE);
    }

    /**
     * Packs the comments, the tapped entry, the target map and cycle time into one bundle under
     * the "commentInput" extra and starts the dialog for a result; request code 7777 must match
     * the check in onActivityResult.
     */
    @Override
    public void fromZoomGotoCommentScreen(ArrayList<CommentDTO> commentDTOs,
                                          SingleModelComment chartEntry, String cycleTime, HashMap<String, ArrayList<TargetCommentDTO>> targetList) {
        Intent intent = new Intent(getViewContext(), DialogCommentChartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("comments", commentDTOs);
        bundle.putSerializable("chartEntry", chartEntry);
        bundle.putSerializable("targetList", targetList);
        bundle.putString("cycleTime", cycleTime);
        intent.putExtra("commentInput", bundle);
        startActivityForResult(intent, 7777);
    }

    @Override
    public void setGoneImgComment() {
        imvCommentCombine.setVisibility(View.GONE);
    }

    /**
     * A RESULT_OK reply for request 7777 must carry an intent with a "commentForChart" extra,
     * which is handed to the presenter to add the new comment; other results and request codes are
     * ignored here apart from the superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7777) {
            if (resultCode == getActivity().RESULT_OK) {
                CommentForChart commentForChart = (CommentForChart) data.getSerializableExtra("commentForChart");
                mPresenter.addCommentFromDetailLineFragment(commentForChart);
                Log.d("@@@@@@", "123");
            }
        }
    }

    /**
     * Implemented by the host to learn when comment mode changes, with the section and item
     * positions taken from the presenter identifying which chart changed.
     */
    public interface CombineChartDetailListener {
        void onChangeCommentModeCombine(boolean isEnable, int sectionPosition, int itemPosition);
    }

}
