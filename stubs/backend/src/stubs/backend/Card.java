// Stand-in for the app's backend: the card partner's v1/barclays/* and v1/partnerbank/* paths,
// with balances worked out from the accounts in data.json (see StubServer).
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.child;
import static stubs.backend.StubServer.day;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.list;
import static stubs.backend.StubServer.money;
import static stubs.backend.StubServer.num;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;
import static stubs.backend.StubServer.strings;

final class Card {

    private final StubServer s;
    private final Shop shop;
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, String[]> eligibility = new HashMap<>();
    /** Each account's autopay, in the app's PaymentSubscriptionDataResponse shape. */
    private final Map<String, JsonObject> subscriptions = new HashMap<>();
    private int lastSubscriptionId = 7000;
    private static final int MAX_DAYS_BEFORE_DUE = 15;
    private static final List<String> AUTOPAY_AMOUNTS = List.of("MINIMUM_DUE", "STATEMENT_BALANCE", "CUSTOM");
    private final SecureRandom random = new SecureRandom();

    Card(StubServer s, Shop shop) {
        this.s = s;
        this.shop = shop;
        for (JsonObject a : list(s.data, "cardAccounts")) accounts.put(str(a, "accountId"), a);
        s.route("GET", "v1/barclays/customers/{customerId}/accounts-summary", this::summary);
        s.route("GET", "v1/barclays/accounts/{accountId}/transactions", this::transactions);
        s.route("GET", "v1/barclays/transactions/{accountId}/authorizations", this::authorizations);
        s.route("GET", "v1/barclays/accounts/{accountId}/payments/payment-options", this::paymentOptions);
        s.route("GET", "v1/barclays/accounts/{accountId}/payments/subscriptions/options", this::subscriptionOptions);
        s.route("GET", "v1/barclays/accounts/{accountId}/payments/subscriptions", this::subscription);
        s.route("POST", "v1/barclays/accounts/{accountId}/payments/subscriptions", this::createSubscription);
        s.route("PUT", "v1/barclays/accounts/{accountId}/payments/subscriptions/{subscriptionId}", this::modifySubscription);
        s.route("GET", "v1/barclays/accounts/{accountId}/payments/history", this::paymentHistory);
        s.route("POST", "v1/barclays/accounts/{accountId}/payments", this::oneTimePayment);
        s.route("POST", "v1/barclays/sso", this::sso);
        s.route("POST", "v1/partnerbank/accounts/{accountId}/wallets/eligibility", this::eligibility);
        s.route("POST", "v1/partnerbank/wallets/provision", this::provision);
        // The card partner's own sign-in (its page is outside the app): an authorization code for a card holder, then tokens.
        s.route("GET", "v1/barclays/oauth/authorize", this::partnerAuthorize);
        s.route("POST", "v1/barclays/oauth/token", this::partnerToken);
    }

    private record PartnerGrant(String customerId, String clientId, String redirectUri, Instant expires) {
    }

    private final Map<String, PartnerGrant> partnerCodes = new HashMap<>();

    private String partnerToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** Signs in the card holder named by login_hint (or the first customer holding a card) and redirects with a code. */
    private Object partnerAuthorize(Req r) {
        for (String p : List.of("client_id", "redirect_uri", "response_type", "scope")) {
            if (r.q(p) == null || r.q(p).isEmpty()) throw fail(400, p + " is required");
        }
        // An OAuth 2.0 authorization server reports an unsupported response_type by redirecting to
        // the client's redirect_uri with error=unsupported_response_type. This stub answers with a
        // 400 directly instead.
        if (!"code".equals(r.q("response_type"))) throw fail(400, "Only response_type=code is supported");
        String hint = r.q("login_hint");
        String customerId = shop.customers.entrySet().stream()
                .filter(e -> hint == null ? !strings(e.getValue(), "cardAccounts").isEmpty() : hint.equalsIgnoreCase(str(e.getValue(), "email")))
                .map(Map.Entry::getKey).findFirst().orElseThrow(() -> fail(404, "No card holder"));
        String code = partnerToken();
        partnerCodes.put(code, new PartnerGrant(customerId, r.q("client_id"), r.q("redirect_uri"), Instant.now().plus(5, ChronoUnit.MINUTES)));
        String sep = r.q("redirect_uri").contains("?") ? "&" : "?";
        // The redirect carries only the code. An OAuth 2.0 server echoes the request's state
        // parameter back in this redirect, but this stub never reads state, so a client that
        // checks it finds it missing.
        r.replyHeaders.put("Location", r.q("redirect_uri") + sep + "code=" + code);
        r.status = 302;
        return null;
    }

