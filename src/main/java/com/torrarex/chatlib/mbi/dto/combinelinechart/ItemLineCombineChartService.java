/*
 * Merges a left and a right line-chart DTO into one chart. The dates of both sides are gathered
 * once into a cached list. Every line from both sides then becomes an MPAndroidChart data set,
 * with x positions counted from the first date that holds any value. Touching an entry maps its x
 * back to a date index through the stored offset, and the pop-over lists, per side, a group
 * heading followed by each line's value on that date. updateChartData must run before getLineData
 * returns anything, and the cached dates are never rebuilt once made.
 */
package com.torrarex.chatlib.mbi.dto.combinelinechart;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.mbi.constant.PointOfLineShapeEnum;
import com.torrarex.chatlib.mbi.dto.FilterMetaDataDTO;
import com.torrarex.chatlib.mbi.dto.common.Charts;
import com.torrarex.chatlib.mbi.dto.common.ItemLegend;
import com.torrarex.chatlib.mbi.dto.common.LegendType;
import com.torrarex.chatlib.mbi.dto.common.PopOverChartModel;
import com.torrarex.chatlib.mbi.dto.lineChart.ItemLineChartServiceDTO;
import com.torrarex.chatlib.mbi.dto.lineChart.LChartLine;
import com.torrarex.chatlib.mbi.dto.lineChart.LChartLinePoint;
import com.torrarex.chatlib.utils.StringUtils;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemLineCombineChartService extends FilterMetaDataDTO implements Cloneable {

	@SerializedName("left")
	private ItemLineChartServiceDTO mLineLeft;

	@SerializedName("right")
	private ItemLineChartServiceDTO mLineRight;

	@SerializedName("chartTitle")
	private String chartName;

	/**
	 * Combined date axis of both sides, built lazily by getDates and kept afterwards; the date at
	 * chart x sits at index x + mFirstIndex in this list.
	 */
	private List<String> dates;

	/**
	 * Chart data built by updateLineData; it stays null until updateChartData runs.
	 */
	private LineData mLineData;

	/**
	 * Count of leading dates in which no line has a value; those dates are left off the chart, so
	 * chart x plus this offset gives the index into dates. It is transient, so Gson leaves it out
	 * of serialization.
	 */
	private transient int mFirstIndex;
	
	@SerializedName("objectType")
	private String objectType;
	
	public String getChartName() {
		return chartName;
	}

	public void setChartName(String chartName) {
		this.chartName = chartName;
	}

	public ItemLineChartServiceDTO getmLineLeft() {
		return mLineLeft;
	}

	public void setmLineLeft(ItemLineChartServiceDTO mLineLeft) {
		this.mLineLeft = mLineLeft;
	}

	public ItemLineChartServiceDTO getmLineRight() {
		return mLineRight;
	}

	public void setmLineRight(ItemLineChartServiceDTO mLineRight) {
		this.mLineRight = mLineRight;
	}

	/**
	 * Builds the pop-over for position index in getDates(). A negative index lists each line with
	 * its color and an empty value. Otherwise each line whose points include that date shows the
	 * point's view value (or N/A), and lines lacking that date are left out. A non-negative index
	 * must be below the size of getDates(). columnValue ends as the date plus event text of the
	 * last matching point, so a match on the right side overrides one on the left.
	 */
	public PopOverChartModel getPopOverModel(int index) {
		PopOverChartModel returnModel = new PopOverChartModel();
		
		String columnValue = "";
		List<ItemLegend> listLegends = new ArrayList<>();
		List<LChartLine> allLines = new ArrayList<>();
		
		//Left legend
		if(getmLineLeft() != null && getmLineLeft().getDates() != null && !getmLineLeft().getDates().isEmpty()) {
			ItemLegend itemLegendGroup = new ItemLegend(getmLineLeft().getChartTitle(), getmLineLeft().getValueUnit());
			itemLegendGroup.setLegendType(LegendType.GROUP_NAME);
			listLegends.add(itemLegendGroup);
			
			allLines.addAll(getmLineLeft().getAllLines());		
			
			List<LChartLine> listLines = getmLineLeft().getAllLines();
			if(listLines == null || listLines.isEmpty()) {
				
			} else {
				for(LChartLine lChartLine : listLines) {
					ItemLegend itemLegend = null;
					if(index >= 0) {
						List<LChartLinePoint> listPoints = lChartLine.getPoints();
						if(listPoints == null || listPoints.isEmpty()) {
							
						} else {
							// The date comes from the combined list, not this side's own dates, so
							// both sides are matched on the same day.
							String date = getDates().get(index);
							for(LChartLinePoint lChartLinePoint : listPoints) {
								if(lChartLinePoint == null) {
								} else {
									if(lChartLinePoint.getDate().equals(date)) {
										String color = lChartLine.getColor();
										String value = lChartLinePoint.getViewValue();
										if(StringUtils.isEmpty(value)) {
											value = "N/A";
										}
										// A line without a color falls back to black.
										itemLegend = new ItemLegend(lChartLine.getTitle(), color == null ? Color.BLACK : Utils.parseColor(color), "", value);
										columnValue = lChartLinePoint.getDate() + lChartLinePoint.getEventText();
										break;
									}
								}
							}
						}
					}else {
						itemLegend = new ItemLegend(lChartLine.getTitle(), Utils.parseColor(lChartLine.getColor()), "", "");
					}
					if(itemLegend == null) {
					} else {
						// Average lines get a legend with no indicator; other left lines show the
						// icon of their point shape.
						if(!lChartLine.isAverage()) {
							itemLegend.setLegendType(LegendType.LINECHART);
							itemLegend.setIndicatorIconResourceId(PointOfLineShapeEnum.getShapeResourceId(lChartLine.getPointShapeName()));
						} else {
							itemLegend.setLegendType(LegendType.LINE_NO_INDICATOR);
						}
						listLegends.add(itemLegend);
					}
				}
			}			
		}
		
		//Right legend
		if(getmLineRight() != null && getmLineRight().getDates() != null && !getmLineRight().getDates().isEmpty()) {
			ItemLegend itemLegendGroup = new ItemLegend(getmLineRight().getChartTitle(), getmLineRight().getValueUnit());
			itemLegendGroup.setLegendType(LegendType.GROUP_NAME);
			listLegends.add(itemLegendGroup);
			
			allLines.addAll(getmLineRight().getAllLines());		
			
			List<LChartLine> listLines = getmLineRight().getAllLines();
			if(listLines == null || listLines.isEmpty()) {
				
			} else {
				for(LChartLine lChartLine : listLines) {
					ItemLegend itemLegend = null;
					if(index >= 0) {
						List<LChartLinePoint> listPoints = lChartLine.getPoints();
						if(listPoints == null || listPoints.isEmpty()) {
							
						} else {
							String date = getDates().get(index);
							for(LChartLinePoint lChartLinePoint : listPoints) {
								if(lChartLinePoint == null || lChartLinePoint.getDate() == null) {
								} else {
									if(lChartLinePoint.getDate().equals(date)) {
										String color = lChartLine.getColor();
										String value = lChartLinePoint.getViewValue();
										if(StringUtils.isEmpty(value)) {
											value = "N/A";
										}
										itemLegend = new ItemLegend(lChartLine.getTitle(), color == null ? Color.BLACK : Utils.parseColor(color), "", value);
										columnValue = lChartLinePoint.getDate() + lChartLinePoint.getEventText();
										break;
									}
								}
							}
						}
					}else {
						itemLegend = new ItemLegend(lChartLine.getTitle(), Utils.parseColor(lChartLine.getColor()), "", "");
					}
					if(itemLegend == null) {
					} else {
						// Right-side lines appear in the legend as dashed, without an indicator
						// for average lines.
						if(!lChartLine.isAverage()) {
							itemLegend.setLegendType(LegendType.DASHED_LINE);
						} else {
							itemLegend.setLegendType(LegendType.DASHED_LINE_NO_INDICATOR);
						}
						listLegends.add(itemLegend);
					}
				}
			}			
		}
		
		returnModel.setTitle(getChartName());
		returnModel.setColumnValue(columnValue);
		returnModel.setItemLegends(listLegends);
		
		return returnModel;
	}
	
	/**
	 * Returns null when there is no data or no data set holds the entry. Otherwise the entry's
	 * x value, shifted back by the dropped leading dates, is used as the date index.
	 */
	public PopOverChartModel getPopOverModel(LineData data, Entry e) {
		if(data == null) {
			return null;
		}
		
		ILineDataSet lineDataSet = data.getDataSetForEntry(e);
		
		if(lineDataSet == null) {
			return null;
		}
		
		// Math.round absorbs float error in x; for example, x 2.0 with mFirstIndex 3 gives date
		// index 5.
		return getPopOverModel(Math.round(e.getX()) + mFirstIndex);
	}
	
	/**
	 * Lazily gathers the lines of both sides and hands them, with the new list, to
	 * Charts.getDateMapLine. Once non-null, the list is returned as is, including the empty list
	 * made when neither side has lines.
	 */
	public List<String> getDates() {
		if(dates != null) {
			return dates;
		}
		
		dates = new ArrayList<>();
		List<LChartLine> listLines = new ArrayList<>();
		if(mLineLeft != null) {
			listLines.addAll(mLineLeft.getLines());
		}
		if(mLineRight != null) {
			listLines.addAll(mLineRight.getLines());
		}
		if(listLines.isEmpty()) {
			return dates;
		}
		
		Charts.getDateMapLine(listLines, dates);
		
		return dates;
	}
	
	/**
	 * getDates must run first, because updateLineData reads the dates field directly.
	 */
	public void updateChartData() {
		getDates();
		updateLineData();
	}
	
	private void updateLineData() {	
		// Starts at dates.size(), meaning no value found, and the scan below lowers it to the
		// smallest position holding a value in any line. For example, if line A first has a value
		// at 2 and line B at 4, firstIndex is 2 and the chart starts at the third date.
		int firstIndex = dates.size();
		//creating list of entry
		ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
		
		List<LChartLine> listLine = new ArrayList<>();
		if(getmLineLeft() != null) {
			listLine.addAll(getmLineLeft().getLines());
		}
		if(getmLineRight() != null) {
			listLine.addAll(getmLineRight().getLines());
		}
		
		if(listLine.isEmpty()) {
			
		} else {
			// find the first date index that has a value in any line
			for (int i = 0; i < listLine.size(); i++) {				
				List<LChartLinePoint> listPoints = listLine.get(i).getPoints();
				if(listPoints == null) {
					continue;
				}
				// The scan treats the j-th point of a line as belonging to the j-th date and stops
				// at the first point with a non-null value.
				for (int j = 0; j < dates.size() && j < listPoints.size(); j++) {
					LChartLinePoint point = listPoints.get(j);
					if(point == null || point.getValue() == null) {
						continue;
					} else {
						if(firstIndex > j) {
							firstIndex = j;
						}
						break;
					}
				}
			}
			// This is set only when there are lines; if no line has any value it equals
			// dates.size(), and no entries are made below.
			mFirstIndex = firstIndex;
			int index = 0;
			for (LChartLine line : listLine) {
				ArrayList<Entry> valueSet = new ArrayList<>();
				
				List<LChartLinePoint> listPoints = line.getPoints();
				if(listPoints == null || listPoints.isEmpty()) {
				} else {
					// Points are keyed by date, so for a duplicate date the later point replaces
					// the earlier one.
					Map<String, LChartLinePoint> mapPoints = new HashMap<>();
					for(int i=0; i < listPoints.size(); i++) {
						LChartLinePoint lChartLinePoint = listPoints.get(i);
						if(lChartLinePoint == null) {
							
						} else {
							mapPoints.put(lChartLinePoint.getDate(), lChartLinePoint);							
						}
					}
					
					for(Map.Entry<String, LChartLinePoint> entryMap : mapPoints.entrySet()) {
						LChartLinePoint lChartLinePoint = entryMap.getValue();
						if(lChartLinePoint == null) {
							continue;
						} else {
							// Dates before firstIndex are skipped, so points there are not
							// plotted; a point whose date is not in the list is dropped as well.
							for(int i=firstIndex; i<dates.size(); i++) {
								if (lChartLinePoint.getDate().equalsIgnoreCase(dates.get(i))) {
									if(StringUtils.isEmpty(lChartLinePoint.getValue())) {
										// A null or empty value is plotted as 0 and attaches no point as
										// entry data.
										Float value = 0f;
										Entry entryLine = new Entry(i - firstIndex, value, null);
										valueSet.add(entryLine);
									} else {
										// The point is kept as entry data so a selection can reach
										// it; a non-numeric value makes Float.valueOf throw
										// NumberFormatException.
										Entry entryLine = new Entry(i - firstIndex, Float.valueOf(lChartLinePoint.getValue()), (Object) lChartLinePoint);
										valueSet.add(entryLine);
									}
									break;
								}
							}
							
						}
					}
					
				}
		        		 
		        // HashMap iteration order does not follow the dates, and the chart library expects
		        // entries sorted by x.
		        Collections.sort(valueSet, new EntryXComparator());
		        // create a dataset and give it a type
		        LineDataSet lineDataSet = new LineDataSet(valueSet, "dataSet" + (index + 1));
		        lineDataSet.setDrawValues(false);
		        lineDataSet.setLineWidth(1.5f);
		        lineDataSet.setCircleRadius(2f);
		        lineDataSet.setCircleHoleRadius(0f);
		        lineDataSet.setDrawCircles(true);
		        lineDataSet.setDrawCircleHole(false);
		        lineDataSet.setDrawHighlightIndicators(false);
		        // index counts across both sides, so the color chosen by Charts.getColor may
		        // depend on the line's overall position.
		        int color = Charts.getColor(line.getColor(), index);
		        lineDataSet.setColor(color);
		        lineDataSet.setCircleColor(color);
		        
		        index = index + 1;

		        // add to list of dataset
		        dataSets.add(lineDataSet);
			}
		}
		
        mLineData = new LineData(dataSets);		
	}
	
	public LineData getLineData(){
		return mLineData;
	}

	/**
	 * Requires both sides to be set. Right legends are appended to the list returned for the left
	 * side. When there are exactly two legends, filterMetadata's serviceId is split on commas, so
	 * "a,b" gives the first legend a and the second b; it needs at least two parts.
	 */
	public List<ItemLegend> getItemLegends() {
		List<ItemLegend> itemLegendsLeft = mLineLeft.getListLegends();
		List<ItemLegend> itemLegendsRight = mLineRight.getListLegends();
		// add objectID to ItemLegend
		itemLegendsLeft.addAll(itemLegendsRight);
		if (itemLegendsLeft.size() == 2) {
			String[] listServiceId = filterMetadata.getServiceId().split(",");
			itemLegendsLeft.get(0).setObjectId(listServiceId[0]);
			itemLegendsLeft.get(1).setObjectId(listServiceId[1]);
		}
		
		return itemLegendsLeft;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getObjectType() {
		return objectType;
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public ItemLineCombineChartService setObjectType(String objectType) {
		this.objectType = objectType;
		return this;
	}
}
