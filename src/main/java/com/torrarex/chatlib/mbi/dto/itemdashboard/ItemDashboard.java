/*
 * Holds one dashboard item as Gson reads it from JSON: a service id, a name, upper and lower
 * values, a unit, a warning flag and a list of data items, with plain getters and setters.
 */
package com.torrarex.chatlib.mbi.dto.itemdashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemDashboard {
    /**
     * The boxed types let Gson leave a field null when the JSON omits it, so getters such as
     * getValueUp and getWarning can return null.
     */
    @SerializedName("serviceId")
    Integer serviceId;

    @SerializedName("itemName")
    String itemName;

    @SerializedName("valueUp")
    Float valueUp;

    @SerializedName("valueBottom")
    Float valueBottom;

    @SerializedName("listDataEntry")
    List<DataItem> listDataEntry;

    @SerializedName("unit")
    String unit;

    @SerializedName("warning")
    Boolean warning;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Float getValueUp() {
        return valueUp;
    }

    public void setValueUp(Float valueUp) {
        this.valueUp = valueUp;
    }

    public Float getValueBottom() {
        return valueBottom;
    }

    public void setValueBottom(Float valueBottom) {
        this.valueBottom = valueBottom;
    }

    /**
     * Unlike the other getters, this one returns an empty string in place of null.
     */
    public String getUnit() {
        return unit == null ? "" : unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Boolean getWarning() {
        return warning;
    }

    public void setWarning(Boolean warning) {
        this.warning = warning;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public List<DataItem> getListDataEntry() {
        return listDataEntry;
    }

    public void setListDataEntry(List<DataItem> listDataEntry) {
        this.listDataEntry = listDataEntry;
    }
}
