// Stand-in for the app's session service (ApiPathConfig's session path llsi_sessions/v1/): each POST opens a new
// shopper session and answers its id; DELETE llsi_sessions/v1/{id} revokes one (404 when unknown).
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.obj;

final class Session {

    private final Set<String> open = ConcurrentHashMap.newKeySet();

    Session(StubServer s) {
        s.route("POST", "llsi_sessions/v1", this::open);
        s.route("DELETE", "llsi_sessions/v1/{sessionId}", this::revoke);
    }

    private JsonObject open(Req r) {
        r.status = 201;
        String id = UUID.randomUUID().toString();
        open.add(id);
        return obj("sessionId", id);
    }

    private JsonObject revoke(Req r) {
        if (!open.remove(r.path.get("sessionId"))) throw StubServer.fail(404, "No session " + r.path.get("sessionId"));
        return obj("revoked", true);
    }
}
