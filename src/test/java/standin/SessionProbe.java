package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the session tests look at or change inside the backend stand-in: the client logs it
 * received, and a session that it ends as when the token expires.
 */
public final class SessionProbe {

    private SessionProbe() {
    }

    public static List<Map<String, Object>> clientLogs(BackendStandIn server) {
        return new ArrayList<>(server.store.clientLogs);
    }

    /** Ends the session of token, as its expiry on the server would. */
    public static void expire(BackendStandIn server, String token) {
        server.store.sessions.remove(token);
    }
}
