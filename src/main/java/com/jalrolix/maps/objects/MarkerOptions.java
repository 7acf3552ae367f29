package com.jalrolix.maps.objects;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.jalrolix.maps.base.LatLng;

/**
 * A MarkerOptions object is used to define properties of Marker.
 */
public class MarkerOptions {
	
	/**
	 * Position in LatLng format. 
	 */
	protected LatLng position = null;
	
	/**
	 * Title of this Marker.
	 */
	protected String title = null;
	/**
	 * Description of this Marker.
	 */
	protected String description = null;
	/**
	 * Anchor point of this Marker. It could be null. 
	 */
	protected Point anchor = null;
	
	/**
	 * Anchor point to info
	 */
	protected Point infoWindowAnchor = null;
	
	/**
	 * Icon bitmap of Marker. It could be null.
	 */
	protected Bitmap icon = null;
	/**
	 * Whether mark is visible.
	 */
	protected boolean visible = true;
	/**
	 * Set draggable is true or false
	 */
	protected boolean draggable = false;

	/**
	 * Rotated angle
	 */
	protected float degrees = 0;
	
	/**
	 * Mark when draw
	 */
	protected boolean isRotated = false;
	
	/**
	 * Rotated icon
	 */
	protected Bitmap rotatedIcon = null;
	
	/**
	 * Anchor
	 */
	protected Point rotatedAnchor = null;
	/**
	 * Rotated info anchor
	 */
	protected Point rotatedInfoAnchor = null;
	
	/**
	 * User data
	 */
	protected Object userData = null;
	
	/**
	 * Z-index
	 */
	protected int zIndex = 0;
	
	/**
	 * Default constructor.
	 */
	public MarkerOptions(){
	}
	
	/**
	 * Sets the position for this marker options
	 * @param position 
	 * 			new position to set
	 * @return this object
	 */
	public MarkerOptions position(LatLng position){
		// Position, title, description, visibility and the other plain setters leave the rotation
		// cache alone, because the rotated icon does not depend on them.
		this.position = position;
		return this;
	}
	
	/**
	 * Sets the title for this marker options
	 * @param title new title to set
	 * @return this object
	 */
	public MarkerOptions title(String title){
		this.title = title;
		return this;
	}
	
	/**
	 * Sets the description for this marker options
	 * @param description new description to set
	 * @return this object
	 */
	public MarkerOptions description(String description){
		this.description = description;
		return this;
	}
	
	/**
	 * Set the anchor for this marker
	 * @param anchor new point to set as anchor point
	 * @return this object
	 */
	public MarkerOptions anchor(Point anchor){
		// Changing the anchor, icon or rotation clears the cached rotated icon and anchors, so the
		// next draw rebuilds them.
		this.anchor = anchor;
		
		resetRotatedVariable();
		return this;
	}
	
	/**
	 * Set the icon for this marker
	 * @param icon new Bitmap to set as icon image
	 * @return this object
	 */
	public MarkerOptions icon(Bitmap icon){
		this.icon = icon;
		
		resetRotatedVariable();
		return this;
	}
	
	/**
	 * Set the visible for this marker
	 * @param visible new visible value to set
	 * @return this object
	 */
	public MarkerOptions visible(boolean visible){
		this.visible = visible;
		return this;
	}
	
	/**
	 * Set the draggable value for this marker
	 * @param draggable new value to set as dragable value
	 * @return this object
	 */
	public MarkerOptions draggable(boolean draggable){
		this.draggable = draggable;
		return this;
	}

	/**
	 * Set zIndex to use while draw with layer
	 * @param z the new value for z-index
	 * @return this object
	 */
	public MarkerOptions zIndex(int z) {
		this.zIndex = z;
		return this;
	}
	
	/**
	 * Set rotation for this object
	 * @param degrees
	 * @return this object
	 */
	public MarkerOptions rotation(float degrees){
		// At 0 degrees Marker skips the rotated cache and uses the plain icon and anchor.
		this.degrees = degrees;
		
		resetRotatedVariable();
		return this;
	}
	
	public MarkerOptions infoWindowAnchor(Point a){
		this.infoWindowAnchor = a;
		
		// Only the cached info anchor depends on this value, so the rotated icon stays cached.
		rotatedInfoAnchor = null;
		return this;
	}
	
	public MarkerOptions userData(Object userData){
		this.userData = userData;
		return this;
	}
	
	/**
	 * Gets position for this marker options
	 * @return position position of this marker options
	 */
	public LatLng getPosition(){
		return this.position;
	}
	
	/**
	 * Gets title for this marker options
	 * @return title of this marker options
	 */
	public String getTitle(){
		return this.title;
	}
	
	/**
	 * Gets description for this marker options
	 * @return description of this marker options
	 */
	public String getDescription(){
		return this.description;
	}
	
