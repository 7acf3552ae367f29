/*
 * Gson maps the JSON keys "result" and "suggestion" onto two SuggestResponseDTO fields, which the
 * accessors only read and write; keys absent from the JSON leave them null.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model;

import com.google.gson.annotations.SerializedName;

public class TraCuuNguCanhDTO {

	@SerializedName("result")
	private SuggestResponseDTO result;

	@SerializedName("suggestion")
	private SuggestResponseDTO suggestion;

	public SuggestResponseDTO getResult() {
		return result;
	}

	public void setResult(SuggestResponseDTO result) {
		this.result = result;
	}

	public SuggestResponseDTO getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(SuggestResponseDTO suggestion) {
		this.suggestion = suggestion;
	}
}
