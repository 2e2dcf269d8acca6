// Stand-in for the app's session service (ApiPathConfig's session path llsi_sessions/v1/): each POST opens a new
// shopper session and answers its id.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.UUID;

import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.obj;

final class Session {

    Session(StubServer s) {
        s.route("POST", "llsi_sessions/v1", this::open);
    }

    private JsonObject open(Req r) {
        r.status = 201;
        return obj("sessionId", UUID.randomUUID().toString());
    }
}
