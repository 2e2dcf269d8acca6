// Stand-in for the checkout service's own steps (read the checkout, pay by card, redeem points,
// place the order), for local runs and tests only. It works on the bag the Shop keeps: the checkout
// body is the Shop's, with the payment this class holds per bag owner; placing an order turns the
// bag's active lines into an order the order history then lists, and empties the bag.
package stubs.backend;

import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.child;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.list;
import static stubs.backend.StubServer.money;
import static stubs.backend.StubServer.num;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Builds the checkout routes on the StubServer when constructed and makes its own checkout view
 * the Shop's checkoutAnswer, so the Shop and these routes return the same view. Payment state
 * lives in memory for each owner (the customer id, or "guest"), and most routes end by returning
 * checkout, which adds the entered cards, the typed-in shipping address and, for shipped bags, the
 * state fee to the Shop's checkout body. placeOrder checks payment and shipping against that
 * rebuilt body and lowers SKU stock. It stores the order in the Shop and clears the owner's
 * address, pickup person, provider and CVV check, keeping the cards. PayPal client tokens are
 * Base64-encoded JSON whose fingerprints this class records, and the configuration route accepts
 * only a fingerprint recorded for the same merchant.
 */
final class Checkout {

    /** A card the payer entered: kept per bag owner, the selected one pays the order. */
    private static final class SavedCard {
        String id;
        String type;
        String lastFour;
        YearMonth expires;
        JsonObject billingAddress;
    }

    private static final class Payment {
        final List<SavedCard> cards = new ArrayList<>();
        String selected;
        boolean cvvChecked;
        JsonObject address;
        JsonObject person;
        String paidBy;
    }

    private final StubServer s;
    private final Shop shop;
    private final Map<String, Payment> payments = new HashMap<>();
    private final Map<String, String> payPalFingerprints = new HashMap<>();
    private int nextCard = 1;
    private int nextOrder = 8001;

    Checkout(StubServer s, Shop shop) {
        this.s = s;
        this.shop = shop;
        shop.checkoutAnswer = this::checkout;
        s.route("GET", "ux/mobile/v1/checkout", this::checkout);
        s.route("POST", "ux/mobile/v1/checkout/shipping-info", this::shippingInfo);
        new UpsShipping(s, this);
        s.route("POST", "ux/mobile/v1/checkout/billing-info", this::billingInfo);
        s.route("PUT", "ux/mobile/v1/checkout/billing-info/card-id", this::selectCard);
        s.route("PUT", "ux/mobile/v1/checkout/billing-info/card", this::updateCard);
        s.route("POST", "ux/mobile/v1/checkout/points", this::redeemPoints);
        s.route("DELETE", "ux/mobile/v1/checkout/points", r -> { shop.bag(r).points = 0; return checkout(r); });
        s.route("POST", "ux/mobile/v1/checkout/place-order", this::placeOrder);
        s.route("POST", "ux/mobile/v1/checkout/afterpay/draft-order", this::afterpayDraftOrder);
        s.route("POST", "ux/mobile/v1/checkout/paypal/draft-order", this::payPalDraftOrder);
        s.route("GET", "ux/mobile/v1/checkout/paypal/token", r -> { shop.checkoutJson(r); return obj("token", payPalToken("gap")); });
        s.route("GET", "paypal_payments/v2/tokens", this::payPalClientToken);
        s.route("GET", "merchants/{merchantId}/client_api/v1/configuration", this::braintreeConfiguration);
    }

    private String owner(Req r) {
        String id = shop.customerId(r, false);
        return id == null ? "guest" : id;
    }

    private Payment payment(Req r) {
        return payments.computeIfAbsent(owner(r), x -> new Payment());
    }

    private static boolean expired(SavedCard c) {
        return c.expires != null && c.expires.isBefore(YearMonth.now());
    }

