// Stand-in backend: dashboards and their groups/blocks, chart details, target analysis, ranking, lookup and figures.
package standin;

import standin.BackendStandIn.Fail;
import standin.BackendStandIn.Page;
import standin.BackendStandIn.Req;
import standin.Charts.Ctx;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.BackendStandIn.csv;
import static standin.BackendStandIn.matches;
import static standin.BackendStandIn.o;
import static standin.BackendStandIn.page;
import static standin.Store.color;
import static standin.Store.fmt;
import static standin.Store.list;
import static standin.Store.round;
import static standin.Store.s;

@SuppressWarnings("unchecked")
final class Dash {
    final Store st;
    final Charts ch;

    private Dash(Store st) {
        this.st = st;
        this.ch = new Charts(st);
    }

    static void register(BackendStandIn b) {
        Dash d = new Dash(b.store);
        b.on("GET vbi/data2/getListDashboardGroup", r -> d.groupList(r.need()));
        b.on("GET vbi/data2/dashboard", d::dashboard);
        b.on("POST vbi/custom-dashboard/add-group", r -> d.saveGroup(r, null));
        b.on("POST vbi/custom-dashboard/edit-group", r -> d.saveGroup(r, s(r.json(), "groupId")));
        b.on("POST vbi/custom-dashboard/clone-group", d::cloneGroup);
        b.on("POST vbi/custom-dashboard/delete-group", r -> {
            Map<String, Object> g = d.ownGroup(r, r.q("groupId"));
            d.st.groups.remove(g);
            d.st.shares.removeIf(x -> s(g, "groupId").equals(s(x, "groupId")));
            return true;
        });
        b.on("POST vbi/custom-dashboard/order-group", d::orderGroups);
        b.on("POST vbi/custom-dashboard/add-block", r -> d.saveBlock(r, false));
        b.on("POST vbi/custom-dashboard/edit-block", r -> d.saveBlock(r, true));
        b.on("POST vbi/custom-dashboard/delete-block2", d::deleteBlock);
        b.on("POST vbi/custom-dashboard/order-block", d::orderBlocks);
        b.on("GET vbi/custom-dashboard/findStaff", d::findStaffToShare);
        b.on("POST vbi/custom-dashboard/share", d::share);
        b.on("GET vbi/custom-dashboard/sharedToMe", r -> d.shares(r, true));
        b.on("GET vbi/custom-dashboard/sharedToOthers", r -> d.shares(r, false));
        b.on("POST vbi/custom-dashboard/acceptShare", r -> d.answerShare(r, true));
        b.on("POST vbi/custom-dashboard/refuseShare", r -> d.answerShare(r, false));
        b.on("POST vbi/custom-dashboard/unshare", d::unshare);
        b.on("POST vbi/custom-dashboard/deleteShare", d::deleteShares);
        b.on("GET vbi/data2/aspectServiceDetail2", d::aspectDetail);
        b.on("GET vbi/data2/aspectFullRanking", d::aspectFullRanking);
        b.on("GET vbi/data2/fullUserLogTD", d::zoom);
        b.on("GET vbi/data2/fullUserLog", d::userLog);
        b.on("GET vbi/data2/fullRanking", r -> d.stack(r, false).get("chartData"));
        b.on("GET vbi/data2/stackBarChartExtend", r -> d.stack(r, true));
        b.on("GET vbi/service/analystic", d::analytic);
        b.on("GET vbi/ranking/multiRanking", d::multiRanking);
        b.on("GET vbi/ranking/fullRanking", d::fullRanking);
        b.on("POST vbi/lookup", d::lookup);
        b.on("POST vbi/analytics/nlp", r -> {
            Map<String, Object> body = r.json();
            r.need();
            d.st.feedback.add(o("kind", "rating", "user", r.session.username(), "inputText", s(body, "inputText"), "rate", body.get("rate"), "searchResult", s(body, "searchResult")));
            return o("recorded", true, "rate", body.get("rate"));
        });
        b.on("GET vbi/data2/channelService", r -> d.channelOrProduct(r, true));
        b.on("GET vbi/data2/productService", r -> d.channelOrProduct(r, false));
        b.on("GET vbi/product/analysis", d::productAnalysis);
        b.on("GET vbi/data/listAllGroupTarget", d::groupTargets);
        b.on("GET vbi/data/listTarget", d::listTarget);
        b.on("GET vbi/data/chartAccValue", d::chartAccValue);
        b.on("GET vbi/data/accValueAccPlan", r -> d.accPlan(r, false));
        b.on("GET vbi/data/accValuePlanMonth", r -> d.accPlan(r, true));
        b.on("GET vbi/data3/subscriberWarningGroup", r -> d.warnings(r, null));
        b.on("GET vbi/data3/subscriberWarningClass", r -> d.warnings(r, r.q("groupId")));
        b.on("GET vbi/data3/subscriberWarningClassDetail", d::warningDetail);
    }

    // ---------------------------------------------------------------- request context

    Ctx ctx(Req r) {
        Ctx c = new Ctx();
        c.area = st.area(r, "station", "stationCode", "district", "districtCode", "areaCode", "province", "provinceCode");
        if (r.session != null && !st.under(c.area, r.session.area()) && !st.under(r.session.area(), c.area)) {
            throw new Fail(403, "ACCESS_DENY", "You cannot see data of " + st.unitName(c.area));
        }
        c.toDate = r.ql("toDate") != null ? r.ql("toDate") : r.ql("date");
        c.fromDate = r.ql("fromDate");
        c.cycle = Store.cycle(r.q("cycleTime"));
        c.channelId = r.q("channelId");
        c.rankingObject = r.q("rankingObject");
        c.filter = r.q("filter") != null ? r.q("filter") : r.q("rankingFilter");
        c.groupBy = r.q("groupBy");
        return c;
    }

