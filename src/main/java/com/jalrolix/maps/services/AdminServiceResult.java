/*
 * Collects the outcome of one admin service request: a status, a reported total and the parsed
 * AdminItem list. Status starts as OK and total as 0, and addItem keeps total at least equal to
 * the item count.
 */
package com.jalrolix.maps.services;

import java.util.ArrayList;

/**
 * AdminServiceResult is class to keep
 * informations are replied from admin service request.
 *
 */
public class AdminServiceResult {
	private int total = 0;
	private ServiceStatus status = ServiceStatus.OK;
	private ArrayList<AdminItem> items = new ArrayList<AdminItem>();
	
	/**
	 * Null items are ignored. For example, three adds on a fresh result make total 3, while a
	 * total of 50 set earlier stays 50.
	 */
	public void addItem(AdminItem pItem) {
		if (pItem == null)
			return;
		
		items.add(pItem);
		if (total < items.size()) {
			total = items.size();
		}
	}
	
	public int getItemSize() {
		return items.size();
	}
	
	/**
	 * An out-of-range index returns null instead of throwing.
	 */
	final public AdminItem getItem(int pIndex) {
		if (pIndex < 0 || pIndex >= items.size()) 
			return null;
		
		return items.get(pIndex);
	}
	
	public ServiceStatus getStatus() {
		return status;
	}

	public void setStatus(ServiceStatus status) {
		this.status = status;
	}
	
	public void setStatus(int pServiceStatus) {
		this.status = ServiceStatus.toStatus(pServiceStatus);
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	final public ArrayList<AdminItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<AdminItem> items) {
		this.items = items;
	}
}
