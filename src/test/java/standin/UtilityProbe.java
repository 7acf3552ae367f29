package standin;

import java.util.List;
import java.util.Map;

/**
 * What the utilities tests look at or change inside the backend stand-in: the feedback it
 * received, and a menu name its metadata gives.
 */
public final class UtilityProbe {

    private UtilityProbe() {
    }

    public static List<Map<String, Object>> feedback(BackendStandIn server) {
        return server.store.feedback;
    }

    /** Renames the metadata menu items of this key and type, as a back-office change would. */
    public static void renameMenu(BackendStandIn server, String key, String type, String name) {
        for (Map<String, Object> it : Store.list(server.store.meta(), "menu")) {
            if (key.equals(it.get("key")) && type.equals(it.get("type"))) it.put("name", name);
        }
    }
}
