/*
 * Shows chart detail popovers anchored to a tapped view, using a single static EasyDialog held in
 * infoDialog. The show methods build or take a PopOverChartModel and call bindDialogData. That
 * method inflates the popover layout, fills the title, column value and legend list through
 * bindDataInfo, schedules watermark sizing after layout, and stores a new dialog that the caller
 * then shows. updateDialogData rebinds the dialog already stored, at a new anchor, and dissmiss
 * closes it. The radar variant builds a table layout instead and shows it at once. Every build
 * replaces infoDialog, so dismiss and update only reach the latest dialog.
 */
package com.torrarex.chatlib.mbi.uicomponent;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.sticktable.GemTable;
import com.quaravio.utils.DimensionUtils;
import com.torrarex.chatlib.R;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendsAdapter;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.mbi.dto.horizontalChart.DataColumnPiece;
import com.torrarex.chatlib.mbi.dto.horizontalChart.GroupColumn;
import com.torrarex.chatlib.mbi.dto.horizontalChart.ItemHorizontalStackRankingUnitChartData;
import com.torrarex.chatlib.mbi.dto.lineChart.GroupColumnPieceStyle;
import com.torrarex.chatlib.mbi.dto.radarchart.RadarChartUtils;
import com.torrarex.chatlib.mbi.dto.radarchart.TableRanking;
import com.torrarex.chatlib.utils.EasyDialog;
import com.torrarex.chatlib.utils.NumberUtils;
import com.torrarex.chatlib.utils.StringUtils;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static helpers only; all state lives in static fields.
 */
public class ChartPopOver {
    /**
     * The most recently built dialog. It is replaced on each build and never cleared, even after
     * dismissal.
     */
    static EasyDialog infoDialog;
    static PopupWindow mPopupWindow;

    /**
     * Blocks instantiation; every entry point is static.
     */
    private ChartPopOver() {

    }

    /**
     * Dismisses only the latest dialog; the field still points to it afterward.
     */
    public static void dissmiss() {
        if (infoDialog != null) {
            infoDialog.dismiss();
        }
    }

    /**
     * maxHeightForLegendValueCharts acts as a minimum legend count: fewer items than this leave
     * the legend list unbound (see bindDataInfo). maxLegendVisible caps the visible rows, or -1
     * for no cap.
     */
    public static void showDialogDetailInfo(Context context, PopOverChartModel modelChart, View view, int maxHeightForLegendValueCharts, int maxLegendVisible) {
        bindDialogData(context, modelChart, view, maxHeightForLegendValueCharts, maxLegendVisible);
        if (infoDialog != null) {
            infoDialog.showAlert(false);
        }
    }

    public static void showDialogPieChartDetailInfor(Context context, View view, String title, List<ItemLegend> itemLegends) {
        PopOverChartModel modelChart = new PopOverChartModel(title, "", itemLegends);
        // A minimum of 0 always binds a non-null legend list, and -1 removes the row cap.
        bindDialogData(context, modelChart, view, 0, -1);
        if (infoDialog != null) {
            infoDialog.showAlert(false);
        }
    }

    public static void showHorizontalStackRankingUnitDialog(Context context, View view,
                                                            String title,
                                                            ItemHorizontalStackRankingUnitChartData horizontalStackRankingUnitChartData, int groupColumnIndex) {
        // A null model means the column data is unusable, and no dialog is built or shown.
        PopOverChartModel modelChart = getPopOverModeHorizontalBarChart(title, horizontalStackRankingUnitChartData, groupColumnIndex);
        if (modelChart != null) {
            // A minimum of 1 skips binding when the model has no legend items, for example the
            // title-only model.
            bindDialogData(context, modelChart, view, 1, -1);
            if (infoDialog != null) {
                infoDialog.showAlert(false);
            }
        }
    }

