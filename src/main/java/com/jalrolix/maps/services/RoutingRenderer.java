/*
 * Draws a routing result on a MapView and lets the user reshape the route by hand. The constructor
 * stacks four layers (line, start/end and turn markers, waypoints, info boxes) and wires their
 * handlers. routing() asks RoutingService for a route, and its completion callback stores the
 * result and calls render, which rebuilds every layer from it. Dragging start or end, pressing
 * near the line and dropping a waypoint, or double-clicking a waypoint edits the shared waypoints
 * list, pushes it into the service options and routes again. Marker clicks, next and back step an
 * info box through the result's directions using currentIndex.
 */
package com.jalrolix.maps.services;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import com.jalrolix.maps.MapView;
import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;
import com.jalrolix.maps.layers.InfoBoxLayer;
import com.jalrolix.maps.layers.MapLayer;
import com.jalrolix.maps.layers.MarkerLayer;
import com.jalrolix.maps.layers.VectorLayer;
import com.jalrolix.maps.objects.InfoWindowOptions;
import com.jalrolix.maps.objects.MapObject;
import com.jalrolix.maps.objects.Marker;
import com.jalrolix.maps.objects.MarkerOptions;
import com.jalrolix.maps.objects.PolylineOptions;
import com.jalrolix.maps.util.AppInfo;
import com.jalrolix.maps.util.BitmapUtils;
import com.jalrolix.maps.util.GeometryUtils;

import java.util.ArrayList;

public class RoutingRenderer {
	private final static String MARKER_START_NAME = "vtmap_ic_marker_start";
	private final static String MARKER_MIDDLE_NAME = "vtmap_ic_marker_middle";
	private final static String MARKER_WAYPOINT_NAME = "vtmap_ic_marker_waypoint";
	private final static String MARKER_END_NAME = "vtmap_ic_marker_end";

	/**
	 * Half-transparent blue (alpha 0x80 out of 0xff), used until setColor is called.
	 */
	private static int DEFAULT_COLOR = Color.argb(0x80, 0x00, 0x00, 0xff);
	private static int DEFAULT_WEIGHT = 7;
	/**
	 * This is a screen-pixel distance, not metres. A long press counts as on the route only when
	 * it lands within 10 pixels of the nearest point of the path.
	 */
	private static double MAX_LENGTH = 10.0;

	private MapView mMapView = null;
	private RoutingService routingService = null;

	private boolean isDraggable = true;
	/**
	 * Overwritten from each successful result, so a setHasWaypoint call lasts only until the next
	 * route arrives.
	 */
	private boolean hasWaypoint = true;
	private boolean showTurnPoint = true;

	// ket qua duong di
	private RoutingServiceResult mRoutingResult = null;

	private VectorLayer vectorLayer = null;
	private MarkerLayer markerLayer = null;
	private MarkerLayer waypointLayer = null;
	private InfoBoxLayer infoboxLayer = null;

	private Marker startMarker;
	private Marker endMarker;

	private RoutingService.RoutingServiceListener listener = null;
	private RoutingService.RoutingServiceListener routingListener;


	/**
	 * Index into the result's directions for the open info box. Marker clicks, next and back move
	 * it.
	 */
	protected int currentIndex = 0;

	private int color;
	private int weight;

	/**
	 * waypoints is created before setListener, and every layer exists before it, because
	 * setListener attaches handlers to each layer and clearMap empties the list.
	 */
	public RoutingRenderer(MapView mapview) {
		this.mMapView = mapview;

		this.vectorLayer = new VectorLayer();
		this.mMapView.addLayer(vectorLayer);
		this.markerLayer = new MarkerLayer();
		this.mMapView.addLayer(markerLayer);
		this.waypointLayer = new MarkerLayer();
		this.mMapView.addLayer(waypointLayer);
		this.infoboxLayer = new InfoBoxLayer();
		this.mMapView.addLayer(infoboxLayer);

		this.color = DEFAULT_COLOR;
		this.weight = DEFAULT_WEIGHT;
		this.routingService = new RoutingService();

		this.waypoints = new ArrayList<LatLng>();
		// lang listen kq tra ve tu server 
		setListener();
	}
	/**
	 * Returns at once. The result arrives later through the listener built in setListener, which
	 * renders it.
	 */
	public void routing(LatLng src, LatLng dest) {
		routingService.routing(src, dest, listener);
	}