	/**
	 * Gets anchor for this marker options
	 * @return anchor of this marker options
	 * 
	 */
	public Point getAnchor(){
		return this.anchor;
	}
	
	/**
	 * Gets icon for this marker options
	 * @return icon of this marker options
	 */
	public Bitmap getIcon(){
		return this.icon;
	}
	
	/**
	 * Gets visible for this icon options
	 * @return TRUE or FALSE
	 * 
	 */
	public boolean isVisible(){
		return this.visible;
	}

	/**
	 * Gets draggabe for this icon options
	 * @return TRUE or FALSE
	 *
	 */
	public boolean isDraggable(){
		return this.draggable;
	}
	
	/**
	 * Gets z-index for this object
	 * @return z-index value
	 */
	public int getZIndex(){
		return this.zIndex;
	}
	
	/**
	 * Get rotated
	 * @return a angle in degress
	 */
	public float getRotation(){
		return this.degrees;
	}
	
	/**
	 * Info anchor
	 * @return
	 */
	public Point getInfoWindowAnchor(){
		return this.infoWindowAnchor;
	}
	
	/**
	 * Whether the rotated icon has been computed
	 * @return true if rotated
	 */
	public boolean _isRotated(){
		// Set only by _setRotatedIcon and cleared by resetRotatedVariable.
		return isRotated;
	}
	/**
	 * Get user data
	 * @return user data object
	 */
	public Object getUserData(){
		return this.userData;
	}
	
	/**
	 * Marks the icon cache as valid. The rotated info anchor is cached separately through
	 * _setRotatedInfoAnchor.
	 */
	public void _setRotatedIcon(Bitmap rotatedIcon, Point anchor){
		this.rotatedIcon = rotatedIcon;
		this.rotatedAnchor = anchor;
		
		isRotated = true;
	}
	public void _setRotatedInfoAnchor(Point anchor){
		this.rotatedInfoAnchor = anchor;
	}
	
	public Point _getRotatedAnchor(){
		return rotatedAnchor;
	}
	
	public Point _getRotatedInfoAnchor(){
		return rotatedInfoAnchor;
	}
	
	public Bitmap _getRotatedIcon(){
		return this.rotatedIcon;
	}
	@Override
	public MarkerOptions clone(){
		// Points and bitmaps are copied into new objects, so the clone shares no Point or Bitmap
		// instance with this one.
		MarkerOptions copy = new MarkerOptions();
		if(this.position != null){
			copy.position = this.position.clone();
		} else {
			copy.position = null;
		}
		copy.title = this.title;
		copy.description = this.description;
		if(this.anchor != null){
			copy.anchor = new Point();
			copy.anchor.x = this.anchor.x;
			copy.anchor.y = this.anchor.y;
		} else {
			copy.anchor = null;
		}
		if(this.infoWindowAnchor != null){
			copy.infoWindowAnchor = new Point();
			copy.infoWindowAnchor.x = this.infoWindowAnchor.x;
			copy.infoWindowAnchor.y = this.infoWindowAnchor.y;
		} else {
			copy.infoWindowAnchor = null;
		}
		
		if(this.icon != null){
			// copy(config, true) allocates a new mutable bitmap with the same config.
			copy.icon = this.icon.copy(this.icon.getConfig(), true);
		} else {
			copy.icon = null;
		}
		
		copy.visible = this.visible;
		copy.draggable = this.draggable;
		copy.degrees = this.degrees;
		// The cache is carried over with its flag so the clone need not rotate the icon again.
		copy.isRotated = this.isRotated;
		
		if(this.rotatedIcon != null){
			copy.rotatedIcon = this.rotatedIcon.copy(this.rotatedIcon.getConfig(), true);
		} else {
			copy.rotatedIcon = null;
		}
		if(this.rotatedAnchor != null){
			copy.rotatedAnchor = new Point();
			copy.rotatedAnchor.x = this.rotatedAnchor.x;
			copy.rotatedAnchor.y = this.rotatedAnchor.y;
		}
		
		if(this.rotatedInfoAnchor != null){
			copy.rotatedInfoAnchor = new Point();
			copy.rotatedInfoAnchor.x = this.rotatedInfoAnchor.x;
			copy.rotatedInfoAnchor.y = this.rotatedInfoAnchor.y;
		}
		
		copy.zIndex = this.zIndex;
		copy.userData = this.userData;
		
		return copy;
	}
	
	/**
	 * Called whenever an input to the rotated icon changes. Leaving a stale cache would draw the
	 * old icon or anchor.
	 */
	private void resetRotatedVariable(){
		isRotated = false;
		rotatedIcon = null;
		rotatedAnchor = null;
		rotatedInfoAnchor = null;
	}
}
