// Stand-in backend: KPI alerts (lists, children, detail, updates, assignment), work orders, staff search, unusual alarms.
package standin;

import standin.BackendStandIn.Fail;
import standin.BackendStandIn.Page;
import standin.BackendStandIn.Req;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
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
final class Alarms {
    final Store st;
    final Charts ch;

    private Alarms(Store st) {
        this.st = st;
        this.ch = new Charts(st);
    }

    static void register(BackendStandIn b) {
        Alarms a = new Alarms(b.store);
        b.on("GET vbi/jobAlarm/alarmBoc2", a::alarmBoc2);
        b.on("GET vbi/jobAlarm/alarm", a::alarmList);
        b.on("GET vbi/jobAlarm/alarmChilds", a::alarmChilds);
        b.on("GET vbi/jobAlarm/alarmDetail", r -> a.alarmDto(a.alarm(r, r.ql("id")), true));
        b.on("POST vbi/jobAlarm/alarmUpdate", a::alarmUpdate);
        b.on("POST vbi/jobAlarm/jobAlarmDelivery", a::deliver);
        b.on("GET vbi/jobAlarm/wo/list", a::woList);
        b.on("GET vbi/jobAlarm/wo/listByAlarm", a::woByAlarm);
        b.on("GET vbi/jobAlarm/detailJob", r -> a.woDto(a.wo(r, r.q("id")), true));
        b.on("POST vbi/jobAlarm/wo/new", a::woNew);
        b.on("POST vbi/jobAlarm/wo/update", a::woUpdate);
        b.on("GET vbi/jobAlarm/listStaff", a::listStaff);
        b.on("GET vbi/data/listAllDepartment", r -> a.department(r.need().area()));
        b.on("GET vbi/jobAlarm/findStaff", a::findStaff);
        b.on("GET vbi/jobAlarm/gbws/getListAlarmGroup", r -> {
            r.need();
            return list(a.st.section("unusual"), "groups");
        });
        b.on("GET vbi/jobAlarm/gbws/getListChannel", r -> {
            r.need();
            return list(a.st.section("unusual"), "channels");
        });
        b.on("GET vbi/jobAlarm/gbws/getListCluster", a::clusters);
        b.on("GET vbi/jobAlarm/gbws/getListUnusualKpi", a::unusualKpis);
        b.on("GET vbi/jobAlarm/gbws/getUnusualAlarmCommon", a::unusualCommon);
        b.on("GET vbi/jobAlarm/gbws/getUnusualAlarmChart", a::unusualChart);
    }

    // ---------------------------------------------------------------- alerts

    Map<String, Object> alarm(Req r, Long id) {
        Store.Session s = r.need();
        if (id == null) throw new Fail(400, "INVALID_PARAM", "Missing alert id");
        for (Map<String, Object> a : st.alerts) {
            if (id == i(a, "id")) {
                // one who gave or was given a work order of the alert may open it wherever it is
                boolean mine = false;
                for (Map<String, Object> w : st.workOrders) mine |= s(a, "id").equals(s(w, "alarmId")) && (s.username().equals(s(w, "owner")) || s.username().equals(s(w, "assignee")));
                if (!mine && !st.under(s(a, "areaCode"), s.area())) throw new Fail(403, "ACCESS_DENY", "This alert belongs to another area");
                return a;
            }
        }
        throw new Fail(400, "ALARM_NOT_FOUND", "Alert " + id + " does not exist");
    }

    long start(Map<String, Object> a) {
        return a.containsKey("startMillis") ? ((Number) a.get("startMillis")).longValue() : Store.daysAgo(d(a, "daysAgo"));
    }

