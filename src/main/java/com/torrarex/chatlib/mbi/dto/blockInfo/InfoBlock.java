package com.torrarex.chatlib.mbi.dto.blockInfo;

import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.dto.FilterMetaDataDTO;

import java.util.List;

/**
 * Report block of a chat-bot answer: a main value with its sub values (SERVICE_REPORT), or the
 * ranking rows of a unit (RANKING_INFO).
 */
public class InfoBlock extends FilterMetaDataDTO {

    @SerializedName("reportName")
    private String reportName;

    @SerializedName("unit")
    private String unit;

    @SerializedName("mainBlock")
    private MainBlock mainBlock;

    @SerializedName("otherInfo")
    private List<SubBlock> otherInfo;

    @SerializedName("rankingBlock")
    private List<RankingInfoMainBlock> rankingBlock;

    public String getReportName() {
        return reportName;
    }

    public String getUnit() {
        return unit;
    }

    public MainBlock getMainBlock() {
        return mainBlock;
    }

    public List<SubBlock> getOtherInfo() {
        return otherInfo;
    }

    public List<RankingInfoMainBlock> getRankingBlock() {
        return rankingBlock;
    }

    /**
     * One ranking row: the unit's level, its rank now and before, and the change between them.
     */
    public static class RankingInfoMainBlock {

        @SerializedName("level")
        private String level;

        @SerializedName("unit")
        private String unit;

        @SerializedName("currentRank")
        private String currentRank;

        @SerializedName("lastRank")
        private String lastRank;

        @SerializedName("deltaRank")
        private String deltaRank;

        public String getLevel() {
            return level;
        }

        public String getUnit() {
            return unit;
        }

        public String getCurrentRank() {
            return currentRank;
        }

        public String getLastRank() {
            return lastRank;
        }

        public String getDeltaRank() {
            return deltaRank;
        }
    }
}
