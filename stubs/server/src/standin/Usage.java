// Stand-in backend: app-usage figures (uses and active users per month, top units and users) for the usage chart blocks.
package standin;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.BackendStandIn.o;
import static standin.Store.PALETTE;
import static standin.Store.list;
import static standin.Store.s;

final class Usage {
    /** Months of a usage chart (the app draws six) and of a top table (it has three month columns). */
    static final int MONTHS = 6, TOP_MONTHS = 3;

    final Store st;

    Usage(Store st) {
        this.st = st;
    }

    /**
     * The payload of a NUM_OF_USE, NUM_OF_ACTIVE_USER, TOP_NUM_OF_USE_AREA or TOP_NUM_OF_USE_EMPLOYEE block: the
     * months up to the asked day (six for a chart, three for a top table), over the users under the area, grouped by the unit under the area they sit in.
     */
    Map<String, Object> data(String type, Charts.Ctx c, String title) {
        LocalDate last = c.to().withDayOfMonth(1);
        List<LocalDate> months = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int k = (type.startsWith("TOP_") ? TOP_MONTHS : MONTHS) - 1; k >= 0; k--) {
            months.add(last.minusMonths(k));
            labels.add("T" + last.minusMonths(k).format(DateTimeFormatter.ofPattern("MM/yyyy")));
        }
        // users under the area, per unit right under it (or the area itself)
        Map<String, List<Map<String, Object>>> byUnit = new LinkedHashMap<>();
        byUnit.put(c.area, new ArrayList<>());
        for (String ch : st.children(c.area)) byUnit.put(ch, new ArrayList<>());
        for (Map<String, Object> u : list(st.section("appUsage"), "users")) {
            String b = branch(s(u, "areaCode"), c.area);
            if (b != null && byUnit.containsKey(b)) byUnit.get(b).add(u);
        }
        byUnit.values().removeIf(List::isEmpty);

        List<Map<String, Object>> rows = new ArrayList<>();
        List<String> stack = new ArrayList<>();
        String what;
        switch (type) {
            case "NUM_OF_USE":
            case "NUM_OF_ACTIVE_USER": {
                boolean active = "NUM_OF_ACTIVE_USER".equals(type);
                what = active ? "Active users" : "Uses";
                int k = 0;
                for (String unit : byUnit.keySet()) stack.add(st.unitName(unit) + ":" + PALETTE[k++ % PALETTE.length]);
                for (LocalDate m : months) {
                    for (Map.Entry<String, List<Map<String, Object>>> e : byUnit.entrySet()) {
                        int n = 0;
                        for (Map<String, Object> u : e.getValue()) n += active ? (uses(u, m) > 0 ? 1 : 0) : uses(u, m);
                        rows.add(o("prdId", prd(m), "donVi", st.unitName(e.getKey()), "sumTH", n));
                    }
                }
                break;
            }
            case "TOP_NUM_OF_USE_AREA": {
                what = "Uses by unit";
                List<String> units = new ArrayList<>(byUnit.keySet());
                units.sort(Comparator.comparingInt((String unit) -> total(byUnit.get(unit), months)).reversed());
                int k = 0;
                for (String unit : units) {
                    String color = PALETTE[k++ % PALETTE.length];
                    for (LocalDate m : months) {
                        int n = 0;
                        for (Map<String, Object> u : byUnit.get(unit)) n += uses(u, m);
                        rows.add(o("prdId", prd(m), "deptName", st.unitName(unit), "sumSlsd", n, "color", color));
                    }
                }
                break;
            }
            default: {
                what = "Uses by user";
                List<Map<String, Object>> users = new ArrayList<>();
                for (List<Map<String, Object>> l : byUnit.values()) users.addAll(l);
                users.removeIf(u -> total(List.of(u), months) == 0);
                users.sort(Comparator.comparingInt((Map<String, Object> u) -> total(List.of(u), months)).reversed());
                for (Map<String, Object> u : users.subList(0, Math.min(10, users.size()))) {
                    for (LocalDate m : months) {
                        rows.add(o("prdId", prd(m), "email", s(u, "email"), "deptName", st.unitName(s(u, "areaCode")), "sumSlsd", uses(u, m)));
                    }
                }
            }
        }
        return o("title", what + " - " + st.unitName(c.area) + ", " + labels.get(0) + " - " + labels.get(labels.size() - 1),
                "monthLabels", labels, "columnData", rows, "stackLabels", stack,
                "columnStyle", o("metadata", o("orderBy", "DESC", "showLeftAxis", true, "showRightAxis", true), "unitMeasure", "DVI", "points", new ArrayList<>()));
    }

    /** The unit right under the area that holds code (the area itself when code is the area), or null when code is elsewhere. */
    String branch(String code, String area) {
        String below = code;
        for (String x = code; x != null; x = s(st.unit(x), "parent")) {
            if (x.equals(area)) return below;
            below = x;
        }
        return null;
    }

    /** A user's uses in a month; the seed's list ends with the current month. */
    static int uses(Map<String, Object> u, LocalDate month) {
        List<?> l = (List<?>) u.get("uses");
        long back = ChronoUnit.MONTHS.between(month, LocalDate.now(Store.ZONE).withDayOfMonth(1));
        int k = l.size() - 1 - (int) back;
        return k < 0 || k >= l.size() ? 0 : ((Number) l.get(k)).intValue();
    }

    static int total(List<Map<String, Object>> users, List<LocalDate> months) {
        int n = 0;
        for (Map<String, Object> u : users) for (LocalDate m : months) n += uses(u, m);
        return n;
    }

    static int prd(LocalDate month) {
        return month.getYear() * 100 + month.getMonthValue();
    }
}
