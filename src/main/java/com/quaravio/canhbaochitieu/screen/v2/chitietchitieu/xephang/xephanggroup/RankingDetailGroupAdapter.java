/*
 * Extends the shared service-list adapter so that table cards on the group ranking detail screen
 * also show the chart subtitle from the card's filter metadata and always expose the zoom menu.
 * The superclass binds everything else first; this class only adds to that binding.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.xephang.xephanggroup;

import android.view.View;

import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;

import java.util.List;

public class RankingDetailGroupAdapter extends ServiceAdapter {

    public RankingDetailGroupAdapter(List<BaseItemService> listService) {
        super(listService);

    }

    @Override
    protected void bindTableItem(TableViewHolder holder, BaseItemService service) {
        super.bindTableItem(holder, service);
        if (((TableRanking) service.getData()).getFilterMetadata() != null) {
            if (((TableRanking) service.getData()).getFilterMetadata().getSubTitleChart() != null) {
                holder.mFilterNameTv.setVisibility(View.VISIBLE);
                holder.mFilterNameTv.setText(((TableRanking) service.getData()).getFilterMetadata().getSubTitleChart());
            }else{
                holder.mFilterNameTv.setVisibility(View.GONE);
            }
        }
        holder.mZoomMenu.setVisibility(View.VISIBLE);

    }

}
