/*
 * Carries one chart-list payload decoded by Gson. Each field is filled from the JSON key named in
 * its @SerializedName annotation, so Java names can differ from wire names. The payload bundles
 * the blocks to draw, a title and subtitle, ranking and map flags, an email, MessageError
 * suggestions, chart identifiers and filter metadata. Most setters return this so calls can be
 * chained, but setTitle and setSubTitle return void and end a chain.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChartListDTO {
    /**
     * Read from the key listBlock. Renaming this field does not change the key, and a missing key
     * leaves the list null.
     */
    @SerializedName("listBlock")
    private List<BaseItemService> baseItemServices;
    @SerializedName("title")
    private String title;
    @SerializedName("subTitle")
    private String subTitle;
    /**
     * Primitive flags read false when the key is absent, so absence and an explicit false cannot
     * be told apart.
     */
    @SerializedName("ranking")
    private boolean ranking;
    @SerializedName("showMap")
    private boolean showMap;
    @SerializedName("email")
    private String email;
    @SerializedName("listSuggestGroup")
    private List<MessageError> suggestionList;
    /**
     * Singular field name but plural key availableCharts. The value is kept as one String, not a
     * list.
     */
    @SerializedName("availableCharts")
    private String availableChart;
    @SerializedName("currentChart")
    private String currentChart;
    /**
     * Read from the key filterMetadata but exposed through getAdvanceFilterMetadata and
     * setAdvanceFilterMetadata.
     */
    @SerializedName("filterMetadata")
    private FilterMetadata mAdvanceFilterMetadata;

    public List<BaseItemService> getBaseItemServices() {
        return baseItemServices;
    }

    public ChartListDTO setBaseItemServices(List<BaseItemService> baseItemServices) {
        this.baseItemServices = baseItemServices;
        return this;
    }

    public boolean isRanking() {
        return ranking;
    }

    public ChartListDTO setRanking(boolean ranking) {
        this.ranking = ranking;
        return this;
    }

    public boolean isShowMap() {
        return showMap;
    }

    public ChartListDTO setShowMap(boolean showMap) {
        this.showMap = showMap;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public ChartListDTO setEmail(String email) {
        this.email = email;
        return this;
    }

    public List<MessageError> getSuggestionList() {
        return suggestionList;
    }

    public ChartListDTO setSuggestionList(List<MessageError> suggestionList) {
        this.suggestionList = suggestionList;
        return this;
    }

    public String getAvailableChart() {
        return availableChart;
    }

    public ChartListDTO setAvailableChart(String availableChart) {
        this.availableChart = availableChart;
        return this;
    }

    public String getCurrentChart() {
        return currentChart;
    }

    public ChartListDTO setCurrentChart(String currentChart) {
        this.currentChart = currentChart;
        return this;
    }

    public FilterMetadata getAdvanceFilterMetadata() {
        return mAdvanceFilterMetadata;
    }

    public ChartListDTO setAdvanceFilterMetadata(FilterMetadata mAdvanceFilterMetadata) {
        this.mAdvanceFilterMetadata = mAdvanceFilterMetadata;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
