/*
 * Wires tap, long-press and selection gestures on a bar chart to a cover layout and to popovers
 * that show column details or comments. setupActionHoldGroupColumnChart adds a hidden LinearLayout
 * to the container. It then registers one BasicOnChartGestureListener as both the chart's gesture
 * listener and its value-selected listener, so both kinds of callback share the cover view and a
 * one-element array that remembers the last selected entry. A single tap on a bar opens the
 * comment screen when the item has comments turned on. A selection with no prior gesture opens a
 * popover, and a long-press selection refreshes it. Any gesture end other than a single tap hides
 * the cover and dismisses the popover.
 */
package com.quaravio.canhbaochitieu.customchart.column.columnutils;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaravio.canhbaochitieu.chart.Charts;
import com.quaravio.canhbaochitieu.chart.LineChartUtils;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumn;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.combinechartdetail.BasicOnChartGestureListener;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.utils.CustomLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Định nghĩa các action cho group chart
 * setupActionHoldGroupColumnChart
 */

public class ColumnUtils {
  
  private final static String TAG = "ColumnUtils";

  /**
   * The group flag chooses whether the cover is drawn over a group of bars or over a single
   * vertical bar. Whenever itemService reports comments on, its data is cast to
   * ItemVerticalStackColumnChartService, so it must hold that type in that case. position and
   * positionAspect are only passed through to gotoCommentScreen.
   */
  public static void setupActionHoldGroupColumnChart(final BarChart mBarChart, final RelativeLayout mContainerView,
                                                     final ServiceAdapter.ItemServiceCallback data, final BaseItemService itemService, final boolean group,
                                                     final CommentChartListenerAction.CommentChartListener mCommentChartListener, final int position, final int positionAspect) {

      // The cover starts GONE and is shown only after a tap or a selection has positioned it over
      // a bar.
      final LinearLayout mGroupChartCoverllColumn = new LinearLayout(mContainerView.getContext());
      mContainerView.addView(mGroupChartCoverllColumn);
      mGroupChartCoverllColumn.setVisibility(View.GONE);
      // A one-element array lets the anonymous listener change the remembered entry. It is cleared
      // at gesture end and on a null selection.
      final Entry[] mPreviousEntry = {null};
      BasicOnChartGestureListener gestureListener = new BasicOnChartGestureListener();
      gestureListener.setListener(new BasicOnChartGestureListener.ChartGestureListener() {
        @Override
        public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

        }

        @Override
        public void onChartTranslate(MotionEvent me, float dX, float dY) {

        }

        @Override
        public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }

        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
          CustomLog.e(TAG, "onChartGestureEnd : " + lastPerformedGesture.name());
          // Clearing the entry here lets the same bar be selected again in the next gesture.
          mPreviousEntry[0] = null;
          // A single tap leaves the cover and popover in place. Any other gesture end, such as
          // lifting after a long press, hides the cover and closes the popover.
          if (ChartTouchListener.ChartGesture.SINGLE_TAP != lastPerformedGesture) {
            mGroupChartCoverllColumn.setVisibility(View.GONE);
            ChartPopOver.dissmiss();
          }
        }

        @Override
        public void onChartLongPressed(MotionEvent me) {
        }

        @Override
        public void onChartSingleTapped(MotionEvent me) {
          CustomLog.e(TAG, "onChartSingleTapped");
          // The result is null when the touch misses every bar, and then nothing happens.
          BarEntry entry = (BarEntry) mBarChart.getEntryByTouchPoint(me.getX(), me.getY());
          if (entry != null && itemService != null && itemService.isOnComment()) {
            if (group) {
              Charts.getCoverGroupBarChart(mBarChart, me, mGroupChartCoverllColumn);
            } else {
              Charts.getCoverVerticalBarChart(mBarChart, me, mGroupChartCoverllColumn);
            }

            mGroupChartCoverllColumn.setVisibility(View.VISIBLE);
            ItemVerticalStackColumnChartService itemData = (ItemVerticalStackColumnChartService) itemService.getData();
            // The entry's x value is used as the column index, so x 2.0 selects the third
            // GroupColumn. This relies on entries sitting at integer x positions that match the
            // columns list.
            GroupColumn column = itemData.getChartData().getColumns().get((int) entry.getX());
            String keyComment = column.getKeyComment();
            String xAxis = column.getDateValue();
            String title = column.getTitleComment();
            String key = itemData.getCommentData().getKeyAll();
            SingleModelComment singleModelComment = new SingleModelComment(xAxis, title, keyComment, key);
            HashMap<String, ArrayList<TargetCommentDTO>> mTarget = itemData.getCommentData().getMapTarget();

            if (null != mCommentChartListener) {
              ArrayList<CommentDTO> listComment = itemData.getListComment((int) entry.getX());
              // A missing comment list is replaced with an empty one, so the listener never
              // receives null.
              mCommentChartListener.gotoCommentScreen(null == listComment ? new ArrayList<CommentDTO>() : listComment,
                      singleModelComment, itemData.getFilterMetadata().getCycleTime(), mTarget, position, positionAspect);
            }
          }
        }

