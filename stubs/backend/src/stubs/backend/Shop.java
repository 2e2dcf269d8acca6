// Stand-in for the app's backend: sign-in host, account, addresses, favourites, bag, checkout,
// orders and loyalty paths, with per-customer state kept in memory (see StubServer).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import static stubs.backend.Catalog.Sku;
import static stubs.backend.Catalog.image;
import static stubs.backend.StubServer.ApiError;
import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.bool;
import static stubs.backend.StubServer.child;
import static stubs.backend.StubServer.day;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.list;
import static stubs.backend.StubServer.money;
import static stubs.backend.StubServer.num;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;
import static stubs.backend.StubServer.strings;

final class Shop {

    static final class Line {
        String id;
        String skuId;
        int quantity;
        String status = "active";
        String storeId;
    }

    static final class Bag {
        final String id = "CART-" + UUID.randomUUID().toString().substring(0, 8);
        final List<Line> lines = new ArrayList<>();
        final List<String> promoCodes = new ArrayList<>();
        final List<JsonObject> giftCards = new ArrayList<>();
        int points;
        String giftMessage;
        String speed = "STANDARD";
        int nextLine = 1;
    }

    static final class OrderLine {
        String id;
        String skuId;
        int quantity;
        double price;
        String status;
        String reason;
        /** The store it is picked up at; null when it ships. */
        String storeId;
    }

    static final class Order {
        String id;
        String customerId;
        Instant placed;
        String status;
        /** The store of a pickup-only order; a mixed order keeps each line's store on the line. */
        String storeId;
        String provider;
        /** The card it was paid with (type and last four), when paid by card. */
        String cardType;
        String lastFour;
        String carrier;
        String tracking;
        JsonObject address;
        /** The billing: the paying card's billing address, or the address it was placed with once that changes. */
        JsonObject billing;
        boolean addressChanged;
        /** The delivery speed it was placed with (data.json deliverySpeeds). */
        String speed = "STANDARD";
        int version = 1;
        final List<OrderLine> lines = new ArrayList<>();
        /** The gift cards that paid part of it: lastFour and amount. */
        final List<JsonObject> giftCards = new ArrayList<>();
    }

    private record Grant(String customerId, String clientId, String redirectUri, String challenge, String method, Instant expires) {
    }

    private final StubServer s;
    final Catalog catalog;
    private final SecureRandom random = new SecureRandom();
    private final byte[] signingKey = new byte[32];
    final Map<String, JsonObject> customers = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> addresses = new HashMap<>();
    final Map<String, List<JsonObject>> points = new HashMap<>();
    /** Promotion codes each customer has turned into points (GET ux/mobile/v1/loyalty/wallet/{code}, WalletRewards). */
    final Map<String, Set<String>> convertedOffers = new HashMap<>();
    private final Map<String, Map<String, String>> favorites = new HashMap<>();
    private final Map<String, Bag> bags = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> giftCards = new LinkedHashMap<>();
    private final Map<String, Grant> codes = new HashMap<>();
    /** Pending pi.flow sign-ins (authorize without login_hint) waiting for username and password, by flow id. */
    private record PendingFlow(Grant grant, String state) {
    }
    private final Map<String, PendingFlow> flows = new HashMap<>();
    final Map<String, String[]> accessTokens = new HashMap<>();
    /** The device of each access token: {user agent, last activity} (the account's sessions). */
    final Map<String, String[]> tokenDevices = new HashMap<>();
    final Map<String, String[]> refreshTokens = new HashMap<>();
    /** The card partner's refresh tokens (issued by Card's sign-in): true while live, false once revoked. */
    final Map<String, Boolean> partnerRefreshTokens = new HashMap<>();
    private int nextCustomer = 2001;
    private int nextAddress = 100;
    private int nextGiftCard = 1;

    Shop(StubServer s, Catalog catalog) {
        this.s = s;
        this.catalog = catalog;
        random.nextBytes(signingKey);
        for (JsonObject c : list(s.data, "customers")) {
            String id = str(c, "id");
            customers.put(id, c);
            addresses.put(id, new ArrayList<>(list(c, "addresses").stream().map(JsonObject::deepCopy).toList()));
            List<JsonObject> ledger = new ArrayList<>();
            for (JsonObject p : list(c, "points")) {
                ledger.add(obj("date", day(s.ago((long) num(p, 0, "daysAgo"), ChronoUnit.DAYS)),
                        "description", str(p, "description"), "points", (int) num(p, 0, "points")));
            }
            points.put(id, ledger);
            for (JsonObject o : list(c, "orders")) seedOrder(id, o);
        }
        for (JsonObject g : list(s.data, "giftCards")) giftCards.put(str(g, "cardToken"), g.deepCopy());

        s.route("GET", "as/authorize", this::authorize);
        s.route("POST", "as/token.oauth2", this::token);
        s.route("POST", "v1/barclays/revoke-token", this::revoke);
        // The app's identity service base is commerce/credentials/ (ApiPathConfig's credential paths).
        s.route("GET", "commerce/credentials/authorize", this::authorize);
        s.route("POST", "commerce/credentials/token.oauth2", this::token);
        s.route("POST", "commerce/credentials/pf-ws/authn/flows/{flowId}", this::checkUsernamePassword);
        s.route("POST", "commerce/credentials/v1/barclays/revoke-token", this::revoke);
        s.route("POST", "ux/mobile/v1/sessions", this::postLogin);
        // Sign-out: the signed-in shopper's session ends (bearer required).
        s.route("DELETE", "ux/mobile/v1/sessions", r -> { customerId(r, true); return null; });
        s.route("POST", "ux/mobile/v1/user", this::register);
        s.route("POST", "ux/mobile/v1/user/email-lookup", r -> { accountByEmail(str(r.body, "email")); return null; });
        s.route("POST", "ux/mobile/v1/user/password-reset", r -> { accountByEmail(str(r.body, "email")); return null; });
        s.route("GET", "ux/mobile/v1/user/personalization", this::personalization);
        s.route("GET", "ux/mobile/v2/user/value-center", this::valueCenter);
        s.route("GET", "ux/mobile/v1/loyalty/points-summary", this::pointsSummary);
        s.route("GET", "commerce/customer_privacy_preferences/v1/{CUSTOMER_ID}/jwt", this::privacyJwt);
        s.route("GET", "shipping_addresses/v1", r -> addresses.get(customerId(r, true)));
        s.route("POST", "shipping_addresses/v1", r -> saveAddress(r, null));
        s.route("PUT", "shipping_addresses/v1/{address_id}", r -> saveAddress(r, r.path.get("address_id")));
        s.route("DELETE", "shipping_addresses/v1/{address_id}", this::deleteAddress);
        s.route("GET", "customer_favorites/v1", this::favorites);
        s.route("POST", "customer_favorites/v1", this::addFavorites);
        s.route("DELETE", "customer_favorites/v1", this::removeFavorite);
        s.route("GET", "ux/mobile/v1/cart", r -> bagJson(r));
        s.route("POST", "ux/mobile/v1/cart", this::addToBag);
        s.route("PUT", "ux/mobile/v1/cart/items/{itemId}", this::updateItem);
        s.route("PUT", "ux/mobile/v1/cart/items", this::updateItems);
        s.route("POST", "ux/mobile/v1/cart/adjustment", r -> {
            applyPromo(r, str(r.body, "code", "promoCode", "adjustmentCode", "promotionCode"));
            return bagJson(r);
        });
        s.route("DELETE", "ux/mobile/v1/cart/adjustment/{code}", r -> { removePromo(r, r.path.get("code")); return bagJson(r); });
        s.route("POST", "ux/mobile/v1/cart/points", this::applyPoints);
        s.route("DELETE", "ux/mobile/v1/cart/points", r -> { bag(r).points = 0; return bagJson(r); });
        s.route("POST", "ux/mobile/v1/checkout/promotions", r -> {
            nonEmpty(r);
            applyPromo(r, str(r.body, "code"));
            return checkoutAnswer.apply(r);
        });
        s.route("DELETE", "ux/mobile/v1/checkout/promotions/{code}", r -> {
            nonEmpty(r);
            removePromo(r, r.path.get("code"));
            return checkoutAnswer.apply(r);
        });
        s.route("POST", "ux/mobile/v1/checkout/gift-card", this::addGiftCard);
        s.route("DELETE", "ux/mobile/v1/checkout/gift-card/{id}", this::removeGiftCard);
        s.route("POST", "ux/mobile/v1/checkout/gift-options", this::giftOptions);
        s.route("POST", "ux/mobile/v1/checkout/afterpay", this::afterpay);
        s.route("GET", "ux/mobile/v1/orders", this::orderHistory);
        s.route("GET", "ux/mobile/v1/orders/{orderId}", this::orderDetails);
        s.route("POST", "ux/mobile/v1/orders/{orderId}/cancellations", this::cancelItems);
        s.route("PATCH", "ux/mobile/v1/orders/{orderId}/shipping-address", this::changeAddress);
    }

