/*
 * Shows the blocks of one dashboard report as RecyclerView rows, building on ServiceAdapter's view
 * holders and chart binding. Each row's kind is the ServiceType ordinal of its item's type string.
 * onCreateViewHolder and onBindViewHolder branch on that ordinal, and most bind overrides let the
 * parent bind first, then set the title, subtitle, menus and click routing. Row menus open through
 * ChartPopOver with InfoBlockPopOverClickItemListener and mOnInfoBlockMenuClicked, which pass user
 * actions to listeners the host registers. currentReport, set by setCurrentReport, decides
 * corp-group menus, drag permission and hidden comments; rows bound while it is null get the
 * non-corp menus and cannot be dragged.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.Configs;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLegend;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLineCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemVerticalStackCombineChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.Data;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemGaugeChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemPieChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMapServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.vtmap.adapter.AreaDetailsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AvailableTarget;
import com.quaravio.canhbaochitieu.utils.ProviderUtil;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.BaseDragViewHolder;
import com.quaravio.utils.StringUtils;

import java.util.List;

public class DashboardAdapter extends ServiceAdapter {

    /**
     * The report whose blocks are shown. Every read in this class except setCurrentReport guards
     * against null, so it may be unset while rows bind.
     */
    public Report currentReport;

    /**
     * The type string must equal a ServiceType constant name exactly, since valueOf throws on any
     * other string. Creation, binding and drag setup all compare against ordinals of the same
     * enum, so the ids stay consistent among them.
     */
    @Override
    public int getItemViewType(int position) {
        return ServiceType.valueOf(itemServices.get(position).getType()).ordinal();
    }

    /**
     * Receives legend taps wired up in setupClickLegend. It is set through
     * setOnItemLegendDashboardClickListener and may stay null, in which case legend taps are
     * ignored.
     */
    OnItemLegendDashboardClickListener onItemLegendDashboardClickListener;

    /**
     * The report must not be null, because its group id is read at once. The flag is only ever
     * switched on here. A later report outside that group leaves isUnusalAlarmAdapter true.
     * Returns this so setters can be chained.
     */
    public DashboardAdapter setCurrentReport(Report report) {
        currentReport = report;
        if (Configs.isCBBTGroup(report.getGroupId())) {
            // điều chỉnh hiển thị cho các màn cảnh báo bất thường
            isUnusalAlarmAdapter = true;
        }
        return this;
    }

    /**
     * Three-state override for the flag that initMoreMenuUI passes to the menu builder. NONE keeps
     * the corp-group default.
     */
    public enum YN {
        NONE, SHOW, HIDE
    }

    /**
     * Starts at NONE, so menus follow isCorpGroup() until a caller chooses SHOW or HIDE.
     */
    public YN isShowSwitch = YN.NONE;

    /**
     * Adapter hiển thị dashboard
     */
    public DashboardAdapter(List<BaseItemService> itemServices) {
        super(itemServices);
        // Set after the parent constructor runs, so this value replaces whatever the parent chose
        // for dashboard rows.
        isEnableServiceDefine = false;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType not listed here becomes an ItemChartViewHolder, and the chart paths in
        // onBindViewHolder and setUpDragAndDrop depend on that when they cast. The three table
        // types share one layout.
        if (viewType == ServiceType.SERVICE_REPORT.ordinal()) {
            return new InfoBlockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_block, parent, false));
        } else if (viewType == ServiceType.CLASS_REPORT.ordinal()) {
            return new ClassReportViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_report, parent, false));
        } else if (viewType == ServiceType.ITEM_DASHBOARD.ordinal()) {
            return new ItemDashboardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard, parent, false));
        } else if (viewType == ServiceType.TABLE_VIEW.ordinal()
                || viewType == ServiceType.TABLE_TRENDS.ordinal()
                || viewType == ServiceType.TABLE_VIEW_MULTI_DAYS.ordinal()) {
            return new TableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_block, parent, false));
        } else if (viewType == ServiceType.RANKING_INFO.ordinal()) {
            return new RankingBlockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_block_xep_hang, parent, false));
        } else if (viewType == ServiceType.ASPECT_INFO.ordinal()) {
            return new AspectBlockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aspect_block, parent, false));
        } else {
            return new ItemChartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_chart, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderItem, int position) {
        // Long-press drag is wired for every row before any content is bound, using the same
        // position.
        setUpDragAndDrop(holderItem, position);

        BaseItemService itemService = itemServices.get(position);
        // The branches test the same ordinals as onCreateViewHolder, so each cast matches the
        // holder class created for that view type.
        if (getItemViewType(position) == ServiceType.ITEM_DASHBOARD.ordinal()) {
            bindDashboardItem((ItemDashboardViewHolder) holderItem, itemServices.get(position));
            // addWaterMark is overridden below with an empty body, so these calls have no effect
            // in this class.
            addWaterMark(holderItem, ServiceType.ITEM_DASHBOARD);
        } else if (getItemViewType(position) == ServiceType.SERVICE_REPORT.ordinal()) {
            // Seeds the per-block unit-display state from the saved preference only the first time
            // a block id is seen. Later toggles from onSwitchUnit survive rebinding because the
            // entry already exists.
            if (mapStatePrettyOfServiceReports.get(itemServices.get(position).getBlockId()) == null) {
                mapStatePrettyOfServiceReports.put(itemServices.get(position).getBlockId()
                        , PrefWrapper.getCurrentViewUnitType(holderItem.itemView.getContext()));
            }
            bindInfoBlockItem((InfoBlockViewHolder) holderItem, itemService);
            addWaterMark(holderItem, ServiceType.SERVICE_REPORT);
        } else if (getItemViewType(position) == ServiceType.RANKING_INFO.ordinal()) {
            bindRankingInfoItem((RankingBlockViewHolder) holderItem, itemService);
            addWaterMark(holderItem, ServiceType.RANKING_INFO);
        } else if (getItemViewType(position) == ServiceType.CLASS_REPORT.ordinal()) {
            // Class report rows keep their inflated layout and take no chart binding.
        } else if (getItemViewType(position) == ServiceType.ASPECT_INFO.ordinal()) {
            bindAspectBlockItem((AspectBlockViewHolder) holderItem, itemServices.get(position));
        } else if (getItemViewType(position) == ServiceType.TABLE_VIEW.ordinal()
                || getItemViewType(position) == ServiceType.TABLE_TRENDS.ordinal()
                || getItemViewType(position) == ServiceType.TABLE_VIEW_MULTI_DAYS.ordinal()) {
            bindTableItem((TableViewHolder) holderItem, itemService);
            // All three table types pass TABLE_VIEW as the watermark kind.
            addWaterMark(holderItem, ServiceType.TABLE_VIEW);
        } else {
            // Generic chart rows get the parent's full row binding first. bindChartItem then runs
            // explicitly, with the same position, to add this adapter's menus.
            super.onBindViewHolder(holderItem, position);
            bindChartItem((ItemChartViewHolder) holderItem, itemService, position);
            addWaterMark(holderItem, ServiceType.AREA_CHART);
        }

        // The bottom margin is adjusted only while the inherited footer flag is on.
        if (enableOrDisableSmartFooter) {
            setMarginBottomList(holderItem, position);
        }
    }

    /**
     * Gauge charts get the three-dot more menu plus title and chart-area click routing, then
     * return early. The group check at the end therefore never hides their comment area. Every
     * other chart type gets the image menu instead.
     */
    @Override
    protected void bindChartItem(final ItemChartViewHolder holderItem, final BaseItemService baseItemService, int position) {
        super.bindChartItem(holderItem, baseItemService, position);

        if (getItemViewType(position) == ServiceType.GAUGE_CHART.ordinal()) {
            // The data must be an ItemGaugeChartServiceDTO whenever the view type is GAUGE_CHART.
            final ItemGaugeChartServiceDTO itemChartServiceDTO = (ItemGaugeChartServiceDTO) baseItemService.getData();

            // Passes the real position, so canDrillDown goes on to check the unit group and chart
            // type instead of returning true at once.
            initMoreMenuUI(holderItem.mMoreMenuTv, baseItemService, position);

            holderItem.mZoomMenuTv.setVisibility(View.GONE);
            // The zoom view is hidden but still gets a listener; the one set further down replaces
            // this one on the same view.
            holderItem.mZoomMenuTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClicked(baseItemService, holderItem.getAdapterPosition());
                    }
                }
            });
            // Gauge items must carry filter metadata, since it is dereferenced here without a
            // check. The value is captured once at bind time; the click handlers compare against
            // this snapshot, and the zoom handler restores it.
            final String serviceType = itemChartServiceDTO.getFilterMetadata().getServiceType();

            holderItem.mTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // GROUP services open the item through onItemClickListener. DASHBOARD services
                    // open target analysis with the stored search data. Any other type does
                    // nothing on click.
                    if (AvailableTarget.TARGET_TYPE.GROUP.name().equals(serviceType)) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClicked(baseItemService, holderItem.getAdapterPosition());
                        }
                    } else if (onPhantichChitieuListener != null && itemChartServiceDTO.getFilterMetadata() != null
                            && itemChartServiceDTO.getFilterMetadata().getServiceType() != null
                            && itemChartServiceDTO.getFilterMetadata().getServiceType().equals(AvailableTarget.TARGET_TYPE.DASHBOARD.name())) {
                        onPhantichChitieuListener.onPhantichChiTieu(itemChartServiceDTO.getFilterMetadata().getmSearchData());
                    }
                }
            });
            holderItem.mChartContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards a chart-area tap to the title layout, so both areas share one
                    // routing rule.
                    holderItem.mTitleLayout.performClick();
                }
            });

            // Blanks the service type only for the duration of the item click, so the receiver
            // sees an empty type, then restores the captured value. This expects
            // onItemClickListener to be set and the data to be a FilterMetaDataDTO.
            holderItem.mZoomMenuTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FilterMetaDataDTO) baseItemService.getData()).getFilterMetadata().setServiceType("");
                    onItemClickListener.onItemClicked(baseItemService, holderItem.getAdapterPosition());
                    ((FilterMetaDataDTO) baseItemService.getData()).getFilterMetadata().setServiceType(serviceType);
                }
            });

            // Skips the group check below, so gauge rows keep their comment area.
            return;
        } else {
            holderItem.mZoomMenuTv.setVisibility(View.GONE);
            holderItem.mMenuImg.setVisibility(View.VISIBLE);
            // The popover is built at click time, so it reflects currentReport as it is then. The
            // row position lets canDrillDown refuse drill-down for grouped multi-unit charts.
            holderItem.mMenuImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChartPopOver.showMenuDashboard(ViewUtils.getInfoBlockMenu(v.getContext()
                            , currentReport
                            , baseItemService
                            , new InfoBlockPopOverClickItemListener(baseItemService)
                            , mOnInfoBlockMenuClicked
                            , checkServiceIdHasDefine(baseItemService)
                            , isCorpGroup()
                            , canDrillDown(position, baseItemService))// chi sài trong màn hình dashbaord
                            , v);
                }
            });
        }

        // Runs for every non-gauge chart after the parent has bound rltItemComment, so this
        // visibility setting wins.
        if (currentReport != null && Configs.isCBBTGroup(currentReport.getGroupId())) {
            // ẩn phần ghi chú ở giao diện cho các màn cảnh báo bất thường
            holderItem.rltItemComment.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return itemServices.size();
    }


    /**
     * Returns this so setup calls can be chained.
     */
    public DashboardAdapter setItemActionDashboardListener(OnItemActionDashboardListener itemActionDashboardListener) {
        this.itemActionDashboardListener = itemActionDashboardListener;
        return this;
    }

    /**
     * May stay null; both menu callbacks check it before forwarding edit and delete.
     */
    private OnItemActionDashboardListener itemActionDashboardListener;

    /**
     * Receives edit and delete requests from both the shared row menu and the table menu.
     */
    public interface OnItemActionDashboardListener {
        void onActionEdit(BaseItemService data);

        void onActionDelete(BaseItemService data);
    }

    /**
     * Shared menu callback for chart and info-block rows. Its define and zoom callbacks are empty;
     * InfoBlockPopOverClickItemListener handles the definition and detail entries by view id
     * instead.
     */
    protected ViewUtils.OnInfoBlockMenuClicked mOnInfoBlockMenuClicked = new ViewUtils.OnInfoBlockMenuClicked() {
        @Override
        public void onActionDefineClicked(BaseItemService itemService) {
        }

        @Override
        public void onActionZoomClicked(BaseItemService itemService) {
        }

        @Override
        public void onActionEditClicked(BaseItemService itemService) {
            if (itemActionDashboardListener != null) {
                itemActionDashboardListener.onActionEdit(itemService);
            }
        }

        @Override
        public void onActionDeleteClicked(BaseItemService itemService) {
            if (itemActionDashboardListener != null) {
                itemActionDashboardListener.onActionDelete(itemService);
            }
        }

        @Override
        public void onSwitchUnit(BaseItemService itemService) {
            // A missing or false entry becomes true, and a true entry becomes false. For example,
            // a block seeded false from preferences shows true after the first switch and false
            // after the second. The popover then closes, and only that item's row is rebound,
            // found with indexOf.
            if (mapStatePrettyOfServiceReports.get(itemService.getBlockId()) != null && mapStatePrettyOfServiceReports.get(itemService.getBlockId())) {
                mapStatePrettyOfServiceReports.put(itemService.getBlockId(), false);
            } else {
                mapStatePrettyOfServiceReports.put(itemService.getBlockId(), true);
            }
            ChartPopOver.dissmiss();
            notifyItemChanged(itemServices.indexOf(itemService));
        }

        @Override
        public void onItemClicked(SearchData searchData, TargetInTreeRoomModel target) {
            ChartPopOver.dissmiss();
            // Needs the analysis listener, the target and the search data. The target's id is
            // written as a string into this same SearchData object before it is handed on, so the
            // caller's object is changed in place.
            if (onPhantichChitieuListener != null && target != null && searchData != null) {
                final Long curId = target.getId();
                if (curId != null) {
                    searchData.setCurServiceId(curId.toString());
                    searchData.setCurrentTarget(target);
                    onPhantichChitieuListener.onPhantichChiTieu(searchData);
                }
            }
        }

        @Override
        public void onItemGroupClicked(SearchData mSearchData, String groupId) {
            // The popover is dismissed even when no listener is set to receive the group.
            ChartPopOver.dissmiss();
            if (onPhantichChitieuListener != null) {
                onPhantichChitieuListener.onPhanTichChiTieuGroup(mSearchData, groupId);
            }
        }
    };

    /**
     * True only when a report is set and it asks for the corporate search form. Table rows use it
     * to show the zoom button and hide the more menu.
     */
    public boolean isCorpGroup() {
        return (currentReport != null && currentReport.isOpenFormCorpSearch());
    }

    /**
     * Same null guard as isCorpGroup, but reads the report's except-user-analytics flag.
     */
    public boolean isCorpGroupExceptAnalystic() {
        return (currentReport != null && currentReport.isChartExceptUserAnalystic());
    }

    /**
     * Holder for CLASS_REPORT rows. Its fields are filled by ButterKnife.bind in the constructor,
     * and onBindViewHolder writes nothing into them; only the long-press drag listener is attached
     * to the row.
     */
    public class ClassReportViewHolder extends BaseDragViewHolder {
        @Bind(R.id.layout_container)
        public RelativeLayout layoutContainer;
        @Bind(R.id.target_name_tv)
        public TextView targetNameTv;
        @Bind(R.id.label_info_tv)
        public TextView labelInfoTv;
        @Bind(R.id.value_tv)
        public TextView valueTv;
        @Bind(R.id.unit_tv)
        public TextView unitTv;
        @Bind(R.id.perform_value_pv)
        public ProportionView proportionV;
        @Bind(R.id.sub_block_rv)
        public RecyclerView subBlockInfoRv;
        @Bind(R.id.item_info_more_menu_tv)
        public ImageView mMoreMenuTv;
        @Bind(R.id.item_info_service_definition)
        public ImageView mInfoServiceDefineImg;
        @Bind(R.id.item_pin_dashboard)
        public ImageView mItemPinDashboard;

        ClassReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Handles popover entries for one item by view id. It closes the popover first. The item data
     * is then cast to FilterMetaDataDTO before the switch, so every item given to this listener
     * must implement it, even for entries that do not read it.
     */
    protected class InfoBlockPopOverClickItemListener implements View.OnClickListener {
        BaseItemService baseItemService;

        public InfoBlockPopOverClickItemListener(BaseItemService baseItemService) {
            this.baseItemService = baseItemService;
        }

        @Override
        public void onClick(View v) {

            ChartPopOver.dissmiss();

            // Casting before the switch means a non-FilterMetaDataDTO item fails here, whichever
            // entry was tapped.
            FilterMetaDataDTO filterMetaDataDTO = (FilterMetaDataDTO) baseItemService.getData();
            switch (v.getId()) {
                case R.id.popover_dashboard_service_define_tv:
                    showServiceDefine2(v.getContext(), baseItemService);
                    break;
                case R.id.popover_dashboard_info_chi_tieu_tv:
                    // Needs onPhantichChitieuListener and metadata even for the RANKING branch,
                    // which calls onXephangListener instead. The service type must be non-null,
                    // since equals is called on it. RANKING opens ranking, DASHBOARD opens
                    // analysis, and GROUP opens the item with position -1.
                    if (onPhantichChitieuListener != null && filterMetaDataDTO.getFilterMetadata() != null) {
                        if (filterMetaDataDTO.getFilterMetadata().getServiceType().equals(AvailableTarget.TARGET_TYPE.RANKING.name())) {
                            if (onXephangListener != null && filterMetaDataDTO.getFilterMetadata() != null) {
                                onXephangListener.onXephangChiTieu(filterMetaDataDTO.getFilterMetadata().getmSearchData());
                            }
                        } else if (filterMetaDataDTO.getFilterMetadata().getServiceType().equals(AvailableTarget.TARGET_TYPE.DASHBOARD.name())) {
                            onPhantichChitieuListener.onPhantichChiTieu(filterMetaDataDTO.getFilterMetadata().getmSearchData());
                        } else if (filterMetaDataDTO.getFilterMetadata().getServiceType().equals(AvailableTarget.TARGET_TYPE.GROUP.name())) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClicked(baseItemService, -1);
                            }
                        }
                    }
                    break;

                case R.id.popover_dashboard_info_chi_tiet_tv:
                    // The data class read depends on the item's ServiceType. SERVICE_REPORT
                    // expects an InfoBlock and GAUGE_CHART an ItemGaugeChartServiceDTO. Both need
                    // onZoomClickListener and one of five service types, compared ignoring case.
                    if (ServiceType.valueOf(baseItemService.getType()) == ServiceType.SERVICE_REPORT) {
                        InfoBlock infoBlock = (InfoBlock) baseItemService.getData();
                        if (infoBlock.getFilterMetadata() != null && onZoomClickListener != null &&
                                (AvailableTarget.TARGET_TYPE.GROUP.name().equalsIgnoreCase(infoBlock.getFilterMetadata().getServiceType())
                                        || AvailableTarget.TARGET_TYPE.DASHBOARD.name().equalsIgnoreCase(infoBlock.getFilterMetadata().getServiceType())
                                        || AvailableTarget.TARGET_TYPE.CHANNEL.name().equalsIgnoreCase(infoBlock.getFilterMetadata().getServiceType())
                                        || AvailableTarget.TARGET_TYPE.PRODUCT.name().equalsIgnoreCase(infoBlock.getFilterMetadata().getServiceType())
                                        || ServiceType.SERVICE_REPORT.name().equalsIgnoreCase(infoBlock.getFilterMetadata().getServiceType())
                                )
                                ) {
                            onZoomClickListener.onInfoGroupZoomClicked(baseItemService, -1); // -1 vì hiện tại dashboard k dùng đến position
                        }
                    } else if (ServiceType.valueOf(baseItemService.getType()) == ServiceType.GAUGE_CHART) {
                        ItemGaugeChartServiceDTO infoBlock = (ItemGaugeChartServiceDTO) baseItemService.getData();
                        if (infoBlock.getFilterMetadata() != null && onZoomClickListener != null &&
                                (AvailableTarget.TARGET_TYPE.GROUP.name().equalsIgnoreCase(infoBlock.getFilterMetadata().getServiceType())
                                        || AvailableTarget.TARGET_TYPE.DASHBOARD.name().equalsIgnoreCase(infoBlock.getFilterMetadata().getServiceType())
                                        || AvailableTarget.TARGET_TYPE.CHANNEL.name().equalsIgnoreCase(infoBlock.getFilterMetadata().getServiceType())
                                        || AvailableTarget.TARGET_TYPE.PRODUCT.name().equalsIgnoreCase(infoBlock.getFilterMetadata().getServiceType())
                                        || ServiceType.SERVICE_REPORT.name().equalsIgnoreCase(infoBlock.getFilterMetadata().getServiceType())
                                )
                                ) {
                            onZoomClickListener.onInfoGroupZoomClicked(baseItemService, -1); // -1 vì hiện tại dashboard k dùng đến position

                        }
                    } else if (ServiceType.valueOf(baseItemService.getType()) == ServiceType.NUM_OF_USE || ServiceType.valueOf(baseItemService.getType()) == ServiceType.NUM_OF_ACTIVE_USER
                            || ServiceType.valueOf(baseItemService.getType()) == ServiceType.TOP_NUM_OF_USE_EMPLOYEE
                            || ServiceType.valueOf(baseItemService.getType()) == ServiceType.TOP_NUM_OF_USE_AREA) {
                        Data infoBlock = (Data) baseItemService.getData();
                        // When onZoomClickListener is set, this passes for any service type.
                        // Without it, DASHBOARD, CHANNEL, PRODUCT or SERVICE_REPORT still pass,
                        // but GROUP does not, so a GROUP item with no zoom listener does nothing.
                        if (infoBlock.getFilterMetadata() != null && onItemClickListener != null && (onZoomClickListener != null || AvailableTarget.TARGET_TYPE.DASHBOARD.name().equalsIgnoreCase(infoBlock.getFilterMetadata().getServiceType())
                                || AvailableTarget.TARGET_TYPE.CHANNEL.name().equalsIgnoreCase(infoBlock.getFilterMetadata().getServiceType())
                                || AvailableTarget.TARGET_TYPE.PRODUCT.name().equalsIgnoreCase(infoBlock.getFilterMetadata().getServiceType())
                                || ServiceType.SERVICE_REPORT.name().equalsIgnoreCase(infoBlock.getFilterMetadata().getServiceType()))
                        ) {
                            onItemClickListener.onItemClicked(baseItemService, -1); // -1 vì hiện tại dashboard k dùng đến position
                        }
                    }
                    break;
            }

        }

    }


    protected void setInfoBlockOnClickListener(View itemV, final InfoBlock itemData, final BaseItemService itemService) {
        // Replaces any click listener on itemV. The metadata and service type are read when the
        // click happens, not when the listener is attached.
        itemV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPhantichChitieuListener != null && itemData.getFilterMetadata() != null && itemData.getFilterMetadata().getServiceType() != null
                        && itemData.getFilterMetadata().getServiceType().equals(AvailableTarget.TARGET_TYPE.DASHBOARD.name())) {
                    // chỉ cho mở chi tiết với dashboard
                    onPhantichChitieuListener.onPhantichChiTieu(itemData.getFilterMetadata().getmSearchData());
                }
            }
        });
    }


    @Override
    protected void showDialogSelectGroupOrConfirmEdit(Context context, final BaseItemService baseItemService, final View itemV) {
        // không có chỉnh sửa gì ở đây cả
    }

    /**
     * Shows the image and builds the popover on each click, so the menu reflects currentReport and
     * isShowSwitch at click time. The branches differ only in the seventh argument: NONE passes
     * isCorpGroup(), SHOW passes false and HIDE passes true. A position of -1 makes canDrillDown
     * return true.
     */
    protected void initMoreMenuUI(ImageView mMoreMenuTv, final BaseItemService baseItemService, final int postition) {
        mMoreMenuTv.setVisibility(View.VISIBLE);
        mMoreMenuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {

                if (isShowSwitch == YN.NONE) {
                    ChartPopOver.showMenuDashboard(ViewUtils.getInfoBlockMenu(clickedView.getContext()
                            , currentReport
                            , baseItemService
                            , new InfoBlockPopOverClickItemListener(baseItemService)
                            , mOnInfoBlockMenuClicked
                            , checkServiceIdHasDefine(baseItemService)
                            , isCorpGroup()
                            , canDrillDown(postition, baseItemService))// chi sài trong màn hình dashbaord
                            , clickedView);
                } else {

                    boolean hideSwitchOrNot;
                    if (isShowSwitch == YN.SHOW) {
                        hideSwitchOrNot = false;
                    } else if (isShowSwitch == YN.HIDE) {
                        hideSwitchOrNot = true;
                    } else {
                        hideSwitchOrNot = false;
                    }
                    ChartPopOver.showMenuDashboard(ViewUtils.getInfoBlockMenu(clickedView.getContext()
                            , currentReport
                            , baseItemService
                            , new InfoBlockPopOverClickItemListener(baseItemService)
                            , mOnInfoBlockMenuClicked
                            , checkServiceIdHasDefine(baseItemService)
                            , hideSwitchOrNot
                            , canDrillDown(postition, baseItemService))// chi sài trong màn hình dashbaord
                            , clickedView);
                }
            }
        });
    }

    /**
     * Common ending for most chart binds: a bold title; a subtitle only when metadata exists; and
     * legend clicks only when that metadata also carries search data.
     */
    private void setInfoChart(ItemChartViewHolder holderItem, FilterMetadata filterMetadata, String chartName) {
        holderItem.mNameTv.setText(chartName);
        holderItem.mNameTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        if (filterMetadata != null) {
            holderItem.txtChartSubtitle.setVisibility(View.VISIBLE);
            holderItem.txtChartSubtitle.setText(filterMetadata.getContentSearch(holderItem.itemView.getContext()));
        } else {
            holderItem.txtChartSubtitle.setVisibility(View.GONE);
        }

        if (filterMetadata != null && filterMetadata.getmSearchData() != null) {
            setupClickLegend(holderItem, filterMetadata.getmSearchData());
        }
    }


    /**
     * This override and the ones like it run the parent bind first and then call setInfoChart, so
     * the title and subtitle set here replace whatever the parent wrote. Their data must be
     * non-null, since it is read without a check.
     */
    @Override
    protected void bindLineChart(ItemChartViewHolder holderItem, ItemLineChartServiceDTO itemLineChartServiceDTO, BaseItemService baseItemService, int position) {
        super.bindLineChart(holderItem, itemLineChartServiceDTO, baseItemService, position);
        setInfoChart(holderItem, itemLineChartServiceDTO.getFilterMetadata(), itemLineChartServiceDTO.getChartTitle());
    }

    @Override
    protected void bindAreaChart(ItemChartViewHolder holder, AreaChartData chartData, BaseItemService baseItemService, int position) {
        super.bindAreaChart(holder, chartData, baseItemService, position);
        setInfoChart(holder, chartData.getFilterMetadata(), chartData.getChartName());
    }

    @Override
    protected void bindColumnChart(ItemChartViewHolder holder, ItemColumnChartService columnChartService, BaseItemService baseItemService, int position) {
        super.bindColumnChart(holder, columnChartService, baseItemService, position);
        // Null data is still passed to the parent bind; this returns before setInfoChart would
        // dereference it.
        if (columnChartService == null) {
            return;
        }
        setInfoChart(holder, columnChartService.getFilterMetadata(), columnChartService.getChartName());
    }

    /**
     * Pie charts take no position, unlike the other chart binds.
     */
    @Override
    protected void bindCircleChart(ItemChartViewHolder holderItem, ItemPieChartService itemPieChartService) {
        super.bindCircleChart(holderItem, itemPieChartService);
        setInfoChart(holderItem, itemPieChartService.getFilterMetadata(), itemPieChartService.getChartName());
    }

    @Override
    protected void bindCombineChart(ItemChartViewHolder holderItem, ItemCombineChartService itemCombineChartService, BaseItemService baseItemService, int position) {
        super.bindCombineChart(holderItem, itemCombineChartService, baseItemService, position);
        setInfoChart(holderItem, itemCombineChartService.getFilterMetadata(), itemCombineChartService.getChartName());
    }

    @Override
    protected void bindCombineChartTrend(ItemChartViewHolder holderItem, ItemCombineChartService itemCombineChartService, BaseItemService baseItemService, int position) {
        super.bindCombineChartTrend(holderItem, itemCombineChartService, baseItemService, position);
        setInfoChart(holderItem, itemCombineChartService.getFilterMetadata(), itemCombineChartService.getChartName());
    }

    /**
     * The ServiceType is passed straight through to the parent, which is given the chart kind.
     */
    @Override
    protected void bindCombine30DaysChart(ServiceType type, ItemChartViewHolder holderItem, ItemCombineChartService itemCombineChartService, BaseItemService baseItemService, int position) {
        super.bindCombine30DaysChart(type, holderItem, itemCombineChartService, baseItemService, position);
        setInfoChart(holderItem, itemCombineChartService.getFilterMetadata(), itemCombineChartService.getChartName());
    }

    /**
     * Returns the group string unchanged; subclasses can override it.
     */
    protected String getTargetName(String unitGroup) {
        return unitGroup;
    }

    @Override
    protected void bindInfoBlockItem(InfoBlockViewHolder holderItem, BaseItemService dataDTOBaseSuperData) {
        // The parent binds first, so the label text and visibility set below replace the parent's.
        super.bindInfoBlockItem(holderItem, dataDTOBaseSuperData);

        holderItem.labelInfoTv.setVisibility(View.VISIBLE);

        // Info block rows must carry InfoBlock data.
        final InfoBlock itemData = (InfoBlock) dataDTOBaseSuperData.getData();

        if (itemData.getFilterMetadata() != null) {
            String content = itemData.getFilterMetadata().getContentSearch(holderItem.itemView.getContext());
            holderItem.labelInfoTv.setText(StringUtils.checkNullString(content));
        } else {
            holderItem.labelInfoTv.setText("");
        }

        // Passes -1, so canDrillDown allows drill-down for every info block menu.
        initMoreMenuUI(holderItem.mMoreMenuTv, dataDTOBaseSuperData, -1);

        holderItem.mZoomMenuIv.setVisibility(View.GONE);
        holderItem.mZoomMenuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(dataDTOBaseSuperData, holderItem.getAdapterPosition());
                }
            }
        });

        // Null when there is no metadata. In that case neither click branch below can match, so
        // tapping the row does nothing.
        final String serviceType = itemData.getFilterMetadata() != null ? itemData.getFilterMetadata().getServiceType() : null;
        holderItem.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AvailableTarget.TARGET_TYPE.GROUP.name().equals(serviceType)) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClicked(dataDTOBaseSuperData, holderItem.getAdapterPosition());
                    }
                } else if (onPhantichChitieuListener != null && itemData.getFilterMetadata() != null
                        && itemData.getFilterMetadata().getServiceType() != null
                        && itemData.getFilterMetadata().getServiceType().equals(AvailableTarget.TARGET_TYPE.DASHBOARD.name())) {
                    onPhantichChitieuListener.onPhantichChiTieu(itemData.getFilterMetadata().getmSearchData());
                }
            }
        });

        // Replaces the listener set above on the same view. It blanks the service type for the
        // duration of the item click, then restores the captured value, so a null snapshot is
        // written back as null. This expects onItemClickListener to be set and the data to be a
        // FilterMetaDataDTO.
        holderItem.mZoomMenuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FilterMetaDataDTO) dataDTOBaseSuperData.getData()).getFilterMetadata().setServiceType("");
                onItemClickListener.onItemClicked(dataDTOBaseSuperData, holderItem.getAdapterPosition());
                ((FilterMetaDataDTO) dataDTOBaseSuperData.getData()).getFilterMetadata().setServiceType(serviceType);
            }
        });

        // Sub-item clicks are wired only if the parent bind already attached an adapter, and that
        // adapter must be an AreaDetailsAdapter. Corp groups open the item. Otherwise only
        // DASHBOARD services open analysis.
        if (holderItem.subBlockInfoRv.getAdapter() != null) {
            ((AreaDetailsAdapter) holderItem.subBlockInfoRv.getAdapter()).setOnSubItemClick(new AreaDetailsAdapter.OnSubItemClick() {
                @Override
                public void subItemClick() {
                    if (isCorpGroup()) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClicked(dataDTOBaseSuperData, holderItem.getAdapterPosition());
                        }
                    } else if (onPhantichChitieuListener != null && itemData.getFilterMetadata() != null
                            && itemData.getFilterMetadata().getServiceType() != null
                            && itemData.getFilterMetadata().getServiceType().equals(AvailableTarget.TARGET_TYPE.DASHBOARD.name())) {
                        if (onPhantichChitieuListener != null) {
                            onPhantichChitieuListener.onPhantichChiTieu(itemData.getFilterMetadata().getmSearchData());
                        }
                    }
                }
            });
        }
        // Hidden on every info block; unit switching for these rows goes through the popover's
        // onSwitchUnit.
        holderItem.mSwitchUnitType.setVisibility(View.GONE);

    }

    @Override
    protected void bindRankingInfoItem(final RankingBlockViewHolder holderItem, final BaseItemService dataDTOBaseSuperData) {
        // Adds nothing to the parent bind; ranking rows get no extra menus here.
        super.bindRankingInfoItem(holderItem, dataDTOBaseSuperData);
    }

    /**
     * The empty body switches off the parent's watermark for every row type this adapter binds.
     */
    @Override
    protected void addWaterMark(RecyclerView.ViewHolder holderItem, ServiceType serviceType) {

    }

    @Override
    protected void bindTableItem(final TableViewHolder holderItem, final BaseItemService baseItemService) {
        super.bindTableItem(holderItem, baseItemService);
        // Corp groups get the zoom button and no more menu; other groups get the reverse, as the
        // check below shows.
        if (isCorpGroup()) {
            holderItem.mZoomMenu.setVisibility(View.VISIBLE);
        } else {
            holderItem.mZoomMenu.setVisibility(View.GONE);
        }

        // Table rows must carry TableRanking data. The filter name is set only when metadata
        // exists; without metadata the view keeps the visibility the parent or a recycled row
        // left.
        if (((TableRanking) baseItemService.getData()).getFilterMetadata() != null) {
            if (((TableRanking) baseItemService.getData()).getFilterMetadata().getSubTitleChart() != null) {
                holderItem.mFilterNameTv.setVisibility(View.VISIBLE);
                holderItem.mFilterNameTv.setText(((TableRanking) baseItemService.getData()).getFilterMetadata().getSubTitleChart());
            } else {
                holderItem.mFilterNameTv.setVisibility(View.GONE);
            }
        }

        if (isCorpGroup()) {
            holderItem.mMoreOptionIv.setVisibility(View.GONE);
        } else {
            holderItem.mMoreOptionIv.setVisibility(View.VISIBLE);
            holderItem.mMoreOptionIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The table menu builds its own callback. Unlike mOnInfoBlockMenuClicked, zoom
                    // goes to onTableClickListener and define shows the service definition; the
                    // other callbacks behave like the shared ones.
                    ChartPopOver.showMenuDashboard(ViewUtils.getMenuDashboardTable(holderItem.itemView.getContext()
                            , currentReport
                            , baseItemService
                            , new ViewUtils.OnInfoBlockMenuClicked() {
                                @Override
                                public void onItemClicked(SearchData searchData, TargetInTreeRoomModel target) {
                                    ChartPopOver.dissmiss();
                                    if (onPhantichChitieuListener != null && target != null && searchData != null) {
                                        final Long curId = target.getId();
                                        if (curId != null) {
                                            searchData.setCurServiceId(curId.toString());
                                            searchData.setCurrentTarget(target);
                                            onPhantichChitieuListener.onPhantichChiTieu(searchData);
                                        }
                                    }
                                }

                                @Override
                                public void onActionEditClicked(BaseItemService itemService) {
                                    if (itemActionDashboardListener != null) {
                                        itemActionDashboardListener.onActionEdit(itemService);
                                    }
                                }

                                @Override
                                public void onActionDeleteClicked(BaseItemService itemService) {
                                    if (itemActionDashboardListener != null) {
                                        itemActionDashboardListener.onActionDelete(itemService);
                                    }
                                }

                                @Override
                                public void onSwitchUnit(BaseItemService itemService) {
                                    // Toggles the block's unit state the same way as the shared
                                    // onSwitchUnit, then rebinds only that row.
                                    if (mapStatePrettyOfServiceReports.get(itemService.getBlockId()) != null && mapStatePrettyOfServiceReports.get(itemService.getBlockId())) {
                                        mapStatePrettyOfServiceReports.put(itemService.getBlockId(), false);
                                    } else {
                                        mapStatePrettyOfServiceReports.put(itemService.getBlockId(), true);
                                    }
                                    ChartPopOver.dissmiss();
                                    notifyItemChanged(itemServices.indexOf(itemService));
                                }

                                @Override
                                public void onItemGroupClicked(SearchData mSearchData, String groupId) {
                                    ChartPopOver.dissmiss();
                                    if (onPhantichChitieuListener != null) {
                                        onPhantichChitieuListener.onPhanTichChiTieuGroup(mSearchData, groupId);
                                    }
                                }

                                @Override
                                public void onActionZoomClicked(BaseItemService itemService) {
                                    if (onTableClickListener != null) {
                                        onTableClickListener.onTableClickListener(itemService);
                                    }
                                    // Closes the popover after the table listener has run, and
                                    // even when no listener is set.
                                    ChartPopOver.dissmiss();
                                }

                                @Override
                                public void onActionDefineClicked(BaseItemService itemService) {
                                    // Uses the context of the view that opened the menu, captured
                                    // from the enclosing click.
                                    showServiceDefine2(v.getContext(), itemService);
                                }
                            }
                            , checkServiceIdHasDefine(baseItemService)), v);
                }
            });
        }

    }

    @Override
    protected void bindVerticalStackColumnChart(ItemChartViewHolder holderItem, ItemVerticalStackColumnChartService data, BaseItemService baseItemService, int position) {
        super.bindVerticalStackColumnChart(holderItem, data, baseItemService, position);

        // The title comes from the nested chart data, not the top-level object. If that data is
        // null, the title is left as the parent bound it.
        if (data != null) {
            if (data.getChartData() != null) {
                holderItem.mNameTv.setText(data.getChartData().getChartName());
                holderItem.mNameTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }
            if (data.getFilterMetadata() != null) {
                holderItem.txtChartSubtitle.setVisibility(View.VISIBLE);
                holderItem.txtChartSubtitle.setText(data.getFilterMetadata().getContentSearch(holderItem.itemView.getContext()));
            } else {
                holderItem.txtChartSubtitle.setVisibility(View.GONE);
            }
        }

        // Legend clicks are wired only when the filter metadata carries search data, the same rule
        // as setInfoChart.
        if (data != null && data.getFilterMetadata() != null && data.getFilterMetadata().getmSearchData() != null) {
            setupClickLegend(holderItem, data.getFilterMetadata().getmSearchData());
        }
    }

    @Override
    protected void bindHorizontalStackRankingUnit(ItemChartViewHolder holderItem, ItemHorizontalStackRankingUnitData data, int position) {
        super.bindHorizontalStackRankingUnit(holderItem, data, position);
        // Unlike the other charts, the subtitle comes from the chart data's own subtitle, not from
        // the filter search content.
        if (data != null && data.getChartData() != null){
            holderItem.mNameTv.setText(data.getChartData().getChartName());
            holderItem.mNameTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            if (data.getChartData() != null) {
                holderItem.txtChartSubtitle.setVisibility(View.VISIBLE);
                holderItem.txtChartSubtitle.setText(data.getChartData().getSubTitle());
            } else {
                holderItem.txtChartSubtitle.setVisibility(View.GONE);
            }

            if (data.getFilterMetadata() != null && data.getFilterMetadata().getmSearchData() != null) {
                setupClickLegend(holderItem, data.getFilterMetadata().getmSearchData());
            }
        }
    }

    @Override
    protected void bindCombineLineChart(ItemChartViewHolder holderItem, ItemLineCombineChartService data, BaseItemService baseItemService, int position) {
        super.bindCombineLineChart(holderItem, data, baseItemService, position);
        setInfoChart(holderItem, data.getFilterMetadata(), data.getChartName());

    }

    @Override
    protected void bindRadarChart(ItemChartViewHolder holderItem, RadarChartDTO data) {
        super.bindRadarChart(holderItem, data);
        // Radar data must have non-null chart data, since it is read without a check. Radar rows
        // never call setupClickLegend, so their legend taps are not routed to the dashboard
        // listener.
        holderItem.mNameTv.setText(data.getRadarChartData().getChartName());
        holderItem.mNameTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        // Radar rows hide the zoom text after the parent bind.
        holderItem.mZoomMenuTv.setVisibility(View.GONE);

        if (data.getFilterMetadata() != null) {
            holderItem.txtChartSubtitle.setVisibility(View.VISIBLE);
            holderItem.txtChartSubtitle.setText(data.getFilterMetadata().getContentSearch(holderItem.itemView.getContext()));
        } else {
            holderItem.txtChartSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the adapter the parent attached to mLegendRv, cast to LegendsAdapter, and does nothing
     * if none is attached. The search data is captured now and sent with every legend tap. Taps
     * are dropped while no dashboard legend listener is set.
     */
    protected void setupClickLegend(final ItemChartViewHolder holderItem, final SearchData mSearchData) {
        LegendsAdapter legendsAdapter = (LegendsAdapter) holderItem.mLegendRv.getAdapter();
        if (legendsAdapter != null) {
            legendsAdapter.setOnItemLegendClickListener(new LegendsAdapter.OnItemLegendClickListener() {
                @Override
                public void onItemLegendClicked(ItemLegend itemLegend) {
                    if (onItemLegendDashboardClickListener != null) {
                        onItemLegendDashboardClickListener.onLegendClicked(mSearchData, itemLegend);
                    }
                }
            });
        }
    }

    /**
     * Returns this so setup calls can be chained.
     */
    public DashboardAdapter setOnItemLegendDashboardClickListener(OnItemLegendDashboardClickListener onItemLegendDashboardClickListener) {
        this.onItemLegendDashboardClickListener = onItemLegendDashboardClickListener;
        return this;
    }

    /**
     * Receives legend taps together with the search data of the chart they came from.
     */
    public interface OnItemLegendDashboardClickListener {
        void onLegendClicked(SearchData mSearchData, ItemLegend itemLegend);
    }

    @Override
    protected void bindVerticalStackCombineChart(ItemChartViewHolder holderItem, ItemVerticalStackCombineChartDTO data, BaseItemService baseItemService, int position) {
        super.bindVerticalStackCombineChart(holderItem, data, baseItemService, position);

        // The subtitle uses the metadata's chart subtitle rather than the search content; the
        // title is left as the parent set it.
        if (data.getFilterMetadata() != null) {
            holderItem.txtChartSubtitle.setVisibility(View.VISIBLE);
            holderItem.txtChartSubtitle.setText(data.getFilterMetadata().getSubTitleChart());
        } else {
            holderItem.txtChartSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Positions are ignored. Dropping is allowed for any row only while a report is set and grants
     * edit rights.
     */
    @Override
    public boolean canDropOver(int toPosition, int fromPosition) {
        return (currentReport != null && ProviderUtil.checkGroupCanEdit(currentReport.getEdit()));
    }

    @Override
    protected void setUpDragAndDrop(final RecyclerView.ViewHolder viewHolder, int pos) {
        // The same checks as canDropOver are made at long-press time. Returning false leaves the
        // long press unconsumed, so other handling of it still runs.
        View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (mItemTouchHelper != null && currentReport != null
                        && ProviderUtil.checkGroupCanEdit(currentReport.getEdit())) {
                    mItemTouchHelper.startDrag(viewHolder);
                }
                return false;
            }
        };

        // These eight types match the non-chart holders in onCreateViewHolder, so the else
        // branch's cast to ItemChartViewHolder is correct. Non-chart rows listen on the whole
        // item; chart rows listen only on the drag handle and the legend list.
        if (getItemViewType(pos) == ServiceType.ITEM_DASHBOARD.ordinal()
                || getItemViewType(pos) == ServiceType.TABLE_VIEW.ordinal()
                || getItemViewType(pos) == ServiceType.SERVICE_REPORT.ordinal()
                || getItemViewType(pos) == ServiceType.RANKING_INFO.ordinal()
                || getItemViewType(pos) == ServiceType.ASPECT_INFO.ordinal()
                || getItemViewType(pos) == ServiceType.CLASS_REPORT.ordinal()
                || getItemViewType(pos) == ServiceType.TABLE_TRENDS.ordinal()
                || getItemViewType(pos) == ServiceType.TABLE_VIEW_MULTI_DAYS.ordinal()) {
            viewHolder.itemView.setOnLongClickListener(onLongClickListener);
        } else {
            ItemChartViewHolder holder = ((ItemChartViewHolder) viewHolder);
            holder.layoutDraggable.setOnLongClickListener(onLongClickListener);
            holder.mLegendRv.setOnLongClickListener(onLongClickListener);
        }
    }

    @Override
    protected void bindTreemapChart(ItemChartViewHolder holderItem, ItemTreeMapServiceDTO itemTreeMapServiceDTO) {
        super.bindTreemapChart(holderItem, itemTreeMapServiceDTO);
        // The title and subtitle are set after the parent bind, so they replace the parent's.
        // Legend clicks are not wired for tree maps.
        holderItem.mNameTv.setText(itemTreeMapServiceDTO.getChartName());
        holderItem.mNameTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        if (itemTreeMapServiceDTO.getFilterMetadata() != null) {
            holderItem.txtChartSubtitle.setVisibility(View.VISIBLE);
            holderItem.txtChartSubtitle.setText(itemTreeMapServiceDTO.getFilterMetadata().getContentSearch(holderItem.itemView.getContext()));
        } else {
            holderItem.txtChartSubtitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindGaugeChart(ItemChartViewHolder holderItem, ItemGaugeChartServiceDTO itemGaugeChartServiceDTO) {
        // Adds nothing to the parent bind; gauge menus are set up in bindChartItem.
        super.bindGaugeChart(holderItem, itemGaugeChartServiceDTO);
    }

    /**
     * Worked cases: any negative position gives true. Null data or null metadata gives true. A
     * unit group "A" with no comma gives true. A unit group "A,B" on a LINE_CHART whose service
     * type is GROUP gives false; the same with DASHBOARD gives true. The data must be a
     * FilterMetaDataDTO.
     */
    private boolean canDrillDown(int position, BaseItemService baseItemService) {

        // position = -1 tức là đi từ giao diện dashbaord
        if (position < 0) {
            return true;
        }

        FilterMetaDataDTO filterMetaDataDTO = (FilterMetaDataDTO) baseItemService.getData();
        if (filterMetaDataDTO != null && filterMetaDataDTO.getFilterMetadata() != null) {

            int itemType = getItemViewType(position);
            String serviceType = filterMetaDataDTO.getFilterMetadata().getServiceType();


            // nếu filter unit chỉ có 1 giá trị ==> cho drill down
            if (filterMetaDataDTO.getFilterMetadata().getUnit() != null && filterMetaDataDTO.getFilterMetadata().getUnit().getGroup() != null) {
                // A comma means several units, so the check falls through to the chart-type rule
                // below.
                if (filterMetaDataDTO.getFilterMetadata().getUnit().getGroup().contains(",")) {
                    // có nhiều giá trị
                } else {
                    // chỉ 1 giá trị
                    return true;
                }
            }

            // Only these eight chart types, when their service type is exactly GROUP, block
            // drill-down. Gauge and table rows never reach a false result here.
            if ((itemType == ServiceType.LINE_CHART.ordinal()
                            || itemType == ServiceType.COMBINE_CHART.ordinal()
                            || itemType == ServiceType.COMBINE_30_DAYS.ordinal()
                            || itemType == ServiceType.VERTICAL_STACK_COLUMN_CHART.ordinal()
                            || itemType == ServiceType.TREE_MAP.ordinal()
                            || itemType == ServiceType.CIRCLE_CHART.ordinal()
                            || itemType == ServiceType.RADAR_CHART.ordinal()
                            || itemType == ServiceType.COMBINE_LINE_CHART.ordinal()
                    ) && (AvailableTarget.TARGET_TYPE.GROUP.name().equals(serviceType))) {
                return false;
            }
        }


        return true;
    }
}
