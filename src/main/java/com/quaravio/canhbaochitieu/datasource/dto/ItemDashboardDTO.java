package com.quaravio.canhbaochitieu.datasource.dto;

import java.util.ArrayList;

/**
 * Same fields as ItemDashboard, but the entries are DataItemDashboardDTO held in an ArrayList.
 * Boxed fields stay null when unset rather than becoming 0 or false.
 */
public class ItemDashboardDTO {
    String itemName;
    ArrayList<DataItemDashboardDTO> listDataEntry;
    Float valueUp;
    Float valueBottom;
    Boolean warning;
    String unit;
    Integer serviceId;

    /**
     * @return the itemName
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * @param item the itemName to set
     */
    public void setItemName(String item) {
        this.itemName = item;
    }

    /**
     * @return the valueUp
     */
    public Float getValueUp() {
        return valueUp;
    }

    /**
     * @param valueUp the valueUp to set
     */
    public void setValueUp(Float valueUp) {
        this.valueUp = valueUp;
    }

    /**
     * @return the valueBottom
     */
    public Float getValueBottom() {
        return valueBottom;
    }

    /**
     * @param valueBottom the valueBottom to set
     */
    public void setValueBottom(Float valueBottom) {
        this.valueBottom = valueBottom;
    }

    /**
     * @return the unit
     */
    public String getUnit() {
        // Returns null when no unit is set, whereas ItemDashboard.getUnit turns that into an empty
        // string.
        return unit;
    }

    /**
     * @param unit the unit to set
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * @return the warning
     */
    public Boolean getWarning() {
        return warning;
    }

    /**
     * @param warning the warning to set
     */
    public void setWarning(Boolean warning) {
        this.warning = warning;
    }

    /**
     * @return the serviceId
     */
    public Integer getServiceId() {
        return serviceId;
    }

    /**
     * @param serviceId the serviceId to set
     */
    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * @return the listDataEntry
     */
    public ArrayList<DataItemDashboardDTO> getListDataEntry() {
        // Returns the stored list, not a copy, so changes made through it show here; it may be
        // null.
        return listDataEntry;
    }

    /**
     * @param listDataEntry the listDataEntry to set
     */
    public void setListDataEntry(ArrayList<DataItemDashboardDTO> listDataEntry) {
        this.listDataEntry = listDataEntry;
    }
}
