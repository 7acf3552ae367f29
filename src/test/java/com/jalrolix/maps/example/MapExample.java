package com.jalrolix.maps.example;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrolix.maps.MapView;
import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.objects.Marker;
import com.jalrolix.maps.objects.MarkerOptions;
import com.jalrolix.maps.objects.PolylineOptions;
import com.jalrolix.maps.services.GeoObjItem;
import com.jalrolix.maps.services.GeoService;
import com.jalrolix.maps.services.GeoServiceResult;
import com.jalrolix.maps.services.RoutingOptions;
import com.jalrolix.maps.services.RoutingRenderer;
import com.jalrolix.maps.services.ServiceStatus;

/**
 * The host's part of using the map library: a MapView in an activity with its zoom control, a marker with an
 * info window and a polyline, a pan and a zoom, then a geocode of a place name whose first answer gets a marker
 * and a route from the lake through a waypoint to it. The map servers are found through the system property
 * vbi.maps.
 */
public class MapExample extends Activity {
    static final String MAP_KEY = "example-key";
    public static final LatLng LAKE = new LatLng(21.0288, 105.8525);
    public static final LatLng WAYPOINT = new LatLng(21.0335, 105.8490);
    public static final String QUERY = "Opera House";

    public MapView map;
    public TextView status;
    public Marker lakeMarker;
    public RoutingRenderer route;
    public GeoObjItem found;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        map = new MapView(this);
        map.setMapKey(MAP_KEY);
        map.setZoomControlEnabled(true);
        root.addView(map, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        status = new TextView(this);
        status.setBackgroundColor(0xCCFFFFFF);
        status.setTextColor(Color.BLACK);
        status.setPadding(16, 8, 16, 8);
        status.setText("Looking up \"" + QUERY + "\"...");
        root.addView(status, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);

        // a marker with an info window, and a polyline round the lake's shore
        lakeMarker = map.addMarker(new MarkerOptions().position(LAKE).title("Hoan Kiem Lake").description("Start of the walk"));
        map.addPolyline(new PolylineOptions().add(new LatLng(21.0312, 105.8522)).add(new LatLng(21.0290, 105.8537))
                .add(new LatLng(21.0262, 105.8530)).add(new LatLng(21.0270, 105.8512)).add(new LatLng(21.0312, 105.8522))
                .strokeColor(0xFF2E7D32).strokeWidth(4));

        // pan and zoom
        map.setCenter(LAKE, false);
        map.setZoom(16, false);
        map.moveBy(0, -60, true);

        // geocode, then route to the first place found
        route = new RoutingRenderer(map);
        route.setOptions(new RoutingOptions().addWaypoint(WAYPOINT));
        new GeoService().getLocations(QUERY, new GeoService.GeoServiceListener() {
            @Override
            public void onGeoServicePreProcess(GeoService geoService) {
            }

            @Override
            public void onGeoServiceCompleted(GeoServiceResult result) {
                if (result == null || result.getStatus() != ServiceStatus.OK || result.getItemSize() == 0) {
                    status.setText("No place found for \"" + QUERY + "\"");
                    return;
                }
                found = result.getItem(0);
                status.setText(found.getName() + "\n" + found.getAddress());
                map.addMarker(new MarkerOptions().position(found.getLocation()).title(found.getName()).description(found.getAddress()));
                route.routing(LAKE, found.getLocation());
            }
        });
    }

    @Override
    protected void onDestroy() {
        map.destroy();
        super.onDestroy();
    }
}