    /** The Shop's checkout plus the cards entered for it. */
    private JsonObject checkout(Req r) {
        JsonObject c = shop.checkoutJson(r);
        Payment p = payment(r);
        List<JsonObject> methods = new ArrayList<>();
        for (SavedCard card : p.cards) {
            boolean selected = card.id.equals(p.selected);
            // The picked card is also the checkout's default (the review's payment row shows the default); before a pick, the first card.
            methods.add(obj("id", card.id, "isSelected", selected, "isDefault", p.selected == null ? methods.isEmpty() : selected,
                    "card", obj("id", card.id, "cardType", card.type, "lastFour", card.lastFour, "isExpired", expired(card),
                            "validatedCvv", selected && p.cvvChecked)));
        }
        c.add("paymentMethods", StubServer.json(methods));
        if (p.address != null) {
            JsonArray addresses = new JsonArray();
            addresses.add(p.address);
            for (JsonObject a : list(c, "shippingAddresses")) {
                a.addProperty("selected", false);
                addresses.add(a);
            }
            c.add("shippingAddresses", addresses);
        }
        // The state fee of the selected shipping address's state (data.json stateRegulatoryFees) is added to the total.
        JsonObject shipTo = list(c, "shippingAddresses").stream().filter(a -> StubServer.bool(a, "selected")).findFirst().orElse(null);
        double fee = shipTo == null ? 0 : shop.stateFee(str(shipTo, "state"));
        if (fee > 0 && list(c, "checkoutGroups").stream().anyMatch(g -> "SHIP".equals(str(g, "groupId")))) {
            JsonObject summary = child(c, "orderSummary");
            summary.addProperty("stateRegulatoryFee", fee);
            summary.addProperty("total", money(num(summary, 0, "total") + fee));
            summary.addProperty("subtotalBeforeGiftCards", money(num(summary, 0, "subtotalBeforeGiftCards") + fee));
            c.addProperty("giftCardCoversOrderPayment", false);
        }
        if (p.person != null) c.add("pickUp", obj("person", p.person));
        if (p.paidBy != null) c.addProperty("paymentProvider", p.paidBy);
        return c;
    }

    private static String required(JsonObject o, String key, String what) {
        String v = str(o, key);
        if (v == null || v.isBlank()) throw fail(400, what + " is required");
        return v.trim();
    }

    /** A shipping address typed in at checkout (it becomes the selected one), the delivery speed and who picks up. */
    private JsonObject shippingInfo(Req r) {
        return shippingInfo(r, false);
    }

    /** upsLocation: the address is a UPS access point's (UpsShipping). */
    JsonObject shippingInfo(Req r, boolean upsLocation) {
        Payment p = payment(r);
        JsonObject a = r.body.has("updatedAddress") && r.body.get("updatedAddress").isJsonObject() ? child(r.body, "updatedAddress") : null;
        JsonObject person = r.body.has("person") && r.body.get("person").isJsonObject() ? child(r.body, "person") : null;
        JsonObject method = r.body.has("shippingMethod") && r.body.get("shippingMethod").isJsonObject() ? child(r.body, "shippingMethod") : null;
        if (method != null && !upsLocation) shop.bag(r).speed = str(shop.speed(required(method, "id", "The delivery speed")), "id");
        if (a != null) {
            String zip = required(a, "postalCode", "The ZIP code");
            if (!zip.matches("\\d{5}(-\\d{4})?")) throw fail(422, "Enter a valid ZIP code");
            p.address = obj("id", "CHK-ADDR", "firstName", required(a, "firstName", "The first name"),
                    "lastName", required(a, "lastName", "The last name"), "address1", required(a, "addressLine1", "The street address"),
                    "address2", str(a, "addressLine2"), "city", required(a, "city", "The city"), "state", required(a, "state", "The state"),
                    "zip", zip, "phone", str(a, "phone") == null ? "" : str(a, "phone"), "isUPSLocation", upsLocation, "selected", true);
        }
        if (person != null) {
            p.person = obj("firstName", required(person, "firstName", "The first name"), "lastName", required(person, "lastName", "The last name"),
                    "phone", str(person, "phone"), "email", str(person, "email"));
        }
        return checkout(r);
    }

