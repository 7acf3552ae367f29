// Stand-in backend: builds the app's typed chart blocks ({type, blockId, id, name, data}) from the computed figures.
package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.BackendStandIn.o;
import static standin.Store.PALETTE;
import static standin.Store.color;
import static standin.Store.fmt;
import static standin.Store.pct;
import static standin.Store.round;
import static standin.Store.s;

final class Charts {
    /** What a block is asked for: the unit, the period and the filters. */
    static final class Ctx {
        String area;
        Long fromDate, toDate;
        String cycle = "NGAY";
        String channelId, rankingObject, filter, groupBy;
        int periods;
        boolean asc;

        Store.Span span() {
            return Store.span(fromDate, Store.millis(to()), cycle);
        }

        /** The day asked for, else the last processed one (yesterday). */
        LocalDate to() {
            return toDate == null ? LocalDate.now(Store.ZONE).minusDays(1) : Store.day(toDate);
        }

        Ctx copy() {
            Ctx c = new Ctx();
            c.area = area; c.fromDate = fromDate; c.toDate = toDate; c.cycle = cycle; c.channelId = channelId;
            c.rankingObject = rankingObject; c.filter = filter; c.groupBy = groupBy; c.periods = periods; c.asc = asc;
            return c;
        }
    }

    final Store st;

    Charts(Store st) {
        this.st = st;
    }

    double val(Map<String, Object> svc, String unit, Store.Span span, Ctx c) {
        return st.value(svc, unit, span) * (st.isRate(svc) ? 1 : st.channelShare(c.channelId));
    }

    double planPct(Map<String, Object> svc, String unit, Store.Span span, Ctx c) {
        double v = val(svc, unit, span, c), p = st.plan(svc, unit, span) * (st.isRate(svc) ? 1 : st.channelShare(c.channelId));
        if (Double.isNaN(v) || Double.isNaN(p) || p == 0) return Double.NaN;
        // for a rate a lower value is the better one
        return st.isRate(svc) ? p / v * 100 : v / p * 100;
    }

    /** The units a chart spreads over: children of the area, or the area itself when it has none. */
    List<String> spread(String area) {
        List<String> ch = st.children(area);
        if (ch.isEmpty()) ch.add(area);
        return ch;
    }

    /** The app's ObjectType of the units at code's level: provinces and districts; stations have none. */
    String unitType(String code) {
        int lv = st.level(code);
        return lv == 2 ? "PROVINCE" : lv == 3 ? "DISTRICT" : null;
    }

    List<Store.Span> periods(Ctx c) {
        int n = c.periods > 0 ? c.periods : Store.defaultPeriods(c.cycle);
        return st.periods(c.to(), c.cycle, n);
    }

    Map<String, Object> unitDto(String code) {
        int lv = st.level(code);
        return o("province", st.province(code), "district", st.district(code), "station", lv == 4 ? code : null,
                "group", s(st.unit(code), "groupId"), "deptLevel", String.valueOf(Math.max(1, Math.min(lv, 3))));
    }

