/*
 * Represents an axis-aligned box by a south-west and a north-east corner, each held as a private
 * LatLng copy. Every constructor and setter ends in normalize, and extend and union set both
 * corners. The corners are therefore both null (unset) or both present, with sw holding the
 * smaller latitude and longitude. extend and union grow the box in place and return this, while
 * contains and intersects test against it.
 */
package com.jalrolix.maps.base;

import java.util.ArrayList;

public class LatLngBounds 
{	
    /**
     * The getters hand out these objects themselves, so a caller that changes a returned LatLng
     * changes the bounds without normalize running.
     */
    private LatLng sw;
    private LatLng ne;

    public LatLngBounds()
    {
        sw = null;
        ne = null;
    }

    /**
     * Null corners are allowed; normalize then mirrors the other one into a single-point box, or
     * leaves both null.
     */
    public LatLngBounds(LatLng sw, LatLng ne)
    {
        if (sw != null)
        {
            this.sw = new LatLng(sw);
        }
        if (ne != null)
        {
            this.ne = new LatLng(ne);
        }
        normalize();
    }
    
    public LatLngBounds(double bottom, double left, double height, double width) 
    {
        this.sw = new LatLng(bottom, left);
        // Height and width may be negative: bottom 10, left 20, height -2, width 5 give corners
        // (10,20) and (8,25), and normalize swaps the latitudes to sw (8,20), ne (10,25).
        this.ne = new LatLng(this.sw.getLatitude() + height, this.sw.getLongitude() + width);
        normalize();
    }
    
    public LatLngBounds(LatLngBounds inBoundary) 
    {
        if (null != inBoundary) 
        {
            if (inBoundary.getSouthWest() != null) 
            {
                this.sw = new LatLng(inBoundary.getSouthWest());
            }
            if (inBoundary.getNorthEast() != null)
            {
                this.ne = new LatLng(inBoundary.getNorthEast());
            }
        }
        normalize();
    }
    
    public LatLngBounds(ArrayList<LatLng> inLatLngs) 
    {
        if (inLatLngs != null && !inLatLngs.isEmpty()) 
        {
            // Both corners start as separate copies of the first point, so extend can move them
            // independently.
            this.sw = new LatLng(inLatLngs.get(0));
            this.ne = new LatLng(inLatLngs.get(0));

            int n = inLatLngs.size();
            if (n < 2)
            {
                // A single point needs no extending, and both corners are already set, so
                // normalize would change nothing.
                return;
            }
            for (int i = 1; i < n; i++) 
            {
                LatLng point = inLatLngs.get(i);
                // extend reads each point's values only, so the list's LatLng objects are neither
                // kept nor changed.
                this.extend(point);
            }
        }
        normalize();
    }
    
    public LatLng getSouthWest() 
    {
            return this.sw;
    }

    public LatLng getNorthEast() 
    {
            return this.ne;
    }

    /**
     * A null argument is ignored rather than clearing the corner.
     */
    public void setSouthWest(LatLng sw) 
    {
        if (sw != null)
        {
            this.sw = new LatLng(sw);
            normalize();
        }
    }

    public void setNorthEast(LatLng ne) 
    {
        if (ne != null)
        {
            this.ne = new LatLng(ne);
            normalize();
        }
    }

    public LatLng getCenter() 
    {
        if (this.sw == null && this.ne == null) 
        {
            return null;
        }
        if (this.sw != null && this.ne == null) 
        {
            return new LatLng(this.sw);
        }
        if (this.sw == null && this.ne != null) 
        {
            return new LatLng(this.ne);
        }

        // Averages the corners as plain numbers, e.g. sw (8,20) and ne (10,25) give (9,22.5).
        return new LatLng((this.sw.getLatitude() + this.ne.getLatitude()) / 2.0, (this.sw.getLongitude() + this.ne.getLongitude()) / 2.0);
    }