	/**
	 * Works only after a route has been rendered, since the start and end markers are made in
	 * render. It routes again between their current positions.
	 */
	public boolean rerouting() {
		if (startMarker == null || endMarker == null) {
			return false;
		}
		LatLng src = this.getStartPoint();
		LatLng dest = this.getEndPoint();
		if (src == null || dest == null) {
			return false;
		}
		this.routing(src, dest);
		return true;
	}

	public void setRoutingServiceResult(RoutingServiceResult result) {
		this.mRoutingResult = result;
	}

	public RoutingServiceResult getRoutingServiceResult() {
		return this.mRoutingResult;
	}

	/**
	 * ve duong di len ban do
	 * @param autoZoom true : tu dong zoom cho phu voi dtich duong di
	 *                 false: khong tu dong zoom
	 */
	public void render(boolean autoZoom) {
		// With no stored result, the map is left exactly as it is.
		if (mRoutingResult == null) {
			return;
		}
		clearMap();

		// draw path
		ArrayList<LatLng> path = mRoutingResult.getPath();
		// The map is already cleared at this point, so a path of fewer than two points leaves it
		// empty and unrefreshed.
		if (path == null || path.size() < 2) {
			return;
		}
		int n = path.size();

		PolylineOptions polyline = new PolylineOptions();
		polyline.addAll(path);
		polyline.strokeWidth(weight);
		polyline.strokeColor(color);
		polyline.roundCorner(true);
		vectorLayer.addPolyline(polyline);

		// ve icon tai cac nga re
		ArrayList<RoutingDirection> directions = mRoutingResult.getDirections();
		int size = 0;
		boolean hasDirection = false;
		if (directions != null && directions.size() > 0) {
			size = directions.size();
			hasDirection = true;
		}
		// The first and last directions are shown by the start and end markers, so turn markers go
		// only on directions 1 to size-2. Each direction's getIndex picks its point in path. For
		// example, with 4 directions, markers go at directions 1 and 2.
		if (hasDirection && size > 2 && showTurnPoint ) {
			Bitmap bmp = BitmapUtils.fromAsset(MARKER_MIDDLE_NAME);
			Point anchor = new Point(bmp.getWidth() / 2, bmp.getHeight() / 2);
			for (int i = 1; i < size - 1; i++) {
				MarkerOptions cm = new MarkerOptions();
				cm.icon(bmp);
				cm.anchor(anchor);
				cm.position(path.get(directions.get(i).getIndex()));
				markerLayer.addMarker(cm);
			}
		}
		// ve cac waypoints
		ArrayList<LatLng> wpts = mRoutingResult.getWaypoints();
		if (wpts != null && !wpts.isEmpty()) {
			// clearMap has just emptied waypoints, so this rebuilds the list from the result.
			// Later edits insert into this same list.
			waypoints.addAll(wpts);
			Bitmap bmp_wp = BitmapUtils.fromAsset(MARKER_WAYPOINT_NAME);
			Point anchor_wp = new Point(bmp_wp.getWidth() / 2,
					bmp_wp.getHeight() / 2);
			for (LatLng pt : wpts) {
				MarkerOptions cm = new MarkerOptions();
				cm.icon(bmp_wp);
				cm.anchor(anchor_wp);
				cm.position(pt);
				cm.draggable(true);
				waypointLayer.addMarker(cm);
			}
		}
		// marker start
		MarkerOptions cm2 = new MarkerOptions();
		cm2.icon(BitmapUtils.fromAsset(MARKER_START_NAME));
		cm2.position(path.get(0));
		cm2.draggable(isDraggable);
		// Kept as fields so the drag and click handlers can tell start and end apart from turn
		// markers by identity.
		startMarker = new Marker(cm2);
		startMarker.setZIndex(1);
		markerLayer.add(startMarker);
		// marker end
		MarkerOptions cm = new MarkerOptions();
		cm.icon(BitmapUtils.fromAsset(MARKER_END_NAME));
		cm.position(path.get(n - 1));
		cm.draggable(isDraggable);
		endMarker = new Marker(cm);
		endMarker.setZIndex(1);
		markerLayer.add(endMarker);

		// auto zoom in map
		if(autoZoom){
			LatLngBounds area = new LatLngBounds();
			for (int i = 0; i < n; i++) {
				area.extend(path.get(i));
			}
			mMapView.fitBounds(area);
		}else {
			mMapView.refresh();
		}
	}

	/**
	 * ve duong di len ban do, khong tu dong zoom
	 */
	public void render() {
		render(false);
	}

	/**
	 * clear ban do
	 */
	public void clearMap() {
		// Keeps mRoutingResult, so render can redraw the same route afterwards. clear() also drops
		// the result.
		vectorLayer.clear();
		markerLayer.clear();
		waypointLayer.clear();
		infoboxLayer.clear();
		waypoints.clear();
	}

