/*
 * Robolectric tests that drive the MapExample activity through the map library against an HTTP
 * server on the local port given by the base class. They cover tile requests, marker taps, the
 * geocode and route answers, waypoint and line dragging, the zoom control, layer removal, the
 * update-control timer, snapshots, control layout and lifecycle. openExample builds a fresh
 * activity for each test, and most tests first wait for the route answer, the last asynchronous
 * step that onCreate starts. The helpers render views into bitmaps, synthesise touch sequences,
 * and step the paused main looper while moving its clock forward.
 */
package com.jalrolix.maps.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.controls.BaseControl;
import com.jalrolix.maps.controls.ZoomControl;
import com.jalrolix.maps.layers.MapLayer;
import com.jalrolix.maps.objects.MapObject;
import com.jalrolix.maps.objects.Marker;
import com.jalrolix.maps.objects.Polyline;
import com.jalrolix.maps.services.LocationSource;
import com.jalrolix.maps.services.RoutingService;
import com.jalrolix.maps.services.RoutingServiceResult;
import com.jalrolix.maps.services.ServiceStatus;
import com.jalrolix.maps.util.MapConfig;
import com.jalrolix.maps.util.MapTile;
import com.jalrolix.maps.util.MapUtils;
import com.quaravio.canhbaochitieu.StandInTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The map library's jobs, run through MapExample against the map stand-in (stubs/server, standin.Maps).
 * Writes a screenshot of the example to shot.dir (default target) as map-example.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapExampleTest extends StandInTestBase {
    /** The map's own colour where no tile is drawn (MapConfig.MAP_BACKGROUND_COLOR). */
    private static final int EMPTY = 0xFFE5E3DF;

    /**
     * Kept so that a test can drive the activity through pause, stop and destroy.
     */
    private ActivityController<MapExample> controller;
    private MapExample example;

    @Before
    public void openExample() {
        // Set before the activity is built because onCreate already starts the geocode request.
        System.setProperty("vbi.maps", "http://127.0.0.1:" + server.port() + "/");
        // a device with free storage: the map sizes its in-memory tile cache from the free space of the data dir
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        // setup() takes the activity through create, start and resume, so the geocode is already
        // under way when it returns.
        controller = Robolectric.buildActivity(MapExample.class).setup();
        example = controller.get();
    }

    @Test
    public void tilesAreRequestedForTheVisibleArea() {
        // Drawing the map makes it request the tiles it lacks, so waiting for full coverage first
        // means the tiles checked below have been asked for.
        waitFor(this::tilesCoverTheMap);
        // Recomputes the tile grid from the map's current type, centre, size and zoom, which
        // should give the tiles the map itself requested.
        List<MapTile> grid = MapUtils.calculateTileGrid(example.map.getMapType(), example.map.getCenter(),
                new Rect(0, 0, example.map.getMapWidth(), example.map.getMapHeight()), example.map.getZoom());
        for (MapTile t : grid) {
            // The URL is the failure message, so a failing assertion shows which tile was wrong.
            assertTrue(t.getUrl(), t.getUrl().contains("LAYERS=VTrans") && t.getUrl().contains("BBOX="));
            waitFor(() -> example.map._getMapTileManager().loadTileNoBackground(t, false) != null);
        }
    }

    @Test
    public void tappingTheMarkerOpensItsInfoWindow() {
        // The marker has no screen rect until it has been drawn, so the map is drawn on each
        // check.
        waitFor(() -> {
            draw(example.map);
            return example.lakeMarker.getRect() != null;
        });
        assertFalse(example.lakeMarker.isInfoWindowShown());
        Rect r = example.lakeMarker.getRect();
        // Tapping at the centre of the marker's rect must open its info window once the tap has
        // been confirmed.
        tap(example.map, r.centerX(), r.centerY());
        assertTrue(example.lakeMarker.isInfoWindowShown());
    }

    @Test
    public void theRouteAnswerIsDrawnAsAPolyline() throws Exception {
        waitFor(() -> example.route.getRoutingServiceResult() != null);
        ArrayList<LatLng> path = example.route.getRoutingServiceResult().getPath();
        assertTrue(near(path.get(0), MapExample.LAKE));
        assertTrue(near(path.get(path.size() - 1), example.found.getLocation()));
        assertTrue(path.stream().anyMatch(p -> near(p, MapExample.WAYPOINT)));
        List<Polyline> lines = polylines();
        // The route line is picked out from the shore line and any others by having as many points
        // as the route path and the same first and last points.
        assertTrue(lines.stream().anyMatch(l -> l.getPoints().size() == path.size()
                && near(l.getPoints().get(0), path.get(0)) && near(l.getPoints().get(path.size() - 1), path.get(path.size() - 1))));
        shoot();
    }

    @Test
    public void draggingTheWaypointRoutesThroughItsNewPlaceOnly() {
        waitFor(() -> example.route.getRoutingServiceResult() != null);
        RoutingServiceResult first = example.route.getRoutingServiceResult();
        Marker wp = waypointMarker();
        // Lets the animated moveBy from onCreate finish, so the marker rect read next matches the
        // settled map.
        runFrames(2000);
        waitFor(() -> {
            draw(example.map);
            return wp.getRect() != null;
        });
        Rect r = wp.getRect();
        long t = SystemClock.uptimeMillis();
        // The finger stays down for 1000 ms of device time before it moves.
        example.map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        runFrames(1000);
        t = SystemClock.uptimeMillis();
        for (int i = 1; i <= 4; i++) {
            // Four moves of 20 px every 16 ms, then lifting at 80 px below the marker.
            example.map.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, r.centerX(), r.centerY() + 20 * i, 0));
        }
        example.map.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, r.centerX(), r.centerY() + 80, 0));
        // Compares by reference: a new result object means a second route answer has arrived.
        waitFor(() -> example.route.getRoutingServiceResult() != first);
        ArrayList<LatLng> via = example.route.getRoutingServiceResult().getWaypoints();
        assertEquals(1, via.size());
        // Exactly one waypoint remains, and it is no longer at the original place, so the old
        // point was replaced rather than kept as well.
        assertFalse(near(via.get(0), MapExample.WAYPOINT));
    }

    @Test
    public void closingTheRouteWhileItIsAskedForKeepsTheMap() {
        waitFor(() -> example.route.getRoutingServiceResult() != null);
        List<RoutingServiceResult> answers = new ArrayList<>();
        example.route.setRoutingListener(new RoutingService.RoutingServiceListener() {
            @Override
            public void onRoutingServicePreProcess(RoutingService service) {
            }

            @Override
            public void onRoutingServiceCompleted(RoutingServiceResult result) {
                answers.add(result);
            }
        });
        // rerouting() must report that a request was started before the route is destroyed while
        // that request is pending.
        assertTrue(example.route.rerouting());
        example.route.destroy();
        waitFor(() -> !answers.isEmpty());
        runFrames(500);
        assertEquals(ServiceStatus.OK, answers.get(0).getStatus());
        draw(example.map);
        // Even though the answer arrives with status OK after destroy, no polyline starting at the
        // lake may be drawn.
        assertTrue(polylines().stream().noneMatch(l -> near(l.getPoints().get(0), MapExample.LAKE)));
    }

    @Test
    public void aGeocodeResultIsShown() {
        waitFor(() -> example.found != null);
        // Name and address are joined by a newline, the way MapExample fills its status text.
        assertEquals("Ha Noi Opera House\n1 Trang Tien, Hoan Kiem, Ha Noi", example.status.getText().toString());
        assertTrue(near(example.found.getLocation(), new LatLng(21.0243, 105.8576)));
    }

    @Test
    public void theZoomControlChangesTheZoom() {
        waitFor(() -> example.route.getRoutingServiceResult() != null);
        int before = example.map.getZoom();
        ZoomControl zoom = (ZoomControl) example.map.getControl(BaseControl.TYPE_CONTROL_ZOOM);
        // Child 0 raises the zoom by one and child 1 lowers it again, as the two waits check.
        zoom.getChildAt(0).performClick();
        waitFor(() -> example.map.getZoom() == before + 1);
        zoom.getChildAt(1).performClick();
        waitFor(() -> example.map.getZoom() == before);
    }

    @Test
    public void removingTheMarkerLayersKeepsTheDefaultOne() {
        waitFor(() -> example.route.getRoutingServiceResult() != null);
        List<MapLayer<? extends MapObject>> removed = example.map.removeLayers(MapLayer.LAYER_MARKER_ZINDEX);
        assertFalse(removed.isEmpty());
        // Each layer handed back has been detached from the map.
        assertTrue(removed.stream().allMatch(l -> l.getMapView() == null));
        // One layer remains at the marker z-index after all of them have been removed.
        assertEquals(1, example.map.getLayers(MapLayer.LAYER_MARKER_ZINDEX).size());
    }

    @Test
    public void resetKeepsOnlyTheDefaultLayers() {
        waitFor(() -> example.route.getRoutingServiceResult() != null);
        example.map.reset();
        assertEquals(1, example.map.getLayers(MapLayer.LAYER_MARKER_ZINDEX).size());
        assertEquals(1, example.map.getLayers(MapLayer.LAYER_VECTOR_ZINDEX).size());
    }

    @Test
    public void draggingTheShoreLineHandsTheLineToTheDragListener() {
        waitFor(() -> example.route.getRoutingServiceResult() != null);
        runFrames(2000);
        // The shore line is found by its first vertex, which is also its last because the ring is
        // closed.
        Polyline shore = polylines().stream().filter(l -> near(l.getPoints().get(0), new LatLng(21.0312, 105.8522))).findFirst().get();
        List<MapObject> dragged = new ArrayList<>();
        example.map.setVectorDragListener(new MapLayer.OnDragListener() {
            public boolean onDragStart(Point point, LatLng geo, MapObject obj) { return dragged.add(obj); }
            public boolean onDrag(Point point, LatLng geo, MapObject obj) { return true; }
            public boolean onDragEnd(Point point, LatLng geo, MapObject obj) { return dragged.add(obj); }
        });
        // Grabs the line at its second vertex, projected to view pixels.
        Point p = example.map.getProjection().toViewPixel(shore.getPoints().get(1));
        long t = SystemClock.uptimeMillis();
        example.map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        for (int i = 1; i <= 4; i++) {
            example.map.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, p.x, p.y + 20 * i, 0));
        }
        example.map.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, p.x, p.y + 80, 0));
        // onDragStart and onDragEnd each add one entry while onDrag adds none, so a single drag
        // gives exactly two.
        assertEquals(2, dragged.size());
        // Identity check: the listener must receive the very Polyline object that was added, not a
        // copy.
        assertTrue(dragged.get(0) == shore && dragged.get(1) == shore);
    }

    @Test
    public void hidingTheInfoWindowOfAnUnknownLayerLeavesTheMapAsItIs() {
        int layers = example.map.getLayers(MapLayer.LAYER_MARKER_ZINDEX).size();
        // An id matching no layer must change nothing and throw nothing.
        example.map.hideInfoWindow("no-such-layer");
        assertEquals(layers, example.map.getLayers(MapLayer.LAYER_MARKER_ZINDEX).size());
    }

    @Test
    public void theUpdateControlGoesAwayFiveSecondsAfterTheLastTextWithoutHoldingTheMainThread() {
        example.map.getMapOptions().showUpdateControl(true);
        Handler events = example.map.getMapEventHandler();
        // The same cycle runs once ending in success and once ending in error.
        for (int last : new int[]{MapConfig.MapMessage.UPDATE_FINISH, MapConfig.MapMessage.UPDATE_ERROR}) {
            events.sendEmptyMessage(MapConfig.MapMessage.UPDATE_START);
            events.sendEmptyMessage(last);
            // Processing only what is due now shows the control, and it must still be present.
            ShadowLooper.idleMainLooper();
            assertNotNull(example.map.getControl(BaseControl.TYPE_CONTROL_UPDATE));
            // Moving the looper clock on by five seconds runs the delayed removal, and the test
            // does not block waiting for it.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertNull(example.map.getControl(BaseControl.TYPE_CONTROL_UPDATE));
        }
    }

    @Test
    public void aSnapshotIsTakenOnTheMainThread() {
        Bitmap[] shot = new Bitmap[1];
        Thread[] on = new Thread[1];
        example.map.snapshot(b -> {
            on[0] = Thread.currentThread();
            shot[0] = b;
        });
        waitFor(() -> on[0] != null);
        // The callback must run on the main looper's thread, whichever thread produced the bitmap.
        assertSame(Looper.getMainLooper().getThread(), on[0]);
        assertEquals(example.map.getWidth(), shot[0].getWidth());
    }

    @Test
    public void aMapBelowAnotherViewLaysItsControlsOverItself() {
        FrameLayout parent = new FrameLayout(example);
        ((ViewGroup) example.map.getParent()).removeView(example.map);
        FrameLayout.LayoutParams below = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        below.leftMargin = 40;
        below.topMargin = 120;
        parent.addView(example.map, below);
        example.setContentView(parent);
        // Waits for layout to apply the 120 px top margin.
        waitFor(() -> example.map.getTop() == 120);
        View zoom = example.map.getControl(BaseControl.TYPE_CONTROL_ZOOM);
        // The zoom control must fill the map's own bounds from (0, 0), not be shifted by the
        // parent's margins.
        assertEquals(new Rect(0, 0, example.map.getWidth(), example.map.getHeight()),
                new Rect(zoom.getLeft(), zoom.getTop(), zoom.getRight(), zoom.getBottom()));
    }

    @Test
    public void closingTheExampleDeactivatesTheLocationSourceOfItsGpsControl() {
        waitFor(() -> example.route.getRoutingServiceResult() != null);
        boolean[] active = new boolean[1];
        example.map.setLocationSource(new LocationSource() {
            public void activate(OnLocationChangedListener listener) { active[0] = true; }
            public void deactivate() { active[0] = false; }
        });
        example.map.setGPSControlEnabled(true);
        // Enabling the GPS control activates the source straight away.
        assertTrue(active[0]);
        controller.pause().stop().destroy();
        // Destroying the activity must deactivate it again.
        assertFalse(active[0]);
    }

    // ---------------------------------------------------------------- helpers

    /** Draws the map (which asks for the tiles it lacks) and looks for its empty colour on a 40 px grid. */
    private boolean tilesCoverTheMap() {
        Bitmap shot = draw(example.map);
        // Checks every 40th pixel on both axes. On an 800 by 1200 map that is 20 × 30 = 600
        // samples, and any one sample in the empty colour fails the check.
        for (int y = 0; y < shot.getHeight(); y += 40) {
            for (int x = 0; x < shot.getWidth(); x += 40) {
                if (shot.getPixel(x, y) == EMPTY) return false;
            }
        }
        return true;
    }

    private static Bitmap draw(View v) {
        // The view must already be laid out, because Bitmap.createBitmap rejects a width or height
        // of 0.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** A finger down and up at (x, y), then the double-tap wait that confirms a single tap and the map's move. */
    private static void tap(View v, int x, int y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs 2000 ms of frames, which covers the double-tap wait and any move of the map that
        // the tap starts.
        runFrames(2000);
    }

    /**
     * Runs the main looper frame by frame over ms of device time. The map's animations post themselves until
     * their time is up, and the paused looper's clock moves only when told to, so idling alone would not end.
     */
    private static void runFrames(long ms) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        // One 16 ms frame per step: 2000 ms gives 125 frames, and each frame runs at most 50 due
        // tasks before the clock moves on.
        for (long t = 0; t < ms; t += 16) {
            // The 50-task limit keeps a frame from running forever if tasks keep reposting without
            // the clock moving.
            for (int i = 0; i < 50 && !main.isIdle(); i++) main.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
    }

    private List<Polyline> polylines() {
        List<Polyline> out = new ArrayList<>();
        for (MapLayer<? extends MapObject> layer : example.map.getLayers(MapLayer.LAYER_VECTOR_ZINDEX)) {
            List<? extends MapObject> objs = layer.getLstMapObject(0);
            // Layers with no object list are skipped.
            if (objs == null) continue;
            for (MapObject o : objs) if (o instanceof Polyline) out.add((Polyline) o);
        }
        return out;
    }

    /** The route's draggable marker on the waypoint. */
    private Marker waypointMarker() {
        for (MapLayer<? extends MapObject> layer : example.map.getLayers(MapLayer.LAYER_MARKER_ZINDEX)) {
            List<? extends MapObject> objs = layer.getLstMapObject(0);
            if (objs == null) continue;
            for (MapObject o : objs) {
                // Only a draggable marker at the waypoint matches, which keeps the marker added by
                // the example from being picked.
                if (o instanceof Marker && ((Marker) o).isDraggable() && near(((Marker) o).getPosition(), MapExample.WAYPOINT)) return (Marker) o;
            }
        }
        // Fails the test outright when no such marker exists.
        throw new AssertionError("no waypoint marker");
    }

    private static boolean near(LatLng a, LatLng b) {
        // Tolerance of 1e-5 degrees on each axis, checked separately.
        return Math.abs(a.getLatitude() - b.getLatitude()) < 1e-5 && Math.abs(a.getLongitude() - b.getLongitude()) < 1e-5;
    }

    private void shoot() throws Exception {
        // Waits for full tile coverage so that the screenshot shows no empty map areas.
        waitFor(this::tilesCoverTheMap);
        View root = example.getWindow().getDecorView();
        // The output folder comes from the shot.dir property and defaults to target, relative to
        // the working directory.
        File out = new File(System.getProperty("shot.dir", "target"), "map-example.png");
        // Creates the folder if it is missing, because FileOutputStream does not create parent
        // directories.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            draw(root).compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot -> " + out.getAbsolutePath());
    }
}