    /**
     * Returns a title-only model when the data is null or groupColumnIndex is past the end.
     * Returns null when columns, pieces or the style map are null or empty; an empty style map
     * still gives a one-piece column its model, which needs no style. groupColumnIndex must not be
     * negative. With several pieces, the column label becomes the header value and each
     * piece gets a coloured legend. With one piece, the label becomes the legend title, the colour
     * is hidden and there is no header value.
     */
    public static PopOverChartModel getPopOverModeHorizontalBarChart(String title,
                                                                     ItemHorizontalStackRankingUnitChartData horizontalStackRankingUnitChartData, int groupColumnIndex) {
        PopOverChartModel popOverChartModel = new PopOverChartModel();
        popOverChartModel.setTitle(title);
        if (horizontalStackRankingUnitChartData == null) {
            return popOverChartModel;
        }
        List<GroupColumn> groupColumns = horizontalStackRankingUnitChartData.getColumns();

        if (groupColumns == null || groupColumns.isEmpty()) {
            return null;
        }
        if (groupColumnIndex >= groupColumns.size()) return popOverChartModel;
        GroupColumn groupColumn = groupColumns.get(groupColumnIndex);
        List<ItemLegend> itemLegends = new ArrayList<>();
        List<DataColumnPiece> dataColumnPieces = groupColumn.getDataColumnPieces();
        HashMap<Integer, GroupColumnPieceStyle> mapStylePeice = horizontalStackRankingUnitChartData.getMapStylePeice();
        if (dataColumnPieces == null || dataColumnPieces.isEmpty()) return null;
        // An empty style map is tolerated only for a single piece, which does not need a colour.
        if (mapStylePeice == null || (mapStylePeice.isEmpty() && dataColumnPieces.size() > 1)) return null;
        if (dataColumnPieces.size() > 1) {
            popOverChartModel.setColumnValue(StringUtils.checkNullString(groupColumn.getLabel()));
            for (DataColumnPiece dataColumnPiece : dataColumnPieces) {
                // The style is looked up by the piece's style id; an id missing from the map
                // passes null to the ItemLegend constructor.
                ItemLegend itemLegend = new ItemLegend(mapStylePeice.get(dataColumnPiece.getStyleId()));
                // A null value shows as empty text; a non-null view value always takes precedence
                // over the formatted number.
                String valueShow = dataColumnPiece.getValue() == null ? "" : NumberUtils.formatValue(dataColumnPiece.getValue());
                if (dataColumnPiece.getViewValue() == null) {
                    itemLegend.setViewValue(valueShow);
                } else {
                    itemLegend.setViewValue(dataColumnPiece.getViewValue());
                }
                itemLegends.add(itemLegend);
            }
        } else if (dataColumnPieces.size() == 1) {
            DataColumnPiece dataColumnPiece = dataColumnPieces.get(0);
            ItemLegend itemLegend = new ItemLegend();

            String valueShow = dataColumnPiece.getValue() == null ? "" : NumberUtils.formatValue(dataColumnPiece.getValue());
            if (dataColumnPiece.getViewValue() == null) {
                itemLegend.setViewValue(valueShow);
            } else {
                itemLegend.setViewValue(dataColumnPiece.getViewValue());
            }
            itemLegend.setHiddenColor(true);
            itemLegend.setTitle(StringUtils.checkNullString(groupColumn.getLabel()));
            // Copies the object id only when a style exists for the piece and carries an id.
            if (mapStylePeice.get(dataColumnPiece.getStyleId()) != null && mapStylePeice.get(dataColumnPiece.getStyleId()).getObjectId() != null) {
                itemLegend.setObjectId(mapStylePeice.get(dataColumnPiece.getStyleId()).getObjectId());
            }
            itemLegends.add(itemLegend);
        }
        popOverChartModel.setItemLegends(itemLegends);
        return popOverChartModel;
    }

