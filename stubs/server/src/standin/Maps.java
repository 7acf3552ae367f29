// Stand-in for the map library's servers (WMS tiles, geocoding, geoprocessing, routing, administrative areas, map data updates).
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static standin.BackendStandIn.o;

/**
 * Answers {base}VTMapService/... and {base}map/data/... as com.jalrolix.maps reads them (MapConfig builds the
 * URLs; GeoService, RoutingService, AdminService and AutoUpdate parse the replies). Replies are computed from
 * the request and the seed's "places", "mapAreas" and "mapUpdates". Points in replies are encoded as the library
 * decodes them: absolute pairs in millionths of a degree (MapUtils.decodePoints, level 1), or OSRM deltas in
 * 1e-5 degrees when routing with algorithm 2.
 */
final class Maps {
    static final int OK = 0, INVALID_REQUEST = 1, REQUEST_DENIED = 2, ZERO_RESULTS = 4, MAX_POINTS_EXCEEDED = 6;
    static final int MAX_WAYPOINTS = 10;

    private final Store store;

    private Maps(Store store) {
        this.store = store;
    }

    static void register(BackendStandIn s) {
        Maps m = new Maps(s.store);
        s.on("GET VTMapService/wms", m::wms);
        s.on("GET VTMapService/geocoding", r -> m.json(r, m.geocoding(r)));
        s.on("GET VTMapService/geoprocessing", r -> m.json(r, m.geoprocessing(r)));
        s.on("GET VTMapService/routing", r -> m.json(r, m.routing(r)));
        s.on("GET VTMapService/administrationService", r -> m.json(r, m.admin(r)));
        s.onPrefix("map/data/", m::update);
    }

    private List<Map<String, Object>> places() {
        return Store.list(store.seed, "places");
    }

    private List<Map<String, Object>> areas() {
        return Store.list(store.seed, "mapAreas");
    }