    Map<String, Object> alarmDto(Map<String, Object> a, boolean withJobs) {
        Map<String, Object> svc = st.service(s(a, "serviceId"));
        List<Map<String, Object>> jobs = new ArrayList<>();
        if (withJobs) for (Map<String, Object> w : st.workOrders) if (s(a, "id").equals(s(w, "alarmId"))) jobs.add(woDto(w, false));
        String area = s(a, "areaCode");
        Map<String, Object> last = a.containsKey("lastUser") ? st.user(s(a, "lastUser")) : null;
        String groupName = s(Store.find(list(st.seed, "targetGroups"), "id", s(a, "targetGroupId")), "name");
        int children = 0;
        for (Map<String, Object> x : st.alerts) if (s(a, "id").equals(s(x, "parentId"))) children++;
        return o("id", i(a, "id"), "alarmId", "AL-" + String.format("%04d", i(a, "id")), "alarmStartTime", String.valueOf(start(a)),
                "alarmUpdateTime", a.containsKey("updated") ? Store.str(a.get("updated")) : String.valueOf(start(a)),
                "alarmClass", s(a, "alarmClass"), "alarmGroup", s(a, "groupType"), "alarmLevel", s(a, "level"), "alarmMsg", s(a, "msg"),
                "alarmResponseMsg", s(a, "response"), "alarmStatus", s(a, "status"), "kpiCode", "KPI" + s(a, "serviceId"), "service", Meta.treeNode(svc),
                "staffProcess", last == null ? null : s(last, "fullname"), "provinceCode", st.province(area), "districtCode", st.district(area),
                "areaCode", area, "areaName", st.unitName(area), "group_id", i(a, "targetGroupId"), "group_name", groupName,
                "last_user_id", last == null ? 0 : Long.parseLong(s(last, "userId")), "last_user_name", last == null ? null : s(last, "fullname"),
                "parentId", a.get("parentId") == null ? null : i(a, "parentId"), "numberChild", children, "listJob", jobs);
    }

    static Comparator<Map<String, Object>> alarmOrder(String sort, Alarms self) {
        String s = sort == null ? "" : sort.toLowerCase();
        Comparator<Map<String, Object>> c = s.contains("level") ? Comparator.comparingInt(a -> i(a, "level"))
                : s.contains("status") ? Comparator.comparing(a -> String.valueOf(a.get("status")))
                : Comparator.comparingLong(self::start);
        boolean asc = s.contains("asc") || (s.contains("level") && !s.contains("desc"));
        return asc ? c : c.reversed();
    }

    Map<String, Object> listResponse(List<Map<String, Object>> matched, List<Map<String, Object>> pageItems) {
        return listResponse(matched, matched, pageItems);
    }

    /** counted: the alerts the level and status summaries count (the list's filters but the level). */
    Map<String, Object> listResponse(List<Map<String, Object>> counted, List<Map<String, Object>> matched, List<Map<String, Object>> pageItems) {
        List<Map<String, Object>> dtos = new ArrayList<>();
        for (Map<String, Object> a : pageItems) dtos.add(alarmDto(a, false));
        int[] lv = new int[5];
        int nNew = 0, nProgress = 0, nClosed = 0;
        for (Map<String, Object> a : counted) {
            lv[0]++;
            int l = i(a, "level");
            if (l >= 1 && l <= 4) lv[l]++;
            String status = s(a, "status");
            if ("NEW".equals(status)) nNew++;
            else if ("CLOSED".equals(status)) nClosed++;
            else nProgress++;
        }
        return o("totalElements", matched.size(), "alarmItemList", dtos, "alarmSummaries", o(
                "alarmVeryImportant", o("warningStatus", "NEW", "number", nNew, "warningGroup", null),
                "alarmImportant", o("warningStatus", "IN_PROGRESS", "number", nProgress, "warningGroup", null),
                "alarmMedium", o("warningStatus", "CLOSED", "number", nClosed, "warningGroup", null),
                "alarmAll", o("warningStatus", "ALL", "number", matched.size(), "warningGroup", null),
                "level0", lv[0], "level1", lv[1], "level2", lv[2], "level3", lv[3], "level4", lv[4]));
    }

    Object alarmBoc2(Req r) {
        Store.Session s = r.need();
        String area = st.area(r, "station", "district", "province");
        Long from = r.ql("fromDate"), to = r.ql("toDate");
        Integer level = r.ql("alarmLevel") == null ? null : r.ql("alarmLevel").intValue();
        List<String> svcIds = csv(r.q("serviceId"));
        List<Map<String, Object>> counted = new ArrayList<>(), matched = new ArrayList<>();
        for (Map<String, Object> a : st.alerts) {
            if (a.get("parentId") != null || !st.under(s(a, "areaCode"), area) || !st.under(s(a, "areaCode"), s.area())) continue;
            if (r.q("alarmGroupType") != null && !r.q("alarmGroupType").equalsIgnoreCase(s(a, "groupType"))) continue;
            if (!svcIds.isEmpty() && !svcIds.contains(s(a, "serviceId"))) continue;
            if (r.q("channelId") != null && !r.q("channelId").equals(s(a, "channelId"))) continue;
            if (from != null && start(a) < Store.millis(Store.day(from))) continue;
            if (to != null && start(a) >= Store.millis(Store.day(to).plusDays(1))) continue;
            counted.add(a);
            if (level == null || level == 0 || level == i(a, "level")) matched.add(a);
        }
        matched.sort(alarmOrder(null, this));
        // the first page: the app takes a full page of 50 as the sign that more can be loaded
        return listResponse(counted, matched, page(matched, 0, 50));
    }