    /** Exchanges a code for the partner's tokens; the id token's sub is the card holder's customer id. */
    private JsonObject partnerToken(Req r) {
        if (!"authorization_code".equals(str(r.body, "grant_type"))) throw fail(400, "grant_type must be authorization_code");
        PartnerGrant g = partnerCodes.remove(String.valueOf(str(r.body, "code")));
        if (g == null || g.expires().isBefore(Instant.now())) throw fail(400, "Authorization code is unknown, used or expired");
        // An OAuth 2.0 token endpoint only redeems a code for the client it was issued to. This
        // stub never compares the request's client_id with the grant's; the stored clientId only
        // becomes the id token's aud.
        if (!g.redirectUri().equals(str(r.body, "redirect_uri"))) throw fail(400, "redirect_uri does not match");
        JsonObject c = shop.customers.get(g.customerId());
        long now = Instant.now().getEpochSecond();
        // OpenID Connect copies the authorization request's nonce into the id token. This stub
        // neither reads nonce when it authorizes nor adds it to these claims.
        JsonObject claims = obj("sub", g.customerId(), "first_name", str(c, "firstName"), "last_name", str(c, "lastName"),
                "email", str(c, "email"), "aud", g.clientId(), "iss", s.url() + "v1/barclays/oauth", "jti", UUID.randomUUID().toString(),
                "iat", now, "exp", now + 1800, "oAuthEnv", "local");
        String refresh = partnerToken();
        shop.partnerRefreshTokens.put(refresh, true);
        return obj("access_token", partnerToken(), "token_type", "Bearer", "id_token", shop.jwt(claims), "expires_in", 1800,
                "refresh_token", refresh, "scope", str(r.body, "scope"));
    }

    /** The account, checked against the signed-in customer when the request carries our token. */
    private JsonObject account(Req r, String id) {
        JsonObject a = accounts.get(id);
        if (a == null) throw fail(404, "No card account " + id);
        String signedIn = shop.customerId(r, false);
        if (signedIn != null && !signedIn.equals(str(a, "customerId"))) throw fail(403, "Account belongs to another customer");
        return a;
    }

    private static JsonObject amount(double value) {
        return obj("amount", money(value), "currencyCode", "USD");
    }

    private LocalDate daysAgo(JsonObject o, String key) {
        return LocalDate.parse(day(s.ago((long) num(o, 0, key), ChronoUnit.DAYS)));
    }

    private LocalDate statementClose(JsonObject a) {
        return daysAgo(a, "statementClosedDaysAgo");
    }

    private LocalDate dueDate(JsonObject a) {
        return LocalDate.parse(day(s.started)).plusDays((long) num(a, 0, "dueInDays"));
    }

    private double sinceStatement(JsonObject a, String key) {
        return list(a, key).stream().filter(t -> daysAgo(t, "daysAgo").isAfter(statementClose(a))).mapToDouble(t -> num(t, 0, "amount")).sum();
    }

    private double current(JsonObject a) {
        return money(num(a, 0, "statementBalance") + sinceStatement(a, "transactions") - sinceStatement(a, "payments"));
    }

    private double pending(JsonObject a) {
        return list(a, "authorizations").stream().filter(t -> "PENDING".equals(str(t, "status"))).mapToDouble(t -> num(t, 0, "amount")).sum();
    }

    private double available(JsonObject a) {
        return money(Math.max(0, num(a, 0, "creditLimit") - current(a) - pending(a)));
    }

    private double minimumDue(JsonObject a) {
        double statement = num(a, 0, "statementBalance");
        return money(statement <= 25 ? statement : Math.max(25, statement * 0.02));
    }