	/**
	 * xoa het ban do, xoa ket qua tim duong
	 */
	public void clear(){
		clearMap();
		mRoutingResult = null;
	}

	/**
	 * Destroy
	 */
	public void destroy() {
		// After destroy, mMapView is null, which makes a late routing callback return early. The
		// other methods assume the layers exist, so they must not be called after this.
		mMapView.removeAndDestroyLayer(vectorLayer);
		mMapView.removeAndDestroyLayer(markerLayer);
		mMapView.removeAndDestroyLayer(waypointLayer);
		mMapView.removeAndDestroyLayer(infoboxLayer);
		waypoints.clear();
		waypoints = null;
		vectorLayer = null;
		markerLayer = null;
		infoboxLayer = null;
        mRoutingResult = null;
		mMapView.refresh();
		mMapView = null;

	}

	public boolean hasWaypoint() {
		return hasWaypoint;
	}

	public void setHasWaypoint(boolean hasWaypoint) {
		this.hasWaypoint = hasWaypoint;
	}

	public boolean getMarkerDraggable() {
		return isDraggable;
	}

	/**
	 * cho phep keo tha diem start va end
	 */
	public void markerDraggable(boolean dragable) {
		this.isDraggable = dragable;
	}

	private ArrayList<LatLng> waypoints;

