/*
 * Wires MPAndroidChart bar charts that display service column data: one method formats axes,
 * grouping and legends, and the others handle touch gestures on the chart. The gesture overload of
 * setupHoldAction creates a hidden overlay LinearLayout inside the container and a one-element
 * GesType array, then hands both to the private long-press, tap and value-selected handlers
 * through a single listener. A long press or tap makes the overlay visible, and later value
 * selections move it and refresh the popover only while it stays visible. The end of any gesture
 * hides the overlay and dismisses the popover. A tap either opens the comment screen or reports
 * the tapped column, depending on isOnComment().
 */
package com.quaravio.canhbaochitieu.customchart.column;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.chart.LineChartUtils;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.customchart.column.columnutils.ColumnUtils;
import com.quaravio.canhbaochitieu.customchart.combine.BarCustomColorDataSet;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemChartEntryData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemOneColumn;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.BasicOnChartGestureListener;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.GuestLongClickListener;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.utils.StringUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ColumnChartUtils extends ColumnUtils {
    private static final String TAG = "ColumnChartUtils";

    private ServiceAdapter.OnSelectChartColListener onSelectChartColListener;

    /**
     * Formats a grouped bar chart from the service's column groups and its precomputed BarData,
     * fills the legend RecyclerView, then groups the bars and redraws.
     */
    public static void bindServiceDataColumnChart(BarChart mBarChart,
                                                  ItemColumnChartService itemService, RecyclerView actionView) {
        // A null chart or a missing or empty column list leaves the chart untouched and not
        // invalidated.
        if (mBarChart == null) return;
        if (itemService == null || itemService.getColumns() == null || itemService.getColumns()
                .size() == 0) {
            return;
        }
        // Format cột
        List<ItemOneColumn> items = itemService.getColumns();
        // Only the first column group's labels are used to initialise the chart's x-axis labels.
        ItemOneColumn item = items.get(0);
        Context context = mBarChart.getContext();
        Charts.initBarChart(context, mBarChart, true, item.getLabels());
        // The maximum is one past the data's largest x, so the last bar group gets its own slot;
        // for example, an xMax of 4 gives an axis maximum of 5.
        mBarChart.getXAxis().setAxisMaximum(itemService.getmBarData().getXMax() + 1);
        // The x-axis is pinned to start at 0 only when there is more than one column group.
        if (itemService.getColumns().size() > 1) {
            mBarChart.getXAxis().setAxisMinimum(0);
        }
        // The same group space is passed both to setPropertiesBarChart and to groupBars below, so
        // changing it in one place alone can make the bar widths and the group spacing disagree.
        float groupSpace = .1f;
        Charts.setPropertiesBarChart(itemService, mBarChart, groupSpace, 0);
        int columnCount = 0;

        // The label count becomes the largest number of entries in any group; for example, groups
        // of 3 and 5 entries give 5. Null groups and groups with null lists are skipped.
        for (ItemOneColumn item_ : itemService.getColumns()) {
            if (item_ != null && item_.getColumns() != null && item_.getColumns()
                    .size() > columnCount) {
                columnCount = item_.getColumns().size();
            }
        }
        mBarChart.getXAxis().setDrawGridLines(false);
        // Format legends
        Charts.setupLegends(actionView, itemService.getListLegends(), null);

        // MPAndroidChart's groupBars throws when the data holds fewer than two data sets. In that
        // case the error is logged and labels are still centered, so a single-series chart still
        // renders.
        try {
            mBarChart.groupBars(0, groupSpace, 0);
            mBarChart.getXAxis().setLabelCount(columnCount);
            mBarChart.getXAxis().setCenterAxisLabels(true);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            mBarChart.getXAxis().setCenterAxisLabels(true);
        } finally {
            // Invalidation sits in finally so the chart redraws whether or not grouping succeeded.
            mBarChart.invalidate();
        }
    }

    /**
     * Builds one Highlight for every integer x between each data set's xMin and xMax. Its y comes
     * from the entry closest to that x, and it carries the data set's index.
     */
    private static ArrayList<Highlight> getHilights(BarChart mBarChart) {
        ArrayList<Highlight> arrayList = new ArrayList<>();
        for (int i = 0; i < mBarChart.getBarData().getDataSetCount(); i++) {
            int min = (int) mBarChart.getBarData().getDataSetByIndex(i).getXMin();
            int max = (int) mBarChart.getBarData().getDataSetByIndex(i).getXMax();
            // The upper bound is inclusive: a data set with xMin 0 and xMax 2 yields highlights at
            // x = 0, 1 and 2. Non-integer bounds are truncated by the int casts.
            for (int j = min; j < max + 1; j++) {
                arrayList.add(new Highlight(j, mBarChart.getBarData().getDataSetByIndex(i)
                        .getEntryForXValue(j, Float.NaN).getY(), i));
            }
        }
        return arrayList;
    }



/**
 * Installs one listener as both the chart's gesture listener and its value-selected listener. It
 * routes long press, single tap and value selection to the private handlers. All three share the
 * overlay created here and the gesType array.
 */
public static void setupHoldAction(BarChart mBarChart, RelativeLayout mContainerView, ServiceAdapter.ItemServiceCallback data,
                                   BaseItemService itemService, boolean group,
                                   ServiceAdapter.OnSelectChartColListener onSelectChartColListener,
                                   CommentChartListenerAction.CommentChartListener mCommentChartListener,
                                   int position, int positionAspect) {

    // The overlay starts hidden. The handlers position it over the touched bar or group and use
    // its visibility as the sign that a hold is in progress.
    final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
    mContainerView.addView(mGroupChartCoverll);
    mGroupChartCoverll.setVisibility(View.GONE);
    // A one-element array lets the anonymous listener and the handlers change the current gesture
    // type, which a captured local variable could not.
    final GesType[] gesType = {GesType.TapType};
    final BasicOnChartGestureListener basicOnChartGestureListener = new BasicOnChartGestureListener();
    basicOnChartGestureListener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
        @Override
        public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }

        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            // Ending any gesture hides the overlay. That stops onLongMoveAction from reacting
            // until the next long press or tap shows it again.
            mGroupChartCoverll.setVisibility(View.GONE);
            ChartPopOver.dissmiss();
        }

        @Override
        public void onChartLongPressed(MotionEvent me) {
            onLongPressAction(me, mBarChart, data, itemService, mContainerView, group, onSelectChartColListener, mGroupChartCoverll, gesType);
        }

        @Override
        public void onChartSingleTapped(MotionEvent me) {
            // position is passed as onSingleClickAction's targetIndex, and positionAspect as its
            // position parameter.
            onSingleClickAction(me, mBarChart, data, itemService, group, onSelectChartColListener, mCommentChartListener, position, positionAspect, mGroupChartCoverll, gesType);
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

        @Override
        public void onValueSelected(Entry e, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {
            // The entry is cast to BarEntry, so this listener relies on the chart holding bar
            // entries.
            onLongMoveAction(((BarEntry) e), mBarChart, mGroupChartCoverll, group, itemService, data, mContainerView);
        }

        @Override
        public void onNothingSelected() {

        }

        @Override
        public void onNothingSelectedWithPreviousData(Entry e, Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }
    });
    // The same object is registered twice so that gestures and value selections reach the shared
    // overlay state through one listener.
    mBarChart.setOnChartGestureListener(basicOnChartGestureListener);
    mBarChart.setOnChartValueSelectedListener(basicOnChartGestureListener);
}

    /**
     * Long press sets HoverType and single tap sets TapType in the shared array.
     */
    enum GesType {
        HoverType,
        TapType;
    }

    /**
     * Follows the finger while the overlay is visible: it moves the overlay onto the selected
     * entry and refreshes either the comment popover or the detail popover. It returns true only
     * when it handled the selection.
     */
    private static boolean onLongMoveAction(BarEntry e, BarChart mBarChart, LinearLayout mGroupChartCoverll,
                                         boolean shouldHighlightPerTouch, BaseItemService itemService, ServiceAdapter.ItemServiceCallback data,
                                         RelativeLayout mContainerView) {

        // A hidden overlay means no long press or tap is active, so a selection outside a hold
        // does nothing and returns false.
        if (mGroupChartCoverll.getVisibility() == View.VISIBLE) {
            if (shouldHighlightPerTouch) {
                Charts.getCoverGroupBarChart(mBarChart, e, mGroupChartCoverll);
            } else {
                Charts.getCoverVerticalBarChart(mBarChart, e, mGroupChartCoverll);
            }
            PopOverChartModel detaillModel = data.getGroupDetail(e);
            // Both the overlay and its parent are told not to intercept touches, so a scrolling
            // parent does not take over the drag while the popover follows the finger.
            mGroupChartCoverll.requestDisallowInterceptTouchEvent(true);
            mGroupChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
            if (itemService.isOnComment()) {
                ItemColumnChartService itemService1 = null;
                ItemCombineChartService itemService2 = null;
                // Any data that is not an ItemColumnChartService is cast to
                // ItemCombineChartService. A null getData() therefore leaves both references null,
                // and the method returns false.
                if (itemService.getData() instanceof ItemColumnChartService) {
                    itemService1 = (ItemColumnChartService) itemService.getData();
                } else {
                    itemService2 = (ItemCombineChartService) itemService.getData();
                }
                if (itemService1 != null || itemService2 != null) {
                    if (itemService1 != null) {
                        LineChartUtils.updatePopOverComment(mContainerView.getContext(), itemService1, mGroupChartCoverll, e);
                    } else {
                        LineChartUtils.updatePopOverComment(mContainerView.getContext(), itemService2, mGroupChartCoverll, e);
                    }

                } else {
                    return false;
                }
            } else {
                // The container's context is cast to Activity, so in non-comment mode this
                // requires the chart to be hosted directly in an Activity context.
                ChartPopOver.updateDialogData(((Activity) mContainerView.getContext()), detaillModel,
                        mGroupChartCoverll);
            }
            return true;
        }
        return false;
    }


    private static void onLongPressAction(MotionEvent me, BarChart mBarChart, ServiceAdapter.ItemServiceCallback data, BaseItemService itemService, RelativeLayout mContainerView,
                                          boolean shouldHighlightPerTouch, ServiceAdapter.OnSelectChartColListener onSelectChartColListener, LinearLayout mGroupChartCoverll, GesType[] gesType) {
        // The entry at the touch point may be null, and it is passed to getGroupDetail as it is.
        final BarEntry barEntry = (BarEntry) mBarChart.getEntryByTouchPoint(me.getX(), me.getY());
        gesType[0] = GesType.HoverType;
        if (shouldHighlightPerTouch) {
            // With group highlighting the overlay covers the whole bar group under the touch;
            // otherwise it covers a single vertical bar.
            Charts.getCoverGroupBarChart(mBarChart, me, mGroupChartCoverll);
        } else {
            Charts.getCoverVerticalBarChart(mBarChart, me, mGroupChartCoverll);
        }
        mGroupChartCoverll.setVisibility(View.VISIBLE);
        if (itemService.isOnComment()) {
            mGroupChartCoverll.post(new Runnable() {
                @Override
                public void run() {
                    ItemColumnChartService itemService1 = null;
                    ItemCombineChartService itemService2 = null;
                    if (itemService.getData() instanceof ItemColumnChartService) {
                        itemService1 = (ItemColumnChartService) itemService.getData();
                    } else {
                        itemService2 = (ItemCombineChartService) itemService.getData();
                    }
                }
            });

        } else {
            PopOverChartModel detaillModel = data.getGroupDetail(barEntry);
            // The detail model is fetched now, but the popover is posted to the overlay's queue.
            // It therefore shows after the current touch handling returns, anchored to the
            // now-visible overlay. A null model shows nothing.
            mGroupChartCoverll.post(new Runnable() {
                @Override
                public void run() {
                    if (detaillModel != null) {
                        ChartPopOver.showDialogDetailInfo(mContainerView.getContext(), detaillModel, mGroupChartCoverll,
                                0, -1);
                    }
                }
            });
        }
        // Setting the highlight alpha to 0 on each BarCustomColorDataSet makes the library's own
        // highlight transparent, so only the overlay marks the held bar.
        BarData userCurrentData = mBarChart.getBarData();
        if (userCurrentData != null) {
            List<IBarDataSet> iBarDataSets = userCurrentData.getDataSets();
            for (IBarDataSet sets : iBarDataSets) {
                if (sets instanceof BarCustomColorDataSet) {
                    ((BarCustomColorDataSet) sets).setHighLightAlpha(0);
                }
            }
        }
    }


    /**
     * Handles a tap on a bar. In comment mode it gathers the tapped entry's comment data and opens
     * the comment screen; otherwise it clears highlights and reports the tapped column index.
     */
    private static void onSingleClickAction(MotionEvent me, BarChart mBarChart, ServiceAdapter.ItemServiceCallback itemServiceCallback,
                                           BaseItemService itemService, boolean shouldHighlightPerTouch, ServiceAdapter.OnSelectChartColListener onSelectChartColListener,
                                           CommentChartListenerAction.CommentChartListener mCommentChartListener, int targetIndex, int position,
                                           LinearLayout mGroupChartCoverll, GesType[] gesTypeMono) {
        final BarEntry barEntry = (BarEntry) mBarChart.getEntryByTouchPoint(me.getX(), me.getY());
        // A tap that hits no bar returns before the overlay or gesture type is changed.
        if (barEntry == null) {
            return;
        }
        gesTypeMono[0] = GesType.TapType;
        if (shouldHighlightPerTouch) {
            Charts.getCoverGroupBarChart(mBarChart, me, mGroupChartCoverll);
        } else {
            Charts.getCoverVerticalBarChart(mBarChart, me, mGroupChartCoverll);
        }
        mGroupChartCoverll.setVisibility(View.VISIBLE);
        ItemColumnChartService itemService1 = null;
        ItemCombineChartService itemService2 = null;
        if (itemService.getData() instanceof ItemColumnChartService) {
            itemService1 = (ItemColumnChartService) itemService.getData();
        } else {
            itemService2 = (ItemCombineChartService) itemService.getData();
        }
        // If the service data is null, the method returns here with the overlay already made
        // visible.
        if (itemService1 == null && itemService2 == null) {
            return;
        }
        if (itemService.isOnComment()) {
            ItemChartEntryData firstItem;
            String keyAll;
            HashMap<String, ArrayList<TargetCommentDTO>> mapTarget;
            ArrayList<CommentDTO> listComment;
            String cycleTime;
            if (itemService1 == null) {
                ItemOneColumn column = itemService2.getmGroupColumnChart().getColumns().get(0);
                // The bar's x value is used as an index into the first column group; for example,
                // tapping the bar at x = 3 picks that group's fourth entry. Comments are looked up
                // with the same index.
                firstItem = column.getColumns().get((int) barEntry.getX());
                keyAll = itemService2.getCommentData().getKeyAll();
                mapTarget = itemService2.getCommentData().getMapTarget();
                cycleTime = itemService2.getFilterMetadata().getCycleTime();
                listComment = itemService2.getListComment((int) barEntry.getX());
            } else {
                List<ItemOneColumn> data = itemService1.getColumns();
                ItemOneColumn column = data.get(0);
                firstItem = column.getColumns().get((int) barEntry.getX());
                keyAll = itemService1.getCommentData().getKeyAll();
                mapTarget = itemService1.getCommentData().getMapTarget();
                cycleTime = itemService1.getFilterMetadata().getCycleTime();
                listComment = itemService1.getListComment((int) barEntry.getX());
            }
            // The map from getMapTarget gets a "ChartType" key holding an empty list, replacing
            // any list stored under that key, before the map is passed to the comment screen.
            mapTarget.put("ChartType", new ArrayList<TargetCommentDTO>());

            String keyComment = firstItem.getKeyComment();
            String dateValue = firstItem.getDateValue();
            String titleComment = firstItem.getTitleComment();
            SingleModelComment singleModelComment = new SingleModelComment(dateValue, titleComment, keyComment, keyAll);
            if (firstItem.getServiceId() != null) {
                singleModelComment.setServiceId(firstItem.getServiceId());
            }
            // The unit comes from xLabel when it is non-empty, otherwise from label when it is
            // non-null. If neither applies, the unit stays unset.
            if (!StringUtils.isEmpty(firstItem.getxLabel())) {
                singleModelComment.setDonvi(firstItem.getxLabel());
            } else if (firstItem.getLabel() != null) {
                singleModelComment.setDonvi(firstItem.getLabel());
            }

            if (mCommentChartListener != null) {
                // A null comment list is replaced with an empty one, so the listener always
                // receives a list.
                mCommentChartListener.gotoCommentScreen(listComment == null ? new ArrayList<CommentDTO>() : listComment, singleModelComment,
                        cycleTime, mapTarget, targetIndex, position);
            }
        } else {
            // Both the touch listener's last highlight and the chart's highlights are cleared, so
            // a tap leaves no bar selected.
            mBarChart.getOnTouchListener().setLastHighlighted(null);
            mBarChart.highlightValues(null);
            // The action index of a single-finger tap is 0. It is what the column listener
            // receives as its pointer index.
            int pointerIndex = me.getActionIndex();
            // The callback object itself is cast to ItemColumnChartService, so this path requires
            // the adapter's callback to be that type. Negative x values are not reported.
            if (barEntry.getX() >= 0 && onSelectChartColListener != null) {
                onSelectChartColListener.onSelectChartColListener(((ItemColumnChartService) itemServiceCallback), pointerIndex,
                        (int) barEntry.getX());
            }
        }

    }




    /**
     * Adds a hidden overlay to the container, as the other overload does. All touch handling on
     * the chart goes to the given GuestLongClickListener instead of the gesture handlers above.
     */
    public static void setupHoldAction(BarChart mBarChart, RelativeLayout mContainerView, final GuestLongClickListener guestLongClickListener) {
        final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
        mContainerView.addView(mGroupChartCoverll);
        mGroupChartCoverll.setVisibility(View.GONE);
        mBarChart.setOnTouchListener(guestLongClickListener);
    }

}
