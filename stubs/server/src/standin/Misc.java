// Stand-in backend: chart comments, reports and their download, utilities, feedback, API tracking, staff info, stations, store page, images, chat.
package standin;

import standin.BackendStandIn.Fail;
import standin.BackendStandIn.Page;
import standin.BackendStandIn.Raw;
import standin.BackendStandIn.Req;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.BackendStandIn.csv;
import static standin.BackendStandIn.matches;
import static standin.BackendStandIn.o;
import static standin.BackendStandIn.page;
import static standin.Store.d;
import static standin.Store.i;
import static standin.Store.list;
import static standin.Store.s;

@SuppressWarnings("unchecked")
final class Misc {
    final Store st;

    private Misc(Store st) {
        this.st = st;
    }

    static void register(BackendStandIn b) {
        Misc m = new Misc(b.store);
        b.on("POST vbi/comment/getByItem", m::comments);
        b.on("POST vbi/comment/create", r -> m.saveComment(r, false));
        b.on("POST vbi/comment/edit", r -> m.saveComment(r, true));
        b.on("POST vbi/comment/delete", m::deleteComment);
        b.on("GET vbi/utility/reports", m::reports);
        b.onPrefix("vbi/utility/report/", m::download);
        b.on("GET vbi/utility/report", m::download);
        b.on("POST vbi/utility/report", m::download);
        b.on("GET vbi/utility/wrongDatas", m::wrongData);
        b.on("GET vbi/utility/releaseVersion", m::releaseNotes);
        b.on("POST vbi/utility/feedback", m::feedback);
        b.on("GET vbi/apitracking/get-api-detail", r -> {
            r.need();
            return list(m.st.seed, "apis");
        });
        b.on("GET vbi/apitracking/get-list-tracking", m::tracking);
        b.on("GET vbi/data2/getStaffInfo", m::staffInfo);
        b.on("GET vbi/data/getStationList", m::stationList);
        b.on("GET vbi/lookup/stations", m::stations);
        b.onPrefix("vbi/image/", m::image);
        b.onPrefix("vbi/guideline/", m::video);
        b.on("GET store", m::store);
        b.onPrefix("vbi/chatbot", m::chat);
    }

    // ---------------------------------------------------------------- comments

    Map<String, Object> commentDto(Map<String, Object> c, String me) {
        Map<String, Object> u = st.user(s(c, "username"));
        List<Map<String, Object>> subs = new ArrayList<>();
        for (Map<String, Object> x : st.comments) if (s(c, "commentId").equals(s(x, "parentId"))) subs.add(commentDto(x, me));
        long t = c.containsKey("created") ? ((Number) c.get("created")).longValue() : Store.daysAgo(d(c, "daysAgo"));
        return o("commentId", Long.parseLong(s(c, "commentId")), "parentId", c.get("parentId") == null ? null : Long.parseLong(s(c, "parentId")),
                "content", s(c, "content"), "createdTime", Store.time(t), "donVi", s(c, "donVi"), "drawValue", s(c, "drawValue"), "serviceId", s(c, "serviceId"),
                "prdId", s(c, "prdId"), "cycleTime", s(c, "cycleTime"), "username", u == null ? s(c, "username") : s(u, "fullname"),
                "email", u == null ? null : s(u, "email"), "phoneNumber", u == null ? null : s(u, "phone"), "userNameReply", s(c, "userNameReply"),
                "owner", s(c, "username").equals(me), "isOwner", s(c, "username").equals(me), "subComments", subs);
    }

    static String key(Map<String, Object> c) {
        String draw = s(c, "drawValue"), prd = s(c, "prdId");
        if (prd != null && !prd.isEmpty()) return prd;
        return draw != null && !draw.isEmpty() ? draw : s(c, "serviceId") + "_" + s(c, "donVi");
    }

