package com.jalrolix.maps.services;

import android.location.Location;

/**
 * Source of the device location for the map's GPS control.
 */
public interface LocationSource {

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}

	/**
	 * Starts delivering locations to listener.
	 */
	void activate(OnLocationChangedListener listener);

	/**
	 * Stops delivering locations.
	 */
	void deactivate();
}
