/*
 * Holds one mutable latitude/longitude pair and formats it for display, for plain URLs and for WMS
 * requests. transform converts the pair in place between the two reference systems handled by
 * ConvertUtils. A caller that still needs the original values must copy it first, with the copy
 * constructor or with clone.
 */
package com.jalrolix.maps.base;

import android.annotation.SuppressLint;

import com.jalrolix.maps.util.ConvertUtils;

import java.util.Locale;

public class LatLng 
{
    private double latitude;
    private double longitude;
    
    public LatLng(double latitude, double longitude)
    {
            this.latitude = latitude;
            this.longitude = longitude;
    }

    /**
     * Copies the coordinates, so later setter calls on either object leave the other unchanged.
     */
    public LatLng(LatLng p)
    {
            this.latitude = p.latitude;
            this.longitude = p.longitude;
    }

    public void setLatitude(double Latitude)
    {
            this.latitude = Latitude;
    }

    public void setLongitude(double Longitude)
    {
            this.longitude = Longitude;
    }

    public double getLatitude()
    {
            return latitude;
    }

    public double getLongitude()
    {
            return longitude;
    }

    public boolean equals(LatLng inLatLng) 
    {
        if (null == inLatLng) 
        {
            return false;
        }
        // Uses exact double comparison, so coordinates that differ only in the last bits compare
        // unequal.
        return this.latitude == inLatLng.latitude && this.longitude == inLatLng.longitude;
    }

    @Override
    public LatLng clone()
    {
            return new LatLng(this.latitude, this.longitude);
    }

    // 4326: WGS84 lat/lng, 900913: spherical mercator
    public LatLng transform(int srcSrid, int destSrid) 
    {		
        // Changes this object and returns it for chaining; any SRID pair other than the two
        // handled below returns it unchanged.
        if (srcSrid == destSrid)
        {
            return this;
        }

        if (srcSrid == 4326 && destSrid == 900913) 
        {
            this.latitude = ConvertUtils.convertLatitude(this.latitude);
            this.longitude = ConvertUtils.convertLongitude(this.longitude);
        } 
        else if (srcSrid == 900913 && destSrid == 4326) 
        {
            this.latitude = ConvertUtils.revertLatitude(this.latitude);
            this.longitude = ConvertUtils.revertLongitude(this.longitude);
        }

        return this;
    }
    
    @Override
    @SuppressLint("DefaultLocale")
    public String toString()
    {
            // Formats with the default locale, so the decimal separator may differ between
            // devices; toWMSUrlValue pins Locale.US instead.
            return String.format("GeoPoint[%.6f,%.6f]", this.latitude, this.longitude);
    }
    
    public String toUrlValue() 
    {
            // String.valueOf gives full precision with no locale and puts latitude first, e.g.
            // "21.0285,105.8542".
            return String.valueOf(this.latitude) + "," + String.valueOf(this.longitude);
    }
    
    @SuppressLint("DefaultLocale")
    public static String toWMSUrlValue(double i_latitude, double i_longitude, int destSrid) 
    {
        String strOut = "";
        if (destSrid == 900913)
        {
            // WMS order is longitude first (x,y), and projected values are rounded to whole units,
            // e.g. longitude 11783.6 and latitude 2394.2 give "11784,2394".
            strOut = String.format(Locale.US, "%.0f,%.0f", i_longitude, i_latitude);
        }
        else if (destSrid == 4326) 
        {
            strOut = String.format(Locale.US, "%.6f,%.6f", i_longitude, i_latitude);
        }
        // Any other SRID yields an empty string.
        return strOut;
    }
    
    public String toWMSUrlValue(int destSrid) 
    {
        return LatLng.toWMSUrlValue(this.latitude, this.longitude, destSrid);
    }
}