    private static YearMonth expiration(String text) {
        if (text == null || text.isBlank()) throw fail(400, "The card's expiration date is required");
        String[] parts = text.trim().split("/");
        try {
            // Stored cards carry "yyyy-MM" (an expired card's new date comes this way).
            if (text.trim().matches("\\d{4}-\\d{1,2}")) return YearMonth.of(Integer.parseInt(text.trim().substring(0, 4)), Integer.parseInt(text.trim().substring(5)));
            int month = Integer.parseInt(parts[0]);
            int year = Integer.parseInt(parts[parts.length - 1]);
            return YearMonth.of(year < 100 ? 2000 + year : year, month);
        } catch (RuntimeException e) {
            throw fail(400, "The card's expiration date must read MM/YY");
        }
    }

    private static void checkCvv(String cvv) {
        if (cvv == null || !cvv.matches("\\d{3,4}")) throw fail(422, "Enter the card's 3 or 4 digit security code");
    }

    /** A new card with its billing address; it becomes the selected payment. */
    private JsonObject billingInfo(Req r) {
        JsonObject card = child(r.body, "card");
        String number = str(card, "cardNumber", "number", "token");
        String lastFour = str(card, "lastFour", "lastFourDigits");
        if (lastFour == null && number != null && number.length() >= 4) lastFour = number.substring(number.length() - 4);
        if (lastFour == null) throw fail(400, "The card number is required");
        SavedCard c = new SavedCard();
        c.id = "CARD" + nextCard++;
        c.type = str(card, "cardType", "type");
        c.lastFour = lastFour;
        c.expires = expiration(str(card, "expirationDate", "expiration"));
        if (c.expires.isBefore(YearMonth.now())) throw fail(422, "This card has expired");
        c.billingAddress = child(r.body, "billingAddress", "address");
        Payment p = payment(r);
        p.cards.add(c);
        p.selected = c.id;
        p.cvvChecked = str(card, "cvv") != null;
        if (p.cvvChecked) checkCvv(str(card, "cvv"));
        return checkout(r);
    }

