/*
 * A Gson data object for a gauge chart: a report name, a unit, a `listMenuMore` string and one
 * `MainBlock` with the gauge values. Every field carries `@Expose`, so a Gson instance limited to
 * exposed fields still reads and writes all of them. The numbers are boxed Integers, so a key
 * missing from the JSON leaves null rather than 0, and callers must check for null before
 * unboxing.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemGaugeChartServiceDTO extends FilterMetaDataDTO {

    @Expose
    @SerializedName("reportName")
    private String reportName;

    @Expose
    @SerializedName("unit")
    private String unit;

    @Expose
    @SerializedName("mainBlock")
    private MainBlock mainBlock;

    @Expose
    @SerializedName("listMenuMore")
    private String listMenuMore;

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public ItemGaugeChartServiceDTO.MainBlock getMainBlock() {
        return mainBlock;
    }

    public void setMainBlock(ItemGaugeChartServiceDTO.MainBlock mainBlock) {
        this.mainBlock = mainBlock;
    }

    public String getListMenuMore() {
        return listMenuMore;
    }

    public void setListMenuMore(String listMenuMore) {
        this.listMenuMore = listMenuMore;
    }

    /**
     * Gauge scale and reading. `minValue` and `maxValue` bound the dial, and `performValue` is the
     * current reading. `performColor` is kept as the raw colour string from the JSON. `viewValue`
     * is text ready for display.
     */
    public class MainBlock {
        @Expose
        @SerializedName("maxValue")
        private Integer maxValue;

        @Expose
        @SerializedName("minValue")
        private Integer minValue;

        @Expose
        @SerializedName("performValue")
        private Integer performValue;

        @Expose
        @SerializedName("performColor")
        private String performColor;

        @Expose
        @SerializedName("viewValue")
        private String viewValue;

        public Integer getMinValue() {
            return minValue;
        }

        public void setMinValue(Integer minValue) {
            this.minValue = minValue;
        }

        public Integer getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(Integer maxValue) {
            this.maxValue = maxValue;
        }

        public Integer getPerformValue() {
            return performValue;
        }

        public void setPerformValue(Integer performValue) {
            this.performValue = performValue;
        }

        public String getPerformColor() {
            return performColor;
        }

        public void setPerformColor(String performColor) {
            this.performColor = performColor;
        }

        public String getViewValue() {
            return viewValue;
        }

        public void setViewValue(String viewValue) {
            this.viewValue = viewValue;
        }
    }
}