    /**
     * Synchronized on the class, so concurrent builds cannot interleave their writes to
     * infoDialog. The dialog is created here but not shown; callers call showAlert afterward.
     */
    public static synchronized void bindDialogData(Context context, final PopOverChartModel modelChart, View view, int maxHeightForLegendValueCharts, int maxLegendVisible) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the dialog supplies the layout's container.
        View viewLayout = inflater.inflate(R.layout.dialog_top_chart_chat, null);
        TextView mTitleName = (TextView) viewLayout.findViewById(R.id.dialog_chart_name_tv);
        TextView mTitleValue = (TextView) viewLayout.findViewById(R.id.dialog_chart_value_tv);
        RecyclerView mLegendValueRv = (RecyclerView) viewLayout.findViewById(R.id.dialog_chart_list_ct_rv);
        RelativeLayout mLayoutWatermark = (RelativeLayout) viewLayout.findViewById(R.id.layout_watermark);
        bindDataInfo(mTitleName, mTitleValue, mLegendValueRv, modelChart, maxHeightForLegendValueCharts, maxLegendVisible);
        // Watermark sizing is posted until after layout, because it needs the measured height of
        // the filled content.
        setLayoutHeight(viewLayout, context, mLayoutWatermark);

        // Don't forget to set the layout of the dialog.
        infoDialog = new EasyDialog(context)
                .setLayout(viewLayout)
                .setBackgroundColor(Color.WHITE)
                .setOutsideColor(ContextCompat.getColor(context, R.color.out_side_dialog_bg))
                .setTouchOutsideDismiss(true)
                .setMatchParent(true)
                .setLocationByAttachedView(view)
                .setMarginLeftAndRight(0, 0);
        infoDialog.setGravity(EasyDialog.GRAVITY_TOP);


    }

    /**
     * Reuses the existing dialog's tip view instead of inflating a new one, so the legend adapter
     * from the first bind is updated in place and its height is not recalculated. It binds with a
     * minimum of 0 and no row cap.
     */
    public static synchronized void updateDialogData(Context context, final PopOverChartModel modelChart, View view) {
        if (infoDialog == null || modelChart == null) return;
        infoDialog.setLocationByAttachedView(view);
        View viewTip = infoDialog.getTipViewInstance();
        TextView mTitleName = (TextView) viewTip.findViewById(R.id.dialog_chart_name_tv);
        TextView mTitleValue = (TextView) viewTip.findViewById(R.id.dialog_chart_value_tv);
        RecyclerView mLegendValueRv = (RecyclerView) viewTip.findViewById(R.id.dialog_chart_list_ct_rv);
        // Stops if the tip view does not contain this popover layout.
        if (mTitleName == null) return;
        bindDataInfo(mTitleName, mTitleValue, mLegendValueRv, modelChart, 0, -1);
        infoDialog.setGravity(EasyDialog.GRAVITY_TOP);

    }

    public static void bindDataInfo(TextView mTitleName, TextView mTitleValue,
                                    RecyclerView mLegendValueRv, PopOverChartModel modelChart, int maxHeightForLegendValueCharts, int maxLegendVisible) {
        // A null model clears the texts and empties an existing legend adapter. Only the title
        // view may be null; the value view and list are required.
        if (modelChart == null) {
            if (mTitleName != null)
                mTitleName.setText("");
            mTitleValue.setText("");
            LegendsAdapter mLegendValueAdapter = (LegendsAdapter) mLegendValueRv.getAdapter();
            if (mLegendValueAdapter != null) {
                mLegendValueAdapter.reset(new ArrayList<ItemLegend>());
            }
            return;
        }

        if (mTitleName != null) {
            mTitleName.setText(modelChart.getTitle());
        }

        // The header value appears only when it is non-empty; otherwise its view is removed from
        // layout with GONE.
        if (modelChart.getColumnValue() != null && !"".equalsIgnoreCase(modelChart.getColumnValue())) {
            mTitleValue.setText(modelChart.getColumnValue());
            mTitleValue.setVisibility(View.VISIBLE);
        } else {
            mTitleValue.setVisibility(View.GONE);
        }
        List<ItemLegend> legendItemBeans = modelChart.getItemLegends();
        // Too few legend items returns early and leaves whatever the list showed before. Example:
        // a minimum of 1 with an empty list binds nothing.
        if (legendItemBeans == null || legendItemBeans.size() < maxHeightForLegendValueCharts) {
            return;
        }
        // An existing adapter is refilled and its flags updated in place. Only a first bind sets
        // the layout manager, creates the adapter and limits the list height.
        if (mLegendValueRv.getAdapter() != null) { //Update Legend Value
            final LegendsAdapter mLegendValueAdapter = (LegendsAdapter) mLegendValueRv.getAdapter();
            mLegendValueAdapter.setShowPercent(!modelChart.isHidePercent()).setShowValue(!modelChart.isHideValue());
            mLegendValueAdapter.reset(legendItemBeans);
            mLegendValueAdapter.notifyDataSetChanged();

        } else {
            setupVerticalRecyclerView(mLegendValueRv.getContext(), mLegendValueRv);
            mLegendValueRv.setAdapter(new LegendsAdapter(legendItemBeans, true).setShowPercent(!modelChart.isHidePercent()).setShowValue(!modelChart.isHideValue()));

            // Setup height for recycler view.
            setUpRecyclerHeight(mLegendValueRv, maxLegendVisible);
        }
    }

    /**
     * Setup height for recylerview.
     *
     * @param mLegendValueRv recycler view whose height is limited
     * @param maxLegendVisible maximum number of visible rows, or -1 for no limit
     */
    public static void setUpRecyclerHeight(final RecyclerView mLegendValueRv, final int maxLegendVisible) {
        // Runs in two posted steps. The first waits until the list is attached and derives a row
        // height from a throwaway Button's text size plus twice the small padding; for example,
        // 42px text and 12px padding give 66px. The second reads the laid-out height. The list is
        // capped at maxLegendVisible rows only when the cap is not -1, the current height already
        // fits that many rows, and at least that many rows are visible. Example: a cap of 5 gives
        // 5 × 66 = 330px. Otherwise the list wraps its content.
        mLegendValueRv.post(new Runnable() {

            @Override
            public void run() {
                Button btn = new Button(mLegendValueRv.getContext());
                float textHeight = btn.getTextSize() + 2 * mLegendValueRv.getContext().getResources().getDimensionPixelSize(R.dimen.padding_small);
                final int oneItemHigh = (int) textHeight;

                mLegendValueRv.post(new Runnable() {

                    @Override
                    public void run() {
                        // Visible rows are all legend items minus those whose titles the adapter
                        // hides.
                        int actualVisibleRow = ((LegendsAdapter) mLegendValueRv.getAdapter()).getItemLegends().size() - ((LegendsAdapter) mLegendValueRv.getAdapter()).getItemsTitleHiden().size();
                        if (maxLegendVisible != -1 && mLegendValueRv.getHeight() >= maxLegendVisible * oneItemHigh && actualVisibleRow >= maxLegendVisible) {
                            mLegendValueRv
                                    .setLayoutParams(new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            (maxLegendVisible)
                                                    * oneItemHigh));
                        } else {
                            mLegendValueRv
                                    .setLayoutParams(new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT));
                        }
                    }
                });
            }
        });
    }

    /**
     * Setup recyclerview to show list vertical
     *
     * @param mContext context for the layout manager
     * @param mRecyclerview recycler view to set up
     */
    public static void setupVerticalRecyclerView(Context mContext, RecyclerView mRecyclerview) {
        // Layout manager: Use default linear layout.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerview.setLayoutManager(mLayoutManager);

        // Setup listview properties.
        mRecyclerview.setClipToPadding(false);
        // Tells RecyclerView that adapter changes never resize the list, so updates skip a
        // relayout of the list itself.
        mRecyclerview.setHasFixedSize(true);
    }

    /**
     * After layout, a dialog shorter than the watermark dimension gets a watermark scaled to fit.
     * Example: a 1080×300 layout against a 400px watermark gives a rate of 0.75, so the width
     * becomes 810 and the height becomes 300. The text's top margin becomes 300 − 400 = −100,
     * shifting it up. Taller dialogs keep the watermark at its created size.
     */
    private static void setLayoutHeight(final View viewLayout, final Context context, final RelativeLayout mLayoutWatermark) {
        viewLayout.post(new Runnable() {
            @Override
            public void run() {

                float mWidth = viewLayout.getWidth();
                float mHeight = viewLayout.getHeight();
                float mHeightWaterMask = (DimensionUtils.getValueById(context, R.dimen.height_watermark));
                View viewWatermask = createWatermarkForItem(context);
                if (mHeight < mHeightWaterMask) {
                    float scaleRate = mHeight / mHeightWaterMask;

                    if (viewWatermask != null) {
                        RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams((int) (mWidth * scaleRate),
                                (int) (mHeight * scaleRate));
                        // Replaces the scaled height from the constructor with the full layout
                        // height; only the width stays scaled.
                        rLayoutParams.height = (int) mHeight;
                        rLayoutParams.width = (int) (mWidth * scaleRate);
                        TextView waterMark = (TextView) viewWatermask.findViewById(R.id.water_mark_tv);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) waterMark.getLayoutParams();
                        layoutParams.setMargins(0, (int) (mHeight - mHeightWaterMask), 0, 0);
                        viewWatermask.setLayoutParams(rLayoutParams);
                    }
                }
                // Clears any earlier watermark so the container holds only this one.
                mLayoutWatermark.removeAllViews();
                mLayoutWatermark.addView(viewWatermask);
            }
        });
    }

    /**
     * Inflates a watermark view with empty text, measures it against the screen width and the
     * watermark height dimension, and returns it without a parent for the caller to add.
     */
    public static View createWatermarkForItem(Context mContext) {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = (DimensionUtils.getValueById(mContext, R.dimen.height_watermark));
        View viewWatermask = LayoutInflater.from(mContext).inflate(R.layout.item_watermark_inlist, null);

        TextView waterMark = (TextView) viewWatermask.findViewById(R.id.water_mark_tv);

        waterMark.setText("");
        // Measure screen
        viewWatermask.measure(screenWidth, screenHeight);
        viewWatermask.layout(0, 0, 0, 0);
        return viewWatermask;
    }

    /**
     * This function use to create dialog
     */
    public static synchronized void showDialogRadarChartDetailInfor(Context context, RelativeLayout layoutInfo, String columnValue, TableRanking tableRanking) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View viewLayout = inflater.inflate(R.layout.item_table_radar, null);

        GemTable mTableGem = (GemTable) viewLayout.findViewById(R.id.gemtable);
        LinearLayout mLayoutLeft = (LinearLayout) viewLayout.findViewById(R.id.left_header);
        LinearLayout mLayoutRight = (LinearLayout) viewLayout.findViewById(R.id.right_header);
        RecyclerView mLegendTableRV = (RecyclerView) viewLayout.findViewById(R.id.legend_table_rv);
        // Small left insets, converted from dp, on the legend list and both table containers keep
        // their content off the dialog edge.
        mLegendTableRV.setPadding(Utils.dpToPx(context, 4), 0, 0, 0);
        TextView targetNameTv = (TextView) viewLayout.findViewById(R.id.target_name_tv);
        TextView textTile = (TextView) viewLayout.findViewById(R.id.label_info_tv);
        View viewPadding = viewLayout.findViewById(R.id.table_layout);
        viewPadding.setPadding(Utils.dpToPx(context, 8), 0, 0, 0);
        View viewPadding1 = viewLayout.findViewById(R.id.table_layout1);
        viewPadding1.setPadding(Utils.dpToPx(context, 8), 0, 0, 0);
        RadarChartUtils.bindRadarChartTableInfo(context, targetNameTv, textTile, mTableGem, mLayoutLeft, mLayoutRight, tableRanking, mLegendTableRV);

        // Don't forget to set the layout of the dialog.
        infoDialog = new EasyDialog(context)
                .setLayout(viewLayout)
                .setBackgroundColor(Color.WHITE)
                .setOutsideColor(
                        ContextCompat.getColor(context, R.color.out_side_dialog_bg))
                .setTouchOutsideDismiss(true)
                .setMatchParent(true)
                .setLocationByAttachedView(layoutInfo)
                .setMarginLeftAndRight(0, 0);
        infoDialog.setGravity(EasyDialog.GRAVITY_TOP);
        infoDialog.showAlert(false);
    }
}