	/**
	 * The handlers read fields through the enclosing object, so later changes to routingListener,
	 * the markers or the waypoints list are seen by them.
	 */
	private void setListener() {
		listener = new RoutingService.RoutingServiceListener() {
			@Override
			public void onRoutingServicePreProcess(RoutingService service) {
				if(routingListener !=null){
					routingListener.onRoutingServicePreProcess(service);
				}
			}

			@Override
			public void onRoutingServiceCompleted(RoutingServiceResult result) {
				if(routingListener !=null){
					routingListener.onRoutingServiceCompleted(result);
				}
				if (mMapView == null) {
					return;
				}
				if (result == null
						|| result.getStatus() != ServiceStatus.OK) {
					AppInfo.logE("Routing error");
					clearMap();
					mMapView.refresh();
				} else {
					hasWaypoint = result.isWaypointsSupported();

					setRoutingServiceResult(result);
					render(true);
				}
			}
		};

		vectorLayer.setOnLongClickListener(new MapLayer.OnLongClickListener() {
			@Override
			public boolean onLongClick(Point pos, LatLng latLng,
					MapObject object) {
				if (!hasWaypoint) {
					return false;
				}
				if (mRoutingResult == null
						|| mRoutingResult.getPath() == null) {
					return false;
				}

				// Projects the press onto the path and compares both points in screen pixels, so
				// the hit tolerance stays MAX_LENGTH pixels at any zoom. A hit creates a draggable
				// waypoint marker and hands it to waypointLayer as the marker being dragged, so
				// its release runs that layer's onDragEnd.
				GeometryUtils.ProjPointInfo ppi = GeometryUtils.distancePointToPoly(latLng,
						mRoutingResult.getPath());
				if (ppi == null) {
					return false;
				}
				Point a = mMapView.getProjection().toViewPixel(ppi.pt);
				Point b = mMapView.getProjection().toViewPixel(latLng);
				double dist = Math.sqrt(Math.pow((a.x - b.x), 2)
						+ Math.pow((a.y - b.y), 2));
				if (dist < MAX_LENGTH) {
					Bitmap bmp_wp = BitmapUtils.fromAsset(MARKER_WAYPOINT_NAME);
					Point anchor_wp = new Point(bmp_wp.getWidth() / 2,
							bmp_wp.getHeight() / 2);
					MarkerOptions cm = new MarkerOptions();
					cm.icon(bmp_wp);
					cm.anchor(anchor_wp);
					cm.position(latLng);
					cm.draggable(true);
					Marker marker=new Marker(cm);
					waypointLayer.setDraggingMarker(marker);
					return true;
				}
				return false;
			}
		});

		markerLayer.setOnDragListener(new MapLayer.OnDragListener() {
			@Override
			public boolean onDragStart(Point pos, LatLng latLng, MapObject object) {
				return false;
			}

			@Override
			public boolean onDrag(Point pos, LatLng latLng, MapObject object) {
				return false;
			}

			@Override
			public boolean onDragEnd(Point pos, LatLng latLng, MapObject object) {
				// Pushes the current waypoints into the options before routing, so the new route
				// keeps them. The moved marker supplies one end and the other marker's position
				// the other. A drop on any other object sends no request.
				RoutingOptions opt = routingService.getOptions();
				opt.setWaypoints(waypoints);
				routingService.setOptions(opt);

				Marker m=(Marker)object;
				if (startMarker == object) {
					routing(m.getPosition(), endMarker.getPosition());
				} else if (endMarker == object) {
					routing(startMarker.getPosition(), m.getPosition());
				}
				return true;
			}
		});

		markerLayer.setOnClickListener(new MapLayer.OnClickListener() {
			@Override
			public boolean onClick(Point pos, LatLng latLng,
					MapObject object) {
				if (object == null) {
					return false;
				}
				if (object == startMarker) {
					currentIndex = 0;
				} else if (object == endMarker) {
					// Maps a layer object to a direction index. With 5 directions, the turn
					// markers sit at layer indices 0 to 2, start at 3 and end at 4. A turn marker
					// at layer index 1 gives direction 2, and end gives the last direction. The
					// turn marker mapping matches only when turn markers were drawn.
					currentIndex = mRoutingResult.getDirections() == null ? 0
							: mRoutingResult.getDirections().size() - 1;
				} else {
					currentIndex = markerLayer.indexOf((Marker) object);
					currentIndex += 1;
				}
				showInfoBoxAtIndex(currentIndex);

				return true;
			}
		});

		waypointLayer.setOnLongClickListener(new MapLayer.OnLongClickListener() {
			@Override
			public boolean onLongClick(Point pos, LatLng latLng,
					MapObject object) {
				Marker m = (Marker) object;
				// Removes the first waypoint equal to the marker's position. The marker stays on
				// the layer and no re-route is made. A long click on a waypoint marker always
				// precedes its drag, so the dragged waypoint's old position goes here.
				removeWaypoint(m.getPosition());

				return false;
			}
		});

		waypointLayer.setOnDragListener(new MapLayer.OnDragListener() {
			@Override
			public boolean onDragStart(Point pos, LatLng latLng, MapObject object) {
				return false;
			}
			@Override
			public boolean onDrag(Point pos, LatLng latLng, MapObject object) {
				return false;
			}

			@Override
			public boolean onDragEnd(Point pos, LatLng latLng, MapObject object) {
				// tinh toan vi tri de add vao vi tri thich hop
				if (waypoints.isEmpty()) {
					waypoints.add(latLng);
				} else {
					GeometryUtils.ProjPointInfo ppi = GeometryUtils.distancePointToPoly(latLng,
							mRoutingResult.getPath());
					int i = 0;
					for (i = 0; i < waypoints.size(); i++) {
						GeometryUtils.ProjPointInfo _ppi = GeometryUtils.distancePointToPoly(
								waypoints.get(i), mRoutingResult.getPath());
						if (ppi.flag < _ppi.flag) {
							waypoints.add(i, latLng);
							break;
						}
					}
					if (i == waypoints.size()) {
						waypoints.add(latLng);
					}
				}
				RoutingOptions opt = routingService.getOptions();
				opt.setWaypoints(waypoints);
				routingService.setOptions(opt);
				// Needs a rendered route, since the start and end markers are read here.
				routing(startMarker.getPosition(), endMarker.getPosition());

				return true;
			}
		});

		waypointLayer.setOnDoubleClickListener(new MapLayer.OnDoubleClickListener() {
			@Override
			public boolean onDoubleClick(Point position
					, LatLng coordinate, MapObject obj) {
				// Removes both the list entry and the marker, then routes again with the shortened
				// list.
				Marker m = (Marker) obj;
				removeWaypoint(m.getPosition());
				waypointLayer.remove(m);
				RoutingOptions opt = routingService.getOptions();
				opt.setWaypoints(waypoints);
				routingService.setOptions(opt);
				routing(startMarker.getPosition(), endMarker.getPosition());
				return true;
			}
		});

		infoboxLayer.setOnClickListener(new MapLayer.OnClickListener() {
			@Override
			public boolean onClick(Point pos, LatLng latLng,
					MapObject object) {
				// Returning true consumes clicks on info boxes. setInfoboxClickListener replaces
				// this handler.
				return true;
			}
		});

	}

	/**
	 * A marker holds a copy of its waypoint and LatLng only overloads equals, so List.remove would
	 * find nothing; the first waypoint at the same coordinates is removed instead.
	 */
	private void removeWaypoint(LatLng position) {
		for (int i = 0; i < waypoints.size(); i++) {
			if (waypoints.get(i).equals(position)) {
				waypoints.remove(i);
				return;
			}
		}
	}

