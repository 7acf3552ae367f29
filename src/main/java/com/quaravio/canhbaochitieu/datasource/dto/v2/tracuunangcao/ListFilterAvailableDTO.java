/*
 * One filter definition read by Gson: its type, key, display text, whether it is required, and a
 * list of sub types taken from "subType".
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.tracuunangcao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListFilterAvailableDTO implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("key")
    private String key;
    /**
     * A primitive, so a missing "isRequired" key leaves it false.
     */
    @SerializedName("isRequired")
    private boolean isRequired;
    @SerializedName("viewValue")
    private String viewValue;
    @SerializedName("subType")
    private List<SubTypeDTO> subTypeDTO;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setIsRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }

    public boolean getIsRequired() {
        return isRequired;
    }

    public void setViewValue(String viewValue) {
        this.viewValue = viewValue;
    }

    public String getViewValue() {
        return viewValue;
    }

    /**
     * Reads the same field as getIsRequired. This pair and setRequired, which returns this for
     * chaining, sit beside the void setIsRequired, and both setters write the one flag.
     */
    public boolean isRequired() {
        return isRequired;
    }

    public ListFilterAvailableDTO setRequired(boolean required) {
        isRequired = required;
        return this;
    }

    public List<SubTypeDTO> getSubTypeDTO() {
        return subTypeDTO;
    }

    public ListFilterAvailableDTO setSubTypeDTO(List<SubTypeDTO> subTypeDTO) {
        this.subTypeDTO = subTypeDTO;
        return this;
    }
}
