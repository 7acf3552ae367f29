package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLineCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemVerticalStackCombineChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.Data;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupCardDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemCandleChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemGaugeChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemPieChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMapServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarChartDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.aspect.AspectAdaper;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.BaseDragViewHolder;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.ItemTouchHelperAdapter;
import com.quaravio.utils.DeviceUtils;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;

/**
 * One list adapter for dashboard items, info blocks, tables, rankings, card groups, aspect blocks
 * and charts. It implements ItemTouchHelperAdapter so cards can be reordered by dragging.
 */
public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    /**
     * List of group cards
     */
    protected class GroupCardsVH extends BaseDragViewHolder {
        @Bind(R.id.title_group_tv)
        TextView mTitleGroupTv;
        @Bind(R.id.view_more_tv)
        TextView mViewMoreTv;
        @Bind(R.id.child_cards_rv)
        RecyclerView mChildCardRv;

        public GroupCardsVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ItemDashboardViewHolder extends BaseDragViewHolder {
        @Bind(R.id.item_name_tv)
        TextView itemNameTv;
        @Bind(R.id.data_item_rv)
        RecyclerView dataItemRv;
        @Bind(R.id.value_up_tv)
        TextView valueUpTv;
        @Bind(R.id.value_bottom_tv)
        TextView valueBottomTv;
        @Bind(R.id.unit_value_bottom_tv)
        TextView unitValueBottomTv;
        @Bind(R.id.warning_img)
        ImageView warningImg;

        @Bind(R.id.layout_container)
        RelativeLayout layoutContainer;

        @Bind(R.id.item_info_service_definition)
        public ImageView mInfoServiceDefineImg;
        @Bind(R.id.item_pin_dashboard)
        public ImageView mItemPinDashboard;

        public ItemDashboardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class AspectBlockViewHolder extends BaseDragViewHolder {
        @Bind(R.id.txt_chart_title)
        TextView txtChartTitle;
        @Bind(R.id.sub_block_rv)
        public RecyclerView subBlockInfoRv;

        public AspectBlockViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used as three states. When it is null, the comment row of every chart is hidden, whatever
     * the chart type set.
     */
    public Boolean isAspectAdapter;
    protected List<BaseItemService> itemServices;

    protected OnItemClickListener onItemClickListener;
    protected OnSelectChartPieListener onSelectChartPieListener;
    protected OnPhantichChitieuListener onPhantichChitieuListener;
    protected OnXephangListener onXephangListener;
    protected OnTableClickListener onTableClickListener;
    protected LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener;

    protected ItemTouchHelper mItemTouchHelper;
    private boolean isDragDropEnable = false;

    /**
     * Keyed by block id. Holds the display state for each SERVICE_REPORT block across rebinds.
     */
    protected HashMap<String, Boolean> mapStatePrettyOfServiceReports = new HashMap<>();

    /**
     * Shares one int space with ServiceType ordinals, so it must never equal any of them.
     */
    protected int VIEW_TYPE_GROUP = 1710;

    private RecyclerView recyclerView;
    protected boolean enableOrDisableSmartFooter = true;


    protected int positionAspect;

    protected boolean isUnusalAlarmAdapter = false;

    protected boolean isEnableServiceDefine = true;


    /**
     * Any view type not listed falls through to ItemChartViewHolder. onBindViewHolder casts to
     * ItemChartViewHolder on the same fall-through, so a new non-chart type needs a branch in both
     * places.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ServiceType.ITEM_DASHBOARD.ordinal()) {
            return new ItemDashboardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard, parent, false));
        } else if (viewType == ServiceType.SERVICE_REPORT.ordinal()) {
            return new InfoBlockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_block, parent, false));
        } else if (viewType == ServiceType.TABLE_VIEW.ordinal() || viewType == ServiceType.TABLE_TRENDS.ordinal() || viewType == ServiceType.TABLE_VIEW_MULTI_DAYS.ordinal()) {
            return new TableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_block, parent, false));
        } else if (viewType == ServiceType.RANKING_INFO.ordinal()) {
            return new RankingBlockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_block_xep_hang, parent, false));
        } else if (viewType == VIEW_TYPE_GROUP) {
            return new GroupCardsVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_cards, parent, false));
        } else if (viewType == ServiceType.ASPECT_INFO.ordinal()) {
            return new AspectBlockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aspect_block, parent, false));
        } else {
            return new ItemChartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_chart, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Items of type "UNKNOWN" are bound but hidden. Every other item is made visible again,
        // because the holder may have been hidden by an earlier bind.
        if ("UNKNOWN".equals(itemServices.get(position).getType())) {
            setViewGone(holder.itemView);
        } else {
            RelativeLayout.LayoutParams criteria = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            criteria.setMargins(0, DeviceUtils.dpToPx(holder.itemView.getContext(), 8), 0, 0);
            holder.itemView.setVisibility(View.VISIBLE);
        }

        // The position is read at click time, not captured at bind time, so a card moved by
        // drag-and-drop reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(itemServices.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                }
            }
        });

        setUpDragAndDrop(holder, position);


        if (getItemViewType(position) == ServiceType.ITEM_DASHBOARD.ordinal()) {

            bindDashboardItem((ItemDashboardViewHolder) holder, itemServices.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClicked(itemServices.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                    }
                }
            });


            addWaterMark(holder, ServiceType.ITEM_DASHBOARD);

        } else if (getItemViewType(position) == ServiceType.SERVICE_REPORT.ordinal()) {
            // Seeded from the saved preference only the first time a block id is seen. Later binds
            // keep the stored value, so a per-block choice survives holder recycling and
            // rebinding.
            if (mapStatePrettyOfServiceReports.get(itemServices.get(position).getBlockId()) == null) {
                mapStatePrettyOfServiceReports.put(itemServices.get(position).getBlockId(), PrefWrapper.getCurrentViewUnitType(holder.itemView.getContext()));
            }

            bindInfoBlockItem((InfoBlockViewHolder) holder, itemServices.get(position));

            addWaterMark(holder, ServiceType.SERVICE_REPORT);
        } else if (getItemViewType(position) == ServiceType.TABLE_VIEW.ordinal()
                || getItemViewType(position) == ServiceType.TABLE_TRENDS.ordinal() || getItemViewType(position) == ServiceType.TABLE_VIEW_MULTI_DAYS.ordinal()) {
            bindTableItem((TableViewHolder) holder, itemServices.get(position));

            addWaterMark(holder, ServiceType.TABLE_VIEW);
        } else if (getItemViewType(position) == ServiceType.RANKING_INFO.ordinal()) {
            bindRankingInfoItem((RankingBlockViewHolder) holder, itemServices.get(position));

            addWaterMark(holder, ServiceType.TABLE_VIEW);
        } else if (getItemViewType(position) == VIEW_TYPE_GROUP) {
            bindGroupCard((GroupCardsVH) holder, itemServices.get(position));
        } else if (getItemViewType(position) == ServiceType.ASPECT_INFO.ordinal()) {
            bindAspectBlockItem((AspectBlockViewHolder) holder, itemServices.get(position));
        } else {
            // Set on every bind, because a recycled holder keeps the visibility of the item it
            // showed before.
            if (PrefWrapper.isShowLegendChart(holder.itemView.getContext())) {
                ((ItemChartViewHolder) holder).mLegendRv.setVisibility(View.VISIBLE);
            } else {
                ((ItemChartViewHolder) holder).mLegendRv.setVisibility(View.GONE);
            }
            if (isUnusalAlarmAdapter) {
                ((ItemChartViewHolder) holder).rltItemComment.setVisibility(View.GONE);
            }
            bindChartItem((ItemChartViewHolder) holder, itemServices.get(position), position);
            addWaterMark(holder, ServiceType.AREA_CHART);
        }
        // When the smart footer is off, the list's bottom padding is never adjusted.
        if (enableOrDisableSmartFooter) {
            setMarginBottomList(holder, position);
        }


    }

    /**
     * A new nested ServiceAdapter is built on every bind. The parent's listeners are forwarded so
     * child cards report to the same handlers. The service-definition icon is turned off for the
     * children.
     */
    protected void bindGroupCard(GroupCardsVH holder, BaseItemService itemService) {
        final GroupCardDTO dataItem = (GroupCardDTO) itemService.getData();
        holder.mTitleGroupTv.setText(dataItem.getTitle());

        final ServiceAdapter adapter = new ServiceAdapter(dataItem.getCards());
        adapter.setEnableServiceDefine(false);
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnSelectChartPieListener(onSelectChartPieListener);
        adapter.setOnItemLegendClickListener(onItemLegendClickListener);
        adapter.setOnPhantichChitieuListener(onPhantichChitieuListener);
        adapter.setOnXephangListener(onXephangListener);
        adapter.setOnTableClickListener(onTableClickListener);

        holder.mChildCardRv.setAdapter(adapter);

    }


    /**
     * Only the last item gets this. It sets the list's bottom padding so the last card can scroll
     * to mid-view. Say the list is 1000px and 80dp is 160px. A 600px card gives (1000-600)/2 =
     * 200px. A 900px card gives 50px, raised to 160px. A card taller than the list, or not yet
     * measured (height 0), gets 160px.
     */
    protected void setMarginBottomList(final RecyclerView.ViewHolder holder, final int position) {
        try {
            if (position == itemServices.size() - 1
                    && holder.getAdapterPosition() == itemServices.size() - 1 && itemServices.size() != 0) {
                // Posted so the heights are read after layout. The surrounding try/catch does not
                // cover this Runnable, so anything thrown inside run() is not logged here.
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        int recyclerViewHeight = recyclerView.getHeight();
                        // When the list sits two levels inside a NestedScrollView, the scroll
                        // view's height is taken as the visible height instead of the list's own.
                        if (recyclerView.getParent().getParent() instanceof NestedScrollView){
                            recyclerViewHeight = ((NestedScrollView)recyclerView.getParent().getParent()).getHeight();
                        }
                        int itemHeight = holder.itemView.getHeight();
                        int bottomPadding;
                        if (itemHeight <= recyclerViewHeight && itemHeight != 0) {
                            bottomPadding = (recyclerViewHeight - itemHeight) / 2;
                        } else {
                            bottomPadding = DeviceUtils.dpToPx(holder.itemView.getContext(), 80);
                        }

                        // Enforces the 80dp minimum even when the card fits, so the padding is
                        // never smaller than that.
                        if ((recyclerViewHeight - itemHeight) / 2 < DeviceUtils.dpToPx(holder.itemView.getContext(), 80)) {
                            bottomPadding = DeviceUtils.dpToPx(holder.itemView.getContext(), 80);
                        }
                        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                                recyclerView.getPaddingRight(), bottomPadding);
                    }
                });
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }
    }

    /**
     * The view type is the ServiceType ordinal, except that the three GROUP_* types share
     * VIEW_TYPE_GROUP. The checks here, in onCreateViewHolder, in onBindViewHolder and in
     * setUpDragAndDrop must agree, because each later step casts the holder by these values.
     */
    @Override
    public int getItemViewType(int position) {

        if (EnumUtils.isValidEnum(ServiceType.class, itemServices.get(position).getType())) {
            ServiceType serviceType = ServiceType.valueOf(itemServices.get(position).getType());

            if (serviceType == ServiceType.GROUP_OTHER || serviceType == ServiceType.GROUP_RANKING || serviceType == ServiceType.GROUP_TARGET) {
                return VIEW_TYPE_GROUP;
            }
        }
        // ServiceType.valueOf throws on a name that is not a ServiceType constant, and on null. So
        // every item's type must be an exact constant name, including items bound as hidden
        // "UNKNOWN" entries.
        return ServiceType.valueOf(itemServices.get(position).getType()).ordinal();
    }

    @Override
    public int getItemCount() {
        return itemServices.size();
    }

    /**
     * Only active when drag-and-drop is enabled. The drag only starts if mItemTouchHelper is set.
     * Returning false leaves the long click unconsumed.
     */
    protected void setUpDragAndDrop(final RecyclerView.ViewHolder holder, final int position) {
        if (isDragDropEnable) {
            View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemTouchHelper != null) {
                        mItemTouchHelper.startDrag(holder);
                    }
                    return false;
                }
            };
            // Chart holders start a drag from their drag handle and legend list. Every type listed
            // here starts it from the whole card instead. The two lists must stay in step with the
            // holder classes, or the cast to ItemChartViewHolder fails.
            if (getItemViewType(position) != ServiceType.ITEM_DASHBOARD.ordinal()
                    && getItemViewType(position) != ServiceType.TABLE_VIEW.ordinal()
                    && getItemViewType(position) != ServiceType.SERVICE_REPORT.ordinal()
                    && getItemViewType(position) != ServiceType.RANKING_INFO.ordinal()
                    && getItemViewType(position) != ServiceType.ASPECT_INFO.ordinal()
                    && getItemViewType(position) != ServiceType.TABLE_TRENDS.ordinal()
                    && getItemViewType(position) != ServiceType.TABLE_VIEW_MULTI_DAYS.ordinal()) {
                ((ItemChartViewHolder) holder).layoutDraggable.setOnLongClickListener(onLongClickListener);
                ((ItemChartViewHolder) holder).mLegendRv.setOnLongClickListener(onLongClickListener);
            } else {
                holder.itemView.setOnLongClickListener(onLongClickListener);
            }
        }
    }

    protected void bindChartItem(final ItemChartViewHolder holder, final BaseItemService itemService, final int position) {
        // Holders are recycled, so the previous chart view must be removed before a new one is
        // added.
        holder.mChartContainer.removeAllViews();


        holder.mMenuImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChartMenu(holder, holder.mMenuImg, itemService);
            }
        });

        // The icon is hidden unless definitions are enabled for this adapter and this service has
        // one. The click listener is set either way.
        if (isEnableServiceDefine) {
            holder.mInfoServiceDefineImg.setVisibility(View.VISIBLE);
            holder.mInfoServiceDefineImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showServiceDefine(holder, itemService);
                }
            });
            if (checkServiceIdHasDefine(itemService)) {
                holder.mInfoServiceDefineImg.setVisibility(View.VISIBLE);
            } else {
                holder.mInfoServiceDefineImg.setVisibility(View.GONE);
            }
        } else {
            holder.mInfoServiceDefineImg.setVisibility(View.GONE);
        }

        // Reset on each bind, because a reused holder may still show a subtitle from an earlier
        // item.
        holder.txtChartSubtitle.setVisibility(View.GONE);
        // The data object is cast to the class matching its type, so a mismatched payload throws
        // ClassCastException. A type with no case leaves the chart container empty.
        switch (ServiceType.valueOf(itemService.getType())) {
            case LINE_CHART: {
                bindLineChart(holder, (ItemLineChartServiceDTO) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.VISIBLE);
            }
            break;
            case COLUMN_CHART: {
                bindColumnChart(holder, (ItemColumnChartService) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.VISIBLE);
            }
            break;
            case NUM_OF_ACTIVE_USER: {
                bindCombineChartMonth(ViewUtils.getStringFromXml(R.string.user_unit, App.getInstance()), itemService.getName(), holder, (Data) itemService.getData(), "");
                holder.rltItemComment.setVisibility(View.VISIBLE);
            }
            break;
            case TOP_NUM_OF_USE_EMPLOYEE:
                bindTopEmployeeChartMonth(itemService.getName(), holder, (Data) itemService.getData(), "");
                break;
            case TOP_NUM_OF_USE_AREA:
                bindTopDepartmentChartMonth(itemService.getName(), holder, (Data) itemService.getData(), "");
                break;
            case NUM_OF_USE: {
                bindCombineChartMonth(ViewUtils.getStringFromXml(R.string.time_unit, App.getInstance()), itemService.getName(), holder, (Data) itemService.getData(), "");
                holder.rltItemComment.setVisibility(View.VISIBLE);
            }
            break;
            case CIRCLE_CHART:
                bindCircleChart(holder, (ItemPieChartService) itemService.getData());
                holder.rltItemComment.setVisibility(View.GONE);
                break;
            case VERTICAL_STACK_COLUMN_CHART:
                bindVerticalStackColumnChart(holder, (ItemVerticalStackColumnChartService) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.VISIBLE);
                break;
            case AREA_CHART:
                bindAreaChart(holder, (AreaChartData) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.VISIBLE);
                break;
            case COMBINE_CHART_LINE100:
                bindCombine30DaysChart(ServiceType.COMBINE_CHART_LINE100, holder, (ItemCombineChartService) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.VISIBLE);
                break;
            case COMBINE_30_DAYS:
                bindCombine30DaysChart(ServiceType.COMBINE_30_DAYS, holder, (ItemCombineChartService) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.VISIBLE);
                break;
            case COMBINE_CHART:
                holder.rltItemComment.setVisibility(View.VISIBLE);
                bindCombineChart(holder, (ItemCombineChartService) itemService.getData(), itemService, position);
                break;
            case COMBINE_CHART_TRENDS:
                bindCombineChartTrend(holder, (ItemCombineChartService) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.VISIBLE);
                break;
            case HORIZONTAL_STACK_RANKING_UNIT:
                bindHorizontalStackRankingUnit(holder, (ItemHorizontalStackRankingUnitData) itemService.getData(), position);
                // AspectAdaper subclasses hide the comment row for this chart type. Other adapters
                // leave its visibility unchanged here.
                if (this instanceof AspectAdaper) {
                    holder.rltItemComment.setVisibility(View.GONE);
                }
                break;
            case COMBINE_LINE_CHART:
                bindCombineLineChart(holder, (ItemLineCombineChartService) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.VISIBLE);
                break;

            case RADAR_CHART:
                bindRadarChart(holder, (RadarChartDTO) itemService.getData());
                holder.rltItemComment.setVisibility(View.GONE);
                break;

            case COMBINE_VERTICAL_STACK_CHART:
                bindVerticalStackCombineChart(holder, (ItemVerticalStackCombineChartDTO) itemService.getData(), itemService, position);
                holder.rltItemComment.setVisibility(View.GONE);
                break;
            case TREE_MAP:
                bindTreemapChart(holder, (ItemTreeMapServiceDTO) itemService.getData());
                holder.rltItemComment.setVisibility(View.GONE);
                break;
            case CANDLE_CHART:
                bindBoxPlot(holder, (ItemCandleChartService) itemService.getData());
                holder.rltItemComment.setVisibility(View.GONE);
                break;

            case GAUGE_CHART:
                bindGaugeChart(holder, (ItemGaugeChartServiceDTO) itemService.getData());
                holder.rltItemComment.setVisibility(View.GONE);
                break;
        }

        // The item's comment flag decides the state on every bind, because a recycled holder may
        // still show a previous item's comment state.
        if (itemService != null && itemService.isOnComment()) {
            turnOnCommentState(holder);
        } else {
            turnOffCommentState(holder);
        }

        // Runs after the switch, so a null flag overrides the visibility each chart case chose.
        if (isAspectAdapter == null) {
            holder.rltItemComment.setVisibility(View.GONE);
        }
        // Offline mode only shows an alert. Otherwise an open comment panel is closed, or a closed
        // one loads its comments, and the card is rebound in both cases.
        holder.rltItemComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constants.staticObject.ismOfflineMode()) {
                    DialogUtils.showAlert(holder.itemView.getContext(), R.string.txt_offline);
                } else {
                    if (itemService != null && itemService.isOnComment()) {
                        itemService.setOnComment(false);
                        notifyItemChanged(position);
                    } else {
                        callAPIListComment(itemService, true, positionAspect, position);
                        notifyItemChanged(position);
                    }
                }
            }
        });
    }

}
