package com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard;

import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;

import java.util.List;

/**
 * Dashboard block of type ASPECT_INFO: a titled list of aspect sub-blocks drawn as chartType.
 */
public class AspectBlock extends FilterMetaDataDTO {

    private String chartTitle;
    private String chartType;
    private List<SubAspectBlock> aspectList;

    public String getChartTitle() {
        return chartTitle;
    }

    public String getChartType() {
        return chartType;
    }

    public List<SubAspectBlock> getAspectList() {
        return aspectList;
    }
}
