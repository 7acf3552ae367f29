/*
 * Holds one geo query's outcome: a status, a total count and the parsed items, with status
 * starting as OK and total as 0.
 */
package com.jalrolix.maps.services;

import java.util.ArrayList;

public class GeoServiceResult {
	private int total = 0;
	private ServiceStatus status = ServiceStatus.OK;

	private ArrayList<GeoObjItem> items = new ArrayList<GeoObjItem>();

	public void addItem(final GeoObjItem item) {
		if (item == null) {
			return;
		}

		items.add(item);
		
		// Keeps total at least the list size, so a larger reported total survives while a missing
		// one grows with each item.
		if (total < items.size()) {
			total = items.size();
		}
	}

	public int getItemSize() {
		return items.size();
	}

	public final GeoObjItem getItem(int index) {
		if (index >= 0 && index < items.size()) {
			return items.get(index);
		}

		return null;
	}

	public ServiceStatus getStatus() {
		return status;
	}

	public void setStatus(final ServiceStatus status) {
		this.status = status;
	}

	public void setStatus(final int serviceStatusCode) {
		this.status = ServiceStatus.toStatus(serviceStatusCode);
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * Returns the field itself, so changes made by callers show in this result.
	 */
	public final ArrayList<GeoObjItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<GeoObjItem> items) {
		this.items = items;
	}
}