    Object comments(Req r) {
        Store.Session s = r.need();
        Map<String, Object> q = r.json();
        List<String> svcs = csv(s(q, "listServices")), areas = csv(s(q, "listArea")), draws = csv(s(q, "listDrawValue")), prds = csv(s(q, "listPrdId"));
        String cycle = s(q, "cycleTime") == null ? null : Store.cycle(s(q, "cycleTime"));
        Map<String, List<Map<String, Object>>> byKey = new LinkedHashMap<>();
        for (Map<String, Object> c : st.comments) {
            if (c.get("parentId") != null) continue;
            if (!svcs.isEmpty() && !svcs.contains(s(c, "serviceId"))) continue;
            if (!areas.isEmpty() && !areas.contains(s(c, "donVi"))) continue;
            if (!draws.isEmpty() && !draws.contains(s(c, "drawValue")) && s(c, "drawValue") != null && !s(c, "drawValue").isEmpty()) continue;
            if (!prds.isEmpty() && !prds.contains(s(c, "prdId"))) continue;
            if (cycle != null && s(c, "cycleTime") != null && !cycle.equals(Store.cycle(s(c, "cycleTime")))) continue;
            byKey.computeIfAbsent(key(c), k -> new ArrayList<>()).add(commentDto(c, s.username()));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byKey.entrySet()) out.add(o("keyComment", e.getKey(), "comments", e.getValue()));
        return o("placeHolder", "Write a comment as " + s(s.user, "fullname"), "comments", out);
    }

    Object saveComment(Req r, boolean edit) {
        Store.Session s = r.need();
        Map<String, Object> body = r.json();
        String content = s(body, "content");
        if (content == null || content.trim().isEmpty()) throw new Fail(400, "INVALID_CONTENT", "The comment is empty");
        Map<String, Object> c;
        if (edit) {
            c = Store.find(st.comments, "commentId", s(body, "commentId"));
            if (c == null) throw new Fail(400, "COMMENT_NOT_FOUND", "The comment no longer exists");
            if (!s.username().equals(s(c, "username"))) throw new Fail(400, "ACCESS_DENY", "You can only edit your own comments");
        } else {
            if (s(body, "serviceId") == null) throw new Fail(400, "INVALID_SERVICE", "The comment needs a target");
            c = o("commentId", String.valueOf(st.ids.incrementAndGet()), "username", s.username(), "created", System.currentTimeMillis(),
                    "serviceId", s(body, "serviceId"), "donVi", s(body, "donVi"), "drawValue", s(body, "drawValue"), "cycleTime", s(body, "cycleTime"),
                    "prdId", s(body, "prdId"), "parentId", s(body, "parentId") == null || "0".equals(s(body, "parentId")) ? null : s(body, "parentId"),
                    "userNameReply", s(body, "userNameReply"));
            if (c.get("parentId") != null && Store.find(st.comments, "commentId", s(c, "parentId")) == null) throw new Fail(400, "COMMENT_NOT_FOUND", "The comment you reply to no longer exists");
            st.comments.add(c);
        }
        c.put("content", content.trim());
        return commentDto(c, s.username());
    }

    Object deleteComment(Req r) {
        Store.Session s = r.need();
        Map<String, Object> c = Store.find(st.comments, "commentId", r.q("commentId"));
        if (c == null) throw new Fail(400, "COMMENT_NOT_FOUND", "The comment no longer exists");
        if (!s.username().equals(s(c, "username"))) throw new Fail(400, "ACCESS_DENY", "You can only delete your own comments");
        st.comments.removeIf(x -> x == c || s(c, "commentId").equals(s(x, "parentId")));
        return true;
    }

    // ---------------------------------------------------------------- reports

    LocalDate reportDay(Map<String, Object> rep) {
        YearMonth ym = YearMonth.now(Store.ZONE).minusMonths(i(rep, "monthsAgo"));
        return ym.atDay(Math.min(i(rep, "day"), ym.lengthOfMonth()));
    }

