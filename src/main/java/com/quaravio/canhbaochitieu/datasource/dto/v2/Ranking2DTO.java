/*
 * Top-level ranking response: a current selection string, a limit date, an email, and a data list
 * of RankingTypeDTO, each of which wraps a type, a name and one Ranking. Setters return this for
 * chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ranking2DTO {

    @SerializedName("current")
    private String current;

    /**
     * Boxed Long, so it is null when the response omits limitDate; unbox it only after checking.
     */
    @SerializedName("limitDate")
    private Long limitDate;

    @SerializedName("email")
    private String email;

    @SerializedName("data")
    private List<RankingTypeDTO> data;

    public String getCurrent() {
        return current;
    }

    public Ranking2DTO setCurrent(String current) {
        this.current = current;
        return this;
    }

    public Long getLimitDate() {
        return limitDate;
    }

    public Ranking2DTO setLimitDate(Long limitDate) {
        this.limitDate = limitDate;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public Ranking2DTO setEmail(String email) {
        this.email = email;
        return this;
    }

    public List<RankingTypeDTO> getData() {
        return data;
    }

    public Ranking2DTO setData(List<RankingTypeDTO> data) {
        this.data = data;
        return this;
    }
}
