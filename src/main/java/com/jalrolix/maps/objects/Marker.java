package com.jalrolix.maps.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.jalrolix.maps.MapView;
import com.jalrolix.maps.Projection;
import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;
import com.jalrolix.maps.layers.InfoBoxLayer;
import com.jalrolix.maps.util.BitmapUtils;
import com.jalrolix.maps.util.RotationUtils;

/**
 * A marker (a.k.a badge) annotates a place with a drawable image. 
 */
public class Marker extends MapObject{
	
	/**
	 * Default icon (marker) to use when create new Marker
	 */
	protected static Bitmap defaultIcon = BitmapUtils.defaultMarker();
	
	/**
	 * Default paint object to use on view
	 */
	protected static Paint defaultPaint = new Paint();
	
	/**
	 * Info window shown for this marker
	 */
	protected InfoWindow window = null;
	
	private MarkerOptions options = null;
	
	/**
	 * id for marker
	 */
	protected static final String MARKER_OBJECT_ID = "M";
	/**
	 * z-counter use for counting total marker instances.
	 */
	protected static int zCounterMarkerObject = 0;
	
	/**
	 * Marker's rect after drawn
	 */
	protected Rect rect = null;
	
	/**
	 * User data
	 */
	protected Object userData;
	
	/**
	 * Default constructor. Create a new Marker object with icon, position and anchor.
	 * @param options marker options used by create a marker 
	 */
	public Marker(MarkerOptions options){
		super();
		// super() already took a number from the shared counter. Giving it back keeps the "O" ids
		// consecutive for non-marker objects, because markers use their own "M" sequence.
		zCounter--;
		//Create new marker id
		mId = MARKER_OBJECT_ID + zCounterMarkerObject;
		zCounterMarkerObject++;
		if(options != null){
			// The options are cloned so later changes to the caller's object do not reach this
			// marker. Null gives default options.
			this.options = options.clone();
		} else {
			this.options = new MarkerOptions();
		}
		//Update z-index value
		this.zIndex = this.options.getZIndex();
		//Update boundary for this object
		updateBoundary();
	}
	
	
	/**
	 * Returns false without showing anything when the title is null or empty. Otherwise it
	 * replaces window with a new info window holding the title and the description lines.
	 */
	public boolean showInfoWindow(MapView mapView){
		String title = options.getTitle();
		if(title == null || title.length() == 0){
			return false;
		}
		
		//create info
		InfoWindowOptions infoOptions = new InfoWindowOptions(title, getPosition());
		//snippet
		infoOptions.snippet(options.getDescription());
		
		//calculate anchor information
		Point anchor = new Point();
		Bitmap b = getIcon();
		if(b == null){
			b = Marker.defaultIcon;
		}
		
		// Unrotated case: the offset runs from the anchor to the icon's top center. For example, a
		// 40x60 icon with anchor (20,60) gives (0,-60); with no anchor the icon is
		// bottom-centered, giving (0,-height).
		if(options.getRotation() == 0){
			if(getAnchor() != null){
				anchor.x = b.getWidth()/2 - getAnchor().x;
				anchor.y = -getAnchor().y;
			} else {
				anchor.x = 0;
				anchor.y = -b.getHeight();
			}
		} else {
			//get anchor
			Point rotatedAnchor = options._getRotatedInfoAnchor();
			// The rotated info anchor is cached in the options. Its default is the top center of
			// the unrotated icon, rotated along with the icon.
			if(rotatedAnchor == null){
				RotationUtils rotationUtil = new RotationUtils(getRotation(), null);
				Point a = options.getInfoWindowAnchor();
				if(a == null){
					a = new Point();
					a.x = b.getWidth() / 2;
					a.y = 0;
				} 
				rotatedAnchor = rotationUtil.rotate(a, b.getWidth(), b.getHeight());
				options._setRotatedInfoAnchor(rotatedAnchor);
			}
			//create real anchor. We should fix coordinate of anchor to use when draw on graph
			anchor.x = rotatedAnchor.x - options._getRotatedAnchor().x;
			anchor.y = rotatedAnchor.y - options._getRotatedAnchor().y;
		}
		infoOptions.anchor(anchor);
		
		//add new InfoBox to layer
		window = new InfoWindow(infoOptions);
		mapView.showInfoWindow(window);
		return true;
	}
	
