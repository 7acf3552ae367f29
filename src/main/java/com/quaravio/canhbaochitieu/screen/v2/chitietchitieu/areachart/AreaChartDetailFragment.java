/*
 * Shows one area chart with its legends, date, unit and titles, and lets the user select points
 * and add comments to them. The presenter pushes data in through the contract View methods, mainly
 * loadChartArea, showLegends and showDate. Chart gestures come back through one gesture listener,
 * which updates the highlight cover and the legend and calls the presenter. Comment mode is kept
 * in a flag that the comment icon toggles; the toggle tints the icon, informs the presenter and
 * tells an optional outside listener. Comments written in the dialog activity come back through
 * onActivityResult and go to the presenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.areachart;

import android.app.Activity;
import android.content.Context;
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
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartData;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.BasicOnChartGestureListener;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class AreaChartDetailFragment extends ViewFragment<AreaChartDetailContract.Presenter> implements AreaChartDetailContract.View, LegendsAdapter.OnItemLegendClickListener {

    /**
     * Tags the comment dialog request, and onActivityResult accepts only results that carry this
     * code.
     */
    private static final int REQUEST_CODE_CHART = 7777;

    @Bind(R.id.line_chart)
    GemLineChart mAreaChart;

    @Bind(R.id.legend_rv)
    RecyclerView mLegendRvArea;

    @Bind(R.id.line_detail_name_chart_tv)
    TextView mTitleTvArea;

    @Bind(R.id.item_services_chart_filter_tv)
    public TextView mFilterTvArea;

    @Bind(R.id.line_detail_date_tv)
    TextView mDateTvArea;

    @Bind(R.id.line_chart_detail_unit_tv)
    TextView mUnitTvArea;

    @Bind(R.id.line_chart_detail_cover_ll)
    LinearLayout mChartCoverllArea;

    @Bind(R.id.item_info_service_definition)
    ImageView imgServiceDefineArea;

    @Bind(R.id.layout_watermark)
    RelativeLayout layoutWatermarkArea;

    @Bind(R.id.ic_home)
    ImageView mHomeImgArea;

    @Bind(R.id.title_chart)
    TextView mTitleChartTvArea;

    @Bind(R.id.view_to_anotate)
    RelativeLayout mViewToAnotateArea;

    @Bind(R.id.item_comment)
    ImageView imvCommentArea;

    @Bind(R.id.containerChart)
    RelativeLayout mContainerArea;

    @Bind(R.id.name_anotate_title)
    TextView mAnotateTvArea;

    @Bind(R.id.line_detail_unit_legend_tv)
    TextView mUnitLegendTv;

    /**
     * Rounded x index of the entry selected last, or -1 before any selection; a single tap in
     * comment mode passes it to the presenter.
     */
    private int indexItem = -1;
    /**
     * Comment mode flag, set only by turnOnCommentStateArea and turnOffCommentStateArea and read
     * by the gesture handlers.
     */
    private boolean isEnableCommentStateArea = false;
    private Timer timerArea;

    @Bind(R.id.ic_filter)
    ImageView icFilterArea;
    @Bind(R.id.toolbar)
    RelativeLayout toolbarArea;
    /**
     * Height of the highlight cover in pixels; it stays 0 until initCoverLayerHeight runs, and
     * while it is 0 the cover keeps its layout height.
     */
    private  int coverHeight;

    private AreaChartDetailListener listener;

    public static AreaChartDetailFragment getInstance() {
        return new AreaChartDetailFragment();
    }

    private String TAG = AreaChartDetailFragment.class.getSimpleName();

    @Override
    public void setTitle(String title) {
        // A null title leaves the text that is already shown.
        if (title != null)
            mTitleChartTvArea.setText(title);
    }


    @Override
    public void invalidateChart() {
        mAreaChart.invalidate();
    }

    @Override
    public GemLineChart getmLineChart() {
        return mAreaChart;
    }

    @Override
    public void turnOnCommentStateArea() {
        // The comment color tints the icon to show that the mode is on.
        int color = getViewContext().getResources().getColor(R.color.color_comment);
        imvCommentArea.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        isEnableCommentStateArea = true;
        // The presenter is asked to set its API data before it is told that comment mode is on.
        mPresenter.setDataFormCallAPI();
        mPresenter.setIsCommentMode(isEnableCommentStateArea);
    }

    @Override
    public void turnOffCommentStateArea() {
        int color = getViewContext().getResources().getColor(R.color.gray_dark_transparent);
        imvCommentArea.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        isEnableCommentStateArea = false;
        mPresenter.setIsCommentMode(isEnableCommentStateArea);
    }

    @OnClick(R.id.item_info_service_definition)
    public void pushServiceDefine() {
        mPresenter.pushServiceDefine();
    }

    @OnClick({R.id.rl_comment})
    public void pushCommentChartyArea() {

        // When offline, only an alert is shown: the mode, the label colors and the outside
        // listener all stay unchanged.
        if (Constants.staticObject.ismOfflineMode()) {
            DialogUtils.showAlert(getViewContext(), R.string.txt_offline);
        } else {
            if (isEnableCommentStateArea) {
                turnOffCommentStateArea();
            } else {
                turnOnCommentStateArea();
            }
            // The label colors and the outside listener are updated after the toggle, so both see
            // the new state.
            mPresenter.changeLabelColor();
            if (listener != null) {
                listener.onChangeCommentModeArea(isEnableCommentStateArea, mPresenter.getSectionPosition(), mPresenter.getBaseItemServicePosition());
            }
        }

    }

    @OnClick(R.id.ic_home)
    void goHome() {
        mPresenter.goHome();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_area_chart_detail;
    }

    @Override
    public void initLayout() {
        super.initLayout();

        icFilterArea.setVisibility(View.GONE);
        Charts.initLineChart(getActivity(), mAreaChart);

        if (TargetDetailPresenter.getCountScreen() < 1)  {
            mHomeImgArea.setVisibility(View.GONE);
        } else {
            mHomeImgArea.setVisibility(View.GONE);
        }

        imgServiceDefineArea.setVisibility(View.GONE);

        WaterMarkUtils.setWaterMark(getViewContext(), layoutWatermarkArea);
        // A new timer is made on every initLayout, after any earlier one is cancelled, and
        // onDestroy cancels it.
        if (timerArea != null) {
            timerArea.cancel();
        }
        // The timer drives OfflineManager's color changes of the toolbar.
        timerArea = new Timer();
        OfflineManager.timerToChangeColor(timerArea, toolbarArea, getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(timerArea != null){
            // Purge drops cancelled tasks from the queue, and cancel then stops the timer thread.
            timerArea.purge();
            timerArea.cancel();
        }
    }

    @Override
    public void loadChartArea(final AreaChartData areaChartData) {
        mTitleTvArea.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // The subtitle comes from the filter metadata and is hidden when there is no metadata.
        if (areaChartData.getFilterMetadata() != null) {
            mTitleTvArea.setVisibility(View.VISIBLE);
            mTitleTvArea.setText(areaChartData.getFilterMetadata().getSubTitleChart());
        }
        else
            mTitleTvArea.setVisibility(View.GONE);

        // The unit legend keeps its old text when the unit is null, while the unit label below is
        // always set.
        if (areaChartData.getUnit() != null)
            mUnitLegendTv.setText(areaChartData.getUnit());

        setTitle(areaChartData.getChartName());
        mUnitTvArea.setText(areaChartData.getUnit());

        // The date and legends start out bound to the data's first pop-over model, index 0.
        ChartPopOver.bindDataInfo(null, mDateTvArea, mLegendRvArea, areaChartData.getPopOverModel(0), 0, 6);

        LineChartUtils.bindServiceDataAreaChart(mAreaChart, areaChartData.getLineData(), areaChartData.getDates(), areaChartData.getListLegends(), null , true,this);
        // Runs after the data is bound, so it trims the axis maximum that binding set, for example
        // 11 becomes 10.55.
        mAreaChart.getXAxis().setAxisMaximum(mAreaChart.getXAxis().getAxisMaximum() -0.45f);
        // The cast expects the binding calls above to have given the legend list a LegendsAdapter;
        // legend taps then reach onItemLegendClicked.
        LegendsAdapter legendsAdapter = (LegendsAdapter) mLegendRvArea.getAdapter();
        legendsAdapter.setOnItemLegendClickListener(AreaChartDetailFragment.this);
        LineChartUtils.configForChartInDetail(mAreaChart, true);
        mAreaChart.setScaleEnabled(true);

        // The cover height is measured 400 ms after loading, and highlights drawn before then keep
        // the cover's current height.
        mAreaChart.postDelayed(new Runnable() {
            @Override
            public void run() {
                initCoverLayerHeight();
            }
        }, 400);

        BasicOnChartGestureListener listener = new BasicOnChartGestureListener();
        listener.setKeepPreviousValue(true);
        listener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent event, ChartTouchListener.ChartGesture gesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent event, ChartTouchListener.ChartGesture gesture) {
                // Dismisses the comment pop-over when a long press or a drag ends.
                if (gesture == ChartTouchListener.ChartGesture.LONG_PRESS || gesture == ChartTouchListener.ChartGesture.DRAG) {
                    ChartPopOver.dissmiss();
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent event) {
                Log.d(TAG, "onLongPress");
                // The old highlight is cleared before the touched entry is stored; when no entry
                // is under the finger, the cover stays hidden and onDraw has nothing to redraw.
                showHighlightArea(null);
                mChartCoverllArea.setVisibility(View.GONE);
                final Entry entry = mAreaChart.getEntryByTouchPoint(event.getX(), event.getY());
                mCurrentEntry = entry;
                if (entry == null) return;
                Highlight highlight = mAreaChart.getHighlightByTouchPoint(event.getX(), event.getY());
                showLegendForEntryArea(entry, highlight);
                showHighlightArea(entry);
                if(isEnableCommentStateArea) {
                    // Comments are looked up by the entry's x cast to int, so x 3.0 gives index 3;
                    // nothing opens when the list is null or empty.
                    int i = (int)entry.getX();
                    final ArrayList lineChartDates = areaChartData.getListComment(i);
                    if (lineChartDates != null && lineChartDates.size() > 0){
                        // The dialog is posted so that it opens after the cover changes made
                        // during this long press.
                        mChartCoverllArea.post(new Runnable() {
                            @Override
                            public void run() {
                                Context context = mContainerArea.getContext();
                                ChartPopOver.getDialogChartCommentInfor(context,
                                        areaChartData.getAreas().get((int) entry.getX()).getTitleComment(),
                                        mChartCoverllArea, lineChartDates, areaChartData.keyBigest(), areaChartData.getTarget());
                            }
                        });
                    }
                }
            }

            @Override
            public void onChartDoubleTapped(MotionEvent event) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent event) {

            }

            @Override
            public void onChartFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent event, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent event, float dX, float dY) {

            }

            @Override
            public void onValueSelected(Entry entry, Highlight highlight, ChartTouchListener.ChartGesture gesture) {
                Log.d(TAG, "onValueSelected");
                mCurrentEntry = entry;
                // On a single tap the cover is hidden, and then showHighlightArea shows it again
                // at the new entry; in comment mode the presenter gets the indexItem that
                // showLegendForEntryArea just stored.
                if (gesture == ChartTouchListener.ChartGesture.SINGLE_TAP) {
                    mChartCoverllArea.setVisibility(View.GONE);
                    showLegendForEntryArea(entry, highlight);
                    showHighlightArea(entry);
                    if (isEnableCommentStateArea) {
                        mPresenter.pushCommentChartyArea(getContext(), indexItem, entry);
                    }
                } else if (gesture == ChartTouchListener.ChartGesture.LONG_PRESS) {
                    showLegendForEntryArea(entry, highlight);
                    showHighlightArea(entry);
                    if (isEnableCommentStateArea) {

                        // Both the cover and its parent are told not to intercept touch events, so
                        // the long-press gesture stays with the chart while the comment pop-over
                        // updates.
                        mChartCoverllArea.requestDisallowInterceptTouchEvent(true);
                        mChartCoverllArea.getParent().requestDisallowInterceptTouchEvent(true);

                        LineChartUtils.updatePopOverComment(mAreaChart, mContainerArea, areaChartData, mChartCoverllArea, entry);
                    }
                }

            }

            @Override
            public void onNothingSelectedWithPreviousData(Entry e, Highlight h, ChartTouchListener.ChartGesture gesture) {
                // Because the previous value is kept, an empty selection is handled as a repeat
                // selection of the previous entry.
                onValueSelected(e, h, gesture);
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection resets the presenter's selection, the stored entry and
                // the cover.
                mPresenter.onUnselectedAllItems();
                mCurrentEntry = null;
                showHighlightArea(null);
            }
        });

        // After each chart draw the cover is positioned again for the stored entry, so it follows
        // the chart through redraws such as zooming.
        mAreaChart.setOnDrawListener(new GemLineChart.OnDrawListener() {
            @Override
            public void onDraw(Canvas canvas) {
                if (mCurrentEntry == null) return;
                showHighlightArea(mCurrentEntry);
            }
        });

        mAreaChart.setOnChartGestureListener(listener);
        mAreaChart.setOnChartValueSelectedListener(listener);
    }

    /**
     * Reads the chart's line height in pixels; showHighlightArea uses it only when it is above 0.
     */
    private void initCoverLayerHeight() {
        coverHeight = LineChartUtils.getLineHeightInPixel(mAreaChart);
    }


    /**
     * Entry currently highlighted, or null; the gesture handlers set it and the draw listener
     * reads it.
     */
    private Entry mCurrentEntry;

    /**
     * A null entry hides the cover and turns off legend values and percentages; any other entry
     * has LineChartUtils place the cover, turns the values on and shows the cover.
     */
    private void showHighlightArea(Entry entry) {
        if (entry == null)
        {
            mChartCoverllArea.setVisibility(View.GONE);
            LegendsAdapter adapter = (LegendsAdapter) mLegendRvArea.getAdapter();
            // The adapter setters return the adapter, so the two calls chain on it.
            adapter.setShowPercent(false).setShowValue(false);
            mLegendRvArea.getAdapter().notifyDataSetChanged();
        }
        else
        {
            LineChartUtils.caculateCover(mAreaChart, entry, mChartCoverllArea);

            LegendsAdapter adapter = (LegendsAdapter) mLegendRvArea.getAdapter();
            adapter.setShowPercent(true).setShowValue(true);

            if (coverHeight > 0){
                // A new layout params object keeps the cover's width and takes coverHeight as the
                // height.
                mChartCoverllArea.setLayoutParams(new RelativeLayout.LayoutParams(mChartCoverllArea.getLayoutParams().width, coverHeight));
            }

            mChartCoverllArea.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLegends(PopOverChartModel pop) {

        ChartPopOver.bindDataInfo(null,mDateTvArea,mLegendRvArea,pop,2,6);

    }

    @Override
    public void showDate(String date) {
        // An empty date is made INVISIBLE rather than GONE, so the date keeps its space in the
        // layout.
        if (StringUtils.isEmpty(date)) {
            mDateTvArea.setVisibility(View.INVISIBLE);
        } else {
            mDateTvArea.setText(date);
            mDateTvArea.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setShowValueOnLegend(boolean isShow) {
        LegendsAdapter adapter = (LegendsAdapter) mLegendRvArea.getAdapter();
        adapter.setShowValue(isShow);
    }

    private void showLegendForEntryArea(Entry entry, Highlight highlight) {
        // The x value is rounded to the nearest index, for example 4.4 gives 4, and kept in
        // indexItem for later comment pushes.
        int i = Math.round(entry.getX());
        indexItem = i;
        mPresenter.onChartItemSelected(i);
    }

    @OnClick(R.id.group_bar_chart_detail_back_img)
    void back() {
        mPresenter.back();
    }

    @OnClick(R.id.ic_anotate)
    void gotoViewAnotate() {

        // The annotation title is shown for a moment so it is part of the captured bitmap, and it
        // is hidden again once the capture is done.
        mAnotateTvArea.setVisibility(View.VISIBLE);
        mAnotateTvArea.setText(mTitleChartTvArea.getText().toString());


        // The capture waits 100 ms after the title is made visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = WaterMarkUtils.loadBitmapFromView(mViewToAnotateArea, mTitleChartTvArea.getText().toString());
                mAnotateTvArea.setVisibility(View.GONE);
                WaterMarkUtils.goToAnotate(getViewContext(), bitmap);
            }
        }, 100);

    }

    @Override
    public void onItemLegendClicked(ItemLegend itemLegend) {
        mPresenter.onItemLegendClicked(itemLegend);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the chart resume when the fragment has no view.
        if (getView() != null)
            Charts.onResumeChart(getView());
    }

    @Override
    public void setListener(AreaChartDetailListener listener) {
        // The listener receives the comment mode after every online toggle; a null listener is
        // ignored.
        this.listener = listener;
    }

    @Override
    public void changeLabelColor() {
    }

@Override
public void fromZoomGotoCommentScreen(final ArrayList<CommentDTO> listCommentInput,
                                      SingleModelComment singleModelComment,
                                      String cycleTime,
                                      HashMap<String, ArrayList<TargetCommentDTO>> targetToUpdate) {

    // Comments, chart entry, target map and cycle time are packed into one Bundle under the
    // "commentInput" extra.
    Intent intentCommentDialog = new Intent(getViewContext(), DialogCommentChartActivity.class);
    Bundle b = new Bundle();
    b.putSerializable("comments", listCommentInput);
    b.putSerializable("chartEntry", singleModelComment);
    b.putSerializable("targetList", targetToUpdate);
    b.putString("cycleTime", cycleTime);
    intentCommentDialog.putExtra("commentInput", b);

    // The dialog's result returns to onActivityResult tagged with REQUEST_CODE_CHART.
    startActivityForResult(intentCommentDialog, REQUEST_CODE_CHART);

}

@Override
    public void setGoneImgComment() {
    imvCommentArea.setVisibility(View.GONE);
}


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for the comment request are handled; the comment is read from the
        // "commentForChart" extra and handed to the presenter.
        if (requestCode == REQUEST_CODE_CHART && resultCode == Activity.RESULT_OK) {
            CommentForChart commentForChart = (CommentForChart) data.getSerializableExtra("commentForChart");
            mPresenter.addCommentFromDetailLineFragment(commentForChart);
            Log.d("@@@@@@","123");
        }
    }

    /**
     * Receives the new comment mode together with the presenter's section and item positions.
     */
    public interface AreaChartDetailListener {
        void onChangeCommentModeArea(boolean isOnCommentMode, int sectionPosition, int itemPosition);
    }

}
