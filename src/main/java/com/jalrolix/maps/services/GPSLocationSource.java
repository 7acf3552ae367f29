/*
 * Passes location fixes from every LocationManager provider to one OnLocationChangedListener.
 * activate stores the listener, gets the system LocationManager and calls enableGPS. enableGPS
 * registers for updates from all providers, records whether each is enabled, and at once pushes
 * the most accurate last known fix. Provider enable and disable callbacks keep that record current
 * for canGetLocation. deactivate removes the updates and clears the listener, the manager and the
 * record.
 */
package com.jalrolix.maps.services;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.jalrolix.maps.util.AppInfo;

import java.util.HashMap;
import java.util.List;

/**
 * GPSLocationSource
 * This class is wrapper of (android.location.LocationManager)
 * implementing LocationSource
 *
 */

public class GPSLocationSource implements LocationSource, LocationListener {

  // lop Location
  private LocationManager mLocationManager = null;

  // listener
  private OnLocationChangedListener mListener;

  // minimum time interval between location updates, in milliseconds
  private static long MIN_TIME_GPS_UPDATE = 15000;
  // minimum distance between location updates, in meters
  private static long MIN_DISTANCE_GPS_UPDATE = 10;

  //list provider
  private HashMap<String, Boolean> mapEnabledProviders = new HashMap<String, Boolean>();

  @Override
  public void activate(OnLocationChangedListener listener) {

    mListener = listener;

    mLocationManager = (LocationManager) AppInfo.getAppContext().getSystemService(Context.LOCATION_SERVICE);

    enableGPS();
  }

  @Override
  public void deactivate() {

    mListener = null;
    disableGPS();

    mLocationManager = null;
  }

  @Override
  public void onLocationChanged(Location location) {
    // Fixes that arrive after deactivate are dropped, because the listener is then null.
    if (location != null && mListener != null) {
      mListener.onLocationChanged(location);
    }
  }

  @Override
  public void onProviderDisabled(String provider) {
    // Provider callbacks only update the record that canGetLocation reads.
    mapEnabledProviders.put(provider, false);
  }

  @Override
  public void onProviderEnabled(String provider) {
    mapEnabledProviders.put(provider, true);
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
    //do nothing
  }

  /**
   * Returns true if any provider is recorded as enabled. The record is empty after deactivate, so
   * it then returns false.
   */
  public boolean canGetLocation() {
    for (String provider : mapEnabledProviders.keySet()) {
      Boolean ret = mapEnabledProviders.get(provider);
      if (ret != null && ret) {
        return true;
      }
    }
    return false;
  }

  @SuppressWarnings("deprecation")
  private boolean enableGPS() {

    // Unregistering first stops a repeated activate from registering this listener twice, and
    // starts the provider record empty.
    disableGPS();

    if (mLocationManager == null) {
      return false;
    }

    List<String> providers = mLocationManager.getAllProviders();
    if (providers == null) {
      return false;
    }

    Location mLocation = null;
    for (String provider : providers) {
      mapEnabledProviders.put(provider, mLocationManager.isProviderEnabled(provider));

      mLocationManager.requestLocationUpdates(provider, MIN_TIME_GPS_UPDATE, MIN_DISTANCE_GPS_UPDATE, this);

      Location location = mLocationManager.getLastKnownLocation(provider);
      if (location != null) {
        // A lower getAccuracy value is the better fix. For example, a 5 m fix replaces a 30 m one.
        if (mLocation == null || mLocation.getAccuracy() > location.getAccuracy()) {
          mLocation = location;
        }
      }

    }

    // The chosen fix goes through onLocationChanged, so it reaches the listener only if one is
    // set.
    if (mLocation != null) {
      onLocationChanged(mLocation);
    }

    return canGetLocation();
  }

  /**
   * Stop using GPS listener Calling this function will stop using GPS in your
   * app
   */
  private void disableGPS() {
    if (mLocationManager != null) {
      mLocationManager.removeUpdates(GPSLocationSource.this);
    }

    mapEnabledProviders.clear();
  }

}
