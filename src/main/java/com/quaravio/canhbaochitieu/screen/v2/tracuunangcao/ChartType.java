/*
 * Keeps a fixed table of chart kinds, each pairing a ServiceType name as its key with a blue and a
 * white icon resource, plus a selected flag. SuggestAdapter scans CHART_TYPE_LIST for the first
 * entry whose key matches ignoring case and uses it to draw a row icon. The one-argument
 * constructor does the same scan to fill in the icons for a bare key.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartType {
	public static enum ChartTypeSupport {
		TABLE_VIEW,
		SERVICE_REPORT,
		CIRCLE_CHART,
		COMBINE_30_DAYS,
		COMBINE_CHART,
		LINE_CHART,
		VERTICAL_STACK_COLUMN_CHART,
		RADAR_CHART,
		TABLE_VIEW_MULTI_DAYS,
		TABLE_TRENDS,
		TREE_MAP
	}
	
	/**
	 * Entries use the three-argument constructor because CHART_TYPE_LIST is still null while this
	 * array is built. Two pairs of entries share icons, and a lookup only ever uses the first key
	 * match.
	 */
	private static ChartType mArrayType[] = {
			new ChartType(R.drawable.ic_table, R.drawable.ic_table_white, ServiceType.TABLE_VIEW.name()),
			new ChartType(R.drawable.ic_info_block, R.drawable.ic_info_block_white, ServiceType.SERVICE_REPORT.name()),
			new ChartType(R.drawable.ic_circle_chart, R.drawable.ic_circle_chart_white, ServiceType.CIRCLE_CHART.name()),
			new ChartType(R.drawable.ic_combine_chart_30day, R.drawable.ic_chart_combine_30day_white, ServiceType.COMBINE_30_DAYS.name()),
			new ChartType(R.drawable.ic_combine_chart, R.drawable.ic_combine_chart_white, ServiceType.COMBINE_CHART.name()),
			new ChartType(R.drawable.ic_line_chart, R.drawable.ic_line_chart_white, ServiceType.LINE_CHART.name()),
			new ChartType(R.drawable.ic_vertical_stack_barchart, R.drawable.ic_vertical_stack_barchart_white, ServiceType.VERTICAL_STACK_COLUMN_CHART.name()),
			new ChartType(R.drawable.ic_radar_chart, R.drawable.ic_radar_chart_white, ServiceType.RADAR_CHART.name()),
			new ChartType(R.drawable.ic_table, R.drawable.ic_table_white, ServiceType.TABLE_VIEW_MULTI_DAYS.name()),
			new ChartType(R.drawable.ic_table_trend, R.drawable.ic_table_trend_white, ServiceType.TABLE_TRENDS.name()),
			new ChartType(R.drawable.ic_combine_chart, R.drawable.ic_combine_chart_white, ServiceType.COMBINE_CHART_TRENDS.name()),
			new ChartType(R.drawable.ic_treemap, R.drawable.ic_treemap_white, ServiceType.TREE_MAP.name())
	};

	/**
	 * Copies the references, so its entries are the same objects as in mArrayType, and a
	 * setSelected call on one is seen by every reader of the list.
	 */
	protected final static List<ChartType> CHART_TYPE_LIST = new ArrayList<>(Arrays.asList(mArrayType));

	private String key;
	private boolean selected; // check has been selected
	private int drawableBlueId; // Drawable ic state unselected
	private int drawableWhiteId; // Drawable ic state selected
	
	public ChartType(int drawableBlueId, int drawableWhiteId, String key) {
		this.drawableBlueId = drawableBlueId;
		this.drawableWhiteId = drawableWhiteId;
		this.key = key;
	}

	/**
	 * With no matching key both icon ids stay 0. key must not be null, since equalsIgnoreCase is
	 * called on it.
	 */
	public ChartType(String key) {
		this.key = key;
		for (ChartType item : CHART_TYPE_LIST) {
			if (key.equalsIgnoreCase(item.getKey())) {
				this.drawableBlueId = item.getDrawableBlueId();
				this.drawableWhiteId = item.getDrawableWhiteId();
				return;
			}
		}
	}

	public int getDrawableWhiteId() {
		return drawableWhiteId;
	}
	public ChartType setDrawableWhiteId(int drawableWhiteId) {
		this.drawableWhiteId = drawableWhiteId;
		return this;
	}

	public String getKey() {
		return key;
	}

	public ChartType setKey(String key) {
		this.key = key;
		return this;
	}

	public boolean isSelected() {
		return selected;
	}

	public ChartType setSelected(boolean selected) {
		this.selected = selected;
		return this;
	}

	public int getDrawableBlueId() {
		return drawableBlueId;
	}

	public ChartType setDrawableBlueId(int drawableBlueId) {
		this.drawableBlueId = drawableBlueId;
		return this;
	}
}