    /** A service reply is a bare JSON object with a "status"; a request without the map key is denied. */
    private BackendStandIn.Raw json(BackendStandIn.Req r, Map<String, Object> body) {
        if (r.q("k") == null) body = o("status", REQUEST_DENIED, "path", "", "message", "Missing map key");
        return new BackendStandIn.Raw("application/json; charset=utf-8", BackendStandIn.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- tiles

    /**
     * WMS 1.1.1 GetMap: a PNG of WIDTHxHEIGHT for BBOX (minx,miny,maxx,maxy in SRS). The land colour follows
     * LAYERS, a graticule is drawn at a step fitted to the box, and the seeded places and area borders inside
     * the box are drawn where they fall.
     */
    private Object wms(BackendStandIn.Req r) {
        double[] b = numbers(r.q("BBOX"));
        if (r.q("k") == null || b == null || b.length != 4 || !"GetMap".equalsIgnoreCase(r.q("REQUEST"))) {
            BackendStandIn.Raw bad = new BackendStandIn.Raw("text/html", "<h1>Bad WMS request</h1>".getBytes(StandardCharsets.UTF_8));
            bad.status = r.q("k") == null ? 403 : 400;
            return bad;
        }
        int w = Math.min(1024, r.qi("WIDTH", 256)), h = Math.min(1024, r.qi("HEIGHT", 256));
        // Any SRS other than EPSG:4326 is read as spherical mercator metres, with no check that
        // the SRS is supported, unlike a WMS 1.1.1 server, which answers an unsupported SRS with
        // an error.
        boolean mercator = !"EPSG:4326".equalsIgnoreCase(r.q("SRS"));
        // corners as lat/lng degrees
        double west = mercator ? lng(b[0]) : b[0], east = mercator ? lng(b[2]) : b[2];
        double south = mercator ? lat(b[1]) : b[1], north = mercator ? lat(b[3]) : b[3];
        String layer = r.q("LAYERS") == null ? "VTrans" : r.q("LAYERS");
        int land = layer.contains("Admin") ? 0xE8F0DC : layer.contains("Sat") ? 0x5B6E4A : layer.contains("Hybrid") ? 0x6E7F5A : 0xF2EFE9;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, land);
        // graticule: the largest step of 10^k * {1, 2, 5} degrees giving at least two lines across the box
        double span = Math.max(east - west, 1e-9), step = Math.pow(10, Math.floor(Math.log10(span)));
        while (span / step < 2) step /= 2;
        int lineColour = layer.contains("Sat") || layer.contains("Hybrid") ? 0x8A9A78 : 0xD0CCC4;
        for (double g = Math.ceil(west / step) * step; g <= east; g += step) vline(px, w, h, x(g, west, east, w), lineColour);
        for (double g = Math.ceil(south / step) * step; g <= north; g += step) hline(px, w, h, y(g, south, north, h, mercator), lineColour);
        // area borders
        for (Map<String, Object> a : areas()) {
            double[] sw = point(a.get("sw")), ne = point(a.get("ne"));
            int x0 = x(sw[1], west, east, w), x1 = x(ne[1], west, east, w);
            int y0 = y(sw[0], south, north, h, mercator), y1 = y(ne[0], south, north, h, mercator);
            int c = Store.i(a, "level") <= 1 ? 0x9C7BB5 : 0xC4A8D8;
            for (int x = Math.max(0, x0); x <= Math.min(w - 1, x1); x++) {
                if (y0 >= 0 && y0 < h) px[y0 * w + x] = c;
                if (y1 >= 0 && y1 < h) px[y1 * w + x] = c;
            }
            for (int y = Math.max(0, y1); y <= Math.min(h - 1, y0); y++) {
                if (x0 >= 0 && x0 < w) px[y * w + x0] = c;
                if (x1 >= 0 && x1 < w) px[y * w + x1] = c;
            }
        }
        // places as dots
        for (Map<String, Object> p : places()) {
            int cx = x(Store.d(p, "lng"), west, east, w), cy = y(Store.d(p, "lat"), south, north, h, mercator);
            for (int y = cy - 3; y <= cy + 3; y++) {
                for (int x = cx - 3; x <= cx + 3; x++) {
                    if (x >= 0 && x < w && y >= 0 && y < h) px[y * w + x] = 0xD9534F;
                }
            }
        }
        // The FORMAT parameter is ignored and the reply is always a PNG, unlike a WMS 1.1.1 GetMap
        // server, which returns the image format named in FORMAT.
        return new BackendStandIn.Raw("image/png", png(px, w, h));
    }

    static double lng(double mx) {
        return Math.toDegrees(mx / 6378137.0);
    }

    static double lat(double my) {
        return Math.toDegrees(2 * Math.atan(Math.exp(my / 6378137.0)) - Math.PI / 2);
    }

    static double my(double lat) {
        return 6378137.0 * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }

    private static int x(double lng, double west, double east, int w) {
        return (int) Math.floor((lng - west) / (east - west) * w);
    }

    /** Row of a latitude: linear in mercator metres for EPSG:900913, in degrees for EPSG:4326. */
    private static int y(double lat, double south, double north, int h, boolean mercator) {
        double f = mercator ? (my(north) - my(lat)) / (my(north) - my(south)) : (north - lat) / (north - south);
        return (int) Math.floor(f * h);
    }

    private static void vline(int[] px, int w, int h, int x, int c) {
        if (x < 0 || x >= w) return;
        for (int y = 0; y < h; y++) px[y * w + x] = c;
    }

    private static void hline(int[] px, int w, int h, int y, int c) {
        if (y < 0 || y >= h) return;
        for (int x = 0; x < w; x++) px[y * w + x] = c;
    }

    /** Encodes RGB pixels as an 8-bit truecolour PNG. */
    static byte[] png(int[] px, int w, int h) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                raw.write(c >> 16 & 0xFF);
                raw.write(c >> 8 & 0xFF);
                raw.write(c & 0xFF);
            }
        }
        Deflater def = new Deflater();
        def.setInput(raw.toByteArray());
        def.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!def.finished()) z.write(buf, 0, def.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- geocoding and geoprocessing

    /** Forward geocoding: places whose name or address hold every word of t, paged by off/lm. */
    private Map<String, Object> geocoding(BackendStandIn.Req r) {
        String t = r.q("t");
        if (t == null) return o("status", INVALID_REQUEST);
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> p : places()) if (BackendStandIn.matches(t, p.get("name"), p.get("address"))) hits.add(p);
        return items(hits, r);
    }

    private Map<String, Object> items(List<Map<String, Object>> hits, BackendStandIn.Req r) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : BackendStandIn.page(hits, r.qi("off", 0), r.qi("lm", 10))) {
            items.add(o("id", Store.i(p, "id"), "name", p.get("name"), "address", p.get("address"), "type", Store.i(p, "type"),
                    "location", encode(List.of(new double[] { Store.d(p, "lat"), Store.d(p, "lng") })), "hasImage", false));
        }
        return o("status", hits.isEmpty() ? ZERO_RESULTS : OK, "total", hits.size(), "items", items);
    }

    /** f=getaddr (one point), getmultiaddr (points split by ';') and search (around pt within r metres, or inside b). */
    private Map<String, Object> geoprocessing(BackendStandIn.Req r) {
        String f = r.q("f") == null ? "" : r.q("f");
        switch (f) {
            case "getaddr": {
                double[] pt = numbers(r.q("pt"));
                if (pt == null || pt.length != 2) return o("status", INVALID_REQUEST);
                String a = address(pt);
                return a == null ? o("status", ZERO_RESULTS, "data", "") : o("status", OK, "data", "'" + a + "'");
            }
            case "getmultiaddr": {
                List<Object> out = new ArrayList<>();
                for (String s : (r.q("pt") == null ? "" : r.q("pt")).split(";")) {
                    double[] pt = numbers(s);
                    if (pt == null || pt.length != 2) return o("status", INVALID_REQUEST);
                    String a = address(pt);
                    out.add(o("location", encode(List.of(pt)), "address", a == null ? "" : a));
                }
                return o("status", OK, "addresses", out);
            }
            case "search": {
                double[] pt = numbers(r.q("pt")), box = numbers(r.q("b"));
                double radius = r.q("r") == null ? 0 : Double.parseDouble(r.q("r"));
                List<String> types = BackendStandIn.csv(r.q("t"));
                List<Map<String, Object>> hits = new ArrayList<>();
                for (Map<String, Object> p : places()) {
                    double[] at = { Store.d(p, "lat"), Store.d(p, "lng") };
                    boolean inside = pt != null ? metres(pt, at) <= radius : box != null && inBox(at, box);
                    boolean typed = types.isEmpty() || types.contains("0") || types.contains(String.valueOf(Store.i(p, "type")));
                    if (inside && typed && BackendStandIn.matches(r.q("text"), p.get("name"), p.get("address"))) hits.add(p);
                }
                return items(hits, r);
            }
            default:
                return o("status", INVALID_REQUEST);
        }
    }

    /** The address of the nearest place within 2 km, else the name of the smallest area holding the point. */
    private String address(double[] pt) {
        Map<String, Object> best = nearest(pt);
        if (best != null && metres(pt, new double[] { Store.d(best, "lat"), Store.d(best, "lng") }) <= 2000) return Store.s(best, "address");
        Map<String, Object> area = null;
        for (Map<String, Object> a : areas()) {
            if (contains(a, pt) && (area == null || Store.i(a, "level") > Store.i(area, "level"))) area = a;
        }
        return area == null ? null : Store.s(area, "name");
    }

    private Map<String, Object> nearest(double[] pt) {
        Map<String, Object> best = null;
        double bestD = Double.MAX_VALUE;
        for (Map<String, Object> p : places()) {
            double d = metres(pt, new double[] { Store.d(p, "lat"), Store.d(p, "lng") });
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }

    // ---------------------------------------------------------------- routing

    /**
     * A route from sp through each wp (';'-separated) to ep. Each leg runs east-west first and then north-south,
     * so every leg turns once; directions give the road (the nearest place's name), the length to the next turn
     * and the turn, with indexes into the path. With at=2 the path is OSRM-encoded and turn codes are the
     * current ones; without "at" the old codes are sent (the library remaps them).
     */
    private Map<String, Object> routing(BackendStandIn.Req r) {
        double[] sp = numbers(r.q("sp")), ep = numbers(r.q("ep"));
        if (sp == null || ep == null || sp.length != 2 || ep.length != 2) return o("status", INVALID_REQUEST, "path", "");
        List<double[]> stops = new ArrayList<>();
        stops.add(sp);
        if (r.q("wp") != null) {
            for (String s : r.q("wp").split(";")) {
                double[] wp = numbers(s);
                if (wp == null || wp.length != 2) return o("status", INVALID_REQUEST, "path", "");
                stops.add(wp);
            }
        }
        stops.add(ep);
        if (stops.size() - 2 > MAX_WAYPOINTS) return o("status", MAX_POINTS_EXCEEDED, "path", "");
        List<double[]> path = new ArrayList<>();
        path.add(sp);
        for (int i = 1; i < stops.size(); i++) {
            double[] from = stops.get(i - 1), to = stops.get(i);
            double[] corner = { from[0], to[1] };
            if (metres(corner, from) > 1 && metres(corner, to) > 1) path.add(corner);
            if (metres(path.get(path.size() - 1), to) > 0) path.add(to);
        }
        Integer algo = r.q("at") == null ? null : r.qi("at", 1);
        boolean oldCodes = algo == null;
        List<Object> directions = new ArrayList<>();
        double length = 0;
        for (int i = 0; i < path.size(); i++) {
            double d = i + 1 < path.size() ? metres(path.get(i), path.get(i + 1)) : 0;
            length += d;
            int turn;
            if (i == path.size() - 1) turn = oldCodes ? 8 : 17;
            else if (i == 0) turn = oldCodes ? 0 : 1;
            else {
                double[] a = path.get(i - 1), b = path.get(i), c = path.get(i + 1);
                // cross product of the incoming and outgoing legs (x = lng, y = lat): positive turns left
                double cross = (b[1] - a[1]) * (c[0] - b[0]) - (b[0] - a[0]) * (c[1] - b[1]);
                turn = Math.abs(cross) < 1e-12 ? (oldCodes ? 0 : 1) : cross > 0 ? (oldCodes ? 3 : 7) : (oldCodes ? 4 : 3);
            }
            Map<String, Object> road = nearest(path.get(Math.min(i + 1, path.size() - 1)));
            directions.add(o("name", road == null ? "" : Store.s(road, "name"), "distance", Math.round(d), "turn", turn,
                    "roundAbout", false, "index", i));
        }
        List<Object> via = new ArrayList<>();
        for (double[] s : stops) via.add(List.of(s[0], s[1]));
        Map<String, Object> out = o("status", OK);
        if (algo != null) out.put("algo", algo);
        out.put("length", Math.round(length));
        out.put("path", algo != null && algo == 2 ? encodeOsrm(path) : encode(path));
        if (!"false".equals(r.q("instruction"))) out.put("directions", directions);
        out.put("via_points", via);
        return out;
    }

    // ---------------------------------------------------------------- administrative areas

    /**
     * f=code (areas with that code), point (areas holding pt), circle (areas within r metres of pt), view (areas
     * meeting the box b), at level l; rt is the bit mask of fields to return (AdminReturnType).
     */
    private Map<String, Object> admin(BackendStandIn.Req r) {
        String f = r.q("f") == null ? "" : r.q("f");
        int level = r.qi("l", 0), rt = r.qi("rt", 0xFF);
        double[] pt = numbers(r.q("pt")), box = numbers(r.q("b"));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> a : areas()) {
            boolean hit;
            switch (f) {
                case "code":
                    hit = r.q("code") != null && r.q("code").equalsIgnoreCase(Store.s(a, "code"));
                    break;
                case "point":
                    hit = pt != null && contains(a, pt);
                    break;
                case "circle": {
                    if (pt == null) return o("status", INVALID_REQUEST);
                    double[] sw = point(a.get("sw")), ne = point(a.get("ne"));
                    double[] near = { Math.max(sw[0], Math.min(ne[0], pt[0])), Math.max(sw[1], Math.min(ne[1], pt[1])) };
                    hit = metres(pt, near) <= Double.parseDouble(r.q("r") == null ? "0" : r.q("r"));
                    break;
                }
                case "view": {
                    if (box == null || box.length != 4) return o("status", INVALID_REQUEST);
                    double[] sw = point(a.get("sw")), ne = point(a.get("ne"));
                    hit = sw[0] <= box[2] && ne[0] >= box[0] && sw[1] <= box[3] && ne[1] >= box[1];
                    break;
                }
                default:
                    return o("status", INVALID_REQUEST);
            }
            if (!hit || (level != 0 && !"code".equals(f) && Store.i(a, "level") != level)) continue;
            items.add(adminItem(a, rt));
        }
        return o("status", items.isEmpty() ? ZERO_RESULTS : OK, "total", items.size(), "items", items);
    }

    private Map<String, Object> adminItem(Map<String, Object> a, int rt) {
        double[] sw = point(a.get("sw")), ne = point(a.get("ne"));
        Map<String, Object> item = o("level", Store.i(a, "level"));
        if ((rt & 0x10) != 0) item.put("obj_id", Store.s(a, "code").toLowerCase());
        if ((rt & 0x01) != 0) item.put("code", Store.s(a, "code"));
        if ((rt & 0x02) != 0) item.put("name", Store.s(a, "name"));
        if ((rt & 0x08) != 0) item.put("colorIndex", Store.i(a, "colorIndex"));
        if ((rt & 0x20) != 0) item.put("bound", o("sw", o("x", sw[1], "y", sw[0]), "ne", o("x", ne[1], "y", ne[0])));
        if ((rt & 0x04) != 0) {
            item.put("paths", List.of(encode(List.of(sw, new double[] { sw[0], ne[1] }, ne, new double[] { ne[0], sw[1] }, sw))));
        }
        return item;
    }

    // ---------------------------------------------------------------- map data updates

    /** map/data/data_update.xml lists the seeded update packages; map/data/FILE.xml gives one package's boxes. */
    private Object update(BackendStandIn.Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        List<Map<String, Object>> ups = Store.list(store.seed, "mapUpdates");
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        if ("data_update.xml".equals(name)) {
            x.append("<data-update>\n");
            for (Map<String, Object> u : ups) {
                x.append(" <package-update><name>").append(xml(Store.s(u, "name"))).append("</name><date>").append(xml(Store.s(u, "date")))
                        .append("</date><file>").append(xml(Store.s(u, "file"))).append("</file></package-update>\n");
            }
            x.append("</data-update>\n");
        } else {
            Map<String, Object> u = Store.find(ups, "file", name.replaceFirst("\\.xml$", ""));
            if (u == null) {
                BackendStandIn.Raw nf = new BackendStandIn.Raw("text/html", "<h1>Not found</h1>".getBytes(StandardCharsets.UTF_8));
                nf.status = 404;
                return nf;
            }
            x.append("<update>\n <update-info><layer-name>").append(xml(Store.s(u, "layer"))).append("</layer-name>\n  <data><zoom-min>")
                    .append(Store.i(u, "zoomMin")).append("</zoom-min><zoom-max>").append(Store.i(u, "zoomMax")).append("</zoom-max><boundaries>");
            for (Object b : (List<?>) u.get("boundaries")) x.append("<boundary>").append(xml(String.valueOf(b))).append("</boundary>");
            x.append("</boundaries></data>\n </update-info>\n</update>\n");
        }
        return new BackendStandIn.Raw("application/xml; charset=utf-8", x.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String xml(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- geometry and encoding

    /** Comma-separated numbers, or null when absent or not numbers. */
    static double[] numbers(String s) {
        if (s == null) return null;
        String[] parts = s.split(",");
        double[] out = new double[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) out[i] = Double.parseDouble(parts[i].trim());
        } catch (NumberFormatException e) {
            return null;
        }
        return out;
    }

    private static double[] point(Object latLng) {
        List<?> l = (List<?>) latLng;
        return new double[] { ((Number) l.get(0)).doubleValue(), ((Number) l.get(1)).doubleValue() };
    }

    private static boolean contains(Map<String, Object> area, double[] pt) {
        double[] sw = point(area.get("sw")), ne = point(area.get("ne"));
        return pt[0] >= sw[0] && pt[0] <= ne[0] && pt[1] >= sw[1] && pt[1] <= ne[1];
    }

    /** box = swLat,swLng,neLat,neLng (LatLngBounds.toUrlValue). */
    private static boolean inBox(double[] pt, double[] box) {
        return box.length == 4 && pt[0] >= box[0] && pt[0] <= box[2] && pt[1] >= box[1] && pt[1] <= box[3];
    }

    /** Great-circle distance in metres. */
    static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Absolute pairs in millionths of a degree (MapUtils.decodePoints with level 1). */
    static String encode(List<double[]> pts) {
        StringBuilder sb = new StringBuilder();
        for (double[] p : pts) {
            value(sb, (int) Math.round(p[0] * 1e6));
            value(sb, (int) Math.round(p[1] * 1e6));
        }
        return sb.toString();
    }

    /** Deltas from the previous point in 1e-5 degrees (MapUtils.decodePointsOSRM with 5). */
    static String encodeOsrm(List<double[]> pts) {
        StringBuilder sb = new StringBuilder();
        int lat = 0, lng = 0;
        for (double[] p : pts) {
            int a = (int) Math.round(p[0] * 1e5), b = (int) Math.round(p[1] * 1e5);
            value(sb, a - lat);
            value(sb, b - lng);
            lat = a;
            lng = b;
        }
        return sb.toString();
    }

    private static void value(StringBuilder sb, int v) {
        int z = v < 0 ? ~(v << 1) : v << 1;
        while (z >= 0x20) {
            sb.append((char) ((0x20 | (z & 0x1f)) + 63));
            z >>>= 5;
        }
        sb.append((char) (z + 63));
    }
}
