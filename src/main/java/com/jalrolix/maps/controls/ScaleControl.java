/*
 * Draws a map scale bar: a label with a rounded distance and, below it, a stretched ruler image.
 * updateControl first gets the distance covered by maxWidth pixels at the attached map view's
 * center (getMaxDistance). It then rounds this down to 1, 2 or 5 times a power of ten
 * (getRulerWidth). Finally it writes the label and sets the ruler width to maxWidth times
 * rounded/full distance. It does nothing without a map view, or when MapConfig.isValidLatLng
 * rejects the map center.
 */
package com.jalrolix.maps.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolix.maps.util.AppInfo;
import com.jalrolix.maps.util.GeometryUtils;
import com.jalrolix.maps.util.MapConfig;

/**
 * This class is used to create ScaleControl object
 */
public class ScaleControl extends BaseControl {
	/**
	 * Static fields are initialised before instance fields, so MAX_PIXEL_WIDTH is already 100
	 * here; with a map screen scale of 1.5 this gives 150 pixels.
	 */
	private int maxWidth = (int) (MAX_PIXEL_WIDTH * AppInfo.getMapScreenScale());
	private TextView textLabel;
	private ImageView scaleRuler;
	private static int MAX_PIXEL_WIDTH = 100;
	// A fixed id, unique among this layout's children, lets the ruler be placed below the label.
	private static int TEXT_LABEL_ID = 1;

	public ScaleControl(Context context) {
		super(context);
		createControl(context);
	}

	public ScaleControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		createControl(context);
	}

	public ScaleControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		createControl(context);
	}

	@Override
	protected void createControl(Context context) {
		int defaultPadding = 5;

		setGravity(Gravity.BOTTOM | Gravity.LEFT);
		setBackgroundColor(Color.TRANSPARENT);
		setPadding(defaultPadding, defaultPadding, defaultPadding,
				defaultPadding);
		setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		// create textView show scale number
		textLabel = new TextView(context);
		textLabel.setId(TEXT_LABEL_ID);
		// The label is given maxWidth as its width.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				maxWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textLabel.setText("");
		textLabel.setTextColor(Color.BLACK);
		textLabel.setLayoutParams(params1);
		textLabel.setTextSize(10);
		addView(textLabel, params1);

		// create scale ruler
		scaleRuler = new ImageView(context);
		// The ruler starts at zero width; updateControl assigns its real width on each refresh.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				0, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.ALIGN_BOTTOM);
		params2.addRule(RelativeLayout.BELOW, textLabel.getId());
		// FIT_XY stretches the ruler image to whatever width updateControl sets.
		scaleRuler.setScaleType(ImageView.ScaleType.FIT_XY);
		scaleRuler.setLayoutParams(params2);
		// The top padding uses AppInfo.getScreenScale(), a different factor from the one that
		// sizes maxWidth.
		scaleRuler.setPadding(0, (int) (15 * AppInfo.getScreenScale()), 0, 0);
		scaleRuler.setImageResource(AppInfo
				.getDrawableResourceID("vtmap_ic_ruler"));
		addView(scaleRuler, params2);
	}

	@Override
	public void destroyControl() {
		mMapView = null;
		this.removeAllViews();
		scaleRuler = null;
		textLabel = null;

	}

	@Override
	public void updateControl() {
		if (mMapView == null) {
			return;
		}

		if (!MapConfig.isValidLatLng(mMapView.getCenter())) {
			return;
		}

		double meterDistance = getMaxDistance();
		double rulerWidth = getRulerWidth(meterDistance);
		// Only values strictly above 1000 switch to km, truncated by the int cast: 5000 shows "5
		// km", 1000 shows "1000 m".
		if (rulerWidth > 1000) {
			textLabel.setText(((int) (rulerWidth / 1000)) + " km");
		} else {
			textLabel.setText(((int) rulerWidth) + " m");
		}

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scaleRuler
				.getLayoutParams();
		// Example: meterDistance 3700 rounds to 2000, so with maxWidth 150 the ruler gets
		// (int)(150 * 0.5405) = 81 pixels. Whenever meterDistance is at least 10, the ratio is at
		// most 1.
		params.width = (int) (maxWidth * (rulerWidth / meterDistance));
		scaleRuler.setLayoutParams(params);
		scaleRuler.requestLayout();
	}

	private double getMaxDistance() {
		// With MAP_SRS_ID 4326 the distance is measured between map positions. Otherwise it is
		// maxWidth times the resolution at the current zoom.
		if (MapConfig.MAP_SRS_ID == 4326) {
			// The view center uses integer halves of the map width and height.
			Point point = new Point(
					mMapView.getMapWidth() / 2, mMapView.getMapHeight() / 2);
			Point lastPoint = new Point(
					point.x - maxWidth, point.y);

			// distance from the map center to the point maxWidth pixels to its left
			double d = GeometryUtils.getLength(mMapView.getCenter(),
					mMapView.getProjection().fromViewPixel(lastPoint));

			return d;
		} else {
			double d = maxWidth;
			// The current zoom indexes MapConfig.RESOLUTIONS directly, so it must lie within that
			// array.
			return d * MapConfig.RESOLUTIONS[mMapView.getZoom()];
		}
	}

	private double getRulerWidth(double meterDistance) {
		// curDistance grows by tenfold steps until meterDistance is less than ten times it. Then
		// 1x, 2x or 5x curDistance is chosen. Example: 3700 gives ratios 370, 37, then 3.7 at
		// 1000, so the result is 2000.
		double curDistance = 10;
		double rulerPixelWidth = 10;
		// The loop bound stops at 10 times 10^100. If the break is never reached, the result stays
		// 10.
		int maxLoop = 100;

		for (int i = 0; i < maxLoop; i++) {
			double percent = meterDistance / curDistance;

			if (percent < 10) {
				if (percent >= 1 && percent < 2) {
					rulerPixelWidth = curDistance;
				} else if (percent >= 2 && percent < 5) {
					rulerPixelWidth = 2 * curDistance;
				} else {
					// This covers ratios from 5 to 10, and also ratios below 1 (meterDistance
					// under 10), which yield 50.
					rulerPixelWidth = 5 * curDistance;
				}
				break;
			}

			curDistance = curDistance * 10;
		}

		return rulerPixelWidth;
	}

	@Override
	public int getControlType() {
		return BaseControl.TYPE_CONTROL_SCALE;
	}
}
