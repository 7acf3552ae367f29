/*
 * Holds one ranking view. Gson fills the object type, limit date, email, two InfoBlock sections,
 * the current RankingTypeMenu filter, the ranking metadata and a top message from JSON. The top
 * and bottom column charts, the top/bottom chart and the ranking table are set from code.
 * RankingTypeDTO embeds one of these for each entry of Ranking2DTO.data. Setters for some fields
 * return this and the rest return void, so only the former can be chained.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.datasource.dto.RankingTypeMenu;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.screen.v2.dto.RankingMetaData;
import com.google.gson.annotations.SerializedName;

public class Ranking {
    @SerializedName("objectType")
    String objectType;
    /**
     * Boxed Long, so it is null when the key is absent, and getLimitDate() must be null-checked
     * before unboxing.
     */
    @SerializedName("limitDate")
    Long limitDate;
    @SerializedName("email")
    String email;

    @SerializedName("rankingReport")
    InfoBlock rankingReport;

    @SerializedName("rankingInfo")
    InfoBlock rankingInfo;

    @SerializedName("currentFilter")
    RankingTypeMenu currentFilter;

    /**
     * The JSON key is rankingMetadata with a lower-case d; Gson matches serialized names exactly,
     * so a key spelled rankingMetaData would be ignored.
     */
    @SerializedName("rankingMetadata")
    RankingMetaData mRankingMetaData;

    /**
     * This is filled from the JSON key additionalInfo, not topMessage, so responses must use that
     * key for getmTopMessage() to return a value.
     */
    @SerializedName("additionalInfo")
    String mTopMessage;

    private GroupColumnChart chartTop5;
    private GroupColumnChart chartBottom5;
    private TableRanking tableRanking;

    private GroupColumnChart chartTopBottom;

    public String getmTopMessage() {
        return mTopMessage;
    }

    public void setmTopMessage(String mTopMessage) {
        this.mTopMessage = mTopMessage;
    }

    public RankingMetaData getmRankingMetaData() {
        return mRankingMetaData;
    }

    public void setmRankingMetaData(RankingMetaData mRankingMetaData) {
        this.mRankingMetaData = mRankingMetaData;
    }

    public void resortTop(){

    }

    public void resortBottom(){

    }

    public GroupColumnChart getChartTop5() {
        return chartTop5;
    }

    public void setChartTop5(GroupColumnChart chartTop5) {
        this.chartTop5 = chartTop5;
    }

    public GroupColumnChart getChartBottom5() {
        return chartBottom5;
    }

    public void setChartBottom5(GroupColumnChart chartBottom5) {
        this.chartBottom5 = chartBottom5;
    }

    public TableRanking getTableRanking() {
        return tableRanking;
    }

    public void setTableRanking(TableRanking tableRanking) {
        this.tableRanking = tableRanking;
    }

    public Long getLimitDate() {
        return limitDate;
    }

    public String getObjectType() {
        return objectType;
    }

    public Ranking setObjectType(String objectType) {
        this.objectType = objectType;
        return this;
    }

    public Ranking setLimitDate(Long limitDate) {
        this.limitDate = limitDate;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public Ranking setEmail(String email) {
        this.email = email;
        return this;
    }


    public RankingTypeMenu getCurrentFilter() {
        return currentFilter;
    }

    public Ranking setCurrentFilter(RankingTypeMenu currentFilter) {
        this.currentFilter = currentFilter;
        return this;
    }

    public InfoBlock getRankingInfo() {
        return rankingInfo;
    }

    public void setRankingInfo(InfoBlock rankingInfo) {
        this.rankingInfo = rankingInfo;
    }

    public InfoBlock getRankingReport() {
        return rankingReport;
    }

    public void setRankingReport(InfoBlock rankingReport) {
        this.rankingReport = rankingReport;
    }
}
