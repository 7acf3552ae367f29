/*
 * Shows one service's vertical stacked column chart in detail, with a summary panel for the picked
 * column, switching between value and percent views, and a comment mode. initLayout asks the
 * presenter to load data, and the callbacks onGetDataSuccess and onChangeViewSuccess rebuild the
 * chart and install fresh gesture and draw listeners. A tap or long press resolves a BarEntry:
 * drawHighlight moves the cover overlay onto that bar, and updateTopInfo fills the group legend
 * from the presenter's full ranking data. currentEntry, indexItem and isEnableCommentState are
 * shared by these handlers. The comment screen is opened for a result, and its reply goes back to
 * the presenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.verticalstackcolumnchartdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.BarChartUtils;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.chart.GemBarChart;
import com.quaravio.canhbaochitieu.chart.LineChartUtils;
import com.quaravio.canhbaochitieu.chart.ViewType;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.DialogCommentChartActivity;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumn;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.BasicOnChartGestureListener;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ViewTypeAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * Main View Fragment (MVP context), which is responsible to display vertical stack column chart
 */
public class VerticalStackColumnChartDetailFragment extends ViewFragment<VerticalStackColumnChartDetailContract.Presenter>
        implements VerticalStackColumnChartDetailContract.View, LegendsAdapter.OnItemLegendClickListener {

    @Bind(R.id.group_bar_detail_name_chart_tv)
    TextView tvName;
    @Bind(R.id.item_services_chart_filter_tv)
    public TextView tvFilter;
    @Bind(R.id.group_bar_chart_detail_group_name_tv)
    TextView tvGroupName;

    /**
     * Pixel height given to the cover overlay in drawHighlight; it is measured 400 ms after each
     * chart rebuild, so a highlight drawn before then uses the earlier value, or zero on first
     * use.
     */
    int coverHeight;
    @Bind(R.id.group_bar_chart_detail_chart)
    GemBarChart verticalChart;

    @Bind(R.id.group_bar_chart_detail_group_legends_rv)
    RecyclerView rcvGroupLegend;

    @Bind(R.id.group_bar_chart_detail_legends_rv)
    RecyclerView mChartLegendsRv;

    @Bind(R.id.group_bar_detail_cover_ll)
    LinearLayout groupChartCoverll;
    @Bind(R.id.txt_toolbar_title)
    TextView titleVertical;
    @Bind(R.id.group_bar_detail_chart_unit_tv)
    TextView mChartUnitTv;
    @Bind(R.id.item_services_chart_view_type_recycler_view)
    RecyclerView mViewTypeRv;
    @Bind(R.id.item_info_service_definition)
    ImageView imgServiceDefine;
    @Bind(R.id.layout_watermark)
    RelativeLayout layoutWatermark;
    @Bind(R.id.item_comment)
    ImageView imvComment;
    @Bind(R.id.view_to_anotate)
    RelativeLayout mViewToAnotate;
    @Bind(R.id.name_anotate_title)
    TextView mAnotateTv;
    @Bind(R.id.toolbar)
    RelativeLayout toolbarStack;
    /**
     * Changed only by turnOnCommentState and turnOffCommentState; the chart gesture handlers read
     * it to decide whether a tap or long press also opens comments.
     */
    private boolean isEnableCommentState;
    /**
     * Drives OfflineManager's toolbar colour change; initLayout cancels any previous timer before
     * creating a new one, and onDestroy cancels and purges it.
     */
    private Timer timerStack;

    /**
     * Entry the user last picked; a touch that hits no bar sets it back to null, and while it is
     * non-null the draw listener redraws its highlight after every chart draw.
     */
    BarEntry currentEntry = null;
    int currentSelected = -1;

    /**
     * Optional receiver of comment-mode changes; pushCommentChart skips it while it is null.
     */
    private VerticalStackColumnChartDetailListener listener;
    @Bind(R.id.ic_home)
    ImageView mHomeImg;

    /**
     * Shows the title label inside the annotate area, then waits 100 ms so the now visible label
     * is part of the layout before mViewToAnotate is captured to a bitmap; the label is hidden
     * again and annotation opens with that bitmap.
     */
    @OnClick(R.id.ic_anotate)
    void gotoViewAnotate() {
        mAnotateTv.setVisibility(View.VISIBLE);
        mAnotateTv.setText(titleVertical.getText().toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = WaterMarkUtils.loadBitmapFromView(mViewToAnotate,titleVertical.getText().toString());
                mAnotateTv.setVisibility(View.GONE);
                WaterMarkUtils.goToAnotate(getViewContext(), bitmap);
            }
        }, 100);
    }

    @OnClick(R.id.ic_home)
    void goHome() {
        mPresenter.goHome();
    }

    /**
     * Data loading is requested from the presenter first, then the view-type list is set up as a
     * horizontal strip whose own bounds do not change when its items change.
     */
    @Override
    public void initLayout() {
        super.initLayout();
        mPresenter.initData();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mViewTypeRv.setLayoutManager(manager);
        mViewTypeRv.setItemAnimator(new DefaultItemAnimator());
        mViewTypeRv.setHasFixedSize(true);
        if (TargetDetailPresenter.getCountScreen() < 1) {
            mHomeImg.setVisibility(View.GONE);
        } else {
            mHomeImg.setVisibility(View.GONE);
        }
        imgServiceDefine.setVisibility(View.GONE);
        WaterMarkUtils.setWaterMark(getViewContext(), layoutWatermark);
        // Cancelling the old timer before replacing it keeps a repeated initLayout from leaving an
        // earlier timer running alongside the new one.
        if (timerStack != null) {
            timerStack.cancel();
        }
        timerStack = new Timer();
        OfflineManager.timerToChangeColor(timerStack, toolbarStack, getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerStack != null) {
            timerStack.cancel();
            timerStack.purge();
        }
    }

    /**
     * Entry point for a freshly delivered service. It hides the filter label and shows the filter
     * summary in bold only when filter metadata exists. It installs a view-type adapter whose
     * selection goes to the presenter's changeViewType, then draws the chart in VALUE mode.
     */
    private void initChartData(final ItemVerticalStackColumnChartService stackColumnChartService) {
        tvFilter.setVisibility(View.GONE);
        tvName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        if (stackColumnChartService.getFilterMetadata() != null) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(stackColumnChartService.getFilterMetadata().getContentSearch(getViewContext()));
        } else {
            tvName.setVisibility(View.GONE);
        }

        ViewTypeAdapter viewTypeAdapter = new ViewTypeAdapter(stackColumnChartService, new ViewTypeAdapter.ViewTypeListener() {
            @Override
            public void onViewTypeSelected(final String viewType) {
                mPresenter.changeViewType(viewType);
            }
        });
        mViewTypeRv.setAdapter(viewTypeAdapter);
        initChartData(stackColumnChartService, ViewType.VALUE);
    }


    /**
     * Rebuilds the chart for the given view type: title, unit label (the service unit for VALUE,
     * the percent string for anything else), data binding through BarChartUtils, a reset summary
     * panel, and new gesture and draw listeners.
     */
    private void initChartData(final ItemVerticalStackColumnChartService stackColumnChartService, ViewType viewType) {
        setTitle(stackColumnChartService.getChartData().getChartName());
        if (viewType == ViewType.VALUE) {
            mChartUnitTv.setText(stackColumnChartService.getChartData().getUnit());
        } else {
            mChartUnitTv.setText(getContext().getString(R.string.percent));
        }


        // Clearing first removes the previous view type's data before BarChartUtils binds the new
        // entries.
        verticalChart.clear();
        BarChartUtils.bindServiceDataVerticalStackColumnChart(viewType, verticalChart, stackColumnChartService.getChartData(), mChartLegendsRv, this);
        verticalChart.setScaleEnabled(true);

        // Before anything is picked, the summary panel shows the column at the presenter's
        // getMaxNumLegendElement().x with its values hidden, and the cover is hidden.
        dissmissHighlight(stackColumnChartService.getChartData());
        // Bar height depends on the chart's laid-out size, so it is read 400 ms later instead of
        // right after binding.
        verticalChart.postDelayed(new Runnable() {
            @Override
            public void run() {
                coverHeight = BarChartUtils.getBarHeightInPixel(verticalChart);
            }
        }, 400);

        final BasicOnChartGestureListener listener = new BasicOnChartGestureListener();
        listener.setKeepPreviousValue(true);
        listener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Only the end of a long press or a drag closes the popover; single taps and other
                // gestures leave an open popover in place.
                if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
                    if (lastPerformedGesture == ChartTouchListener.ChartGesture.LONG_PRESS
                            || lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) {
                        // HIDE everything
                        ChartPopOver.dissmiss();
                    }
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                // A touch that misses every bar leaves currentEntry null, which also stops the
                // draw listener from redrawing an old highlight.
                currentEntry = (BarEntry) verticalChart.getEntryByTouchPoint(me.getX(), me.getY());
                if (currentEntry == null) {
                    return;
                }
                drawHighlight(currentEntry);
                updateTopInfo(currentEntry);

                if (isEnableCommentState) {
                    // Comments are looked up by the entry's x cast to int, the same column index
                    // used below for currentColumn; an x of 3.0 selects column 3.
                    final ArrayList commentForChars = stackColumnChartService.getListComment((int) currentEntry.getX());
                    // The posted task reads currentEntry when it runs, so if a newer entry has
                    // been picked by then, that entry decides the column title, while the comment
                    // list stays the one fetched above.
                    groupChartCoverll.post(new Runnable() {
                        @Override
                        public void run() {
                            GroupColumn currentColumn = stackColumnChartService.getChartData().getColumns().get((int) currentEntry.getX());
                            ChartPopOver.getDialogChartCommentInfor(verticalChart.getContext(), currentColumn.getTitleComment(), groupChartCoverll, commentForChars, stackColumnChartService.keyBigest(), stackColumnChartService.getTarget());
                        }
                    });
                }
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                // A single tap highlights the hit bar and, in comment mode, sends the presenter
                // indexItem, which drawHighlight has just set from this entry.
                currentEntry = (BarEntry) verticalChart.getEntryByTouchPoint(me.getX(), me.getY());
                if (currentEntry == null) {
                    return;
                }
                drawHighlight(currentEntry);
                updateTopInfo(currentEntry);

                if (isEnableCommentState) {
                    mPresenter.pushCommentChart(getContext(), indexItem, currentEntry);
                }
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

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

            // The chart's own selection callback repeats the tap handling for single taps. For
            // long presses it only acts while the cover is already visible, so it follows the
            // finger across bars and refreshes the comment popover in comment mode.
            @Override
            public void onValueSelected(Entry e, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {

                if (lastPerformedGesture == ChartTouchListener.ChartGesture.SINGLE_TAP) {
                    currentEntry = (BarEntry) e;
                    drawHighlight(currentEntry);
                    updateTopInfo(currentEntry);
                    if (isEnableCommentState) {
                        mPresenter.pushCommentChart(getContext(), indexItem, currentEntry);
                        Log.d("VSCChartDetailFragment", "comment mode - onChartSingleTapped");
                    }
                } else if (lastPerformedGesture == ChartTouchListener.ChartGesture.LONG_PRESS) {
                    if (groupChartCoverll.getVisibility() == View.VISIBLE) {
                        currentEntry = (BarEntry) e;
                        drawHighlight(currentEntry);
                        updateTopInfo(currentEntry);
                        if (isEnableCommentState) {
                            Log.d("VSCChartDetailFragment", "comment mode - onLongPressMove");
                            // Both the cover and its parent are asked not to intercept touches, so
                            // an enclosing scrolling container cannot take over the long-press
                            // drag.
                            groupChartCoverll.requestDisallowInterceptTouchEvent(true);
                            groupChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
                            LineChartUtils.updatePopOverComment(verticalChart.getContext(), stackColumnChartService, groupChartCoverll, currentEntry);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected() {
            }


            @Override
            public void onNothingSelectedWithPreviousData(Entry lastSelectedEntry, Highlight lastSelectedHighlight, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }
        });

        // After every chart draw the highlight is recomputed from currentEntry, so the cover stays
        // over its bar after a zoom or scroll.
        verticalChart.setOnDrawListener(new GemBarChart.OnDrawListener() {
            @Override
            public void onDraw(Canvas canvas) {
                if (currentEntry == null) {
                    return;
                }

                drawHighlight(currentEntry);
            }
        });

        verticalChart.setOnChartGestureListener(listener);
        verticalChart.setOnChartValueSelectedListener(listener);
        verticalChart.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the summary panel to the presenter's default column with value and percent hidden,
     * clears the group name and hides the cover. It returns early when there are no columns or no
     * detail model for that column. The legend click listener is set after binding so that legend
     * taps reach onItemLegendClicked.
     */
    private void dissmissHighlight(ItemVerticalStackColumnChartData chartData) {
        if (chartData.getColumns().size() == 0) {
            return;
        }

        int position = mPresenter.getMaxNumLegendElement().x;

        PopOverChartModel popOverChartModel = chartData.getGroupDetail(position, false);
        if (popOverChartModel == null) {
            return;
        }
        popOverChartModel.setHidePercent(true);
        popOverChartModel.setHideValue(true);
        // Passing null as the first view leaves tvName as initChartData set it.
        ChartPopOver.bindDataInfo(null, tvGroupName, rcvGroupLegend, popOverChartModel, 0, 6);
        ((LegendsAdapter) rcvGroupLegend.getAdapter()).setOnItemLegendClickListener(this);
        tvGroupName.setText("");
        groupChartCoverll.setVisibility(View.GONE);
    }

    /**
     * Like dissmissHighlight, but the value and percent stay visible and the group name text is
     * left as bindDataInfo sets it.
     */
    private void dissmissHighlightNotRemoveTitle(ItemVerticalStackColumnChartData chartData) {
        if (chartData.getColumns().size() == 0) {
            return;
        }
        int position = mPresenter.getMaxNumLegendElement().x;
        PopOverChartModel popOverChartModel = chartData.getGroupDetail(position, false);
        if (popOverChartModel == null) {
            return;
        }
        ChartPopOver.bindDataInfo(null, tvGroupName, rcvGroupLegend, popOverChartModel, 0, 6);
        ((LegendsAdapter) rcvGroupLegend.getAdapter()).setOnItemLegendClickListener(this);
        groupChartCoverll.setVisibility(View.GONE);
    }

    /**
     * Refreshes the summary, including tvName, from the default column, and leaves the cover's
     * visibility unchanged.
     */
    private void notDissmissHighlightNotRemoveTitle(ItemVerticalStackColumnChartData chartData) {
        if (chartData.getColumns().size() == 0) {
            return;
        }
        // update info in top
        int position = mPresenter.getMaxNumLegendElement().x;
        PopOverChartModel popOverChartModel = chartData.getGroupDetail(position, false);
        if (popOverChartModel == null) {
            return;
        }
        ChartPopOver.bindDataInfo(tvName, tvGroupName, rcvGroupLegend, popOverChartModel, 0, 6);
        ((LegendsAdapter) rcvGroupLegend.getAdapter()).setOnItemLegendClickListener(this);
    }

    public static VerticalStackColumnChartDetailFragment getInstance() {
        return new VerticalStackColumnChartDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_bar_chart_detail;
    }

    @OnClick(R.id.group_bar_chart_detail_back_img)
    void back() {
        mPresenter.back();
    }

    /**
     * A null title keeps whatever text the toolbar already shows.
     */
    @Override
    public void setTitle(String title) {
        if (title != null) {
            titleVertical.setText(title);
        }
    }

    @Override
    public void invalidateChart() {
        verticalChart.invalidate();
    }

    @Override
    public GemBarChart getGemBarChart() {
        return verticalChart;
    }

    /**
     * Tints the comment icon active, sets the flag, and calls the presenter's setDataFormCallAPI
     * before reporting comment mode, whereas turning it off only retints the icon and reports the
     * flag.
     */
    @Override
    public void turnOnCommentState() {
        int colorActive = getViewContext().getResources().getColor(R.color.color_comment);
        imvComment.setColorFilter(colorActive, PorterDuff.Mode.SRC_ATOP);
        isEnableCommentState = true;

        mPresenter.setDataFormCallAPI();
        mPresenter.setIsCommentMode(isEnableCommentState);
    }

    @Override
    public void turnOffCommentState() {
        int colorInactive = getViewContext().getResources().getColor(R.color.gray_dark_transparent);
        imvComment.setColorFilter(colorInactive, PorterDuff.Mode.SRC_ATOP);
        isEnableCommentState = false;

        mPresenter.setIsCommentMode(isEnableCommentState);
    }

    @Override
    public void setGoneImgComment() {
        imvComment.setVisibility(View.GONE);
    }

    /**
     * Rounded x of the last highlighted entry, -1 until something is highlighted; it is sent along
     * with comment requests.
     */
    private int indexItem = -1;

    /**
     * In offline mode only an alert appears and the comment state is unchanged. Otherwise the mode
     * toggles, labels are recoloured, and the listener, if set, receives the new flag with the
     * presenter's section and base item positions.
     */
    @OnClick(R.id.rl_comment)
    public void pushCommentChart() {
        if (Constants.staticObject.ismOfflineMode()) {
            DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
        } else {
            if (isEnableCommentState) {
                turnOffCommentState();
            } else {
                turnOnCommentState();
            }

            mPresenter.changeLabelColor();
            if (listener != null) {
                listener.onChangeCommentModeVerticalStackColumn(isEnableCommentState, mPresenter.getSectionPosition(), mPresenter.getBaseItemServicePosition());
            }
        }
    }

    @Override
    public void setListener(VerticalStackColumnChartDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Records the column index by rounding x (2.6 gives 3), lets Charts place the cover over that
     * bar, then sets the cover's height to coverHeight and shows it.
     */
    private void drawHighlight(BarEntry currentEntry) {
        indexItem = Math.round(currentEntry.getX());
        Charts.caculateCoverVerticalBarChart(verticalChart, currentEntry, groupChartCoverll);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) groupChartCoverll.getLayoutParams();

        params.height = coverHeight;
        groupChartCoverll.invalidate();
        groupChartCoverll.setVisibility(View.VISIBLE);
    }

    /**
     * Looks the entry up in the presenter's full ranking data. When no detail exists, it falls
     * back to the default summary, which also hides the cover. Otherwise it fills the group panel
     * and shows the cover.
     */
    private void updateTopInfo(BarEntry e) {
        // Update top info

        PopOverChartModel popOverChartModel = mPresenter.getFullRankingData().getGroupDetail(e);
        if (popOverChartModel == null) {
            dissmissHighlight(mPresenter.getFullRankingData());
            return;
        }
        ChartPopOver.bindDataInfo(null, tvGroupName, rcvGroupLegend, popOverChartModel, 0, 6);
        groupChartCoverll.setVisibility(View.VISIBLE);
    }

    /**
     * A view-type change goes through the one-argument initChartData, which rebuilds the adapter
     * and draws in VALUE mode.
     */
    @Override
    public void onChangeViewSuccess(ItemVerticalStackColumnChartService stackColumnChartService) {
        initChartData(stackColumnChartService);
    }

    @Override
    public void zoomTop5() {
        mViewTypeRv.setVisibility(View.GONE);
    }

    /**
     * This path draws in PERCENT mode directly and does not create a new view-type adapter.
     */
    @Override
    public void onGetDataSuccess(ItemVerticalStackColumnChartService itemVerticalStackColumnChartService) {
        initChartData(itemVerticalStackColumnChartService, ViewType.PERCENT);
    }

    @Override
    public void onItemLegendClicked(ItemLegend itemLegend) {
        mPresenter.onItemLegendClicked(itemLegend);
    }

    @OnClick(R.id.item_info_service_definition)
    public void pushServiceDefine() {
        mPresenter.pushServiceDefine();
    }

    /**
     * Charts.onResumeChart is called only once the fragment's root view exists.
     */
    @Override
    public void onResume() {
        super.onResume();

        View view = getView();
        if (view != null) {
            Charts.onResumeChart(view);
        }
    }

    /**
     * Extra keys and request code 7777 must match what DialogCommentChartActivity reads and what
     * onActivityResult checks.
     */
    @Override
    public void fromZoomGotoCommentScreen(ArrayList<CommentDTO> charDetailCommentDTOS, SingleModelComment chartEntry, String cycleTime, HashMap<String, ArrayList<TargetCommentDTO>> targetList) {
        Intent intent = new Intent(getViewContext(), DialogCommentChartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("comments", charDetailCommentDTOS);
        bundle.putSerializable("chartEntry", chartEntry);
        bundle.putSerializable("targetList", targetList);
        bundle.putString("cycleTime", cycleTime);
        intent.putExtra("commentInput", bundle);
        startActivityForResult(intent, 7777);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 7777 is read; the new comment comes from the
        // "commentForChart" extra and is handed to the presenter.
        if (requestCode == 7777 && resultCode == Activity.RESULT_OK) {
            CommentForChart newComment = (CommentForChart) data.getSerializableExtra("commentForChart");
            mPresenter.addCommentFromDetailLineFragment(newComment);
            Log.d("@@@@@@", "123");
        }
    }

    /**
     * Sizes the group legend list to show at most six rows, each estimated as two small paddings
     * plus a default button's text size. With 8 px padding and 42 px text, a row is 58 px: 10
     * legend items give 6 rows (348 px), 3 items give 174 px, and 0 items give a zero height.
     */
    @Override
    public void initLegendHeight(Point maxNumLegend) {
        int iSize = maxNumLegend.y;
        Button button = new Button(rcvGroupLegend.getContext());
        int legendHeight = (int) (rcvGroupLegend.getContext().getResources().getDimensionPixelSize(R.dimen.padding_small) * 2 + button.getTextSize());
        int height;
        if (6 <= iSize) {
            height = 6;
        } else {
            height = iSize;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, legendHeight * height);
        rcvGroupLegend.setLayoutParams(layoutParams);
    }

    /**
     * Implemented by a host that wants to hear about comment-mode toggles, together with the
     * section and item positions taken from the presenter.
     */
    public interface VerticalStackColumnChartDetailListener {
        void onChangeCommentModeVerticalStackColumn(boolean isCommentMode, int sectionPos, int basePos);
    }
}
