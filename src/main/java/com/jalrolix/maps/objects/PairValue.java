package com.jalrolix.maps.objects;

/**
 * One name-value line of an info window: a snippet line, or a hyperlink (name = link, value = shown
 * text). Either part may be null.
 */
public class PairValue {
	private String name;
	private String value;

	public PairValue(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
