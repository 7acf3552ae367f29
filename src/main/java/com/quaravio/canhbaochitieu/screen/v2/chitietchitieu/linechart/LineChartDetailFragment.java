/*
 * Shows the detail screen for one line chart: the chart, a legend list, date and unit labels, and
 * a cover view that highlights the selected point. User actions are forwarded to the presenter
 * (mPresenter). The presenter pushes data in through loadChart, showLegends, showDate and the
 * comment-state methods. loadChart installs a gesture listener whose selection callbacks store
 * mCurrentEntry, report the point's index to the presenter and redraw the cover; the chart's draw
 * listener then repositions the cover from mCurrentEntry on every draw. isEnableCommentState
 * switches taps between plain highlighting and comment actions, and results from the comment
 * screen come back through onActivityResult.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.linechart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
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
import com.quaravio.canhbaochitieu.chart.GemLineChart;
import com.quaravio.canhbaochitieu.chart.LineChartUtils;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.DialogCommentChartActivity;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLinePoint;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.BasicOnChartGestureListener;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.renderer.CustomXAxisRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Also serves as the legend click listener, passed as this to bindServiceDataAreaChart in
 * loadChart; its onItemLegendClicked handler does nothing.
 */
public class LineChartDetailFragment extends ViewFragment<LineChartDetailContract.Presenter>
        implements LineChartDetailContract.View, LegendsAdapter.OnItemLegendClickListener {

    private String TAG = "LineChartDetailFragment";

    /**
     * Holds the x index of the last selected entry, set in showLegendForEntry; it stays -1 until a
     * point is selected.
     */
    private int indexItem = -1;
    @Bind(R.id.line_chart)
    GemLineChart mLineChart;
    @Bind(R.id.legend_rv)
    RecyclerView mLegendRv;
    @Bind(R.id.line_detail_name_chart_tv)
    TextView mTitleTv;
    @Bind(R.id.item_services_chart_filter_tv)
    public TextView mFilterTv;
    @Bind(R.id.line_detail_date_tv)
    TextView mDateTv;
    @Bind(R.id.line_detail_unit_legend_tv)
    TextView mUnitLegendTv;
    @Bind(R.id.line_detail_legend_layout)
    View mDetailLegendLayout;
    @Bind(R.id.line_chart_detail_unit_tv)
    TextView mUnitTv;
    @Bind(R.id.line_chart_detail_cover_ll)
    LinearLayout mChartCoverll;
    @Bind(R.id.ic_home)
    ImageView mHomeImg;
    @Bind(R.id.layout_watermark)
    RelativeLayout layoutWaterMark;
    @Bind(R.id.title_chart)
    TextView txtTitleChart;
    @Bind(R.id.item_info_service_definition)
    ImageView imgServiceDefine;
    @Bind(R.id.view_to_anotate)
    RelativeLayout mViewToAnotate;
    @Bind(R.id.name_anotate_title)
    TextView mAnotateTv;
    @Bind(R.id.ic_filter)
    ImageView mFilterIv;
    @Bind(R.id.item_comment)
    ImageView imvCommentLine;
    @Bind(R.id.containerChart)
    RelativeLayout mContainer;
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;

    /**
     * Receives the new comment mode and the presenter's positions each time pushCommentChart
     * toggles comment mode; it stays null until setListener is called.
     */
    private LineChartDetailListener listener;

    /**
     * Height given to the highlight cover in showHighlight. It is set only by
     * initCoverLayerHeight, so it is 0 until the delayed call in loadChart has run.
     */
    private int coverHeight;
    private Timer timer;
    private boolean isEnableCommentState;
    private String valueUnit;
    /**
     * Entry whose cover is drawn; null means no highlight. It is written by the selection
     * callbacks and read by the chart's draw listener.
     */
    private Entry mCurrentEntry;

    @OnClick(R.id.ic_anotate)
    void gotoViewAnotate() {
        // Puts the chart title on the label inside mViewToAnotate. The 100 ms delay lets the
        // now-visible label be drawn before loadBitmapFromView captures the view; the label is
        // then hidden again and the bitmap is handed to the annotation screen.
        mAnotateTv.setVisibility(View.VISIBLE);
        mAnotateTv.setText(txtTitleChart.getText().toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bmpChart = WaterMarkUtils.loadBitmapFromView(mViewToAnotate, txtTitleChart.getText().toString());
                mAnotateTv.setVisibility(View.GONE);
                WaterMarkUtils.goToAnotate(getViewContext(), bmpChart);
            }
        }, 100);
    }

    @OnClick(R.id.ic_home)
    void goHome() {
        mPresenter.goHome();
    }

    @OnClick(R.id.ic_filter)
    public void showViewFilter(View view) {

        mPresenter.showFilterDialog(view);
    }

    public static LineChartDetailFragment getInstance() {
        return new LineChartDetailFragment();
    }

    @Override
    public void setTitle(String title) {
        // A null title leaves the previous text in txtTitleChart unchanged.
        if (title != null) {
            txtTitleChart.setText(title);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_area_chart_detail;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // The chart must be initialized here before loadChart binds data and configures it for the
        // detail view.
        Charts.initLineChart(getActivity(), mLineChart);

        if (TargetDetailPresenter.getCountScreen() < 1) {
            mHomeImg.setVisibility(View.GONE);
        } else {
            mHomeImg.setVisibility(View.GONE);
        }
        WaterMarkUtils.setWaterMark(getViewContext(), layoutWaterMark);
        mFilterIv.setVisibility(View.VISIBLE);

        // Each initLayout creates a fresh timer that drives the toolbar color change, after
        // cancelling any earlier one. onDestroy cancels it.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // purge removes the cancelled tasks from the timer's queue. The timer field is not
        // cleared, so a later initLayout cancels it again harmlessly.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @OnClick(R.id.item_info_service_definition)
    public void pushServiceDefine() {
        mPresenter.pushServiceDefine();
    }

    @OnClick(R.id.rl_comment)
    public void pushCommentChart() {
        // In offline mode only an alert is shown: comment mode does not change and the listener is
        // not notified.
        if (Constants.staticObject.ismOfflineMode()) {
            DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
        } else {
            if (isEnableCommentState) {
                turnOffCommentState();
            } else {
                mPresenter.setDataFormCallAPI();
                turnOnCommentState();
            }
            // Runs after the toggle because changeLabelColor reads the presenter's comment mode,
            // which turnOnCommentState and turnOffCommentState have just updated.
            changeLabelColor();
            if (listener != null) {
                // Reports the state after the toggle, so isEnableCommentState here is already the
                // new value.
                listener.onChangeCommentModeLine(isEnableCommentState, mPresenter.getSectionPosition(), mPresenter.getBaseItemServicePosition());
            }
        }
    }

    public interface LineChartDetailListener {
        void onChangeCommentModeLine(boolean isCommentMode, int sectionPosition, int detailPosition);
    }

    private void initCoverLayerHeight() {
        // Called from the delayed runnable in loadChart, once the chart has had time to lay out
        // with its data.
        coverHeight = Charts.getDefaultHeightLineChart(mLineChart);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void loadChart(final ItemLineChartServiceDTO serviceDTO) {
        setTitle(serviceDTO.getChartTitle());
        // The filter text view is always hidden here. When filter metadata exists, its search
        // description is shown in mTitleTv instead.
        mFilterTv.setVisibility(View.GONE);
        mTitleTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        if (serviceDTO.getFilterMetadata() != null) {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(serviceDTO.getFilterMetadata().getContentSearch(getViewContext()));
        } else {
            mTitleTv.setVisibility(View.GONE);
        }
        if (serviceDTO.getValueUnit() != null) {
            mUnitLegendTv.setText(serviceDTO.getValueUnit());
        }
        mUnitTv.setText(serviceDTO.getValueUnit());
        // Fills the legend and date with the pop-over model for index 0 before the user selects
        // any point.
        ChartPopOver.bindDataInfo(null, mDateTv, mLegendRv, serviceDTO.getPopOverModel(0), 2, 3);
        LineChartUtils.bindServiceDataAreaChart(mLineChart, serviceDTO.getLineData(), serviceDTO.getDates(), serviceDTO.getListLegends(), mLegendRv, false, this);
        LineChartUtils.configForChartInDetail(mLineChart, false);
        mLineChart.setScaleEnabled(true);

        // postDelayed runs initCoverLayerHeight 300 ms later. A highlight shown before then uses
        // the old coverHeight, which is 0 on first load.
        mLineChart.postDelayed(new Runnable() {
            @Override
            public void run() {
                initCoverLayerHeight();
            }
        }, 300);

        final ItemLineChartServiceDTO itemLineChart = serviceDTO;


        // This local listener hides the field of the same name inside loadChart; the field is the
        // comment-mode callback set by setListener. Keeping the previous value lets
        // onNothingSelectedWithPreviousData hand back the last entry.
        final BasicOnChartGestureListener listener = new BasicOnChartGestureListener();
        listener.setKeepPreviousValue(true);
        listener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Log.d(TAG, "onChartGestureStart");
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Log.d(TAG, "onChartGestureEnd");
                // The pop-over is dismissed only when the gesture that just ended was a long press
                // or a drag.
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.LONG_PRESS
                        || lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) {
                    ChartPopOver.dissmiss();
                }
            }

            @Override
            public void onChartLongPressed(final MotionEvent event) {
                Log.d(TAG, "onChartLongPressed 303");
                // Clears any old highlight first. If no entry lies under the touch point, the
                // method returns with the cover hidden and mCurrentEntry null, so the draw
                // listener draws nothing.
                showHighlight(null);
                mChartCoverll.setVisibility(View.GONE);
                mLineChart.setVisibility(View.VISIBLE);
                mCurrentEntry = mLineChart.getEntryByTouchPoint(event.getX(), event.getY());
                if (mCurrentEntry == null) {
                    return;
                }
                Highlight highlight = mLineChart.getHighlightByTouchPoint(event.getX(), event.getY());
                showLegendForEntry(mCurrentEntry, highlight);
                showHighlight(mCurrentEntry);
                if (isEnableCommentState) {
                    // Comments are looked up by the entry's x value truncated to an int. The
                    // pop-over is posted so that it builds after the cover's visibility change has
                    // been applied.
                    final ArrayList<CommentDTO> commentList = itemLineChart.getListComment((int) mCurrentEntry.getX());
                    mChartCoverll.post(new Runnable() {
                        @Override
                        public void run() {
                            // The comment key always comes from the first line's point at that x
                            // index, whichever line was pressed.
                            String key = itemLineChart.getAllLines().get(0).getPoints().get((int) mCurrentEntry.getX()).getTitleComment();
                            ChartPopOver.getDialogChartCommentInfor(mContainer.getContext(), key, mChartCoverll, commentList, itemLineChart.keyBigest(), itemLineChart.getTarget());
                        }
                    });
                }
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                Log.d(TAG, "onChartDoubleTapped");
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                Log.d(TAG, "onChartSingleTapped");

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                Log.d(TAG, "onChartFling");
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                Log.d(TAG, "onChartScale");

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                Log.d(TAG, "onChartTranslate");
            }

            @Override
            public void onValueSelected(Entry e, Highlight h, ChartTouchListener.ChartGesture gesture) {
                Log.d(TAG, "onValueSelected");
                mCurrentEntry = e;
                // Single tap and long press both highlight the entry and update the legend. In
                // comment mode, a tap opens the comment flow through the presenter, while a long
                // press updates the comment pop-over. Any other gesture only stores the entry.
                if (gesture == ChartTouchListener.ChartGesture.SINGLE_TAP) {
                    mChartCoverll.setVisibility(View.GONE);
                    showLegendForEntry(e, h);
                    showHighlight(e);
                    if (isEnableCommentState) {
                        mPresenter.pushCommentChart(getContext(), (int) e.getX(), e);
                    }
                } else if (gesture == ChartTouchListener.ChartGesture.LONG_PRESS) {
                    showLegendForEntry(e, h);
                    showHighlight(e);
                    if (isEnableCommentState) {
                        // Asks the cover's ancestors not to intercept the rest of this touch
                        // sequence while the comment pop-over follows the press.
                        mChartCoverll.requestDisallowInterceptTouchEvent(true);
                        mChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
                        LineChartUtils.updatePopOverComment(mLineChart, mContainer, itemLineChart, mChartCoverll, e);
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                // Clears the presenter's selection and the highlight together, so the draw
                // listener stops redrawing the cover.
                mPresenter.onUnselectedAllItems();
                mCurrentEntry = null;
                showHighlight(null);
            }

            @Override
            public void onNothingSelectedWithPreviousData(Entry entry, Highlight h, ChartTouchListener.ChartGesture gesture) {
                // Treats an empty selection that carries previous data exactly like selecting that
                // previous entry again with the same gesture.
                this.onValueSelected(entry, h, gesture);
            }
        });

        mLineChart.setOnDrawListener(new GemLineChart.OnDrawListener() {
            @Override
            public void onDraw(Canvas canvas) {
                // Redraws the cover on each chart draw so that it follows the entry's position
                // after zooming or panning.
                if (mCurrentEntry == null) {
                    return;
                }
                showHighlight(mCurrentEntry);
            }
        });

        // The same object handles both gesture events and value selection, so its callbacks share
        // the state captured in loadChart.
        mLineChart.setOnChartGestureListener(listener);
        mLineChart.setOnChartValueSelectedListener(listener);
    }

    private void showHighlight(Entry entry) {
        if (entry == null) {
            mChartCoverll.setVisibility(View.GONE);
        } else {
            // caculateCover positions the cover for the entry. The layout params are then replaced
            // with new RelativeLayout params that keep only the current width and take coverHeight
            // as the height.
            LineChartUtils.caculateCover(mLineChart, entry, mChartCoverll);
            mChartCoverll.setLayoutParams(new RelativeLayout.LayoutParams(mChartCoverll.getLayoutParams().width, coverHeight));
            mChartCoverll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLegends(PopOverChartModel legendsInfo) {
        // Fills the same date and legend views as the first binding in loadChart, but with the
        // numeric arguments 0 and 6 instead of 2 and 3.
        ChartPopOver.bindDataInfo(null, mDateTv, mLegendRv, legendsInfo, 0, 6);
    }

    @Override
    public void showDate(String date) {
        if (StringUtils.isEmpty(date)) {
            // INVISIBLE rather than GONE, so the date and unit views keep their space and the
            // layout does not shift when the date is cleared.
            mDateTv.setVisibility(View.INVISIBLE);
            mUnitLegendTv.setVisibility(View.INVISIBLE);
        } else {
            mDateTv.setText(date);
            mDateTv.setVisibility(View.VISIBLE);
            mUnitLegendTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setShowValueOnLegend(boolean isShow) {
        if (mLegendRv != null && mLegendRv.getAdapter() != null) {
            ((LegendsAdapter) mLegendRv.getAdapter()).setShowValue(isShow);
            mLegendRv.getAdapter().notifyDataSetChanged();
        }
    }

    private void showLegendForEntry(Entry e, Highlight h) {
        // The x value is truncated to a point index, for example 4.0 becomes 4 and 4.7 would also
        // become 4.
        indexItem = (int) e.getX();
        mPresenter.onChartItemSelected(indexItem);
    }

    @Override
    public void onItemLegendClicked(ItemLegend legend) {

    }

    @OnClick(R.id.group_bar_chart_detail_back_img)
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

    @Override
    public void invalidateChart() {
        mLineChart.invalidate();
    }

    @Override
    public GemLineChart getmLineChart() {
        return mLineChart;
    }

    @Override
    public void onDestroyView() {
        // Clears the presenter's hidden data set before the fragment's views are torn down.
        mPresenter.clearHideDataSet();
        super.onDestroyView();
    }

    @Override
    public RecyclerView getLegendRv() {
        return mLegendRv;
    }

    @Override
    public void turnOnCommentState() {
        int colorComment = getViewContext().getResources().getColor(R.color.color_comment);
        imvCommentLine.setColorFilter(colorComment, PorterDuff.Mode.SRC_ATOP);
        isEnableCommentState = true;
        // The presenter is told to load comment data and switch into comment mode, and the comment
        // icon is tinted with the comment color.
        mPresenter.setDataFormCallAPI();
        mPresenter.setIsCommentMode(isEnableCommentState);
    }

    @Override
    public void turnOffCommentState() {
        int colorComment = getViewContext().getResources().getColor(R.color.gray_dark_transparent);
        imvCommentLine.setColorFilter(colorComment, PorterDuff.Mode.SRC_ATOP);
        isEnableCommentState = false;
        mPresenter.setIsCommentMode(isEnableCommentState);
    }

    @Override
    public void changeLabelColor() {
        // Builds one flag per x label. Example: if the points' keys are [a, b, c] and one comment
        // has key b, the flags become [false, true, false]. Outside comment mode the flag list
        // stays empty. A repeated key marks only its first point, because indexOf is used.
        ItemLineChartServiceDTO itemLineChartServiceDTO = mPresenter.getmChartServiceDTO();
        List<String> labels = itemLineChartServiceDTO.getDates();//get labels
        List<Boolean> colorLabels = new ArrayList<>();
        List<String> keyCommentData = new ArrayList<>();
        if (mPresenter.getIsCommentMode()) {
            for (LChartLinePoint lChartLinePoint : itemLineChartServiceDTO.getAllLines().get(0).getPoints()) {
                keyCommentData.add(lChartLinePoint.getKeyComment());
                colorLabels.add(false);
            }
            if (itemLineChartServiceDTO.getCommentData() != null) {
                for (CommentForChart commentForChart : itemLineChartServiceDTO.getCommentChartData()) {
                    if (keyCommentData.contains(commentForChart.getKeyComment())) {
                        colorLabels.set(keyCommentData.indexOf(commentForChart.getKeyComment()), true);
                    }
                }
            }
        }
        //update color labels
        mLineChart.setXAxisRenderer(new CustomXAxisRenderer(mLineChart.getViewPortHandler(),
                mLineChart.getXAxis(), mLineChart.getTransformer(YAxis.AxisDependency.LEFT),
                labels, colorLabels));
        // A new renderer holding the current labels and flags is installed on every call, and
        // invalidate redraws the axis with it.
        mLineChart.invalidate();
    }

    @Override
    public void displayIconComment(boolean isVisible) {

    }


    @Override
    public void setListener(LineChartDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void fromZoomGotoCommentScreen(ArrayList<CommentDTO> list, SingleModelComment entryComment, String contextRangeTime,
                                          HashMap<String, ArrayList<TargetCommentDTO>> listTarget) {

        // Packs the comments, the chart entry, the target map and the cycle time into a bundle
        // under fixed keys. Request code 7777 is matched in onActivityResult.
        Intent intent = new Intent(getViewContext(), DialogCommentChartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("comments", list);
        bundle.putSerializable("chartEntry", entryComment);
        bundle.putSerializable("targetList", listTarget);
        bundle.putString("cycleTime", contextRangeTime);
        intent.putExtra("commentInput", bundle);
        startActivityForResult(intent, 7777);

    }

    @Override
    public void setGoneImgComment() {
        imvCommentLine.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 7777 is handled. The new comment is read from the
        // "commentForChart" extra and handed to the presenter.
        if (requestCode == 7777 && resultCode == Activity.RESULT_OK) {
            CommentForChart newComment = (CommentForChart) data.getSerializableExtra("commentForChart");
            mPresenter.addCommentFromDetailLineFragment(newComment);
            Log.d("@@@@@@", "123");
        }
    }
}
