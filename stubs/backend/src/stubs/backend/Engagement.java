// Stand-in for the shopper-engagement SDK's server (com/garnora/granifysdk/SDK): beltato/v1/sessions opens a
// session (numbered) for a site and shopper, beltato/v1/events records the tracked events of a session, and
// beltato/v1/campaigns/{id} answers a campaign from data.json "engagement" "campaigns": its offer, how it is
// displayed (slider unless "display" says inline, with the inline views' labels) and its page.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.child;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.list;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;
import static stubs.backend.StubServer.strings;

final class Engagement {

    private final JsonObject data;
    private final Map<String, List<JsonObject>> sessions = new HashMap<>();
    private long nextSession = 1;

    Engagement(StubServer s) {
        data = child(s.data, "engagement");
        s.route("POST", "beltato/v1/sessions", this::session);
        s.route("POST", "beltato/v1/events", this::event);
        s.route("POST", "beltato/v1/campaigns/{id}", this::campaign);
    }

    private static String site(Req r) {
        String site = str(r.body, "siteId");
        if (site == null || site.isBlank()) throw fail(400, "siteId is required");
        return site;
    }

    private List<JsonObject> events(Req r) {
        site(r);
        List<JsonObject> events = sessions.get(str(r.body, "sessionId"));
        if (events == null) throw fail(404, "Unknown session");
        return events;
    }

    /** A new session; a shopper without a group from the app gets one of the configured groups by its uuid. */
    private Object session(Req r) {
        site(r);
        long id = nextSession++;
        sessions.put(String.valueOf(id), new ArrayList<>());
        String group = str(r.body, "mg");
        List<String> groups = strings(data, "groups");
        String uuid = str(r.body, "uuid");
        if (group == null && !groups.isEmpty() && uuid != null) {
            group = groups.get(Math.floorMod(uuid.hashCode(), groups.size()));
        }
        return obj("sessionId", id, "matchingGroup", group);
    }

    private Object event(Req r) {
        List<JsonObject> events = events(r);
        if (str(r.body, "e") == null) throw fail(400, "e is required");
        events.add(r.body);
        return obj("count", events.size());
    }

    private Object campaign(Req r) {
        events(r);
        for (JsonObject c : list(data, "campaigns")) {
            if (r.path.get("id").equals(str(c, "id"))) {
                String display = str(c, "display");
                return obj("offerId", str(c, "offerId"), "displayType", display == null ? "slider" : display,
                        "inlineLabels", c.get("inlineLabels"),
                        "html", "<html><body><h3>" + str(c, "title") + "</h3><p>" + str(c, "body") + "</p></body></html>");
            }
        }
        throw fail(404, "Unknown campaign");
    }
}
