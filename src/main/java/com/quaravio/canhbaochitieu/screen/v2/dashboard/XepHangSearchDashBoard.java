/*
 * Holds the dashboard ranking search as a value that cannot change after construction: district,
 * province, ranking type and end date, set once by the constructor without checks. toDate is a
 * boxed Long, so it may be null.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

/**
 * The ranking search state of the dashboard: area, ranking type and end date.
 */
public class XepHangSearchDashBoard {
    private String district;
    private String province;
    private String rankingType;
    private Long toDate;

    public XepHangSearchDashBoard(String district, String province, String rankingType, Long toDate) {
        this.district = district;
        this.province = province;
        this.rankingType = rankingType;
        this.toDate = toDate;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince() {
        return province;
    }

    public String getRankingType() {
        return rankingType;
    }

    public Long getToDate() {
        return toDate;
    }
}
