/*
 * Adapts the shared dashboard list to product analysis results by changing info block, chart and
 * table rows after the base class has bound them. Each of these overrides swaps the row's controls
 * and sets a click handler that reads the item at tap time and passes it to an inherited listener.
 * CycleGroupProductPresenter sets these listeners and opens detail screens from them. The
 * whole-row and dashboard-item binders only delegate to the base class.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.tracuusp.cyclegroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardAdapter;

import java.util.List;

/**
 * Dashboard adapter for product results. Blocks, charts and tables each show a zoom control in
 * place of their menu; tapping zoom opens a block or chart through onItemClicked and a table
 * through the table click listener.
 */
public class GroupProductAdapter extends DashboardAdapter {

    public GroupProductAdapter(List<BaseItemService> baseItemServices) {
        super(baseItemServices);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Adds nothing to the base binding; row-specific changes happen in the bind*Item
        // overrides.
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void bindDashboardItem(final ServiceAdapter.ItemDashboardViewHolder holder, BaseItemService baseItemService) {
        super.bindDashboardItem(holder, baseItemService);
    }

    @Override
    protected void bindInfoBlockItem(final ServiceAdapter.InfoBlockViewHolder holder, BaseItemService baseItemService) {
        super.bindInfoBlockItem(holder, baseItemService);
        // Both visibilities are set on every bind, so a recycled holder never shows the base menu
        // again.
        holder.mZoomMenuIv.setVisibility(View.VISIBLE);
        holder.mMoreMenuTv.setVisibility(View.GONE);
        // Each bind replaces the previous listener, and the position is read when the tap happens,
        // so the item matches the row's current place even after the list has shifted.
        holder.mZoomMenuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no listener is set, a tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(
                            itemServices.get(holder.getAdapterPosition()),
                            holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    protected void bindChartItem(final ServiceAdapter.ItemChartViewHolder holder, BaseItemService baseItemService, int position) {
        super.bindChartItem(holder, baseItemService, position);
        // Charts use a text zoom control and hide an image menu, the reverse of the info block
        // controls.
        holder.mZoomMenuTv.setVisibility(View.VISIBLE);
        holder.mMenuImg.setVisibility(View.GONE);

        holder.mZoomMenuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(
                            itemServices.get(holder.getAdapterPosition()),
                            holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    protected void bindTableItem(final ServiceAdapter.TableViewHolder holder, BaseItemService baseItemService) {
        super.bindTableItem(holder, baseItemService);
        holder.mZoomMenu.setVisibility(View.VISIBLE);
        holder.mMoreOptionIv.setVisibility(View.GONE);
        // Tables report to the table listener with the item alone and no position; the presenter
        // builds its detail parameters from the item's data.
        holder.mZoomMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTableClickListener != null) {
                    onTableClickListener.onTableClickListener(
                            itemServices.get(holder.getAdapterPosition()));
                }
            }
        });
    }
}