        @Override
        public void onChartDoubleTapped(MotionEvent me) {

        }

        @Override
        public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

        }

        @Override
        public void onValueSelected(final Entry e, final Highlight h, ChartTouchListener.ChartGesture lastPerformedGesture) {
          // A null entry clears the remembered selection, so the next selection is treated as new.
          if (e == null) {
            mPreviousEntry[0] = null;
            return;
          }
          if (mPreviousEntry[0] != null) {
            // Repeated selections with the same x value return early, which avoids repositioning
            // the cover and reopening or updating the popover.
            if (mPreviousEntry[0].getX() == e.getX()) {
              return;
            } else {
              mPreviousEntry[0] = e;
            }
          } else {
            mPreviousEntry[0] = e;
          }
          // When the last gesture is NONE, a new popover is opened. When it is LONG_PRESS, only an
          // already visible cover and its popover are refreshed. Other gestures do nothing here.
          if (ChartTouchListener.ChartGesture.NONE == lastPerformedGesture) {
            CustomLog.e(TAG, "onChartLongPressed");
            BarEntry entry = (BarEntry) e;
            if (group) {
              Charts.getCoverGroupBarChart(mBarChart, entry, mGroupChartCoverllColumn);
            } else {
              Charts.getCoverVerticalBarChart(mBarChart, entry, mGroupChartCoverllColumn);
            }
            // The detail model is read now and captured as final for use inside the posted
            // Runnable.
            final PopOverChartModel detaillModel = data.getGroupDetail(entry);
            mGroupChartCoverllColumn.setVisibility(View.VISIBLE);
            // Posting runs the popover code on a later pass of the UI thread, after the cover has
            // been positioned and made visible.
            mGroupChartCoverllColumn.post(new Runnable() {
              @Override
              public void run() {
                if (itemService != null && itemService.isOnComment()) {
                  final ItemVerticalStackColumnChartService columnChartService = (ItemVerticalStackColumnChartService) itemService.getData();
                  final ArrayList<CommentDTO> listComment = columnChartService.getListComment((int) e.getX());
                  // A second post defers showing the comment popover again, after the comment list
                  // has been read.
                  mGroupChartCoverllColumn.post(new Runnable() {
                    @Override
                    public void run() {
                      GroupColumn column = columnChartService.getChartData().getColumns().get((int) e.getX());
                      ChartPopOver.getDialogChartCommentInfor(mContainerView.getContext(), column.getTitleComment(), mGroupChartCoverllColumn, listComment, columnChartService.keyBigest(), columnChartService.getTarget());
                    }
                  });

                } else {
                  if (null != detaillModel) {
                    // The context is cast to Activity, so the container must belong to an
                    // Activity. The values 0 and -1 are passed straight to showDialogDetailInfo.
                    ChartPopOver.showDialogDetailInfo((Activity) mContainerView.getContext(), detaillModel, mGroupChartCoverllColumn, 0, -1);
                  }
                }
              }
            });
          } else if (ChartTouchListener.ChartGesture.LONG_PRESS == lastPerformedGesture) {
            CustomLog.e(TAG, "onValueSelected");
            // The popover is refreshed only while the cover is showing, so a long-press selection
            // that did not follow an opened cover does nothing.
            if (mGroupChartCoverllColumn.getVisibility() == View.VISIBLE) {
              BarEntry entry = (BarEntry) e;
              if (group) {
                Charts.getCoverGroupBarChart(mBarChart, entry, mGroupChartCoverllColumn);
              } else {
                Charts.getCoverVerticalBarChart(mBarChart, entry, mGroupChartCoverllColumn);
              }
              if (itemService != null && itemService.isOnComment()) {
                ItemVerticalStackColumnChartService itemData = (ItemVerticalStackColumnChartService) itemService.getData();
                LineChartUtils.updatePopOverComment(mContainerView.getContext(), itemData, mGroupChartCoverllColumn, entry);
              } else {
                PopOverChartModel detaillModel = data.getGroupDetail(entry);
                // This asks the cover's ancestors not to intercept touch events, so they do not
                // take over the drag while the detail popover is updated.
                mGroupChartCoverllColumn.requestDisallowInterceptTouchEvent(true);
                mGroupChartCoverllColumn.getParent().requestDisallowInterceptTouchEvent(true);
                ChartPopOver.updateDialogData((Activity) mContainerView.getContext(), detaillModel, mGroupChartCoverllColumn);
              }
            }
          }
        }

        @Override
        public void onNothingSelected() {
          // Do nothing
        }

        @Override
        public void onNothingSelectedWithPreviousData(Entry lastEntry, Highlight lastHighlight, ChartTouchListener.ChartGesture lastPerformedGesture) {
          // Do nothing
        }
      });
      // The same object is registered for gesture callbacks and value-selected callbacks, which is
      // what lets them share mPreviousEntry and the cover state.
      mBarChart.setOnChartGestureListener(gestureListener);
      mBarChart.setOnChartValueSelectedListener(gestureListener);
  }
}
