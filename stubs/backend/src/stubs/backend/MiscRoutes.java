// Stand-in for the app's backend: the shopper's authentication status, multi-tender offers, the bag's
// card savings calculator, loyalty points conversions, the account's device sessions, product
// recommendations (external "recommendations" and the app's own ux/mobile/v1/recommendations) and the
// reviews display API (a product page's reviews and rating snippet), and the headless payment methods service
// (commerce/customers/{customerId}/payment-methods). Answers are worked out from the
// request, the in-memory state of Shop/Catalog and data.json (see StubServer).
package stubs.backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.backend.Catalog.Sku;
import static stubs.backend.Catalog.image;
import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.bool;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.list;
import static stubs.backend.StubServer.money;
import static stubs.backend.StubServer.num;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;
import static stubs.backend.StubServer.strings;

final class MiscRoutes {

    private final StubServer s;
    private final Shop shop;
    private final Catalog catalog;
    /** Headless payment methods by external customer id, in PaymentMethodResponse's shape. */
    private final Map<String, List<JsonObject>> headless = new LinkedHashMap<>();

    MiscRoutes(StubServer s, Shop shop) {
        this.s = s;
        this.shop = shop;
        this.catalog = shop.catalog;
        s.route("GET", "ux/mobile/v1/user/authentication-status", this::authenticationStatus);
        s.route("GET", "ux/mobile/v1/user/offers", this::offers);
        s.route("GET", "ux/mobile/v1/cart/savings-calculator", this::savingsCalculator);
        s.route("GET", "ux/mobile/v1/loyalty/conversions/{type}", this::conversions);
        s.route("GET", "ux/mobile/v1/user/{accountId}/sessions", this::sessions);
        s.route("DELETE", "ux/mobile/v1/user/{accountId}/sessions", this::revokeSessions);
        s.route("GET", "recommendations", this::recommendations);
        s.route("GET", "ux/mobile/v1/recommendations", this::internalRecommendations);
        s.route("GET", "m/{merchantId}/l/en_US/product/{styleId}/reviews", this::reviews);
        s.route("GET", "m/{merchantId}/l/en_US/product/{styleId}/snippet", this::snippet);
        s.route("GET", "commerce/customers/{customerId}/payment-methods", this::headlessCards);
        s.route("POST", "commerce/customers/{customerId}/payment-methods", this::addHeadlessCard);
        s.route("DELETE", "commerce/customers/{customerId}/payment-methods/{vaultId}", this::deleteHeadlessCard);
    }

    // ---- session and offers ----

    /** "authenticated" for a valid bearer token, "guest" without one (an expired token answers 401). */
    private JsonObject authenticationStatus(Req r) {
        return obj("status", shop.customerId(r, false) != null ? "authenticated" : "guest");
    }

    private static String stamp(LocalDate day) {
        return LocalDateTime.of(day, java.time.LocalTime.MIDNIGHT).toString() + ":00";
    }

