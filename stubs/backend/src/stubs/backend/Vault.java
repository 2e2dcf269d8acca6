// Stand-in for the card vault (the app's payment.VaultApi: POST ux/mobile/v1/vault/entries {entries}): each sensitive value
// sent is exchanged for a token (vault id); the same value always gets the same token, and the answer keeps the
// index each value was sent with. The gift cards of data.json are in the vault from the start (their number and PIN
// under the cardToken/pinToken that checkout/gift-card looks them up by), as cards issued before the app saw them.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.list;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;

final class Vault {

    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    Vault(StubServer s) {
        for (JsonObject g : list(s.data, "giftCards")) {
            if (str(g, "number") != null) tokens.put(str(g, "number"), str(g, "cardToken"));
            if (str(g, "pin") != null) tokens.put(str(g, "pin"), str(g, "pinToken"));
        }
        s.route("POST", "ux/mobile/v1/vault/entries", this::entries);
    }

    private Object entries(Req r) {
        JsonElement sent = r.body.get("entries");
        if (sent == null || !sent.isJsonArray()) throw fail(400, "entries: a list of {index, value} is required");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : (JsonArray) sent) {
            JsonObject entry = e.getAsJsonObject();
            String value = str(entry, "value");
            if (value == null || value.isEmpty()) throw fail(400, "value is required");
            String token = tokens.computeIfAbsent(value.replaceAll("[^0-9A-Za-z]", ""), v -> UUID.randomUUID().toString());
            out.add(obj("vaultId", token, "index", entry.get("index")));
        }
        return out;
    }
}
