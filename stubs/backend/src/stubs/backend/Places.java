// Stand-in for the Google Places web service that the app's Places client and place details reach on the API host:
// GET maps/api/place/autocomplete/json?input= answers the places whose "line 1, city, state zip" contains the typed
// text (case ignored), and GET maps/api/place/details/json?placeid= a place's address components (street number,
// route, locality, state, postal code). The places are the data file's customer addresses and stores.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.list;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;
import static stubs.backend.StubServer.strings;

final class Places {

    private record Place(String line1, String city, String state, String zip) {
        String description() {
            return line1 + ", " + city + ", " + state + " " + zip;
        }
    }

    private final Map<String, Place> places = new LinkedHashMap<>();

    Places(StubServer s) {
        for (JsonObject c : list(s.data, "customers")) {
            for (JsonObject a : list(c, "addresses")) {
                places.put("address-" + str(a, "address_id"),
                        new Place(str(a, "address_line_1"), str(a, "city"), str(a, "state"), str(a, "zip_code")));
            }
        }
        for (JsonObject st : list(s.data, "stores")) {
            places.put("store-" + str(st, "id"),
                    new Place(strings(st, "lines").get(0), str(st, "city"), str(st, "state"), str(st, "postalCode")));
        }
        s.route("GET", "maps/api/place/autocomplete/json", this::autocomplete);
        s.route("GET", "maps/api/place/details/json", this::details);
    }

    private JsonObject autocomplete(Req r) {
        String input = r.q("input") == null ? "" : r.q("input").trim().toLowerCase(Locale.US);
        // Google's Places service answers a missing input with HTTP 200 and status
        // INVALID_REQUEST, and it requires a key parameter; this stub fails with HTTP 400 and
        // reads no key.
        if (input.isEmpty()) throw fail(400, "input is required");
        List<JsonObject> predictions = new ArrayList<>();
        places.forEach((id, p) -> {
            if (p.description().toLowerCase(Locale.US).contains(input)) {
                predictions.add(obj("place_id", id, "description", p.description()));
            }
        });
        return obj("predictions", predictions, "status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    private JsonObject details(Req r) {
        Place p = places.get(String.valueOf(r.q("placeid")));
        // For an unknown place id, Google answers HTTP 200 with a NOT_FOUND or INVALID_REQUEST
        // status; this stub fails with 404, and its result holds only address components.
        if (p == null) throw fail(404, "No place " + r.q("placeid"));
        String[] street = p.line1().split(" ", 2);
        return obj("result", obj("address_components", List.of(
                component(street[0], street[0], "street_number"),
                component(street[1], street[1], "route"),
                component(p.city(), p.city(), "locality", "political"),
                component(p.state(), p.state(), "administrative_area_level_1", "political"),
                component(p.zip(), p.zip(), "postal_code"))), "status", "OK");
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        return obj("long_name", longName, "short_name", shortName, "types", List.of(types));
    }
}
