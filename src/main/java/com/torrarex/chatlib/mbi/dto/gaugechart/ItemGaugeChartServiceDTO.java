/*
 * Describes one gauge chart as read from or written to JSON: a report name, a unit, a menu string
 * and a nested MainBlock that holds the gauge's range, value, colour and display text. Gson maps
 * each field under the key in its @SerializedName. @Expose lets the fields take part when Gson is
 * set to skip fields without that annotation.
 */
package com.torrarex.chatlib.mbi.dto.gaugechart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.FilterMetaDataDTO;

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

    public MainBlock getMainBlock() {
        return mainBlock;
    }

    public void setMainBlock(MainBlock mainBlock) {
        this.mainBlock = mainBlock;
    }

    /**
     * Declared after the accessors, yet Gson maps it like the fields above, since it matches by
     * key and not by position in the class.
     */
    @Expose
    @SerializedName("listMenuMore")
    private String listMenuMore;

    public String getListMenuMore() {
        return listMenuMore;
    }

    public void setListMenuMore(String listMenuMore) {
        this.listMenuMore = listMenuMore;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * ItemGaugeChartServiceDTO; code outside the DTO must create one with dto.new MainBlock().
     */
    public class MainBlock {
        /**
         * The three numbers are boxed Integer, so a key missing from the JSON leaves null, and
         * unboxing that null throws NullPointerException.
         */
        @Expose
        @SerializedName("minValue")
        private Integer minValue;
        @Expose
        @SerializedName("maxValue")
        private Integer maxValue;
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
