// Stand-in for the address check (the app's AddressFormApi: POST commerce/customers/addresses/validate
// {address: {addressLine1, addressLine2, cityName, stateProvinceCode, postalCode, countryCode}}). A US address needs a
// house number, a two-letter state and a five-digit ZIP (else NO_MATCH_FOUND); the entered lines are normalized
// (spaces collapsed, words capitalized, state upper-case) and, when that changes them, the normalized address comes
// back as the one suggestion (ADDRESS_LINE_SUGGESTIONS_FOUND); otherwise MATCH_FOUND.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;

final class AddressCheck {

    AddressCheck(StubServer s) {
        s.route("POST", "commerce/customers/addresses/validate", this::validate);
    }

    private Object validate(Req r) {
        JsonObject a = r.body == null ? null : r.body.getAsJsonObject("address");
        if (a == null) throw fail(400, "address is required");
        String line1 = clean(str(a, "addressLine1")), line2 = clean(str(a, "addressLine2"));
        String city = clean(str(a, "cityName")), state = clean(str(a, "stateProvinceCode")), zip = clean(str(a, "postalCode"));
        boolean found = line1.matches("\\d+\\s+\\S.*") && state.matches("[A-Za-z]{2}") && zip.matches("\\d{5}(-\\d{4})?");
        JsonObject normalized = address(words(line1), line2.isEmpty() ? null : words(line2), words(city),
                state.toUpperCase(Locale.US), zip, found ? "VERIFIED" : "UNVERIFIED");
        boolean changed = !words(line1).equals(str(a, "addressLine1")) || !words(city).equals(str(a, "cityName"))
                || !state.toUpperCase(Locale.US).equals(str(a, "stateProvinceCode"));
        String accuracy = !found ? "NO_MATCH_FOUND" : changed ? "ADDRESS_LINE_SUGGESTIONS_FOUND" : "MATCH_FOUND";
        return obj("match_accuracy", accuracy,
                "address_change_status", obj("address_line_changed", changed, "city_name_changed", false,
                        "state_code_changed", false, "postal_code_changed", false),
                "validation_messages", List.of(),
                "suggested_addresses", changed && found ? List.of(normalized) : List.of(),
                "normalized_address", normalized);
    }

    private static JsonObject address(String line1, String line2, String city, String state, String zip, String status) {
        return obj("address_line_1", line1, "address_line_2", line2, "city_name", city, "state_province_code", state,
                "postal_code", zip, "verification_status", status);
    }

    private static String clean(String v) {
        return v == null ? "" : v.trim().replaceAll("\\s+", " ");
    }

    private static String words(String v) {
        StringBuilder out = new StringBuilder();
        for (String w : clean(v).split(" ")) {
            if (w.isEmpty()) continue;
            if (out.length() > 0) out.append(' ');
            out.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1).toLowerCase(Locale.US));
        }
        return out.toString();
    }
}
