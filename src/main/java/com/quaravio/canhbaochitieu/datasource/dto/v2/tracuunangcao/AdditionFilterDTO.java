/*
 * Gson target for the extra filter options of an advanced search: a cycle string plus lists of
 * filter definitions and time suggestions, filled from "cycleAvailable", "listFilterAvailable" and
 * "timeSuggestion".
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.tracuunangcao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdditionFilterDTO implements Serializable {
    @SerializedName("cycleAvailable")
    private String cycleAvailable;
    @SerializedName("listFilterAvailable")
    private List<ListFilterAvailableDTO> listFilterAvailableDTO;
    @SerializedName("timeSuggestion")
    private List<TimeSuggestionDTO> timeSuggestionDTO;

    public void setCycleAvailable(String cycleAvailable) {
        this.cycleAvailable = cycleAvailable;
    }

    public String getCycleAvailable() {
        return cycleAvailable;
    }

    public void setListFilterAvailableDTO(List<ListFilterAvailableDTO> listFilterAvailableDTO) {
        this.listFilterAvailableDTO = listFilterAvailableDTO;
    }

    /**
     * Returns the stored list itself, not a copy, and null when the JSON had no such key, so
     * callers must check before iterating.
     */
    public List<ListFilterAvailableDTO> getListFilterAvailableDTO() {
        return listFilterAvailableDTO;
    }

    public void setTimeSuggestionDTO(List<TimeSuggestionDTO> timeSuggestionDTO) {
        this.timeSuggestionDTO = timeSuggestionDTO;
    }

    public List<TimeSuggestionDTO> getTimeSuggestionDTO() {
        return timeSuggestionDTO;
    }

}
