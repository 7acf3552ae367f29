package com.jalrolix.maps.util;

import android.graphics.RectF;

import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;

/**
 * Holds one map tile: its geographic bounds, its screen rectangle, and the url that is used as its
 * key in the in-memory cache.
 */
public class MapTile {
	LatLngBounds tileBoundary = null;
	private RectF rect = null;
	private String url = null;
	private int zoomLevel = 0;
	private int row = 0;
	private int column = 0;
	private int mapType = 0;

	/**
	 * The corners come in north-east then south-west order, but LatLngBounds takes south-west
	 * first. For example, (21.1, 105.9, 21.0, 105.8) gives SW (21.0, 105.8) and NE (21.1, 105.9).
	 */
	public MapTile(double dNELat, double dNELng, double dSWLat, double dSWLng,
			String url, int zoomLevel, RectF rect, int row, int column, int mapType) {
		tileBoundary = new LatLngBounds(new LatLng(dSWLat, dSWLng),
				new LatLng(dNELat, dNELng));
		this.url = url;
		this.zoomLevel = zoomLevel;
		this.rect = rect;
		this.row = row;
		this.column = column;
		this.mapType = mapType;
	}

	/**
	 * @return the rect
	 */
	public RectF getRect() {
		return rect;
	}

	/**
	 * @param rect
	 *            the rect to set
	 */
	public void setRect(RectF rect) {
		this.rect = rect;
	}

	/**
	 * @return the tileBoundary
	 */
	public LatLngBounds getTileBoundary() {
		return tileBoundary;
	}

	/**
	 * @param tileBoundary
	 *            the tileBoundary to set
	 */
	public void setTileBoundary(LatLngBounds tileBoundary) {
		this.tileBoundary = tileBoundary;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the zoomLevel
	 */
	public int getZoomLevel() {
		return zoomLevel;
	}

	/**
	 * @param zoomLevel
	 *            the zoomLevel to set
	 */
	public void setZoomLevel(int zoomLevel) {
		this.zoomLevel = zoomLevel;
	}

	/**
	 * @return the row
	 */
	public int getRow() {
		return row;
	}

	/**
	 * @param row
	 *            the row to set
	 */
	public void setRow(int row) {
		this.row = row;
	}

	/**
	 * @return the column
	 */
	public int getColumn() {
		return column;
	}

	/**
	 * @param column
	 *            the column to set
	 */
	public void setColumn(int column) {
		this.column = column;
	}
	
	/**
	 * @return the mapType
	 */
	public int getMapType() {
		return mapType;
	}

	/**
	 * @param mapType
	 *            the mapType to set
	 */
	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		String ret = "MapTile[";
		ret += "boundary: "+(tileBoundary != null ? tileBoundary.toString() : "null");
		ret += ", rect="+(rect !=null ? rect.toString() : "null");
		ret += ", zoomLevel="+zoomLevel;
		ret += ", row="+row;
		ret += ", column="+column;
		ret += "]";
		return ret;
	}	
}
