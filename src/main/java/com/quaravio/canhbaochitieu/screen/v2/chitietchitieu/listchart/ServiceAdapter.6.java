package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.BarChartUtils;
import com.quaravio.canhbaochitieu.chart.PieChartUtils;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentChartListenerAction;
import com.quaravio.canhbaochitieu.customchart.column.CustomBarChart;
import com.quaravio.canhbaochitieu.customchart.column.CustomStackChart;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemDashboard;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLineCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemVerticalStackCombineChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemCandleChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemGaugeChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemPieChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMapServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.LookupAvaiable;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.ProviderUtil;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;
import com.quaravio.canhbaochitieu.widget.dragdroprecycler.ItemTouchHelperAdapter;
import com.quaravio.utils.DeviceUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * All method bind data to chart on view
 */

public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * All listener fields may be null. Callers check them before use, and legend and column
     * listeners are passed through to the chart helpers as they are.
     */
    private CommentChartListenerAction.CommentChartListener mCommentChartListener;

    protected LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener;

    protected ServiceAdapter.OnItemClickListener onItemClickListener;

    protected ServiceAdapter.OnSelectChartPieListener onSelectChartPieListener;

    protected ServiceAdapter.OnSelectChartColListener onSelectChartColListener;

    /**
     * Forwarded to the column and stack charts through setPositionAspect on every bind.
     */
    protected int positionAspect;

    /**
     * Shows the per-chart menu anchored to anchorView. Only the chart detail entry is wired here.
     */
    protected void showChartMenu(RecyclerView.ViewHolder holder, View anchorView, BaseItemService itemService) {
        View layoutMenu = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.item_service_chart_menu, null);
        layoutMenu.findViewById(R.id.item_service_menu_chi_tiet_do_thi_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The popover is dismissed only when a listener exists. With no listener the
                    // click does nothing and the menu stays open.
                    ChartPopOver.dissmiss();
                    // The position is read when the menu item is clicked, not when the menu is
                    // built. The holder may have moved since, or may report
                    // RecyclerView.NO_POSITION if its item was removed.
                    onItemClickListener.onItemClicked(itemService, holder.getAdapterPosition());
                }
            }
        });
        ChartPopOver.showEasyDialog(holder.itemView.getContext(), layoutMenu, anchorView, true);
    }

    protected void showServiceDefine(RecyclerView.ViewHolder holder, BaseItemService baseItemService) {
        HashMap<String, String> hashMap = getServiceDefineId(baseItemService);
        showServiceDefine(holder, hashMap.get("ID_CACHE"), hashMap.get("TYPE"));
    }

    protected void showServiceDefine2(Context context, BaseItemService baseItemService) {
        HashMap<String, String> hashMap = getServiceDefineId(baseItemService);
        showServiceDefine2(context, hashMap.get("ID_CACHE"), hashMap.get("TYPE"));
    }

    /**
     * Builds a two-entry map: "ID_CACHE" holds the service id (possibly comma-separated,
     * de-duplicated) and "TYPE" holds the group type. Both default to empty strings.
     */
    protected HashMap<String, String> getServiceDefineId(BaseItemService baseItemService) {
        HashMap<String, String> hashMap = new HashMap<>();
        String serviceid = "";
        String groupid = "";
        // Cases are ServiceType ordinals
        switch (ServiceType.valueOf(baseItemService.getType()).ordinal()) {
            case 0:
                if (((ItemDashboard) baseItemService.getData()).getServiceId() != null) {
                    serviceid += ((ItemDashboard) baseItemService.getData()).getServiceId();
                    // Dashboard items carry no filter metadata, so the group type is the fixed
                    // DASHBOARD value.
                    groupid = LookupAvaiable.DASHBOARD.toString();
                }
                break;
            case 1:
                if (((ItemLineChartServiceDTO) baseItemService.getData()).getFilterMetadata() != null && ((ItemLineChartServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemLineChartServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemLineChartServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 3:
                if (((ItemPieChartService) baseItemService.getData()).getFilterMetadata() != null && ((ItemPieChartService) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemPieChartService) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemPieChartService) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 2:
                if (((ItemColumnChartService) baseItemService.getData()).getFilterMetadata() != null && ((ItemColumnChartService) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemColumnChartService) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemColumnChartService) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 4:
                if (((ItemVerticalStackColumnChartService) baseItemService.getData()).getFilterMetadata() != null && ((ItemVerticalStackColumnChartService) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemVerticalStackColumnChartService) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemVerticalStackColumnChartService) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 17:
            case 16:
            case 6:
            case 25:
                if (((ItemCombineChartService) baseItemService.getData()).getFilterMetadata() != null && ((ItemCombineChartService) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemCombineChartService) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemCombineChartService) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 9:
            case 20:
            case 24:
                if (((TableRanking) baseItemService.getData()).getFilterMetadata() != null && ((TableRanking) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((TableRanking) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((TableRanking) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 7:
                if (((ItemHorizontalStackRankingUnitData) baseItemService.getData()).getFilterMetadata() != null && ((ItemHorizontalStackRankingUnitData) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemHorizontalStackRankingUnitData) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemHorizontalStackRankingUnitData) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 10:
                if (((ItemLineCombineChartService) baseItemService.getData()).getFilterMetadata() != null && ((ItemLineCombineChartService) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemLineCombineChartService) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemLineCombineChartService) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 8:
                if (((InfoBlock) baseItemService.getData()).getFilterMetadata() != null && ((InfoBlock) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((InfoBlock) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((InfoBlock) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 26:
                if (((ItemVerticalStackCombineChartDTO) baseItemService.getData()).getFilterMetadata() != null && ((ItemVerticalStackCombineChartDTO) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemVerticalStackCombineChartDTO) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemVerticalStackCombineChartDTO) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 27:
                if (((ItemTreeMapServiceDTO) baseItemService.getData()).getFilterMetadata() != null && ((ItemTreeMapServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemTreeMapServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemTreeMapServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 28:
                if (((ItemCandleChartService) baseItemService.getData()).getFilterMetadata() != null && ((ItemCandleChartService) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemCandleChartService) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemCandleChartService) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 29:
                if (((ItemGaugeChartServiceDTO) baseItemService.getData()).getFilterMetadata() != null && ((ItemGaugeChartServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((ItemGaugeChartServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((ItemGaugeChartServiceDTO) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 5:
                if (((AreaChartData) baseItemService.getData()).getFilterMetadata() != null && ((AreaChartData) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((AreaChartData) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((AreaChartData) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            case 19:
                if (((RadarChartDTO) baseItemService.getData()).getFilterMetadata() != null && ((RadarChartDTO) baseItemService.getData()).getFilterMetadata().getServiceId() != null) {
                    serviceid += ((RadarChartDTO) baseItemService.getData()).getFilterMetadata().getServiceId();
                    groupid = ((RadarChartDTO) baseItemService.getData()).getFilterMetadata().getServiceType();
                }
                break;
            default:
                break;
        }

        if (null != serviceid) {
            // Collapses repeated ids from a combined service id. For example, "12,34,12" splits
            // into three parts and is joined back as the distinct values 12 and 34. The HashSet
            // does not keep input order, so the joined order may differ from the input. A single
            // id, or an empty string, has length 1 and is left as is.
            String[] arrayServiceId = serviceid.split(",");
            if (arrayServiceId.length > 1) {
                HashSet set = new HashSet(Arrays.asList(arrayServiceId));
                serviceid = org.apache.commons.lang3.StringUtils.join(set, ",");
            }
        }

        // Callers read the results back by these exact keys. Both values stay empty when the type
        // has no case here or the metadata or service id is null.
        hashMap.put("ID_CACHE", serviceid);
        hashMap.put("TYPE", groupid);
        return hashMap;
    }

    /**
     * True only when a non-empty service id is found and ProviderUtil reports a definition for it.
     */
    protected boolean checkServiceIdHasDefine(BaseItemService baseItemService) {
        // This call sits outside the try below, so a bad type name or a cast failure still
        // propagates to the caller. Only the lookup itself is caught.
        HashMap<String, String> hashMap = getServiceDefineId(baseItemService);
        boolean state = false;
        try {
            String typeGroupId = hashMap.get("TYPE");
            // A "GROUP" type is checked under "DASHBOARD", matching the group id the dashboard
            // case stores.
            if ( "GROUP".equalsIgnoreCase(typeGroupId) )
                typeGroupId = "DASHBOARD";
            // An empty id short-circuits to false without querying ProviderUtil.
            if (null != hashMap && !hashMap.get("ID_CACHE").isEmpty() && ProviderUtil.checkServiceHasDefine(hashMap.get("ID_CACHE"), typeGroupId)) {
                state = true;
            }
        } catch (Exception ex) {
            // Any failure during the lookup is logged and reported as "no definition", not
            // rethrown.
            Logger.e(ex);
        }

        return state;
    }

    protected void showServiceDefine(RecyclerView.ViewHolder holder, String serviceId, String groupId) {
        ChartDetailUtils.showServiceDefine(holder.itemView.getContext(), serviceId, groupId);
    }

    protected void showServiceDefine2(Context context, String serviceId, String groupId) {
        ChartDetailUtils.showServiceDefine(context, serviceId, groupId);
    }


    @SuppressLint("ClickableViewAccessibility")
    protected void bindCircleChart(final ItemChartViewHolder holder, final ItemPieChartService pieChartService) {
        holder.mNameTv.setText(pieChartService.getChartName());
        holder.mUnitTv.setText(pieChartService.getUnit());
        // The subtitle is only ever made visible here. This method does not hide it when the
        // subtitle is absent.
        if (pieChartService.getFilterMetadata() != null && pieChartService.getFilterMetadata().getSubTitleChart() != null) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(pieChartService.getFilterMetadata().getSubTitleChart());
        }

        // A new chart view is created on every bind and added to the container below.
        final PieChart mPieChart = new PieChart(holder.itemView.getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 250.0F));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mPieChart.setLayoutParams(layoutParams);

        PieChartUtils.bindServiceDataPieChart(mPieChart, pieChartService, holder.mLegendRv, onItemLegendClickListener);

        final int mDeviceWidth = holder.itemView.getResources().getDisplayMetrics().widthPixels;
        // The height is the screen width less 45dp on each side. On a 1080px-wide screen at
        // density 3, 45dp is 135px, giving 1080 - 270 = 810px.
        final int mDeviceHeight = mDeviceWidth - (DeviceUtils.dpToPx(holder.itemView.getContext(), 45.0F) * 2);
        holder.mChartContainer.addView(mPieChart, mDeviceWidth, mDeviceHeight);

        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Clears the selection right after the tap, so the slice does not stay
                // highlighted. Resetting the last highlight lets a second tap on the same slice
                // fire onValueSelected again instead of toggling it off.
                mPieChart.getOnTouchListener().setLastHighlighted(null);
                mPieChart.highlightValues(null);
                // getEntryIndex returns -1 when the entry is not in the data set, so the guard
                // below skips the callback for it.
                int index = ((PieData) mPieChart.getData()).getDataSet().getEntryIndex((PieEntry) e);
                if (index >= 0) {
                    if (onSelectChartPieListener != null) {
                        onSelectChartPieListener.onPieChartSelected(pieChartService, index);
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Without tap highlighting the chart never reports onValueSelected, and the listener above
        // would not run.
        mPieChart.setHighlightPerTapEnabled(true);

        setupActionPieChart(mPieChart, holder.mChartContainer, holder.itemView.getContext(), pieChartService);
    }

    protected void bindColumnChart(final ItemChartViewHolder holder, final ItemColumnChartService columnChartService, BaseItemService baseItemService, int position) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 300.0F));

        CustomBarChart mColumnChart = new CustomBarChart(holder.itemView.getContext());

        if (columnChartService.getFilterMetadata() != null && columnChartService.getFilterMetadata().getSubTitleChart() != null) {
            holder.txtChartSubtitle.setVisibility(View.VISIBLE);
            holder.txtChartSubtitle.setText(columnChartService.getFilterMetadata().getSubTitleChart());
        } else {
            holder.mZoomMenuTv.setVisibility(View.GONE);
            holder.imvItemComment.setVisibility(View.GONE);
            holder.txtChartSubtitle.setVisibility(View.GONE);
        }

        ((CustomBarChart) ((CustomBarChart) mColumnChart.setParent(holder.mChartContainer)
                .setmLegendRv(holder.mLegendRv)
                .setmTitle(holder.mNameTv)
                .setmLeftUnitTv(holder.mUnitTv)
                .setHoldAction(true))
                .setClickAction(false))
                .setZoom(false)
                .setmCommentChartListener(mCommentChartListener)
                .setPosition(position)
                .setPositionAspect(positionAspect)
                .setData(columnChartService, baseItemService, onSelectChartColListener)
                .setXlabel(columnChartService.isShowLabel())
                .show(layoutParams);

        // Only the last argument is given, as the column chart. All other chart arguments are
        // null.
        changeLabelColor(baseItemService, null, null, null, null, null, null, mColumnChart);
    }


    protected void bindColumnChart1(final ItemChartViewHolder holder, ItemColumnChartService itemColumnChartService) {

        // A null service, null columns or empty columns all show the parse-error text in a
        // container set to chart_min_height. Name and unit are not set on this path.
        if (itemColumnChartService == null || itemColumnChartService.getColumns() == null || itemColumnChartService.getColumns().isEmpty()) {
            holder.mZoomMenuTv.setVisibility(View.GONE);
            holder.mChartContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.chart_min_height)));
            holder.mChartContainer.addView(getErrorTextView(holder.itemView.getContext()));
        } else {

            holder.mNameTv.setText(itemColumnChartService.getChartName());
            holder.mUnitTv.setText(itemColumnChartService.getUnit());

            final BarChart mColumnChart = new BarChart(holder.itemView.getContext());
            mColumnChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 300.0F)));
            holder.mChartContainer.addView(mColumnChart);
            // Setup data
            BarChartUtils.bindServiceDataColumnChart(mColumnChart, itemColumnChartService, holder.mLegendRv);
            // X-axis labels are applied after binding, so this setting is the one that ends up on
            // the chart.
            mColumnChart.getXAxis().setDrawLabels(itemColumnChartService.isShowLabel());
        }
    }

    /**
     * Builds the error message view, centred in the chart container.
     */
    private TextView getErrorTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setText(context.getString(R.string.error_parse_json));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        textView.setLayoutParams(layoutParams);

        return textView;
    }

    protected void bindVerticalStackColumnChart(final ItemChartViewHolder holder, final ItemVerticalStackColumnChartService columnChartService, BaseItemService baseItemService, int position) {

        // Only null columns take the error path. An empty column list is still passed to the stack
        // chart.
        if (columnChartService == null || columnChartService.getChartData() == null || columnChartService.getChartData().getColumns() == null) {
            holder.mZoomMenuTv.setVisibility(View.GONE);
            holder.mChartContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.chart_min_height)));
            holder.mChartContainer.addView(getErrorTextView(holder.itemView.getContext()));
        } else {
            if (columnChartService.getFilterMetadata() != null && columnChartService.getFilterMetadata().getSubTitleChart() != null) {
                holder.txtChartSubtitle.setVisibility(View.VISIBLE);
                holder.txtChartSubtitle.setText(columnChartService.getFilterMetadata().getSubTitleChart());
            } else {
                // Unlike the pie chart, this branch hides the subtitle when absent, so a reused
                // holder does not keep an older subtitle.
                holder.txtChartSubtitle.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(holder.itemView.getContext(), 300.0F));

            CustomStackChart mColumnChart = new CustomStackChart(holder.itemView.getContext());
            ((CustomStackChart) ((CustomStackChart) ((CustomStackChart) ((CustomStackChart) mColumnChart
                    .setmTitle(holder.mNameTv)
                    .setmLeftUnitTv(holder.mUnitTv)
                    .setParent(holder.mChartContainer)
                    .setmLegendRv(holder.mLegendRv)
                    .setmLeftUnitTv(holder.mUnitTv))
                    .setClickAction(false))
                    .setHoldAction(true))
                    .setmCommentChartListener(mCommentChartListener)
                    .setPosition(position)
                    .setPositionAspect(positionAspect)
                    .setXlabel(columnChartService.isShowLabel())
                    .setOnItemLegendClickListener(onItemLegendClickListener))
                    .setData(columnChartService, baseItemService)
                    .show(layoutParams);

            // Only the fourth argument is given, as the stack chart. All other chart arguments are
            // null.
            changeLabelColor(baseItemService, null, null, mColumnChart, null, null, null, null);
        }
    }

}