    private JsonObject summary(Req r) {
        String customerId = r.path.get("customerId");
        if (!shop.customers.containsKey(customerId)) throw fail(404, "No customer " + customerId);
        List<JsonObject> info = new ArrayList<>();
        for (String id : strings(shop.customers.get(customerId), "cardAccounts")) {
            JsonObject a = account(r, id);
            if (!"OPEN".equals(str(a, "status"))) continue;
            LocalDate lastPayment = list(a, "payments").stream().map(p -> daysAgo(p, "daysAgo")).max(Comparator.naturalOrder()).orElse(null);
            info.add(obj("accountId", id, "cardArtCode", str(a, "cardArtCode"), "cardDescription", str(a, "cardDescription"),
                    "cardLast4", str(a, "last4"), "availableCredit", balance(available(a)), "currentBalance", balance(current(a)),
                    "statementBalance", balance(num(a, 0, "statementBalance")),
                    "lastPaymentReceivedDate", lastPayment == null ? null : lastPayment.toString(), "paymentDueDate", dueDate(a).toString()));
        }
        return obj("data", obj("summaryInfo", info));
    }

    private static JsonObject balance(double value) {
        return obj("currencyCode", "USD", "value", money(value));
    }

    private JsonObject transactions(Req r) {
        JsonObject a = account(r, r.path.get("accountId"));
        LocalDate from = StubServer.parseDay(r.q("fromDate")), to = StubServer.parseDay(r.q("toDate"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : list(a, "transactions")) rows.add(row(daysAgo(t, "daysAgo"), str(t, "merchantName"), str(t, "merchantCity"), num(t, 0, "amount")));
        for (JsonObject p : list(a, "payments")) rows.add(row(daysAgo(p, "daysAgo"), "Payment - Thank You", null, -num(p, 0, "amount")));
        String keyword = r.q("keyword") == null ? null : r.q("keyword").toLowerCase(java.util.Locale.ROOT);
        rows.removeIf(t -> (from != null && LocalDate.parse(str(t, "postingDate")).isBefore(from))
                || (to != null && LocalDate.parse(str(t, "postingDate")).isAfter(to))
                || (keyword != null && !(String.valueOf(str(t, "merchantName")) + " " + String.valueOf(str(t, "merchantCity"))).toLowerCase(java.util.Locale.ROOT).contains(keyword)));
        rows.sort(Comparator.comparing((JsonObject t) -> str(t, "postingDate")).reversed());
        int limit = r.q("limit") == null ? rows.size() : Integer.parseInt(r.q("limit"));
        return obj("data", obj("transactions", rows.subList(0, Math.min(limit, rows.size()))));
    }

    private static JsonObject row(LocalDate date, String merchant, String city, double value) {
        return obj("postingDate", date.toString(), "postingTime", "12:00:00", "merchantName", merchant, "merchantCity", city,
                "transactionAmount", obj("amount", (float) money(value), "currencyCode", "USD"));
    }

    private JsonObject authorizations(Req r) {
        JsonObject a = account(r, r.path.get("accountId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list(a, "authorizations")) {
            Instant when = s.ago((long) num(t, 0, "hoursAgo"), ChronoUnit.HOURS);
            out.add(obj("authTransInfo", obj("amount", amount(num(t, 0, "amount")), "authType", str(t, "authType"),
                    "dateAuth", when.truncatedTo(ChronoUnit.SECONDS).toString(), "merchantName", str(t, "merchantName"),
                    "resp", str(t, "resp"), "status", str(t, "status"))));
        }
        return obj("data", obj("authorizations", out));
    }

    private JsonObject paymentOptions(Req r) {
        JsonObject a = account(r, r.path.get("accountId"));
        String today = day(Instant.now());
        double paid = sinceStatement(a, "payments");
        JsonObject dates = obj("customDateRange", obj("fromDate", today, "toDate", dueDate(a).toString()),
                // The app reads the due date as MM-dd-yyyy (PaymentOptionsMapper).
                "dueDate", dueDate(a).format(java.time.format.DateTimeFormatter.ofPattern("MM-dd-yyyy")), "effectiveDate", today, "payNowDate", today,
                "statementCloseDate", statementClose(a).toString(), "nextStatementCloseDate", statementClose(a).plusMonths(1).toString());
        JsonObject amounts = obj("availableCredit", amount(available(a)), "creditLimit", amount(num(a, 0, "creditLimit")),
                "currentBalance", amount(current(a)), "minimumDue", amount(minimumDue(a)),
                "remainingMinimumDue", amount(Math.max(0, minimumDue(a) - paid)),
                "remainingStatementBalance", amount(Math.max(0, num(a, 0, "statementBalance") - paid)),
                "statementBalance", amount(num(a, 0, "statementBalance")));
        List<JsonObject> banks = list(a, "bankAccounts").stream().map(b -> obj("bankAccountId", str(b, "bankAccountId"),
                "bankAccountNickname", str(b, "bankAccountNickname"), "bankAccountNumber", str(b, "bankAccountNumber"),
                "bankAccountType", str(b, "bankAccountType"),
                "bankDetails", obj("bankName", str(b, "bankName"), "isValidBank", b.get("isValidBank")))).toList();
        return obj("data", obj("dateOptions", dates, "amountOptions", amounts, "bankAccounts", banks));
    }

    private JsonObject subscriptionOptions(Req r) {
        JsonObject a = account(r, r.path.get("accountId"));
        List<JsonObject> banks = list(a, "bankAccounts").stream().map(b -> obj("bankAccountId", str(b, "bankAccountId"),
                "bankRoutingNumber", str(b, "bankRoutingNumber"), "bankNewRoutingNumber", str(b, "bankRoutingNumber"),
                "isValidBank", b.get("isValidBank"), "bankName", str(b, "bankName"), "bankAccountNickname", str(b, "bankAccountNickname"),
                "bankAccountNumber", str(b, "bankAccountNumber"), "bankAccountType", str(b, "bankAccountType"))).toList();
        return obj("data", obj("dateOptions", obj("daysBeforeDueDateRange", obj("maximum", MAX_DAYS_BEFORE_DUE, "minimum", 0), "dueDate", dueDate(a).toString()),
                "bankAccounts", banks, "repeatPayOptionType", AUTOPAY_AMOUNTS,
                "customAmountRange", obj("maximum", (int) num(a, 0, "creditLimit"), "minimum", 1)));
    }

    /** The account's autopay, or 404 when it has none. */
    private JsonObject subscription(Req r) {
        JsonObject a = account(r, r.path.get("accountId"));
        JsonObject sub = subscriptions.get(str(a, "accountId"));
        if (sub == null) throw fail(404, "No autopay for account " + str(a, "accountId"));
        return obj("data", sub);
    }

    /** Sets up an account's autopay within its subscription options; an account has one at most. */
    private JsonObject createSubscription(Req r) {
        JsonObject a = account(r, r.path.get("accountId"));
        if (subscriptions.containsKey(str(a, "accountId"))) throw fail(409, "The account already has autopay");
        JsonObject sub = autopay(a, child(r.body, "data"), ++lastSubscriptionId, LocalDate.parse(day(s.ago(0, ChronoUnit.DAYS))));
        subscriptions.put(str(a, "accountId"), sub);
        return obj("data", obj("status", "ENROLLED", "riskAssessmentDetails", null, "subscriptionDetails", obj(
                "amount", str(sub, "amount") == null ? null : String.format(java.util.Locale.US, "%.2f", num(sub, 0, "amount")),
                "enrolledDate", str(sub, "enrolledDate"), "firstPaymentDate", firstPaymentDate(a, sub).toString(),
                "paymentDate", firstPaymentDate(a, sub).toString(), "referenceNumber", "AP-" + lastSubscriptionId, "subscriptionID", lastSubscriptionId)));
    }

    /** Changes (action UPDATE) or turns off (CANCEL) the account's autopay. */
    private JsonObject modifySubscription(Req r) {
        JsonObject a = account(r, r.path.get("accountId"));
        JsonObject current = subscriptions.get(str(a, "accountId"));
        if (current == null || !String.valueOf(str(current, "subscriptionId")).equals(r.path.get("subscriptionId"))) {
            throw fail(404, "No autopay " + r.path.get("subscriptionId") + " for account " + str(a, "accountId"));
        }
        JsonObject data = child(r.body, "data");
        String action = String.valueOf(str(data, "action"));
        if (action.equals("CANCEL")) {
            subscriptions.remove(str(a, "accountId"));
            return obj("data", obj("status", "CANCELLED", "subscriptionDetails", null, "riskAssessmentDetails", null));
        }
        if (!action.equals("UPDATE")) throw fail(400, "action must be UPDATE or CANCEL");
        int id = (int) num(current, 0, "subscriptionId");
        JsonObject sub = autopay(a, child(data, "modifySubscriptionDetails"), id, LocalDate.parse(str(current, "enrolledDate")));
        sub.addProperty("lastModifiedDate", day(s.ago(0, ChronoUnit.DAYS)));
        subscriptions.put(str(a, "accountId"), sub);
        return obj("data", obj("status", "UPDATED", "riskAssessmentDetails", null, "subscriptionDetails", obj(
                "subscriptionId", id, "enrolledDate", str(sub, "enrolledDate"),
                "amount", str(sub, "amount") == null ? null : String.format(java.util.Locale.US, "%.2f", num(sub, 0, "amount")),
                "referenceNumber", "AP-" + id, "paymentDate", firstPaymentDate(a, sub).toString(), "firstPaymentDate", firstPaymentDate(a, sub).toString())));
    }

    /** An autopay from the request's details, checked against the account's subscription options. */
    private JsonObject autopay(JsonObject a, JsonObject details, int id, LocalDate enrolled) {
        String type = String.valueOf(str(details, "repeatPayOptionType"));
        if (!AUTOPAY_AMOUNTS.contains(type)) throw fail(400, "Unknown repeatPayOptionType " + type);
        int days = (int) num(details, -1, "daysBeforeDueDateToProcess");
        if (days < 0 || days > MAX_DAYS_BEFORE_DUE) throw fail(400, "daysBeforeDueDateToProcess must be from 0 to " + MAX_DAYS_BEFORE_DUE);
        double amount = num(details, 0, "amount");
        if (type.equals("CUSTOM") && (amount < 1 || amount > num(a, 0, "creditLimit"))) throw fail(400, "The amount is out of range");
        if (str(details, "authorizationText") == null || str(details, "authorizationText").isBlank()) throw fail(400, "authorizationText is required");
        String bankId = String.valueOf(str(details, "bankAccountId"));
        JsonObject bank = list(a, "bankAccounts").stream().filter(b -> bankId.equals(str(b, "bankAccountId"))).findFirst()
                .orElseThrow(() -> fail(400, "Unknown bank account " + bankId));
        JsonObject sub = obj("amount", type.equals("CUSTOM") ? money(amount) : null, "daysBeforeDueDateToProcess", days,
                "repeatPayOptionType", type, "enrolledDate", enrolled.toString(), "lastModifiedDate", null, "subscriptionId", id,
                "bankAccount", obj("bankAccountId", bankId, "bankRoutingNumber", str(bank, "bankRoutingNumber"),
                        "isValidBank", bank.get("isValidBank"), "bankNewRoutingNumber", str(bank, "bankRoutingNumber"),
                        "bankName", str(bank, "bankName"), "bankNickname", str(bank, "bankAccountNickname"),
                        "bankAccountNumber", str(bank, "bankAccountNumber"), "bankAccountType", str(bank, "bankAccountType")));
        sub.addProperty("dayOfMonth", String.valueOf(firstPaymentDate(a, sub).getDayOfMonth()));
        return sub;
    }

    /** The autopay's next run: its days before this cycle's due date, or before the next cycle's once that day has passed. */
    private LocalDate firstPaymentDate(JsonObject a, JsonObject sub) {
        int days = (int) num(sub, 0, "daysBeforeDueDateToProcess");
        LocalDate today = LocalDate.parse(day(s.ago(0, ChronoUnit.DAYS)));
        LocalDate run = dueDate(a).minusDays(days);
        return run.isBefore(today) ? dueDate(a).plusMonths(1).minusDays(days) : run;
    }

    /** The account's payments, newest first, in the app's PaymentHistoryResponse shape. */
    private JsonObject paymentHistory(Req r) {
        JsonObject a = account(r, r.path.get("accountId"));
        List<JsonObject> banks = list(a, "bankAccounts");
        JsonObject bank = banks.isEmpty() ? null : banks.get(0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : list(a, "payments")) {
            String day = daysAgo(p, "daysAgo").toString();
            rows.add(obj("amount", obj("amount", (float) money(num(p, 0, "amount")), "currencyCode", "USD"),
                    "amountOptionType", "OTHER", "statusUpdateDate", day, "bankAccountNickname", str(bank, "bankAccountNickname"),
                    "projectedCreditDate", day, "channel", "MOBILE", "isInternalPayment", false,
                    "referenceNumber", str(a, "accountId") + "-" + day, "requestedOn", day, "paymentDate", day,
                    "subscriptionId", "", "status", "PAID", "bankAccountType", str(bank, "bankAccountType")));
        }
        rows.sort(Comparator.comparing((JsonObject p) -> str(p, "paymentDate")).reversed());
        return obj("data", rows, "meta", obj("totalPages", 1, "totalElements", rows.size()));
    }

    /**
     * A one-time payment from one of the account's linked bank accounts, on a day from today to the due date: it is
     * recorded with the account's payments (so the history and balances show it) and answered as scheduled.
     */
    private JsonObject oneTimePayment(Req r) {
        JsonObject a = account(r, r.path.get("accountId"));
        JsonObject data = child(r.body, "data");
        double amount = num(child(data, "amount"), 0, "amount");
        if (amount <= 0) throw fail(400, "The amount must be more than zero");
        String bankId = str(data, "bankAccountId");
        if (list(a, "bankAccounts").stream().noneMatch(b -> String.valueOf(bankId).equals(str(b, "bankAccountId")))) {
            throw fail(400, "Unknown bank account " + bankId);
        }
        LocalDate today = LocalDate.parse(day(s.ago(0, ChronoUnit.DAYS)));
        LocalDate date = StubServer.parseDay(str(data, "paymentDate"));
        if (date == null || date.isBefore(today) || date.isAfter(dueDate(a))) throw fail(400, "The payment date must be from today to the due date");
        a.getAsJsonArray("payments").add(obj("daysAgo", ChronoUnit.DAYS.between(date, today), "amount", money(amount)));
        String reference = str(a, "accountId") + "-" + date + "-" + a.getAsJsonArray("payments").size();
        return obj("data", obj("status", "SCHEDULED", "scheduledPaymentDetails", obj("referenceNumber", reference,
                "projectedCreditDate", date.toString(), "paymentDate", date.toString(), "amount", amount(amount))));
    }

    private JsonObject sso(Req r) {
        JsonObject body = null;
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) if (e.getValue().isJsonObject()) body = e.getValue().getAsJsonObject();
        if (body == null) throw fail(400, "No SSO request in the body");
        JsonObject identifier = child(body, "identifier");
        if (str(identifier, "id") == null || str(body, "resumeUrl") == null || str(body, "errorRedirectUrl") == null) {
            throw fail(400, "identifier.id, resumeUrl and errorRedirectUrl are required");
        }
        if (!Set.of("ADD_EXTERNAL_ACCOUNT", "MANAGE_EXTERNAL_ACCOUNT").contains(String.valueOf(str(body, "activityType")))) {
            throw fail(400, "Unknown activityType");
        }
        account(r, str(identifier, "id"));
        String ref = UUID.randomUUID().toString();
        String resume = str(body, "resumeUrl");
        return obj("data", obj("ssoRefId", ref, "refIdExpiry", Instant.now().plus(5, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS).toString(),
                "ssoRedirectUrl", resume + (resume.contains("?") ? "&" : "?") + "ssoRefId=" + ref));
    }

    private JsonObject eligibility(Req r) {
        JsonObject a = account(r, r.path.get("accountId"));
        JsonObject data = child(r.body, "data");
        String wallet = str(data, "walletId");
        if (wallet == null || wallet.isBlank()) throw fail(400, "data.walletId is required");
        if (!"OPEN".equals(str(a, "status"))) return obj("data", obj("advice", "DECLINED", "reason", "ACCOUNT_NOT_ACTIVE", "eligibilityToken", ""));
        String token = UUID.randomUUID().toString();
        eligibility.put(token, new String[]{str(a, "accountId"), wallet});
        return obj("data", obj("advice", "APPROVED", "reason", null, "eligibilityToken", token));
    }

    private JsonObject provision(Req r) {
        JsonObject data = child(r.body, "data");
        String[] granted = eligibility.remove(String.valueOf(str(data, "eligibilityToken")));
        if (granted == null) throw fail(422, "eligibilityToken is unknown or already used");
        if (!granted[0].equals(str(data, "accountId")) || !granted[1].equals(str(data, "walletId"))) {
            throw fail(422, "eligibilityToken was issued for another account or wallet");
        }
        JsonObject a = account(r, granted[0]);
        Base64.Encoder b64 = Base64.getEncoder();
        String pass = obj("last4", str(a, "last4"), "device", str(data, "deviceName"), "walletId", granted[1]).toString();
        return obj("data", List.of(obj("encryptedPassData", b64.encodeToString(pass.getBytes(StandardCharsets.UTF_8)),
                "ephemeralPublicKey", b64.encodeToString(bytes(65)), "activationData", b64.encodeToString(bytes(32)),
                "phone", str(shop.customers.get(str(a, "customerId")), "phoneNumber"), "customerAddress", a.get("address"))));
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }
}