    Object alarmList(Req r) {
        Store.Session s = r.need();
        Long parent = r.ql("parent_id"), from = r.ql("search_start_time_from"), to = r.ql("search_start_time_to");
        List<String> levels = csv(r.q("filter_level")), statuses = new ArrayList<>(), groups = csv(r.q("group_target_id"));
        // the level tabs send their level name (AlarmLv) as the status filter
        for (String x : csv(r.q("filter_warning_status"))) {
            int lv = List.of("RAT_NGHIEM_TRONG", "NGHIEM_TRONG", "TRUNG_BINH").indexOf(x) + 1;
            if (lv > 0) levels.add(String.valueOf(lv));
            else statuses.add(x);
        }
        List<Map<String, Object>> matched = new ArrayList<>();
        for (Map<String, Object> a : st.alerts) {
            if (!st.under(s(a, "areaCode"), s.area())) continue;
            if (parent == null ? a.get("parentId") != null : a.get("parentId") == null || parent != i(a, "parentId")) continue;
            if (!levels.isEmpty() && !levels.contains("0") && !levels.contains(s(a, "level"))) continue;
            if (!statuses.isEmpty() && !statuses.contains("ALL") && !statuses.contains(s(a, "status"))) continue;
            if (!groups.isEmpty() && !groups.contains(s(a, "targetGroupId"))) continue;
            if (r.q("filter_warning_group") != null && !r.q("filter_warning_group").equalsIgnoreCase(s(a, "groupType"))) continue;
            if (from != null && start(a) < from) continue;
            if (to != null && start(a) > to) continue;
            matched.add(a);
        }
        matched.sort(alarmOrder(r.q("sort"), this));
        return listResponse(matched, page(matched, r.qi("offset", 0), r.qi("limit", 20)));
    }

    Object alarmChilds(Req r) {
        Map<String, Object> parent = alarm(r, r.ql("parent_id"));
        List<String> statuses = csv(r.q("filter_warning_status"));
        List<Map<String, Object>> matched = new ArrayList<>();
        for (Map<String, Object> a : st.alerts) {
            if (!s(parent, "id").equals(s(a, "parentId"))) continue;
            if (!statuses.isEmpty() && !statuses.contains("ALL") && !statuses.contains(s(a, "status"))) continue;
            matched.add(a);
        }
        matched.sort(alarmOrder(null, this));
        return listResponse(matched, page(matched, r.qi("offset", 0), r.qi("limit", 20)));
    }

    Object alarmUpdate(Req r) {
        Map<String, Object> body = r.json();
        Map<String, Object> a = alarm(r, (long) d(body, "id"));
        String pre = s(body, "preStatus"), next = s(body, "newStatus");
        if (pre != null && !pre.equals(s(a, "status"))) throw new Fail(400, "STATUS_CHANGED", "The alert is already " + s(a, "status") + ", reload it");
        if (next == null || !List.of("NEW", "IN_PROGRESS", "CLOSED").contains(next)) throw new Fail(400, "INVALID_STATUS", "Unknown status " + next);
        if ("CLOSED".equals(s(a, "status"))) throw new Fail(400, "ALARM_CLOSED", "A closed alert cannot change");
        a.put("status", next);
        a.put("response", s(body, "content"));
        a.put("lastUser", r.session.username());
        a.put("updated", System.currentTimeMillis());
        return alarmDto(a, true);
    }

    Object deliver(Req r) {
        Map<String, Object> body = r.json();
        Map<String, Object> a = alarm(r, (long) d(body, "id"));
        List<String> people = csv(s(body, "assignee"));
        if (people.isEmpty()) throw new Fail(400, "INVALID_ASSIGNEE", "Choose who should handle the alert");
        for (String p : people) {
            Map<String, Object> w = o("id", st.ids.incrementAndGet(), "alarmId", i(a, "id"), "serviceId", s(a, "serviceId"),
                    "content", s(body, "content") == null ? s(a, "msg") : s(body, "content"), "status", "NEW", "owner", r.session.username(),
                    "assignee", st.whoIs(p), "startMillis", System.currentTimeMillis(), "location", s(a, "areaCode"), "groupType", "MAIN");
            w.put("code", "WO-" + w.get("id"));
            if (body.get("deadline") != null) w.put("deadlineMillis", (long) d(body, "deadline"));
            else w.put("deadlineDays", 3);
            st.workOrders.add(w);
        }
        if ("NEW".equals(s(a, "status"))) a.put("status", "IN_PROGRESS");
        a.put("lastUser", r.session.username());
        a.put("updated", System.currentTimeMillis());
        return alarmDto(a, true);
    }

