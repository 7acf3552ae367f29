/*
 * Reuses the list-chart service adapter unchanged for the aspect detail screen, passing the given
 * item list straight to the parent.
 */
package com.quaravio.canhbaochitieu.screen.aspect.aspectDetail;

import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart.ServiceAdapter;

import java.util.List;

public class AspectDetailAdapter extends ServiceAdapter {

    public AspectDetailAdapter(List<BaseItemService> serviceItemList) {
        super(serviceItemList);
    }
}
