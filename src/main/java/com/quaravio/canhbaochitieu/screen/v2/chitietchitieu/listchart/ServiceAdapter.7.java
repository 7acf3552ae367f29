package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.BarChartUtils;
import com.quaravio.canhbaochitieu.chart.CandleChart;
import com.quaravio.canhbaochitieu.chart.CandleChartUtils;
import com.quaravio.canhbaochitieu.chart.GemLineChart;
import com.quaravio.canhbaochitieu.chart.LineChartUtils;
import com.quaravio.canhbaochitieu.chart.PieChartUtils;
import com.quaravio.canhbaochitieu.chart.ViewType;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.datasource.dto.ItemDashboard;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLine;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLinePoint;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemCandleChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemPieChartService;
import com.quaravio.canhbaochitieu.screen.flow.dashboard.data.DataItemAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.GuestLongClickListener;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.BaseDragViewHolder;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.ItemTouchHelperAdapter;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds dashboard items and chart items into view holders. It also implements
 * ItemTouchHelperAdapter for drag-and-drop.
 */
public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    private static final String TAG;

    private CommentChartListenerAction.CommentChartListener mCommentChartListener;

    public interface OnItemClickListener {
        void onItemClicked(BaseItemService baseItemService, int position);
    }

    public interface OnZoomClickListener {
        void onInfoGroupZoomClicked(BaseItemService baseItemService, int position);
    }

    public interface OnSelectChartPieListener {
        void onPieChartSelected(ItemPieChartService itemPieChartService, int index);
    }

    public interface OnClickCallApiListener {
        /**
         * getItemCount and pageNumber are passed to the listener as given.
         */
        void onClickItemCallApi(boolean isShow, String apiPath, String cycleTime, String paramFilter, String value, String timeType, String item, int getItemCount, int pageNumber);
    }

    public class ItemDashboardViewHolder extends BaseDragViewHolder {

        @Bind(R.id.layout_container) RelativeLayout layoutContainer;
        @Bind(R.id.item_pin_dashboard) public ImageView mItemPinDashboard;
        @Bind(R.id.item_name_tv) TextView itemNameTv;
        @Bind(R.id.warning_img) ImageView warningImg;
        @Bind(R.id.unit_value_bottom_tv) TextView unitValueBottomTv;
        @Bind(R.id.value_bottom_tv) TextView valueBottomTv;
        @Bind(R.id.value_up_tv) TextView valueUpTv;
        @Bind(R.id.data_item_rv) RecyclerView dataItemRv;
        @Bind(R.id.item_info_service_definition) public ImageView mInfoServiceDefineImg;


        public ItemDashboardViewHolder(View containerView) {
            super(containerView);
            ButterKnife.bind(this, containerView);


        }
    }


    public ServiceAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ServiceAdapter setOnZoomClickListener(OnZoomClickListener onZoomClickListener) {
        this.onZoomClickListener = onZoomClickListener;
        return this;
    }

    public ServiceAdapter setOnClickCallApiListener(OnClickCallApiListener onClickCallApiListener) {
        this.onClickCallApiListener = onClickCallApiListener;
        return this;
    }

    public ServiceAdapter setOnSelectChartPieListener(OnSelectChartPieListener onSelectChartPieListener) {
        this.onSelectChartPieListener = onSelectChartPieListener;
        return this;
    }

    /**
     * This is one flag for the whole adapter, shared by every pie chart it sets up. It is set on
     * long press and cleared when the press ends.
     */
    protected boolean longPress;
    protected LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener;
    protected OnItemClickListener onItemClickListener;
    protected OnZoomClickListener onZoomClickListener;
    protected OnClickCallApiListener onClickCallApiListener;
    protected OnSelectChartPieListener onSelectChartPieListener;
    /**
     * This value is passed unchanged to the comment screen along with the item index.
     */
    protected int positionAspect;
    /**
     * The service definition icon is on unless this is set to false.
     */
    protected boolean isEnableServiceDefine = true;


    public void setupActionPieChart(final PieChart mPieChart, final RelativeLayout mChartContainer, final Context context, final ItemPieChartService data) {
        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Clearing the touch listener's last highlight and the chart's highlights means no
                // slice stays selected. The next tap on the same slice then counts as a new
                // selection instead of toggling it off, so each tap reaches the listener.
                mPieChart.getOnTouchListener().setLastHighlighted(null);
                mPieChart.highlightValues(null);
                PieEntry entry = (PieEntry) e;
                int indexOfDataSet = mPieChart.getData().getDataSet().getEntryIndex(entry);
                // getEntryIndex gives -1 when the entry is not in the data set, so a negative
                // index never reaches the listener.
                if (indexOfDataSet >= 0 && onSelectChartPieListener != null) {
                    onSelectChartPieListener.onPieChartSelected(data, indexOfDataSet);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // Long press shows the pie's detail popover and greys the chart. Ending the press restores
        // white and dismisses the popover.
        mPieChart.setOnTouchListener(new GuestLongClickListener()
                .setListener(new GuestLongClickListener.LongPressListener() {
                    @Override
                    public void onLongPress(MotionEvent me) {
                        longPress = true;
                        mPieChart.setBackgroundColor(Color.LTGRAY);
                        mPieChart.setHoleColor(Color.LTGRAY);
                        String chartName = data.getChartName();
                        String title;
                        // The unit is added only when present, e.g. chart "Revenue" with unit "%"
                        // gives "Revenue (%)".
                        if(StringUtils.isEmpty(data.getTitleUnit())) {
                            title = chartName;
                        } else {
                            title = chartName + " (" + data.getTitleUnit() +")";
                        }
                        // The context is cast to Activity, so this chart must be created from an
                        // Activity context or the cast throws.
                        ChartPopOver.showDialogPieChartDetailInfor((Activity) context, mChartContainer,
                                title,
                                PieChartUtils.convertListItemOnePieToListItemLegend(data));
                    }

                    @Override
                    public void onEndLongPress(MotionEvent me) {
                        longPress = false;
                        mPieChart.setBackgroundColor(Color.WHITE);
                        mPieChart.setHoleColor(Color.WHITE);
                        ChartPopOver.dissmiss();
                    }

                    @Override
                    public boolean onLongPressMove(MotionEvent me) {
                        // The parents are blocked only while the long press is active, so normal
                        // drags still scroll the list.
                        if (longPress) {
                            mChartContainer.requestDisallowInterceptTouchEvent(true);
                            mPieChart.requestDisallowInterceptTouchEvent(true);
                        }
                        return false;
                    }

                    @Override
                    public void onSingleClick(MotionEvent me) {
                    }
                }));
    }

    private void setupActionHoldHorizontalColumnChart(final HorizontalBarChart mBarChart
            , final RelativeLayout mContainerView
            , final ItemHorizontalStackRankingUnitChartData data
            , final boolean isSupportCallApi) {

        // A fresh, hidden cover view is added to the container on every call. It is shown only for
        // the duration of a long press.
        final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverll);
        mGroupChartCoverll.setVisibility(View.GONE);

        // This chart gets its long press through the chart gesture listener, while the line and
        // pie charts set a touch listener.
        mBarChart.setOnChartGestureListener(new GuestLongClickListener()
                .setListener(new GuestLongClickListener.LongPressListener() {
                    @Override
                    public void onLongPress(MotionEvent me) {
                        Entry entry = mBarChart.getEntryByTouchPoint(me.getX(), me.getY());
                        BarChartUtils.getCoverHorizontalBarChart(mBarChart, entry, mGroupChartCoverll);
                        mGroupChartCoverll.setVisibility(View.VISIBLE);
                        final String title = data.getChartName();
                        // This is the index of the touched entry within the first data set, which
                        // the popover uses to pick the row.
                        int x = ((IBarDataSet) mBarChart.getBarData().getDataSetByIndex(0)).getEntryIndex((BarEntry) mBarChart.getEntryByTouchPoint(me.getX(), me.getY()));
                        // With no columns there is nothing to list, so only the cover is shown.
                        if (data.getColumns() != null && data.getColumns().size() > 0) {
                            final int entryIndex = x;
                            // The popover is posted so it runs after the cover layout, just made
                            // visible and positioned, has gone through layout.
                            mGroupChartCoverll.post(new Runnable() {
                                @Override
                                public void run() {
                                    ChartPopOver.showHorizontalStackRankingUnitDialog((Activity) mContainerView.getContext(), mGroupChartCoverll, title, data, entryIndex);
                                }
                            });
                        }
                    }

                    @Override
                    public void onEndLongPress(MotionEvent me) {
                        mGroupChartCoverll.setVisibility(View.GONE);
                        ChartPopOver.dissmiss();
                    }

                    @Override
                    public boolean onLongPressMove(MotionEvent me) {
                        return false;
                    }

                    @Override
                    public void onSingleClick(MotionEvent me) {

                    }

                }));
    }

    /**
     * Tap opens comments for a point when comments are on. Long press shows comment or value
     * popovers over a cover layer.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void bindLineChart(final ItemChartViewHolder holder, final ItemLineChartServiceDTO itemLineChart,
                                 final BaseItemService itemService, final int indexItem) {

        if (itemLineChart.getFilterMetadata().getSubTitleChart() != null) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(itemLineChart.getFilterMetadata().getSubTitleChart());
        }

        // Each bind creates a new chart, 200dp high, and adds it to the holder's container.
        final GemLineChart mLineChart = new GemLineChart(holder.itemView.getContext());
        holder.mNameTv.setText(itemLineChart.getChartTitle());
        holder.mUnitTv.setText(itemLineChart.getValueUnit());
        mLineChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 200)));
        holder.mChartContainer.addView(mLineChart);

        // Begin render data
        LineChartUtils.bindServiceDataAreaChart(mLineChart, itemLineChart.getLineData(),
                itemLineChart.getDates(), itemLineChart.getListLegends(), holder.mLegendRv, false, null);

        // END render data
        final LinearLayout coverLayer = new LinearLayout(holder.mChartContainer.getContext());
        holder.mChartContainer.addView(coverLayer);
        coverLayer.setVisibility(View.GONE);
        mLineChart.setOnTouchListener(new GuestLongClickListener()
            .setListener(new GuestLongClickListener.LongPressListener() {
            @Override
            public void onLongPress(final MotionEvent me) {

                    coverLayer.setVisibility(View.VISIBLE);
                    if (itemService != null && itemService.isOnComment()) {
                        final Entry entry = mLineChart.getEntryByTouchPoint(me.getX(), me.getY());
                        // The x value is rounded to get the comment index, e.g. x 3.0 gives 3. The
                        // runnable below truncates x instead, and both give the same index only
                        // while points sit on whole-number x values.
                        int index = Math.round(entry.getX());
                        final ArrayList list = itemLineChart.getListComment(index);

                        if (list != null && list.size() > 0) {
                            // The popover is deferred until the cover layer shown above has been
                            // laid out. me and entry are captured here and read later in the
                            // runnable.
                            coverLayer.post(new Runnable() {
                                @Override
                                public void run() {
                                    final LChartLinePoint point = (LChartLinePoint) ((LChartLine) itemLineChart.getAllLines().get(0)).getPoints().get((int) entry.getX());
                                    LineChartUtils.getCoverGroupLineChart(mLineChart, me, coverLayer);
                                    ChartPopOver.getDialogChartCommentInfor(holder.mChartContainer.getContext(), point.getTitleComment(), coverLayer, list,
                                            itemLineChart.keyBigest(),itemLineChart.getTarget());
                                }
                            });
                            // The index is appended with no separator, e.g. index 3 logs "list !=
                            // null3".
                            Log.d(TAG, "list != null" + index);
                        } else {
                            Log.d(TAG, "list == null or size = 0" + index);
                        }
                    } else {
                        LineChartUtils.showHighlight(mLineChart, holder.mChartContainer, itemLineChart, coverLayer, me, true);
                    }
            }

            @Override
            public void onEndLongPress(MotionEvent me) {


                coverLayer.setVisibility(View.GONE);
                ChartPopOver.dissmiss();
            }

            @Override
            public boolean onLongPressMove(MotionEvent me) {
                // Move events are consumed only during a long press, i.e. while the cover is
                // visible. Otherwise returning false leaves the gesture to the chart and its
                // scrolling parents.
                if (coverLayer.getVisibility() == View.VISIBLE) {
                    Entry e = mLineChart.getEntryByTouchPoint(me.getX(), me.getY());
                    coverLayer.requestDisallowInterceptTouchEvent(true);
                    // The cover and its parent both stop ancestors such as the list from stealing
                    // the drag while the popover follows the finger.
                    coverLayer.getParent().requestDisallowInterceptTouchEvent(true);

                    if (itemService != null && itemService.isOnComment()) {
                        LineChartUtils.updatePopOverComment(mLineChart, holder.mChartContainer, itemLineChart, coverLayer, e);
                    } else {
                        LineChartUtils.updatePopOver(mLineChart, holder.mChartContainer, itemLineChart, coverLayer, me, true);
                    }


                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onSingleClick(MotionEvent me) {
                Entry entry = mLineChart.getEntryByTouchPoint(me.getX(), me.getY());
                int position = Math.round(entry.getX());
                // Single taps are ignored while a long press is showing the cover layer, so a
                // press that ends as a tap does not also open comments.
                if (coverLayer.getVisibility() != View.VISIBLE) {

                    if (itemService != null && itemService.isOnComment()) {

                        // One tap can open the comment screen several times. The listener is
                        // called once for every comment group whose key equals the point's key, so
                        // duplicate keys mean duplicate calls.
                        boolean commentProcessed = false;
                        LChartLinePoint point = (LChartLinePoint) ((LChartLine) itemLineChart.getAllLines().get(0)).getPoints().get(position);
                        String keyComment = point.getKeyComment();
                        String keyAll = point.getDateValue();
                        String keyAllComment = itemLineChart.getCommentData().getKeyAll();
                        String title = point.getTitleComment();
                        SingleModelComment modelComment = new SingleModelComment(keyAll, title, keyComment, keyAllComment);
                        HashMap<String, ArrayList<TargetCommentDTO>> mapTarget = itemLineChart.getCommentData().getMapTarget();
                        for (CommentForChart dto : itemLineChart.getCommentData().getComments()) {
                            if (dto.getKeyComment().equals(keyComment)) {
                                if (mCommentChartListener != null) {
                                    mCommentChartListener.gotoCommentScreen(dto.getComments(), modelComment,
                                            itemLineChart.getFilterMetadata().getCycleTime(),
                                            mapTarget,
                                            indexItem, positionAspect);
                                }
                                commentProcessed = true;
                            }
                        }

                        // When no group matches, the screen still opens with an empty list so the
                        // first comment can be added. This also happens if mCommentChartListener
                        // is null inside the loop, because commentProcessed is set regardless.
                        if (!commentProcessed && mCommentChartListener != null) {
                            mCommentChartListener.gotoCommentScreen(new ArrayList<>(), modelComment, itemLineChart.getFilterMetadata().getCycleTime(), mapTarget, indexItem, positionAspect);
                        }
                        // The tapped point is highlighted even when no comment listener is set.
                        ServiceAdapter.this.showHighlight(entry, mLineChart, coverLayer);
                    }
                }
            }
        }));
        // With the marker removed, values appear only through the pop-overs and the cover layer.
        mLineChart.setMarker(null);

        // Show/hide labels
        mLineChart.getXAxis().setDrawLabels(itemLineChart.isShowLabel());

        changeLabelColor(itemService, mLineChart, null, null, null, null, null, null);
    }

    // Places the cover layer over the given entry, or hides it when there is no entry
    private void showHighlight(Entry entry, LineChart lineChart, LinearLayout coverLayer) {
        // A null entry hides the cover rather than placing it.
        if (entry == null) {
            coverLayer.setVisibility(View.GONE);
        } else {
            // The fully qualified name is needed because the imported LineChartUtils has the same
            // simple name.
            com.torrarex.chatlib.mbi.dto.lineChart.LineChartUtils.caculateCover(lineChart, entry, coverLayer);
            coverLayer.setVisibility(View.VISIBLE);
        }
    }

    protected void bindBoxPlot(final ItemChartViewHolder holder, final ItemCandleChartService service) {
        holder.mNameTv.setText(service.getChartTitle());
        holder.mUnitTv.setText(service.getUnit());
        CandleChart mCandleChart = new CandleChart(holder.itemView.getContext());
        mCandleChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 200)));

        // The 10f extra bottom offset gives the x-axis labels room under the boxes.
        mCandleChart.setExtraBottomOffset(10f);
        holder.mChartContainer.addView(mCandleChart);

        // begin render data
        service.updateData();
        CandleChartUtils.bindServiceDataBoxPlotChart(mCandleChart, service.getmCandleData(),
                service.getLabels(), service.getItemLegends(), holder.mLegendRv, null);
        // end render data
        CandleChartUtils.setupActionHoldLineChart(mCandleChart, holder.mChartContainer, service);
        mCandleChart.setMarker(null);

        // Show/hide labels
        mCandleChart.getXAxis().setDrawLabels(service.isShowLabel());

        // A null or empty subtitle hides the view, so a recycled holder does not keep an old
        // subtitle.
        if(service.getFilterMetadata().getSubTitleChart() != null && !service.getFilterMetadata().getSubTitleChart().isEmpty()) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(service.getFilterMetadata().getSubTitleChart());
        } else {
            holder.txtChartSubtitle.setVisibility(View.GONE);
        }
    }

    protected void bindDashboardItem(final ItemDashboardViewHolder holder, final BaseItemService baseItemService) {
        final ItemDashboard itemDashboard = (ItemDashboard) baseItemService.getData();

        // Visibility is set in every branch because holders are recycled. The icon ends up visible
        // only when the feature is enabled and the service has a definition.
        if (isEnableServiceDefine) {
            // Service define
            holder.mInfoServiceDefineImg.setVisibility(View.VISIBLE);
            // The listener is set again on each bind so it captures the current item. The click
            // does nothing when the service id is null.
            holder.mInfoServiceDefineImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDashboard.getServiceId() != null) {
                        showServiceDefine(holder, baseItemService);
                    }
                }
            });
            if (checkServiceIdHasDefine(baseItemService)) {
                holder.mInfoServiceDefineImg.setVisibility(View.VISIBLE);
            } else {
                holder.mInfoServiceDefineImg.setVisibility(View.GONE);
            }
        } else {
            holder.mInfoServiceDefineImg.setVisibility(View.GONE);
        }

        // A null name hides the label, and any other value, including an empty one, shows it.
        if (itemDashboard.getItemName() == null) {
            holder.itemNameTv.setVisibility(View.GONE);
        } else {
            holder.itemNameTv.setVisibility(View.VISIBLE);
            holder.itemNameTv.setText(itemDashboard.getItemName());
        }

        // The warning is a Boolean with three states: null hides the icon, while true and false
        // choose between two icons. It is unboxed only after the null check.
        if (itemDashboard.getWarning() == null) {
            holder.warningImg.setVisibility(View.GONE);
        } else {
            holder.warningImg.setVisibility(View.VISIBLE);
            if (itemDashboard.getWarning()) {
                holder.warningImg.setImageResource(R.drawable.ic_dashboard_warning_true);
            } else {
                holder.warningImg.setImageResource(R.drawable.ic_dashboard_warning_false);
            }
        }

        holder.valueUpTv.setText(NumberUtils.formatValueWithCheckEmpty(holder.itemView.getContext(), itemDashboard.getValueUp()));
        holder.valueBottomTv.setText(NumberUtils.formatValueWithCheckEmpty(holder.itemView.getContext(), itemDashboard.getValueBottom()));
        holder.unitValueBottomTv.setText(itemDashboard.getUnit());

        if (itemDashboard.getListDataEntry() != null) {
            // The data entries are laid out in a two-column grid, and only when the list is not
            // null.
            RecyclerUtils.setupGridRecyclerView(holder.itemView.getContext(), holder.dataItemRv, 2);
            DataItemAdapter adapter = new DataItemAdapter(itemDashboard.getListDataEntry());
            holder.dataItemRv.setAdapter(adapter);
        }
    }

    protected void bindHorizontalStackRankingUnit(final ItemChartViewHolder holder, final ItemHorizontalStackRankingUnitData data, int index) {
        // Nothing is bound when data or its chart data is null, so the holder keeps whatever it
        // showed before.
        if (data != null
                && data.getChartData() != null) {

            // Bind data
            String subTitle = data.getFilterMetadata().getSubTitleChart();
            // A null or empty filter subtitle hides tvFilter.
            if (subTitle != null && !subTitle.isEmpty()) {
                holder.tvFilter.setVisibility(View.VISIBLE);
                holder.tvFilter.setText(subTitle);

            } else {
                holder.tvFilter.setVisibility(View.GONE);
            }

            holder.tvPercent.setVisibility(View.VISIBLE);
            holder.tvPercent.setText(data.getChartData().getUnit());
            holder.mNameTv.setText(data.getChartData().getChartName());
            holder.mUnitTv.setText(data.getChartData().getUnit());
            HorizontalBarChart mNormalHoldBarChart = new HorizontalBarChart(holder.itemView.getContext());
            // This bar chart is 180dp high, shorter than the 200dp line and box charts.
            mNormalHoldBarChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 180)));
            mNormalHoldBarChart.setDrawValueAboveBar(false);
            holder.mChartContainer.addView(mNormalHoldBarChart);
            // Values are drawn as percentages on a fixed 0 to 100 axis.
            BarChartUtils.bindServiceDataHorizontalStackColumnChart(ViewType.PERCENT, mNormalHoldBarChart
                    , 0, 100, data.getChartData(), holder.mLegendRv, onItemLegendClickListener);
            setupActionHoldHorizontalColumnChart(mNormalHoldBarChart, holder.mChartContainer, data.getChartData(), false);


            mNormalHoldBarChart.getAxisRight().setDrawLabels(true);
            mNormalHoldBarChart.getAxisRight().setDrawZeroLine(true);
            mNormalHoldBarChart.getAxisRight().setZeroLineColor(Color.BLACK);

            mNormalHoldBarChart.setContentDescription("");

            // Only the unit is shown for this chart: hide legends and unit label
            holder.mLegendRv.setVisibility(View.GONE);
            holder.mUnitTv.setVisibility(View.GONE);

            // Set SubTitle
            if (data.getChartData().getSubTitle() != null && !data.getChartData().getSubTitle().isEmpty()) {
                holder.txtChartSubtitle.setVisibility(View.VISIBLE);
                holder.txtChartSubtitle.setText(data.getChartData().getSubTitle());
            } else {
                holder.txtChartSubtitle.setVisibility(View.GONE);
            }
        }
    }
}
