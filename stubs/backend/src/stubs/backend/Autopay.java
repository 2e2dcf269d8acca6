// Stand-in for the app's backend: the card partner's automatic payments (autopay) of a card account. One subscription
// per account: GET reads it, POST enrols it from one of the account's bank accounts, PUT .../{subscriptionId} changes it.
package stubs.backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.day;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.list;
import static stubs.backend.StubServer.num;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;

final class Autopay {

    private static final Set<String> OPTIONS = Set.of("MINIMUM_DUE", "STATEMENT_BALANCE", "FIXED_AMOUNT");

    private final StubServer s;
    private final Shop shop;
    private final Map<String, JsonObject> accounts = new HashMap<>();
    /** Account id -> its subscription (the data object GET answers). */
    private final Map<String, JsonObject> subscriptions = new HashMap<>();
    private int nextId = 7001;

    Autopay(StubServer s, Shop shop) {
        this.s = s;
        this.shop = shop;
        for (JsonObject a : list(s.data, "cardAccounts")) accounts.put(str(a, "accountId"), a);
        s.route("GET", "v1/barclays/accounts/{accountId}/payments/subscriptions", this::get);
        s.route("POST", "v1/barclays/accounts/{accountId}/payments/subscriptions", this::create);
        s.route("PUT", "v1/barclays/accounts/{accountId}/payments/subscriptions/{subscriptionId}", this::modify);
    }

    private JsonObject account(Req r) {
        String id = r.path.get("accountId");
        JsonObject a = accounts.get(id);
        if (a == null) throw fail(404, "No card account " + id);
        String signedIn = shop.customerId(r, false);
        if (signedIn != null && !signedIn.equals(str(a, "customerId"))) throw fail(403, "Account belongs to another customer");
        return a;
    }

    private JsonObject get(Req r) {
        JsonObject sub = subscriptions.get(str(account(r), "accountId"));
        if (sub == null) throw fail(404, "No automatic payment for this account");
        return obj("data", sub);
    }

    private JsonObject create(Req r) {
        JsonObject a = account(r);
        if (subscriptions.containsKey(str(a, "accountId"))) throw fail(409, "Automatic payment already enrolled");
        JsonObject d = details(r, "data");
        int id = nextId++;
        JsonObject sub = subscription(a, d, id);
        sub.addProperty("enrolledDate", day(java.time.Instant.now()));
        subscriptions.put(str(a, "accountId"), sub);
        return obj("data", obj("status", "SUCCESS", "subscriptionDetails", obj("amount", amountText(sub), "enrolledDate", str(sub, "enrolledDate"),
                "firstPaymentDate", paymentDate(a, sub).toString(), "paymentDate", paymentDate(a, sub).toString(),
                "referenceNumber", "AP" + id, "subscriptionID", id), "riskAssessmentDetails", null));
    }

    private JsonObject modify(Req r) {
        JsonObject a = account(r);
        JsonObject current = subscriptions.get(str(a, "accountId"));
        if (current == null || !String.valueOf((int) num(current, 0, "subscriptionId")).equals(r.path.get("subscriptionId"))) {
            throw fail(404, "No automatic payment " + r.path.get("subscriptionId"));
        }
        String action = str(details(r, "data"), "action");
        if (action == null || action.isBlank()) throw fail(400, "action is required");
        int id = (int) num(current, 0, "subscriptionId");
        JsonObject sub = subscription(a, details(r, "data", "modifySubscriptionDetails"), id);
        sub.addProperty("enrolledDate", str(current, "enrolledDate"));
        sub.addProperty("lastModifiedDate", day(java.time.Instant.now()));
        subscriptions.put(str(a, "accountId"), sub);
        return obj("data", obj("status", "SUCCESS", "subscriptionDetails", obj("subscriptionId", id, "enrolledDate", str(sub, "enrolledDate"),
                "amount", amountText(sub), "referenceNumber", "AP" + id, "paymentDate", paymentDate(a, sub).toString(),
                "firstPaymentDate", paymentDate(a, sub).toString()), "riskAssessmentDetails", null));
    }

    private static JsonObject details(Req r, String... keys) {
        JsonObject d = r.body;
        for (String k : keys) d = d == null || !d.has(k) || !d.get(k).isJsonObject() ? null : d.getAsJsonObject(k);
        if (d == null) throw fail(400, String.join(".", keys) + " is required");
        return d;
    }

    /** Checks the details against the account's options (as payments/subscriptions/options gives them). */
    private JsonObject subscription(JsonObject a, JsonObject d, int id) {
        String option = str(d, "repeatPayOptionType");
        if (option == null || !OPTIONS.contains(option)) throw fail(400, "repeatPayOptionType must be one of " + OPTIONS);
        int daysBefore = (int) num(d, -1, "daysBeforeDueDateToProcess");
        if (daysBefore < 0 || daysBefore > 15) throw fail(400, "daysBeforeDueDateToProcess must be 0 to 15");
        double amount = num(d, 0, "amount");
        if ("FIXED_AMOUNT".equals(option) && amount <= 0) throw fail(400, "A fixed amount must be positive");
        if (str(d, "authorizationText") == null || str(d, "authorizationText").isBlank()) throw fail(400, "authorizationText is required");
        JsonObject bank = list(a, "bankAccounts").stream().filter(b -> str(b, "bankAccountId").equals(str(d, "bankAccountId")))
                .findFirst().orElseThrow(() -> fail(400, "Unknown bank account " + str(d, "bankAccountId")));
        JsonObject sub = obj("amount", "FIXED_AMOUNT".equals(option) ? amount : null, "daysBeforeDueDateToProcess", daysBefore,
                "repeatPayOptionType", option, "bankAccount", obj("bankAccountId", str(bank, "bankAccountId"),
                        "bankRoutingNumber", str(bank, "bankRoutingNumber"), "isValidBank", bank.get("isValidBank"),
                        "bankNewRoutingNumber", str(bank, "bankRoutingNumber"), "bankName", str(bank, "bankName"),
                        "bankNickname", str(bank, "bankAccountNickname"), "bankAccountNumber", str(bank, "bankAccountNumber"),
                        "bankAccountType", str(bank, "bankAccountType")), "subscriptionId", id);
        sub.addProperty("dayOfMonth", String.valueOf(paymentDate(a, sub).getDayOfMonth()));
        return sub;
    }

    /** The payment runs the chosen number of days before the account's due date. */
    private LocalDate paymentDate(JsonObject a, JsonObject sub) {
        return LocalDate.parse(day(s.started)).plusDays((long) num(a, 0, "dueInDays")).minusDays((long) num(sub, 0, "daysBeforeDueDateToProcess"));
    }

    private static String amountText(JsonObject sub) {
        return sub.get("amount").isJsonNull() ? null : String.format("%.2f", sub.get("amount").getAsDouble());
    }
}
