package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.RadarChartUtils;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.customchart.SolidGaugeChart;
import com.quaravio.canhbaochitieu.customchart.column.CustomBarChart;
import com.quaravio.canhbaochitieu.customchart.column.CustomStackChart;
import com.quaravio.canhbaochitieu.customchart.combine.CustomCombineChart;
import com.quaravio.canhbaochitieu.customchart.combine.CustomVerticalCombineChart;
import com.quaravio.canhbaochitieu.customchart.treemap.TreeMapView;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLineCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemVerticalStackCombineChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.LChartLinePoint;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartByDate;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumn;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemCandleChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemChartEntryData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemGaugeChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMap;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMapServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.GuestLongClickListener;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardAdapter;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.ItemTouchHelperAdapter;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.CustomXAxisRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that binds chart items and their comment state. The longPress flag is one
 * field for the whole adapter, so every chart's long-press callbacks share it.
 */
public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {


    private final static String TAG = ServiceAdapter.class.getSimpleName();
    protected OnClickCallApiListener onClickCallApiListener;

    protected boolean longPress = false;

    /**
     * Needs serviceItem.getData() to be a FilterMetaDataDTO, or the cast throws. Makes no call
     * when there is no comment data. onClickCallApiListener must be set before this runs.
     */
    public void callAPIListComment(BaseItemService serviceItem, boolean isLoadMore, int index, int position) {

        FilterMetaDataDTO item = ((FilterMetaDataDTO) serviceItem.getData());
        if (item.getCommentData() == null) {
            return;
        }
        // Each list is joined into one string with "," between the entries.
        String groupCode = stringTarget(item.getCommentData().getListService(), ",");
        String orgCode = stringTarget(item.getCommentData().getListArea(), ",");
        String chitieuCode = stringTarget(item.getCommentData().getListDrawValue(), ",");

        String commentId = arrayToString(item.getCommentData().getListPrdId(), ",");

        String cycleTime = item.getFilterMetadata().getCycleTime();
        String groupBy = item.getCommentData().getGroupBy();
        // The listener receives position before index, the reverse of this method's parameter
        // order.
        onClickCallApiListener.onClickItemCallApi(isLoadMore, groupCode, orgCode, chitieuCode,
                commentId, cycleTime, groupBy, position, index);
    }


    /**
     * Marks which x-axis labels have a comment. isDotddt runs parallel to keyComment: entry i is
     * true when some comment's key equals the key of point i. With comments off, both lists stay
     * empty and the chart gets an empty flag list.
     */
    private void changeLabelColor(BaseItemService serviceItem, LineChart lineChartService,
                                  LineChart lineAreaChartService, CustomStackChart verticalStackColumnBarChart,
                                  CustomCombineChart hozirontalCombineChart, LineChart combineChartService,
                                  CustomVerticalCombineChart verticalCombineChartService,
                                  CustomBarChart horizontalStackColumnBarChart) {
        List<String> dates = new ArrayList<>();
        List<String> stackXLabels = new ArrayList<>();
        List<String> keyComment = new ArrayList<>();
        List<Boolean> isDotddt = new ArrayList<>();
        if (serviceItem == null) return;
        // valueOf throws IllegalArgumentException when the type string names no ServiceType
        // constant.
        switch (ServiceType.valueOf(serviceItem.getType())) {
            case LINE_CHART_SERVICE:
                LineChart lineChart = lineChartService;
                ItemLineChartServiceDTO lineChartServiceDTO = (ItemLineChartServiceDTO) serviceItem.getData();
                List<String> lineDates = lineChartServiceDTO.getDates();
                if (serviceItem.isOnComment()) {
                    // Keys come from the first line only. An empty line list makes get(0) throw.
                    for (LChartLinePoint lineChartPoint :
                            lineChartServiceDTO.getAllLines().get(0).getPoints()) {
                        keyComment.add(lineChartPoint.getKeyComment());
                        isDotddt.add(false);
                    }

                    for (CommentForChart recommends : lineChartServiceDTO.getCommentChartData()
                    ) {
                        if (keyComment.contains(recommends.getKeyComment())) {
                            // indexOf returns the first match, so when a key appears twice only
                            // its first label is marked.
                            isDotddt.set(keyComment.indexOf(recommends.getKeyComment()), true);
                        }
                    }
                }

                // The renderer is replaced on every bind, so the flags from a recycled item do not
                // carry over.
                lineChart.setXAxisRenderer(new CustomXAxisRenderer(
                        lineChart.getViewPortHandler(),
                        lineChart.getXAxis(),
                        lineChart.getTransformer(YAxis.AxisDependency.LEFT), lineDates, isDotddt));
                break;

            case VERTICAL_STACK_COLUMN_CHART_SERVICE:
                ItemVerticalStackColumnChartService stackColumnChartService = (ItemVerticalStackColumnChartService) serviceItem.getData();
                // Data stated for stack bar chart
                stackXLabels = stackColumnChartService.getChartData().getLabels();
                if (serviceItem.isOnComment()) {
                    for (GroupColumn groupColumn :
                            stackColumnChartService.getChartData().getColumns()) {
                        keyComment.add(groupColumn.getKeyComment());
                        isDotddt.add(false);
                    }
                    if (stackColumnChartService.getCommentData() != null) {
                        for (CommentForChart recommends : stackColumnChartService.getCommentData().getComments()
                        ) {
                            if (keyComment.contains(recommends.getKeyComment())) {
                                isDotddt.set(keyComment.indexOf(recommends.getKeyComment()), true);
                            }
                        }
                    }
                }

                verticalStackColumnBarChart.changeLabelColor(stackXLabels, isDotddt);
                break;

            case VERTICAL_COMBINE_COLUMN_LINE_CHART_SERVICE:
                ItemVerticalStackCombineChartDTO combineChartServiceDTO = (ItemVerticalStackCombineChartDTO) serviceItem.getData();
                // Runs before getDates() is read, so the dates are taken after the update.
                combineChartServiceDTO.updateChartData();

                dates = combineChartServiceDTO.getDates();
                if (serviceItem.isOnComment()) {
                    for (GroupColumn column :
                            combineChartServiceDTO.getGroupColumnChart().getColumns()) {
                        keyComment.add(column.getKeyComment());
                        isDotddt.add(false);
                    }
                    if (combineChartServiceDTO.getCommentData() != null) {
                        for (CommentForChart recommends : combineChartServiceDTO.getCommentData().getComments()
                        ) {
                            if (keyComment.contains(recommends.getKeyComment())) {
                                isDotddt.set(keyComment.indexOf(recommends.getKeyComment()), true);
                            }
                        }
                    }
                }

                // Falls back to the stack chart when no vertical combine chart is passed. In that
                // case the stack chart must not be null.
                if (verticalCombineChartService != null) {
                    verticalCombineChartService.changeLabelColor(dates, isDotddt);
                    verticalCombineChartService.showLeftAxis(combineChartServiceDTO.isShowLeftAxis());
                    verticalCombineChartService.showRightAxis(combineChartServiceDTO.isShowRightAxis());
                } else {
                    verticalStackColumnBarChart.changeLabelColor(dates, isDotddt);
                    verticalStackColumnBarChart.showLeftAxis(combineChartServiceDTO.isShowLeftAxis());
                    verticalStackColumnBarChart.showRightAxis(combineChartServiceDTO.isShowRightAxis());
                }

                break;

            case COLUMN_CHART_SERVICE:
                ItemColumnChartService columnChartService = (ItemColumnChartService) serviceItem.getData();
                // Data stated for bar chart
                List<String> columnDates = columnChartService.getDateList();
                if (serviceItem.isOnComment()) {
                    // Only the first column group supplies the comment keys, so each label lines
                    // up with one entry of that group.
                    for (ItemChartEntryData entryData : columnChartService.getColumns().get(0).getColumns()) {
                        keyComment.add(entryData.getKeyComment());
                        isDotddt.add(false);
                    }

                    if (columnChartService.getCommentData() != null) {
                        for (CommentForChart recommends : columnChartService.getCommentData().getComments()) {
                            if (keyComment.contains(recommends.getKeyComment())) {
                                isDotddt.set(keyComment.indexOf(recommends.getKeyComment()), true);
                            }
                        }
                    }
                }
                // When no horizontal chart is passed, the flags are computed and then dropped.
                if (horizontalStackColumnBarChart != null) {
                    horizontalStackColumnBarChart.changeLabelColor(columnDates, isDotddt);
                }
                break;

            case COMBINE_CHART_SERVICE:
            case COMBINE_CHART_SERVICE_PLAN_VALUE_2_DRAWS:
            case COMBINE_1_LINE_1_DRAW_CHART_SERVICE: {
                ItemCombineChartService combine1Line1DrawChartService = (ItemCombineChartService) serviceItem.getData();
                // Runs before getDates() is read, so the dates are taken after the update.
                combine1Line1DrawChartService.updateChartData();
                dates = combine1Line1DrawChartService.getDates();

                if (serviceItem.isOnComment()) {
                    for (ItemChartEntryData entryData :
                            combine1Line1DrawChartService.getmGroupColumnChart().getColumns().get(0).getColumns()) {
                        keyComment.add(entryData.getKeyComment());
                        isDotddt.add(false);
                    }
                    if (combine1Line1DrawChartService.getCommentData() != null) {
                        for (CommentForChart recommends : combine1Line1DrawChartService.getCommentData().getComments()
                        ) {
                            if (keyComment.contains(recommends.getKeyComment())) {
                                isDotddt.set(keyComment.indexOf(recommends.getKeyComment()), true);
                            }
                        }
                    }
                }
                // Prefers the combine chart and uses the stack bar chart only when the combine
                // chart is null. When both are null, nothing is recoloured.
                if (hozirontalCombineChart != null) {
                    hozirontalCombineChart.changeLabelColor(dates, isDotddt);
                } else if (horizontalStackColumnBarChart != null) {
                    horizontalStackColumnBarChart.changeLabelColor(dates, isDotddt);
                }
                break;
            }
            case AREA_CHART_SERVICE:
                AreaChartData areaChartService = (AreaChartData) serviceItem.getData();
                List<String> areaChartDates = areaChartService.getDates();
                if (serviceItem.isOnComment()) {
                    for (AreaChartByDate accd :
                            areaChartService.getAreas()) {
                        keyComment.add(accd.getKeyComment());
                        isDotddt.add(false);
                    }

                    if (areaChartService.getCommentData() != null) {
                        for (CommentForChart recommends : areaChartService.getCommentData().getComments()
                        ) {
                            if (keyComment.contains(recommends.getKeyComment())) {
                                isDotddt.set(keyComment.indexOf(recommends.getKeyComment()), true);
                            }
                        }
                    }
                }


                LineChart areaChart = lineAreaChartService;
                areaChart.setXAxisRenderer(new CustomXAxisRenderer(
                        areaChart.getViewPortHandler(),
                        areaChart.getXAxis(),
                        areaChart.getTransformer(YAxis.AxisDependency.LEFT), areaChartDates, isDotddt));
                break;
            case COMBINED_1_LINE_1_DRAW_S2DP_CHART_SERVICE:
                // TODO Set label
                break;

            case COMBINE_CHART_SERVICE_LINE_CHART:
                ItemCombineChartService item = (ItemCombineChartService) serviceItem.getData();
                // Runs before getDates() is read, so the dates are taken after the update.
                item.updateChartData();

                dates = item.getDates();
                if (serviceItem.isOnComment()) {
                    for (ItemChartEntryData entryData :
                            item.getmGroupColumnChart().getColumns().get(0).getColumns()) {
                        keyComment.add(entryData.getKeyComment());
                        isDotddt.add(false);
                    }
                    if (item.getCommentData() != null) {
                        for (CommentForChart recommends : item.getCommentData().getComments()
                        ) {
                            if (keyComment.contains(recommends.getKeyComment())) {
                                isDotddt.set(keyComment.indexOf(recommends.getKeyComment()), true);
                            }
                        }
                    }
                }
                if (hozirontalCombineChart != null) {
                    hozirontalCombineChart.changeLabelColor(dates, isDotddt);
                }
                break;

            case COMBINE_CHART_PLAN_SERVICE:
                break;
            default:
                Log.d(TAG, "not changeLabelColor");

        }

    }

    /**
     * Both the on and off states hide the notification dot. Only the tint of the comment icon
     * differs.
     */
    private void turnOnCommentState(ItemChartViewHolder holder) {
        int colorCommentField = holder.itemView.getContext().getResources().
                getColor(R.color.color_comment);
        holder.imvItemComment.setColorFilter(colorCommentField, PorterDuff.Mode.SRC_ATOP);
        holder.imvCommentNoti.setVisibility(View.GONE);
    }

    private void turnOffCommentState(ItemChartViewHolder holder) {
        int color = holder.itemView.getContext().getResources().
                getColor(R.color.gray_dark_transparent);
        holder.imvItemComment.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        holder.imvCommentNoti.setVisibility(View.GONE);
    }

    /**
     * Types not listed here, and COMBINE_CHART_PLAN_SERVICE, leave isHavingComment false, so the
     * dot is hidden.
     */
    private void checkToShowNotiComment(ItemChartViewHolder holder, BaseItemService service) {
        boolean isHavingComment = false;
        switch (ServiceType.valueOf(service.getType())) {
            case LINE_CHART_SERVICE:
                isHavingComment = (((ItemLineChartServiceDTO) service.getData()).isHavingComment());
                break;
            case VERTICAL_STACK_COLUMN_CHART_SERVICE:
                isHavingComment = (((ItemVerticalStackColumnChartService) service.getData()).isHavingComment());
                break;
            case VERTICAL_COMBINE_COLUMN_LINE_CHART_SERVICE:
                isHavingComment = (((ItemVerticalStackCombineChartDTO) service.getData()).isHavingComment());
                break;
            case COLUMN_CHART_SERVICE:
                isHavingComment = (((ItemColumnChartService) service.getData()).isHavingComment());
                break;
            case COMBINE_CHART_SERVICE:
                isHavingComment = (((ItemCombineChartService) service.getData()).isHavingComment());
                break;

            case COMBINE_CHART_SERVICE_LINE_CHART:
            case COMBINE_1_LINE_1_DRAW_CHART_SERVICE:
            case COMBINE_CHART_SERVICE_PLAN_VALUE_2_DRAWS:
                isHavingComment = (((ItemCombineChartService) service.getData()).isHavingComment());
                break;

            case AREA_CHART_SERVICE:
                isHavingComment = (((AreaChartData) service.getData()).isHavingComment());
                break;

            // This case binds the box plot instead of reading a comment flag, so a box plot never
            // shows the dot.
            case BOX_PLOT:
                bindBoxPlot(holder, (ItemCandleChartService) service.getData());
                break;
            case COMBINE_CHART_PLAN_SERVICE:
                break;
            case HOZIRONTAL_STACK_RANKING_CHART_SERVICE:
                isHavingComment = (((ItemHorizontalStackRankingUnitData) service.getData()).isHavingComment());
                break;

            case COMBINED_1_LINE_1_DRAW_S2DP_CHART_SERVICE:
                isHavingComment = (((ItemLineCombineChartService) service.getData()).isHavingComment());
                break;
        }
        if (isHavingComment) {
            holder.imvCommentNoti.setVisibility(View.VISIBLE);
        } else {
            holder.imvCommentNoti.setVisibility(View.GONE);
        }

    }

    /**
     * Clears the container first so a recycled holder does not keep the previous item's views.
     */
    protected void bindTreemapChart(final ItemChartViewHolder holder, final ItemTreeMapServiceDTO data) {
        holder.mChartContainer.removeAllViews();
        holder.mNameTv.setText(data.getChartName());
        final Context context = holder.itemView.getContext();
        // The width is the screen width minus 28dp, and the height is a fixed fraction of it.
        // Example: a 1080 px screen at density 3 gives 1080 - 84 = 996 px wide and (int)(996 *
        // 0.56764704) = 565 px high.
        int totalWidth = DeviceUtils.getScreenWidthInPixels(context) - DeviceUtils.dpToPx(context, 28);
        holder.mChartContainer.setLayoutParams(new RelativeLayout.LayoutParams(totalWidth, ((int) (totalWidth * 0.56764704f))));

        TreeMapView.createTreeMap(data, holder.mChartContainer, new TreeMapView.OnLongPressListener() {
            @Override
            public void onLongPress(final ItemTreeMap tree, final View view) {
                // The flag stays set until onEndLongPress, so later move events keep the touch on
                // the chart.
                longPress = true;

                ChartPopOver.showDialogDetailInfo(context, tree.getPopoverModel(data), view, 0, -1);
                // Stops the parent from intercepting the gesture, so moving the finger during a
                // long press does not scroll the list.
                holder.mChartContainer.requestDisallowInterceptTouchEvent(true);
                Log.e(TAG, "Long Press");

            }

            @Override
            public void onLongPressMove(View v) {
                if (longPress) {
                    holder.mChartContainer.requestDisallowInterceptTouchEvent(true);
                }
                Log.e(TAG, "Long Press Move");

            }

            @Override
            public void onEndLongPress(View v) {
                // Clearing the flag lets the parent intercept touches again.
                longPress = false;
                ChartPopOver.dissmiss();
                Log.e(TAG, "End Press");

            }

            @Override
            public void onSingleClick(ItemTreeMap tree) {

            }
        });

        RecyclerUtils.setupVerticalNestedRecyclerView(context, holder.mLegendRv);
        TreeMapView.setupLegends(holder.mLegendRv, data);
    }

    protected void bindRadarChart(final ItemChartViewHolder holder, final RadarChartDTO data) {
        final RadarChart radarChart = new RadarChart(holder.itemView.getContext());
        if (data.getFilterMetadata().getSubTitleChart() != null) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(data.getFilterMetadata().getSubTitleChart());
        }
        int height = DeviceUtils.dpToPx(holder.itemView.getContext(), 300);
        radarChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        holder.mChartContainer.addView(radarChart);

        RadarChartUtils.initRadarChart(radarChart, data, holder.mLegendRv, false);

        final RadarChartData radarChartData = data.getRadarChartData();
        holder.mNameTv.setText(radarChartData.getChartName());
        // An empty unit writes "", which clears text left over from a recycled holder.
        if (!StringUtils.isEmpty(radarChartData.getUnit())) {
            holder.mUnitTv.setText(radarChartData.getUnit());
        } else {
            holder.mUnitTv.setText("");
        }

        // Long press shows a detail popover and tints the chart grey. Releasing restores white and
        // dismisses the popover.
        radarChart.setOnTouchListener(new GuestLongClickListener().setListener(new GuestLongClickListener.LongPressListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                longPress = true;
                radarChart.setBackgroundColor(Color.LTGRAY);
                String title = radarChartData.getChartName();
                if (!StringUtils.isEmpty(radarChartData.getUnit())) {
                    title += " (" + radarChartData.getUnit() + ")";
                }
                TableRanking tableRanking = RadarChartUtils.convertToTableRanking(data, false);
                // The holder's context must be an Activity, or this cast throws
                // ClassCastException.
                ChartPopOver.showDialogRadarChartDetailInfor((Activity) holder.itemView.getContext(), holder.mChartContainer, title, tableRanking);
                Log.d("@@@@@","Ranking");
            }

            @Override
            public void onEndLongPress(MotionEvent event) {
                longPress = false;
                radarChart.setBackgroundColor(Color.WHITE);
                ChartPopOver.dissmiss();
            }

            @Override
            public boolean onLongPressMove(MotionEvent event) {
                // Both the container and the chart stop their parents from intercepting, but only
                // while the long press is active.
                if (longPress) {
                    holder.mChartContainer.requestDisallowInterceptTouchEvent(true);
                    radarChart.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false reports the move event as not consumed.
                return false;
            }

            @Override
            public void onSingleClick(MotionEvent event) {
            }
        }));
    }

    protected void bindGaugeChart(final ItemChartViewHolder holder, final ItemGaugeChartServiceDTO data) {
        // A null item binds nothing and leaves the holder as it was.
        if (data == null) return;
        SolidGaugeChart gaugeChart = new SolidGaugeChart(holder.itemView.getContext());

        if (data.getFilterMetadata().getSubTitleChart() != null) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(data.getFilterMetadata().getSubTitleChart());
        }

        int widthOfContainer = holder.itemView.getContext().getResources().
                getDimensionPixelSize(R.dimen.height_gauge_chart);
        int heightOfContainer = holder.itemView.getContext().getResources().
                getDimensionPixelSize(R.dimen.width_gauge_chart);


        holder.mChartContainer.addView(gaugeChart);
        // The view's height is 1.4 times widthOfContainer. Example: with widthOfContainer = 200
        // px, the height is 280 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (heightOfContainer, (int) (widthOfContainer * 1.4));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The negative bottom margin of a quarter of widthOfContainer pulls the next content up
        // under the gauge. With 200 px this is -50 px.
        params.setMargins(0, 0, 0, -(int) (widthOfContainer * 0.25));
        gaugeChart.setLayoutParams(params);
        gaugeChart.setSize(widthOfContainer, heightOfContainer);

        holder.mNameTv.setText(StringUtils.checkNullString(data.getReportName()));

        ItemGaugeChartServiceDTO.MainBlock mainBlock = data.getMainBlock();

        if (mainBlock != null) {
            int color = Color.WHITE;
            try {
                // If the colour string does not parse, the gauge keeps white.
                color = Color.parseColor(mainBlock.getPerformColor());
            } catch (IllegalArgumentException e) {
                Logger.e(e);
            }
            // intValue() drops the fraction, so 72.9 is drawn as 72. A null value becomes 0.
            float value = mainBlock.getPerformValue() != null ? mainBlock.getPerformValue().intValue() : 0;
            float minValue = mainBlock.getMinValue() != null ? mainBlock.getMinValue().intValue() : 0;
            float maxValue = mainBlock.getMaxValue() != null ? mainBlock.getMaxValue().intValue() : 0;

            // Without a main block the gauge is added but given no data.
            gaugeChart.setData(value, minValue, maxValue, color, mainBlock.getViewValue());
        }

        // Only on the dashboard are taps on the gauge or its container forwarded to the title
        // layout, so the whole card opens like a title tap.
        if (this instanceof DashboardAdapter) {
            gaugeChart.getChart().setOnChartGestureListener(new OnChartGestureListener() {
                @Override
                public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

                }

                @Override
                public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

                }

                @Override
                public void onChartLongPressed(MotionEvent me) {

                }

                @Override
                public void onChartDoubleTapped(MotionEvent me) {

                }

                @Override
                public void onChartSingleTapped(MotionEvent me) {
                    holder.mTitleLayout.performClick();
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
            });
            holder.mChartContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mTitleLayout.performClick();
                }
            });
        }
    }
}