    Map<String, Object> filter(Ctx c, List<Map<String, Object>> svcs, String type, String blockId) {
        Store.Span sp = c.span();
        List<String> ids = new ArrayList<>(), names = new ArrayList<>();
        for (Map<String, Object> s : svcs) {
            ids.add(s(s, "id"));
            names.add(s(s, "name"));
        }
        String serviceIds = String.join(",", ids);
        Map<String, Object> f = o("serviceId", serviceIds, "serviceName", String.join(", ", names), "ranking", c.rankingObject != null,
                "unit", unitDto(c.area), "toDate", Store.millis(sp.to), "firstDayOfPrevMonth", Store.millis(sp.from), "fromDate", Store.millis(sp.from),
                "cycleTime", Store.cycle(c.cycle), "areaCode", c.area, "areaLevel", String.valueOf(st.level(c.area)), "channelId", c.channelId,
                "drawType", type, "rankingObject", c.rankingObject, "filterRanking", c.filter, "groupBy", c.groupBy,
                "groupService", svcs.isEmpty() ? null : Integer.valueOf(s(svcs.get(0), "groupId")),
                // a ranking's detail asks ranking/fullRanking for its units (the dashboard type shows the card's bars unlabelled)
                "serviceType", "HORIZONTAL_STACK_RANKING_UNIT".equals(type) ? "RANKING" : "DASHBOARD",
                "chartTime", Store.label(sp.from, c.cycle) + (sp.from.equals(sp.to) ? "" : " - " + sp.to.format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))));
        // the app names one province or district from "unit": several units are named in the subtitle;
        // a gauge card shows its subtitle line whatever it holds, so a gauge always gets one
        if (c.area.contains(",") || "GAUGE_CHART".equals(type)) f.put("subTitleChart", st.unitName(c.area) + ", " + f.get("chartTime"));
        if (blockId != null) {
            List<Map<String, Object>> params = new ArrayList<>();
            // the zoom asks for the grouping the card was drawn with: without one, columns and stacks go by unit
            for (String[] kv : new String[][]{{"areaCode", c.area}, {"serviceIds", serviceIds}, {"drawType", type}, {"groupBy", c.groupBy == null ? "UNIT" : c.groupBy},
                    {"cardId", blockId}, {"cycleTime", Store.cycle(c.cycle)}, {"toDate", String.valueOf(Store.millis(sp.to))}}) {
                params.add(o("key", kv[0], "value", kv[1]));
            }
            f.put("zoomUrl", o("apiType", "FULL_USER_LOG_TD", "params", params));
        }
        return f;
    }

    static Map<String, Object> item(String type, String blockId, String id, String name, Map<String, Object> data) {
        return o("type", type, "blockId", blockId, "id", id, "name", name, "data", data);
    }

    static Map<String, Object> style(int id, String title, String objectId) {
        String c = PALETTE[Math.floorMod(id, PALETTE.length)];
        return o("id", id, "styleId", id, "color", c, "title", title, "objectId", objectId, "code", objectId, "tableHeader", title);
    }

    /** Builds a block of the given type; title defaults to the service names. */
    Map<String, Object> block(String type, String blockId, String title, List<Map<String, Object>> svcs, Ctx c) {
        if (svcs.isEmpty()) svcs = List.of(st.services.get(0));
        Map<String, Object> s0 = svcs.get(0);
        String ids = String.valueOf(filter(c, svcs, type, null).get("serviceId"));
        if (title == null) title = (String) filter(c, svcs, type, null).get("serviceName");
        Map<String, Object> d;
        switch (type) {
            case "ITEM_DASHBOARD": d = itemDashboard(svcs, c, title); break;
            case "LINE_CHART": case "TRENDS_LINE": d = line(svcs, c, title); break;
            case "COLUMN_CHART": d = column(svcs, c, title); break;
            case "CIRCLE_CHART": d = pie(s0, c, title); break;
            case "VERTICAL_STACK_COLUMN_CHART": d = verticalStack(s0, c, title); break;
            case "AREA_CHART": d = area(s0, c, title); break;
            case "COMBINE_CHART": case "COMBINE_CHART_TRENDS": case "COMBINE_30_DAYS": case "COMBINE_CHART_LINE100": d = combine(svcs, c, title); break;
            case "COMBINE_LINE_CHART": d = combineLine(svcs, c, title); break;
            case "TABLE_VIEW": case "TABLE_TRENDS": case "TABLE_VIEW_MULTI_DAYS": d = table(svcs, c, title); break;
            case "HORIZONTAL_STACK_RANKING_UNIT": d = horizontalRanking(s0, c, title); break;
            case "SERVICE_REPORT": case "RANKING_INFO": case "CLASS_REPORT": d = info(s0, c, title, type); break;
            case "GAUGE_CHART": d = gauge(s0, c, title); break;
            case "RADAR_CHART": d = radar(svcs, c, title); break;
            case "TREE_MAP": d = treeMap(s0, c, title); break;
            case "CANDLE_CHART": d = candle(s0, c, title); break;
            case "GROUP_TARGET": case "GROUP_RANKING": case "GROUP_OTHER": d = group(svcs, c, title, blockId); break;
            case "ASPECT_INFO": d = aspect(c, title); break;
            case "NUM_OF_USE": case "NUM_OF_ACTIVE_USER": case "TOP_NUM_OF_USE_AREA": case "TOP_NUM_OF_USE_EMPLOYEE": d = new Usage(st).data(type, c, title); break;
            default: d = line(svcs, c, title); type = "LINE_CHART";
        }
        d.putIfAbsent("filterMetadata", filter(c, svcs, type, blockId));
        // a report over several targets stands for their group: a tap opens the group's drill-down
        if ("SERVICE_REPORT".equals(type) && svcs.size() > 1) ((Map<String, Object>) d.get("filterMetadata")).put("serviceType", "GROUP");
        d.putIfAbsent("haveComment", true);
        d.putIfAbsent("commentData", commentData(svcs, c));
        d.putIfAbsent("showLabel", true);
        d.putIfAbsent("showLeftAxis", true);
        d.putIfAbsent("showRightAxis", true);
        return item(type, blockId, ids, title, d);
    }

    /** What the comment thread of a chart is about: its services and unit (the keys comment/getByItem filters by). */
    Map<String, Object> commentData(List<Map<String, Object>> svcs, Ctx c) {
        List<Map<String, Object>> services = new ArrayList<>();
        for (Map<String, Object> svc : svcs) services.add(o("code", s(svc, "id"), "name", s(svc, "name")));
        List<Map<String, Object>> units = new ArrayList<>();
        units.add(o("code", c.area, "name", st.unitName(c.area)));
        for (String u : st.children(c.area)) units.add(o("code", u, "name", st.unitName(u)));
        // The client picks the longest list as the one the user chooses from and preselects keyAll in it.
        return o("listService", services, "listArea", units, "listDrawValue", List.of(o("code", "", "name", "")),
                "listPrdId", new ArrayList<>(), "groupBy", c.groupBy == null ? "TIME" : c.groupBy, "keyAll", services.size() > units.size() ? s(svcs.get(0), "id") : c.area,
                "comments", new ArrayList<>());
    }

    // ---------------------------------------------------------------- one method per chart family

    Map<String, Object> itemDashboard(List<Map<String, Object>> svcs, Ctx c, String title) {
        Store.Span sp = c.span(), prev = Store.previous(sp, c.cycle);
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Map<String, Object> svc : svcs) {
            double v = val(svc, c.area, sp, c), pv = val(svc, c.area, prev, c), p = planPct(svc, c.area, sp, c);
            double delta = v - pv;
            entries.add(o("itemName", s(svc, "name") + " (" + s(svc, "unit") + ")", "value", (float) round(v), "percent", pct(p),
                    "color", color(p), "deltaValue", (delta >= 0 ? "+" : "") + fmt(delta), "increase", delta >= 0));
        }
        Map<String, Object> s0 = svcs.get(0);
        return o("itemName", title + " - " + st.unitName(c.area), "serviceId", Integer.valueOf(s(s0, "id")), "unit", s(s0, "unit"),
                "valueUp", (float) round(val(s0, c.area, sp, c)), "valueBottom", (float) round(st.plan(s0, c.area, sp)),
                "warning", planPct(s0, c.area, sp, c) < 90, "listDataEntry", entries);
    }

    List<Map<String, Object>> points(Map<String, Object> svc, String unit, List<Store.Span> ps, Ctx c) {
        List<Map<String, Object>> pts = new ArrayList<>();
        for (Store.Span p : ps) {
            double v = val(svc, unit, p, c);
            pts.add(o("date", Store.label(p.from, c.cycle), "year", String.valueOf(p.from.getYear()), "value", Double.isNaN(v) ? null : String.valueOf(round(v)),
                    "viewValue", fmt(v), "dateValue", String.valueOf(Store.millis(p.from)), "separator", false,
                    "keyComment", String.valueOf(Store.millis(p.from)), "titleComment", Store.label(p.from, c.cycle)));
        }
        return pts;
    }

    Map<String, Object> lineChart(List<Map<String, Object>> lines, List<Store.Span> ps, Ctx c, String title, String unit) {
        List<String> dates = new ArrayList<>();
        for (Store.Span p : ps) dates.add(Store.label(p.from, c.cycle));
        return o("chartTitle", title, "unit", unit, "titleUnit", "(" + unit + ")", "lines", lines, "avglines", new ArrayList<>(),
                "hiddenLines", new ArrayList<>(), "dates", dates, "objectType", "SERVICE");
    }

    Map<String, Object> line(List<Map<String, Object>> svcs, Ctx c, String title) {
        List<Store.Span> ps = periods(c);
        List<Map<String, Object>> lines = new ArrayList<>();
        if (svcs.size() == 1) {
            List<String> units = new ArrayList<>();
            units.add(c.area);
            units.addAll(st.children(c.area));
            int k = 0;
            for (String u : units.subList(0, Math.min(units.size(), 5))) {
                lines.add(o("title", st.unitName(u), "objectId", u, "color", PALETTE[k++ % PALETTE.length], "average", false, "pointShapeName", "CIRCLE",
                        "points", points(svcs.get(0), u, ps, c)));
            }
        } else {
            int k = 0;
            for (Map<String, Object> svc : svcs) {
                lines.add(o("title", s(svc, "name"), "objectId", s(svc, "id"), "color", PALETTE[k++ % PALETTE.length], "average", false, "pointShapeName", "CIRCLE",
                        "points", points(svc, c.area, ps, c)));
            }
        }
        return lineChart(lines, ps, c, title, s(svcs.get(0), "unit"));
    }

    Map<String, Object> column(List<Map<String, Object>> svcs, Ctx c, String title) {
        boolean byTime = "TIME".equalsIgnoreCase(c.groupBy);
        List<Map<String, Object>> cols = new ArrayList<>();
        float max = 0, min = Float.MAX_VALUE;
        int k = 0;
        for (Map<String, Object> svc : svcs) {
            List<Map<String, Object>> entries = new ArrayList<>();
            if (byTime) {
                for (Store.Span p : periods(c)) {
                    double v = val(svc, c.area, p, c);
                    entries.add(entry(Store.label(p.from, c.cycle), s(svc, "name"), v, c.area, String.valueOf(Store.millis(p.from))));
                }
            } else {
                for (String u : spread(c.area)) {
                    double v = val(svc, u, c.span(), c);
                    entries.add(entry(st.unitName(u), s(svc, "name"), v, u, String.valueOf(Store.millis(c.span().to))));
                }
            }
            for (Map<String, Object> e : entries) {
                float v = ((Number) e.get("value")).floatValue();
                max = Math.max(max, v);
                min = Math.min(min, v);
            }
            cols.add(o("styleId", k, "color", PALETTE[k % PALETTE.length], "title", s(svc, "name"), "singleColumn", entries));
            k++;
        }
        return o("chartName", title, "unit", s(svcs.get(0), "unit"), "titleUnit", "(" + s(svcs.get(0), "unit") + ")", "columns", cols,
                "hiddenColumns", new ArrayList<>(), "objectType", "SERVICE", "maxValue", max, "minValue", min == Float.MAX_VALUE ? 0 : min);
    }

    static Map<String, Object> entry(String label, String name, double v, String objectId, String dateValue) {
        return o("date", label, "label", name, "value", (float) round(v), "viewValue", fmt(v), "objectId", objectId, "xLabel", label, "dateValue", dateValue);
    }

    Map<String, Object> pie(Map<String, Object> svc, Ctx c, String title) {
        List<String> units = spread(c.area);
        double total = 0;
        double[] vs = new double[units.size()];
        for (int k = 0; k < units.size(); k++) {
            vs[k] = val(svc, units.get(k), c.span(), c);
            if (!Double.isNaN(vs[k])) total += vs[k];
        }
        List<Map<String, Object>> pieces = new ArrayList<>();
        for (int k = 0; k < units.size(); k++) {
            float p = total == 0 || Double.isNaN(vs[k]) ? 0 : (float) round(vs[k] / total * 100);
            pieces.add(o("title", st.unitName(units.get(k)), "value", String.valueOf(round(vs[k])), "realValue", String.valueOf(vs[k]), "percent", p,
                    "color", PALETTE[k % PALETTE.length], "objectID", units.get(k), "objectId", units.get(k)));
        }
        // the app opens a slice by its ObjectType
        return o("chartName", title, "type", "UNIT", "unit", s(svc, "unit"), "centerText", fmt(total) + " " + s(svc, "unit"), "pieces", pieces,
                "titleUnit", "(" + s(svc, "unit") + ")", "objectType", unitType(units.get(0)));
    }

    Map<String, Object> stackChartData(Map<String, Object> svc, Ctx c, String title, List<String> units, Store.Span span, List<Store.Span> times) {
        List<Map<String, Object>> styles = new ArrayList<>();
        for (Map<String, Object> ch : st.channels) styles.add(style(Store.i(ch, "id"), s(ch, "name"), s(ch, "id")));
        List<Map<String, Object>> columns = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        int n = times != null ? times.size() : units.size();
        for (int k = 0; k < n; k++) {
            String u = times != null ? c.area : units.get(k);
            Store.Span sp = times != null ? times.get(k) : span;
            double whole = st.value(svc, u, sp);
            String label = times != null ? Store.label(sp.from, c.cycle) : st.unitName(u);
            labels.add(label);
            List<Map<String, Object>> pieces = new ArrayList<>();
            for (Map<String, Object> ch : st.channels) {
                double v = whole * st.channelShare(s(ch, "id"));
                pieces.add(o("styleId", Store.i(ch, "id"), "value", (float) round(v), "drawValue", (float) round(v), "percent", (float) round(st.channelShare(s(ch, "id")) * 100), "viewValue", fmt(v)));
            }
            columns.add(o("label", label, "objectId", u, "dateValue", String.valueOf(Store.millis(sp.to)), "value", (float) round(whole), "percent", 100f,
                    "dataColumnPieces", pieces, "keyComment", u + "_" + Store.millis(sp.to), "titleComment", label));
        }
        // no objectType: the segments are channels, which the app's ObjectType does not name
        return o("chartName", title, "unit", s(svc, "unit"), "titleUnit", "(" + s(svc, "unit") + ")", "columns", columns, "columnPieceStyles", styles,
                "labels", labels);
    }

    Map<String, Object> verticalStack(Map<String, Object> svc, Ctx c, String title) {
        boolean byTime = "TIME".equalsIgnoreCase(c.groupBy);
        Map<String, Object> unitView = o("objectID", "UNIT", "displayValue", "By unit"), timeView = o("objectID", "TIME", "displayValue", "By time");
        return o("viewTypes", List.of(unitView, timeView), "currentType", byTime ? timeView : unitView,
                "chartData", stackChartData(svc, c, title, spread(c.area), c.span(), byTime ? periods(c) : null));
    }

    Map<String, Object> area(Map<String, Object> svc, Ctx c, String title) {
        List<String> units = spread(c.area);
        List<Map<String, Object>> styles = new ArrayList<>(), areas = new ArrayList<>();
        for (int k = 0; k < units.size(); k++) styles.add(o("id", k, "color", PALETTE[k % PALETTE.length], "title", st.unitName(units.get(k)), "objectId", units.get(k)));
        List<String> dates = new ArrayList<>();
        for (Store.Span p : periods(c)) {
            List<Map<String, Object>> pieces = new ArrayList<>();
            for (int k = 0; k < units.size(); k++) {
                double v = val(svc, units.get(k), p, c);
                pieces.add(o("drawValue", (float) round(v), "viewValue", fmt(v), "styleId", k));
            }
            String label = Store.label(p.from, c.cycle);
            dates.add(label);
            areas.add(o("label", label, "dateValue", String.valueOf(Store.millis(p.from)), "areaPieces", pieces));
        }
        return o("chartName", title, "unit", s(svc, "unit"), "titleUnit", "(" + s(svc, "unit") + ")", "areaStyles", styles, "areas", areas, "dates", dates, "objectType", unitType(units.get(0)));
    }

    Map<String, Object> combine(List<Map<String, Object>> svcs, Ctx c, String title) {
        Map<String, Object> colSvc = svcs.get(0), lineSvc = svcs.size() > 1 ? svcs.get(1) : svcs.get(0);
        Ctx byTime = c.copy();
        byTime.groupBy = "TIME";
        Map<String, Object> col = column(List.of(colSvc), byTime, s(colSvc, "name"));
        List<Store.Span> ps = periods(c);
        Map<String, Object> line = lineChart(List.of(o("title", s(lineSvc, "name"), "objectId", s(lineSvc, "id"), "color", PALETTE[1], "average", false,
                "pointShapeName", "CIRCLE", "points", points(lineSvc, c.area, ps, c))), ps, c, s(lineSvc, "name"), s(lineSvc, "unit"));
        List<String> dates = new ArrayList<>();
        for (Store.Span p : ps) dates.add(Store.label(p.from, c.cycle));
        return o("chartName", title, "columnChartData", col, "lineChartData", line, "dates", dates,
                "columnPieceStyles", List.of(style(0, s(colSvc, "name"), s(colSvc, "id"))), "hiddenColumnStyles", new ArrayList<>(),
                "compareValue", (float) round(st.plan(colSvc, c.area, ps.isEmpty() ? c.span() : ps.get(ps.size() - 1))));
    }

    Map<String, Object> combineLine(List<Map<String, Object>> svcs, Ctx c, String title) {
        Map<String, Object> a = svcs.get(0), b = svcs.size() > 1 ? svcs.get(1) : svcs.get(0);
        List<Store.Span> ps = periods(c);
        List<String> dates = new ArrayList<>();
        for (Store.Span p : ps) dates.add(Store.label(p.from, c.cycle));
        Map<String, Object> left = lineChart(List.of(o("title", s(a, "name"), "objectId", s(a, "id"), "color", PALETTE[0], "average", false, "pointShapeName", "CIRCLE",
                "points", points(a, c.area, ps, c))), ps, c, s(a, "name"), s(a, "unit"));
        Map<String, Object> right = lineChart(List.of(o("title", s(b, "name"), "objectId", s(b, "id"), "color", PALETTE[1], "average", false, "pointShapeName", "SQUARE",
                "points", points(b, c.area, ps, c))), ps, c, s(b, "name"), s(b, "unit"));
        return o("chartTitle", title, "left", left, "right", right, "dates", dates, "objectType", "SERVICE");
    }

    Map<String, Object> cell(String text, String color, Boolean increase, Object sortValue) {
        return o("mainContent", text, "color", color, "increase", increase, "automatic", null, "sortValueContent", sortValue == null ? text : String.valueOf(sortValue));
    }

    /** A row per target (the app opens a row as its target), a value and a % plan column per unit. */
    Map<String, Object> table(List<Map<String, Object>> svcs, Ctx c, String title) {
        List<Map<String, Object>> header = new ArrayList<>();
        List<Integer> visible = new ArrayList<>();
        header.add(o("columnName", "Target", "columnId", 0, "type", "TEXT", "sortable", true));
        int col = 1;
        List<String> units = spread(c.area);
        for (String u : units) {
            header.add(o("columnName", st.unitName(u), "columnId", col++, "type", "NUMBER", "sortable", true));
            header.add(o("columnName", st.unitName(u) + " % plan", "columnId", col++, "type", "PERCENT", "sortable", true));
        }
        for (int k = 0; k < col; k++) visible.add(k);
        List<Map<String, Object>> rows = new ArrayList<>();
        int rowId = 0;
        Store.Span sp = c.span(), prev = Store.previous(sp, c.cycle);
        for (Map<String, Object> svc : svcs) {
            String name = s(svc, "name") + " (" + s(svc, "unit") + ")";
            List<Map<String, Object>> cells = new ArrayList<>();
            cells.add(cell(name, "#000000", null, name));
            for (String u : units) {
                double v = val(svc, u, sp, c), p = planPct(svc, u, sp, c), pv = val(svc, u, prev, c);
                cells.add(cell(fmt(v), "#000000", v >= pv, round(v)));
                cells.add(cell(String.valueOf(round(p)), color(p), null, round(p)));
            }
            rows.add(o("rowId", rowId++, "objectId", s(svc, "id"), "groupId", s(svc, "groupId"), "rowData", cells));
        }
        return o("chartName", title, "unit", s(svcs.get(0), "unit"), "searchId", 0, "searchHint", "Search targets", "objectType", "SERVICE",
                "visibleColumnsId", visible, "header", header, "tableRows", rows, "groups", new ArrayList<>());
    }

    /** Units under the area ranked by plan completion of a service (best first unless asc). */
    List<Object[]> rank(Map<String, Object> svc, String area, Store.Span sp, Ctx c, boolean asc) {
        List<Object[]> out = new ArrayList<>();
        for (String u : spread(area)) out.add(new Object[]{u, planPct(svc, u, sp, c), val(svc, u, sp, c)});
        Comparator<Object[]> cmp = Comparator.comparingDouble(a -> Double.isNaN((Double) a[1]) ? -1 : (Double) a[1]);
        out.sort(asc ? cmp : cmp.reversed());
        return out;
    }

    Map<String, Object> horizontalChartData(Map<String, Object> svc, Ctx c, String title, List<Object[]> ranked) {
        List<Map<String, Object>> columns = new ArrayList<>();
        for (Object[] r : ranked) {
            double p = (Double) r[1];
            double done = Double.isNaN(p) ? 0 : p, rest = Double.isNaN(p) ? 0 : Math.max(0, 100 - p);
            columns.add(o("label", st.unitName((String) r[0]), "objectId", r[0], "value", (float) round((Double) r[2]), "percent", (float) round(p),
                    "dateValue", String.valueOf(Store.millis(c.span().to)), "keyComment", r[0], "titleComment", st.unitName((String) r[0]),
                    "dataColumnPieces", List.of(o("styleId", 0, "value", (float) round(done), "drawValue", (float) round(done), "percent", (float) round(done), "viewValue", pct(p)),
                            o("styleId", 1, "value", (float) round(rest), "drawValue", (float) round(rest), "percent", (float) round(rest), "viewValue", pct(rest)))));
        }
        return o("chartName", title, "unit", "%", "columns", columns, "columnPieceStyles", List.of(tint(style(0, "Achieved", "DONE"), 2), tint(style(1, "Remaining", "REST"), 7)), "viewMore", ranked.size() > 5);
    }

    /** The app reads these styles both by id and by place in the list: ids stay 0 and 1, colours come from other slots. */
    static Map<String, Object> tint(Map<String, Object> style, int slot) {
        style.put("color", PALETTE[slot]);
        return style;
    }

    Map<String, Object> horizontalRanking(Map<String, Object> svc, Ctx c, String title) {
        Map<String, Object> data = horizontalChartData(svc, c, title, rank(svc, c.area, c.span(), c, c.asc));
        // the dashboard card shows the chart's subtitle line whatever it holds: name the unit and time ranked
        data.put("subTitle", st.unitName(c.area) + ", " + filter(c, List.of(svc), "HORIZONTAL_STACK_RANKING_UNIT", null).get("chartTime"));
        return o("chartData", data, "asc", c.asc, "havingComment", true);
    }

    Map<String, Object> info(Map<String, Object> svc, Ctx c, String title, String type) {
        Store.Span sp = c.span(), prev = Store.previous(sp, c.cycle);
        double v = val(svc, c.area, sp, c), plan = st.plan(svc, c.area, sp), p = planPct(svc, c.area, sp, c), pv = val(svc, c.area, prev, c);
        String unit = s(svc, "unit");
        List<Map<String, Object>> other = new ArrayList<>();
        Map<String, Object> growth = sub(v - pv, v, pv, unit);
        growth.putAll(o("title", "Against previous period", "planValue", fmt(pv), "deltaValue", (v >= pv ? "+" : "") + fmt(v - pv),
                "deltaPercent", pv == 0 ? null : pct((v - pv) / pv * 100), "increase", v >= pv, "deltaColor", v >= pv ? "#2E7D32" : "#C62828"));
        other.add(o("type", "DELTA_INFO", "data", growth));
        if (!"NGAY".equals(Store.cycle(c.cycle))) {
            Store.Span day = new Store.Span(sp.to, sp.to);
            double dv = val(svc, c.area, day, c);
            double dp = st.plan(svc, c.area, day), dpct = dp == 0 ? 0 : dv / dp * 100;
            Map<String, Object> daily = sub(dv - val(svc, c.area, Store.previous(day, "NGAY"), c), dv, dp, unit);
            daily.putAll(o("title", "Last day", "performValue", fmt(dv), "planValue", fmt(dp), "performPercent", (float) round(dpct), "performColor", color(dpct)));
            other.add(o("type", "PERFORM_INFO", "data", daily));
        }
        List<Map<String, Object>> rankingBlock = new ArrayList<>();
        String parent = s(st.unit(c.area), "parent");
        if (parent != null) {
            List<Object[]> now = rank(svc, parent, sp, c, false), before = rank(svc, parent, prev, c, false);
            int cur = indexOf(now, c.area) + 1, last = indexOf(before, c.area) + 1;
            rankingBlock.add(o("currentRank", cur + "/" + now.size(), "lastRank", last, "deltaRank", String.valueOf(last - cur), "level", st.unitName(parent), "unit", st.unitName(c.area)));
        }
        Map<String, Object> out = o("reportName", title, "subTitle", st.unitName(c.area) + " - " + Store.label(sp.from, c.cycle), "unit", unit,
                "mainBlock", o("performValue", String.valueOf(round(v)), "planValue", String.valueOf(round(plan)), "performPercent", (float) round(p),
                        "performColor", color(p), "prettyPerformValue", fmt(v), "prettyPlanValue", fmt(plan), "prettyUnit", unit),
                "otherInfo", other, "rankingBlock", rankingBlock);
        if ("CLASS_REPORT".equals(type)) {
            List<Map<String, Object>> classes = new ArrayList<>();
            for (Map<String, Object> cl : Store.list(st.section("subscriberWarnings"), "classes")) {
                double n = val(svc, c.area, sp, c) * Store.d(cl, "rate") * 1000;
                classes.add(o("type", s(cl, "title"), "data", o("prettyPerformValue", fmt(n), "prettyPerformUnit", "subs", "prettyDeltaValue", pct(Store.d(cl, "rate") * 100), "prettyDeltaUnit", "")));
            }
            out.put("otherInfo", classes);
        }
        return out;
    }

    static int indexOf(List<Object[]> ranked, String code) {
        for (int k = 0; k < ranked.size(); k++) if (code.equals(ranked.get(k)[0])) return k;
        return -1;
    }

    static Map<String, Object> sub(double delta, double perform, double plan, String unit) {
        return o("prettyDeltaValue", (delta >= 0 ? "+" : "") + fmt(delta), "prettyPerformValue", fmt(perform), "prettyPlanValue", fmt(plan),
                "prettyPerformUnit", unit, "prettyDeltaUnit", unit);
    }

    Map<String, Object> gauge(Map<String, Object> svc, Ctx c, String title) {
        Store.Span sp = c.span();
        double v = val(svc, c.area, sp, c), p = planPct(svc, c.area, sp, c);
        return o("reportName", title, "unit", s(svc, "unit"), "listMenuMore", "DETAIL",
                "mainBlock", o("minValue", 0, "maxValue", 150, "performValue", (int) Math.round(Double.isNaN(p) ? 0 : p), "performColor", color(p),
                        "viewValue", fmt(v) + " " + s(svc, "unit") + " (" + pct(p) + " of plan)"));
    }

    Map<String, Object> radar(List<Map<String, Object>> svcs, Ctx c, String title) {
        List<String> units = spread(c.area);
        List<Map<String, Object>> styles = new ArrayList<>(), edges = new ArrayList<>();
        for (int k = 0; k < units.size(); k++) styles.add(style(k, st.unitName(units.get(k)), units.get(k)));
        for (Map<String, Object> svc : svcs) {
            List<Map<String, Object>> pts = new ArrayList<>();
            for (int k = 0; k < units.size(); k++) pts.add(o("styleId", k, "value", (float) round(planPct(svc, units.get(k), c.span(), c))));
            edges.add(o("serviceName", s(svc, "name"), "serviceId", s(svc, "id"), "points", pts));
        }
        return o("chartData", o("chartName", title, "radars", edges, "unit", "% plan", "objectType", "SERVICE", "viewMore", false, "columnPieceStyles", styles));
    }

    Map<String, Object> treeMap(Map<String, Object> svc, Ctx c, String title) {
        List<String> units = spread(c.area);
        double total = 0;
        for (String u : units) total += Math.max(0, Store.round(val(svc, u, c.span(), c)));
        List<Map<String, Object>> maps = new ArrayList<>(), styles = new ArrayList<>();
        for (int k = 0; k < units.size(); k++) {
            double v = val(svc, units.get(k), c.span(), c);
            styles.add(style(k, st.unitName(units.get(k)), units.get(k)));
            maps.add(o("title", st.unitName(units.get(k)), "value", (float) round(v), "percent", pct(total == 0 ? 0 : v / total * 100), "viewValue", fmt(v),
                    "styleId", k, "objectId", units.get(k)));
        }
        return o("objectType", unitType(units.get(0)), "chartName", title, "unit", s(svc, "unit"), "titleUnit", "(" + s(svc, "unit") + ")", "treemaps", maps,
                "groupTitle", o("valueTitle", s(svc, "name"), "percentTitle", "Share"), "columnPieceStyles", styles);
    }

    Map<String, Object> candle(Map<String, Object> svc, Ctx c, String title) {
        Ctx weekly = c.copy();
        if ("NGAY".equals(Store.cycle(c.cycle))) weekly.cycle = "TUAN";
        List<Map<String, Object>> pts = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (Store.Span p : periods(weekly)) {
            List<Double> days = new ArrayList<>();
            for (LocalDate d = p.from; !d.isAfter(p.to); d = d.plusDays(1)) {
                double v = val(svc, c.area, new Store.Span(d, d), c);
                if (!Double.isNaN(v)) days.add(v);
            }
            if (days.isEmpty()) continue;
            days.sort(Double::compare);
            String label = Store.label(p.from, weekly.cycle);
            labels.add(label);
            pts.add(o("date", label, "label", label, "pointData", o("min", (float) round(days.get(0)), "max", (float) round(days.get(days.size() - 1)),
                    "lower", (float) round(q(days, 0.25)), "upper", (float) round(q(days, 0.75)), "median", (float) round(q(days, 0.5)),
                    "backgroundColor", PALETTE[0], "lineColor", "#0D47A1")));
        }
        Map<String, Object> sty = style(0, s(svc, "name"), s(svc, "id"));
        return o("labels", labels, "chartTitle", title, "unit", s(svc, "unit"), "objectType", "TIME", "candleData", o("points", pts), "columnPieceStyles", List.of(sty));
    }

    static double q(List<Double> sorted, double f) {
        double pos = f * (sorted.size() - 1);
        int lo = (int) Math.floor(pos), hi = (int) Math.ceil(pos);
        return sorted.get(lo) + (sorted.get(hi) - sorted.get(lo)) * (pos - lo);
    }

    Map<String, Object> group(List<Map<String, Object>> svcs, Ctx c, String title, String blockId) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> svc : svcs) cards.add(block("SERVICE_REPORT", (blockId == null ? "" : blockId + "_") + s(svc, "id"), s(svc, "name"), List.of(svc), c));
        return o("title", title, "viewMore", cards.size() > 2, "showNum", String.valueOf(Math.min(2, cards.size())), "card", cards);
    }

    Map<String, Object> aspect(Ctx c, String title) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : Store.list(st.seed, "aspects")) {
            double sum = 0;
            int n = 0;
            for (Object id : (List<?>) a.get("serviceIds")) {
                double p = planPct(st.service(id), c.area, c.span(), c);
                if (!Double.isNaN(p)) {
                    sum += p;
                    n++;
                }
            }
            list.add(o("aspectTitle", s(a, "title"), "aspectCode", s(a, "code"), "mainValue", pct(n == 0 ? Double.NaN : sum / n), "unit", "% plan"));
        }
        return o("chartTitle", title, "chartType", "ASPECT_INFO", "aspectList", list);
    }
}