    private void seedOrder(String customerId, JsonObject o) {
        Order order = new Order();
        order.id = str(o, "id");
        order.customerId = customerId;
        order.placed = s.ago((long) num(o, 0, "minutesAgo"), ChronoUnit.MINUTES);
        order.status = str(o, "status");
        order.storeId = str(o, "storeId");
        order.provider = str(o, "provider");
        order.cardType = str(o, "cardType");
        order.lastFour = str(o, "last4");
        order.carrier = str(o, "carrier");
        order.tracking = str(o, "tracking");
        String addressId = str(o, "addressId");
        order.address = addresses.get(customerId).stream().filter(a -> str(a, "address_id").equals(addressId)).findFirst().orElse(null);
        int n = 1;
        for (JsonObject item : list(o, "items")) {
            OrderLine line = new OrderLine();
            Sku k = catalog.sku(str(item, "sku"));
            line.id = order.id + "-" + n++;
            line.skuId = k.id;
            line.quantity = (int) num(item, 1, "quantity");
            line.price = k.effective();
            line.status = order.status;
            line.storeId = order.storeId;
            order.lines.add(line);
        }
        orders.put(order.id, order);
    }

    // ---- identity ----

    /** The signed-in customer (bearer token), else the customer named in the query or body. */
    String customerId(Req r, boolean required) {
        String token = r.bearer();
        String fromToken = null;
        if (token != null) {
            String[] t = accessTokens.get(token);
            // The identity server's word for a refused token ("error"), beside the API's code and message.
            if (t == null || Instant.parse(t[1]).isBefore(Instant.now())) {
                throw new ApiError(401, obj("code", 1001, "message", "Access token is not valid", "error", "invalid_access_token"));
            }
            fromToken = t[0];
            tokenDevices.computeIfPresent(token, (k, d) -> new String[]{d[0], Instant.now().toString()});
        }
        String named = r.q("external_customer_id") != null ? r.q("external_customer_id") : r.q("customer_id");
        if (named == null) named = str(r.body, "customerId", "customer_id", "externalCustomerId");
        if (named != null && !customers.containsKey(named)) throw fail(404, "No customer " + named);
        if (fromToken != null && named != null && !named.equals(fromToken)) throw fail(403, "Token belongs to another customer");
        String id = fromToken != null ? fromToken : named;
        if (id == null && required) throw new ApiError(401, 1001, "Sign in required");
        return id;
    }

    private JsonObject accountByEmail(String email) {
        if (email == null || email.isBlank()) throw fail(400, "email is required");
        return customers.values().stream().filter(c -> email.trim().equalsIgnoreCase(str(c, "email"))).findFirst()
                .orElseThrow(() -> fail(404, "No account for " + email));
    }

    private String randomToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** An HS256 token signed with this server's random key. */
    String jwt(JsonObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return head + "." + body + "." + b64.encodeToString(mac.doFinal((head + "." + body).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static ApiError oauth(String error, String description) {
        return new ApiError(400, obj("error", error, "error_description", description));
    }

    private Object authorize(Req r) {
        // The OAuth standard leaves state optional at the authorize step, and code_challenge
        // optional when PKCE is not used; this stub refuses any request that lacks either.
        for (String p : List.of("client_id", "redirect_uri", "response_type", "code_challenge", "state")) {
            if (r.q(p) == null || r.q(p).isEmpty()) throw oauth("invalid_request", p + " is required");
        }
        if (!"code".equals(r.q("response_type"))) throw oauth("unsupported_response_type", "Only response_type=code is supported");
        String method = r.q("code_challenge_method") == null ? "plain" : r.q("code_challenge_method");
        if (!method.equals("S256") && !method.equals("plain")) throw oauth("invalid_request", "Unknown code_challenge_method");
        if ("pi.flow".equals(r.q("response_mode")) && r.q("login_hint") == null) {
            String flowId = UUID.randomUUID().toString();
            flows.put(flowId, new PendingFlow(new Grant(null, r.q("client_id"), r.q("redirect_uri"), r.q("code_challenge"),
                    method, Instant.now().plus(5, ChronoUnit.MINUTES)), r.q("state")));
            return obj("id", flowId, "status", "USERNAME_PASSWORD_REQUIRED");
        }
        String hint = r.q("login_hint");
        // The app's guest client (AuthorizationCodeFetcher) sends unknownShopperId, plus externalCustomerId for a
        // recognized shopper: that customer's code; without it the code is for the anonymous shopper "guest".
        String external = r.header("externalCustomerId");
        String customerId = hint != null ? str(accountByEmail(hint), "id")
                : external != null && customers.containsKey(external) ? external
                : r.header("unknownShopperId") != null ? "guest"
                : customers.keySet().iterator().next();
        String code = randomToken();
        codes.put(code, new Grant(customerId, r.q("client_id"), r.q("redirect_uri"), r.q("code_challenge"), method,
                Instant.now().plus(5, ChronoUnit.MINUTES)));
        if ("pi.flow".equals(r.q("response_mode"))) {
            return obj("id", UUID.randomUUID().toString(), "status", "COMPLETED",
                    "authorizeResponse", obj("code", code, "state", r.q("state")));
        }
        String sep = r.q("redirect_uri").contains("?") ? "&" : "?";
        r.replyHeaders.put("Location", r.q("redirect_uri") + sep + "code=" + code + "&state="
                + URLEncoder.encode(r.q("state"), StandardCharsets.UTF_8));
        r.status = 302;
        return null;
    }

    /** After sign-in (bearer token): when the body's bag.shouldMergeBag is true the guest bag's lines move into the shopper's bag. */
    private JsonObject postLogin(Req r) {
        Bag mine = bags.computeIfAbsent(customerId(r, true), x -> new Bag());
        JsonObject ask = r.body == null || !r.body.has("bag") ? null : r.body.getAsJsonObject("bag");
        Bag guest = bags.get("guest");
        if (guest != null && ask != null && ask.has("shouldMergeBag") && ask.get("shouldMergeBag").getAsBoolean()) {
            for (Line line : guest.lines) {
                line.id = mine.id + "-" + mine.nextLine++;
                mine.lines.add(line);
            }
            bags.remove("guest");
        }
        return obj("bag", obj("id", mine.id, "itemCount", mine.lines.size()));
    }

    /** The flow's username/password step: a match completes the flow with an authorization code for as/token.oauth2; a known username without a password keeps it pending. */
    private JsonObject checkUsernamePassword(Req r) {
        String flowId = r.path.get("flowId");
        PendingFlow f = flows.get(flowId);
        if (f == null || f.grant().expires().isBefore(Instant.now())) throw fail(404, "Flow " + flowId + " is unknown or expired");
        String username = str(r.body, "username"), password = str(r.body, "password");
        JsonObject c = username == null ? null : customers.values().stream()
                .filter(x -> username.trim().equalsIgnoreCase(str(x, "email"))).findFirst().orElse(null);
        // Identifier first (progressive login): a known username alone keeps the flow waiting for the password.
        if (c != null && password == null) return obj("id", flowId, "status", "USERNAME_PASSWORD_REQUIRED");
        if (c == null || password == null || !password.equals(str(c, "password"))) {
            throw new ApiError(400, 2000, "Invalid username or password");
        }
        flows.remove(flowId);
        Grant g = f.grant();
        String code = randomToken();
        codes.put(code, new Grant(str(c, "id"), g.clientId(), g.redirectUri(), g.challenge(), g.method(),
                Instant.now().plus(5, ChronoUnit.MINUTES)));
        return obj("id", flowId, "status", "COMPLETED", "authorizeResponse", obj("code", code, "state", f.state()));
    }

    private JsonObject token(Req r) throws Exception {
        String clientId = str(r.body, "client_id");
        String basic = r.header("authorization");
        if (clientId == null && basic != null && basic.startsWith("Basic ")) {
            clientId = new String(Base64.getDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2)[0];
        }
        String grantType = String.valueOf(str(r.body, "grant_type"));
        String customerId;
        if (grantType.equals("authorization_code")) {
            Grant g = codes.remove(String.valueOf(str(r.body, "code")));
            if (g == null || g.expires.isBefore(Instant.now())) throw oauth("invalid_grant", "Authorization code is unknown, used or expired");
            // The OAuth standard requires client_id in a token request from a client that does not
            // authenticate, and requires redirect_uri when the authorize request carried one; this
            // stub checks each of them only when it is sent.
            if (clientId != null && !clientId.equals(g.clientId)) throw oauth("invalid_grant", "Code was issued to another client");
            String redirect = str(r.body, "redirect_uri");
            if (redirect != null && !redirect.equals(g.redirectUri)) throw oauth("invalid_grant", "redirect_uri does not match");
            // The PKCE standard limits a verifier to 43 to 128 unreserved characters; this stub
            // checks neither its length nor its characters, only that it hashes to the challenge
            // (or, for plain, equals it).
            String verifier = String.valueOf(str(r.body, "code_verifier"));
            String expected = g.method.equals("S256")
                    ? Base64.getUrlEncoder().withoutPadding().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)))
                    : verifier;
            if (!expected.equals(g.challenge)) throw oauth("invalid_grant", "code_verifier does not match the code challenge");
            customerId = g.customerId;
            clientId = g.clientId;
        } else if (grantType.equals("refresh_token")) {
            String[] t = refreshTokens.remove(String.valueOf(str(r.body, "refresh_token")));
            if (t == null) throw oauth("invalid_grant", "Refresh token is unknown or revoked");
            customerId = t[0];
            clientId = t[1];
        } else {
            throw oauth("unsupported_grant_type", "grant_type must be authorization_code or refresh_token");
        }
        JsonObject c = customers.get(customerId);
        String access = randomToken(), refresh = randomToken();
        Instant now = Instant.now();
        accessTokens.put(access, new String[]{customerId, now.plusSeconds(1800).toString(), refresh});
        tokenDevices.put(access, new String[]{String.valueOf(r.header("user-agent")), now.toString()});
        refreshTokens.put(refresh, new String[]{customerId, clientId});
        JsonObject claims = obj("sub", customerId, "first_name", str(c, "firstName"), "last_name", str(c, "lastName"),
                "email", str(c, "email"), "aud", clientId, "iss", s.url() + "as", "jti", UUID.randomUUID().toString(),
                "iat", now.getEpochSecond(), "exp", now.getEpochSecond() + 1800, "oAuthEnv", "local");
        return obj("access_token", access, "refresh_token", refresh, "token_type", "Bearer", "expires_in", 1800,
                "id_token", jwt(claims), "scope", str(r.body, "scope"));
    }

