// Stand-in backend's data: the seed file plus everything the app posts, and the figures computed from them.
package standin;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@SuppressWarnings("unchecked")
final class Store {
    static final ZoneId ZONE = ZoneId.systemDefault();

    final Map<String, Object> seed;
    final List<Map<String, Object>> users, staff, units, stations, services, channels, groups, alerts, workOrders, comments,
            shares = new ArrayList<>(), feedback = new ArrayList<>(), clientLogs = new ArrayList<>(), tracking = new ArrayList<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, Integer> failedLogins = new ConcurrentHashMap<>();
    final Map<String, String> captchas = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> pendingOtp = new ConcurrentHashMap<>();
    final Map<String, String> otpSessions = new ConcurrentHashMap<>();
    final AtomicLong ids = new AtomicLong(1000);
    private final LocalDate factStart;
    private final int factDays;

    static final class Session {
        final String token;
        final Map<String, Object> user;
        final Map<String, Object> position;

        Session(String token, Map<String, Object> user, Map<String, Object> position) {
            this.token = token;
            this.user = user;
            this.position = position;
        }

        String username() {
            return s(user, "username");
        }

        String area() {
            return s(position, "areaCode");
        }
    }

    private Store(Map<String, Object> seed) {
        this.seed = seed;
        users = list(seed, "users");
        staff = list(seed, "staff");
        units = list(seed, "units");
        stations = list(seed, "stations");
        services = list(seed, "services");
        channels = list(seed, "channels");
        groups = copy(list(seed, "dashboardGroups"));
        alerts = copy(list(seed, "alerts"));
        workOrders = copy(list(seed, "workOrders"));
        comments = copy(list(seed, "comments"));
        Map<String, Object> facts = (Map<String, Object>) seed.get("facts");
        factDays = i(facts, "days");
        factStart = LocalDate.now(ZONE).minusDays(factDays - 1);
    }

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/server/seed.json")) {
            if (in != null) return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String file = System.getProperty("standin.seed", "stubs/server/data/seed.json");
        Path p = Paths.get(file);
        if (!Files.exists(p)) p = Paths.get("data/seed.json");
        try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
            return parse(r);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found on the class path (/server/seed.json) nor at " + file, e);
        }
    }

    private static Store parse(Reader r) {
        Map<String, Object> seed = BackendStandIn.GSON.fromJson(r, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        return new Store(seed);
    }

    // ---------------------------------------------------------------- map access

    static String s(Map<String, ?> m, String k) {
        return str(m == null ? null : m.get(k));
    }

    /** A value as text, whole numbers without ".0" (Gson reads every JSON number as a double). */
    static String str(Object v) {
        if (v == null) return null;
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    static int i(Map<String, ?> m, String k) {
        Object v = m == null ? null : m.get(k);
        if (v instanceof Number) return ((Number) v).intValue();
        return v == null ? 0 : Integer.parseInt(String.valueOf(v));
    }

    static double d(Map<String, ?> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v instanceof Number ? ((Number) v).doubleValue() : v == null ? 0 : Double.parseDouble(String.valueOf(v));
    }

    static List<Map<String, Object>> list(Map<String, ?> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    static List<Map<String, Object>> copy(List<Map<String, Object>> l) {
        return BackendStandIn.GSON.fromJson(BackendStandIn.GSON.toJson(l), new TypeToken<List<LinkedHashMap<String, Object>>>() { }.getType());
    }

    Map<String, Object> meta() {
        return (Map<String, Object>) seed.get("metadata");
    }

    Map<String, Object> section(String k) {
        return (Map<String, Object>) seed.get(k);
    }

    static Map<String, Object> find(List<Map<String, Object>> l, String key, Object value) {
        if (value == null) return null;
        for (Map<String, Object> m : l) if (str(value).equals(s(m, key))) return m;
        return null;
    }

    // ---------------------------------------------------------------- sessions and users

    Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    Map<String, Object> user(String username) {
        if (username == null) return null;
        for (Map<String, Object> u : users) if (s(u, "username").equalsIgnoreCase(username.trim())) return u;
        return null;
    }

    /** Resolves a token, user name, user id or staff code to a user name; null when unknown. */
    String whoIs(String ref) {
        if (ref == null) return null;
        Session s = sessions.get(ref);
        if (s != null) return s.username();
        for (Map<String, Object> u : users) {
            if (ref.equalsIgnoreCase(s(u, "username")) || ref.equals(s(u, "userId")) || ref.equalsIgnoreCase(s(u, "staffCode")) || ref.equalsIgnoreCase(s(u, "email"))) return s(u, "username");
        }
        for (Map<String, Object> p : staff) {
            if (ref.equals(s(p, "userId")) || ref.equalsIgnoreCase(s(p, "staffCode")) || ref.equalsIgnoreCase(s(p, "email"))) return s(p, "email");
        }
        return ref;
    }

    Map<String, Object> staffOf(String username) {
        Map<String, Object> u = user(username);
        if (u != null) return find(staff, "userId", s(u, "userId"));
        return find(staff, "email", username);
    }

    void track(Session s, String api, long ms, String code, String actionId) {
        tracking.add(BackendStandIn.o("timeAccess", LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                "api", api, "timeExecutedOnServer", (int) ms, "timeExecutedOnClient", 0,
                "username", s == null ? "" : s.username(), "errorCode", code, "millis", System.currentTimeMillis(), "actionId", actionId));
    }

    /** The duration the app uploaded (logController/saveClientLog) for the call with that action id; 0 until it has. */
    int clientTime(String actionId) {
        if (actionId == null) return 0;
        for (Map<String, Object> log : new ArrayList<>(clientLogs)) if (actionId.equals(s(log, "actionId"))) return (int) d(log, "duration");
        return 0;
    }

    // ---------------------------------------------------------------- units

    Map<String, Object> unit(String code) {
        Map<String, Object> u = find(units, "code", code);
        if (u != null) return u;
        Map<String, Object> st = find(stations, "code", code);
        if (st == null) return null;
        return BackendStandIn.o("code", code, "name", s(st, "name"), "parent", s(st, "district"), "level", 4, "groupId", s(unit(s(st, "district")), "groupId"));
    }

    String unitName(String code) {
        if (code != null && code.contains(",")) return String.join(", ", BackendStandIn.csv(code).stream().map(this::unitName).toList());
        Map<String, Object> u = unit(code);
        return u == null ? code : s(u, "name");
    }

    int level(String code) {
        Map<String, Object> u = unit(code);
        return u == null ? 0 : i(u, "level");
    }

    List<String> children(String code) {
        // an area may be a list of units (a lookup over several): it spreads over them, its figures are theirs together
        if (code != null && code.contains(",")) return BackendStandIn.csv(code);
        List<String> out = new ArrayList<>();
        for (Map<String, Object> u : units) if (code != null && code.equals(s(u, "parent"))) out.add(s(u, "code"));
        if (out.isEmpty()) for (Map<String, Object> st : stations) if (code != null && code.equals(s(st, "district"))) out.add(s(st, "code"));
        return out;
    }

    /** True when code is the unit itself or lies under it. */
    boolean under(String code, String ancestor) {
        if (ancestor == null) return true;
        for (String c = code; c != null; c = s(unit(c), "parent")) if (c.equals(ancestor)) return true;
        return false;
    }

    String root() {
        for (Map<String, Object> u : units) if (s(u, "parent") == null) return s(u, "code");
        return null;
    }

    /** The most specific area a request names: station, district, province, area code, else the session's area, else the root. */
    String area(BackendStandIn.Req r, String... keys) {
        for (String k : keys) if (r.q(k) != null && unit(r.q(k)) != null) return r.q(k);
        if (r.session != null) return r.session.area();
        return root();
    }

    /** The province of a unit (level 2 ancestor), or null for the root. */
    String province(String code) {
        for (String c = code; c != null; c = s(unit(c), "parent")) if (level(c) == 2) return c;
        return null;
    }

    String district(String code) {
        for (String c = code; c != null; c = s(unit(c), "parent")) if (level(c) == 3) return c;
        return null;
    }

    // ---------------------------------------------------------------- dates and cycles

    static LocalDate day(Long millis) {
        return millis == null ? LocalDate.now(ZONE) : Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    static long millis(LocalDate d) {
        return d.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /** Yesterday, as the app's day pickers expect: the seed's last day (today) is not processed yet. */
    LocalDate lastDataDay() {
        return factStart.plusDays(factDays - 2);
    }

    LocalDate firstDataDay() {
        return factStart;
    }

    static String cycle(String c) {
        if (c == null) return "NGAY";
        switch (c.toUpperCase(Locale.ROOT)) {
            case "DAY": case "NGAY": return "NGAY";
            case "WEEK": case "TUAN": return "TUAN";
            case "MONTH": case "THANG": return "THANG";
            case "QUARTER": case "QUY": return "QUY";
            case "YEAR": case "NAM": return "NAM";
            default: return "NGAY";
        }
    }

    static LocalDate cycleStart(LocalDate d, String cycle) {
        switch (cycle(cycle)) {
            case "TUAN": return d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            case "THANG": return d.withDayOfMonth(1);
            case "QUY": return d.withMonth((d.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1);
            case "NAM": return d.withDayOfYear(1);
            default: return d;
        }
    }

    static LocalDate prevCycle(LocalDate start, String cycle) {
        switch (cycle(cycle)) {
            case "TUAN": return start.minusWeeks(1);
            case "THANG": return start.minusMonths(1);
            case "QUY": return start.minusMonths(3);
            case "NAM": return start.minusYears(1);
            default: return start.minusDays(1);
        }
    }

    static String label(LocalDate start, String cycle) {
        switch (cycle(cycle)) {
            case "TUAN": return "W" + start.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + "/" + start.getYear();
            case "THANG": return start.format(DateTimeFormatter.ofPattern("MM/yyyy"));
            case "QUY": return "Q" + ((start.getMonthValue() - 1) / 3 + 1) + "/" + start.getYear();
            case "NAM": return String.valueOf(start.getYear());
            default: return start.format(DateTimeFormatter.ofPattern("dd/MM"));
        }
    }

    /** A closed day range. */
    static final class Span {
        final LocalDate from, to;

        Span(LocalDate from, LocalDate to) {
            this.from = from;
            this.to = to;
        }

        long days() {
            return ChronoUnit.DAYS.between(from, to) + 1;
        }
    }

    /** The accumulated period of a cycle up to a day, or [from, to] when from is given. */
    static Span span(Long fromMillis, Long toMillis, String cycle) {
        LocalDate to = day(toMillis);
        LocalDate from = fromMillis != null ? day(fromMillis) : cycleStart(to, cycle);
        if (from.isAfter(to)) from = to;
        return new Span(from, to);
    }

    /** The n periods of a cycle ending with the one holding the given day (the last one cut at that day). */
    List<Span> periods(LocalDate to, String cycle, int n) {
        List<Span> out = new ArrayList<>();
        LocalDate start = cycleStart(to, cycle);
        LocalDate end = to;
        for (int k = 0; k < n; k++) {
            if (end.isBefore(firstDataDay())) break;
            out.add(new Span(start, end));
            end = start.minusDays(1);
            start = prevCycle(start, cycle);
        }
        Collections.reverse(out);
        return out;
    }

    static int defaultPeriods(String cycle) {
        switch (cycle(cycle)) {
            case "TUAN": return 8;
            case "THANG": return 4;
            case "QUY": return 2;
            case "NAM": return 1;
            default: return 14;
        }
    }

    // ---------------------------------------------------------------- figures

    Map<String, Object> service(Object id) {
        return find(services, "id", id);
    }

    List<Map<String, Object>> services(String ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : BackendStandIn.csv(ids)) {
            Map<String, Object> s = service(id);
            if (s != null) out.add(s);
        }
        return out;
    }

    boolean isSum(Map<String, Object> svc) {
        return "sum".equals(s(svc, "agg"));
    }

    boolean isRate(Map<String, Object> svc) {
        return "%".equals(s(svc, "unit"));
    }

    private double daily(String sid, String district, LocalDate d) {
        int idx = (int) ChronoUnit.DAYS.between(factStart, d);
        if (idx < 0 || idx >= factDays - 1) return Double.NaN;
        Map<String, Object> values = (Map<String, Object>) ((Map<String, Object>) seed.get("facts")).get("values");
        List<Number> arr = (List<Number>) ((Map<String, Object>) values.get(sid)).get(district);
        return arr == null ? Double.NaN : arr.get(idx).doubleValue();
    }

    private List<String> districtsOf(String code) {
        List<String> out = new ArrayList<>();
        if (code != null && code.contains(",")) {
            for (String c : children(code)) for (String d : districtsOf(c)) if (!out.contains(d)) out.add(d);
            return out;
        }
        int lv = level(code);
        if (lv >= 3) {
            out.add(district(code));
            return out;
        }
        for (Map<String, Object> u : units) if (i(u, "level") == 3 && under(s(u, "code"), code)) out.add(s(u, "code"));
        return out;
    }

    /** Share of a district a unit stands for: stations split its plan 55/45, and its value on day d by a share that drifts by day. */
    private double stationShare(String code, LocalDate d) {
        if (level(code) != 4) return 1;
        double s = d == null ? 0.55 : 0.55 + 0.05 * Math.sin(ChronoUnit.DAYS.between(factStart, d) / 6.0);
        return code.endsWith("1") ? s : 1 - s;
    }

    /** Measured value of a service over a span for a unit; NaN when no day of the span has data. */
    double value(Map<String, Object> svc, String unit, Span span) {
        String sid = s(svc, "id");
        boolean sum = isSum(svc);
        double total = 0;
        int n = 0;
        List<String> ds = districtsOf(unit);
        for (String dist : ds) {
            double acc = 0;
            int days = 0;
            for (LocalDate d = span.from; !d.isAfter(span.to); d = d.plusDays(1)) {
                double v = daily(sid, dist, d) * stationShare(unit, d) / (isRate(svc) ? stationShare(unit, null) : 1);
                if (!Double.isNaN(v)) {
                    acc += v;
                    days++;
                }
            }
            if (days == 0) continue;
            total += sum ? acc : acc / days;
            n++;
        }
        if (n == 0) return Double.NaN;
        if (isRate(svc)) total /= n;
        return total;
    }

    /** Planned value of a service over a span for a unit. */
    double plan(Map<String, Object> svc, String unit, Span span) {
        Map<String, Object> p = (Map<String, Object>) ((Map<String, Object>) seed.get("plans")).get(s(svc, "id"));
        double total = 0;
        int n = 0;
        for (String dist : districtsOf(unit)) {
            total += d(p, dist);
            n++;
        }
        if (n == 0) return Double.NaN;
        if (isRate(svc)) return total / n;
        if (span.from.isBefore(firstDataDay())) span = new Span(firstDataDay(), span.to); // over the days value() can measure
        return (isSum(svc) ? total * Math.max(0, span.days()) : total) * stationShare(unit, null);
    }

    double channelShare(String channelId) {
        Map<String, Object> cs = section("channelShare");
        return channelId == null || !cs.containsKey(channelId) ? 1 : d(cs, channelId);
    }

    /** The same span one cycle earlier (for growth figures). */
    static Span previous(Span s, String cycle) {
        long len = s.days();
        if ("NGAY".equals(cycle(cycle)) || s.from.equals(s.to)) return new Span(s.from.minusDays(len), s.to.minusDays(len));
        LocalDate from = prevCycle(s.from, cycle);
        return new Span(from, from.plusDays(len - 1));
    }

    static double round(double v) {
        return Double.isNaN(v) ? 0 : Math.round(v * 100) / 100.0;
    }

    static String fmt(double v) {
        if (Double.isNaN(v)) return "N/A";
        if (Math.abs(v) >= 100) return String.format(Locale.US, "%,.0f", v);
        return String.format(Locale.US, "%,.2f", v);
    }

    static String pct(double v) {
        return Double.isNaN(v) ? "N/A" : String.format(Locale.US, "%.1f%%", v);
    }

    static String color(double percent) {
        return percent >= 100 ? "#2E7D32" : percent >= 90 ? "#F9A825" : "#C62828";
    }

    static final String[] PALETTE = {"#1E88E5", "#E53935", "#43A047", "#FB8C00", "#8E24AA", "#00ACC1", "#6D4C41", "#546E7A", "#C0CA33", "#D81B60"};

    static String time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZONE).format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"));
    }

    static long daysAgo(double days) {
        return System.currentTimeMillis() - (long) (days * 86_400_000L);
    }
}
