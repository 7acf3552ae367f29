package com.quaravio.canhbaochitieu.datasource.dto;

import java.util.List;

/**
 * Plain dashboard item holder. Boxed fields stay null when unset rather than becoming 0 or false.
 */
public class ItemDashboard {
	String itemName;
	List<DataItem> listDataEntry;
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
		// Never returns null: a missing unit reads as an empty string, unlike
		// ItemDashboardDTO.getUnit.
		if(unit==null){
			return "";
		}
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
	public List<DataItem> getListDataEntry() {
		// Returns the stored list, not a copy, so changes made through it show here; it may be
		// null.
		return listDataEntry;
	}
	/**
	 * @param listDataEntry the listDataEntry to set
	 */
	public void setListDataEntry(List<DataItem> listDataEntry) {
		this.listDataEntry = listDataEntry;
	}
	
	
}