    /** Fails with DATA_NOT_PROCESSED_YET (and suggestions) when the asked day has no data yet. */
    void needData(Ctx c, List<Map<String, Object>> svcs) {
        // a period that begins on or before the last processed day is answered up to that day, as dashboard() does
        if (c.to().isAfter(st.lastDataDay()) && !c.span().from.isAfter(st.lastDataDay())) c.toDate = Store.millis(st.lastDataDay());
        LocalDate to = c.to();
        if (!to.isAfter(st.lastDataDay()) && !to.isBefore(st.firstDataDay())) return;
        LocalDate last = st.lastDataDay();
        List<Map<String, Object>> options = new ArrayList<>();
        for (Map<String, Object> svc : svcs) {
            options.add(o("serviceId", s(svc, "id"), "nameTarget", s(svc, "name"), "province", st.province(c.area), "district", st.district(c.area), "date", Store.millis(last)));
        }
        throw new Fail(400, "DATA_NOT_PROCESSED_YET", "No data for " + to.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " yet",
                o("listSuggestGroup", List.of(o("groupName", "Latest day with data: " + last.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), "options", options))));
    }

    // ---------------------------------------------------------------- groups

    boolean visible(Map<String, Object> g, String user) {
        String owner = s(g, "owner");
        if ("*".equals(owner) || user.equals(owner)) return true;
        for (Map<String, Object> sh : st.shares) if (s(g, "groupId").equals(s(sh, "groupId")) && user.equals(s(sh, "receiver")) && Boolean.TRUE.equals(sh.get("accepted"))) return true;
        return false;
    }

    List<Map<String, Object>> groupsOf(String user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : st.groups) if (visible(g, user)) out.add(g);
        List<Object> order = (List<Object>) ((Map<String, Object>) st.seed.computeIfAbsent("groupOrder", k -> new LinkedHashMap<>())).get(user);
        if (order != null) out.sort(Comparator.comparingInt(g -> order.contains(s(g, "groupId")) ? order.indexOf(s(g, "groupId")) : Integer.MAX_VALUE));
        return out;
    }

    Map<String, Object> report(Map<String, Object> g, String user) {
        boolean mine = user.equals(s(g, "owner"));
        Map<String, Object> grp = Store.find(list(st.meta(), "groupServices"), "groupId", s(g, "groupServiceId"));
        return o("groupId", s(g, "groupId"), "groupName", s(g, "groupName"), "groupType", s(g, "groupType"), "groupServiceCode", s(grp, "groupCode"),
                "groupServiceId", s(g, "groupServiceId"), "dashboardType", s(g, "groupType"), "edit", mine, "switch", true, "clone", true,
                "colorLabel", mine ? "#1E88E5" : "#757575", "cycleTDAvailable", s(grp, "cycleAvailable"), "vtt", grp != null && Boolean.TRUE.equals(grp.get("vtt")),
                "owner", s(g, "owner"), "shared", !mine && !"*".equals(s(g, "owner")), "numberOfBlocks", list(g, "blocks").size());
    }

    List<Map<String, Object>> groupList(Store.Session s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : groupsOf(s.username())) out.add(report(g, s.username()));
        return out;
    }

    Map<String, Object> group(Req r, String id) {
        for (Map<String, Object> g : groupsOf(r.need().username())) if (s(g, "groupId").equals(id)) return g;
        throw new Fail(400, "GROUP_NOT_FOUND", "Dashboard group " + id + " does not exist");
    }

    Map<String, Object> ownGroup(Req r, String id) {
        Map<String, Object> g = group(r, id);
        if (!r.session.username().equals(s(g, "owner"))) throw new Fail(400, "ACCESS_DENY", "Only the owner can change the group " + s(g, "groupName"));
        return g;
    }

    Object dashboard(Req r) {
        Store.Session s = r.need();
        List<Map<String, Object>> groups = groupsOf(s.username());
        if (groups.isEmpty()) throw new Fail(400, "NO_DASHBOARD", "You have no dashboard group yet");
        Map<String, Object> g = groups.get(0);
        if (r.q("groupId") != null) g = group(r, r.q("groupId"));
        Ctx c = ctx(r);
        // the aspects board's table view: its aspect block comes as a table of the aspects' targets by unit
        boolean table = "TABLE_ASPECT_INFO".equals(r.q("groupType")) && "ASPECT_INFO".equals(s(g, "groupType"));
        boolean corp = "ASPECT_INFO".equals(r.q("groupType")) || table || r.q("dashboardType") != null;
        // a client that accepts suggestions gets them for a day past the last processed one; others get that last day
        if ("accept".equalsIgnoreCase(r.q("acceptSuggest")) && c.to().isAfter(st.lastDataDay())) {
            List<Map<String, Object>> sug = new ArrayList<>();
            for (int k = 0; k < 2; k++) {
                LocalDate d = st.lastDataDay().minusDays(k);
                sug.add(o("firstDayOfPrevMonth", Store.millis(Store.cycleStart(d, c.cycle)), "toDate", Store.millis(d), "cycleTime", c.cycle,
                        "displayDate", d.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))));
            }
            throw new Fail(400, "DATA_NOT_PROCESSED_YET_DASHBOARD", "Data for this day is not ready yet",
                    o("title", "Data for " + c.to().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " is not ready. Show instead:", "suggestions", sug, "groupId", s(g, "groupId")));
        }
        if (c.to().isAfter(st.lastDataDay())) c.toDate = Store.millis(st.lastDataDay());
        List<Map<String, Object>> blocks = new ArrayList<>();
        for (Map<String, Object> blk : list(g, "blocks")) {
            Ctx bc = c.copy();
            if (r.q("cycleTime") == null && s(blk, "cycleTime") != null) bc.cycle = Store.cycle(s(blk, "cycleTime"));
            if (r.q("areaCode") == null && r.q("province") == null && r.q("district") == null && s(blk, "areaCode") != null) bc.area = s(blk, "areaCode");
            if (r.q("rankingFilter") != null) bc.asc = "BOTTOM".equalsIgnoreCase(r.q("rankingFilter")) || "asc".equalsIgnoreCase(r.q("rankingFilter"));
            List<Map<String, Object>> svcs = new ArrayList<>();
            for (Object id : (List<Object>) blk.get("serviceIds")) if (st.service(id) != null) svcs.add(st.service(id));
            boolean asTable = table && "ASPECT_INFO".equals(s(blk, "type"));
            if (asTable) {
                svcs.clear();
                for (Map<String, Object> a : list(st.seed, "aspects")) for (Object id : (List<Object>) a.get("serviceIds")) svcs.add(st.service(id));
            }
            blocks.add(ch.block(asTable ? "TABLE_VIEW" : s(blk, "type"), s(blk, "blockId"), s(blk, "title"), svcs, bc));
        }
        List<Map<String, Object>> reports = new ArrayList<>();
        for (Map<String, Object> x : groups) reports.add(report(x, s.username()));
        int sharedToMe = 0;
        for (Map<String, Object> sh : st.shares) if (s.username().equals(s(sh, "receiver")) && !Boolean.TRUE.equals(sh.get("accepted"))) sharedToMe++;
        Map<String, Object> grp = Store.find(list(st.meta(), "groupServices"), "groupId", s(g, "groupServiceId"));
        Map<String, Object> current = report(g, s.username());
        if (table) current.put("groupType", "TABLE_ASPECT_INFO");
        return o("groupCardItemList", reports, "currentGroup", current, "listBlock", blocks,
                "advanceSearchFilter", ch.filter(c, List.of(), corp ? "ASPECT_INFO" : "DASHBOARD", null), "numberGroupShareToMe", sharedToMe,
                "cycleAvailable", grp == null ? s(st.meta(), "cycleAvailable") : s(grp, "cycleAvailable"));
    }

    Object saveGroup(Req r, String id) {
        Map<String, Object> body = r.json();
        String name = s(body, "groupName");
        if (name == null || name.trim().isEmpty()) throw new Fail(400, "INVALID_NAME", "The group needs a name");
        for (Map<String, Object> g : groupsOf(r.need().username())) {
            if (name.trim().equalsIgnoreCase(s(g, "groupName")) && !s(g, "groupId").equals(id)) throw new Fail(400, "DUPLICATE_NAME", "A group named " + name + " already exists");
        }
        Map<String, Object> g;
        if (id == null) {
            g = o("groupId", "G" + st.ids.incrementAndGet(), "groupType", "CUSTOM", "owner", r.session.username(), "blocks", new ArrayList<>());
            g.put("groupServiceId", s(body, "groupServiceId") == null ? "1" : s(body, "groupServiceId"));
            st.groups.add(g);
        } else {
            g = ownGroup(r, id);
            if (s(body, "groupServiceId") != null) g.put("groupServiceId", s(body, "groupServiceId"));
        }
        g.put("groupName", name.trim());
        return report(g, r.session.username());
    }

    Object cloneGroup(Req r) {
        Map<String, Object> src = group(r, r.q("groupId"));
        String name = r.q("groupName") != null ? r.q("groupName") : s(src, "groupName") + " (copy)";
        Map<String, Object> g = Store.copy(List.of(src)).get(0);
        g.put("groupId", "G" + st.ids.incrementAndGet());
        g.put("groupName", name);
        g.put("owner", r.session.username());
        g.put("groupType", "CUSTOM");
        for (Map<String, Object> b : list(g, "blocks")) b.put("blockId", "B" + st.ids.incrementAndGet());
        st.groups.add(g);
        return report(g, r.session.username());
    }

    Object orderGroups(Req r) {
        List<String> ids = csv(s(r.json(), "listOrderId"));
        List<String> known = new ArrayList<>();
        for (Map<String, Object> g : groupsOf(r.need().username())) known.add(s(g, "groupId"));
        for (String id : ids) if (!known.contains(id)) throw new Fail(400, "GROUP_NOT_FOUND", "Dashboard group " + id + " does not exist");
        ((Map<String, Object>) st.seed.computeIfAbsent("groupOrder", k -> new LinkedHashMap<>())).put(r.session.username(), new ArrayList<Object>(ids));
        return true;
    }

    Object saveBlock(Req r, boolean edit) {
        Map<String, Object> body = r.json();
        Map<String, Object> f = (Map<String, Object>) body.get("filterMetadata");
        Map<String, Object> g = ownGroup(r, s(body, "groupId"));
        Map<String, Object> blk = null;
        if (edit) {
            for (Map<String, Object> b : list(g, "blocks")) if (s(b, "blockId").equals(s(body, "cardId"))) blk = b;
            if (blk == null) throw new Fail(400, "BLOCK_NOT_FOUND", "The card " + s(body, "cardId") + " is not in this group");
        } else {
            blk = o("blockId", "B" + st.ids.incrementAndGet());
            list(g, "blocks").add(blk);
        }
        List<Object> ids = new ArrayList<>();
        for (String id : csv(f == null ? null : s(f, "serviceId"))) if (st.service(id) != null) ids.add(id);
        if (ids.isEmpty()) throw new Fail(400, "INVALID_BLOCK", "The card needs at least one target");
        blk.put("serviceIds", ids);
        blk.put("type", s(body, "chartType") != null ? s(body, "chartType") : f != null && s(f, "drawType") != null ? s(f, "drawType") : "LINE_CHART");
        List<String> names = new ArrayList<>();
        for (Object id : ids) names.add(s(st.service(id), "name"));
        blk.put("title", s(body, "chartTitle") != null ? s(body, "chartTitle") : String.join(", ", names));
        blk.put("cycleTime", f == null ? "NGAY" : Store.cycle(s(f, "cycleTime")));
        List<String> codes = csv(f == null ? null : s(f, "areaCode"));
        if (!codes.isEmpty() && codes.stream().allMatch(code -> st.unit(code) != null)) blk.put("areaCode", String.join(",", codes));
        return true;
    }

    Object deleteBlock(Req r) {
        Map<String, Object> g = ownGroup(r, r.q("groupId"));
        boolean removed = list(g, "blocks").removeIf(b -> s(b, "blockId").equals(r.q("blockId")));
        if (!removed) throw new Fail(400, "BLOCK_NOT_FOUND", "The card " + r.q("blockId") + " is not in this group");
        Ctx c = ctx(r);
        return o("status", true, "filterMetadata", ch.filter(c, List.of(), "DASHBOARD", null), "remaining", list(g, "blocks").size());
    }

    Object orderBlocks(Req r) {
        List<String> ids = csv(s(r.json(), "listOrderId"));
        for (Map<String, Object> g : groupsOf(r.need().username())) {
            List<Map<String, Object>> blocks = list(g, "blocks");
            boolean all = !blocks.isEmpty();
            for (Map<String, Object> b : blocks) all &= ids.contains(s(b, "blockId"));
            if (!all || blocks.size() != ids.size()) continue;
            if (!r.session.username().equals(s(g, "owner"))) throw new Fail(400, "ACCESS_DENY", "Only the owner can reorder the cards");
            blocks.sort(Comparator.comparingInt(b -> ids.indexOf(s(b, "blockId"))));
            return true;
        }
        throw new Fail(400, "BLOCK_NOT_FOUND", "These cards do not make up one of your groups");
    }

    Object findStaffToShare(Req r) {
        Store.Session s = r.need();
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> p : st.staff) {
            if (p.get("email").equals(s(s.user, "email"))) continue;
            if (!matches(r.q("textInput"), p.get("fullName"), p.get("email"), p.get("staffCode"), p.get("phone"))) continue;
            hits.add(o("userId", s(p, "userId"), "deptName", s(p, "deptName"), "email", s(p, "email"), "phoneNumber", s(p, "phone"), "fullName", s(p, "fullName"),
                    "staffCode", s(p, "staffCode"), "areaCode", s(p, "areaCode"), "areaName", st.unitName(s(p, "areaCode")), "deptCode", s(p, "areaCode")));
        }
        int size = r.qi("pageSize", 20), index = r.qi("pageIndex", 0);
        return o("pageNum", String.valueOf(index), "total", String.valueOf(hits.size()), "staffs", page(hits, index * size, size));
    }

    Object share(Req r) {
        Map<String, Object> g = group(r, r.q("groupId"));
        List<String> receivers = csv(r.q("receiverIds"));
        if (receivers.isEmpty()) throw new Fail(400, "INVALID_RECEIVER", "Choose at least one colleague");
        int added = 0;
        for (String id : receivers) {
            Map<String, Object> p = Store.find(st.staff, "userId", id);
            if (p == null) throw new Fail(400, "INVALID_RECEIVER", "Unknown colleague " + id);
            String who = st.whoIs(id);
            boolean dup = false;
            for (Map<String, Object> sh : st.shares) dup |= s(sh, "groupId").equals(s(g, "groupId")) && who.equals(s(sh, "receiver"));
            if (dup) continue;
            st.shares.add(o("shareId", String.valueOf(st.ids.incrementAndGet()), "groupId", s(g, "groupId"), "sender", r.session.username(), "receiver", who, "receiverId", id, "time", System.currentTimeMillis()));
            added++;
        }
        return o("shared", added, "groupId", s(g, "groupId"));
    }

    /** Pending shares sent to the user (toMe), or every share the user made, as ShareGroupDTO rows. */
    Object shares(Req r, boolean toMe) {
        Store.Session s = r.need();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> sh : st.shares) {
            boolean mine = toMe ? s.username().equals(s(sh, "receiver")) && !Boolean.TRUE.equals(sh.get("accepted")) : s.username().equals(s(sh, "sender"));
            if (!mine) continue;
            Map<String, Object> g = Store.find(st.groups, "groupId", s(sh, "groupId"));
            Map<String, Object> other = toMe ? Store.find(st.users, "username", s(sh, "sender")) : Store.find(st.staff, "userId", s(sh, "receiverId"));
            out.add(o("shareId", s(sh, "shareId"), "groupId", s(sh, "groupId"), "groupName", s(g, "groupName"),
                    "userId", toMe ? s(other, "userId") : s(sh, "receiverId"), "userName", other == null ? null : s(other, toMe ? "fullname" : "fullName")));
        }
        return out;
    }

    Map<String, Object> shareOf(Req r, String id, String side) {
        Store.Session s = r.need();
        Map<String, Object> sh = Store.find(st.shares, "shareId", id);
        if (sh == null) throw new Fail(400, "ERR_CODE_ACCEPT_UNSHARED_GROUP", "This group is no longer shared with you");
        if (!s.username().equals(s(sh, side))) throw new Fail(400, "ACCESS_DENY", "This share is not yours");
        return sh;
    }

    Object answerShare(Req r, boolean accept) {
        Map<String, Object> sh = shareOf(r, r.q("shareId"), "receiver");
        if (accept) sh.put("accepted", true);
        else st.shares.remove(sh);
        return o("shareId", s(sh, "shareId"), "accepted", accept);
    }

    Object unshare(Req r) {
        Store.Session s = r.need();
        boolean removed = st.shares.removeIf(sh -> s.username().equals(s(sh, "sender")) && s(sh, "groupId").equals(r.q("groupId")) && s(sh, "receiverId").equals(r.q("receiverId")));
        if (!removed) throw new Fail(400, "SHARE_NOT_FOUND", "The group " + r.q("groupId") + " is not shared with " + r.q("receiverId"));
        return true;
    }

    Object deleteShares(Req r) {
        List<String> ids = csv(r.q("shareIds"));
        if (ids.isEmpty()) throw new Fail(400, "SHARE_NOT_FOUND", "Choose a share to delete");
        for (String id : ids) shareOf(r, id, "sender");
        st.shares.removeIf(sh -> ids.contains(s(sh, "shareId")));
        return o("deleted", ids.size());
    }

    // ---------------------------------------------------------------- chart details and analysis

    List<Map<String, Object>> svcs(Req r, String key) {
        List<Map<String, Object>> s = st.services(r.q(key));
        if (s.isEmpty()) throw new Fail(400, "INVALID_SERVICE", "Unknown target " + r.q(key));
        return s;
    }

    Map<String, Object> section(String title, String code, List<Map<String, Object>> blocks) {
        return o("title", title, "aspectCode", code, "listBlock", blocks);
    }

    Object aspectDetail(Req r) {
        r.need();
        Ctx c = ctx(r);
        // the app always sends fromDate 0: the period is the cycle's up to toDate
        if (c.fromDate != null && c.fromDate == 0) c.fromDate = null;
        List<Map<String, Object>> asked = st.services(r.q("serviceId"));
        String from = String.valueOf(Store.millis(c.span().from)), to = String.valueOf(Store.millis(c.span().to));
        List<Map<String, Object>> sections = new ArrayList<>();
        for (Map<String, Object> a : list(st.seed, "aspects")) {
            List<Map<String, Object>> svcs = new ArrayList<>();
            for (Object id : (List<Object>) a.get("serviceIds")) if (asked.isEmpty() || asked.contains(st.service(id))) svcs.add(st.service(id));
            if (svcs.isEmpty()) continue;
            List<Map<String, Object>> blocks = new ArrayList<>();
            for (Map<String, Object> svc : svcs) blocks.add(ch.block("SERVICE_REPORT", s(a, "code") + "_" + s(svc, "id"), s(svc, "name"), List.of(svc), c));
            // a chart by unit per unit of measure: the app's column chart draws all its series on one axis
            Map<String, List<Map<String, Object>>> measures = new LinkedHashMap<>();
            for (Map<String, Object> svc : svcs) measures.computeIfAbsent(s(svc, "unit"), x -> new ArrayList<>()).add(svc);
            for (List<Map<String, Object>> same : measures.values()) {
                Map<String, Object> byUnit = ch.block("COLUMN_CHART", s(a, "code") + "_C" + s(same.get(0), "id"), s(a, "title") + " by unit", same, c);
                // a bar opens the drill-down of its unit and service, as "unit_aspect_level_cycle_from_to_group_service" (the app
                // reads parts 0 and 7, so no unit code holds "_")
                List<Map<String, Object>> series = list((Map<String, Object>) byUnit.get("data"), "columns");
                for (int k = 0; k < series.size(); k++) {
                    Map<String, Object> svc = same.get(k);
                    for (Map<String, Object> e : list(series.get(k), "singleColumn")) {
                        String u = s(e, "objectId");
                        e.put("objectId", String.join("_", u, s(a, "code"), String.valueOf(st.level(u)), Store.cycle(c.cycle),
                                from, to, s(svc, "groupId"), s(svc, "id")));
                    }
                }
                blocks.add(byUnit);
            }
            sections.add(section(s(a, "title"), s(a, "code"), blocks));
        }
        return o("sections", sections, "advanceSearchFilter", ch.filter(c, asked, "ASPECT_INFO", null), "cycleAvailable", s(st.meta(), "cycleAvailable"),
                "groupService", list(st.meta(), "groupServices").get(0), "title", "Aspects of " + st.unitName(c.area), "subTitle", Store.label(c.span().from, c.cycle));
    }

    Object aspectFullRanking(Req r) {
        r.need();
        Ctx c = ctx(r);
        List<Map<String, Object>> svcs = svcs(r, "serviceId");
        String type = r.q("chartType") == null ? "COLUMN_CHART" : r.q("chartType");
        Map<String, Object> blk = ch.block(type, "FULL_" + r.q("serviceId"), s(svcs.get(0), "name") + " - all units", svcs, c);
        return o("sections", List.of(section(s(svcs.get(0), "name"), null, List.of(blk))), "advanceSearchFilter", ch.filter(c, svcs, type, null),
                "cycleAvailable", s(st.meta(), "cycleAvailable"), "title", s(svcs.get(0), "name"), "subTitle", st.unitName(c.area));
    }

    /** A card's zoom: the same chart over twice as many periods. */
    Object zoom(Req r) {
        r.need();
        Ctx c = ctx(r);
        List<Map<String, Object>> svcs = svcs(r, "serviceIds");
        c.periods = Store.defaultPeriods(c.cycle) * 2;
        String type = r.q("drawType") == null ? "COLUMN_CHART" : r.q("drawType");
        return ch.block(type, r.q("cardId"), s(svcs.get(0), "name") + " - " + st.unitName(c.area), svcs, c);
    }

    /** App usage: calls recorded by this server per day (columns) and the share of them that failed (line). */
    Object userLog(Req r) {
        r.need();
        String area = st.area(r, "areaCode");
        LocalDate to = Store.day(r.ql("toDate"));
        List<String> labels = new ArrayList<>();
        List<Map<String, Object>> calls = new ArrayList<>(), users = new ArrayList<>();
        for (int k = 13; k >= 0; k--) {
            LocalDate d = to.minusDays(k);
            int n = 0;
            java.util.Set<String> who = new java.util.HashSet<>();
            for (Map<String, Object> t : st.tracking) {
                if (!Store.day(((Number) t.get("millis")).longValue()).equals(d)) continue;
                Map<String, Object> u = st.user(s(t, "username"));
                if (u == null || !st.under(s(list(u, "positions").get(0), "areaCode"), area)) continue;
                n++;
                who.add(s(t, "username"));
            }
            String label = Store.label(d, "NGAY");
            labels.add(label);
            calls.add(Charts.entry(label, "Calls", n, area, String.valueOf(Store.millis(d))));
            users.add(o("date", label, "value", String.valueOf(who.size()), "viewValue", String.valueOf(who.size()), "dateValue", String.valueOf(Store.millis(d))));
        }
        Map<String, Object> col = o("chartName", "App use in " + st.unitName(area), "unit", "calls", "columns", List.of(o("styleId", 0, "color", Store.PALETTE[0], "title", "Calls", "singleColumn", calls)), "objectType", "TIME");
        Map<String, Object> line = o("chartTitle", "Active users", "unit", "users", "lines", List.of(o("title", "Active users", "color", Store.PALETTE[1], "average", false, "points", users)), "dates", labels);
        String type = r.q("drawType") == null ? "COMBINE_CHART" : r.q("drawType");
        Map<String, Object> data = "COLUMN_CHART".equals(type) ? col : o("chartName", "App use in " + st.unitName(area), "columnChartData", col, "lineChartData", line, "dates", labels,
                "columnPieceStyles", List.of(Charts.style(0, "Calls", "CALLS")));
        if (!"COLUMN_CHART".equals(type)) type = "COMBINE_CHART";
        return Charts.item(type, null, "USER_LOG", "App use", data);
    }

    Map<String, Object> stack(Req r, boolean service) {
        r.need();
        Ctx c = ctx(r);
        Map<String, Object> svc = svcs(r, "serviceId").get(0);
        String interval = r.q("timeInterval");
        if (interval != null) {
            c.groupBy = "UNIT".equals(interval) ? "UNIT" : "TIME";
            c.cycle = Store.cycle(interval);
        } else if (!service) {
            c.groupBy = "UNIT";
        }
        return ch.verticalStack(svc, c, s(svc, "name") + " by channel");
    }

    Object analytic(Req r) {
        Store.Session s = r.need();
        Ctx c = ctx(r);
        if (r.q("timeEquivalent") != null) c.cycle = Store.cycle(r.q("timeEquivalent"));
        List<Map<String, Object>> svcs = svcs(r, "serviceId");
        needData(c, svcs);
        Map<String, Object> s0 = svcs.get(0);
        List<Map<String, Object>> blocks = new ArrayList<>();
        blocks.add(ch.block("SERVICE_REPORT", "A1", s(s0, "name"), svcs, c));
        Ctx time = c.copy();
        time.groupBy = "TIME";
        blocks.add(ch.block("LINE_CHART", "A2", s(s0, "name") + " over time", svcs, time));
        if (!st.children(c.area).isEmpty()) {
            blocks.add(ch.block("COLUMN_CHART", "A3", s(s0, "name") + " by unit", svcs, c));
            blocks.add(ch.block("CIRCLE_CHART", "A4", "Share by unit", svcs, c));
            blocks.add(ch.block("TABLE_VIEW", "A5", "Units", svcs, c));
        }
        if (!st.isRate(s0)) blocks.add(ch.block("VERTICAL_STACK_COLUMN_CHART", "A6", s(s0, "name") + " by channel", svcs, c));
        // each group of the target: a card of the group's targets (the app draws group cards in this list; a dashboard draws none)
        for (Map<String, Object> g : list(st.seed, "targetGroups")) {
            List<Map<String, Object>> members = new ArrayList<>();
            for (Object id : (List<Object>) g.get("serviceIds")) members.add(st.service(id));
            if (members.contains(s0)) blocks.add(ch.block("GROUP_TARGET", "G" + s(g, "id"), s(g, "name"), members, c));
        }
        return o("listBlock", blocks, "title", s(s0, "name"), "subTitle", st.unitName(c.area) + " - " + Store.label(c.span().from, c.cycle), "ranking", true,
                "showMap", false, "email", s(s.user, "email"), "availableCharts", "LINE_CHART,COLUMN_CHART,TABLE_VIEW", "currentChart", "LINE_CHART",
                "filterMetadata", ch.filter(c, svcs, "DASHBOARD", null));
    }

    Map<String, Object> groupColumnChart(Map<String, Object> svc, Ctx c, String title, List<Object[]> ranked) {
        Map<String, Object> data = ch.horizontalChartData(svc, c, title, ranked);
        data.put("objectType", "UNIT");
        data.put("filterMetadata", ch.filter(c, List.of(svc), "HORIZONTAL_STACK_RANKING_UNIT", null));
        return data;
    }

    Object multiRanking(Req r) {
        Store.Session s = r.need();
        Ctx c = ctx(r);
        Map<String, Object> svc = svcs(r, "serviceId").get(0);
        needData(c, List.of(svc));
        String type = r.q("rankingType") == null ? "TOP_BOTTOM" : r.q("rankingType");
        List<Map<String, Object>> types = list(st.meta(), "rankingTypes");
        Map<String, Object> current = Store.find(types, "key", type);
        // the app's type picker sends a type's id, its position in rankingTypeAvaiblable
        if (current == null && type.matches("\\d+") && Integer.parseInt(type) < types.size()) type = s(current = types.get(Integer.parseInt(type)), "key");
        if (current == null) throw new Fail(400, "INVALID_RANKING_TYPE", "Unknown ranking type " + type);
        Store.Span sp = c.span(), prev = Store.previous(sp, c.cycle);
        List<Object[]> ranked = new ArrayList<>();
        for (String u : ch.spread(c.area)) {
            double score;
            if ("GROWTH".equals(type)) {
                double now = ch.val(svc, u, sp, c), before = ch.val(svc, u, prev, c);
                score = before == 0 ? Double.NaN : (now - before) / before * 100;
            } else {
                score = ch.planPct(svc, u, sp, c);
            }
            ranked.add(new Object[]{u, score, ch.val(svc, u, sp, c)});
        }
        ranked.sort(Comparator.comparingDouble((Object[] a) -> Double.isNaN((Double) a[1]) ? -1e9 : (Double) a[1]).reversed());
        if ("BOTTOM".equalsIgnoreCase(c.filter)) ranked = BackendStandIn.reversed(ranked);
        int n = Math.min(5, ranked.size());
        List<Object[]> top = ranked.subList(0, n), bottom = BackendStandIn.reversed(ranked).subList(0, n);
        List<Map<String, Object>> header = List.of(o("columnName", "Rank", "columnId", 0, "type", "RANK", "sortable", true),
                o("columnName", "Unit", "columnId", 1, "type", "UNIT_NAME", "sortable", true),
                o("columnName", s(svc, "name") + " (" + s(svc, "unit") + ")", "columnId", 2, "type", "VALUE", "sortable", true),
                o("columnName", "GROWTH".equals(type) ? "Growth" : "% plan", "columnId", 3, "type", "PERCENT", "sortable", true));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int k = 0; k < ranked.size(); k++) {
            Object[] x = ranked.get(k);
            double score = (Double) x[1];
            rows.add(o("rowId", k, "objectId", x[0], "groupId", s(st.unit((String) x[0]), "groupId"), "rowData", List.of(
                    ch.cell(String.valueOf(k + 1), "#000000", null, k + 1), ch.cell(st.unitName((String) x[0]), "#000000", null, null),
                    ch.cell(String.valueOf(round((Double) x[2])), "#000000", null, round((Double) x[2])), ch.cell(String.valueOf(round(score)), "GROWTH".equals(type) ? (score >= 0 ? "#2E7D32" : "#C62828") : color(score), null, round(score)))));
        }
        List<Map<String, Object>> rankingTypes = new ArrayList<>();
        for (int k = 0; k < types.size(); k++) rankingTypes.add(o("id", k, "key", s(types.get(k), "key"), "name", s(types.get(k), "name")));
        Map<String, Object> info = ch.info(svc, c, s(svc, "name"), "RANKING_INFO");
        return o("objectType", "UNIT", "limitDate", Store.millis(st.firstDataDay()), "email", s(s.user, "email"),
                "rankingReport", info, "rankingInfo", info, "currentFilter", current,
                "rankingMetadata", o("currentRankingType", types.indexOf(current), "rankingTypeAvaiblable", rankingTypes),
                "additionalInfo", ranked.isEmpty() ? "" : "Best: " + st.unitName((String) ranked.get(0)[0]) + " (" + Store.pct((Double) ranked.get(0)[1]) + ")",
                "chartTop5", groupColumnChart(svc, c, "Top " + n, top), "chartBottom5", groupColumnChart(svc, c, "Bottom " + n, bottom),
                "chartTopBottom", groupColumnChart(svc, c, "Top and bottom", ranked),
                "tableRanking", o("chartName", s(svc, "name") + " ranking", "unit", s(svc, "unit"), "objectType", "UNIT", "searchId", 1, "searchHint", "Search units",
                        "visibleColumnsId", List.of(0, 1, 2, 3), "header", header, "tableRows", rows, "groups", new ArrayList<>()));
    }

    Object fullRanking(Req r) {
        r.need();
        Ctx c = ctx(r);
        Map<String, Object> svc = svcs(r, "serviceId").get(0);
        boolean asc = "asc".equalsIgnoreCase(r.q("orderBy")) || "BOTTOM".equalsIgnoreCase(c.filter);
        return ch.horizontalChartData(svc, c, s(svc, "name") + " - plan completion", ch.rank(svc, c.area, c.span(), c, asc));
    }

    Object lookup(Req r) {
        Store.Session s = r.need();
        Map<String, Object> body = r.json();
        List<Map<String, Object>> svcs = st.services(s(body, "serviceIds"));
        if (svcs.isEmpty()) throw new Fail(400, "INVALID_SERVICE", "Choose at least one target");
        Ctx c = new Ctx();
        c.area = s.area();
        Map<String, Object> bu = (Map<String, Object>) body.get("businessUnit");
        if (bu != null && s(bu, "codes") != null) {
            List<String> codes = csv(s(bu, "codes"));
            codes.removeIf(code -> st.unit(code) == null);
            if (!codes.isEmpty()) c.area = String.join(",", codes); // several units: the lookup answers each
        }
        Map<String, Object> time = (Map<String, Object>) body.get("time");
        if (time != null) {
            c.cycle = Store.cycle(s(time, "cycle"));
            c.fromDate = parseDay(s(time, "start"));
            c.toDate = parseDay(s(time, "end"));
            if ("TUAN".equals(c.cycle) && c.toDate != null) c.toDate = Store.millis(Store.cycleStart(Store.day(c.toDate), "TUAN").plusDays(6)); // to the end week's last day
            if (c.fromDate != null) c.fromDate = Store.millis(Store.cycleStart(Store.day(c.fromDate), c.cycle)); // from the start period's first day (the month picker sends its last)
        }
        Map<String, Object> rel = (Map<String, Object>) body.get("timeEquivalent");
        if (rel != null && s(rel, "cycle") != null) {
            // a relative period: the last n periods of its cycle up to the last processed day (yesterday), n from the code
            // (LAST_7_DAYS); the app sends a custom value as "-n", the n whole periods before the current one ("-1" of QUY is
            // the previous quarter)
            boolean custom = "CUSTOM".equals(s(rel, "code"));
            String n = (custom ? String.valueOf(s(rel, "value")) : String.valueOf(s(rel, "code"))).replaceAll("\\D", "");
            LocalDate to = custom ? Store.cycleStart(LocalDate.now(Store.ZONE), s(rel, "cycle")).minusDays(1) : st.lastDataDay();
            List<Store.Span> ps = st.periods(to, s(rel, "cycle"), n.isEmpty() ? 1 : Math.max(1, Integer.parseInt(n)));
            c.cycle = Store.cycle(s(rel, "cycle"));
            c.fromDate = ps.isEmpty() ? null : Store.millis(ps.get(0).from);
            c.toDate = Store.millis(to);
        }
        c.channelId = s(body, "channelId");
        c.rankingObject = s(body, "rankingObject");
        c.filter = s(body, "rankingFilter");
        c.groupBy = s(body, "groupBy");
        needData(c, svcs);
        // the charts run from the start's period to the end's
        if (c.fromDate != null) c.periods = (int) st.periods(c.to(), c.cycle, Integer.MAX_VALUE).stream().filter(p -> !p.from.isBefore(Store.day(c.fromDate))).count();
        String type = s(body, "chartType") != null ? s(body, "chartType") : s(body, "drawType") != null ? s(body, "drawType") : "LINE_CHART";
        List<Map<String, Object>> blocks = new ArrayList<>();
        blocks.add(ch.block(type, "L1", s(body, "title"), svcs, c));
        if ("LINE_CHART".equals(type) && svcs.size() > 1) {
            // the line above has a series per target (the "by target" view); by unit: a line per target with a series per unit
            ((Map<String, Object>) blocks.get(0).get("data")).put("objectType", "AREA");
            for (Map<String, Object> svc : svcs) blocks.add(ch.block(type, "L1_" + s(svc, "id"), null, List.of(svc), c));
        }
        if (!"TABLE_VIEW".equals(type)) blocks.add(ch.block("TABLE_VIEW", "L2", "Figures", svcs, c));
        // the app names a week by the phone's calendar, where a Sunday-first one counts the end week's Sunday in the next week:
        // the headers end on that week's Saturday, a day every calendar puts in it (the figures keep the whole week)
        if ("TUAN".equals(c.cycle)) for (Map<String, Object> b : blocks) ((Map<String, Object>) ((Map<String, Object>) b.get("data")).get("filterMetadata")).put("toDate", Store.millis(Store.cycleStart(c.to(), "TUAN").plusDays(5)));
        return o("listBlock", blocks, "title", s(body, "title") != null ? s(body, "title") : s(svcs.get(0), "name"), "subTitle", st.unitName(c.area),
                "ranking", c.rankingObject != null, "showMap", false, "email", s(s.user, "email"), "availableCharts", "LINE_CHART,COLUMN_CHART,CIRCLE_CHART,TABLE_VIEW",
                "currentChart", type, "filterMetadata", ch.filter(c, svcs, type, null));
    }

    /** Accepts millis, yyyy-MM-dd, dd/MM/yyyy or MM/yyyy. */
    static Long parseDay(String v) {
        if (v == null || v.isEmpty()) return null;
        // a week as the app writes it (year and ISO week, yyyyww): its Monday
        if (v.matches("(19|20)\\d{2}[0-5]\\d")) return Store.millis(Store.cycleStart(LocalDate.of(Integer.parseInt(v.substring(0, 4)), 1, 4), "TUAN").plusWeeks(Integer.parseInt(v.substring(4)) - 1));
        try {
            if (!v.matches("(19|20)\\d{6}")) return Long.parseLong(v);
        } catch (NumberFormatException ignored) {
        }
        for (String p : new String[]{"yyyy-MM-dd", "dd/MM/yyyy", "dd-MM-yyyy", "yyyyMMdd"}) {
            try {
                return Store.millis(LocalDate.parse(v, DateTimeFormatter.ofPattern(p)));
            } catch (Exception ignored) {
            }
        }
        try {
            return Store.millis(java.time.YearMonth.parse(v, DateTimeFormatter.ofPattern("MM/yyyy")).atDay(1));
        } catch (Exception e) {
            return null;
        }
    }

    Object channelOrProduct(Req r, boolean channel) {
        Store.Session s = r.need();
        Ctx c = ctx(r);
        List<Map<String, Object>> svcs = r.q("serviceId") == null ? st.services(channel ? "1,2,6" : "1,2") : svcs(r, "serviceId");
        needData(c, svcs);
        List<Map<String, Object>> blocks = new ArrayList<>();
        if (channel) {
            for (Map<String, Object> svc : svcs) blocks.add(ch.block("SERVICE_REPORT", "CH" + s(svc, "id"), s(svc, "name") + (c.channelId == null ? "" : " - " + s(Store.find(st.channels, "id", c.channelId), "name")), List.of(svc), c));
            blocks.add(ch.block("TABLE_VIEW", "CHT", "Units", svcs, c));
        } else {
            for (Map<String, Object> svc : svcs) {
                List<Map<String, Object>> pieces = new ArrayList<>();
                double whole = ch.val(svc, c.area, c.span(), c);
                int k = 0;
                for (Map.Entry<String, Object> p : st.section("products").entrySet()) {
                    Map<String, Object> pr = (Map<String, Object>) p.getValue();
                    if (!s(svc, "id").equals(s(pr, "service"))) continue;
                    double v = whole * Store.d(pr, "share");
                    pieces.add(o("title", productName(p.getKey()), "value", String.valueOf(round(v)), "realValue", String.valueOf(v), "percent", (float) round(Store.d(pr, "share") * 100),
                            "color", Store.PALETTE[k++], "objectID", p.getKey(), "objectId", p.getKey()));
                }
                blocks.add(Charts.item("CIRCLE_CHART", "PR" + s(svc, "id"), s(svc, "id"), s(svc, "name") + " by product", o("chartName", s(svc, "name") + " by product",
                        "unit", s(svc, "unit"), "centerText", fmt(whole), "pieces", pieces, "objectType", "PRODUCT", "filterMetadata", ch.filter(c, List.of(svc), "CIRCLE_CHART", null))));
            }
        }
        return o("listBlock", blocks, "currentGroup", null, "groupCardItemList", new ArrayList<>(), "advanceSearchFilter", ch.filter(c, svcs, "DASHBOARD", null),
                "cycleAvailable", "NGAY");
    }

    String productName(String id) {
        for (Map<String, Object> pc : list(st.meta(), "productClasses")) for (Map<String, Object> p : list(pc, "products")) if (id.equals(s(p, "id"))) return s(p, "name");
        return id;
    }

    Object productAnalysis(Req r) {
        r.need();
        Ctx c = ctx(r);
        List<String> productIds = new ArrayList<>();
        for (Map<String, Object> pc : list(st.meta(), "productClasses")) {
            for (Map<String, Object> p : list(pc, "products")) {
                if (r.q("layerId") == null || csv(r.q("layerId")).contains(s(p, "id")) || r.q("layerId").equals(s(pc, "aspectName"))) productIds.add(s(p, "id"));
            }
        }
        if (productIds.isEmpty()) throw new Fail(400, "INVALID_PRODUCT", "Unknown product " + r.q("layerId"));
        List<Map<String, Object>> header = new ArrayList<>(List.of(o("columnName", "Unit", "columnId", 0, "type", "TEXT", "sortable", true)));
        int col = 1;
        for (String id : productIds) header.add(o("columnName", productName(id), "columnId", col++, "type", "NUMBER", "sortable", true));
        List<Integer> visible = new ArrayList<>();
        for (int k = 0; k < col; k++) visible.add(k);
        List<Map<String, Object>> rows = new ArrayList<>();
        int rowId = 0;
        for (String u : ch.spread(c.area)) {
            List<Map<String, Object>> cells = new ArrayList<>(List.of(ch.cell(st.unitName(u), "#000000", null, null)));
            for (String id : productIds) {
                Map<String, Object> pr = (Map<String, Object>) st.section("products").get(id);
                double v = ch.val(st.service(s(pr, "service")), u, c.span(), c) * Store.d(pr, "share");
                cells.add(ch.cell(fmt(v), "#000000", null, round(v)));
            }
            rows.add(o("rowId", rowId++, "objectId", u, "rowData", cells));
        }
        Map<String, Object> table = o("chartName", "Products - " + Store.label(c.span().from, c.cycle), "unit", "", "objectType", "UNIT", "visibleColumnsId", visible,
                "header", header, "tableRows", rows, "groups", new ArrayList<>(), "filterMetadata", ch.filter(c, List.of(), "TABLE_VIEW", null));
        return o("charts", List.of(Charts.item("TABLE_VIEW", "P1", String.join(",", productIds), "Products", table)));
    }

    // ---------------------------------------------------------------- target figures (data/...)

    Object groupTargets(Req r) {
        r.need();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : list(st.seed, "targetGroups")) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object id : (List<Object>) g.get("serviceIds")) items.add(o("code", Long.parseLong(Store.str(id)), "name", s(st.service(id), "name"), "items", new ArrayList<>()));
            out.add(o("title", s(g, "name"), "type", s(g, "kind"), "items", List.of(o("code", (long) Store.i(g, "id"), "name", s(g, "name"), "items", items))));
        }
        return out;
    }

    /** The targets of search_target, which the app fills with a comma list of target ids ("3,4,5"); none asked: every target. */
    List<Map<String, Object>> searchTargets(Req r) {
        return csv(r.q("search_target")).isEmpty() ? st.services : st.services(r.q("search_target"));
    }

    Object listTarget(Req r) {
        r.need();
        Ctx c = ctx(r);
        List<Map<String, Object>> svcs = searchTargets(r);
        needData(c, svcs.isEmpty() ? st.services : svcs);
        LocalDate day = c.to();
        Store.Span d = new Store.Span(day, day), month = new Store.Span(day.withDayOfMonth(1), day);
        Store.Span lastMonth = new Store.Span(month.from.minusMonths(1), day.minusMonths(1)), lastYear = new Store.Span(month.from.minusYears(1), day.minusYears(1));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> svc : svcs) {
            double dv = ch.val(svc, c.area, d, c), mv = ch.val(svc, c.area, month, c), plan = st.plan(svc, c.area, month);
            Store.Span full = new Store.Span(month.from, month.from.plusMonths(1).minusDays(1));
            double mplan = st.plan(svc, c.area, full), lm = ch.val(svc, c.area, lastMonth, c), ly = ch.val(svc, c.area, lastYear, c);
            out.add(o("targetId", Long.parseLong(s(svc, "id")), "targetName", s(svc, "name"), "deptName", st.unitName(c.area), "unit", s(svc, "unit"),
                    "dayValue", (float) round(dv), "monthAccValue", (float) round(mv),
                    "acc_plan_acc_mon", accPlan(mv, plan), "acc_plan_mon", accPlan(mv, mplan),
                    "acc_month_n_1", delta(mv, lm, "month_n_1Value"), "acc_year_n_1", delta(mv, ly, "month_n_1Value")));
        }
        return new Page(page(out, r.qi("offset", 0), r.qi("limit", 20)), out.size());
    }

    static Map<String, Object> accPlan(double acc, double plan) {
        double p = plan == 0 || Double.isNaN(plan) ? 0 : acc / plan * 100;
        return o("accValue", (float) round(acc), "planValue", (float) round(plan), "percent", (float) round(p), "color", color(p));
    }

    static Map<String, Object> delta(double now, double before, String key) {
        boolean none = Double.isNaN(before);
        double dv = none ? 0 : now - before;
        return o("accValue", (float) round(now), key, (float) round(before), "deltaValue", (float) round(dv),
                "percent", (float) (none || before == 0 ? 0 : round(dv / before * 100)), "increase", dv >= 0, "color", dv >= 0 ? "#2E7D32" : "#C62828");
    }

    Object chartAccValue(Req r) {
        r.need();
        Ctx c = ctx(r);
        List<Map<String, Object>> svcs = searchTargets(r);
        if (svcs.isEmpty()) svcs = st.services(s(st.meta(), "defaultServiceIds"));
        Map<String, Object> svc = svcs.get(0);
        LocalDate day = c.to(), first = day.withDayOfMonth(1);
        List<Map<String, Object>> acc = new ArrayList<>(), plan = new ArrayList<>();
        List<String> dates = new ArrayList<>();
        for (LocalDate d = first; !d.isAfter(day); d = d.plusDays(1)) {
            Store.Span sp = new Store.Span(first, d);
            double v = ch.val(svc, c.area, sp, c), p = st.plan(svc, c.area, sp);
            String label = Store.label(d, "NGAY");
            dates.add(label);
            acc.add(o("date", label, "value", String.valueOf(round(v)), "viewValue", fmt(v), "dateValue", String.valueOf(Store.millis(d))));
            plan.add(o("date", label, "value", String.valueOf(round(p)), "viewValue", fmt(p), "dateValue", String.valueOf(Store.millis(d))));
        }
        return o("chartTitle", s(svc, "name") + " accumulated in " + Store.label(first, "THANG"), "unit", s(svc, "unit"), "titleUnit", "(" + s(svc, "unit") + ")",
                "lines", List.of(o("title", "Accumulated", "color", Store.PALETTE[0], "average", false, "points", acc), o("title", "Plan", "color", Store.PALETTE[1], "average", false, "points", plan)),
                "dates", dates, "filterMetadata", ch.filter(c, List.of(svc), "LINE_CHART", null));
    }

    Object accPlan(Req r, boolean month) {
        r.need();
        Ctx c = ctx(r);
        List<Map<String, Object>> svcs = searchTargets(r);
        LocalDate day = c.to();
        Store.Span sp = new Store.Span(day.withDayOfMonth(1), day), full = new Store.Span(sp.from, sp.from.plusMonths(1).minusDays(1));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> svc : svcs) {
            double v = ch.val(svc, c.area, sp, c), p = st.plan(svc, c.area, month ? full : sp);
            double percent = p == 0 ? 0 : v / p * 100;
            if (month) out.add(o("targetName", s(svc, "name"), "planValue", fmt(p), "accValue", fmt(v), "percentEx", (float) round(percent), "remainPercent", (float) round(Math.max(0, 100 - percent))));
            else out.add(o("targetName", s(svc, "name"), "accValue", (float) round(v), "accPlan", (float) round(p), "percent", (float) round(percent)));
        }
        out.sort(Comparator.comparingDouble(m -> -((Number) m.get(month ? "percentEx" : "percent")).doubleValue()));
        for (int k = 0; k < out.size(); k++) out.get(k).put("order", k + 1);
        return new Page(page(out, r.qi("offset", 0), r.qi("limit", 20)), out.size());
    }

    // ---------------------------------------------------------------- subscriber warnings

    Object warnings(Req r, String groupId) {
        r.need();
        String area = st.area(r, "district", "province");
        LocalDate day = Store.day(Dash.parseDay(r.q("date")));
        Store.Span sp = new Store.Span(day, day);
        Map<String, Object> sw = st.section("subscriberWarnings");
        String where = " subscribers in " + st.unitName(area) + " on " + day.format(DateTimeFormatter.ofPattern("dd/MM"));
        List<Map<String, Object>> out = new ArrayList<>();
        if (groupId == null) {
            for (Map<String, Object> g : list(sw, "groups")) {
                double n = 0;
                for (Map<String, Object> cl : list(sw, "classes")) if (s(g, "groupId").equals(s(cl, "groupId"))) n += classCount(cl, area, sp);
                // desc is the row's text, info the definition behind the row's info icon
                out.add(o("groupId", s(g, "groupId"), "title", s(g, "title"), "desc", fmt(n) + where, "info", s(g, "info"),
                        "province", st.province(area), "district", st.district(area)));
            }
            return o("listWarning", out, "listClass", new ArrayList<>());
        }
        for (Map<String, Object> cl : list(sw, "classes")) {
            if (!groupId.equals(s(cl, "groupId"))) continue;
            out.add(o("classId", s(cl, "classId"), "groupId", groupId, "title", s(cl, "title"), "info", "Share " + Store.pct(Store.d(cl, "rate") * 100) + " of the target's subscribers",
                    "desc", fmt(classCount(cl, area, sp)) + where, "province", st.province(area), "district", st.district(area)));
        }
        return o("listWarning", out, "listClass", out);
    }

    double classCount(Map<String, Object> cl, String area, Store.Span sp) {
        double v = st.value(st.service(s(cl, "serviceId")), area, sp);
        return Double.isNaN(v) ? 0 : Math.round(v * Store.d(cl, "rate") * 1000);
    }

    Object warningDetail(Req r) {
        r.need();
        Ctx c = ctx(r);
        Map<String, Object> cl = Store.find(list(st.section("subscriberWarnings"), "classes"), "classId", r.q("classId"));
        // class 1000 stands for the whole group: its report lists the group's classes
        Map<String, Object> g = "1000".equals(r.q("classId")) ? Store.find(list(st.section("subscriberWarnings"), "groups"), "groupId", r.q("groupId")) : null;
        if (g != null) cl = Store.find(list(st.section("subscriberWarnings"), "classes"), "groupId", r.q("groupId"));
        if (cl == null) throw new Fail(400, "INVALID_CLASS", "Unknown warning class " + r.q("classId"));
        Map<String, Object> svc = st.service(s(cl, "serviceId"));
        List<Map<String, Object>> blocks = new ArrayList<>();
        if (g == null) blocks.add(ch.block("SERVICE_REPORT", "W1", s(cl, "title") + " - " + s(svc, "name"), List.of(svc), c));
        else {
            Map<String, Object> report = ch.block("CLASS_REPORT", "W0", s(g, "title") + " in " + st.unitName(c.area), List.of(svc), c);
            Store.Span day = new Store.Span(c.to(), c.to());
            List<Map<String, Object>> classes = new ArrayList<>();
            for (Map<String, Object> k : list(st.section("subscriberWarnings"), "classes")) {
                if (s(g, "groupId").equals(s(k, "groupId"))) classes.add(o("type", "PERFORM_INFO", "data", o("title", s(k, "title"), "performValue", fmt(classCount(k, c.area, day)),
                        "unit", "subscribers", "performPercent", (float) (Store.d(k, "rate") * 100), "performColor", "#C62828")));
            }
            ((Map<String, Object>) report.get("data")).put("otherInfo", classes);
            blocks.add(report);
        }
        Ctx t = c.copy();
        t.groupBy = "TIME";
        blocks.add(ch.block("LINE_CHART", "W2", s(svc, "name") + " over time", List.of(svc), t));
        if (!st.children(c.area).isEmpty()) blocks.add(ch.block("TABLE_VIEW", "W3", "By unit", List.of(svc), c));
        return o("listBlock", blocks, "currentGroup", null, "groupCardItemList", new ArrayList<>(), "advanceSearchFilter", ch.filter(c, List.of(svc), "DASHBOARD", null));
    }
}