	public boolean getShowTurnPoint() {
		return showTurnPoint;
	}

	public void setShowTurnPoint(boolean showTurnPoint) {
		this.showTurnPoint = showTurnPoint;
	}

	/**
	 * Mau cua line
	 */
	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * Vien cua line
	 */
	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public RoutingOptions getOptions() {
		return routingService.getOptions();
	}

	public void setOptions(RoutingOptions options) {
		// A non-null options object hands over its own waypoint list, so edits made here also
		// change that object's list. Null resets to default options with an empty list.
		if (options != null) {
			this.waypoints = options.getWaypoints();
			if (this.waypoints == null) {
				this.waypoints = new ArrayList<LatLng>();
			}
		} else {
			options = new RoutingOptions();
			if(waypoints != null) {
				this.waypoints.clear();
			} else {
				this.waypoints = new ArrayList<LatLng>();
			}
		}
		routingService.setOptions(options);
	}

	/**
	 * When no info box is open, the index restarts at -1, so the first next shows direction 0. The
	 * upper limit is the marker count minus one; for example, 3 turn markers plus start and end
	 * give indices 0 to 4.
	 */
	public void next() {
		if(infoboxLayer.getMapObjectTotal()==0){
			currentIndex=-1;
		}
		if (currentIndex >= markerLayer.getMapObjectTotal() - 1) {
			currentIndex = markerLayer.getMapObjectTotal() - 1;
			return;
		}
		currentIndex++;
		showInfoBoxAtIndex(currentIndex);
	}

	/**
	 * With no info box open, the index starts one past the last marker, so the first back shows
	 * the last index (4 with five markers).
	 */
	public void back() {
		if(infoboxLayer.getMapObjectTotal()==0){
			currentIndex = markerLayer.getMapObjectTotal();
		}
		if (currentIndex <= 0) {
			currentIndex = 0;
			return;
		}
		currentIndex--;
		showInfoBoxAtIndex(currentIndex);
	}

	public LatLng getStartPoint() {
		if (startMarker != null) {
			return startMarker.getPosition();
		}
		return null;
	}

	public LatLng getEndPoint() {
		if (endMarker != null) {
			return endMarker.getPosition();
		}
		return null;
	}

	/**
	 * show info window
	 */
	public void showInfoBoxAtIndex(int index) {
		// Requires a stored result. An out-of-range index is ignored and leaves any open box in
		// place.
		if(mRoutingResult.getDirections() == null) {
			return;
		}
		if (index >= 0 && index < mRoutingResult.getDirections().size()) {
    		infoboxLayer.clear();
			RoutingDirection ri = mRoutingResult.getDirections().get(index);
			LatLng pt = mRoutingResult.getPath().get(ri.getIndex());
			mMapView.moveTo(pt);
			
			InfoWindowOptions iwo = new InfoWindowOptions(ri.getInstruction(), pt);
			// For the first and last directions, the box is lifted by the full start-icon height.
			// Turn icons are anchored at their centre in render, so half the icon height clears
			// them.
			if (index == 0 || index == mRoutingResult.getDirections().size() - 1) {
				Bitmap bmp_s = BitmapUtils.fromAsset(MARKER_START_NAME);
				iwo.anchor(new Point(0, -bmp_s.getHeight()));
			} else {
				Bitmap bmp_m = BitmapUtils.fromAsset(MARKER_MIDDLE_NAME);
				iwo.anchor(new Point(0, -(bmp_m.getHeight()/2)));
			}
    		infoboxLayer.addInfoWindow(iwo);
			mMapView.refresh();
		}
	}

	/**
	 * an info box
	 */
	public void hideInfoWindow() {
		infoboxLayer.clear();
		mMapView.refresh();
	}


	/**
	 * set onclick cho infoboxlayer
	 */
	public void setInfoboxClickListener(MapLayer.OnClickListener listener) {
		// Replaces the built-in handler that consumes info box clicks.
		infoboxLayer.setOnClickListener(listener);
	}
	/**
	 * set onclick cho marker layer
	 */
	public void setMarkerClickListener(MapLayer.OnClickListener listener) {
		// Replaces the handler from setListener, so marker clicks no longer open info boxes unless
		// the new listener does so.
		markerLayer.setOnClickListener(listener);
	}

	public RoutingService.RoutingServiceListener getRoutingListener() {
		return routingListener;
	}

	/**
	 * Receives every service callback before the renderer acts on it. It may be null.
	 */
	public void setRoutingListener(RoutingService.RoutingServiceListener routingListener) {
		this.routingListener = routingListener;
	}
}
