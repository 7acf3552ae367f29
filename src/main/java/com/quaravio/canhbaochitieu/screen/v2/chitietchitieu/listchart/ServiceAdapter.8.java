package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.TableUtils;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRow;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.AspectBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.MainBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SubBlock;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.vtmap.adapter.AreaDetailsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.vtmap.adapter.SubBlockAspectAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.BaseDragViewHolder;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.ItemTouchHelperAdapter;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.OnListDraggedListener;
import com.quaravio.sticktable.GemTable;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * RecyclerView adapter that binds table, info, aspect and ranking blocks and holds their click listeners.
 */
public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    protected List<BaseItemService> itemServices;
    /**
     * This holds the pretty/normal display flag for each info block, keyed by block id. True means
     * pretty mode.
     */
    protected HashMap<String, Boolean> mapStatePrettyOfServiceReports = new HashMap<>();
    /**
     * When false, the help icon is hidden on every table and info item.
     */
    protected boolean isEnableServiceDefine = true;
    private OnListDraggedListener onListDraggedListener;
    private OnGroupTableClickListener mOnGroupTableClickLister;

    protected OnItemClickListener onItemClickListener;
    protected OnRowTableClickListener onRowTableClickListener;
    protected OnTableClickListener onTableClickListener;
    protected OnSelectChartColListener onSelectChartColListener;
    protected SubBlockAspectAdapter.SubBlockAspectClick onSubBlockAspectClick;
    protected LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener;

    public ServiceAdapter setOnSubBlockAspectClick(SubBlockAspectAdapter.SubBlockAspectClick onSubBlockAspectClick) {
        this.onSubBlockAspectClick = onSubBlockAspectClick;
        return this;
    }

    public ServiceAdapter setOnItemLegendClickListener(LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener) {
        this.onItemLegendClickListener = onItemLegendClickListener;
        return this;
    }

    protected void bindTableItem(final TableViewHolder holder, final BaseItemService baseItemService) {
        final TableRanking data = (TableRanking) baseItemService.getData();

        holder.mZoomMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTableClickListener != null)
                    onTableClickListener.onTableClickListener(baseItemService);
            }
        });

        //--Set title
        if (data != null && data.getChartName() != null) {
            holder.mNameTv.setText(StringUtils.checkNullString(data.getChartName()));
        }

        if (data != null && data.getChartName() != null) {
            holder.mFilterNameTv.setText(StringUtils.checkNullString(data.getUnit()));
        }

        ///--Show dialog define of help inform
        if (isEnableServiceDefine) {
            holder.imgServicecDefine.setVisibility(View.VISIBLE);
            holder.imgServicecDefine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showServiceDefine(holder, baseItemService);
                }
            });
            // The help icon is shown only when help is enabled and checkServiceIdHasDefine reports
            // a definition for this service.
            if (checkServiceIdHasDefine(baseItemService)) {
                holder.imgServicecDefine.setVisibility(View.VISIBLE);
            } else {
                holder.imgServicecDefine.setVisibility(View.GONE);
            }
        } else {
            holder.imgServicecDefine.setVisibility(View.GONE);
        }

        ArrayList<Float> summaryColumns = new ArrayList<>();
        //--Set data Table
        TableUtils.bindViewTableData(
                data,
                holder.mGemTable,
                holder.mLeftHeaderll,
                holder.mRightHeaderll,
                summaryColumns);

        // The group table is shown only for items of type TABLE_TRENDS. It is set to GONE
        // otherwise, so a recycled holder does not keep it.
        if (ServiceType.TABLE_TRENDS.name().equals(baseItemService.getType())) {
            //find and setup group table
            holder.mGroupTableRv.setVisibility(View.VISIBLE);
            TableUtils.setupGroupTableCell(data,
                    holder.mGroupTableRv,
                    holder.mHeaderLl,
                    mOnGroupTableClickLister);
        } else {
            holder.mGroupTableRv.setVisibility(View.GONE);
        }

        holder.mGemTable.setOnRowClickListener(new GemTable.OnRowClickListener() {
            @Override
            public void onRowClickListener(int position) {
                try {
                    // Map the clicked (possibly sorted) row back to its index in the data rows
                    List tableCellList = (List) holder.mGemTable.getCells().get(position);
                    // The table can show its rows in a different order from the data, so the row
                    // id from the first cell of the clicked row is used to find the row's index in
                    // data.getTableRows(). If no row id matches, or reading the cells throws, the
                    // displayed position is passed on unchanged.
                    int rowId = ((TableCell) tableCellList.get(0)).getRowId();

                    for (TableRow tableRow : data.getTableRows()) {
                        if (tableRow.getRowId().equals(rowId)) {
                            position = data.getTableRows().indexOf(tableRow);
                            break;
                        }
                    }
                } catch (Exception e) {
                    Logger.e(e);
                }
                if (onRowTableClickListener != null) {
                    onRowTableClickListener.onRowTableClickListener(position, baseItemService);
                    // The highlight is cleared only when a row listener is set. With no listener,
                    // the clicked row stays highlighted.
                    holder.mGemTable.clearHighLight();
                }
            }
        });
    }

    /**
     * This returns 0 when both values are empty, 1 when only the plan is empty, -1 when only the
     * percent is empty, and 3 when both are present.
     */
    private int checkEmptyCompareValue(String planValue, String percentValue) {
        if (StringUtils.isEmpty(planValue) && StringUtils.isEmpty(percentValue)) {
            return 0;
        } else if (StringUtils.isEmpty(planValue)) {
            return 1;
        } else if (StringUtils.isEmpty(percentValue)) {
            return -1;
        }
        return 3;
    }

    /**
     * This returns the pixel width of "number" copies of R.string.A, measured at the default text
     * size of a TextView. For example, 3 gives the width of that string written three times. A
     * value of 0 or less gives the width of an empty string.
     */
    private float convertTextLenghtToDx(Context context, int number) {
        Paint p = new Paint();
        StringBuilder stringLengthBuilder = new StringBuilder("");
        for (int i = 0; i < number; i++) {
            stringLengthBuilder.append(context.getString(R.string.A));
        }
        p.setTextSize(new TextView(context).getTextSize());
        return p.measureText(stringLengthBuilder.toString());
    }

    public ServiceAdapter setOnTableClickListener(OnTableClickListener onTableClickListener) {
        this.onTableClickListener = onTableClickListener;
        return this;
    }

    public ServiceAdapter setOnSelectChartColListener(OnSelectChartColListener onSelectChartColListener) {
        this.onSelectChartColListener = onSelectChartColListener;
        return this;
    }

    /**
     * Hiding alone would leave the item's space in the list, so its layout size is also set to
     * 0x0. The view must already have layout params, because they are read and written back.
     */
    public void setViewGone(View hideV) {
        ViewGroup.LayoutParams params = hideV.getLayoutParams();
        hideV.setVisibility(View.GONE);
        params.height = 0;
        params.width = 0;
        hideV.setLayoutParams(params);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // This is called for each step of a drag and swaps only the two positions. Both must be
        // valid indexes into itemServices, or Collections.swap throws. notifyItemMoved keeps the
        // move animation instead of rebinding every item.
        Collections.swap(itemServices, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemReallyMoved() {
        if (onListDraggedListener != null) {
            onListDraggedListener.onListDragged();
        }

        notifyDataSetChanged();
    }

    protected void bindInfoBlockItem(final InfoBlockViewHolder holder, final BaseItemService baseItemService) {
        InfoBlock data = (InfoBlock) baseItemService.getData();

        // The trend line is hidden unless the info block has spark line data of type
        // ItemLineChartServiceDTO. This check runs before the null check below, so it must handle
        // a null data itself.
        if (data == null || data.getSparkLines()==null || data.getSparkLines().getData()==null || !(data.getSparkLines().getData() instanceof ItemLineChartServiceDTO)) {
            holder.trendLine.setVisibility(View.GONE);
        }
        // Hide the item when there is no data
        if (data == null) {
            setViewGone(holder.itemView);
            return;
        }


        ///--Show dialog define of help inform
        if (isEnableServiceDefine) {
            holder.mInfoServiceDefineImg.setVisibility(View.VISIBLE);
            holder.mInfoServiceDefineImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showServiceDefine(holder, baseItemService);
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

        //--Handle switch pretty/normal mode
        holder.mSwitchUnitType.setVisibility(View.GONE);
        holder.mSwitchUnitType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapStatePrettyOfServiceReports.get(baseItemService.getBlockId()) != null &&
                        mapStatePrettyOfServiceReports.get(baseItemService.getBlockId())) {
                    mapStatePrettyOfServiceReports.put(baseItemService.getBlockId(), false);
                } else {
                    mapStatePrettyOfServiceReports.put(baseItemService.getBlockId(), true);
                }
                notifyItemChanged(itemServices.indexOf(baseItemService));
            }
        });

        //--Set tile
        String targetName = data.getReportName();
        if (targetName != null && !targetName.isEmpty()) {
            holder.targetNameTv.setText(targetName);
        } else {
            holder.targetNameTv.setVisibility(View.GONE);
        }

        holder.labelInfoTv.setVisibility(View.GONE);
        // Unboxing the Boolean throws a NullPointerException if the map has no entry for this
        // block id. Every info block's id must be put into mapStatePrettyOfServiceReports before
        // it is bound.
        boolean isPrettyMode = mapStatePrettyOfServiceReports.get(baseItemService.getBlockId());

        // --Set data main block
        MainBlock mainBlock = data.getMainBlock();
        if (mainBlock != null) {
            mainBlock.setPrettyMode(isPrettyMode);
            if (isPrettyMode) {
                holder.mSwitchUnitType.setImageResource(R.drawable.ic_switch_unit_type_yellow);
            } else {
                holder.mSwitchUnitType.setImageResource(R.drawable.ic_switch_unit_type);
            }

            holder.proportionV.setVisibility(View.VISIBLE);
            // The pretty unit is used only in pretty mode and only when it is non-empty. Otherwise
            // the unit of the info block is used.
            if (isPrettyMode && !StringUtils.isEmpty(mainBlock.getPrettyUnit())) {
                holder.unitTv.setText(StringUtils.checkNullString(mainBlock.getPrettyUnit()));
            } else {
                holder.unitTv.setText(StringUtils.checkNullString(data.getUnit()));
            }
            holder.valueTv.setText(StringUtils.checkNullString(mainBlock.getPerformValue()));

            // The ratio view is hidden only when both values are null. Empty strings go on to the
            // text building below.
            if (mainBlock.getPlanValue() == null && mainBlock.getPerformPercent() == null) {
                holder.proportionV.setVisibility(View.GONE);
            } else {
                //--Set ratio view
                String targetText = "";
                // With a plan value, the text is the plan followed by the formatted percent in
                // brackets, for example "120 (" + formatted percent + ")". Without a plan value,
                // the text is only the formatted percent, or an empty string when that is null.
                if (mainBlock.getPlanValue() != null && !"".equals(mainBlock.getPlanValue())) {
                    targetText += mainBlock.getPlanValue();
                    if (mainBlock.getPerformPercent() != null) {
                        targetText += " (" + NumberUtils.formatPercentWithCheckEmpty(holder.itemView.getContext(), mainBlock.getPerformPercent()) + ")";
                    }
                } else {
                    targetText += StringUtils.checkNullString(NumberUtils.formatPercentWithCheckEmpty(holder.itemView.getContext(), mainBlock.getPerformPercent()));
                }
                // The ratio view is hidden when StringUtils.isEmptyNA reports the built text as
                // empty. Otherwise the bar gets the text, the percent and the perform color.
                if (StringUtils.isEmptyNA(targetText)) {
                    holder.proportionV.setVisibility(View.GONE);
                } else {
                    holder.proportionV.setText(targetText);
                    holder.proportionV.setPercentComplete(mainBlock.getPerformPercent());
                    holder.proportionV.setColor(ViewUtils.parseColor(mainBlock.getPerformColor()));
                }
            }
        } else {
            // Without a main block, the fields are blanked so that a recycled holder does not show
            // values from an earlier item.
            holder.unitTv.setText("");
            holder.valueTv.setText("");
            holder.proportionV.setVisibility(View.GONE);
        }


        // The sub blocks are laid out in a grid of two columns.
        RecyclerUtils.setupGridRecyclerView(holder.itemView.getContext(), holder.subBlockInfoRv, 2);
        if (data.getOtherInfo() != null) {
            holder.subBlockInfoRv.setVisibility(View.VISIBLE);
            for (SubBlock subBlock : data.getOtherInfo()) {
                // Each sub block follows the same pretty mode as the main block and shows the info
                // block's unit. This changes the data objects themselves.
                subBlock.setPrettyMode(isPrettyMode);
                subBlock.setUnit(data.getUnit());

            }

            holder.subBlockInfoRv.setAdapter(new AreaDetailsAdapter(data.getOtherInfo()).setOnSubItemClick(new AreaDetailsAdapter.OnSubItemClick() {
                @Override
                public void subItemClick() {
                    // The position is read from the holder when the click happens, not when the
                    // item is bound, so an item moved by dragging still reports the item now in
                    // that slot.
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClicked(itemServices.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                }
            }));
        } else {
            holder.subBlockInfoRv.setVisibility(View.GONE);
        }

        holder.mZoomMenuIv.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClicked(itemServices.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });

        holder.mMoreMenuTv.setVisibility(View.GONE);
    }

    protected void bindAspectBlockItem(final AspectBlockViewHolder holder, final BaseItemService baseItemService) {
        // Unlike the info and ranking binds, there is no null check here. The data of an aspect
        // item must be non-null.
        AspectBlock data = (AspectBlock) baseItemService.getData();
        //--Set tile
        String title = data.getChartTitle();
        if (title != null && !title.isEmpty()) {
            holder.txtChartTitle.setVisibility(View.VISIBLE);
            holder.txtChartTitle.setText(data.getChartTitle());
        } else {
            // INVISIBLE rather than GONE, so the title's space is kept and the grid below does not
            // shift up.
            holder.txtChartTitle.setVisibility(View.INVISIBLE);
        }

        RecyclerUtils.setupGridRecyclerView(holder.itemView.getContext(), holder.subBlockInfoRv, 2);
        if (data.getAspectList() != null && !data.getAspectList().isEmpty()) {
            holder.subBlockInfoRv.setVisibility(View.VISIBLE);

            holder.subBlockInfoRv.setAdapter(new SubBlockAspectAdapter(data, data.getChartType(), data.getAspectList(), onSubBlockAspectClick));
        } else {
            holder.subBlockInfoRv.setVisibility(View.GONE);
        }
    }

    /**
     * Ranking info item
     *
     * @param holder
     * @param baseItemService
     */
    protected void bindRankingInfoItem(final RankingBlockViewHolder holder, final BaseItemService baseItemService) {
        InfoBlock data = (InfoBlock) baseItemService.getData();
        //--Set data main block
        // Hide the item when there is no data
        if (data == null) {
            setViewGone(holder.itemView);
            return;
        }

        //set top rank
        String targetName = data.getReportName();
        if (targetName != null && !targetName.isEmpty()) {
            holder.valueTv.setVisibility(View.VISIBLE);
            holder.valueTv.setText(targetName);
        } else {
            holder.valueTv.setVisibility(View.GONE);
        }

        if (data.getUnit() != null && !data.getUnit().isEmpty()) {
            holder.unitTv.setVisibility(View.VISIBLE);
            holder.unitTv.setText(data.getUnit());
        } else {
            holder.unitTv.setVisibility(View.GONE);
        }
        List<InfoBlock.RankingInfoMainBlock> rankingInfoMainBlocks = data.getRankingBlock();
        InfoBlock.RankingInfoMainBlock rankingInfo_1 = null;
        InfoBlock.RankingInfoMainBlock rankingInfo_2 = null;

        if (rankingInfoMainBlocks != null && !rankingInfoMainBlocks.isEmpty()) {
            holder.infoBlockMainXepHang.setVisibility(View.VISIBLE);

            // With one entry, it fills the "2" slot with larger text and slot "1" is hidden. With
            // two entries, index 1 fills slot "2" and index 0 fills slot "1", both at the smaller
            // size. With more than two, neither slot is filled, but the container stays visible.
            if (rankingInfoMainBlocks.size() == 1) {
                holder.infoBlockMainXepHang1.setVisibility(View.GONE);
                rankingInfo_1 = rankingInfoMainBlocks.get(0);

                holder.txtUnit2.setTextSize(14);
                holder.txtInfoBlockMainRank2.setTextSize(23);
            } else if (rankingInfoMainBlocks.size() == 2) {
                holder.infoBlockMainXepHang1.setVisibility(View.VISIBLE);
                rankingInfo_1 = rankingInfoMainBlocks.get(1);
                rankingInfo_2 = rankingInfoMainBlocks.get(0);

                holder.txtUnit2.setTextSize(13);
                holder.txtUnit1.setTextSize(13);

                holder.txtInfoBlockMainRank2.setTextSize(19);
                holder.txtInfoBlockMainRank1.setTextSize(19);
            }
            if (rankingInfo_1 != null) {
                if (!StringUtils.isEmpty(rankingInfo_1.getUnit())) {
                    holder.txtUnit2.setVisibility(View.VISIBLE);
                    holder.txtUnit2.setText(rankingInfo_1.getUnit());
                } else {
                    holder.txtUnit2.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(rankingInfo_1.getLevel())) {
                    holder.txtLevel2.setVisibility(View.VISIBLE);
                    holder.txtLevel2.setText(rankingInfo_1.getLevel());
                } else {
                    holder.txtLevel2.setVisibility(View.GONE);
                }

                holder.txtInfoBlockMainRank2.setText(rankingInfo_1.getCurrentRank());
                holder.txtYesterdayRank2.setText(holder.itemView.getContext().getString(R.string.yesterday_ranking) + rankingInfo_1.getLastRank());
                int delta = 0;
                try {
                    // A null or non-numeric delta is logged and counts as 0. Only the sign picks
                    // the icon. For example, "-3" gives the red down triangle, "2" the green up
                    // triangle, and 0 the keep icon.
                    delta = Integer.parseInt(rankingInfo_1.getDeltaRank().trim());
                } catch (Exception e) {
                    Logger.e(e);
                    delta = 0;
                }

                if (delta < 0) {
                    holder.imgDelta2.setImageResource(R.drawable.ic_triangle_down_red);
                } else if (delta > 0) {
                    holder.imgDelta2.setImageResource(R.drawable.ic_triangle_up_green);
                } else {
                    holder.imgDelta2.setImageResource(R.drawable.ic_keep_delta);
                }
            }

            if (rankingInfo_2 != null) {
                if (!StringUtils.isEmpty(rankingInfo_2.getUnit())) {
                    holder.txtUnit1.setVisibility(View.VISIBLE);
                    holder.txtUnit1.setText(rankingInfo_2.getUnit());
                } else {
                    holder.txtUnit1.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(rankingInfo_2.getLevel())) {
                    holder.txtLevel1.setVisibility(View.VISIBLE);
                    holder.txtLevel1.setText(rankingInfo_2.getLevel());
                } else {
                    holder.txtLevel1.setVisibility(View.GONE);
                }

                holder.txtInfoBlockMainRank1.setText(rankingInfo_2.getCurrentRank());
                holder.txtYesterdayRank1.setText(holder.itemView.getContext().getString(R.string.yesterday_ranking) + rankingInfo_2.getLastRank());
                int delta = 0;
                try {
                    delta = Integer.parseInt(rankingInfo_2.getDeltaRank().trim());
                } catch (Exception e) {
                    Logger.e(e);
                    delta = 0;
                }
                if (delta < 0) {
                    holder.imgDelta1.setImageResource(R.drawable.ic_triangle_down_red);
                } else if (delta > 0) {
                    holder.imgDelta1.setImageResource(R.drawable.ic_triangle_up_green);
                } else {
                    holder.imgDelta1.setImageResource(R.drawable.ic_keep_delta);
                }
            }

        } else {
            // Without ranking entries, the whole ranking area is hidden.
            holder.infoBlockMainXepHang.setVisibility(View.GONE); // hide when there is no ranking data
        }

        RecyclerUtils.setupGridRecyclerView(holder.itemView.getContext(), holder.subBlockInfoRv, 2);
        if (data.getOtherInfo() != null) {
            holder.subBlockInfoRv.setVisibility(View.VISIBLE);
            for (SubBlock subBlock : data.getOtherInfo()) {
                // Ranking items have no pretty toggle, so their sub blocks are always shown in
                // normal mode.
                subBlock.setPrettyMode(false);
                subBlock.setUnit(data.getUnit());
            }

            holder.subBlockInfoRv.setAdapter(new AreaDetailsAdapter(data.getOtherInfo()));
            holder.subBlockInfoRv.setAdapter(new AreaDetailsAdapter(data.getOtherInfo()).setOnSubItemClick(new AreaDetailsAdapter.OnSubItemClick() {
                @Override
                public void subItemClick() {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClicked(itemServices.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                }
            }));
        } else {
            holder.subBlockInfoRv.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClicked(itemServices.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });

        //--Set sub title
        String subTitle = data.getSubTitle();
        if (subTitle != null && !subTitle.isEmpty()) {
            holder.txtSubtitle.setVisibility(View.VISIBLE);
            holder.txtSubtitle.setText(data.getSubTitle());
        } else {
            holder.txtSubtitle.setVisibility(View.GONE);
        }

        //set S/R
        if (data.getFilterMetadata() != null && !StringUtils.isEmpty(data.getFilterMetadata().getSubTitleChart())) {
            holder.txtMidSubTitle.setVisibility(View.VISIBLE);
            holder.txtMidSubTitle.setText(data.getFilterMetadata().getSubTitleChart());
        }
        else{
            holder.txtMidSubTitle.setVisibility(View.GONE);
        }
    }

    //aspect block
    public class AspectBlockViewHolder extends BaseDragViewHolder {
        /**
         * Holder for an aspect block: an optional chart title above a two-column grid of aspects.
         */
        @Bind(R.id.sub_block_rv)
        public RecyclerView subBlockInfoRv;
        @Bind(R.id.txt_chart_title)
        TextView txtChartTitle;

        public AspectBlockViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTableClickListener {
        void onTableClickListener(BaseItemService itemService);
    }

    public interface OnSelectChartColListener {
        void onSelectChartColListener(ItemColumnChartService itemColumnChartService, int colIndex, int rowIndex);
    }
}