    private Object revoke(Req r) {
        String token = str(r.body, "refresh_token", "refreshToken", "token");
        if (token == null) throw fail(400, "refresh_token is required");
        // The card partner's sign-out revokes its own refresh token, once.
        Boolean live = partnerRefreshTokens.get(token);
        if (live != null) {
            // The OAuth revocation standard answers a token that is already invalid with success;
            // this stub instead refuses a second revocation of a partner token with 400.
            if (!live) throw fail(400, "Refresh token is already revoked");
            partnerRefreshTokens.put(token, false);
            return null;
        }
        refreshTokens.remove(token);
        accessTokens.values().removeIf(t -> token.equals(t[2]));
        return null;
    }

    // ---- account and loyalty ----

    private JsonObject register(Req r) {
        String email = str(r.body, "email"), password = str(r.body, "password");
        String first = str(r.body, "firstName"), last = str(r.body, "lastName");
        if (first == null || first.isBlank() || last == null || last.isBlank()) throw fail(400, "firstName and lastName are required");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "A valid email is required");
        if (password == null || password.length() < 8 || !password.matches(".*[A-Za-z].*") || !password.matches(".*\\d.*")) {
            throw fail(400, "Password needs at least 8 characters with letters and digits");
        }
        if (customers.values().stream().anyMatch(c -> email.equalsIgnoreCase(str(c, "email")))) {
            throw new ApiError(409, 1007, "An account already exists for " + email);
        }
        String id = "C" + nextCustomer++;
        customers.put(id, obj("id", id, "email", email, "password", password, "firstName", first, "lastName", last,
                "phoneNumber", str(r.body, "phoneNumber"), "associate", false, "cardAccounts", List.of()));
        addresses.put(id, new ArrayList<>());
        points.put(id, new ArrayList<>());
        r.status = 201;
        return obj("id", id, "ExternalCustomerId", id, "firstName", first, "lastName", last, "email", email,
                "phoneNumber", str(r.body, "phoneNumber"));
    }

    int pointsBalance(String customerId) {
        return points.getOrDefault(customerId, List.of()).stream().mapToInt(p -> p.get("points").getAsInt()).sum();
    }

    /** Tier from points earned in the last year, with the next tier and the points still needed. */
    private JsonObject tier(String customerId) {
        LocalDate since = LocalDate.now().minusYears(1);
        int earned = points.getOrDefault(customerId, List.of()).stream()
                .filter(p -> p.get("points").getAsInt() > 0 && !LocalDate.parse(str(p, "date")).isBefore(since))
                .mapToInt(p -> p.get("points").getAsInt()).sum();
        JsonObject current = null, next = null;
        for (JsonObject t : list(s.settings(), "tiers")) {
            if (earned >= num(t, 0, "minPoints")) current = t;
            else if (next == null) next = t;
        }
        return obj("tier", str(current, "name"), "nextTier", next == null ? null : str(next, "name"),
                "pointsToNextTier", next == null ? 0 : (int) num(next, 0, "minPoints") - earned, "pointsEarnedThisYear", earned);
    }

    private double pointsValue(int pts) {
        return money(Math.floor(pts / s.setting("pointsPerDollarRedeemed")));
    }

    List<JsonObject> openCards(String customerId) {
        List<String> ids = strings(customers.get(customerId), "cardAccounts");
        return list(s.data, "cardAccounts").stream().filter(a -> ids.contains(str(a, "accountId")) && "OPEN".equals(str(a, "status"))).toList();
    }

    private JsonObject pointsSummary(Req r) {
        String id = customerId(r, true);
        int balance = pointsBalance(id);
        Bag bag = bags.get(id);
        List<JsonObject> activity = new ArrayList<>(points.get(id));
        activity.sort(Comparator.comparing((JsonObject p) -> str(p, "date")).reversed());
        JsonObject tier = tier(id);
        return obj("customerId", id, "pointsBalance", balance, "pointsValue", pointsValue(balance),
                "pendingPoints", bag == null ? 0 : bag.points, "tier", tier.get("tier"), "nextTier", tier.get("nextTier"),
                "pointsToNextTier", tier.get("pointsToNextTier"), "activities", activity);
    }

    private JsonObject personalization(Req r) {
        String id = customerId(r, true);
        JsonObject c = customers.get(id);
        Map<String, Integer> departments = new HashMap<>(), categories = new HashMap<>();
        for (Order o : orders.values()) {
            if (!o.customerId.equals(id)) continue;
            for (OrderLine l : o.lines) {
                String cat = str(catalog.sku(l.skuId).product, "categoryId");
                categories.merge(catalog.categoryName(cat), l.quantity, Integer::sum);
                departments.merge(catalog.categoryName(catalog.departmentOf(cat)), l.quantity, Integer::sum);
            }
        }
        boolean cardholder = !openCards(id).isEmpty();
        return obj("divisionPreference", top(departments), "categoryPreference", top(categories),
                "customerAccount", obj("firstName", str(c, "firstName"), "associate", bool(c, "associate")),
                "customerAttributes", obj("tier", tier(id).get("tier"), "totalRewardValue", pointsValue(pointsBalance(id)), "cardholder", cardholder),
                "cardStatus", cardholder ? "ACTIVE" : "NONE");
    }

    private static String top(Map<String, Integer> counts) {
        return counts.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse("");
    }

    /** The value center in the app's WalletResponse shape: bonus cash offers, cards and the loyalty (mtl) part. */
    JsonObject valueCenter(Req r) {
        String id = customerId(r, true);
        JsonObject c = customers.get(id);
        boolean cardholder = !openCards(id).isEmpty();
        String today = day(Instant.now()).replace('-', '/');
        List<JsonObject> offers = new ArrayList<>();
        for (JsonObject p : list(s.data, "promotions")) {
            if (num(p, 1, "endsInDays") < 0 || (bool(p, "plcc") && !cardholder) || !p.has("amountOff")) continue;
            if (convertedOffers.getOrDefault(id, Set.of()).contains(str(p, "code"))) continue;
            String end = catalog.promotionEnd(p);
            double amount = num(p, 0, "amountOff");
            offers.add(obj("promotionId", str(p, "id"), "promotionCode", str(p, "code"), "brand", "1", "discountAmount", amount,
                    "discountPoints", amount * s.setting("pointsPerDollarRedeemed"), "burnStartDate", today,
                    "burnEndDate", (end == null ? day(Instant.now().plus(30, ChronoUnit.DAYS)) : end).replace('-', '/'), "barCode", str(p, "code"), "isExpired", false));
        }
        List<JsonObject> cards = openCards(id).stream().map(a -> obj("brand", str(a, "brand"), "lastFourDigits", str(a, "last4"),
                "cashRewards", List.of())).toList();
        int balance = pointsBalance(id);
        Bag bag = bags.get(id);
        int pending = bag == null ? 0 : bag.points;
        int perDollar = (int) s.setting("pointsPerDollarRedeemed"), earnPerDollar = (int) s.setting("pointsPerDollarEarned");
        JsonObject tier = tier(id);
        int earned = tier.get("pointsEarnedThisYear").getAsInt(), toNext = tier.get("pointsToNextTier").getAsInt();
        String next = str(tier, "nextTier");
        String phone = str(c, "phoneNumber");
        JsonObject mtl = obj("rewards", List.of(),
                "member", obj("firstName", str(c, "firstName"), "lastName", str(c, "lastName"),
                        "phoneNumberLastFour", phone == null || phone.length() < 4 ? 0 : Integer.parseInt(phone.substring(phone.length() - 4)),
                        "dateOfBirth", null),
                "points", obj("activePoints", balance, "pendingPoints", pending, "totalPoints", balance + pending,
                        "rewardsToBeConvertedFromPoints", balance / perDollar, "pointsUntilNextReward", perDollar - balance % perDollar,
                        "incrementalValue", perDollar),
                "tierStatus", obj("tier", str(tier, "tier"), "activePointsAmount", pointsValue(balance)),
                "tierTracker", obj("tier", str(tier, "tier"), "currentSpend", earned / earnPerDollar, "goalPoints", earned + toNext,
                        "goalPointsToHigherTier", toNext, "goalSpend", (earned + toNext) / earnPerDollar,
                        "goalSpendToHigherTier", toNext / earnPerDollar, "higherTier", next == null ? str(tier, "tier") : next,
                        "ytdBasePoints", earned, "currentPoints", earned, "isCardHolder", cardholder));
        return obj("user", obj("firstName", str(c, "firstName"), "lastName", str(c, "lastName")),
                "offers", offers, "cards", cards, "mtl", mtl,
                "hasCustomerValue", balance > 0 || !offers.isEmpty(), "hasOffers", !offers.isEmpty(), "hasCards", !cards.isEmpty(),
                "hasMtl", tier.get("tier") != null);
    }

    private JsonObject privacyJwt(Req r) {
        String id = r.path.get("CUSTOMER_ID");
        if (!customers.containsKey(id)) throw fail(404, "No customer " + id);
        String signedIn = customerId(r, false);
        if (signedIn != null && !signedIn.equals(id)) throw fail(403, "Token belongs to another customer");
        long now = Instant.now().getEpochSecond();
        return obj("jwt_token", jwt(obj("sub", id, "iat", now, "exp", now + 3600, "scope", "privacy_preferences")));
    }

    // ---- shipping addresses ----

    private Object saveAddress(Req r, String addressId) {
        String id = customerId(r, true);
        for (String f : List.of("first_name", "last_name", "address_line_1", "city", "state", "zip_code", "country_code")) {
            String v = str(r.body, f);
            if (v == null || v.isBlank()) throw fail(400, f + " is required");
        }
        if (!str(r.body, "zip_code").matches("\\d{5}(-\\d{4})?")) throw fail(400, "zip_code must be a US ZIP code");
        if (!str(r.body, "state").matches("[A-Za-z]{2}")) throw fail(400, "state must be a two-letter code");
        List<JsonObject> own = addresses.get(id);
        JsonObject saved = r.body.deepCopy();
        if (addressId == null) {
            saved.addProperty("address_id", "AD" + nextAddress++);
            own.add(saved);
            r.status = 201;
        } else {
            int at = indexOfAddress(own, addressId);
            saved.addProperty("address_id", addressId);
            own.set(at, saved);
        }
        return null;
    }

    private static int indexOfAddress(List<JsonObject> own, String addressId) {
        for (int i = 0; i < own.size(); i++) if (addressId.equals(str(own.get(i), "address_id"))) return i;
        throw fail(404, "No address " + addressId);
    }

    private Object deleteAddress(Req r) {
        List<JsonObject> own = addresses.get(customerId(r, true));
        own.remove(indexOfAddress(own, r.path.get("address_id")));
        return null;
    }

    // ---- favourites ----

    private String customerChoice(String productOrChoice) {
        String id = productOrChoice == null ? "" : productOrChoice.split("-")[0];
        for (Sku k : catalog.skus.values()) {
            if (k.ccId.equals(id) || str(k.product, "id").equals(id)) return k.ccId;
        }
        throw fail(404, "No product " + productOrChoice);
    }

    private Object favorites(Req r) {
        String id = customerId(r, true);
        Map<String, String> own = favorites.getOrDefault(id, Map.of());
        if (r.q("response_type") != null) {
            JsonArray lean = new JsonArray();
            own.forEach((cc, brand) -> {
                // The app sends the brand's short name ("gap") or its code ("GP").
                if (r.q("brand_code") == null || r.q("brand_code").equalsIgnoreCase(brand) || r.q("brand_code").equalsIgnoreCase(Catalog.brandName(brand))) {
                    lean.add(obj("customerChoice", cc, "brandCode", brand, "productType", "CUSTOMER_CHOICE"));
                }
            });
            return lean;
        }
        int page = r.q("page") == null ? 0 : Integer.parseInt(r.q("page"));
        int size = r.q("size") == null ? 50 : Integer.parseInt(r.q("size"));
        List<JsonObject> all = new ArrayList<>();
        own.forEach((cc, brand) -> all.add(favoriteJson(cc, brand)));
        int from = Math.min(all.size(), page * size);
        return obj("favorites", all.subList(from, Math.min(all.size(), from + size)), "page", page, "size", size,
                "totalElements", all.size());
    }

    private JsonObject favoriteJson(String cc, String brand) {
        List<Sku> own = catalog.skus.values().stream().filter(k -> k.ccId.equals(cc)).toList();
        Sku k = own.get(0);
        JsonObject p = k.product;
        double[] rt = catalog.rating(p);
        boolean inStock = own.stream().anyMatch(x -> x.stock > 0);
        return obj("customerChoice", cc, "brandCode", brand, "product", obj(
                "productDetails", obj("styleDescription", str(p, "name"), "colorDescription", k.colorName,
                        "price", obj("minEffectivePrice", k.effective(), "maxEffectivePrice", k.effective(),
                                "minRegularPrice", k.price, "maxRegularPrice", k.price),
                        "rating", obj("averageRating", rt[0], "ratingCount", (int) rt[1])),
                "images", List.of(obj("fullContentPath", image(cc, "p1"),
                        "crops", List.of(obj("contentTpe", "PRIMARY", "fullContentPath", image(cc, "p1"))))),
                "inventoryStatus", inStock ? "IN_STOCK" : "OUT_OF_STOCK",
                "catalogStatus", bool(p, "discontinued") ? "UNAVAILABLE" : "AVAILABLE",
                "marketingFlags", strings(p, "flags").stream().map(f -> obj("flagContent", f)).toList(),
                "primaryCategoryId", str(p, "categoryId")));
    }

    private JsonObject addFavorites(Req r) {
        String id = customerId(r, true);
        List<JsonObject> items = list(r.body, "favoriteRequests", "favorite_requests", "favorites");
        if (items.isEmpty()) throw fail(400, "No favorites in the request");
        Map<String, String> own = favorites.computeIfAbsent(id, x -> new LinkedHashMap<>());
        List<JsonObject> added = new ArrayList<>();
        for (JsonObject item : items) {
            String cc = customerChoice(str(item, "customerChoice", "customer_choice", "productId", "product_id", "id"));
            String brand = str(item, "brandCode", "brand_code");
            own.put(cc, brand != null ? brand : str(catalog.skus.values().stream().filter(k -> k.ccId.equals(cc)).findFirst().get().product, "brand"));
            added.add(obj("customerChoice", cc, "brandCode", own.get(cc)));
        }
        return obj("favorites", added, "totalFavorites", own.size());
    }

    private Object removeFavorite(Req r) {
        String id = customerId(r, true);
        String choice = r.q("customer_choice");
        if (choice == null || choice.isEmpty()) throw fail(400, "customer_choice is required");
        if (favorites.getOrDefault(id, new HashMap<>()).remove(customerChoice(choice)) == null) throw fail(404, "Not a favorite: " + choice);
        return null;
    }

    // ---- bag ----

    private String bagOwner(Req r) {
        String id = customerId(r, false);
        return id == null ? "guest" : id;
    }

    Bag bag(Req r) {
        return bags.computeIfAbsent(bagOwner(r), x -> new Bag());
    }

    private int allowed(Sku k) {
        return (int) Math.min(k.stock, s.setting("maxPerItem"));
    }

    private Line line(Bag bag, String itemId) {
        return bag.lines.stream().filter(l -> l.id.equals(itemId)).findFirst().orElseThrow(() -> fail(404, "No bag item " + itemId));
    }

    private void checkQuantity(Sku k, int quantity) {
        if (quantity < 1) throw fail(400, "quantity must be at least 1");
        if (quantity > allowed(k)) throw fail(422, k.stock == 0 ? "This item is out of stock" : "Only " + allowed(k) + " can be added");
    }

    private JsonObject addToBag(Req r) {
        Sku k = catalog.sku(String.valueOf(str(r.body, "skuId")));
        int quantity = (int) num(r.body, 1, "quantity");
        String storeId = str(r.body, "dralatixStoreId");
        if (storeId != null) checkPickup(storeId);
        Bag bag = bag(r);
        Line existing = bag.lines.stream().filter(l -> l.skuId.equals(k.id) && l.status.equals("active")
                && Objects.equals(l.storeId, storeId)).findFirst().orElse(null);
        checkQuantity(k, quantity + (existing == null ? 0 : existing.quantity));
        if (existing != null) {
            existing.quantity += quantity;
        } else {
            Line l = new Line();
            l.id = bag.id + "-" + bag.nextLine++;
            l.skuId = k.id;
            l.quantity = quantity;
            l.storeId = storeId;
            bag.lines.add(l);
        }
        return bagJson(r);
    }

    private void checkPickup(String storeId) {
        JsonObject store = catalog.storeData(storeId);
        if (!"OPEN".equals(str(store, "status")) || !strings(store, "pickup").contains("inStorePickup")) {
            throw fail(422, "Store " + storeId + " does not offer pickup");
        }
    }

    /** Applies one item change: a status move, a switch from pickup to shipping or to another store, a new SKU or quantity. */
    private void change(Bag bag, Line l, JsonObject body) {
        JsonObject op = child(body, "operation");
        String status = str(op, "status", "action");
        if (status == null) status = str(body, "status");
        if (status != null) {
            if (!status.equals("active") && !status.equals("saved")) throw fail(400, "Unknown status " + status);
            l.status = status;
        }
        for (JsonObject o : List.of(body, op)) {
            for (String flag : List.of("dralatixToShip", "convertToShip", "shipToHome", "isDralatixToShip")) {
                if (bool(o, flag)) l.storeId = null;
            }
        }
        String storeId = str(op, "storeId");
        if (storeId != null) {
            checkPickup(storeId);
            l.storeId = storeId;
        }
        String skuId = str(body, "skuId");
        Sku k = catalog.sku(skuId != null ? skuId : l.skuId);
        if (body.has("quantity")) {
            int q = (int) num(body, 0, "quantity");
            if (q == 0) {
                bag.lines.remove(l);
                return;
            }
            checkQuantity(k, q);
            l.quantity = q;
        } else if (skuId != null) {
            checkQuantity(k, l.quantity);
        }
        l.skuId = k.id;
    }

    private JsonObject updateItem(Req r) {
        Bag bag = bag(r);
        change(bag, line(bag, r.path.get("itemId")), r.body);
        return bagJson(r);
    }

    private JsonObject updateItems(Req r) {
        Bag bag = bag(r);
        List<String> ids = strings(r.body, "itemIds");
        if (ids.isEmpty()) throw fail(400, "itemIds is required");
        JsonObject op = obj("operation", child(r.body, "operation"));
        for (String id : ids) line(bag, id);
        for (String id : ids) change(bag, line(bag, id), op);
        return bagJson(r);
    }

    private void applyPromo(Req r, String code) {
        if (code == null || code.isBlank()) throw fail(400, "A promo code is required");
        Bag bag = bag(r);
        JsonObject p = catalog.promotion(code.trim());
        if (p == null) throw fail(400, "Promo code " + code + " is not valid");
        if (num(p, 1, "endsInDays") < 0) throw fail(400, "Promo code " + code + " has expired");
        if (bool(p, "plcc")) {
            String id = customerId(r, false);
            if (id == null || openCards(id).isEmpty()) throw fail(422, "Promo code " + code + " is for cardmembers only");
        }
        String c = str(p, "code");
        if (bag.promoCodes.contains(c)) return;
        double merch = priced(bag, r).merch;
        if (merch < num(p, 0, "minSubtotal")) {
            throw fail(422, String.format("Add $%.2f more to use %s", num(p, 0, "minSubtotal") - merch, c));
        }
        bag.promoCodes.add(c);
    }

    private void removePromo(Req r, String code) {
        Bag bag = bag(r);
        if (!bag.promoCodes.removeIf(c -> c.equalsIgnoreCase(code))) throw fail(404, "Promo code " + code + " is not applied");
    }

    private JsonObject applyPoints(Req r) {
        String id = customerId(r, true);
        int pts = (int) num(r.body, -1, "points", "amount", "pointsToRedeem", "rewardPoints", "value");
        int step = (int) s.setting("pointsPerDollarRedeemed");
        if (pts <= 0 || pts % step != 0) throw fail(400, "Points are redeemed in steps of " + step);
        if (pts > pointsBalance(id)) throw fail(422, "Only " + pointsBalance(id) + " points are available");
        bag(r).points = pts;
        return bagJson(r);
    }

    /** Bag totals worked out from the lines, promo codes, associate discount and points. */
    static final class Priced {
        final List<JsonObject> items = new ArrayList<>(), saved = new ArrayList<>(), outOfStock = new ArrayList<>(), promos = new ArrayList<>();
        double regular, merch, itemPromo, orderPromo, rewards, shipping;
        /** Each percent-off code's amount over the lines, listed with the cart's adjustments as the order-level ones are. */
        final Map<String, Double> percentOff = new HashMap<>();
        int count, pointsUsed, promoCount;
        boolean allPickup = true, somePickup;

        double afterPromos() {
            return money(Math.max(0, merch - itemPromo - orderPromo));
        }

        double total() {
            return money(afterPromos() - rewards + shipping);
        }
    }

    Priced priced(Bag bag, Req r) {
        Priced p = new Priced();
        String customer = customerId(r, false);
        boolean associate = customer != null && bool(customers.get(customer), "associate") && "true".equalsIgnoreCase(r.header("x-associate"));
        List<JsonObject> percent = new ArrayList<>(), amount = new ArrayList<>();
        double merchBefore = bag.lines.stream().filter(l -> l.status.equals("active"))
                .mapToDouble(l -> catalog.sku(l.skuId).effective() * l.quantity).sum();
        for (String code : bag.promoCodes) {
            JsonObject promo = catalog.promotion(code);
            boolean ok = merchBefore >= num(promo, 0, "minSubtotal");
            if (ok) (promo.has("percentOff") ? percent : amount).add(promo);
            p.promos.add(obj("code", code, "displayName", str(promo, "displayName"), "applied", ok,
                    "message", ok ? null : String.format("Spend $%.2f to use this code", num(promo, 0, "minSubtotal"))));
        }
        if (associate) percent.add(obj("id", "ASSOCIATE", "code", "ASSOCIATE", "displayName", "Associate discount",
                "percentOff", s.setting("associateDiscountPercent"), "automatic", true, "associate", true));
        for (Line l : bag.lines) {
            Sku k = catalog.sku(l.skuId);
            if (!l.status.equals("active")) {
                p.saved.add(itemJson(l, k, List.of(), 0));
                continue;
            }
            if (k.stock < l.quantity) {
                p.outOfStock.add(itemJson(l, k, List.of(), 0));
                continue;
            }
            double eff = k.effective() * l.quantity;
            List<JsonObject> adjustments = new ArrayList<>();
            double off = 0;
            for (JsonObject promo : percent) {
                double a = money(eff * num(promo, 0, "percentOff") / 100);
                off += a;
                p.percentOff.merge(str(promo, "code"), a, Double::sum);
                adjustments.add(adjustment(promo, a, false));
            }
            p.items.add(itemJson(l, k, adjustments, off));
            p.regular += k.price * l.quantity;
            p.merch += eff;
            p.itemPromo += off;
            p.count += l.quantity;
            if (l.storeId == null) p.allPickup = false;
            else p.somePickup = true;
        }
        for (JsonObject promo : amount) p.orderPromo += num(promo, 0, "amountOff");
        p.promoCount = percent.size() + amount.size();
        p.merch = money(p.merch);
        p.regular = money(p.regular);
        p.itemPromo = money(p.itemPromo);
        p.orderPromo = money(Math.min(p.orderPromo, p.merch - p.itemPromo));
        if (customer != null && bag.points > 0) {
            int usable = Math.min(bag.points, pointsBalance(customer));
            p.rewards = money(Math.min(Math.floor(usable / s.setting("pointsPerDollarRedeemed")), p.afterPromos()));
            p.pointsUsed = (int) (p.rewards * s.setting("pointsPerDollarRedeemed"));
        }
        p.shipping = speedPrice(speed(bag.speed), p.afterPromos(), p.items.isEmpty() || p.allPickup);
        return p;
    }

    /** One of data.json's delivery speeds, by id. */
    JsonObject speed(String id) {
        return list(s.data, "deliverySpeeds").stream().filter(d -> str(d, "id").equals(id)).findFirst()
                .orElseThrow(() -> fail(422, "Unknown delivery speed " + id));
    }

    /** A speed's price for an amount: nothing to ship costs nothing, and a freeOverThreshold speed is free from the threshold on. */
    private double speedPrice(JsonObject speed, double amount, boolean nothingToShip) {
        boolean free = nothingToShip || bool(speed, "freeOverThreshold") && amount >= s.setting("freeShippingThreshold");
        return free ? 0 : num(speed, s.setting("shippingCost"), "price");
    }

    /** A state's regulatory fee (data.json stateRegulatoryFees), 0 for a state with none. */
    double stateFee(String state) {
        JsonObject fees = child(s.data, "stateRegulatoryFees");
        return state != null && fees.has(state) ? fees.get(state).getAsDouble() : 0;
    }

    /** The bag's delivery speeds as the checkout lists them, its chosen one selected: optionName is the speed, name its delivery time. */
    private List<JsonObject> speeds(Bag bag, Priced p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : list(s.data, "deliverySpeeds")) {
            int days = (int) num(d, 5, "days");
            out.add(obj("id", str(d, "id"), "typeId", str(d, "id"), "name", days + " business days", "optionName", str(d, "name"),
                    "price", speedPrice(d, p.afterPromos(), p.items.isEmpty() || p.allPickup), "selected", str(d, "id").equals(bag.speed),
                    "getItByDate", getItByDate(days), "deliveryLocationType", null));
        }
        return out;
    }

    private static JsonObject adjustment(JsonObject promo, double amount, boolean orderLevel) {
        return obj("id", str(promo, "id"), "amount", amount, "code", str(promo, "code"), "plcc", bool(promo, "plcc"),
                "associate", bool(promo, "associate"), "orderLevel", orderLevel, "lineAndBrand", false,
                "automatic", bool(promo, "automatic"), "displayName", str(promo, "displayName"),
                "promotionDescription", str(promo, "description"), "flags", List.of());
    }

    /** A line's low-stock flag: the sku has some left, fewer than settings.lowStockBelow. */
    private List<JsonObject> lowStockFlags(Sku k) {
        if (k.stock <= 0 || k.stock >= s.setting("lowStockBelow")) return List.of();
        return List.of(obj("flagType", "LOW_STOCK", "displayMessages", List.of("Low stock: only " + k.stock + " left"), "infoMessage", null));
    }

    private JsonObject itemJson(Line l, Sku k, List<JsonObject> adjustments, double promoOff) {
        JsonObject p = k.product;
        double each = k.effective(), total = money(each * l.quantity), discounted = money(total - promoOff);
        double markdown = money((k.price - each) * l.quantity);
        List<JsonObject> skuSavings = adjustments.stream().map(a -> obj("code", str(a, "code"), "amount", a.get("amount"),
                "displayName", str(a, "displayName"), "promotionDescription", str(a, "promotionDescription"))).toList();
        return obj("id", l.id, "status", l.status, "autoAdded", false, "isRestrictedItem", false, "adjustments", adjustments,
                "product", obj("id", str(p, "id"), "name", str(p, "name"), "price", k.price, "discountedPrice", discounted / l.quantity,
                        "salePrice", k.salePrice, "brand", obj("id", str(p, "brand"), "abbrName", str(p, "brand")),
                        "imageResources", obj("0", List.of(obj("url", catalog.imageUrl(k.ccId, "p1"), "usage", "main"))), "isGiftCard", false,
                        "productFlags", lowStockFlags(k), "styleId", str(p, "id"), "dralatixEligible", true),
                "quantity", l.quantity, "maxAllowedQuantity", allowed(k), "shipToNode", l.storeId,
                "sku", obj("id", k.id, "color", k.colorName, "size", k.size, "isAvailable", k.stock > 0, "price", k.price,
                        "discountedPrice", money(each - promoOff / l.quantity)),
                "prices", obj("eachDiscountedPrice", promoOff > 0 || k.salePrice != null ? money(discounted / l.quantity) : null,
                        "eachRegularPrice", k.price, "totalDiscountedPrice", promoOff > 0 || k.salePrice != null ? discounted : null,
                        "totalRegularPrice", money(k.price * l.quantity)),
                "totalDiscountedPrice", discounted, "totalPrice", money(k.price * l.quantity), "thirdPartyDetails", null,
                "groupId", l.storeId == null ? "SHIP" : "PICKUP-" + l.storeId, "factoryWebViewUrl", null,
                "savings", obj("totalSavingsOfSku", money(markdown + promoOff), "totalSavingsOfSingleSku", money((markdown + promoOff) / l.quantity),
                        "markdownSavings", markdown, "rewardSavings", 0.0, "skuSavings", skuSavings),
                "itemSavings", obj("totalItemSavings", money(markdown + promoOff), "discountPriceSavings", markdown, "skuSavings", skuSavings));
    }

    /** The cart's order-level adjustments: an amount-off code once the order earns it, and each percent-off code's amount. */
    private List<JsonObject> orderAdjustments(Bag bag, Priced p) {
        List<JsonObject> adjustments = new ArrayList<>();
        for (String code : bag.promoCodes) {
            JsonObject promo = catalog.promotion(code);
            if (promo.has("amountOff") && p.orderPromo > 0) adjustments.add(adjustment(promo, num(promo, 0, "amountOff"), true));
            else if (p.percentOff.containsKey(code)) adjustments.add(adjustment(promo, money(p.percentOff.get(code)), false));
        }
        return adjustments;
    }

    private JsonObject bagJson(Req r) {
        Bag bag = bag(r);
        Priced p = priced(bag, r);
        double threshold = s.setting("freeShippingThreshold");
        double savings = money(p.regular - p.merch + p.itemPromo + p.orderPromo + p.rewards);
        int potential = (int) Math.floor((p.afterPromos() - p.rewards) * s.setting("pointsPerDollarEarned"));
        List<JsonObject> messages = new ArrayList<>();
        if (!p.outOfStock.isEmpty()) messages.add(obj("type", "warning", "message", "Some items in your bag are out of stock"));
        return obj("id", bag.id, "bagType", !p.somePickup ? "Standard" : p.allPickup ? "Dralatix" : "Mixed",
                "items", p.items, "savedItems", p.saved, "outOfStockItems", p.outOfStock, "itemTotalCount", p.count,
                "itemCount", p.items.size(), "isShippable", !p.items.isEmpty() && !p.allPickup, "total", p.total(),
                "subTotal", p.total(), "markdownSubTotal", money(p.regular - p.merch), "merchandiseSubtotal", p.regular,
                "totalAdjustments", money(p.itemPromo + p.orderPromo), "adjustments", orderAdjustments(bag, p), "promotions", p.promos,
                "points", obj("points", p.pointsUsed, "amount", (int) p.rewards, "potential", potential),
                "orderSummary", obj("subtotal", p.regular, "estimatedSavings", savings, "estimatedShippingCost", p.shipping,
                        "estimatedTotal", p.total(), "savingsSummary", obj("markdownSavings", money(p.regular - p.merch),
                                "promoSavings", money(p.itemPromo + p.orderPromo), "promoCount", p.promoCount, "rewardSavings", p.rewards)),
                "freeShippingThreshold", threshold, "costUntilFreeShipping", money(Math.max(0, threshold - p.afterPromos())),
                "isFreeShippingCandidate", p.afterPromos() >= threshold,
                "shippingOptions", speeds(bag, p),
                "cartMessages", messages, "isPaypalAvailableForBag", !p.items.isEmpty(),
                "bagSellerType", p.items.isEmpty() ? null : "GAP");
    }

    // ---- checkout ----

    private void nonEmpty(Req r) {
        if (bag(r).lines.stream().noneMatch(l -> l.status.equals("active"))) throw fail(409, "Your bag is empty");
    }

    private static String storeAddress(JsonObject store) {
        return String.join(", ", strings(store, "lines")) + ", " + str(store, "city") + ", " + str(store, "state") + " " + str(store, "postalCode");
    }

    /** What a checkout change answers with: the checkout as GET checkout gives it (Checkout sets its fuller view here). */
    java.util.function.Function<Req, JsonObject> checkoutAnswer = this::checkoutJson;

    JsonObject checkoutJson(Req r) {
        nonEmpty(r);
        Bag bag = bag(r);
        Priced p = priced(bag, r);
        String customer = customerId(r, false);
        double beforeTax = money(p.afterPromos() - p.rewards + p.shipping);
        double tax = money(beforeTax * s.setting("taxRate"));
        double remaining = money(beforeTax + tax);
        List<JsonObject> cards = new ArrayList<>();
        double fromCards = 0;
        for (JsonObject g : bag.giftCards) {
            double balance = num(giftCards.get(str(g, "cardToken")), 0, "balance");
            double used = money(Math.min(balance, remaining));
            remaining = money(remaining - used);
            fromCards += used;
            cards.add(obj("id", str(g, "id"), "lastFour", str(g, "lastFourDigits"), "amount", used,
                    "balance", money(balance - used)));
        }
        List<JsonObject> methods = speeds(bag, p);
        Map<String, List<String>> groups = new LinkedHashMap<>();
        for (JsonObject item : p.items) groups.computeIfAbsent(str(item, "groupId"), x -> new ArrayList<>()).add(str(item, "id"));
        List<JsonObject> checkoutGroups = new ArrayList<>();
        groups.forEach((g, ids) -> checkoutGroups.add(obj("groupId", g, "groupType", g.equals("SHIP") ? "gap-items" : "dralatix",
                "title", null, "shippingMethods", g.equals("SHIP") ? methods : List.of(), "deliveryInfo", null,
                "storePickupInfo", g.startsWith("PICKUP-") ? obj("storeAddress", storeAddress(catalog.storeData(g.substring(7)))) : null,
                "itemIds", ids)));
        List<JsonObject> shippingAddresses = new ArrayList<>();
        if (customer != null) {
            for (JsonObject a : addresses.get(customer)) {
                shippingAddresses.add(obj("id", str(a, "address_id"), "firstName", str(a, "first_name"), "lastName", str(a, "last_name"),
                        "address1", str(a, "address_line_1"), "address2", str(a, "address_line_2"), "city", str(a, "city"),
                        "state", str(a, "state"), "zip", str(a, "zip_code"), "phone", str(a, "day_phone"), "isUPSLocation", false,
                        "selected", shippingAddresses.isEmpty()));
            }
        }
        return obj("id", bag.id, "cartItems", p.items, "itemsCount", p.count, "totalItemCount", p.count,
                "checkoutGroups", checkoutGroups, "pickUpOrderType", p.allPickup ? "BOPISonly" : groups.size() > 1 ? "Omni" : "shipItemsOnly",
                "shippingAddresses", shippingAddresses, "shippingMethods", methods,
                "paymentMethods", List.of(), "appliedGiftCards", cards, "giftCardCoversOrderPayment", remaining == 0,
                "giftOptions", obj("giftMessage", bag.giftMessage), "promotions", p.promos, "adjustments", orderAdjustments(bag, p),
                "points", obj("points", p.pointsUsed, "amount", p.rewards), "pickUp", null,
                "customer", customer == null ? null : obj("email", str(customers.get(customer), "email")),
                "orderSummary", obj("subTotal", p.regular, "savings", money(p.regular - p.merch + p.itemPromo + p.orderPromo + p.rewards),
                        "shipping", p.shipping, "estimatedTax", tax, "giftCards", money(fromCards), "total", remaining,
                        "subTotalAfterSavings", money(p.afterPromos() - p.rewards), "subtotalBeforeGiftCards", money(beforeTax + tax),
                        "stateRegulatoryFee", null, "savingsSummary", obj("markdowns", money(p.regular - p.merch),
                                "promos", money(p.itemPromo + p.orderPromo), "promoCount", p.promoCount, "rewards", p.rewards)));
    }

    private JsonObject addGiftCard(Req r) {
        JsonObject card = giftCards.get(String.valueOf(str(r.body, "cardToken")));
        if (card == null) throw fail(404, "Gift card not found");
        if (!str(card, "pinToken").equals(str(r.body, "pinToken"))) throw fail(422, "Gift card PIN does not match");
        if (num(card, 0, "balance") <= 0) throw fail(422, "Gift card has no balance");
        Bag bag = bag(r);
        if (bag.giftCards.stream().anyMatch(g -> str(g, "cardToken").equals(str(card, "cardToken")))) throw fail(409, "Gift card is already applied");
        if (bag.giftCards.size() >= 5) throw fail(422, "No more than 5 gift cards per order");
        nonEmpty(r);
        bag.giftCards.add(obj("id", "GC" + nextGiftCard++, "cardToken", str(card, "cardToken"), "lastFourDigits", str(card, "lastFourDigits")));
        return checkoutAnswer.apply(r);
    }

    private JsonObject removeGiftCard(Req r) {
        if (!bag(r).giftCards.removeIf(g -> str(g, "id").equals(r.path.get("id")))) throw fail(404, "No gift card " + r.path.get("id"));
        return checkoutAnswer.apply(r);
    }

    private JsonObject giftOptions(Req r) {
        String text = str(r.body, "messageText");
        if (text != null && text.length() > 200) throw fail(400, "Gift message is limited to 200 characters");
        nonEmpty(r);
        bag(r).giftMessage = text == null || text.isBlank() ? null : text;
        return checkoutAnswer.apply(r);
    }

    private JsonObject afterpay(Req r) {
        double total = num(checkoutAnswer.apply(r).getAsJsonObject("orderSummary"), 0, "total");
        if (total < s.setting("afterpayMin") || total > s.setting("afterpayMax")) {
            throw fail(422, String.format("Pay-later is available for orders from $%.2f to $%.2f", s.setting("afterpayMin"), s.setting("afterpayMax")));
        }
        String token = randomToken();
        return obj("token", token, "expires", Instant.now().plus(30, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS).toString(),
                "redirectUrl", s.url() + "afterpay/checkout?token=" + token, "amount", total);
    }

    // ---- orders ----

    private Order order(Req r) {
        String id = customerId(r, true);
        Order o = orders.get(r.path.get("orderId"));
        if (o == null || !o.customerId.equals(id)) throw fail(404, "No order " + r.path.get("orderId"));
        return o;
    }

    private String etag(Order o) {
        return "\"" + o.id + "-" + o.version + "\"";
    }

    private void checkEtag(Req r, Order o) {
        String sent = r.header("etag") != null ? r.header("etag") : r.header("if-match");
        if (sent != null && !sent.isEmpty() && !sent.equals(etag(o))) throw fail(412, "The order has changed; reload it and try again");
    }

    private Instant window(Order o, String setting) {
        return o.placed.plus((long) s.setting(setting), ChronoUnit.MINUTES);
    }

    private boolean open(Order o, String setting) {
        return "PROCESSING".equals(o.status) && Instant.now().isBefore(window(o, setting));
    }

    private double amount(Order o, boolean cancelled) {
        return money(o.lines.stream().filter(l -> cancelled == "CANCELLED".equals(l.status)).mapToDouble(l -> l.price * l.quantity).sum());
    }

    private JsonObject storeAddress(Order o) {
        if (o.storeId == null) return null;
        JsonObject st = catalog.storeData(o.storeId);
        return obj("storeId", o.storeId, "name", str(st, "storeName"), "address1", strings(st, "lines").get(0),
                "city", str(st, "city"), "state", str(st, "state"), "zip", str(st, "postalCode"));
    }

    private List<JsonObject> groupedStatuses(Order o) {
        // By status and by fulfilment: shipped, or picked up at its store.
        Map<String, List<OrderLine>> byStatus = new LinkedHashMap<>();
        for (OrderLine l : o.lines) byStatus.computeIfAbsent(l.status + " " + l.storeId, x -> new ArrayList<>()).add(l);
        List<JsonObject> out = new ArrayList<>();
        byStatus.values().forEach(lines -> { String status = lines.get(0).status, store = lines.get(0).storeId; out.add(obj("status", status,
                "statusDescription", "PROCESSING".equals(status) ? "In Process" : status.charAt(0) + status.substring(1).toLowerCase(Locale.ROOT),
                "pickupStoreName", store == null ? null : str(catalog.storeData(store), "storeName"),
                "shipmentMethod", store == null ? o.speed : "IN_STORE",
                "trackingNumber", "CANCELLED".equals(status) ? null : o.tracking, "carrier", "CANCELLED".equals(status) ? null : o.carrier,
                "trackingUrl", o.tracking == null || "CANCELLED".equals(status) ? null : "https://tracking.example/" + o.tracking,
                "products", lines.stream().map(l -> {
                    Sku k = catalog.sku(l.skuId);
                    return obj("name", str(k.product, "name"), "quantity", l.quantity, "brand", str(k.product, "brand"), "imageUrl", catalog.imageUrl(k.ccId, "p1"),
                            "sku", obj("id", k.id, "size", k.size, "color", k.colorName, "price", l.price, "discountedPrice", null),
                            "adjustments", List.of(), "factoryWebViewUrl", null);
                }).toList())); });
        return out;
    }

    private static String stamp(Instant t) {
        return t.truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private JsonArray orderHistory(Req r) {
        String id = customerId(r, true);
        boolean stores = !"false".equalsIgnoreCase(r.q("includeStoreOrders"));
        LocalDate from = StubServer.parseDay(r.q("fromDate")), to = StubServer.parseDay(r.q("toDate"));
        List<Order> own = new ArrayList<>();
        for (Order o : orders.values()) {
            LocalDate d = LocalDate.parse(day(o.placed));
            if (!o.customerId.equals(id) || (!stores && o.storeId != null)) continue;
            if ((from != null && d.isBefore(from)) || (to != null && d.isAfter(to))) continue;
            own.add(o);
        }
        own.sort(Comparator.comparing((Order o) -> o.placed).reversed());
        int page = r.q("page") == null ? 0 : Integer.parseInt(r.q("page"));
        int limit = r.q("limit") == null ? 10 : Integer.parseInt(r.q("limit"));
        JsonArray out = new JsonArray();
        for (Order o : own.subList(Math.min(own.size(), page * limit), Math.min(own.size(), (page + 1) * limit))) {
            out.add(obj("id", o.id, "orderDate", stamp(o.placed), "status", o.status,
                    "cancellationWindowLimit", open(o, "cancelWindowMinutes") ? stamp(window(o, "cancelWindowMinutes")) : null,
                    "products", o.lines.stream().map(l -> obj("amount", l.quantity, "name", str(catalog.sku(l.skuId).product, "name"),
                            "brand", str(catalog.sku(l.skuId).product, "brand"))).toList(),
                    "groupedStatuses", groupedStatuses(o), "checkoutProvider", o.provider, "storeAddress", storeAddress(o),
                    "orderPurchaseType", o.storeId == null ? "ONLINE" : "STORE"));
        }
        return out;
    }

    private JsonObject details(Order o, Req r) {
        r.replyHeaders.put("ETag", etag(o));
        double sub = amount(o, false);
        // Shipping at the order's delivery speed, and the state fee of the address's state (data.json stateRegulatoryFees).
        boolean nothingToShip = sub == 0 || o.lines.stream().allMatch(l -> l.storeId != null || "CANCELLED".equals(l.status));
        double shipping = speedPrice(speed(o.speed), sub, nothingToShip);
        double fee = nothingToShip || o.address == null ? 0 : stateFee(str(o.address, "state"));
        double tax = money((sub + shipping) * s.setting("taxRate"));
        JsonObject addr = orderAddress(o.address), billing = orderAddress(o.billing != null ? o.billing : o.address);
        List<JsonObject> items = o.lines.stream().map(l -> {
            Sku k = catalog.sku(l.skuId);
            return obj("lineItemId", l.id, "productId", str(k.product, "id"), "skuId", k.id, "name", str(k.product, "name"),
                    "brand", str(k.product, "brand"), "color", k.colorName, "size", k.size, "quantity", l.quantity,
                    "price", l.price, "total", money(l.price * l.quantity), "status", l.status, "cancelReason", l.reason,
                    "imageUrl", catalog.imageUrl(k.ccId, "p1"), "product", obj("brand", obj("id", str(k.product, "brand"), "abbrName", str(k.product, "brand"))));
        }).toList();
        boolean card = "CREDIT_CARD".equals(o.provider);
        double total = money(sub + shipping + tax + fee);
        // The gift cards' payment (the app reads the cards from appliedGiftCards), then the provider's for the rest.
        double fromCards = money(o.giftCards.stream().mapToDouble(g -> num(g, 0, "amount")).sum());
        List<JsonObject> payments = new ArrayList<>();
        if (fromCards > 0) payments.add(obj("mode", "GIFT_CARD", "cardType", null, "lastFour", null, "billingAddress", null, "amount", fromCards, "date", stamp(o.placed)));
        if (fromCards == 0 || !"GIFT_CARD".equals(o.provider)) payments.add(obj("mode", o.provider, "cardType", card ? o.cardType : null, "lastFour", card ? o.lastFour : null,
                "billingAddress", card ? billing : null, "amount", money(Math.max(0, total - fromCards)), "date", stamp(o.placed)));
        return obj("id", o.id, "etag", etag(o), "orderDate", stamp(o.placed), "status", o.status,
                "orderPurchaseType", o.storeId == null ? "ONLINE" : "STORE", "checkoutProvider", o.provider,
                "subTotal", sub, "totalAdjustment", 0.0, "shippingAmount", shipping, "tax", tax, "total", total,
                "totalReturned", amount(o, true), "retailDeliveryFee", fee, "homePickUpFee", null, "merchandiseCredit", null,
                "appliedGiftCards", o.giftCards,
                "paymentMethod", obj("type", o.provider, "paymentObject", obj("cardType", card ? o.cardType : o.provider, "lastFour", card ? o.lastFour : "",
                        "billingAddress", card ? billing : null, "cardBrand", card ? o.cardType : null, "expiration", null)),
                "paymentTransactions", payments,
                "shippingAddress", addr, "shippingAddressChanged", o.addressChanged, "storeAddress", storeAddress(o),
                "cancellationWindowLimit", open(o, "cancelWindowMinutes") ? stamp(window(o, "cancelWindowMinutes")) : null,
                "changeShippingAddressWindowLimit", o.storeId == null && open(o, "addressChangeWindowMinutes")
                        ? stamp(window(o, "addressChangeWindowMinutes")) : null,
                "originalOrderId", null, "orderItems", obj("itemCount", o.lines.stream().mapToInt(l -> l.quantity).sum(), "items", items),
                "groupedStatuses", groupedStatuses(o));
    }

    private JsonObject orderDetails(Req r) {
        Order o = order(r);
        String type = r.q("orderPurchaseType");
        if (type != null && !type.isEmpty() && !type.equalsIgnoreCase(o.storeId == null ? "ONLINE" : "STORE")) {
            throw fail(404, "No " + type + " order " + o.id);
        }
        return details(o, r);
    }

    private JsonObject cancelItems(Req r) {
        Order o = order(r);
        checkEtag(r, o);
        if (!open(o, "cancelWindowMinutes")) throw fail(422, "Order " + o.id + " can no longer be cancelled");
        List<JsonObject> wanted = list(r.body, "items", "lineItems", "cancelItems");
        if (wanted.isEmpty()) throw fail(400, "No items to cancel");
        List<OrderLine> targets = new ArrayList<>();
        for (JsonObject w : wanted) {
            String key = str(w, "lineItemId", "itemId", "id", "skuId", "productId");
            OrderLine l = o.lines.stream().filter(x -> !"CANCELLED".equals(x.status) && !targets.contains(x)
                    && (x.id.equals(key) || x.skuId.equals(key) || str(catalog.sku(x.skuId).product, "id").equals(key))).findFirst()
                    .orElseThrow(() -> fail(404, "No cancellable item " + key + " in order " + o.id));
            targets.add(l);
        }
        List<JsonObject> cancelled = new ArrayList<>();
        double refund = 0;
        for (int i = 0; i < targets.size(); i++) {
            OrderLine l = targets.get(i);
            JsonObject w = wanted.get(i);
            int q = (int) num(w, l.quantity, "quantity");
            if (q < 1 || q > l.quantity) throw fail(400, "Bad quantity for " + l.id);
            if (q < l.quantity) {
                OrderLine rest = new OrderLine();
                rest.id = l.id + "a";
                rest.skuId = l.skuId;
                rest.price = l.price;
                rest.status = l.status;
                rest.storeId = l.storeId;
                rest.quantity = l.quantity - q;
                o.lines.add(o.lines.indexOf(l) + 1, rest);
                l.quantity = q;
            }
            l.status = "CANCELLED";
            l.reason = str(w, "reason", "cancelReason");
            catalog.sku(l.skuId).stock += q;
            refund += l.price * q;
            cancelled.add(obj("lineItemId", l.id, "skuId", l.skuId, "quantity", q, "reason", l.reason));
        }
        if (o.lines.stream().allMatch(l -> "CANCELLED".equals(l.status))) o.status = "CANCELLED";
        o.version++;
        r.replyHeaders.put("ETag", etag(o));
        return obj("orderId", o.id, "status", o.status, "cancelledItems", cancelled,
                "refundAmount", money(refund * (1 + s.setting("taxRate"))), "etag", etag(o));
    }

    private JsonObject changeAddress(Req r) {
        Order o = order(r);
        checkEtag(r, o);
        if (o.storeId != null || !open(o, "addressChangeWindowMinutes")) throw fail(422, "The address of order " + o.id + " can no longer be changed");
        String addressId = str(child(r.body, "address"), "addressId", "address_id");
        if (addressId == null) throw fail(400, "address.addressId is required");
        List<JsonObject> own = addresses.get(o.customerId);
        if (o.billing == null) o.billing = o.address;
        o.address = own.get(indexOfAddress(own, addressId)).deepCopy();
        o.addressChanged = true;
        o.version++;
        return details(o, r);
    }

    /** An order address in the order details' form. */
    private JsonObject orderAddress(JsonObject a) {
        return a == null ? null : obj("id", str(a, "address_id"),
                "firstName", str(a, "first_name"), "lastName", str(a, "last_name"),
                "address1", str(a, "address_line_1"), "address2", str(a, "address_line_2"),
                "city", str(a, "city"), "state", str(a, "state"), "zip", str(a, "zip_code"),
                "country", str(a, "country_code"), "phone", str(a, "day_phone"));
    }

    /** The delivery day, days on, as MM/dd/yyyy: the form the app's order summary parses. */
    private static String getItByDate(int days) {
        return String.format("%tm/%<td/%<tY", LocalDate.ofInstant(Instant.now().plus(days, ChronoUnit.DAYS), ZoneOffset.UTC));
    }
}
