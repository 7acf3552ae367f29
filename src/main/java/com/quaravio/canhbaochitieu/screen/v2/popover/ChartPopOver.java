/*
 * Builds chart detail popovers with EasyDialog, anchors them to views and fills them from chart
 * data. The model builders turn one column of a chart into a PopOverChartModel, which holds a
 * title, a value line and legend items. bindDialogData or bindDialogCommentData then inflates
 * dialog_top_chart, fills it and stores the unshown dialog in one of two static fields. The show
 * methods display that dialog, and the update methods rebind the views of the dialog already
 * stored. Every method shares infoDialog and commentDialog, so each build replaces the dialog that
 * dissmiss, invalidate and the update methods will act on later.
 */
package com.quaravio.canhbaochitieu.screen.v2.popover;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.RadarChartUtils;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentAdapter;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.ColumnDatum;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.Data;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DataColumnPiece;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumn;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumnChart;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupColumnPieceStyle;
import com.quaravio.canhbaochitieu.datasource.dto.v2.IEntryPoupOverSearchable;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.PopOverChartModel;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.sticktable.GemTable;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.DimensionUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;
import com.michael.easydialog.EasyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChartPopOver {
  /**
   * Last comment popover, set by showEasyDialogComment and bindDialogCommentData.
   * getDialogChartCommentInfor and updateDialogComment reuse it instead of rebuilding it while it
   * is non-null.
   */
  static EasyDialog commentDialog;
  /**
   * Last info popover; every show or bind method except the comment ones overwrites it without
   * dismissing the previous instance.
   */
  static EasyDialog infoDialog;
  /**
   * Set only by getChartPopUpWindow; nothing else in this class reads it or dismisses it.
   */
  static PopupWindow mPopupWindow;

  /**
   * Every member is static, so the class is never meant to be instantiated.
   */
  private ChartPopOver() {
    //hide
  }

  /**
   * Shows contentView right away next to attachedView on a white background, closing on an outside
   * tap, and keeps the dialog in infoDialog so dissmiss can close it.
   */
  public static synchronized void showEasyDialog(final Context context, View contentView,
                                                 View attachedView, boolean isAutoHandleGravity) {
    // GRAVITY_BOTTOM is the value the anchored methods below pick when the anchor is in the
    // upper half of the screen, and GRAVITY_TOP otherwise.
    int gravity = isAutoHandleGravity ? EasyDialog.GRAVITY_BOTTOM : EasyDialog.GRAVITY_TOP;

    infoDialog = new EasyDialog(context)
        .setLayout(contentView)// layout view object
        .setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))

        .setLocationByAttachedView(attachedView)// attach view
        .setGravity(gravity)
        .setTouchOutsideDismiss(true)
        .setMatchParent(false)
        .setOutsideColor(
            ContextCompat.getColor(context, R.color.contact_out_side_color))
        .setMarginLeftAndRight(0, 0)
        .show();
  }

  /**
   * Same setup as showEasyDialog, but stores the result in commentDialog so the comment update
   * path and dissmiss see it.
   */
  public static synchronized void showEasyDialogComment(final Context context, View contentView,
                                                 View attachedView, boolean isAutoHandleGravity) {
    int gravity = isAutoHandleGravity ? EasyDialog.GRAVITY_BOTTOM : EasyDialog.GRAVITY_TOP;

    commentDialog = new EasyDialog(context)
        .setLayout(contentView)// layout view object
        .setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))

        .setLocationByAttachedView(attachedView)// attach view
        .setGravity(gravity)
        .setTouchOutsideDismiss(true)
        .setMatchParent(false)
        .setOutsideColor(
            ContextCompat.getColor(context, R.color.contact_out_side_color))
        .setMarginLeftAndRight(0, 0)
        .show();
  }

  /**
   * Always places the dialog above the anchor (GRAVITY_TOP) and tints the outside with
   * out_side_no_dialog_bg instead of the contact colour used by the other anchored variants.
   */
  public static synchronized void showEasyDialogNoTriagle(final Context context, View contentView,
      View attachedView) {
    infoDialog = new EasyDialog(context)
        .setLayout(contentView)// layout view object
        .setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))

        .setLocationByAttachedView(attachedView)// attach view
        .setGravity(EasyDialog.GRAVITY_TOP)
        .setTouchOutsideDismiss(true)
        .setMatchParent(false)
        .setOutsideColor(
            ContextCompat.getColor(context, R.color.out_side_no_dialog_bg))
        .setMarginLeftAndRight(0, 0)
        .show();
  }

  /**
   * A null contentView returns before anything is built, so infoDialog keeps pointing at whichever
   * dialog was built before. The padding is applied equally as the left and right margin, and the
   * dialog always opens below the anchor.
   */
  public static synchronized void showEasyDialogWithPadding(final Context context, View contentView,
      View attachedView, int padding) {
    if (contentView == null) {
      return;
    }

    infoDialog = new EasyDialog(context)
        .setLayout(contentView)// layout view object
        .setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))

        .setLocationByAttachedView(attachedView)// attach view
        .setGravity(EasyDialog.GRAVITY_BOTTOM)
        .setTouchOutsideDismiss(true)
        .setMatchParent(false)
        .setOutsideColor(
            ContextCompat.getColor(context, R.color.contact_out_side_color))
        .setMarginLeftAndRight(padding, padding)
        .show();
  }

  /**
   * Inflates a fresh dialog_top_chart each call into a full-width PopupWindow with a transparent
   * background. With NO_GRAVITY, x and y are taken as offsets from the top-left of the parent's
   * window. The window is returned so the caller can close it, because dissmiss does not touch it.
   */
  public static synchronized PopupWindow getChartPopUpWindow(Context context, View parent, int x, int y) {
    mPopupWindow = new PopupWindow(context);
    View view =
        LayoutInflater.from(context)
            .inflate(R.layout.dialog_top_chart, null);
    mPopupWindow.setContentView(view);
    mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
    return mPopupWindow;
  }

  /**
   * Closes both dialogs but leaves the static references set. A later getDialogChartCommentInfor
   * therefore reuses the dismissed commentDialog rather than building a new one.
   */
  public static void dissmiss() {
    if (infoDialog != null) {
      infoDialog.dismiss();
      Log.d("ChatPopOver", "infoDialog.dismiss");
    }
    if (commentDialog != null) {
      commentDialog.dismiss();
      Log.d("ChatPopOver", "commentDialog.dismiss");
    }
  }

  /**
   * Builds a new infoDialog for column titleIndex, shows it and hides any comment popover, so only
   * one of the two is visible.
   */
  public static void getDialogChartTopInfor(Activity activity, View contentView, String chartName,
      GroupColumnChart chart, int titleIndex) {
    PopOverChartModel chartModel = getPopOverModeHorizontalBarChart(chartName, chart, titleIndex);
    // Passing 2 means legends are bound only when the model has at least two.
    // getPopOverModeHorizontalBarChart empties lists of one item, so a single-piece column shows
    // no legend rows.
    bindDialogData(activity, chartModel, contentView, 2, -1);
    if (infoDialog != null) {
      infoDialog.show();
    }
    if (commentDialog != null) {
      commentDialog.dismiss();
    }
  }

  /**
   * With no comments both popovers are closed. If a comment dialog already exists, only its title
   * is refreshed before it is re-shown; the comment list passed here is not rebound on that path.
   * Otherwise a new dialog is built from all the arguments and shown.
   */
  public static void getDialogChartCommentInfor(Context context, String chartName,
      View contentView, ArrayList<CommentDTO> listComent, String valueComment,
      ArrayList<TargetCommentDTO> listTarget) {
    if (listComent == null || listComent.size() == 0) {
      dissmiss();
      return;
    }

    if (commentDialog != null) {
      // Looks the title view up in the existing dialog's window by the same id used in
      // dialog_top_chart.
      TextView name = (TextView) commentDialog.getDialog().findViewById(R.id.dialog_chart_name_tv);
      if (chartName == null || chartName.isEmpty()) {
        name.setText(context.getString(R.string.txt_nhan_xet));
      } else {
        name.setText(chartName);
      }

      commentDialog.show();
    } else {
      bindDialogCommentData(context, chartName, contentView, listComent, valueComment, listTarget);
      commentDialog.show();
    }
  }

  /**
   * Keeps only the last two comments, newest first. For [a, b, c] the adapter gets [c, b]; for [a]
   * it gets [a]. A null or empty list sets up the layout manager but leaves whatever adapter the
   * recycler already had.
   */
  private static void bindCommentData(Context context, RecyclerView recyclerView,
                                      ArrayList<CommentDTO> listComment, String valueComment,
                                      ArrayList<TargetCommentDTO> listTarget) {
    RecyclerUtils.setupVerticalRecyclerView(context, recyclerView);
    ArrayList<CommentDTO> results = new ArrayList<>();
    if (listComment != null && listComment.size() > 0) {
      int size = listComment.size();
      results.add(listComment.get(size - 1));
      if (size > 1) {
        results.add(listComment.get(size - 2));
      }
      recyclerView.setAdapter(
          new CommentAdapter(results, valueComment, listTarget, null, false, true));
    }
  }

  /**
   * A null model returns before infoDialog is rebuilt, so nothing new is shown.
   */
  public static void showDialogDetailInfo(final Context context, PopOverChartModel chartModel,
      View contentView, int titleIndex, int maxItemLegendShow) {
    if (chartModel == null) {
      return;
    }
    bindDialogData(context, chartModel, contentView, titleIndex, maxItemLegendShow);
    if (infoDialog != null) {
      infoDialog.show();
    }
  }

  /**
   * Moves both popovers to a new anchor; neither field is null-checked, so both dialogs must have
   * been built first.
   */
  public static void invalidate(View attachedView) {
    infoDialog.setLocationByAttachedView(attachedView);
    commentDialog.setLocationByAttachedView(attachedView);
  }

  /**
   * Writes a model into the three views. A null model clears the name and value and empties the
   * legend adapter; only nameTV may be null. A null or empty column value hides valueTV. Legends
   * are bound only when the list has at least titleIndex items, so 0 or -1 accepts any non-null
   * list. An existing LegendsAdapter is reset in place; otherwise a new one is attached and the
   * recycler height is capped.
   */
  public static void bindDataInfo(TextView nameTV, TextView valueTV, RecyclerView legendRv,
                                  PopOverChartModel chartModel, int titleIndex, int maxItemLegendShow) {
    if (chartModel == null) {
      if (nameTV != null) {
        nameTV.setText("");
      }
      valueTV.setText("");
      LegendsAdapter legendsAdapter = (LegendsAdapter) legendRv.getAdapter();
      if (legendsAdapter != null) {
        legendsAdapter.reset(new ArrayList<>());
      }
      return;
    }
    if (nameTV != null) {
      nameTV.setText(chartModel.getTitle());
    }
    if (chartModel.getColumnValue() == null || "".equalsIgnoreCase(chartModel.getColumnValue())) {
      valueTV.setVisibility(View.GONE);
    } else {
      valueTV.setText(chartModel.getColumnValue());
      valueTV.setVisibility(View.VISIBLE);
    }
    List<ItemLegend> listLegend = chartModel.getItemLegends();
    // For example, titleIndex 2 with one legend skips this block, and the recycler keeps showing
    // whatever it held before.
    if (listLegend != null && (listLegend.size() >= titleIndex)) {
      if (legendRv.getAdapter() != null) {
        LegendsAdapter legendsAdapter = ((LegendsAdapter) legendRv.getAdapter());
        legendsAdapter.setShowPercent(!chartModel.isHidePercent()).setShowValue(
            !chartModel.isHideValue());
        legendsAdapter.reset(listLegend);
        legendsAdapter.notifyDataSetChanged();
      } else {
        // The height cap is applied only when the adapter is first created; later rebinds keep the
        // height set at that time.
        RecyclerUtils.setupVerticalRecyclerView(legendRv.getContext(), legendRv);
        legendRv.setAdapter(
            new LegendsAdapter(listLegend, true).setShowPercent(!chartModel.isHidePercent())
                .setShowValue(!chartModel.isHideValue()));
        setUpRecyclerHeight(legendRv, maxItemLegendShow);
      }
    }
  }

  /**
   * Caps the legend list at maxItemLegendShow rows, estimating one row as a new Button's text size
   * plus twice padding_small. With a 42px text size and 8px padding one row is 58px, so a maximum
   * of 3 gives 174px. The cap applies only if the recycler is already at least that tall and has
   * at least that many visible legends (all legends minus hidden titles). Otherwise, and always
   * for -1, the height becomes wrap_content. The adapter must be a LegendsAdapter, given the
   * casts.
   */
  public static void setUpRecyclerHeight(final RecyclerView mLegendValueRv,
      final int maxItemLegendShow) {
    mLegendValueRv.post(new Runnable() {
      @Override
      public void run() {
        final Button btn = new Button(mLegendValueRv.getContext());
        final int heiButton =
            (int) (btn.getTextSize() + mLegendValueRv.getContext().getResources()
                .getDimensionPixelSize(R.dimen.padding_small) * 2);

        // The check runs in a second posted message, so it reads the recycler's height later than
        // the outer message does. A height of 0 fails the cap test and falls back to wrap_content.
        mLegendValueRv.post(new Runnable() {
          @Override
          public void run() {
            int totalLegendItem = ((LegendsAdapter) mLegendValueRv.getAdapter()).getItemLegends()
                .size()
                - ((LegendsAdapter) mLegendValueRv.getAdapter()).getItemsTitleHiden().size();

            if (maxItemLegendShow != -1 && mLegendValueRv.getHeight() >= maxItemLegendShow * heiButton
                && totalLegendItem >= maxItemLegendShow) {

              mLegendValueRv.setLayoutParams(
                  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                      maxItemLegendShow * heiButton));
            } else {
              mLegendValueRv.setLayoutParams(
                  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                      ViewGroup.LayoutParams.WRAP_CONTENT));
            }
          }
        });
      }
    });
  }

  /**
   * Inflates a new dialog_top_chart with the value line hidden and up to two comments in its list.
   * It adds the watermark and stores a full-width dialog above contentView in commentDialog. The
   * dialog is not shown here; callers call show() afterwards.
   */
  public static synchronized void bindDialogCommentData(Context context, final String chartName,
                                                        View contentView,
                                                        ArrayList<CommentDTO> listComent,
                                                        String valueComment,
                                                        ArrayList<TargetCommentDTO> listTarget) {
    View view = LayoutInflater.from(contentView.getContext()).inflate(R.layout.dialog_top_chart,
        null);
    TextView name = (TextView) view.findViewById(R.id.dialog_chart_name_tv);
    if (chartName == null || chartName.isEmpty()) {
      name.setText(context.getString(R.string.txt_nhan_xet));
    } else {
      name.setText(chartName);
    }
    TextView mValueTV = (TextView) view.findViewById(R.id.dialog_chart_value_tv);
    RecyclerView mLegendValueRv = (RecyclerView) view.findViewById(R.id.dialog_chart_list_ct_rv);
    RelativeLayout mLayoutWatermark = (RelativeLayout) view.findViewById(R.id.layout_watermark);
    mValueTV.setVisibility(View.GONE);
    bindCommentData(context, mLegendValueRv, listComent, valueComment, listTarget);
    setLayoutHeight(view, context, mLayoutWatermark);
    commentDialog =
        new EasyDialog(context)
            .setLayout(view)// layout view object
            .setBackgroundColor(Color.WHITE).setOutsideColor(
            ContextCompat.getColor(context, R.color.out_side_dialog_bg))
            .setTouchOutsideDismiss(true).setMatchParent(true)
            .setLocationByAttachedView(contentView).setMarginLeftAndRight(0, 0)
            .setGravity(EasyDialog.GRAVITY_TOP);
  }

  /**
   * Posts the work so the container's width and height are read in a later message, then replaces
   * the holder's children with a new watermark view. When the container is shorter than
   * height_watermark, the watermark is scaled by rate = container height / watermark height.
   * Example: with a 1000px-wide, 300px-high container and a 400px watermark, the rate is 0.75.
   * That gives a 750×300 watermark whose text gets a top margin of -100px. Taller containers get
   * the watermark unscaled.
   */
  private static void setLayoutHeight(final View mLayoutTopChart, final Context context,
      final RelativeLayout mLayoutWatermark) {
    mLayoutTopChart.post(new Runnable() {
      @Override
      public void run() {
        final float wContainer = mLayoutTopChart.getWidth();
        final float hContainer = mLayoutTopChart.getHeight();
        final float hWatermark = DimensionUtils.getValueById(context, R.dimen.height_watermark);
        final View watermark = WaterMarkUtils.createWatermarkForItem(context);

        if (hContainer < hWatermark) {
          final float rate = hContainer / hWatermark;
          if (watermark != null) {
            RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams((int) (wContainer * rate),
                    (int) (rate * hContainer));
            // This overrides the height passed to the constructor (rate × container height), so
            // the watermark always fills the container's full height.
            layoutParams.height = (int) hContainer;
            layoutParams.width = (int) (wContainer * rate);

            ((RelativeLayout.LayoutParams) ((TextView) watermark.findViewById(
                R.id.water_mark_tv)).getLayoutParams()).setMargins(0,
                (int) (hContainer - hWatermark), 0, 0);
            watermark.setLayoutParams(layoutParams);
          }
        }
        mLayoutWatermark.removeAllViews();
        mLayoutWatermark.addView(watermark);
      }
    });
  }

  /**
   * Builds a new full-width infoDialog above contentView from a freshly inflated dialog_top_chart.
   * It does not show the dialog; every caller here calls infoDialog.show() afterwards.
   */
  public static synchronized void bindDialogData(Context context, PopOverChartModel chartModel,
      View contentView, int titleIndex, int maxItemLegendShow) {
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_top_chart, null);
    TextView nameTV = (TextView) view.findViewById(R.id.dialog_chart_name_tv);
    TextView valueTV = (TextView) view.findViewById(R.id.dialog_chart_value_tv);
    RecyclerView mLegendValueRv = (RecyclerView) view.findViewById(R.id.dialog_chart_list_ct_rv);
    RelativeLayout mLayoutWatermark = (RelativeLayout) view.findViewById(R.id.layout_watermark);

    bindDataInfo(nameTV, valueTV, mLegendValueRv, chartModel, titleIndex, maxItemLegendShow);

    setLayoutHeight(view, context, mLayoutWatermark);
    infoDialog =
        new EasyDialog(context).setLayout(view).setBackgroundColor(Color.WHITE).setOutsideColor(
            ContextCompat.getColor(context, R.color.out_side_dialog_bg))
            .setTouchOutsideDismiss(true).setMatchParent(true)
            .setLocationByAttachedView(contentView)

            .setMarginLeftAndRight(0, 0);
    infoDialog.setGravity(EasyDialog.GRAVITY_TOP);
  }

  /**
   * With no comment dialog yet, the comment dialog is built and shown through
   * getDialogChartCommentInfor, using the title for index. Otherwise only the comment list is
   * rebound, the dialog is re-anchored to contentView and shown again. The title is left as it was
   * on that path.
   */
  public static synchronized void updateDialogComment(Context context,
                                                      ArrayList<CommentDTO> listComment,
                                                      View contentView,
                                                      IEntryPoupOverSearchable chartModel, int index) {
    if (commentDialog == null) {
      getDialogChartCommentInfor(context, chartModel.getTitleComment(index), contentView, listComment,
              chartModel.keyBigest(),
              chartModel.getTarget());
      return;
    }
    // Finds the comment recycler inside the existing dialog's tip view by the dialog_top_chart id
    // and forces that view visible before rebinding.
    View top = commentDialog.getTipViewInstance();
    top.setVisibility(View.VISIBLE);
    RecyclerView recyclerView = (RecyclerView) top.findViewById(R.id.dialog_chart_list_ct_rv);
    bindCommentData(context, recyclerView, listComment, chartModel.keyBigest(),
            chartModel.getTarget());
    commentDialog.setGravity(EasyDialog.GRAVITY_TOP);
    commentDialog.setLocationByAttachedView(contentView);
    commentDialog.show();
  }

  /**
   * Turns column `position` into a value line "label : value" plus one legend per piece, styled by
   * the chart's style map. Example: for label "Q1", a value and a percent, the line is "Q1 :
   * <formatted value> (<formatted percent>)". Nothing checks that position is in range or that the
   * piece list is non-null.
   */
  public static PopOverChartModel getPopOverModeHorizontalBarChart(String chartName,
      GroupColumnChart groupColumnChart, int position) {
    PopOverChartModel mChartModel = new PopOverChartModel();
    mChartModel.setTitle(chartName);
    GroupColumn groupColumn = groupColumnChart.getColumns().get(position);

    Float value = groupColumn.getValue();
    String columnValue;
    try {
      // A null value yields the text "null". If formatting throws, the exception is logged and the
      // raw float's string is used.
      columnValue = value == null ? groupColumn.getValue() + ""
          : NumberUtils.formatValue(value);
    } catch (Exception e) {
      Logger.e(e);
      columnValue = "" + groupColumn.getValue();
    }
    // A non-empty viewValue on the first piece replaces the whole value part, and no percent is
    // appended in that case.
    if (!groupColumn.getDataColumnPieces().isEmpty() && !StringUtils.isEmpty(
        groupColumn.getDataColumnPieces().get(0).getViewValue()) ) {
      columnValue = groupColumn.getLabel() + " : " + groupColumn.getDataColumnPieces().get(0).getViewValue();
    } else {
      columnValue = groupColumn.getLabel() + " : " + columnValue;
      if (groupColumn.getPercent() != null) {
        String percent = NumberUtils.formatPercent(groupColumn.getPercent());
        columnValue = columnValue + " (" + percent + ")";
      }
    }
    mChartModel.setColumnValue(columnValue);

    List<DataColumnPiece> columnPieces = groupColumn.getDataColumnPieces();
    List<ItemLegend> itemLegends = new ArrayList<>();
    HashMap<Integer, GroupColumnPieceStyle> styles = groupColumnChart.getMapStylePeice();
    for (DataColumnPiece dataPeice : columnPieces) {
      // The style looked up by the piece's style id may be null when the map has no entry for that
      // id.
      ItemLegend legend = new ItemLegend(styles.get(dataPeice.getStyleId()));
      String value_value = dataPeice.getValue() == null ? "" : NumberUtils.formatValue(dataPeice.getValue());
      String value_percent = dataPeice.getPercent() == null ? "" : NumberUtils.formatPercent(dataPeice.getPercent());
      if (dataPeice.getViewValue() == null) {
        legend.setViewValue(value_value);
      } else {
        legend.setViewValue(dataPeice.getViewValue());
      }
      legend.setPercent(value_percent);
      itemLegends.add(legend);
    }
    // Zero or one piece yields no legend rows, so a single-piece column shows only the value line.
    if (itemLegends.size() <= 1) {
      itemLegends.clear();
    }
    mChartModel.setItemLegends(itemLegends);
    return mChartModel;
  }

  /**
   * The empty column value hides the value line, and titleIndex 0 lets any non-null legend list
   * bind.
   */
  public static void showDialogPieChartDetailInfor(Activity activity, View contentView,
      String chartName, List<ItemLegend> legendsV2) {
    PopOverChartModel mChartModel = new PopOverChartModel(chartName, "", legendsV2);
    bindDialogData(activity, mChartModel, contentView, 0, -1);
    if (infoDialog != null) {
      infoDialog.show();
    }
  }

  /**
   * Builds and shows a combine-chart popover. When the chart has no columns the model is null, and
   * bindDialogData then shows a cleared dialog.
   */
  public static void showUnitDialogCombineChart(Activity activity, View contentView,
      String chartName, Data data, int position, List<List<Float>> values, String unit,
      List<List<Integer>> ids) {
    PopOverChartModel mChartModel =
        getPopOverModelCombineChart(chartName, data, position, values, unit, ids);
    bindDialogData(activity, mChartModel, contentView, 0, -1);
    if (infoDialog != null) {
      infoDialog.show();
    }
  }

  /**
   * Rebinds the existing infoDialog in place and re-anchors it; it does nothing without a dialog
   * or a model, or when the tip view lacks the title view. It never calls show().
   */
  public static synchronized void updateCombineChart(Activity activity,
      PopOverChartModel chartModel, View contentView) {
    if (infoDialog == null || chartModel == null) {
      return;
    }
    infoDialog.setLocationByAttachedView(contentView);
    View top = infoDialog.getTipViewInstance();
    TextView nameTV = (TextView) top.findViewById(R.id.dialog_chart_name_tv);
    TextView valueTV = (TextView) top.findViewById(R.id.dialog_chart_value_tv);
    RecyclerView mLegendValueRv = (RecyclerView) top.findViewById(R.id.dialog_chart_list_ct_rv);
    if (nameTV == null) {
      return;
    }
    bindDataInfo(nameTV, valueTV, mLegendValueRv, chartModel, 0, -1);
    infoDialog.setGravity(EasyDialog.GRAVITY_TOP);
  }

  /**
   * Same rebinding as updateCombineChart: re-anchors the existing infoDialog and refreshes its
   * title, value and legends without showing it.
   */
  public static synchronized void updateDialogData(Activity activity, PopOverChartModel chartModel,
      View contentView) {

    if (infoDialog == null || chartModel == null) {
      return;
    }
    infoDialog.setLocationByAttachedView(contentView);
    View top = infoDialog.getTipViewInstance();
    TextView nameTV = (TextView) top.findViewById(R.id.dialog_chart_name_tv);
    TextView valueTV = (TextView) top.findViewById(R.id.dialog_chart_value_tv);
    RecyclerView mLegendValueRv = (RecyclerView) top.findViewById(R.id.dialog_chart_list_ct_rv);
    if (nameTV == null) {
      return;
    }
    bindDataInfo(nameTV, valueTV, mLegendValueRv, chartModel, 0, -1);
    infoDialog.setGravity(EasyDialog.GRAVITY_TOP);
  }

  /**
   * Builds one uncoloured legend for the product at `position`. Null data or an out-of-range
   * position gives a title-only model, and an empty column list gives null.
   */
  public static PopOverChartModel getPopOverModelCombineChart(String chartName, Data groupColumnChart,
      int position, List<List<Float>> values, String unit, List<List<Integer>> ids) {
    PopOverChartModel mChartModel = new PopOverChartModel();
    mChartModel.setTitle(chartName);
    if (groupColumnChart == null) {
      return mChartModel;
    }
    List<ColumnDatum> listColumnDatum = groupColumnChart.getColumnData();

    if (listColumnDatum == null || listColumnDatum.isEmpty()) {
      return null;
    }

    if (position >= listColumnDatum.size()) {
      return mChartModel;
    }

    final ColumnDatum columnDatum = listColumnDatum.get(position);

    String columnValue = "";

    List<ItemLegend> itemLegends = new ArrayList<>();
    HashMap<Integer, GroupColumnPieceStyle> styles = new HashMap<>();

    // Collect unit and total of every column sharing the selected product id
    String unitStr = "";
    // Each column whose product id equals ids[position][0] adds its unit line and a "\n<sum>
    // <unit>" line. Example: two matches with sums 10 and 20 and unit "kg" give "\n10 kg\n20 kg".
    // getPrdId must be non-null for every column, because equals is called on it.
    for (ColumnDatum columnDatumTmp : listColumnDatum) {
      if (columnDatumTmp.getPrdId().equals(ids.get(position).get(0)) ) {
        unitStr = unitStr + columnDatumTmp.getDonVi() + "\n";
        columnValue = columnValue + "\n" +
                        columnDatumTmp.getSumTH() + " " + unit;
      }
    }
    ItemLegend legend = new ItemLegend();
    legend.setViewValue(columnValue);
    legend.setHiddenColor(true);
    // The title is the month label at position followed by the collected unit lines, so
    // getMonthLabels must hold an entry at that index.
    legend.setTitle(StringUtils.checkNullString(
        groupColumnChart.getMonthLabels().get(position) + "\n" + unitStr));
    itemLegends.add(legend);

    mChartModel.setItemLegends(itemLegends);

    return mChartModel;
  }

  /**
   * titleIndex 1 binds any non-empty legend list built for the stacked ranking chart.
   */
  public static void showHorizontalStackRankingUnitDialog(Activity activity, View contentView,
      String chartName, ItemHorizontalStackRankingUnitChartData
      itemHorizontalStackRankingUnitChart, int index) {
    PopOverChartModel mChartModel = getPopOverModeHorizontalBarChart(chartName, itemHorizontalStackRankingUnitChart, index);
    bindDialogData(activity, mChartModel, contentView, 1, -1);
    if (infoDialog != null) {
      infoDialog.show();
    }
  }

  /**
   * A null chart or an out-of-range index gives a title-only model. No columns, no pieces or no
   * style map gives null. With several pieces the value line is the column label and each piece
   * becomes a styled legend. With one piece a single uncoloured legend is titled by the label and
   * carries the style's object id when one exists; the value line is left unset.
   */
  public static PopOverChartModel getPopOverModeHorizontalBarChart(String chartName,
      ItemHorizontalStackRankingUnitChartData horizontalStackChart, int index) {
    PopOverChartModel mChartModel = new PopOverChartModel();
    mChartModel.setTitle(chartName);
    if (horizontalStackChart == null) {
      return mChartModel;
    }
    List<GroupColumn> listColumnDatum = horizontalStackChart.getColumns();
    if (listColumnDatum == null || listColumnDatum.isEmpty()) {
      return null;
    }

    if (index >= listColumnDatum.size()) {
      return mChartModel;
    }

    GroupColumn groupColumn = listColumnDatum.get(index);

    List<ItemLegend> itemLegends = new ArrayList<>();

    List<DataColumnPiece> columnPieces = groupColumn.getDataColumnPieces();
    HashMap<Integer, GroupColumnPieceStyle> stylePieces = horizontalStackChart.getMapStylePeice();
    if (columnPieces == null || columnPieces.isEmpty() || stylePieces == null) {
      return null;
    }

    if (columnPieces.size() > 1) {
      String label = StringUtils.checkNullString(groupColumn.getLabel());
      mChartModel.setColumnValue(label);

      for (DataColumnPiece dataPeice : columnPieces) {
        ItemLegend legend = new ItemLegend(stylePieces.get(dataPeice.getStyleId()));
        String value_value = dataPeice.getValue() == null ? "" : NumberUtils.formatValue(dataPeice.getValue());
        if (dataPeice.getViewValue() == null) {
          legend.setViewValue(value_value);
        } else {
          legend.setViewValue(dataPeice.getViewValue());
        }
        itemLegends.add(legend);
      }
    } else {
      DataColumnPiece dataPeice = columnPieces.get(0);

      ItemLegend legend = new ItemLegend();
      Float value = dataPeice.getValue();
      String viewValue = "";
      if (value != null) {
        viewValue = NumberUtils.formatValue(value);
      }
      if (dataPeice.getViewValue() == null) {
        legend.setViewValue(viewValue);
      } else {
        legend.setViewValue(dataPeice.getViewValue());
      }
      legend.setHiddenColor(true);
      legend.setTitle(StringUtils.checkNullString(groupColumn.getLabel()));
      if(stylePieces.get(dataPeice.getStyleId()) != null && stylePieces.get(dataPeice.getStyleId()).getObjectId() != null ) {
        legend.setObjectId(stylePieces.get(dataPeice.getStyleId()).getObjectId());
      }
      itemLegends.add(legend);
    }

    mChartModel.setItemLegends(itemLegends);

    return mChartModel;
  }

  /**
   * Built with GRAVITY_BOTTOM, then re-placed by where the anchor sits; contentView's context must
   * be an Activity for the cast.
   */
  public static synchronized void showItemInfoDashboard(View contentView, View anchorView) {
    infoDialog = new EasyDialog((contentView.getContext()))
        .setLayout(contentView)// layout view object
        .setBackgroundColor(
            ContextCompat.getColor(contentView.getContext(), android.R.color.white))
        .setLocationByAttachedView(anchorView)// attach view
        .setGravity(EasyDialog.GRAVITY_BOTTOM)
        .setTouchOutsideDismiss(true)
        .setMatchParent(false)
        .setMarginLeftAndRight(0, 0)
        .setOutsideColor(
            ContextCompat.getColor(contentView.getContext(), R.color.dialogMessage));
    // Show below the anchor when it sits in the upper half of the screen, above otherwise
    int[] location = new int[2];
    anchorView.getLocationOnScreen(location);
    // Example: on a 1920px-high screen, an anchor whose top is at y=800 gets the dialog below it,
    // and one at y=1000 gets it above.
    if (DeviceUtils.getDeviceSize((Activity) contentView.getContext()).y / 2 > location[1]) {
      infoDialog.setGravity(EasyDialog.GRAVITY_BOTTOM);
    } else {
      infoDialog.setGravity(EasyDialog.GRAVITY_TOP);
    }
    infoDialog.show();
  }

  /**
   * Same placement rule as showItemInfoDashboard, but without setting left and right margins.
   */
  public static synchronized void showItemInfoCBBT(View contentView, View anchorView) {
    infoDialog = new EasyDialog((contentView.getContext()))
        .setLayout(contentView)// layout view object
        .setBackgroundColor(
            ContextCompat.getColor(contentView.getContext(), android.R.color.white))
        .setLocationByAttachedView(anchorView)// attach view
        .setGravity(EasyDialog.GRAVITY_BOTTOM)
        .setTouchOutsideDismiss(true)
        .setMatchParent(false)
        .setOutsideColor(
            ContextCompat.getColor(contentView.getContext(), R.color.dialogMessage));
    int[] location = new int[2];
    anchorView.getLocationOnScreen(location);
    if (DeviceUtils.getDeviceSize((Activity) contentView.getContext()).y / 2 > location[1]) {
      infoDialog.setGravity(EasyDialog.GRAVITY_BOTTOM);
    } else {
      infoDialog.setGravity(EasyDialog.GRAVITY_TOP);
    }
    infoDialog.show();
  }

  /**
   * Reserves a quarter of the screen width as the left margin. On a 1080px-wide screen that is
   * 270px, with no right margin.
   */
  public static synchronized void showMenuDashboard(View contentView, View anchorView) {
    int width = DeviceUtils.getDeviceSize((Activity) contentView.getContext()).x;
    infoDialog = new EasyDialog((contentView.getContext()))
        .setLayout(contentView)// layout view object
        .setBackgroundColor(
            ContextCompat.getColor(contentView.getContext(), android.R.color.white))
        .setLocationByAttachedView(anchorView)// attach view
        .setGravity(EasyDialog.GRAVITY_BOTTOM)
        .setTouchOutsideDismiss(true)
        .setMatchParent(false)
        .setMarginLeftAndRight(width / 4, 0)
        .setOutsideColor(
            ContextCompat.getColor(contentView.getContext(), R.color.dialogMessage));
    int[] location = new int[2];
    anchorView.getLocationOnScreen(location);
    if (DeviceUtils.getDeviceSize((Activity) contentView.getContext()).y / 2 > location[1]) {
      infoDialog.setGravity(EasyDialog.GRAVITY_BOTTOM);
    } else {
      infoDialog.setGravity(EasyDialog.GRAVITY_TOP);
    }
    infoDialog.show();
  }

  /**
   * Same placement rule with fixed 50px side margins. The dialog is returned so the caller can
   * move or close it directly.
   */
  public static synchronized EasyDialog showInfoWindowInMap(View contentView, View anchorView) {
    infoDialog = new EasyDialog((contentView.getContext()))
        .setLayout(contentView)// layout view object
        .setBackgroundColor(
            ContextCompat.getColor(contentView.getContext(), android.R.color.white))
        .setLocationByAttachedView(anchorView)// attach view
        .setGravity(EasyDialog.GRAVITY_BOTTOM)
        .setTouchOutsideDismiss(true)
        .setMatchParent(false)
        .setMarginLeftAndRight(50, 50)
        .setOutsideColor(
            ContextCompat.getColor(contentView.getContext(), R.color.dialogMessage));
    int[] location = new int[2];
    anchorView.getLocationOnScreen(location);
    if (DeviceUtils.getDeviceSize((Activity) contentView.getContext()).y / 2 > location[1]) {
      infoDialog.setGravity(EasyDialog.GRAVITY_BOTTOM);
    } else {
      infoDialog.setGravity(EasyDialog.GRAVITY_TOP);
    }
    infoDialog.show();
    return infoDialog;
  }

  /**
   * Unlike the other anchored dialogs here, gravity stays GRAVITY_BOTTOM regardless of where the anchor sits.
   * The context of anchorView must be an Activity.
   */
  public static synchronized void showFilterDialog(final View contentView, View anchorView) {
    // A null contentView returns before anything is built, so infoDialog keeps its previous
    // dialog.
    if (contentView == null) return;
    int width = DeviceUtils.getDeviceSize((Activity) anchorView.getContext()).x;
    infoDialog = new EasyDialog((anchorView.getContext()))
        .setLayout(contentView)// layout view object
        .setBackgroundColor(
            ContextCompat.getColor(anchorView.getContext(), android.R.color.white))
        .setLocationByAttachedView(anchorView)// attach view
        .setGravity(EasyDialog.GRAVITY_BOTTOM)
        .setTouchOutsideDismiss(true)
        .setMatchParent(false)
        .setMarginLeftAndRight(width / 4, 0)
        .setOutsideColor(
            ContextCompat.getColor(anchorView.getContext(), R.color.dialogMessage));
    infoDialog.show();
  }

  /**
   * Inflates item_table_radar and hides the definition and zoom views when the layout has them. It
   * pads the legend and table blocks and lets RadarChartUtils fill the table and legends. The
   * result is shown as a full-width infoDialog above contentView.
   */
  public static synchronized void showDialogRadarChartDetailInfor(Activity activity,
      RelativeLayout contentView, String chartName, TableRanking tableRanking) {
    View view = LayoutInflater.from(activity).inflate(R.layout.item_table_radar, null);
    GemTable tableRadar = (GemTable) view.findViewById(R.id.gemtable);
    LinearLayout leftHead = (LinearLayout) view.findViewById(R.id.left_header);
    LinearLayout rightHead = (LinearLayout) view.findViewById(R.id.right_header);
    RecyclerView legendRv = (RecyclerView) view.findViewById(R.id.legend_table_rv);
    if (view.findViewById(R.id.item_info_service_definition) != null) {
      view.findViewById(R.id.item_info_service_definition).setVisibility(View.GONE);
    }
    if (view.findViewById(R.id.item_info_zoom_menu_tv) != null) {
      view.findViewById(R.id.item_info_zoom_menu_tv).setVisibility(View.GONE);
    }
    if(legendRv != null) {
      legendRv.setPadding(DeviceUtils.dpToPx(activity, 4), 0, 0, 0);
    }

    TextView target_name_tv = (TextView) view.findViewById(R.id.target_name_tv);
    TextView label_info_tv = (TextView) view.findViewById(R.id.label_info_tv);
    if (view.findViewById(R.id.table_layout) != null) {
      view.findViewById(R.id.table_layout).setPadding(DeviceUtils.dpToPx(activity, 8), 0, 0, 0);
    }
    if (view.findViewById(R.id.table_layout1) != null) {
      view.findViewById(R.id.table_layout1).setPadding(DeviceUtils.dpToPx(activity, 8), 0, 0, 0);
    }
    RadarChartUtils.bindRadarChartTableInfo(activity, target_name_tv, label_info_tv, tableRadar,
        leftHead, rightHead, tableRanking, legendRv);
    infoDialog = new EasyDialog(activity).setLayout(view).setBackgroundColor(Color.WHITE)
        .setOutsideColor(ContextCompat.getColor(activity, R.color.out_side_dialog_bg))
        .setTouchOutsideDismiss(true).setMatchParent(true).setLocationByAttachedView(contentView)
        .setMarginLeftAndRight(0, 0);
    infoDialog.setGravity(EasyDialog.GRAVITY_TOP);
    infoDialog.show();
  }
}
