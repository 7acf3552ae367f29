/*
 * Builds a transparent layout with one image button that steps the attached map view through a
 * list of map type codes and shows the icon for the current type. The list comes from
 * updateListLayerTypes; if none was given, getListLayerTypes fills a default from
 * MapConfig.MAP_SRS_ID on first use. Each click reads the map's type, takes the next entry in the
 * list (wrapping at the end), updates the icon and sets that type on the map. updateControl copies
 * the map's current type into the icon.
 */
package com.jalrolix.maps.controls;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrolix.maps.util.AppInfo;
import com.jalrolix.maps.util.MapConfig;

/**
 * This class is used to create MapTypeControl object
 */
public class MapTypeControl extends BaseControl {

	/**
	 * Created in createControl and nulled in destroyControl; its image is whatever updateImageIcon
	 * last set.
	 */
	private ImageButton btnMapType;
	/**
	 * Null until updateListLayerTypes gets a non-empty array or getListLayerTypes fills the
	 * default; once set it is never empty.
	 */
	private int[] mListLayerTypes = null;

	public MapTypeControl(Context context) {
		super(context);
		createControl(context);
	}

	public MapTypeControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		createControl(context);
	}

	public MapTypeControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		createControl(context);
	}

	/**
	 * Updates list layer types
	 * 
	 * @param listLayerTypes
	 */
	public void updateListLayerTypes(int[] listLayerTypes) {
		// Null or empty input is ignored, so the previous list and the map's type stay as they
		// were.
		if (listLayerTypes == null || listLayerTypes.length == 0) {
			return;
		}

		// Copied element by element, so later writes to the caller's array do not change the cycle
		// order.
		mListLayerTypes = new int[listLayerTypes.length];
		for (int i = 0; i < listLayerTypes.length; i++) {
			mListLayerTypes[i] = listLayerTypes[i];
		}

		// Without a map view only the list is stored. The icon is not touched here; updateControl
		// reads it back from the map.
		if (mMapView != null) {
			// set default map type is the first map type
			mMapView.setMapType(mListLayerTypes[0]);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Only the button is enabled or disabled. The null check covers calls after
		// destroyControl.
		if (btnMapType != null) {
			btnMapType.setEnabled(enabled);
		}
	}

	@Override
	protected void createControl(Context context) {
		int defaultPadding = 5;

		setGravity(Gravity.TOP | Gravity.RIGHT);
		setBackgroundColor(Color.TRANSPARENT);

		setPadding(defaultPadding, defaultPadding, defaultPadding, 0);
		setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		// create button ChangeMapType
		btnMapType = new ImageButton(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		btnMapType.setLayoutParams(params);
		btnMapType.setPadding(10, 5, 10, 12);
		btnMapType.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// btnMapType must already be assigned, because updateImageIcon writes to it; the first
		// icon is for MapConfig.MAP_TYPE_DEFAULT.
		updateImageIcon(MapConfig.MAP_TYPE_DEFAULT);
		btnMapType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks before a map view is attached are ignored.
				if (mMapView != null) {
					changeMapType();
				}
			}
		});
		this.addView(btnMapType, params);
	}

	@Override
	public void destroyControl() {
		mMapView = null;
		this.removeAllViews();
		btnMapType = null;
	}

	@Override
	public void updateControl() {
		if (mMapView != null) {
			updateImageIcon(mMapView.getMapType());
		}
	}

	/**
	 * With MAP_SRS_ID 900913 the default is 0 to 4, otherwise 0 and 1. The returned array is the
	 * field itself, not a copy.
	 */
	public final int[] getListLayerTypes() {
		if (mListLayerTypes == null) {
			if (MapConfig.MAP_SRS_ID == 900913) {
				mListLayerTypes = new int[5];
				mListLayerTypes[0] = 0;
				mListLayerTypes[1] = 1;
				mListLayerTypes[2] = 2;
				mListLayerTypes[3] = 3;
				mListLayerTypes[4] = 4;
			} else {
				mListLayerTypes = new int[2];
				mListLayerTypes[0] = 0;
				mListLayerTypes[1] = 1;
			}
		}

		return mListLayerTypes;
	}

	/**
	 * change MapType
	 */
	private void changeMapType() {
		int currentMapType = mMapView.getMapType();
		int[] mapTypes = getListLayerTypes();
		// If the current type is not in the list, index stays 0, so the next type is the second
		// entry, or the only entry again for a one-element list.
		int index = 0;
		for (int i = 0; i < mapTypes.length; i++) {
			if (currentMapType == mapTypes[i]) {
				index = i;
				break;
			}
		}

		// The modulo wraps the cycle: with five types and the current one at index 4, (4 + 1) % 5
		// = 0 picks the first type.
		int nextMapType = mapTypes[(index + 1) % mapTypes.length];
		updateImageIcon(nextMapType);
		mMapView.setMapType(nextMapType);
	}

	private void updateImageIcon(int mapType) {
		// The numeric type is appended to the name, so type 2 looks up the drawable
		// "vtmap_ic_btn_layer_2".
		String strIcon = "vtmap_ic_btn_layer_" + mapType;
		int idIcon = AppInfo.getDrawableResourceID(strIcon);
		btnMapType.setImageResource(idIcon);
	}

	@Override
	public int getControlType() {
		return BaseControl.TYPE_CONTROL_MAPTYPE;
	}

}
