/*
 * Holds the current ranking type and the list of RankingType values on offer. Gson maps them from
 * the keys currentRankingType and rankingTypeAvaiblable.
 */
package com.quaravio.canhbaochitieu.screen.v2.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankingMetaData {
    @SerializedName("currentRankingType")
    Integer currentRankingType;
    @SerializedName("rankingTypeAvaiblable")
    List<RankingType> mRankingTypes;

    /**
     * Leaves both fields null until a setter or Gson fills them. The two-argument constructor
     * assigns both fields directly.
     */
    public RankingMetaData() {
    }

    public RankingMetaData(Integer currentRankingType, List<RankingType> rankingType) {
        this.currentRankingType = currentRankingType;
        this.mRankingTypes = rankingType;
    }

    public Integer getCurrentRankingType() {
        return currentRankingType;
    }

    public void setCurrentRankingType(Integer currentRankingType) {
        this.currentRankingType = currentRankingType;
    }

    /**
     * Returns the stored list reference as is, and null if it was never set.
     */
    public List<RankingType> getmRankingType() {
        return mRankingTypes;
    }

    public void setmRankingType(List<RankingType> mRankingType) {
        this.mRankingTypes = mRankingType;
    }

}
