/*
 * Sets up an MPAndroidChart BarChart from an ItemColumnChartService and adds press-and-hold
 * behaviour that shows an overlay and a detail popover for the touched group.
 * bindServiceDataColumnChart reads the chart's BarData, so that data must already be built, for
 * example by ItemColumnChartService.updateBarData. setupHoldAction adds a hidden LinearLayout
 * cover to the container and installs a GuestLongClickListener. The listener's callbacks route to
 * onLongPressAction, which shows the cover and posts the popover, and onLongMoveAction, which
 * moves the cover and refreshes the popover while it is visible. A one-element GesType array is
 * shared by the listener and these methods, so the end-of-press callback knows whether a hover is
 * active.
 */
package com.torrarex.chatlib.mbi.dto.columnchart;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.torrarex.chatlib.mbi.dto.BaseItemService;
import com.torrarex.chatlib.mbi.dto.combinechart.ItemCombineChartService;
import com.torrarex.chatlib.mbi.dto.common.Charts;
import com.torrarex.chatlib.mbi.dto.common.ColumnUtils;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.mbi.dto.horizontalChart.GuestLongClickListener;
import com.torrarex.chatlib.mbi.uicomponent.ChartPopOver;
import com.torrarex.chatlib.utils.Logger;

import java.util.ArrayList;

public class ColumnChartUtils extends ColumnUtils {

	private static final String TAG = ColumnChartUtils.class.getSimpleName();


	public static void bindServiceDataColumnChart(BarChart mBarChart, ItemColumnChartService data, RecyclerView recyclerViewLegend){
		if(mBarChart == null){
			return;
		}

		// A null, missing or empty series list leaves the chart untouched, because the axis labels
		// below come from the first series.
		if(data == null || data.getColumns() == null || data.getColumns().size() == 0){
			return;
		}
		Charts.initBarChart(mBarChart.getContext(), mBarChart, true, data.getColumns().get(0).getLabels());
		// Extends the x axis one unit past the largest x in the bar data, so entries at x 0..4
		// give an axis ending at 5.
		mBarChart.getXAxis().setAxisMaximum(data.getmBarData().getXMax() + 1);
		// The minimum is pinned to 0 only when there are several series, which matches the fromX
		// of 0 passed to groupBars below.
		if(data.getColumns().size() > 1){
			mBarChart.getXAxis().setAxisMinimum(0);
		}
		Charts.setPropertiesBarChart(data, mBarChart, 0.1f, 0f);
		// Finds the length of the longest series, skipping null series, and uses it as the x-axis
		// label count.
		int count = 0;
		for (ItemOneColumn itemColumn: data.getColumns()) {
			if(itemColumn != null && itemColumn.getColumns() != null && itemColumn.getColumns().size() > count){
				count = itemColumn.getColumns().size();
			}
		}

		mBarChart.getXAxis().setDrawGridLines(false);
		Charts.setupLegends(recyclerViewLegend, data.getListLegends(), null);

		// MPAndroidChart's groupBars throws when the data holds fewer than two bar data sets. The
		// catch still centers the labels, and finally redraws the chart in both cases.
		try {
			mBarChart.groupBars( 0f, 0.10f, 0f);
			mBarChart.getXAxis().setLabelCount(count);
			mBarChart.getXAxis().setCenterAxisLabels(true);
		} catch (Exception e) {
			Logger.log(e);

			mBarChart.getXAxis().setCenterAxisLabels(true);
		}finally {
			mBarChart.invalidate();
		}
	}

	/**
	 * Builds one Highlight for each integer x from each data set's minimum x to its maximum x
	 * inclusive, using the y of the entry found for that x.
	 */
	private static ArrayList<Highlight> getHilights(BarChart mBarChart){
		ArrayList<Highlight> list = new ArrayList<>();
		for (int datasetIndex = 0; datasetIndex< mBarChart.getData().getDataSetCount(); datasetIndex++){
			int min = (int) mBarChart.getData().getDataSetByIndex(datasetIndex).getXMin();
			int max = (int) mBarChart.getData().getDataSetByIndex(datasetIndex).getXMax();
			for (int xIndex = min;xIndex < max + 1; xIndex++){
				float y = mBarChart.getData().getDataSetByIndex(datasetIndex).getEntryForXValue(xIndex, Float.NaN).getY();
				Highlight h = new Highlight(xIndex, y, datasetIndex);
				list.add(h);
			}
		}
		return list;
	}

	public static void setupHoldAction(BarChart mBarChart, final RelativeLayout mContainerView, final ItemColumnChartService data, boolean isGroupChart){

		final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
		mContainerView.addView(mGroupChartCoverll);
		mGroupChartCoverll.setVisibility(View.GONE);
		final boolean isGroup = isGroupChart;
		// Uses a one-element array so the anonymous listener and the action methods can change the
		// mode. It starts as TapType, so releasing the finger does nothing unless a long press has
		// switched it to HoverType.
		final GesType[] gesType = {GesType.TapType};
		GuestLongClickListener longPressListener = new GuestLongClickListener();
		longPressListener.setListener(new GuestLongClickListener.LongPressListener() {
			@Override
			public void onLongPress(MotionEvent event) {
				onLongPressAction(event, mBarChart, data, mContainerView, isGroup, mGroupChartCoverll, gesType);
			}

			@Override
			public boolean onLongPressMove(MotionEvent event) {
				return onLongMoveAction(event, mBarChart, mGroupChartCoverll, isGroup, data, mContainerView);

			}

			@Override
			public void onEndLongPress(MotionEvent event) {
				if(gesType[0] == GesType.HoverType){
					mGroupChartCoverll.setVisibility(View.GONE);
					ChartPopOver.dissmiss();
				}
			}
		});
		// Replaces the chart's own touch listener, so every touch on the chart now goes through
		// the long-press detector.
		mBarChart.setOnTouchListener(longPressListener);

	}

