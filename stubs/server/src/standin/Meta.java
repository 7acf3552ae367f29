// Stand-in backend: the metadata reply (menus, unit tree, targets, cycles, lookup and ranking types) for a position.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.BackendStandIn.csv;
import static standin.BackendStandIn.o;
import static standin.Store.i;
import static standin.Store.list;
import static standin.Store.s;

@SuppressWarnings("unchecked")
final class Meta {
    static Map<String, Object> versions(Store st) {
        String v = s(st.meta(), "metadataVersion");
        return o("searchKeyVersion", v, "channelVersion", v, "serviceDefineVersion", v, "provinceDistrictVersion", v, "areaScopeVersion", v,
                "productVersion", v, "businessUnitTreeVersion", v, "serviceTreeChannelServiceVersion", v, "serviceTreeProductServiceVersion", v,
                "serviceTreeGroupTargetVersion", v, "serviceTreeAllServiceVersion", v, "serviceTreeRankingTargetVersion", v);
    }

    static Map<String, Object> metadata(Store st, BackendStandIn.Req r) {
        Store.Session s = r.need();
        Map<String, Object> m = st.meta();
        String base = "http://" + (r.header("Host") == null ? "127.0.0.1" : r.header("Host")) + BackendStandIn.ROOT;
        String area = s.area();
        int deptLevel = Integer.parseInt(s(s.position, "deptLevel"));
        // menus: a unit below province level has no ranking of units beneath it to manage, and API tracking is for head office only
        List<Map<String, Object>> menu = new ArrayList<>();
        for (Map<String, Object> it : list(m, "menu")) {
            String key = s(it, "key");
            if ("THEO_DOI_KPI".equals(key) && deptLevel > 1) continue;
            menu.add(it);
        }
        List<Map<String, Object>> menuItems = new ArrayList<>(), utility = new ArrayList<>(), floats = new ArrayList<>(), all69 = new ArrayList<>();
        for (Map<String, Object> it : menu) {
            Map<String, Object> dto = o("key", s(it, "key"), "name", s(it, "name"), "visibility", it.get("visibility"), "mainMenu", it.get("mainMenu"), "groupId", s(it, "groupId"));
            String type = s(it, "type");
            if ("MENU_ITEM".equals(type)) menuItems.add(dto);
            if ("UTILITY".equals(type)) utility.add(dto);
            if ("FLOAT_BUTTON".equals(type)) floats.add(dto);
            Map<String, Object> m69 = new LinkedHashMap<>(dto);
            m69.put("type", type);
            m69.put("defaultMenu", s(it, "key").equals(s(m, "defaultMenu")) ? 1 : 0);
            all69.add(m69);
        }
        List<String> enums = new ArrayList<>();
        for (Map<String, Object> it : all69) if (!enums.contains(s(it, "key"))) enums.add(s(it, "key"));

        // unit tree: the position's unit, its ancestors and everything beneath it, once per service group (the app keys a
        // unit's groupId and the tree's groups by service group); the app reads the country and its provinces at level 0
        // (provinces under the country "VTT"), districts at level 2 and stations at 5; once more as group 0, the tree whose
        // districts the alert, subscriber-warning and work-order searches read
        List<Map<String, Object>> bu = new ArrayList<>(), groups = new ArrayList<>(list(m, "groupServices"));
        groups.add(o("groupId", 0));
        for (Map<String, Object> g : groups) for (Map<String, Object> u : st.units) {
            String code = s(u, "code");
            if (!st.under(code, area) && !st.under(area, code)) continue;
            bu.add(o("code", code, "name", s(u, "name"), "parent", s(u, "parent"), "buLevel", i(u, "level") == 3 ? 2 : 0,
                    "numChild", st.children(code).size(), "groupId", s(g, "groupId"), "childs", new ArrayList<>()));
        }
        String defaultGroup = s(st.service(csv(s(m, "defaultServiceIds")).get(0)), "groupId");
        List<Map<String, Object>> groupList = new ArrayList<>();
        for (Map<String, Object> g : list(m, "groupServices")) groupList.add(o("id", i(g, "groupId"), "name", s(g, "groupName"), "code", s(g, "groupCode"),
                "defaultGroup", s(g, "groupId").equals(defaultGroup) ? "1" : "0"));

        // area scopes: which services and cycles each visible unit has
        List<Map<String, Object>> scopes = new ArrayList<>();
        for (Map<String, Object> u : bu) {
            if (!st.under(s(u, "code"), area)) continue;
            for (Map<String, Object> svc : st.services) {
                if (!s(svc, "groupId").equals(s(u, "groupId"))) continue;
                for (String cyc : csv(s(m, "cycleAvailable"))) {
                    scopes.add(o("serviceId", i(svc, "id"), "areaCode", s(u, "code"), "groupServiceId", Integer.parseInt(s(svc, "groupId")), "cycle", cyc));
                }
            }
        }

        // service tree and definitions
        List<Map<String, Object>> allTree = new ArrayList<>(), ranking = new ArrayList<>(), groupTree = new ArrayList<>(), defines = new ArrayList<>();
        for (Map<String, Object> g : list(st.seed, "targetGroups")) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object id : (List<Object>) g.get("serviceIds")) items.add(treeNode(st.service(id)));
            // a row's type is the list it is stored under: 1 all targets, 2 ranking, 3 channel, 4 product, 0 group tree
            // the trees list the targets themselves: the app looks nodes up by id and reads a top node as a target
            // (its id, kpiType and service group), so a target group's id must not stand beside them
            if ("RANKING".equals(s(g, "type"))) {
                for (Map<String, Object> it : items) it.put("type", 2);
                // a target ranks down to its style's level (CN province 1, H district 2, any other staff 3) and a user at the
                // own level (deptLevel) and below: offer only the targets that can be ranked at one of the user's levels
                items.removeIf(it -> {
                    int depth = List.of("CN", "H").indexOf(s(Store.find(list(st.seed, "styles"), "styleId", s(it, "styleId")), "aliasName")) + 1;
                    return (depth == 0 ? 3 : depth) < deptLevel;
                });
                ranking.addAll(items);
            } else {
                allTree.addAll(items);
                for (Map<String, Object> it : items) {
                    Map<String, Object> group = new LinkedHashMap<>(it);
                    group.put("type", 0);
                    groupTree.add(group);
                }
            }
        }
        List<Map<String, Object>> channelTree = new ArrayList<>(), productTree = new ArrayList<>();
        for (Map<String, Object> svc : st.services) {
            Map<String, Object> channelNode = treeNode(svc), productNode = treeNode(svc);
            channelNode.put("type", 3);
            productNode.put("type", 4);
            if ("1".equals(s(svc, "groupId"))) channelTree.add(channelNode);
            if ("2".equals(s(svc, "id")) || "1".equals(s(svc, "id"))) productTree.add(productNode);
            Map<String, Object> grp = Store.find(list(m, "groupServices"), "groupId", s(svc, "groupId"));
            defines.add(o("serviceId", s(svc, "id"), "serviceName", s(svc, "name"), "serviceDescription", s(svc, "desc"),
                    "dayFormula", "sum".equals(s(svc, "agg")) ? "Sum of the day" : "Average of the day",
                    "monthFormula", "sum".equals(s(svc, "agg")) ? "Sum of the days of the month" : "Average of the days of the month",
                    "weekFormula", "Over the days of the week", "quarterFormula", "Over the days of the quarter", "yearFormula", "Over the days of the year",
                    "expression", s(svc, "name") + " (" + s(svc, "unit") + ")", "serviceType", "DASHBOARD", "kpiType", s(svc, "kpiType"),
                    "groupName", s(grp, "groupName"), "groupId", s(svc, "groupId"),
                    "threshold", List.of(o("cycleTime", "NGAY", "thresholds", List.of(o("color", "#C62828", "content", "Below 90% of plan"), o("color", "#2E7D32", "content", "At or above plan"))))));
        }
        List<Map<String, Object>> styles = new ArrayList<>();
        for (Map<String, Object> sty : list(st.seed, "styles")) {
            styles.add(o("styleID", s(sty, "styleId"), "color", s(sty, "color"), "text", s(sty, "aliasName"), "desc", s(sty, "fullName"),
                    "kpiType", s(sty, "kpiType"), "groupId", s(sty, "groupId"), "groupName", s(sty, "groupName")));
        }
        List<Map<String, Object>> channels = new ArrayList<>();
        Map<String, Object> defChannel = null;
        for (Map<String, Object> c : st.channels) {
            Map<String, Object> e = o("id", i(c, "id"), "key", s(c, "key"), "name", s(c, "name"), "defaultChannel", c.get("default"));
            channels.add(e);
            if (Boolean.TRUE.equals(c.get("default"))) defChannel = e;
        }
        List<Map<String, Object>> guidelines = new ArrayList<>();
        for (Map<String, Object> g : list(st.seed, "guidelines")) {
            guidelines.add(o("name", s(g, "name"), "link", base + "vbi/guideline/" + s(g, "file")));
        }
        List<Map<String, Object>> productClasses = new ArrayList<>();
        for (Map<String, Object> pc : list(m, "productClasses")) {
            List<Map<String, Object>> products = new ArrayList<>();
            for (Map<String, Object> p : list(pc, "products")) {
                products.add(o("id", s(p, "id"), "name", s(p, "name"), "cycle", s(p, "cycle"), "parentClassId", s(pc, "aspectId"), "parentProductId", null, "productDTOs", new ArrayList<>()));
            }
            productClasses.add(o("aspectId", s(pc, "aspectId"), "aspectName", s(pc, "aspectName"), "productDTOs", products));
        }
        Map<String, Object> wrong = (Map<String, Object>) m.get("dataWarning");
        // head office is told of the data corrected in the last three days
        List<Map<String, Object>> recent = new ArrayList<>(list(wrong, "content"));
        if (deptLevel == 1) for (Map<String, Object> w : list(st.seed, "wrongData")) {
            if (i(w, "daysAgo") > 3) continue;
            for (Map<String, Object> it : list(w, "items")) recent.add(o("shortDescription", s(w, "title"), "description", s(it, "description")));
        }
        List<Map<String, Object>> groupDetail = new ArrayList<>();
        for (Map<String, Object> g : list(m, "menuGroups")) groupDetail.add(o("groupId", i(g, "groupId"), "groupName", s(g, "groupName"), "fullname", s(g, "fullname")));

        Map<String, Object> out = new LinkedHashMap<>();
        out.put("metadataVersion", versions(st));
        out.put("menu", o("defaultMenu", s(m, "defaultMenu"), "menu", all69, "menuTablet", all69, "listEnum", enums));
        out.put("visibleMenu", o("defaultMenu", s(m, "defaultMenu"), "menu", menuItems));
        out.put("utilityMenu", o("defaultMenu", null, "menu", utility));
        out.put("floatButtonMenu", floats);
        out.put("groupServiceDetail", groupDetail);
        // a user may have the offline pre-fetch switched on for them alone
        out.put("workOfflineStatus", s(s.user, "workOfflineStatus") != null ? s(s.user, "workOfflineStatus") : s(m, "workOfflineStatus"));
        out.put("areaScopes", scopes);
        out.put("buTree", o("version", s(m, "metadataVersion"), "buList", bu, "groupList", groupList));
        out.put("serviceDefines", defines);
        out.put("channelAvailable", o("channelDefault", defChannel, "availableChannel", channels));
        out.put("serviceTree", o("allService", allTree, "rankingTarget", ranking, "channelService", channelTree, "productService", productTree,
                "targetStyle", styles, "groupTarget", groupTree));
        out.put("defaultServiceIds", s(m, "defaultServiceIds"));
        out.put("drawType", m.get("drawTypes"));
        out.put("rankingType", m.get("rankingTypes"));
        out.put("guidelines", guidelines);
        out.put("productClasses", productClasses);
        out.put("dataWarning", recent.isEmpty() ? null : o("title", s(wrong, "title"), "date", System.currentTimeMillis(), "content", recent));
        out.put("notifyMessage", s(m, "notifyMessage"));
        out.put("lookupTargetTypeAvailable", s(m, "lookupTargetTypeAvailable"));
        out.put("searchTargetKey", m.get("searchTargetKeys"));
        out.put("groupServices", m.get("groupServices"));
        out.put("additionFilter", o("cycleAvailable", s(m, "cycleAvailable"), "timeSuggestion", m.get("timeSuggestions"),
                "listFilterAvailable", List.of(o("type", "CHANNEL", "key", "channelId", "isRequired", false, "viewValue", "Channel", "subType", new ArrayList<>()))));
        out.put("listNoDataAction", m.get("listNoDataAction"));
        return out;
    }

    static Map<String, Object> treeNode(Map<String, Object> svc) {
        return o("id", i(svc, "id"), "name", s(svc, "name"), "styleId", s(svc, "styleId"), "aliasName", s(svc, "name"),
                "fullNameList", List.of(s(svc, "name")), "type", 1, "kpiType", s(svc, "kpiType"), "groupId", s(svc, "groupId"), "items", new ArrayList<>());
    }
}