    /** A Braintree client token: its configuration URL is this server's, its fingerprint one that this server issued. */
    private String payPalToken(String merchantId) {
        String fingerprint = UUID.randomUUID().toString().replace("-", "");
        payPalFingerprints.put(fingerprint, merchantId);
        String token = obj("authorizationFingerprint", fingerprint,
                "configUrl", s.url() + "merchants/" + merchantId + "/client_api/v1/configuration").toString();
        return Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8));
    }

    /** The Braintree client configuration of a merchant, for a fingerprint issued for it. */
    private JsonObject braintreeConfiguration(Req r) {
        String merchantId = r.path.get("merchantId");
        if (!merchantId.equals(payPalFingerprints.get(r.q("authorizationFingerprint")))) throw fail(401, "Unknown authorization fingerprint");
        return obj("environment", "sandbox", "merchantId", merchantId, "clientApiUrl", s.url() + "merchants/" + merchantId + "/client_api",
                "paypalEnabled", true);
    }

    /** A PayPal client token for one of the brands, for a bag that has something to check out. */
    private JsonObject payPalClientToken(Req r) {
        String brand = r.q("brand");
        if (brand == null || !List.of("GAP", "ON", "BR", "AT").contains(brand)) throw fail(400, "Unknown brand " + brand);
        shop.checkoutJson(r);
        return obj("clientToken", payPalToken(brand.toLowerCase(Locale.ROOT)), "brand", brand);
    }

    /** An approved pay-later session pays the order. */
    private JsonObject afterpayDraftOrder(Req r) {
        required(r.body, "afterpayToken", "The pay-later token");
        JsonObject c = checkout(r);
        double total = num(child(c, "orderSummary"), 0, "total");
        if (total < s.setting("afterpayMin") || total > s.setting("afterpayMax")) {
            throw fail(422, "Pay-later is not available for this order total");
        }
        payment(r).paidBy = "AFTERPAY";
        return checkout(r);
    }

    /** An approved PayPal checkout pays the order; its shipping address and pickup person are taken over. */
    private JsonObject payPalDraftOrder(Req r) {
        required(child(r.body, "billingInfo"), "nonce", "The PayPal nonce");
        Payment p = payment(r);
        JsonObject shipping = child(r.body, "shippingInfo");
        JsonObject a = shipping.has("address") && shipping.get("address").isJsonObject() ? child(shipping, "address") : null;
        if (a != null) {
            p.address = obj("id", "CHK-ADDR", "firstName", str(a, "firstName"), "lastName", str(a, "lastName"),
                    "address1", str(a, "address1"), "address2", str(a, "address2"), "city", str(a, "city"), "state", str(a, "state"),
                    "zip", str(a, "zip"), "phone", str(a, "phone") == null ? "" : str(a, "phone"), "isUPSLocation", false, "selected", true);
        }
        JsonObject pickUp = shipping.has("pickUp") && shipping.get("pickUp").isJsonObject() ? child(shipping, "pickUp") : null;
        if (pickUp != null) p.person = obj("firstName", str(pickUp, "firstName"), "lastName", str(pickUp, "lastName"), "phone", str(pickUp, "phone"), "email", null);
        p.paidBy = "PAYPAL";
        return checkout(r);
    }

    private SavedCard card(Payment p, String id) {
        return p.cards.stream().filter(c -> c.id.equals(id)).findFirst().orElseThrow(() -> fail(404, "No card " + id));
    }

    /** Picks an entered card to pay with; a CVV sent along is checked. */
    private JsonObject selectCard(Req r) {
        JsonObject card = child(r.body, "card");
        Payment p = payment(r);
        SavedCard c = card(p, str(card, "id", "cardId"));
        String cvv = str(card, "cvv");
        p.selected = c.id;
        p.cvvChecked = cvv != null && !cvv.isEmpty();
        if (p.cvvChecked) checkCvv(cvv);
        return checkout(r);
    }

    /** Fixes an expired card: new expiration date, with the CVV. */
    private JsonObject updateCard(Req r) {
        JsonObject card = child(r.body, "card");
        Payment p = payment(r);
        SavedCard c = card(p, str(card, "id", "cardId"));
        checkCvv(str(card, "cvv"));
        YearMonth expires = expiration(str(card, "expirationDate"));
        if (expires.isBefore(YearMonth.now())) throw fail(422, "This card has expired");
        c.expires = expires;
        p.selected = c.id;
        p.cvvChecked = true;
        return checkout(r);
    }

    private JsonObject redeemPoints(Req r) {
        String customer = shop.customerId(r, true);
        int points = (int) num(r.body, 0, "points");
        if (points <= 0) throw fail(400, "points must be positive");
        if (points > shop.pointsBalance(customer)) throw fail(422, "Not enough points");
        shop.bag(r).points = points;
        return checkout(r);
    }

    /** Turns the bag into an order once it can be paid and shipped. */
    private JsonObject placeOrder(Req r) {
        JsonObject c = checkout(r);
        String customer = shop.customerId(r, false);
        double total = num(child(c, "orderSummary"), 0, "total");
        Payment p = payment(r);
        SavedCard card = p.selected == null ? null : card(p, p.selected);
        if (total > 0 && p.paidBy == null) {
            if (card == null) throw fail(422, "Add a payment method to place the order");
            if (expired(card)) throw fail(422, "The card on this order has expired");
            String cvv = str(r.body, "cvv");
            if (!p.cvvChecked || (cvv != null && !cvv.isEmpty())) checkCvv(cvv);
        }
        JsonObject address = null;
        boolean ships = list(c, "checkoutGroups").stream().anyMatch(g -> "SHIP".equals(str(g, "groupId")));
        if (ships) {
            List<JsonObject> own = customer == null ? List.of() : shop.addresses.getOrDefault(customer, List.of());
            if (p.address != null) {
                address = obj("first_name", str(p.address, "firstName"), "last_name", str(p.address, "lastName"),
                        "address_line_1", str(p.address, "address1"), "address_line_2", str(p.address, "address2"),
                        "city", str(p.address, "city"), "state", str(p.address, "state"), "zip_code", str(p.address, "zip"),
                        "country_code", "US", "day_phone", str(p.address, "phone"));
            } else if (!own.isEmpty()) {
                address = own.get(0);
            } else {
                throw fail(422, "Add a shipping address to place the order");
            }
        }
        Shop.Bag bag = shop.bag(r);
        Shop.Order o = new Shop.Order();
        o.id = "ORD-" + nextOrder++;
        o.customerId = customer == null ? "guest" : customer;
        o.placed = Instant.now();
        o.status = "PROCESSING";
        o.provider = total <= 0 ? "GIFT_CARD" : p.paidBy != null ? p.paidBy : "CREDIT_CARD";
        if (card != null) { o.cardType = card.type; o.lastFour = card.lastFour; }
        JsonObject b = card == null ? null : card.billingAddress;
        if (b != null) o.billing = obj("first_name", str(b, "firstName"), "last_name", str(b, "lastName"),
                "address_line_1", str(b, "addressLine1"), "address_line_2", str(b, "addressLine2"), "city", str(b, "city"),
                "state", str(b, "state"), "zip_code", str(b, "postalCode"), "country_code", "US", "day_phone", str(b, "phone"));
        o.address = address;
        o.speed = bag.speed;
        for (JsonObject g : list(c, "appliedGiftCards")) o.giftCards.add(obj("lastFour", str(g, "lastFour"), "amount", num(g, 0, "amount")));
        List<JsonObject> analytics = new ArrayList<>();
        for (JsonObject item : list(c, "cartItems")) {
            JsonObject sku = child(item, "sku"), product = child(item, "product");
            Catalog.Sku k = shop.catalog.sku(str(sku, "id"));
            int quantity = (int) num(item, 1, "quantity");
            double paid = money(num(item, 0, "totalDiscountedPrice") / quantity);
            Shop.OrderLine l = new Shop.OrderLine();
            l.id = o.id + "-" + (o.lines.size() + 1);
            l.skuId = k.id;
            l.quantity = quantity;
            l.price = paid;
            l.status = o.status;
            l.storeId = str(item, "shipToNode");
            o.lines.add(l);
            if (!ships) o.storeId = l.storeId;
            k.stock = Math.max(0, k.stock - quantity);
            analytics.add(obj("quantity", quantity, "name", str(product, "name"), "category", str(child(product, "brand"), "abbrName"),
                    "dralatix", str(item, "shipToNode") != null ? "true" : "false", "product_size", str(sku, "size"), "sku", k.id,
                    "price", k.effective(), "product_id", str(product, "id"), "product_color", str(sku, "color"), "product_fit", null,
                    "product_page_type", null, "product_order_level_discount", 0.0, "product_line_and_brand_discount", 0.0,
                    "product_plcc_level_discount", 0.0, "product_pwp_level_discount", 0.0,
                    "product_markdown_amount", money(k.price - k.effective()), "multiple_unit_price_discount", 0.0,
                    "style_id", str(product, "styleId")));
        }
        shop.orders.put(o.id, o);
        bag.lines.removeIf(l -> l.status.equals("active"));
        bag.promoCodes.clear();
        bag.giftCards.clear();
        bag.points = 0;
        bag.giftMessage = null;
        bag.speed = "STANDARD";
        p.cvvChecked = false;
        p.address = null;
        p.person = null;
        p.paidBy = null;
        return obj("id", o.id, "productsAnalytics", analytics);
    }
}