    Object reports(Req r) {
        r.need();
        Integer year = r.q("year") == null ? null : Integer.valueOf(r.q("year").trim());
        Integer month = r.q("month") == null ? null : Integer.valueOf(r.q("month").trim());
        LocalDate date = r.q("date") == null ? null : Store.day(Dash.parseDay(r.q("date")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rep : list(st.seed, "reports")) {
            LocalDate d = reportDay(rep);
            if (d.isAfter(LocalDate.now(Store.ZONE))) continue;
            if (year != null && d.getYear() != year) continue;
            if (month != null && d.getMonthValue() != month) continue;
            if (date != null && year == null && month == null && !d.equals(date)) continue;
            out.add(o("id", s(rep, "id"), "title", s(rep, "title") + " " + d.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) + ".csv",
                    "date", d.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), "desc", s(rep, "desc"), "download", true, "downloadProgress", 0));
        }
        out.sort((a, b) -> String.valueOf(b.get("id")).compareTo(String.valueOf(a.get("id"))));
        return out;
    }

    /** The report as CSV, made from the figures of its day and the caller's area. */
    byte[] reportFile(Map<String, Object> rep, String area) {
        LocalDate day = reportDay(rep);
        boolean monthly = s(rep, "id").startsWith("M");
        Store.Span sp = monthly ? new Store.Span(day.withDayOfMonth(1), day) : new Store.Span(day, day);
        StringBuilder sb = new StringBuilder();
        sb.append(s(rep, "title")).append(',').append(day).append(',').append(st.unitName(area)).append('\n');
        sb.append("Unit");
        for (Map<String, Object> svc : st.services) sb.append(',').append(s(svc, "name")).append(" (").append(s(svc, "unit")).append("),% plan");
        sb.append('\n');
        List<String> rows = new ArrayList<>(List.of(area));
        rows.addAll(st.children(area));
        for (String u : rows) {
            sb.append('"').append(st.unitName(u)).append('"');
            for (Map<String, Object> svc : st.services) {
                double v = st.value(svc, u, sp), p = st.plan(svc, u, sp);
                sb.append(',').append(Store.round(v)).append(',').append(p == 0 ? "" : String.valueOf(Store.round(v / p * 100)));
            }
            sb.append('\n');
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    Object download(Req r) {
        String id = r.path.startsWith("vbi/utility/report/") ? r.path.substring("vbi/utility/report/".length()) : r.q("id");
        String[] parts = new String[0];
        if (r.session == null) {
            // without a token the access code must carry the report id and a fresh time: AES("deptLevel_reportId_rand_areaCode_millis")
            String code = r.q("accessCode");
            if (code == null && r.body.length > 0) {
                try {
                    code = s(r.json(), "accessCode");
                } catch (Exception ignored) {
                }
            }
            String plain = code == null ? null : Auth.decrypt(code);
            parts = plain == null ? new String[0] : plain.split("_", -1);
            if (id == null && parts.length >= 5) id = parts[1];
            if (parts.length < 5 || !parts[1].equals(id)) throw new Fail(401, "TOKEN_EXPIRED", "The download link is not valid");
            try {
                if (Math.abs(System.currentTimeMillis() - Long.parseLong(parts[parts.length - 1])) > 3_600_000L) throw new Fail(401, "TOKEN_EXPIRED", "The download link has expired");
            } catch (NumberFormatException e) {
                throw new Fail(401, "TOKEN_EXPIRED", "The download link is not valid");
            }
        }
        Map<String, Object> rep = Store.find(list(st.seed, "reports"), "id", id);
        if (rep == null) throw new Fail(400, "REPORT_NOT_FOUND", "Report " + id + " does not exist");
        String area = st.area(r, "areaCode");
        if (r.session != null && !st.under(area, r.session.area())) area = r.session.area();
        // the area code may hold "_" itself (HCM_Q1), and so may the random part: take the longest unit name before the time
        for (int k = 3; k < parts.length - 1; k++) {
            String a = String.join("_", Arrays.copyOfRange(parts, k, parts.length - 1));
            if (st.unit(a) != null) {
                area = a;
                break;
            }
        }
        byte[] file = reportFile(rep, area);
        Raw raw;
        String range = r.header("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", -1);
            long start, end;
            if (se[0].isEmpty()) {
                start = Math.max(0, file.length - Long.parseLong(se[1]));
                end = file.length - 1;
            } else {
                start = Long.parseLong(se[0]);
                end = se.length < 2 || se[1].isEmpty() ? file.length - 1 : Math.min(file.length - 1, Long.parseLong(se[1]));
            }
            if (start >= file.length || start > end) {
                raw = new Raw("text/plain", new byte[0]);
                raw.status = 416;
                raw.headers.put("Content-Range", "bytes */" + file.length);
                return raw;
            }
            raw = new Raw("text/csv; charset=utf-8", Arrays.copyOfRange(file, (int) start, (int) end + 1));
            raw.status = 206;
            raw.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + file.length);
        } else {
            raw = new Raw("text/csv; charset=utf-8", file);
        }
        raw.headers.put("Accept-Ranges", "bytes");
        raw.headers.put("Content-Disposition", "attachment; filename=\"" + s(rep, "id") + ".csv\"");
        return raw;
    }

    // ---------------------------------------------------------------- utilities

    Object wrongData(Req r) {
        r.need();
        Long from = r.ql("fromDate"), to = r.ql("toDate");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> w : list(st.seed, "wrongData")) {
            long t = Store.millis(LocalDate.now(Store.ZONE).minusDays(i(w, "daysAgo")));
            if (from != null && t < Store.millis(Store.day(from))) continue;
            if (to != null && t > Store.millis(Store.day(to))) continue;
            out.add(o("title", s(w, "title"), "date", t, "content", w.get("items")));
        }
        return out;
    }

    Object releaseNotes(Req r) {
        String os = r.q("os");
        Integer code = r.q("versionCode") == null ? null : Integer.valueOf(r.q("versionCode").trim());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : list(st.seed, "releaseNotes")) {
            if (os != null && !os.equalsIgnoreCase(s(n, "os"))) continue;
            if (code != null && Integer.parseInt(s(n, "versionCode")) > code) continue;
            Map<String, Object> dto = new LinkedHashMap<>(n);
            dto.put("updateLink", s(st.section("update"), "link"));
            dto.put("releaseDay", s(n, "releaseDay").replace("-", "")); // the app reads yyyyMMdd
            out.add(dto);
        }
        out.sort((a, b) -> Integer.parseInt(s(b, "versionCode")) - Integer.parseInt(s(a, "versionCode")));
        return out;
    }

    Object feedback(Req r) {
        Store.Session s = r.need();
        String ct = r.header("Content-Type");
        String title = null, content = null;
        List<Map<String, Object>> images = new ArrayList<>();
        if (ct != null && ct.contains("boundary=")) {
            String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            for (Map.Entry<Map<String, String>, byte[]> part : multipart(r.body, boundary)) {
                String name = part.getKey().get("name"), file = part.getKey().get("filename");
                if (file != null) images.add(o("file", file, "bytes", part.getValue().length, "type", part.getKey().get("content-type")));
                else if ("title".equals(name)) title = new String(part.getValue(), StandardCharsets.UTF_8).trim();
                else if ("content".equals(name)) content = new String(part.getValue(), StandardCharsets.UTF_8).trim();
            }
        } else {
            Map<String, Object> body = r.json();
            title = s(body, "title");
            content = s(body, "content");
        }
        // the app asks only for the message; the title may be empty
        if (content == null || content.isEmpty()) throw new Fail(400, "INVALID_FEEDBACK", "Please write a message");
        if (title == null) title = "";
        st.feedback.add(o("kind", "feedback", "user", s.username(), "title", title, "content", content, "images", images, "time", System.currentTimeMillis()));
        return true;
    }

    /** Splits a multipart body into (headers incl. name/filename, bytes) parts. */
    static List<Map.Entry<Map<String, String>, byte[]>> multipart(byte[] body, String boundary) {
        List<Map.Entry<Map<String, String>, byte[]>> out = new ArrayList<>();
        byte[] b = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, b, 0);
        while (pos >= 0) {
            int start = pos + b.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, b, start);
            if (headEnd < 0 || next < 0) break;
            Map<String, String> h = new LinkedHashMap<>();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int c = line.indexOf(':');
                if (c < 0) continue;
                String k = line.substring(0, c).trim().toLowerCase(), v = line.substring(c + 1).trim();
                h.put(k, v);
                if (k.equals("content-disposition")) {
                    for (String p : v.split(";")) {
                        String[] kv = p.trim().split("=", 2);
                        if (kv.length == 2) h.put(kv[0].trim(), kv[1].trim().replaceAll("^\"|\"$", ""));
                    }
                }
            }
            int dataEnd = next - 2;
            out.add(new java.util.AbstractMap.SimpleEntry<>(h, Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd))));
            pos = next;
        }
        return out;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int k = from; k <= hay.length - needle.length; k++) {
            for (int j = 0; j < needle.length; j++) if (hay[k + j] != needle[j]) continue outer;
            return k;
        }
        return -1;
    }

    Object tracking(Req r) {
        r.need();
        String api = "-1".equals(r.q("api")) ? null : r.q("api"); // -1: the app's "all" entry
        Map<String, Object> apiRow = api == null ? null : Store.find(list(st.seed, "apis"), "id", api);
        String apiPath = apiRow != null ? s(apiRow, "description") : api;
        LocalDateTime from = dt(r.q("from")), to = dt(r.q("to"));
        Long sv = r.ql("timeSv"), cl = r.ql("timeCl");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : BackendStandIn.reversed(st.tracking)) {
            if (r.q("username") != null && !matches(r.q("username"), t.get("username"))) continue;
            if (apiPath != null && !String.valueOf(t.get("api")).contains(apiPath)) continue;
            LocalDateTime at = LocalDateTime.parse(s(t, "timeAccess"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            if (from != null && at.isBefore(from)) continue;
            if (to != null && at.isAfter(to)) continue;
            int client = st.clientTime(s(t, "actionId"));
            if (sv != null && i(t, "timeExecutedOnServer") < sv) continue;
            if (cl != null && client < cl) continue;
            Map<String, Object> row = new LinkedHashMap<>(t);
            row.remove("millis");
            row.remove("actionId");
            row.put("timeExecutedOnClient", client);
            row.put("timeAccess", at.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss.S"))); // as the app reads it
            out.add(row);
        }
        int size = 20, p = Math.max(0, r.qi("page", 1) - 1); // the app's pages start at 1
        return new Page(page(out, p * size, size), out.size());
    }

    static LocalDateTime dt(String v) {
        if (v == null) return null;
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "yyyy-MM-dd HH:mm"}) {
            try {
                return LocalDateTime.parse(v.trim(), DateTimeFormatter.ofPattern(p));
            } catch (Exception ignored) {
            }
        }
        Long d = Dash.parseDay(v.trim());
        return d == null ? null : LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(d), Store.ZONE);
    }

    Object staffInfo(Req r) {
        r.need();
        String email = r.q("email");
        Map<String, Object> p = null;
        for (Map<String, Object> x : st.staff) if (email != null && email.equalsIgnoreCase(s(x, "email"))) p = x;
        if (p == null) throw new Fail(400, "STAFF_NOT_FOUND", "No colleague with e-mail " + email);
        String area = s(p, "areaCode");
        return o("fullName", s(p, "fullName"), "email", s(p, "email"), "gender", s(p, "gender"), "phoneNumbers", List.of(s(p, "phone")),
                "department", s(p, "deptName"), "position", s(p, "position"), "staffCode", s(p, "staffCode"), "areaCode", area,
                "provinceCode", st.province(area), "provinceName", st.unitName(st.province(area)), "dictrictCode", st.district(area), "dictrictName", st.district(area) == null ? null : st.unitName(st.district(area)),
                "otherInfo", List.of(o("title", "Unit", "detail", st.unitName(area)), o("title", "Staff code", "detail", s(p, "staffCode"))));
    }

    List<Map<String, Object>> stationsOf(String districts, String text) {
        List<String> ds = csv(districts);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : st.stations) {
            boolean in = ds.isEmpty();
            for (String d : ds) in |= st.under(s(x, "code"), d);
            if (!in || !matches(text, x.get("name"), x.get("code"))) continue;
            out.add(o("stationCode", s(x, "code"), "districtCode", s(x, "district"), "code", s(x, "code"), "name", s(x, "name"), "stationName", s(x, "name")));
        }
        return out;
    }

    Object stationList(Req r) {
        Store.Session s = r.need();
        return stationsOf(r.q("district") == null ? s.area() : r.q("district"), null);
    }

    /** Stations of the districts asked, filtered by text; offset is an item offset (the app sends its list size). */
    Object stations(Req r) {
        Store.Session s = r.need();
        List<Map<String, Object>> all = stationsOf(r.q("district") == null ? s.area() : r.q("district"), r.q("textSearch"));
        List<Map<String, Object>> part = page(all, r.qi("offset", 0), r.qi("limit", 20));
        return new Page(o("data", part, "total", all.size(), "totalElements", all.size()), all.size());
    }

    // ---------------------------------------------------------------- static pages, media, chat

    Object store(Req r) {
        String version = r.q("version") != null ? r.q("version") : s(st.seed, "storeVersion");
        String html = "<html><head><title>Store</title></head><body><div class=\"details\"><div><span>Updated</span><span>"
                + LocalDate.now(Store.ZONE) + "</span></div><div><span>Current Version</span><span>" + version + "</span></div></div></body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    Object image(Req r) throws Exception {
        String name = r.path.substring("vbi/image/".length());
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(360, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.decode(Store.PALETTE[Math.floorMod(name.hashCode(), Store.PALETTE.length)]));
        g.fillRect(0, 0, 360, 200);
        g.setColor(java.awt.Color.WHITE);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 18));
        String caption = name;
        for (Map<String, Object> f : list(st.seed, "newFeatures")) if (name.endsWith(s(f, "image"))) caption = s(f, "description");
        g.drawString(caption, 16, 105);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return new Raw("image/png", out.toByteArray());
    }

    /** A guideline video: a minimal MP4 (ftyp + empty moov) served with Range support like the reports. */
    Object video(Req r) {
        String file = r.path.substring("vbi/guideline/".length());
        if (Store.find(list(st.seed, "guidelines"), "file", file) == null) throw new Fail(404, "NOT_FOUND", "No guideline " + file);
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        byte[] moov = {0, 0, 0, 8, 'm', 'o', 'o', 'v'};
        byte[] all = new byte[ftyp.length + moov.length];
        System.arraycopy(ftyp, 0, all, 0, ftyp.length);
        System.arraycopy(moov, 0, all, ftyp.length, moov.length);
        Raw raw = new Raw("video/mp4", all);
        String range = r.header("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] se = range.substring(6).split("-", -1);
            int start = Integer.parseInt(se[0]), end = se[1].isEmpty() ? all.length - 1 : Math.min(all.length - 1, Integer.parseInt(se[1]));
            if (start < all.length && start <= end) {
                raw = new Raw("video/mp4", Arrays.copyOfRange(all, start, end + 1));
                raw.status = 206;
                raw.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + all.length);
            }
        }
        raw.headers.put("Accept-Ranges", "bytes");
        return raw;
    }

    /**
     * The assistant. A question naming a target gets its figure for the unit it names (one under or
     * above the sender's, as the dashboards allow; else the sender's area) over the period it names
     * (one of the app's time suggestions by its title, or the previous day, week, month, quarter or
     * year; else this month): as a chart of the 14 days up to the period's end when it asks for a
     * chart or trend, otherwise as a card whose
     * actions ask for that chart (back to the bot) or open the target's dashboard (in the app).
     * A card's "chart" action comes back as an action message with the card's payload. Anything
     * else gets a plain text answer naming what can be asked.
     */
    Object chat(Req r) {
        Map<String, Object> body = r.json();
        Map<String, Object> message = (Map<String, Object>) body.get("message");
        Map<String, Object> sender = (Map<String, Object>) body.get("sender");
        Map<String, Object> data = sender == null ? null : (Map<String, Object>) sender.get("data");
        Store.Session s = r.session != null ? r.session : data == null ? null : st.session(s(data, "token"));
        if (s == null) throw new Fail(401, "TOKEN_EXPIRED", "Your session has expired, please log in again");
        String text = message == null || message.get("text") == null ? "" : String.valueOf(message.get("text"));
        Object payload = message == null ? null : message.get("payload");
        Map<String, Object> svc = null;
        boolean chart;
        if (payload instanceof Map) {
            svc = st.service(s((Map<String, Object>) payload, "serviceId"));
            chart = "chart".equals(s((Map<String, Object>) payload, "view"));
            if (s((Map<String, Object>) payload, "question") != null) text = s((Map<String, Object>) payload, "question");
        } else {
            for (Map<String, Object> x : st.services) if (BackendStandIn.fold(text).contains(BackendStandIn.fold(s(x, "name")))) svc = x;
            chart = BackendStandIn.fold(text).matches(".*\\b(chart|trend|graph|bieu do|xu huong)\\b.*");
        }
        // the unit and the period the question names (a card's chart action brings its question back)
        String q = BackendStandIn.fold(text), area = s.area(), when = "this month";
        LocalDate day = st.lastDataDay();
        Store.Span span = new Store.Span(day.withDayOfMonth(1), day);
        for (Map<String, Object> u : st.units) {
            String code = s(u, "code");
            if (q.contains(BackendStandIn.fold(s(u, "name"))) && (st.under(code, s.area()) || st.under(s.area(), code))) area = code;
        }
        for (Map<String, Object> ts : list(st.meta(), "timeSuggestions")) {
            if (!q.contains(BackendStandIn.fold(s(ts, "title")))) continue;
            String n = s(ts, "code").replaceAll("\\D", "");
            span = new Store.Span(st.periods(day, s(ts, "cycle"), n.isEmpty() ? 1 : Integer.parseInt(n)).get(0).from, day);
            when = BackendStandIn.fold(s(ts, "title"));
        }
        java.util.regex.Matcher prev = java.util.regex.Pattern.compile("\\b(?:last|previous) (day|week|month|quarter|year)\\b|\\b(ngay|tuan|thang|quy|nam) truoc\\b").matcher(q);
        if (prev.find()) {
            String cycle = Store.cycle(prev.group(1) != null ? prev.group(1) : prev.group(2));
            LocalDate start = Store.cycleStart(day, cycle);
            span = new Store.Span(Store.prevCycle(start, cycle), start.minusDays(1));
            when = "in " + Store.label(span.from, cycle);
        }
        Map<String, Object> reply;
        if (svc == null) {
            List<String> names = new ArrayList<>();
            for (Map<String, Object> x : st.services) names.add(s(x, "name"));
            String speech = "Hello " + s(s.user, "fullname") + ". Ask me about: " + String.join(", ", names) + ".";
            reply = o("type", "text", "response", o("speech", speech, "context", o("lastService", null)));
        } else {
            double v = st.value(svc, area, span), p = st.plan(svc, area, span);
            String speech = s(svc, "name") + " of " + st.unitName(area) + " " + when + ": " + Store.fmt(v) + " " + s(svc, "unit")
                    + " (" + Store.pct(p == 0 ? Double.NaN : v / p * 100) + " of plan).";
            Map<String, Object> context = o("lastService", s(svc, "id"));
            if (chart) {
                reply = o("type", "chart", "response", o("speech", speech, "context", context,
                        "chart", chartOf(svc, area, span.to), "payload", dashboardFilter(svc, area, new Store.Span(span.to.minusDays(13), span.to))));
            } else {
                List<Map<String, Object>> actions = new ArrayList<>();
                actions.add(o("title", "Chart of " + s(svc, "name"), "dest", "server", "contentType", "text",
                        "payload", o("serviceId", s(svc, "id"), "view", "chart", "question", text)));
                actions.add(o("title", "Open dashboard", "dest", "app", "contentType", "text",
                        "payload", dashboardFilter(svc, area, span)));
                reply = o("type", "action", "response", o("speech", speech, "context", context, "messageAction", o("actionList", actions)));
            }
        }
        return new Raw("application/json; charset=utf-8", BackendStandIn.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The filter a "dashboard" action hands to the app: the target in the area over the span, by day.
     * The chart reads the start as fromDate, the app's filter as firstDayOfPrevMonth.
     */
    Map<String, Object> dashboardFilter(Map<String, Object> svc, String area, Store.Span span) {
        int lv = st.level(area);
        String level = lv == 2 ? "PROVINCE" : lv == 3 ? "DISTRICT" : lv == 4 ? "STATION" : "CORP";
        return o("serviceId", s(svc, "id"), "serviceName", s(svc, "name"), "serviceType", "DASHBOARD", "areaCode", area, "areaLevel", level,
                "unit", o("deptLevel", String.valueOf(lv), "province", st.province(area), "district", st.district(area), "station", lv == 4 ? area : null),
                "cycleTime", "NGAY", "fromDate", Store.millis(span.from), "firstDayOfPrevMonth", Store.millis(span.from), "toDate", Store.millis(span.to),
                "subTitleChart", st.unitName(area) + ", " + Store.label(span.from, "NGAY") + " - " + Store.label(span.to, "NGAY"));
    }

    /** A line chart of the target's daily value and plan in the area over the last 14 days. */
    Map<String, Object> chartOf(Map<String, Object> svc, String area, LocalDate day) {
        List<Map<String, Object>> actual = new ArrayList<>(), plan = new ArrayList<>();
        for (LocalDate d = day.minusDays(13); !d.isAfter(day); d = d.plusDays(1)) {
            Store.Span one = new Store.Span(d, d);
            double v = st.value(svc, area, one), p = st.plan(svc, area, one);
            String label = d.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            actual.add(o("date", label, "value", Double.isNaN(v) ? "" : String.valueOf(Store.round(v)), "viewValue", Store.fmt(v)));
            plan.add(o("date", label, "value", Double.isNaN(p) ? "" : String.valueOf(Store.round(p)), "viewValue", Store.fmt(p)));
        }
        Map<String, Object> filter = dashboardFilter(svc, area, new Store.Span(day.minusDays(13), day));
        return o("type", "LINE_CHART", "id", s(svc, "id"), "data", o("chartTitle", s(svc, "name"), "unit", s(svc, "unit"), "filterMetadata", filter,
                "lines", List.of(o("title", "Actual", "color", Store.PALETTE[0], "points", actual), o("title", "Plan", "color", Store.PALETTE[1], "points", plan))));
    }
}