    // ---------------------------------------------------------------- work orders

    Map<String, Object> wo(Req r, String id) {
        Store.Session s = r.need();
        for (Map<String, Object> w : st.workOrders) {
            if (s(w, "id").equals(id) || s(w, "code").equals(id)) {
                if (!st.under(s(w, "location"), s.area()) && !s.username().equals(s(w, "owner")) && !s.username().equals(s(w, "assignee"))) {
                    throw new Fail(403, "ACCESS_DENY", "This work order belongs to another area");
                }
                return w;
            }
        }
        throw new Fail(400, "JOB_NOT_FOUND", "Work order " + id + " does not exist");
    }

    long woStart(Map<String, Object> w) {
        return w.containsKey("startMillis") ? ((Number) w.get("startMillis")).longValue() : Store.daysAgo(d(w, "startDaysAgo"));
    }

    long woDeadline(Map<String, Object> w) {
        return w.containsKey("deadlineMillis") ? ((Number) w.get("deadlineMillis")).longValue() : woStart(w) + (long) (d(w, "deadlineDays") * 86_400_000L);
    }

    Map<String, Object> person(String who) {
        Map<String, Object> u = st.user(who);
        if (u != null) return o("username", s(u, "username"), "fullname", s(u, "fullname"), "phone", s(u, "phone"), "phoneNumber", s(u, "phone"),
                "email", s(u, "email"), "userExecute", s(u, "userId"), "staffCode", s(u, "staffCode"), "deptName", s(list(u, "positions").get(0), "deptName"));
        Map<String, Object> p = Store.find(st.staff, "email", who);
        if (p == null) return o("username", who, "fullname", who);
        return o("username", s(p, "email"), "fullname", s(p, "fullName"), "phone", s(p, "phone"), "phoneNumber", s(p, "phone"), "email", s(p, "email"),
                "userExecute", s(p, "userId"), "staffCode", s(p, "staffCode"), "deptName", s(p, "deptName"));
    }

    Map<String, Object> woDto(Map<String, Object> w, boolean detail) {
        String status = s(w, "status");
        Map<String, Object> a = null;
        for (Map<String, Object> x : st.alerts) if (s(x, "id").equals(s(w, "alarmId"))) a = x;
        List<Map<String, Object>> keys = new ArrayList<>();
        // the app reads the status, and sends the chosen key back to wo/update, as the number code (STATUS index)
        for (String[] k : nextStatuses(status)) keys.add(o("key", String.valueOf(java.util.Arrays.asList(STATUS).indexOf(k[0])), "text", k[1]));
        List<Map<String, Object>> subs = new ArrayList<>();
        if (detail) for (Map<String, Object> x : st.workOrders) if (s(w, "id").equals(s(x, "parentId"))) subs.add(woDto(x, false));
        Map<String, Object> last = w.containsKey("lastUser") ? st.user(s(w, "lastUser")) : null;
        return o("id", Long.parseLong(s(w, "id")), "jobCode", s(w, "code"), "location", st.unitName(s(w, "location")), "note", s(w, "note"),
                "reason", s(w, "reason"), "solution", s(w, "solution"), "_isApproveHidden", !"COMPLETED".equals(status), "_isEditHidden", "CLOSED".equals(status),
                "isAssignJobHidden", "CLOSED".equals(status), "updateTime", Store.time(w.containsKey("updated") ? ((Number) w.get("updated")).longValue() : woStart(w)),
                "alarm", a == null ? null : alarmDto(a, false), "coordinator", person(s(w, "owner")), "receiver", person(s(w, "assignee")),
                "service", Meta.treeNode(st.service(s(w, "serviceId"))), "jobContent", s(w, "content"), "status", String.valueOf(java.util.Arrays.asList(STATUS).indexOf(status)),
                "startTime", Store.time(woStart(w)), "endTime", Store.time(woDeadline(w)), "jobContentUpdate", s(w, "update"),
                "transStatusmBI", keys, "last_user_id", last == null ? 0 : Long.parseLong(s(last, "userId")), "last_user_name", last == null ? null : s(last, "fullname"),
                "subJob", subs, "parentJob", s(w, "parentId"), "statusType", s(w, "groupType"));
    }

    static List<String[]> nextStatuses(String status) {
        switch (status) {
            case "NEW": return List.<String[]>of(new String[]{"IN_PROGRESS", "Start"});
            case "IN_PROGRESS": return List.<String[]>of(new String[]{"COMPLETED", "Complete"});
            case "COMPLETED": return List.of(new String[]{"CLOSED", "Approve"}, new String[]{"IN_PROGRESS", "Reject"});
            default: return List.of();
        }
    }

