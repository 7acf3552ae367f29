package com.jalrolix.maps.autoupdate;

/**
 * One package-update entry of the server's data_update.xml: its name, its date (which identifies
 * it) and the detail file that lists the areas to refresh.
 */
public class UpdatePackage {
	private String name;
	private String date;
	private String fileName;

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