    public double width() 
    {
        if (this.ne != null && this.sw != null)
        {
            return Math.abs(this.ne.getLongitude() - this.sw.getLongitude());
        }
        // Unset bounds report 0, the same as a one-point box.
        return 0;
    }

    public double height() 
    {
        if (this.ne != null && this.sw != null)
        {
            return Math.abs(this.ne.getLatitude() - this.sw.getLatitude());
        }
        return 0;
    }

    public boolean isSet() 
    {
        // Since normalize keeps the corners paired, this is true exactly when both corners are
        // set.
        return (this.sw != null || this.ne != null);
    }

    public boolean isEmpty() 
    {
        if (null == this.sw || null == this.ne) 
        {
            return true;
        }
        // Only a single-point box counts as empty; a box with zero width but some height, e.g.
        // (8,20)-(10,20), is not.
        return (this.sw.getLatitude() == this.ne.getLatitude() && this.sw.getLongitude() == this.ne.getLongitude());
    }

    public boolean equals(LatLngBounds bounds) 
    {
        if (null == bounds) 
        {
            return false;
        }
        LatLng boundsSW = bounds.getSouthWest(), boundsNE = bounds.getNorthEast();
        // Unset bounds never equal anything, not even other unset bounds.
        if (null == boundsSW || null == boundsNE) 
        {
            return false;
        }

        return (boundsSW.equals(this.sw) && boundsNE.equals(this.ne));
    }

    @Override
    public LatLngBounds clone()
    {
        // The constructor copies both corners, so the clone shares no LatLng with this.
        return new LatLngBounds(this.sw, this.ne);
    }

    public boolean contains(LatLng point)
    {
        if (null == point || null == this.sw || null == this.ne) 
        {
            return false;
        }
        // The edges are inclusive, so a point lying on the border counts as inside.
        return (
                point.getLatitude() >= this.sw.getLatitude() && 
                point.getLatitude() <= this.ne.getLatitude() && 
                point.getLongitude() >= this.sw.getLongitude() && 
                point.getLongitude() <= this.ne.getLongitude()
                );
    }

    public boolean intersects(LatLngBounds inLatLngBounds) 
    {
        if (null == inLatLngBounds || null == this.sw || null == this.ne) 
        {
            return false;
        }
        LatLng boundCoord1 = inLatLngBounds.getSouthWest();
        LatLng boundCoord2 = inLatLngBounds.getNorthEast();
        if (boundCoord1 != null && boundCoord2 != null) 
        {
            // Boxes overlap unless one lies wholly north, south, east or west of the other, so
            // boxes that only touch at an edge count as intersecting.
            return !(this.sw.getLatitude() > boundCoord2.getLatitude() || 
                     this.ne.getLatitude() < boundCoord1.getLatitude() || 
                     this.sw.getLongitude() > boundCoord2.getLongitude() || 
                     this.ne.getLongitude() < boundCoord1.getLongitude());
        }
        return false;
    }

    public LatLngBounds extend(LatLng point)
    {
        if (null == point) 
        {
            return this;
        }
        // With both corners set, each edge moves out only as far as the point needs, e.g.
        // (8,20)-(10,25) extended by (12,18) becomes (8,18)-(12,25).
        if (null != this.sw && null != this.ne) 
        {
            double latitude = point.getLatitude();
            double longitude = point.getLongitude();
            if (this.sw.getLatitude() > latitude) 
            {
                this.sw.setLatitude(latitude);
            }
            if (this.ne.getLatitude() < latitude) 
            {
                this.ne.setLatitude(latitude);
            }
            if (this.sw.getLongitude() > longitude) 
            {
                this.sw.setLongitude(longitude);
            }
            if (this.ne.getLongitude() < longitude) 
            {
                this.ne.setLongitude(longitude);
            }
        } 
        else 
        {
            // An unset box becomes a single-point box at the point, held as two separate copies.
            this.sw = new LatLng(point);
            this.ne = new LatLng(point);
        }

        return this;
    }