	public boolean hideInfoWindow(){
		if(window != null){
			boolean result = window.remove();
			// On failure the reference is kept so hiding can be retried.
			if(result){
				window = null;
			}
			return result;
		} else {
			return false;
		}
	}
	
	
	/**
	 * Kiem tra tren ban do co Info cua Marker nay hay ko?
	 * @return true: co hien thi ------ false: khong hien thi
	 */
	public boolean isInfoWindowShown(){
		if(window == null){
			return false;
		}
		if(window.getLayer() == null){
			return false;
		}
		
		// The class must match exactly, so a window in a subclass of InfoBoxLayer counts as not
		// shown.
		if(!window.getLayer().getClass().equals(InfoBoxLayer.class)){
			return false;
		}
		if(((InfoBoxLayer) window.getLayer()).contains(window)){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Set the position for this marker
	 * @param position new position
	 */
	public void setPosition(LatLng position){	
		// The boundary is recomputed after every position change. A null position leaves it null.
		options.position(position);
		
		//Update boundary, if not settle, it will new LatLngBound back with null value
		updateBoundary();
	}
	/**
	 * Get marker position
	 * @return
	 */
	public LatLng getPosition(){
		return options.getPosition();
	}
	
	////////////////////// TITLE ////////////////////////////////
	/**
	 * Set title for this marker
	 * @param title
	 */
	public void setTitle(String title){
		options.title(title);
	}
	/**
	 * get title
	 * @return
	 */
	public String getTitle(){
		return options.getTitle();
	}
	/////////////////// END /////////////////////////////////
	
	
	////////////////////// DESCRIPTION ////////////////////////////////
	/**
	 * Set description for this marker
	 * @param description
	 */
	public void setDescription(String description){
		options.description(description);
	}
	/**
	 * get description
	 * @return
	 */
	public String getDescription(){
		return options.getDescription();
	}
	/////////////////// END /////////////////////////////////
	
	
	/**
	 * Set the anchor (point)
	 * @param anchor
	 * 		Point to set as anchor. (In viewpixel)
	 * 		Null will set to default (center bottom)
	 */
	public void setAnchor(Point anchor){
		options.anchor(anchor);
	}

	/**
	 * Gets the anchor for this marker.
	 * @return Anchor point
	 */
	public Point getAnchor(){
		return options.getAnchor();
	}
	
	
	/**
	 * Set icon for this marker
	 * @param icon
	 * 			Bitmap icon
	 * 		Null will set to default
	 */
	public void setIcon(Bitmap icon){
		options.icon(icon);
	}
	
	/**
	 * Get Icon for this marker
	 * @return the icon of this marker
	 * 			or the default icon if none is set
	 */
	public final Bitmap getIcon(){
		// Falls back to the shared default icon when none is set.
		Bitmap b = options.getIcon();
		if(b == null){
			return defaultIcon;
		} else {
			return b;
		}
	}
	
	/**
	 * Set visible for this marker
	 */
	public void setVisible(boolean visible){
		options.visible(visible);
	}
	
	/**
	 * Get Visible for this marker
	 * @return TRUE|FALSE
	 */
	public boolean isVisible() {
		return options.isVisible();
	}
	
	/**
	 * Set draggable for this object
	 */
	public void setDraggable(boolean draggable){
		options.draggable(draggable);
	}
	
	/**
	 * Get Draggable for this object
	 * @return TRUE|FALSE
	 */
	public boolean isDraggable() {
		return options.isDraggable();
	}
	
	/**
	 * Set UserData for this object
	 * @param userData
	 */
	public void setUserData(Object userData){
		options.userData(userData);
	}
	
	/**
	 * Get userData
	 * @return
	 */
	public Object getUserData() {
		return options.getUserData();
	}
	
	
	@Override
	public void draw(Canvas canvas, MapView view, Projection projection,
			LatLngBounds boundary) {
		// Nothing is drawn, and rect keeps its last value, when the position is null, the marker
		// is hidden, or the position is outside the boundary. The boundary must be non-null.
		if(options.getPosition() == null || options.isVisible() == false){
			return;
		}
		LatLng pos = options.getPosition();
		if(boundary.contains(pos) == false){
			return;
		}
		
		Bitmap bitmap = getIcon();
		if(bitmap == null) return;

		Point anchor = options.getAnchor(); 
		if(getRotation() != 0){
			// The rotated icon and anchor are computed once and reused until the rotation, icon or
			// anchor changes.
			if(options._isRotated()){
				//use the cached rotated icon
				anchor = options._getRotatedAnchor();
				bitmap = options._getRotatedIcon();
			} else {
				// The default anchor is bottom center, matching the unrotated placement below.
				if(anchor == null){
					anchor = new Point();
					anchor.x = bitmap.getWidth() / 2;
					anchor.y = bitmap.getHeight();
				}
				RotationUtils rotationUtil = new RotationUtils(getRotation(), null);
				Bitmap b = rotationUtil.rotate(bitmap);
				Point rotatedAnchor = rotationUtil.rotate(anchor, bitmap.getWidth(), bitmap.getHeight());
				
				//set 
				options._setRotatedIcon(b, rotatedAnchor);
				
				bitmap = b;//set to real bitmap
				anchor = rotatedAnchor;//set new anchor
			}
		}
		
		//calculate point to draw
		Point sp = projection.toViewPixel(pos);
		
		//calc bitmap
		if(anchor != null){
			//setAnchor
			sp.x -= anchor.x;
			sp.y -= anchor.y;
		} else {
			//draw at bottom of center points
			sp.x -= bitmap.getWidth()/2;
			// Bottom center: the icon's bottom edge sits on the position.
			sp.y -= bitmap.getHeight();
		}
		
		// rect is in view pixels. For example, a position projected to (100,200) with a 40x60 icon
		// and no anchor gives (80,140)-(120,200).
		rect = new Rect(sp.x, 
				sp.y,						
				sp.x + bitmap.getWidth(), 
				sp.y + bitmap.getHeight());
		
		canvas.drawBitmap(bitmap, sp.x, sp.y, defaultPaint);
				
	}
	
	@Override
	public void destroy(){
		this.rect = null;
		// After destroy the options are gone, so the marker's other methods must not be called.
		this.options = null;
		
		super.destroy();
		
	}
	
	/**
	 * The boundary is a single-point bounds at the position, or null when there is no position.
	 */
	private void updateBoundary() {
		mBoundary = null;
		if(options.getPosition() != null){
			mBoundary = new LatLngBounds(options.getPosition(), options.getPosition());
		}
		return;
	}
	
	public Rect getRect(){
		return this.rect;
	}
	

	public void setRotation(float degrees){
		options.rotation(degrees);
	}
	
	public float getRotation(){
		return options.getRotation();
	}
	
	///////////////////// END /////////////////////////////////
	
	
	@Override
	public boolean equals(Object o) {
		if(o == null) return false;
		if(this == o) return true;
		if(Marker.class.equals(o.getClass()) == false) return false;
		
		Marker om = (Marker)o;
		if(om.zIndex != zIndex) return false;
		
		if(options == null ^ om.options == null) return false;
		if(options == null || om.options == null) return false;
		
		if((options.getPosition() == null || om.options.getPosition() == null)
				|| options.getPosition().equals(om.options.getPosition()) == false){
			return false;
		}
		if((options.getPosition() == null && om.options.getPosition() == null)){
		} else{
			return false;
		}
		
		if(options.isDraggable() != om.options.isDraggable()) return false;
		if(options.isVisible() != om.options.isVisible()) return false;
		
		if((options.getTitle() == null || om.options.getTitle() == null)
				|| options.getTitle().equals(om.options.getTitle()) == false){
				return false;
		}
		if(options.getTitle() == null && om.options.getTitle() == null){
		}else{
				return false;
		}
		
		if((options.getDescription() == null || om.options.getDescription() == null)
				|| options.getDescription().equals(om.options.getDescription()) == false){
				return false;
		}
		if(options.getDescription() == null && om.options.getDescription() == null){
		}else{
				return false;
		}
		
		if((options.getAnchor() == null || om.options.getAnchor() == null)
				|| options.getAnchor().equals(om.options.getAnchor()) == false){
				return false;
		}
		if(options.getAnchor() == null && om.options.getAnchor() == null){
		}else{
				return false;
		}
		
		if((options.getIcon() == null || om.options.getIcon() == null)
				|| options.getIcon().equals(om.options.getIcon()) == false){
				return false;
		}
		if(options.getIcon() == null && om.options.getIcon() == null){
		}else{
				return false;
		}
		
		
		if(options.getRotation() !=  om.options.getRotation()){
			return false;
		}
		
		return true;
	}


	@Override
	public boolean pointInObject(Point point, LatLng mapCenter) {
		return false;
	}
}
