package com.quaravio.canhbaochitieu.offline;

/**
 * Parameters of one ranking request. They also form the cache key of its reply, so two requests
 * with the same values share one cache entry. orderBy ("TOP" or "BOTTOM") is set only for full
 * rankings.
 */
public class ParamRanking {

    private long date;
    private String filter;
    private String rankingObject;
    private String serviceId;
    private String province;
    private String district;
    private String orderBy;

    public ParamRanking(long date, String filter, String rankingObject, String serviceId,
                        String province, String district) {
        this(date, filter, rankingObject, serviceId, province, district, null);
    }

    public ParamRanking(long date, String filter, String rankingObject, String serviceId,
                        String province, String district, String orderBy) {
        this.date = date;
        this.filter = filter;
        this.rankingObject = rankingObject;
        this.serviceId = serviceId;
        this.province = province;
        this.district = district;
        this.orderBy = orderBy;
    }

    public long getDate() {
        return date;
    }

    public String getFilter() {
        return filter;
    }

    public String getRankingObject() {
        return rankingObject;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getOrderBy() {
        return orderBy;
    }
}