    static final String[] STATUS = {null, "NEW", "IN_PROGRESS", "COMPLETED", "CLOSED"};

    Object woList(Req r) {
        Store.Session s = r.need();
        // "assigned by me" sends the user's token as owner, "assigned to me" as assignee
        List<String> owners = new ArrayList<>(), assignees = new ArrayList<>();
        for (String x : csv(r.q("owner"))) owners.add(st.whoIs(x));
        for (String x : csv(r.q("assignee"))) assignees.add(st.whoIs(x));
        String statusQ = r.q("filter_task_status");
        String status = null;
        if (statusQ != null) {
            try {
                int n = Integer.parseInt(statusQ);
                status = n >= 1 && n <= 4 ? STATUS[n] : null;
            } catch (NumberFormatException e) {
                status = statusQ;
            }
        }
        List<Map<String, Object>> matched = new ArrayList<>();
        for (Map<String, Object> w : st.workOrders) {
            boolean mine = s.username().equals(s(w, "owner")) || s.username().equals(s(w, "assignee"));
            if (!mine && !st.under(s(w, "location"), s.area())) continue;
            if (!owners.isEmpty() && !owners.contains(s(w, "owner"))) continue;
            if (!assignees.isEmpty() && !assignees.contains(s(w, "assignee"))) continue;
            if (!in(woStart(w), r.ql("search_start_time_from"), r.ql("search_start_time_to"))) continue;
            if (!in(woDeadline(w), r.ql("search_deadline_time_from"), r.ql("search_deadline_time_to"))) continue;
            if ((r.ql("search_end_time_from") != null || r.ql("search_end_time_to") != null)
                    && (!w.containsKey("completed") || !in(((Number) w.get("completed")).longValue(), r.ql("search_end_time_from"), r.ql("search_end_time_to")))) continue;
            matched.add(w);
        }
        int[] counts = new int[5];
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> w : matched) {
            counts[0]++;
            for (int k = 1; k < 5; k++) if (STATUS[k].equals(s(w, "status"))) counts[k]++;
            if (status == null || status.equals(s(w, "status"))) shown.add(w);
        }
        String sort = r.q("sort") == null ? "" : r.q("sort").toLowerCase();
        Comparator<Map<String, Object>> c = sort.contains("deadline") || sort.contains("end") ? Comparator.comparingLong(this::woDeadline)
                : sort.contains("update") ? Comparator.comparingLong(w -> w.containsKey("updated") ? ((Number) w.get("updated")).longValue() : woStart(w))
                : Comparator.comparingLong(this::woStart);
        shown.sort(sort.contains("asc") ? c : c.reversed());
        // by the one who gave the work (USER_CREATE) or does it (USER_EXECUTE), A to Z; newest first within a name
        if (sort.startsWith("user_")) shown.sort(Comparator.comparing(w -> String.valueOf(person(s(w, sort.contains("execute") ? "assignee" : "owner")).get("fullname"))));
        List<Map<String, Object>> dtos = new ArrayList<>();
        int stt = 1;
        for (Map<String, Object> w : shown) {
            Map<String, Object> dto = woDto(w, false);
            dto.put("stt", stt++);
            dtos.add(dto);
        }
        return o("count", shown.size(), "listJob", dtos, "jobSummaries", o(
                "jobsSummaryNew", o("number", counts[1], "status", "NEW"), "jobsSummaryInProgress", o("number", counts[2], "status", "IN_PROGRESS"),
                "jobsSummaryComplete", o("number", counts[3], "status", "COMPLETED"), "jobsSummaryClosed", o("number", counts[4], "status", "CLOSED"),
                "jobsSummaryAll", o("number", counts[0], "status", "ALL")));
    }

    static boolean in(long t, Long from, Long to) {
        return (from == null || t >= from) && (to == null || t <= to);
    }

    Object woByAlarm(Req r) {
        Map<String, Object> a = alarm(r, r.ql("alarm_id"));
        List<Map<String, Object>> main = new ArrayList<>(), support = new ArrayList<>();
        for (Map<String, Object> w : st.workOrders) {
            if (!s(a, "id").equals(s(w, "alarmId"))) continue;
            ("SUPPORT".equals(s(w, "groupType")) ? support : main).add(woDto(w, false));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        if (!main.isEmpty()) out.add(o("groupType", "MAIN", "groupName", "Main work", "jobList", main));
        if (!support.isEmpty()) out.add(o("groupType", "SUPPORT", "groupName", "Support work", "jobList", support));
        return out;
    }

    Object woNew(Req r) {
        Store.Session s = r.need();
        Map<String, Object> body = r.json();
        String name = s(body, "woName");
        if (name == null || name.trim().isEmpty()) throw new Fail(400, "INVALID_NAME", "The work order needs a name");
        String assignee = s(body, "userExecute");
        if (assignee == null) throw new Fail(400, "INVALID_ASSIGNEE", "Choose who should do the work");
        Map<String, Object> a = s(body, "alarmID") == null ? null : alarm(r, Long.parseLong(s(body, "alarmID")));
        String svc = s(body, "serviceID") != null && st.service(s(body, "serviceID")) != null ? s(body, "serviceID") : a == null ? "1" : s(a, "serviceId");
        long hours = 72;
        try {
            if (s(body, "processTime") != null) hours = Long.parseLong(s(body, "processTime").replaceAll("\\D", ""));
        } catch (NumberFormatException ignored) {
        }
        Map<String, Object> w = o("id", st.ids.incrementAndGet(), "alarmId", a == null ? null : i(a, "id"), "serviceId", svc, "content", name.trim(),
                "note", s(body, "note"), "reason", s(body, "reason"), "status", "NEW", "owner", s.username(), "assignee", st.whoIs(assignee),
                "startMillis", System.currentTimeMillis(), "deadlineMillis", System.currentTimeMillis() + hours * 3_600_000L,
                "location", s(body, "unitCodeExecute") != null && st.unit(s(body, "unitCodeExecute")) != null ? s(body, "unitCodeExecute") : a == null ? s.area() : s(a, "areaCode"),
                "groupType", s(body, "woID") != null ? "SUPPORT" : "MAIN", "parentId", s(body, "woID"), "level", body.get("woLevel"));
        w.put("code", "WO-" + w.get("id"));
        st.workOrders.add(w);
        return woDto(w, true);
    }

    Object woUpdate(Req r) {
        Map<String, Object> body = r.json();
        Map<String, Object> w = wo(r, s(body, "woid"));
        int code = i(body, "status");
        String next = code >= 1 && code <= 4 ? STATUS[code] : null;
        boolean allowed = false;
        for (String[] k : nextStatuses(s(w, "status"))) allowed |= k[0].equals(next);
        if (!allowed && !String.valueOf(next).equals(s(w, "status"))) throw new Fail(400, "INVALID_STATUS", "A " + s(w, "status") + " work order cannot become " + next);
        if ("CLOSED".equals(next) && !r.session.username().equals(s(w, "owner"))) throw new Fail(400, "ACCESS_DENY", "Only the person who gave the work can approve it");
        w.put("status", next);
        if (s(body, "reason") != null) w.put("reason", s(body, "reason"));
        if (s(body, "solution") != null) w.put("solution", s(body, "solution"));
        if (s(body, "note") != null) w.put("note", s(body, "note"));
        w.put("update", s(body, "solution") != null ? s(body, "solution") : s(body, "reason"));
        w.put("lastUser", r.session.username());
        w.put("updated", System.currentTimeMillis());
        if ("COMPLETED".equals(next)) w.put("completed", System.currentTimeMillis());
        return woDto(w, true);
    }

    // ---------------------------------------------------------------- staff

    List<Map<String, Object>> staffIn(String area, String name, String email, String phone, String keyword) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : st.staff) {
            if (area != null && !st.under(s(p, "areaCode"), area)) continue;
            if (!matches(name, p.get("fullName")) || !matches(email, p.get("email")) || !matches(phone, p.get("phone"))) continue;
            if (!matches(keyword, p.get("fullName"), p.get("email"), p.get("phone"), p.get("staffCode"))) continue;
            out.add(p);
        }
        return out;
    }

    Object listStaff(Req r) {
        Store.Session s = r.need();
        String area = s.area();
        List<String> units = csv(r.q("unit_ids"));
        if (r.ql("warning") != null) area = s(alarm(r, r.ql("warning")), "areaCode");
        List<Map<String, Object>> hits = new ArrayList<>();
        String name = r.q("search_name"), email = r.q("search_email"), phone = r.q("search_phone");
        for (Map<String, Object> p : staffIn(null, null, null, null, null)) {
            // the app sends one keyword as all three: a person matches when any of them does
            if ((name != null || email != null || phone != null) && !(name != null && matches(name, p.get("fullName"))
                    || email != null && matches(email, p.get("email")) || phone != null && matches(phone, p.get("phone")))) continue;
            boolean inUnit = units.isEmpty() ? st.under(s(p, "areaCode"), area) || st.under(area, s(p, "areaCode")) : false;
            for (String u : units) inUnit |= st.under(s(p, "areaCode"), u);
            if (inUnit) hits.add(p);
        }
        List<Map<String, Object>> dtos = new ArrayList<>();
        for (Map<String, Object> p : page(hits, r.qi("offset", 0), r.qi("limit", 20))) {
            dtos.add(o("username", s(p, "email"), "code", s(p, "staffCode"), "fullname", s(p, "fullName"), "email", s(p, "email"), "phone", s(p, "phone"), "phoneNumber", s(p, "phone"),
                    "userExecute", s(p, "userId"), "staffCode", s(p, "staffCode"), "deptName", s(p, "deptName"), "deptId", s(p, "areaCode"), "position", s(p, "position")));
        }
        return new Page(o("userDTOs", dtos, "users", dtos, "total", hits.size()), hits.size());
    }

    /** The unit tree under code as departments (id = the unit's place in the seed, from 1). */
    Map<String, Object> department(String code) {
        List<Map<String, Object>> units = list(st.seed, "units"), items = new ArrayList<>();
        Map<String, Object> u = Store.find(units, "code", code);
        for (Map<String, Object> c : units) if (code.equals(s(c, "parent"))) items.add(department(s(c, "code")));
        Map<String, Object> parent = Store.find(units, "code", s(u, "parent"));
        return o("id", (long) units.indexOf(u) + 1, "name", s(u, "name"), "parentId", parent == null ? null : (long) units.indexOf(parent) + 1, "items", items);
    }

    Object findStaff(Req r) {
        r.need();
        String area = st.area(r, "district", "province");
        List<Map<String, Object>> out = new ArrayList<>();
        String key = r.q("keyWord");
        // the app URL-encodes the keyword itself before the query is encoded: "Dung Pham" arrives as "Dung+Pham"
        try {
            if (key != null) key = java.net.URLDecoder.decode(key, java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ignored) {
        }
        for (Map<String, Object> p : page(staffIn(area, null, null, null, key), r.qi("offset", 0), r.qi("limit", 0))) {
            out.add(o("staffId", s(p, "userId"), "staffName", s(p, "fullName"), "staffCode", s(p, "staffCode"), "userExecute", s(p, "userId"),
                    "phoneNumber", s(p, "phone"), "email", s(p, "email"), "areaCode", s(p, "areaCode"), "positionCodeExecute", s(p, "position"),
                    "unitIdExecute", s(p, "areaCode"), "unitNameExecute", s(p, "deptName"), "unitCodeExecute", s(p, "areaCode")));
        }
        return out;
    }

    // ---------------------------------------------------------------- unusual alarms

    Object clusters(Req r) {
        r.need();
        String prov = r.q("provinceCode") != null ? st.province(r.q("provinceCode")) : r.q("districtCode") != null ? st.province(r.q("districtCode")) : null;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : list(st.section("unusual"), "clusters")) {
            if (r.q("channelCode") != null && !r.q("channelCode").equals(s(c, "channelCode"))) continue;
            if (prov != null && !prov.equals(s(c, "province"))) continue;
            out.add(o("clusterCode", s(c, "clusterCode"), "clusterName", s(c, "clusterName"), "channelCode", s(c, "channelCode")));
        }
        return out;
    }

    Object unusualKpis(Req r) {
        r.need();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> k : list(st.section("unusual"), "kpis")) {
            if (r.ql("groupId") != null && r.ql("groupId") != i(k, "groupId")) continue;
            Map<String, Object> g = Store.find(list(st.section("unusual"), "groups"), "groupId", s(k, "groupId"));
            out.add(o("groupId", (long) i(k, "groupId"), "groupName", s(g, "groupName"), "kpiId", s(k, "kpiId"), "kpiCode", s(k, "kpiCode"), "kpiName", s(k, "kpiName")));
        }
        return out;
    }

    /** Unusual movements: per KPI, the units whose day value moved most against the same weekday a week before. */
    Object unusualCommon(Req r) {
        Store.Session s = r.need();
        String area = r.q("districtCode") != null ? r.q("districtCode") : r.q("provinceCode") != null ? r.q("provinceCode") : s.area();
        if (st.unit(area) == null) area = s.area();
        LocalDate day = r.q("fromDate") == null ? st.lastDataDay() : Store.day(Dash.parseDay(r.q("fromDate")));
        Store.Span today = new Store.Span(day, day), before = new Store.Span(day.minusDays(7), day.minusDays(7));
        double share = 1;
        if (r.q("channelCode") != null) {
            Map<String, Object> chn = Store.find(st.channels, "key", r.q("channelCode"));
            share = chn == null ? 1 : st.channelShare(s(chn, "id"));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : list(st.section("unusual"), "groups")) {
            if (r.q("groupId") != null && !r.q("groupId").equals(s(g, "groupId"))) continue;
            List<Map<String, Object>> kpis = new ArrayList<>();
            for (Map<String, Object> k : list(st.section("unusual"), "kpis")) {
                if (!s(g, "groupId").equals(s(k, "groupId"))) continue;
                if (r.q("kpiCode") != null && !r.q("kpiCode").equals(s(k, "kpiCode"))) continue;
                Map<String, Object> svc = st.service(s(k, "serviceId"));
                double now = st.value(svc, area, today) * share, prev = st.value(svc, area, before) * share;
                double growth = prev == 0 || Double.isNaN(prev) ? 0 : (now - prev) / prev * 100;
                int lvl = Math.abs(growth) > 15 ? 1 : Math.abs(growth) > 8 ? 2 : 3;
                List<Map<String, Object>> top = new ArrayList<>();
                List<Object[]> movers = new ArrayList<>();
                for (String u : ch.spread(area)) {
                    double a = st.value(svc, u, today), b = st.value(svc, u, before);
                    movers.add(new Object[]{u, b == 0 || Double.isNaN(b) ? 0 : (a - b) / b * 100});
                }
                movers.sort(Comparator.comparingDouble(x -> (Double) x[1]));
                for (Object[] m : movers.subList(0, Math.min(3, movers.size()))) {
                    double g2 = (Double) m[1];
                    top.add(o("objectName", st.unitName((String) m[0]), "objectValue", Store.pct(g2), "iconName", g2 < 0 ? "down" : "up",
                            "colorName", g2 < 0 ? "#C62828" : "#2E7D32", "position", top.size() + 1));
                }
                kpis.add(o("alarmLevel", lvl == 1 ? "High" : lvl == 2 ? "Medium" : "Low", "alarmLevelId", lvl, "listTop", top, "topTitle", "Biggest drops",
                        "growthValue", Store.pct(growth), "numValue", Store.fmt(now), "percentValue", Store.pct(growth), "iconName", growth < 0 ? "down" : "up",
                        "colorName", growth < -8 ? "#C62828" : growth < 0 ? "#F9A825" : "#2E7D32",
                        "alarmContent", s(k, "kpiName") + " " + Store.pct(growth) + " against " + before.from.format(DateTimeFormatter.ofPattern("dd/MM")) + " in " + st.unitName(area),
                        "kpiName", s(k, "kpiName"), "alarmName", s(k, "kpiName"), "groupName", s(g, "groupName"), "groupId", (long) i(g, "groupId"),
                        "kpiId", (long) (k.get("kpiId").hashCode() & 0xffff), "kpiCode", s(k, "kpiCode"), "alarmId", (long) (s(k, "kpiCode") + day).hashCode() & 0xffffL));
            }
            if (!kpis.isEmpty()) out.add(o("groupId", (long) i(g, "groupId"), "groupName", s(g, "groupName"), "position", (long) out.size(), "listUnusualAlarmKpi", kpis));
        }
        return out;
    }

    Object unusualChart(Req r) {
        Store.Session s = r.need();
        Charts.Ctx c = new Charts.Ctx();
        c.area = r.q("districtCode") != null && st.unit(r.q("districtCode")) != null ? r.q("districtCode")
                : r.q("provinceCode") != null && st.unit(r.q("provinceCode")) != null ? r.q("provinceCode") : s.area();
        c.toDate = r.q("fromDate") == null ? null : Dash.parseDay(r.q("fromDate"));
        c.groupBy = "TIME";
        Map<String, Object> k = Store.find(list(st.section("unusual"), "kpis"), "kpiCode", r.q("screenId"));
        if (k == null) k = Store.find(list(st.section("unusual"), "kpis"), "kpiId", r.q("screenId"));
        List<Map<String, Object>> svcs = k == null ? st.services("1,2,4") : List.of(st.service(s(k, "serviceId")));
        List<Map<String, Object>> blocks = new ArrayList<>();
        for (Map<String, Object> svc : svcs) blocks.add(ch.block("LINE_CHART", "U" + s(svc, "id"), s(svc, "name") + " - last days", List.of(svc), c));
        return o("listBlock", blocks, "section", o("title", k == null ? "Unusual movements" : s(k, "kpiName"), "aspectCode", r.q("screenId"), "listBlock", blocks));
    }
}
