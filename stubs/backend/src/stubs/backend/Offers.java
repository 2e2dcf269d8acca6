// Stand-in for the offers SDK's server: the v1/init, v1/experiences, v1/events, v1/timings and
// v1/diagnostics paths that app/raltetia/repo/RoktApi calls. Offers come from data.json "offers"
// and are picked by the request's amount and country (see StubServer). GET stub/offers/reports counts the
// events, timings and diagnostics calls received. The tag's one custom font is the app's own Roboto
// (src/main/res/font), served at v1/fonts/{file}.
package stubs.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.child;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.list;
import static stubs.backend.StubServer.num;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;
import static stubs.backend.StubServer.strings;

final class Offers {

    private final JsonObject data;
    private final Map<String, Integer> reports = new ConcurrentHashMap<>();
    /** The app's fonts: the project's root holds src/main/res, and the tests may run in a module folder below it. */
    private final Path fonts;

    Offers(StubServer s) {
        data = child(s.data, "offers");
        Path root = Path.of("").toAbsolutePath();
        while (root.getParent() != null && !Files.isDirectory(root.resolve("src/main/res/font"))) root = root.getParent();
        fonts = root.resolve("src/main/res/font");
        s.route("GET", "v1/init", this::init);
        s.route("GET", "v1/fonts/{file}", r -> {
            try {
                return Files.readAllBytes(fonts.resolve(r.path.get("file")));
            } catch (IOException e) {
                throw fail(404, "No font " + r.path.get("file"));
            }
        });
        s.route("GET", "v1/icons", r -> obj("icons", strings(data, "icons")));
        s.route("POST", "v1/experiences", this::experience);
        s.route("POST", "v1/events", r -> report(r, "events"));
        s.route("POST", "v1/timings", r -> report(r, "timings"));
        s.route("POST", "v1/diagnostics", r -> report(r, "diagnostics"));
        s.route("GET", "stub/offers/reports", r -> obj("events", reports.getOrDefault("events", 0),
                "timings", reports.getOrDefault("timings", 0), "diagnostics", reports.getOrDefault("diagnostics", 0)));
    }

    private static String tag(Req r) {
        String tag = r.header("rokt-tag-id");
        if (tag == null || tag.isBlank()) throw fail(401, "Missing rokt-tag-id");
        return tag;
    }

    private Object init(Req r) {
        tag(r);
        return obj("fonts", List.of(obj("name", "Roboto", "url", "v1/fonts/roboto_regular.ttf")), "roktIconsUrl", str(data, "iconsUrl"));
    }

    private Object experience(Req r) {
        String tag = tag(r);
        String page = str(r.body, "pageIdentifier");
        if (page == null) throw fail(400, "pageIdentifier is required");
        JsonObject attributes = child(r.body, "attributes");
        double amount = num(attributes, 0, "amount");
        String country = str(attributes, "country");
        String session = r.header("rokt-session-id") != null ? r.header("rokt-session-id") : UUID.randomUUID().toString();
        String pageGuid = UUID.randomUUID().toString();

        List<JsonObject> slots = new ArrayList<>();
        for (JsonObject offer : list(data, "items")) {
            if (amount < num(offer, 0, "minAmount")) continue;
            if (country != null && !strings(offer, "countries").contains(country)) continue;
            String guid = UUID.randomUUID().toString();
            JsonObject creative = obj(
                    "referralCreativeId", str(offer, "campaignId") + "-1",
                    "instanceGuid", guid,
                    "token", "ct-" + guid,
                    "copy", copy(offer),
                    "links", obj("offer", obj("url", str(offer, "url"), "title", str(offer, "title"))),
                    "responseOptions", List.of(obj("id", guid + "-yes", "action", "Url", "instanceGuid", "ro-" + guid,
                            "token", "rt-" + guid, "signalType", "SignalResponse", "shortLabel", "Yes please",
                            "longLabel", "Yes please", "isPositive", true, "url", str(offer, "url"))));
            JsonObject layout = obj("type", "Column", "node", obj("children", List.of(
                    obj("type", "BasicText", "node", obj("value", str(offer, "title"), "styles", obj("elements", obj("own", List.of(
                            obj("default", obj("text", obj("fontSize", 18, "fontWeight", "700", "color", obj("light", "#1A1A1A"))))))))),
                    obj("type", "BasicText", "node", obj("value", str(offer, "body"))),
                    // The disclaimer shows only for offers whose creative copy has one.
                    obj("type", "When", "node", obj(
                            "predicates", List.of(obj("type", "CreativeCopy", "predicate",
                                    obj("condition", "exists", "value", "creative.disclaimer"))),
                            "children", List.of(obj("type", "BasicText", "node",
                                    obj("value", "%^DATA.creativeCopy.creative.disclaimer^%"))))))));
            slots.add(obj("instanceGuid", guid, "token", "st-" + guid,
                    "offer", obj("campaignId", str(offer, "campaignId"), "creative", creative),
                    "layoutVariant", layout));
        }
        List<JsonObject> placements = slots.isEmpty() ? List.of() : List.of(obj(
                "id", "placement-" + page,
                "targetElementSelector", page,
                "instanceGuid", pageGuid,
                "token", "pt-" + pageGuid,
                // Pages named for a bottom sheet get one, pages named for an embedded placement are
                // drawn in the app's placeholder of the page's name; the others an overlay.
                "placementLayoutCode", page.contains("BottomSheet") ? "MobileSdk.BottomSheetLayout"
                        : page.contains("Embedded") ? "MobileSdk.EmbeddedLayout" : "MobileSdk.OverlayLayout",
                "slots", slots));
        r.replyHeaders.put("rokt-experience-type", "offers");
        return obj("sessionId", session,
                "token", "t-" + session,
                "placementContext", obj("roktTagId", tag, "pageInstanceGuid", pageGuid, "token", "pc-" + pageGuid),
                "placements", placements);
    }

    /** An offer's creative copy: its title and body, and its disclaimer when it has one. */
    private static JsonObject copy(JsonObject offer) {
        JsonObject copy = obj("creative.title", str(offer, "title"), "creative.body", str(offer, "body"));
        if (str(offer, "disclaimer") != null) copy.addProperty("creative.disclaimer", str(offer, "disclaimer"));
        return copy;
    }

    /** Events, timings and diagnostics are counted by kind, their bodies not kept. */
    private Object report(Req r, String kind) {
        tag(r);
        reports.merge(kind, 1, Integer::sum);
        return null;
    }
}
