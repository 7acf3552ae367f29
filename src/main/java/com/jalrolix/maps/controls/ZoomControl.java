/*
 * Places a zoom-in button and, right-aligned below it, a zoom-out button in a transparent layout,
 * passing clicks to the attached map view's zoomIn and zoomOut. Both buttons are built by the
 * single constructor through createControl. The two enable setters let callers disable either
 * button separately. destroyControl detaches the map view and removes both buttons, after which
 * clicks and the setters have no effect.
 */
package com.jalrolix.maps.controls;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.jalrolix.maps.util.AppInfo;

/**
 * This class is used to create ZoomControl object
 */
public class ZoomControl extends BaseControl {
	/**
	 * The zoom-out layout rules refer to BTN_ZOOMIN_ID, so the zoom-in button must carry this id.
	 */
	private static int BTN_ZOOMIN_ID = 1;
	private static int BTN_ZOOMOUT_ID = 2;

	private ImageButton btnZoomIn, btnZoomOut;

	public ZoomControl(Context context) {
		super(context);
		createControl(context);
	}

	/**
	 * enable or disable btnZoomIn
	 * 
	 * @param enable
	 */
	public void setZoomInEnabled(boolean enable) {
		// The null check covers calls after destroyControl has cleared the button.
		if (btnZoomIn != null) {
			btnZoomIn.setEnabled(enable);
		}
	}

	/**
	 * enable or disable btnZoomOut
	 * 
	 * @param enable
	 */
	public void setZoomOutEnabled(boolean enable) {
		if (btnZoomOut != null) {
			btnZoomOut.setEnabled(enable);
		}
	}

	@Override
	public void destroyControl() {
		mMapView = null;
		// Each button is removed separately and then nulled, so a second destroyControl call
		// passes the null checks.
		if (btnZoomIn != null) {
			this.removeView(btnZoomIn);
		}
		this.btnZoomIn = null;

		if (btnZoomOut != null) {
			this.removeView(btnZoomOut);
		}
		this.btnZoomOut = null;
	}

	@Override
	protected void createControl(Context context) {
		int defaultPadding = 5;

		setGravity(Gravity.BOTTOM | Gravity.RIGHT);
		setBackgroundColor(Color.TRANSPARENT);
		setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		setPadding(defaultPadding, defaultPadding, defaultPadding,
				defaultPadding);

		// create button ZoomIn
		btnZoomIn = new ImageButton(context);
		int resId = AppInfo.getDrawableResourceID("vtmap_ic_btn_zoomin");
		btnZoomIn.setImageResource(resId);
		// Both buttons share the same background drawable.
		resId = AppInfo.getDrawableResourceID("vtmap_zoom_control_button");
		btnZoomIn.setBackgroundResource(resId);
		btnZoomIn.setId(BTN_ZOOMIN_ID);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		btnZoomIn.setLayoutParams(lp);
		btnZoomIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks before a map view is attached are ignored.
				if (mMapView != null) {
					mMapView.zoomIn();
				}
			}
		});
		addView(btnZoomIn, lp);

		// create button ZoomOut
		btnZoomOut = new ImageButton(context);
		resId = AppInfo.getDrawableResourceID("vtmap_ic_btn_zoomout");
		btnZoomOut.setImageResource(resId);
		resId = AppInfo.getDrawableResourceID("vtmap_zoom_control_button");
		btnZoomOut.setBackgroundResource(resId);
		btnZoomOut.setId(BTN_ZOOMOUT_ID);
		// A fresh params object is needed; adding these rules to the zoom-in button's params would
		// make that button refer to itself.
		lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// BELOW plus ALIGN_RIGHT puts zoom-out directly under zoom-in with their right edges lined
		// up.
		lp.addRule(RelativeLayout.ALIGN_RIGHT, BTN_ZOOMIN_ID);
		lp.addRule(RelativeLayout.BELOW, BTN_ZOOMIN_ID);
		btnZoomOut.setLayoutParams(lp);
		btnZoomOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mMapView != null) {
					mMapView.zoomOut();
				}
			}
		});
		addView(btnZoomOut, lp);
	}

	@Override
	public int getControlType() {
		return BaseControl.TYPE_CONTROL_ZOOM;
	}

	/**
	 * No state here depends on the map, so there is nothing to refresh.
	 */
	@Override
	public void updateControl() {

	}
}