    public LatLngBounds union(LatLngBounds inLatLngBounds) 
    {
        // On normalized bounds, isSet means both corners are present, so the getters below return
        // non-null corners.
        if (null == inLatLngBounds || !inLatLngBounds.isSet()) 
        {
            return this;
        }
        if (null == this.sw || null == this.ne) 
        {
            // Clones the corners so this box never shares corner objects with the argument.
            this.sw = inLatLngBounds.getSouthWest().clone();
            this.ne = inLatLngBounds.getNorthEast().clone();
        } 
        else 
        {
            // Keeps the smaller south and west and the larger north and east, e.g. (8,20)-(10,25)
            // union (9,24)-(11,30) gives (8,20)-(11,30).
            double aSouth = Math.min(this.sw.getLatitude(), inLatLngBounds.getSouthWest().getLatitude());
            double aWest = Math.min(this.sw.getLongitude(), inLatLngBounds.getSouthWest().getLongitude());
            double aNorth = Math.max(this.ne.getLatitude(), inLatLngBounds.getNorthEast().getLatitude());
            double aEast = Math.max(this.ne.getLongitude(), inLatLngBounds.getNorthEast().getLongitude());
            this.sw.setLatitude(aSouth);
            this.sw.setLongitude(aWest);
            this.ne.setLatitude(aNorth);
            this.ne.setLongitude(aEast);
        }
        return this;
    }

    @Override
    public String toString() 
    {
        
        // Unset corners print as "null", and set corners print through LatLng.toString with six
        // decimals.
        return "GeoBoundary[" + ((this.sw == null) ? "null" : this.sw.toString()) + 
                                   ", " + ((this.ne == null) ? "null" : this.ne.toString()) + 
                                   "]";
    }

    public String toUrlValue() 
    {
        if (null == this.sw || null == this.ne) 
        {
            return "null";
        }
        // Produces "swLat,swLng,neLat,neLng" from LatLng.toUrlValue.
        return this.sw.toUrlValue() + "," + this.ne.toUrlValue();
    }
    
    public static String toWMSUrlValue(double i_latitude, double i_longitude, double i_height, double i_width, int destSrid) 
    {
        // Builds a minx,miny,maxx,maxy box from one corner plus its extent, e.g. lat 8, lng 20,
        // height 2, width 5 at 4326 give "20.000000,8.000000,25.000000,10.000000". With any other
        // SRID than 4326 or 900913, both halves are empty and only "," remains.
        return LatLng.toWMSUrlValue(i_latitude, i_longitude, destSrid) + "," + 
               LatLng.toWMSUrlValue(i_latitude + i_height, i_longitude + i_width, destSrid);
    }
    
    public String toWMSUrlValue(int destSrid) 
    {
        if (null == this.sw || null == this.ne)
        {
            return "null";
        }
        // Puts sw then ne, each written longitude first.
        return this.sw.toWMSUrlValue(destSrid) + "," + this.ne.toWMSUrlValue(destSrid);
    }

    private void normalize()
    {   
        // A lone corner is mirrored, so the box becomes a single point.
        if (null != this.sw && null == this.ne)
        {
            this.ne = new LatLng(this.sw);
        }
        else if (null == this.sw && null != this.ne)
        {
            this.sw = new LatLng(this.ne);
        }
        else if (null != this.sw && null != this.ne)
        {
            // Swaps each axis on its own so sw keeps the minima and ne the maxima; both swaps can
            // run, e.g. sw (10,25) and ne (8,20) become sw (8,20) and ne (10,25).
            if (this.sw.getLatitude() > this.ne.getLatitude())
            {
                double tmp = this.sw.getLatitude();
                this.sw.setLatitude(this.ne.getLatitude());
                this.ne.setLatitude(tmp);
            }
            if (this.sw.getLongitude() > this.ne.getLongitude())
            {
                double tmp = this.sw.getLongitude();
                this.sw.setLongitude(this.ne.getLongitude());
                this.ne.setLongitude(tmp);
            }
        }
    }
}