    /** The signed-in shopper's running promotions (card-only ones for cardholders), in MultiTenderOffersModel's shape. */
    private List<JsonObject> offers(Req r) {
        String id = shop.customerId(r, true);
        boolean cardholder = !shop.openCards(id).isEmpty();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list(s.data, "promotions")) {
            if (num(p, 1, "endsInDays") < 0 || (bool(p, "plcc") && !cardholder)) continue;
            String end = catalog.promotionEnd(p);
            LocalDate ends = end == null ? LocalDate.ofInstant(Instant.now().plus(30, ChronoUnit.DAYS), ZoneOffset.UTC) : LocalDate.parse(end);
            List<String> terms = new ArrayList<>();
            if (num(p, 0, "minSubtotal") > 0) terms.add(String.format("Minimum purchase $%.2f before tax and shipping.", num(p, 0, "minSubtotal")));
            if (bool(p, "plcc")) terms.add("Valid for cardmembers only.");
            terms.add("Valid through " + ends + ".");
            out.add(obj("promotionCode", str(p, "code"), "promotionName", str(p, "displayName"),
                    "promotionDescription", str(p, "description"), "startDate", stamp(LocalDate.ofInstant(s.started, ZoneOffset.UTC)),
                    "expirationDate", stamp(ends), "legalTerms", String.join(" ", terms), "barCode", str(p, "code"),
                    "hidePromo", bool(p, "automatic")));
        }
        return out;
    }

    // ---- bag ----

    /**
     * What the bag would cost with the store card: the cardmember promotion (data.json "plcc") on the bag after its
     * promotions. Details show for a non-cardholder with active items; savingsThreshold is settings.cardSavingsThreshold.
     */
    private JsonObject savingsCalculator(Req r) {
        Shop.Priced p = shop.priced(shop.bag(r), r);
        String customer = shop.customerId(r, false);
        boolean cardholder = customer != null && !shop.openCards(customer).isEmpty();
        JsonObject promo = list(s.data, "promotions").stream()
                .filter(x -> bool(x, "plcc") && num(x, 1, "endsInDays") >= 0 && x.has("percentOff")).findFirst().orElse(null);
        double before = p.afterPromos();
        Double savings = promo == null || p.items.isEmpty() ? null : money(before * num(promo, 0, "percentOff") / 100);
        return obj("cardPromo", obj("showSavingsDetails", promo != null && !p.items.isEmpty() && !cardholder,
                "isPreApproved", customer != null && bool(shop.customers.get(customer), "preApproved"),
                "beforeOrderTotal", before, "estimatedSavings", savings,
                "estimatedSubTotal", savings == null ? null : money(before - savings),
                "savingsThreshold", s.setting("cardSavingsThreshold")));
    }

    /**
     * Points conversion options for the points given: discounts in steps of settings.conversionStepDollars up to the
     * points and the subtotal, or donations in whole dollars up to the points.
     */
    private List<JsonObject> conversions(Req r) {
        int points = (int) num(obj("p", r.q("points")), -1, "p");
        if (points < 0) throw fail(400, "points is required");
        double subtotal = r.q("subtotal") == null ? Double.MAX_VALUE : Double.parseDouble(r.q("subtotal"));
        int step = (int) s.setting("conversionStepDollars");
        int perDollar = (int) s.setting("pointsPerDollarRedeemed");
        List<JsonObject> out = new ArrayList<>();
        switch (r.path.get("type")) {
            case "points-to-discount-ratio" -> {
                for (int amount = step; amount * perDollar <= points && amount <= subtotal; amount += step) {
                    out.add(obj("points", amount * perDollar, "amount", (double) amount, "label", String.format("$%d off", amount)));
                }
            }
            case "charities" -> {
                // Whole dollars, as the wallet's incrementalValue (points per dollar) and the donation route take them.
                for (int amount = 1; amount * perDollar <= points; amount++) {
                    out.add(obj("points", amount * perDollar, "amount", (double) amount, "label", String.format("$%d", amount)));
                }
            }
            default -> throw fail(404, "Unknown conversion type " + r.path.get("type"));
        }
        return out;
    }

    // ---- device sessions ----

    private String account(Req r) {
        if (r.bearer() == null) throw new StubServer.ApiError(401, 1001, "Sign in required");
        String id = shop.customerId(r, true);
        if (!id.equals(r.path.get("accountId"))) throw fail(403, "Token belongs to another customer");
        return id;
    }

    private static String deviceType(String userAgent) {
        String ua = userAgent.toLowerCase(java.util.Locale.ROOT);
        return ua.contains("android") || ua.contains("iphone") || ua.contains("ios") || ua.contains("okhttp") ? "mobile" : "web";
    }

    /** The account's live tokens other than the caller's, newest activity first. */
    private JsonObject sessions(Req r) {
        String id = account(r);
        List<JsonObject> out = new ArrayList<>();
        shop.accessTokens.forEach((token, t) -> {
            String[] d = shop.tokenDevices.get(token);
            if (!t[0].equals(id) || token.equals(r.bearer()) || d == null || Instant.parse(t[1]).isBefore(Instant.now())) return;
            out.add(obj("type", deviceType(d[0]), "userAgent", d[0], "lastActivityTime",
                    java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(Instant.parse(d[1]))));
        });
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "lastActivityTime")).reversed());
        return obj("sessions", out);
    }

    /** Signs the account out everywhere but the calling device (its other access and refresh tokens end). */
    private JsonObject revokeSessions(Req r) {
        String id = account(r);
        String mine = r.bearer();
        String myRefresh = shop.accessTokens.get(mine)[2];
        shop.accessTokens.entrySet().removeIf(e -> e.getValue()[0].equals(id) && !e.getKey().equals(mine));
        shop.refreshTokens.entrySet().removeIf(e -> e.getValue()[0].equals(id) && !e.getKey().equals(myRefresh));
        shop.tokenDevices.keySet().retainAll(shop.accessTokens.keySet());
        return obj("status", "success");
    }

    // ---- recommendations ----

    private JsonObject product(String itemId) {
        if (itemId == null || itemId.length() < 6) return null;
        return catalog.products.get(itemId.substring(0, 6));
    }

    /**
     * Products for one page: for item ids, others of their categories then their departments; for a known customer
     * without items, the categories they ordered from; best rated first, in-stock only.
     */
    private List<JsonObject> pick(Map<String, String> q, String customerId) {
        Set<String> seeds = new LinkedHashSet<>();
        for (String key : List.of("itemid", "productId")) {
            String v = q.get(key);
            if (v != null) for (String id : v.split("[|,;]")) if (product(id.trim()) != null) seeds.add(str(product(id.trim()), "id"));
        }
        Set<String> categories = new LinkedHashSet<>();
        for (String id : seeds) categories.add(str(catalog.products.get(id), "categoryId"));
        if (seeds.isEmpty() && customerId != null) {
            for (Shop.Order o : shop.orders.values()) {
                if (!o.customerId.equals(customerId)) continue;
                for (Shop.OrderLine l : o.lines) categories.add(str(catalog.sku(l.skuId).product, "categoryId"));
            }
        }
        Set<String> departments = new LinkedHashSet<>();
        for (String c : categories) departments.add(catalog.departmentOf(c));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : catalog.products.values()) {
            if (seeds.contains(str(p, "id")) || catalog.skusOf(p).stream().noneMatch(k -> k.stock > 0)) continue;
            found.add(p);
        }
        found.sort(Comparator.comparingInt((JsonObject p) -> categories.contains(str(p, "categoryId")) ? 0
                        : departments.contains(catalog.departmentOf(str(p, "categoryId"))) ? 1 : 2)
                .thenComparing(p -> -catalog.rating(p)[0]));
        return found.size() > 8 ? found.subList(0, 8) : found;
    }

    private static String title(Map<String, String> q, String customerId) {
        if (q.get("itemid") != null || q.get("productId") != null) return "You may also like";
        return customerId != null ? "Picked for you" : "Top rated";
    }

    private Sku firstInStock(JsonObject p) {
        return catalog.skusOf(p).stream().filter(k -> k.stock > 0).findFirst().orElse(catalog.skusOf(p).get(0));
    }

    private static String known(Shop shop, String id) {
        return id != null && shop.customers.containsKey(id) ? id : null;
    }

    /** The external service's answer (Resonance): one scheme per requested scheme (";"-separated), else one for the event. */
    private JsonObject recommendations(Req r) {
        String customerId = known(shop, r.q("customerid"));
        List<JsonObject> products = pick(r.query, customerId);
        List<String> names = new ArrayList<>();
        if (r.q("scheme") != null) for (String n : r.q("scheme").split(";")) if (!n.isBlank()) names.add(n.trim());
        if (names.isEmpty()) names.add((r.q("event") == null ? "page" : r.q("event")) + "1_rr");
        List<JsonObject> schemes = new ArrayList<>();
        for (String name : names) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : products) {
                Sku k = firstInStock(p);
                double[] rating = catalog.rating(p);
                List<String> flags = strings(p, "flags");
                items.add(obj("ID", k.ccId, "ProductName", str(p, "name"), "ImageURL", "/" + image(k.ccId, "p1"),
                        "LightWeightImageURL", "/" + image(k.ccId, "t1"), "DetailURL", "browse/product.do?pid=" + k.ccId,
                        "detailStyleColorID", Integer.parseInt(k.ccId), "instock", k.stock > 0,
                        "OriginalPrice", String.format("%.2f", k.price), "CurrentPrice", String.format("%.2f", k.effective()),
                        "MarketingFlag", flags.isEmpty() ? "" : flags.get(0),
                        "PromotionDisplay", k.salePrice != null ? "Sale" : "",
                        "Rating", String.valueOf(rating[0]), "ReviewCount", String.valueOf((int) rating[1])));
            }
            schemes.add(obj("Scheme", name, "BoxTitle", title(r.query, customerId), "Items", items));
        }
        return obj("Resonance", obj("Schemes", schemes, "PageID", r.q("url") == null ? "" : r.q("url")));
    }

    /** The app's own service: the same pick in InternalRecommendations' shape (one scheme). */
    private JsonObject internalRecommendations(Req r) {
        String customerId = known(shop, r.q("customerId"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : pick(r.query, customerId)) {
            Sku k = firstInStock(p);
            int stock = catalog.skusOf(p).stream().mapToInt(x -> x.stock).sum();
            double[] rating = catalog.rating(p);
            items.add(obj("id", k.ccId, "inventoryStatus", stock == 0 ? "OUT_OF_STOCK" : stock < 5 ? "LOW_STOCK" : "IN_STOCK",
                    "marketingFlags", strings(p, "flags"),
                    "product", obj("name", str(p, "name"),
                            "images", List.of(obj("type", "P1", "imagePath", "/" + image(k.ccId, "p1"), "lightweightImagePath", "/" + image(k.ccId, "t1"))),
                            "price", obj("originalPrice", k.price, "currentPrice", k.effective()),
                            "reviews", obj("rating", rating[0], "reviewCount", (int) rating[1]))));
        }
        return obj("schemes", List.of(obj("boxTitle", title(r.query, customerId), "items", items)));
    }

    // ---- reviews display ----

    private JsonObject reviewed(Req r) {
        if (r.q("apikey") == null || r.q("apikey").isEmpty()) throw fail(401, "apikey is required");
        JsonObject p = catalog.products.get(r.path.get("styleId"));
        if (p == null) throw fail(404, "No product " + r.path.get("styleId"));
        return p;
    }

    /** Average and count from the product's rating; the histogram counts the reviews sent through submit_review. */
    private JsonObject rollup(JsonObject p) {
        double[] rating = catalog.rating(p);
        int[] histogram = new int[5];
        for (JsonObject review : catalog.reviews.getOrDefault(str(p, "id"), List.of())) {
            histogram[(int) num(review.getAsJsonObject("answers"), 1, "rating") - 1]++;
        }
        return obj("average_rating", rating[0], "rating_count", (int) rating[1], "properties", List.of(),
                "rating_histogram", List.of(histogram[0], histogram[1], histogram[2], histogram[3], histogram[4]));
    }

    /** One page of the product's reviews in the asked order, with the next page's address while more remain. */
    private JsonObject reviews(Req r) {
        JsonObject p = reviewed(r);
        List<JsonObject> all = catalog.reviews.getOrDefault(str(p, "id"), List.of());
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            JsonObject a = all.get(i).getAsJsonObject("answers");
            out.add(obj("review_id", (long) i + 1, "details", obj("headline", str(a, "headline"), "nickname", str(a, "nickname"),
                            "comments", str(a, "comments"), "created_date", all.get(i).get("created").getAsLong(), "properties", List.of()),
                    "badges", obj("is_verified_buyer", false, "is_staff_reviewer", false),
                    "metrics", obj("rating", (int) num(a, 0, "rating")), "media", List.of()));
        }
        String sort = r.q("sort") == null ? "Newest" : r.q("sort");
        Comparator<JsonObject> byId = Comparator.comparingLong(o -> o.get("review_id").getAsLong());
        Comparator<JsonObject> byRating = Comparator.comparingInt(o -> o.getAsJsonObject("metrics").get("rating").getAsInt());
        switch (sort) {
            case "Oldest" -> out.sort(byId);
            case "HighestRating" -> out.sort(byRating.reversed().thenComparing(byId.reversed()));
            case "LowestRating" -> out.sort(byRating.thenComparing(byId.reversed()));
            default -> out.sort(byId.reversed());
        }
        int from = (int) num(obj("v", r.q("paging.from")), 0, "v");
        int size = (int) num(obj("v", r.q("paging.size")), 10, "v");
        List<JsonObject> page = out.subList(Math.min(from, out.size()), Math.min(from + size, out.size()));
        String next = from + size < out.size() ? "/m/" + r.path.get("merchantId") + "/l/en_US/product/" + str(p, "id")
                + "/reviews?sort=" + sort + "&paging.from=" + (from + size) + "&paging.size=" + size : null;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("reviews", page);
        result.put("rollup", rollup(p));
        return obj("results", List.of(result), "paging", obj("next_page_url", next));
    }

    private JsonObject snippet(Req r) {
        JsonObject p = reviewed(r);
        return obj("results", List.of(obj("page_id", str(p, "id"), "rollup", rollup(p))));
    }

    // ---- headless payment methods ----

    private List<JsonObject> headlessCards(Req r) {
        String id = r.path.get("customerId");
        if (!id.equals(shop.customerId(r, true))) throw fail(403, "Token belongs to another customer");
        return headless.computeIfAbsent(id, x -> new ArrayList<>());
    }

    /** Saves a vaulted card: the first card, or one sent as default_card, becomes the default. */
    private Object addHeadlessCard(Req r) {
        List<JsonObject> cards = headlessCards(r);
        String lastFour = str(r.body, "last_four_digits");
        if (lastFour == null || !lastFour.matches("\\d{4}")) throw fail(400, "last_four_digits must be 4 digits");
        JsonObject address = r.body.has("billing_address") && r.body.get("billing_address").isJsonObject()
                ? r.body.getAsJsonObject("billing_address").deepCopy() : null;
        if (address == null) throw fail(400, "billing_address is required");
        for (String field : List.of("first_name", "last_name", "address_line_1", "city", "zip_code", "day_phone")) {
            String v = str(address, field);
            if (v == null || v.isBlank()) throw fail(400, "billing_address." + field + " is required");
        }
        String year = str(r.body, "expiration_year"), month = str(r.body, "expiration_month");
        if (year != null && month != null) {
            int y = Integer.parseInt(year.length() == 2 ? "20" + year : year), m = Integer.parseInt(month);
            LocalDate now = LocalDate.now(ZoneOffset.UTC);
            if (m < 1 || m > 12 || y < now.getYear() || (y == now.getYear() && m < now.getMonthValue())) throw fail(422, "The card has expired");
        }
        String id = str(r.body, "id");
        if (id == null || id.isBlank()) id = java.util.UUID.randomUUID().toString();
        String cardId = id;
        if (cards.stream().anyMatch(c -> cardId.equals(str(c, "id")))) throw fail(409, "Card " + id + " is already saved");
        boolean isDefault = cards.isEmpty() || bool(r.body, "default_card");
        if (isDefault) cards.forEach(c -> c.addProperty("default_card", false));
        address.addProperty("id", java.util.UUID.randomUUID().toString());
        if (str(address, "address_verified_status") == null) address.addProperty("address_verified_status", "UNVERIFIED");
        cards.add(obj("id", id, "id_type", str(r.body, "id_type") == null ? "VAULT" : str(r.body, "id_type"),
                "last_four_digits", lastFour, "type", str(r.body, "type"), "card_brand", str(r.body, "card_brand"),
                "expiration_year", year, "expiration_month", month, "cvv_validated", false, "default_card", isDefault,
                "billing_address", address));
        r.status = 201;
        return null;
    }

    /** Removes a card; when it was the default, the oldest card left becomes the default. */
    private Object deleteHeadlessCard(Req r) {
        List<JsonObject> cards = headlessCards(r);
        String id = r.path.get("vaultId");
        JsonObject card = cards.stream().filter(c -> id.equals(str(c, "id"))).findFirst().orElseThrow(() -> fail(404, "No payment method " + id));
        cards.remove(card);
        if (bool(card, "default_card") && !cards.isEmpty()) cards.get(0).addProperty("default_card", true);
        r.status = 204;
        return null;
    }
}
