/*
 * Describes the comparison period for a lookup. It is either one of the time suggestions stored in
 * the metadata for the current position's area code, identified by code and title, or a custom
 * count of cycles marked by code CUSTOM, with the count in value. The three-argument constructor
 * and setDefaultTimeUnit both read that metadata through PrefWrapper and take the first matching
 * suggestion. getCycleText supplies the unit word for custom titles.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model;

import android.content.Context;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.tracuunangcao.TimeSuggestionDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class TimeEquivalent implements Serializable{

	public static final String CUSTOM = "CUSTOM";

	private String cycle; //NGAY/TUAN/THANG/QUY/NAM
	private String code;
	private String title;
	private String value; // custom amount when code is CUSTOM

	public TimeEquivalent() {
	}

	public TimeEquivalent(String cycle, String code, String title, String value) {
		this.cycle = cycle;
		this.code = code;
		this.title = title;
		this.value = value;
	}

	public String getCycle() {
		return cycle;
	}

	public TimeEquivalent setCycle(String cycle) {
		this.cycle = cycle;
		return this;
	}

	public String getCode() {
		return code;
	}

	public TimeEquivalent setCode(String code) {
		this.code = code;
		return this;
	}

	public String getTitle() {
		return title;
	}

	public TimeEquivalent setTitle(String title) {
		this.title = title;
		return this;
	}

	public String getValue() {
		return value;
	}

	public TimeEquivalent setValue(String value) {
		this.value = value;
		return this;
	}


	public TimeEquivalent copy() {
		return new TimeEquivalent(cycle, code, title, value);
	}

	/**
	 * Sets cycle first, then copies code and title from the first suggestion whose cycle string
	 * contains timeUnit as a substring; with no match they keep their earlier values, and with no
	 * metadata nothing changes.
	 */
	public void setDefaultTimeUnit(String timeUnit, Context context) {
		MetadataDTO metaDTO = PrefWrapper.getMetadata(context, PrefWrapper.getCurrentPosition(context).getAreaCode());
		if (metaDTO == null || metaDTO.getmAdditionFilterDTO() == null) return;
		List<TimeSuggestionDTO> timeSuggestionList = metaDTO.getmAdditionFilterDTO().getTimeSuggestionDTO();
		setCycle(timeUnit);
		for (TimeSuggestionDTO child : timeSuggestionList) {
			if (child.getCycle().contains(timeUnit)) {
				setCode(child.getCode());
				setTitle(child.getTitle());
				break;
			}

		}
	}

	/**
	 * An empty value selects a suggestion, first by exact code; if that leaves cycle empty, it
	 * falls back to exact cycle, while code keeps the passed value even then. Without metadata
	 * only code is set.
	 */
	public TimeEquivalent(String cycle, String code, String value) {
		if (StringUtils.isEmpty(value)) { //Chon tu list code duoc cung cap
			this.code = code;
			MetadataDTO metaDTO = PrefWrapper.getMetadata(App.getInstance(), PrefWrapper.getCurrentPosition(App.getInstance()).getAreaCode());
			if (metaDTO != null && metaDTO.getmAdditionFilterDTO() != null) {

				List<TimeSuggestionDTO> timeSuggestionList = metaDTO.getmAdditionFilterDTO().getTimeSuggestionDTO();
				for (TimeSuggestionDTO child : timeSuggestionList) {
					if (child.getCode().equals(code)) {
						setCycle(child.getCycle());
						setTitle(child.getTitle());
						break;
					}

				}

				if (StringUtils.isEmpty(getCycle())) {
					for (TimeSuggestionDTO child : timeSuggestionList) {
						if (child.getCycle().equals(cycle)) {
							setCycle(child.getCycle());
							setTitle(child.getTitle());
							break;
						}

					}
				}
			}
		} else {//Chon tu custom
			// E.g. value "3" with cycle THANG gives the title "3 " followed by the month_before
			// string.
			this.code = CUSTOM;
			setTitle(value + " " + getCycleText(cycle));
			setCycle(cycle);
			setValue(value);
		}
	}

	/**
	 * Maps a cycle code to its string resource; any other code falls back to day_before.
	 */
	public static String getCycleText(String cycle) {
		switch (cycle) {
			case "NGAY":
				return App.getInstance().getString(R.string.day_before);
			case "TUAN":
				return App.getInstance().getString(R.string.week_before);
			case "THANG":
				return App.getInstance().getString(R.string.month_before);
			case "QUY":
				return App.getInstance().getString(R.string.quater_before);
			case "NAM":
				return App.getInstance().getString(R.string.year_before);
		}
		return App.getInstance().getString(R.string.day_before);
	}
}
