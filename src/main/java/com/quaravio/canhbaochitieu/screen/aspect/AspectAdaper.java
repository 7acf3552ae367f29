/*
 * Changes ServiceAdapter for aspect sections so that info-block, table and chart rows show a
 * subtitle taken from the item's filter metadata. Each binding override calls the parent binding
 * first. It then shows the label with getSubTitleChart when the item's data is a FilterMetaDataDTO
 * with non-null metadata, and hides it otherwise. Setting GONE in each other branch keeps a reused
 * holder from showing an earlier item's label. The section constructor also stores the section and
 * its aspect position and marks the adapter as an aspect adapter for the parent.
 */
package com.quaravio.canhbaochitieu.screen.aspect;

import android.view.View;

import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DashboardSection;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;

import java.util.List;

public class AspectAdaper extends ServiceAdapter {
    /**
     * Set only by the section constructor; it stays null when the list constructor is used.
     */
    DashboardSection section;

    public AspectAdaper(List<BaseItemService> data) {
        super(data);
    }

    public AspectAdaper(DashboardSection section, int positionAspect) {
        // Rows come from the section's block list, so a null section throws before any field is
        // set.
        super(section.getListBlock());
        this.section = section;

        // Both fields belong to ServiceAdapter; the list constructor leaves them untouched.
        this.positionAspect = positionAspect;
        isAspectAdapter = true;
    }

    @Override
    protected void bindInfoBlockItem(InfoBlockViewHolder holder, BaseItemService item) {
        super.bindInfoBlockItem(holder, item);
        if (item.getData() instanceof FilterMetaDataDTO) {
            FilterMetadata data = ((FilterMetaDataDTO) item.getData()).getFilterMetadata();
            if (data != null) {
                holder.labelInfoTv.setVisibility(View.VISIBLE);
                holder.labelInfoTv.setText(data.getSubTitleChart());
            } else {
                holder.labelInfoTv.setVisibility(View.GONE);
            }
        } else {
            holder.labelInfoTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindTableItem(TableViewHolder holder, BaseItemService item) {
        super.bindTableItem(holder, item);
        if (item.getData() instanceof FilterMetaDataDTO) {
            // The same metadata check as for info blocks, applied here to the table's filter-name
            // label.
            FilterMetadata data = ((FilterMetaDataDTO) item.getData()).getFilterMetadata();
            if (data != null) {
                holder.mFilterNameTv.setVisibility(View.VISIBLE);
                holder.mFilterNameTv.setText(data.getSubTitleChart());
            } else {
                holder.mFilterNameTv.setVisibility(View.GONE);
            }
        } else {
            holder.mFilterNameTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindChartItem(ItemChartViewHolder holder, BaseItemService item, int position) {
        super.bindChartItem(holder, item, position);
        // On charts the filter label is always hidden, and only the subtitle line carries the
        // metadata.
        holder.tvFilter.setVisibility(View.GONE);
        if (item.getData() instanceof FilterMetaDataDTO) {
            FilterMetadata data = ((FilterMetaDataDTO) item.getData()).getFilterMetadata();
            if (data != null) {
                holder.txtChartSubtitle.setVisibility(View.VISIBLE);
                holder.txtChartSubtitle.setText(data.getSubTitleChart());
            } else {
                holder.txtChartSubtitle.setVisibility(View.GONE);
            }
        } else {
            holder.txtChartSubtitle.setVisibility(View.GONE);
        }
        /** Ẩn bình luận của cảnh báo bất thường */
        if (isUnusalAlarmAdapter) {
            holder.rltItemComment.setVisibility(View.GONE);
        }
    }
}
