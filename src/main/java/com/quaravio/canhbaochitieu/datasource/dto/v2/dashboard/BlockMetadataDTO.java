/*
 * Gson model describing one dashboard card: its card and group ids, chart title and type, the
 * filter behind its chart and the screen it belongs to. Setters return the instance so that calls
 * can be chained. The one exception is setGroupServiceId, which returns nothing and has to be
 * called as a separate statement.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard;

import com.google.gson.annotations.SerializedName;

public class BlockMetadataDTO {

    @SerializedName("cardId")
    private String cardId;

    /**
     * Numeric id, unlike the string groupId; a null Long stays null when read.
     */
    @SerializedName("groupServiceId")
    private Long groupServiceId;

    @SerializedName("groupId")
    private String groupId;

    @SerializedName("chartTitle")
    private String chartTitle;

    @SerializedName("chartType")
    private String chartType;

    /**
     * Nested filter object carrying the service, area and period settings that produced this
     * card's chart.
     */
    @SerializedName("filterMetadata")
    private FilterMetadata filterMetadata;

    @SerializedName("cardScreen")
    private String cardScreen;

    public String getCardId() {
        return cardId;
    }

    public BlockMetadataDTO setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public Long getGroupServiceId() {
        return groupServiceId;
    }

    public void setGroupServiceId(Long groupServiceId) {
        this.groupServiceId = groupServiceId;
    }

    public String getGroupId() {
        return groupId;
    }

    public BlockMetadataDTO setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public BlockMetadataDTO setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
        return this;
    }

    public String getChartType() {
        return chartType;
    }

    public BlockMetadataDTO setChartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public FilterMetadata getFilterMetadata() {
        return filterMetadata;
    }

    public BlockMetadataDTO setFilterMetadata(FilterMetadata filterMetadata) {
        this.filterMetadata = filterMetadata;
        return this;
    }

    public String getCardScreen() {
        return cardScreen;
    }

    public BlockMetadataDTO setCardScreen(String cardScreen) {
        this.cardScreen = cardScreen;
        return this;
    }
}
