/*
 * Binds a ranking type and a name to the Ranking parsed from the nested ranking object.
 * Ranking2DTO keeps a list of these in its data field, and each setter returns this for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

public class RankingTypeDTO {

    @SerializedName("type")
    private String type;

    @SerializedName("name")
    private String name;

    @SerializedName("ranking")
    private Ranking ranking;

    public String getType() {
        return type;
    }

    public RankingTypeDTO setType(String type) {
        this.type = type;
        return this;
    }

    public String getName() {
        return name;
    }

    public RankingTypeDTO setName(String name) {
        this.name = name;
        return this;
    }

    public Ranking getRanking() {
        return ranking;
    }

    public RankingTypeDTO setRanking(Ranking ranking) {
        this.ranking = ranking;
        return this;
    }
}
