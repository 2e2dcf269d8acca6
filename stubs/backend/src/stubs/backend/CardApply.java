// Stand-in for the app's backend: the card partner's store card application paths. POST v1/barclays/pre-apply signs the
// session the issuer's application form is opened with; POST v1/barclays/cards links the card the issuer approved, named
// by the confirmation code of that session (the form returns it as refId).
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;

final class CardApply {

    private static final Set<String> SOURCE_TYPES = Set.of("CARD_BANNER", "CARD_PURCH_PATH");

    private final StubServer s;
    private final Shop shop;
    private final SecureRandom random = new SecureRandom();
    private final byte[] signingKey = new byte[32];
    /** Confirmation code -> shopper (customer id, or "" for a guest) of sessions not yet linked. */
    private final Map<String, String> sessions = new HashMap<>();

    CardApply(StubServer s, Shop shop) {
        this.s = s;
        this.shop = shop;
        random.nextBytes(signingKey);
        s.route("POST", "v1/barclays/pre-apply", this::preApply);
        s.route("POST", "v1/barclays/cards", this::link);
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject preApply(Req r) {
        String sourceType = str(r.body, "sourceType");
        String siteCode = str(r.body, "siteCode");
        if (sourceType == null || !SOURCE_TYPES.contains(sourceType)) throw fail(400, "sourceType must be one of " + SOURCE_TYPES);
        if (siteCode == null || siteCode.isBlank()) throw fail(400, "siteCode is required");
        if (str(r.body, "environment") == null) throw fail(400, "environment is required");
        String customerId = shop.customerId(r, false);
        String confirmation = UUID.randomUUID().toString();
        sessions.put(confirmation, customerId == null ? "" : customerId);
        String details = Base64.getEncoder().encodeToString(obj("member", customerId, "sourceType", sourceType, "siteCode", siteCode,
                "confirmationCode", confirmation).toString().getBytes(StandardCharsets.UTF_8));
        return obj("returl", s.url() + "v1/barclays/apply/return", "sessionstate", "NEW", "confirmationcode", confirmation,
                "prescreenid", token(9), "membernumber", customerId == null ? "" : customerId, "sourcetype", sourceType,
                "sitecode", siteCode, "keyid", "1", "session", token(18), "secureddetails", details, "sessionkey", token(32),
                "signature", sign(details), "keyversion", "1", "signkeyversion", "1", "signkeyid", "1",
                "offerid", siteCode.trim().toUpperCase(Locale.ROOT));
    }

    private JsonObject link(Req r) {
        String token = str(r.body, "token");
        if (token == null || token.isBlank()) throw fail(400, "token is required");
        String owner = sessions.get(token);
        if (owner == null) throw fail(404, "No approved application " + token);
        String customerId = shop.customerId(r, false);
        if (!owner.isEmpty() && !owner.equals(customerId)) throw fail(403, "The application belongs to another shopper");
        sessions.remove(token);
        return obj("linked", true, "confirmationCode", token);
    }
}
