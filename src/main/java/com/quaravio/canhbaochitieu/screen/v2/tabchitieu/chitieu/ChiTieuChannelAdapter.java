/*
 * Reuses the dashboard list adapter for the indicator channel list and changes only per-row
 * behaviour. Tapping an info block reports that row's service to the shared click listener, and
 * the overflow menu icon is hidden on every row.
 */
package com.quaravio.canhbaochitieu.screen.v2.tabchitieu.chitieu;

import android.view.View;
import android.widget.ImageView;

import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.DashboardAdapter;

import java.util.List;

public class ChiTieuChannelAdapter extends DashboardAdapter {

    public ChiTieuChannelAdapter(List<BaseItemService> listData) {
        super(listData);
    }

    @Override
    protected void setInfoBlockOnClickListener(View viewInfoBlock, InfoBlock item, final BaseItemService service) {
        viewInfoBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens, so a listener set after binding still
                // receives taps; with none set the tap is ignored.
                if (onItemClickListener != null){
                    // The service captured when the row was bound identifies the item, and -1 is
                    // sent rather than a row position.
                    onItemClickListener.onItemClicked(service, -1);
                }
            }
        });
    }

    @Override
    protected String getTargetName(String name) {
        return super.getTargetName(name);
    }

    @Override
    protected void initMoreMenuUI(ImageView image_menu_more, BaseItemService itemService, int pos) {
        image_menu_more.setVisibility(View.GONE);
    }
}