	private static boolean onLongMoveAction(MotionEvent event, BarChart mBarChart, final LinearLayout mGroupChartCoverll, boolean isGroup, ItemColumnChartService data, final RelativeLayout mContainerView) {
		// The entry can be null when no bar is under the finger. getGroupDetail(BarEntry) catches
		// that and returns null.
		BarEntry entry = (BarEntry) mBarChart.getEntryByTouchPoint(event.getX(), event.getY());

		// The move is consumed only while a long press has made the cover visible. Returning false
		// otherwise lets the listener treat the event as ordinary input.
		if(mGroupChartCoverll.getVisibility() == View.VISIBLE){

			if(isGroup){
				Charts.getCoverGroupBarChart(mBarChart, event, mGroupChartCoverll);
			}else {
				Charts.getCoverVerticalBarChart(mBarChart, event, mGroupChartCoverll);
			}
			PopOverChartModel detaillModel = data.getGroupDetail(entry);
			// Stops the cover's parents, such as a scrolling list, from taking over the drag while
			// the popover follows the finger.
			mGroupChartCoverll.requestDisallowInterceptTouchEvent(true);
			mGroupChartCoverll.getParent().requestDisallowInterceptTouchEvent(true);
			ChartPopOver.updateDialogData(mContainerView.getContext(), detaillModel, mGroupChartCoverll);
			return true;
		}
		return false;
	}

	private static void onLongPressAction(MotionEvent event, final BarChart mBarChart, final ItemColumnChartService data, final RelativeLayout mContainerView, boolean isGroup, final LinearLayout mGroupChartCoverll, GesType[] gesType) {
		BarEntry entry = (BarEntry) mBarChart.getEntryByTouchPoint(event.getX(), event.getY());
		// Switching to HoverType makes onEndLongPress hide the cover and dismiss the popover when
		// the finger lifts.
		gesType[0] = GesType.HoverType;
		if(isGroup){
			Charts.getCoverGroupBarChart(mBarChart, event, mGroupChartCoverll);
		}else {
			Charts.getCoverVerticalBarChart(mBarChart, event, mGroupChartCoverll);
		}
		mGroupChartCoverll.setVisibility(View.VISIBLE);
		final PopOverChartModel detaillModel = data.getGroupDetail(entry);
		// The popover is posted, so it runs after the now-visible cover has had a layout pass to
		// be anchored against. It is skipped when no detail model was found.
		mGroupChartCoverll.post(new Runnable() {
			@Override
			public void run() {
				if(detaillModel != null){
					ChartPopOver.showDialogDetailInfo(mContainerView.getContext(), detaillModel, mGroupChartCoverll, 0, -1);
				}
			}
		});
	}

	enum GesType {
		HoverType,
		TapType
	}
	/**
	 * Adds a hidden cover view to the container and installs the caller's listener on the chart.
	 * The cover is not returned, so the caller's listener cannot reach it through this method.
	 */
	public static void setupHoldAction(BarChart mBarChart, RelativeLayout mContainerView, final GuestLongClickListener longPressListener){

		final LinearLayout mGroupChartCoverll = new LinearLayout(mContainerView.getContext());
		mContainerView.addView(mGroupChartCoverll);
		mGroupChartCoverll.setVisibility(View.GONE);

		mBarChart.setOnTouchListener(longPressListener);

	}

	/**
	 * Does nothing when no bar is under the touch. Otherwise it marks tap mode, shows the cover
	 * over the touched bar or group, and clears the chart's current highlight.
	 */
	private static void onSingleClickAction(MotionEvent event, final BarChart mBarChart, BaseItemService data, boolean isGroup, final LinearLayout mGroupChartCoverll, GesType[] gesType){
		BarEntry entry = (BarEntry) mBarChart.getEntryByTouchPoint(event.getX(), event.getY());
		if(entry == null){
			return;
		}
		gesType[0] = GesType.TapType;

		if(isGroup){
			Charts.getCoverGroupBarChart(mBarChart, event, mGroupChartCoverll);
		}else {
			Charts.getCoverVerticalBarChart(mBarChart, event, mGroupChartCoverll);
		}
		mGroupChartCoverll.setVisibility(View.VISIBLE);
		ItemColumnChartService itemObjColumn = null;
		ItemCombineChartService combineChartService = null;
		// Any data that is not an ItemColumnChartService is cast to ItemCombineChartService.
		if(data.getData() instanceof ItemColumnChartService){
			itemObjColumn = (ItemColumnChartService) data.getData();

		}else {
			combineChartService = (ItemCombineChartService) data.getData();
		}
		if(itemObjColumn == null && combineChartService == null){
			return;
		}
		mBarChart.getOnTouchListener().setLastHighlighted(null);
		mBarChart.highlightValues(null);
		event.getActionIndex();

	}

}
