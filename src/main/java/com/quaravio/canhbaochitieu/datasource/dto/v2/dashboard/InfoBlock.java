package com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard;

import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;

import java.util.List;

/**
 * Info block (SERVICE_REPORT, CLASS_REPORT, RANKING_INFO): a report name with its main value,
 * other values, ranking entries and an optional spark line, which is itself a typed block.
 */
public class InfoBlock extends FilterMetaDataDTO {

    private String reportName;
    private String subTitle;
    private String unit;
    private MainBlock mainBlock;
    private List<SubBlock> otherInfo;
    private List<RankingInfoMainBlock> rankingBlock;
    private BaseItemService sparkLines;

    public String getReportName() {
        return reportName;
    }

    public String getSubTitle() {
        return subTitle;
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

    public BaseItemService getSparkLines() {
        return sparkLines;
    }

    /**
     * Rank of the user's unit at one level: today's rank, yesterday's and the change as text.
     */
    public static class RankingInfoMainBlock {

        private String level;
        private String currentRank;
        private String lastRank;
        private String deltaRank;
        private String unit;

        public String getLevel() {
            return level;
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

        public String getUnit() {
            return unit;
        }
    }
}
