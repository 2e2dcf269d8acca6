// Stand-in for the account's saved payment methods (the app's methods.PaymentMethodsApi under
// ux/mobile/v1/user/payment-methods): each signed-in customer keeps a list of cards; every call answers
// the list as it then stands, in the app's PaymentMethod shape {id, paymentObject}.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;

final class PaymentMethods {

    private final Shop shop;
    private final Map<String, List<JsonObject>> cards = new ConcurrentHashMap<>();

    PaymentMethods(StubServer s, Shop shop) {
        this.shop = shop;
        s.route("GET", "ux/mobile/v1/user/payment-methods", r -> cardsOf(r));
        s.route("POST", "ux/mobile/v1/user/payment-methods", this::add);
        s.route("DELETE", "ux/mobile/v1/user/payment-methods/{paymentMethodId}", this::delete);
    }

    private List<JsonObject> cardsOf(Req r) {
        return cards.computeIfAbsent(shop.customerId(r, true), id -> new ArrayList<>());
    }

    private Object add(Req r) {
        List<JsonObject> list = cardsOf(r);
        JsonObject card = r.body == null ? null : r.body.getAsJsonObject("paymentObject");
        String lastFour = card == null ? null : str(card, "lastFour");
        if (lastFour == null || lastFour.isEmpty()) throw fail(400, "paymentObject.lastFour is required");
        JsonObject address = card.getAsJsonObject("billingAddress");
        if (address == null) throw fail(400, "paymentObject.billingAddress is required");
        String id = str(r.body, "id");
        if (id == null || id.isEmpty()) id = UUID.randomUUID().toString();
        JsonObject billing = address.deepCopy();
        billing.addProperty("id", UUID.randomUUID().toString());
        billing.addProperty("isDefault", list.isEmpty());
        billing.addProperty("isEditable", true);
        list.add(obj("id", id, "paymentObject", obj("cardType", str(card, "cardType"), "lastFour", lastFour,
                "billingAddress", billing, "validatedCvv", false)));
        return list;
    }

    private Object delete(Req r) {
        List<JsonObject> list = cardsOf(r);
        String id = r.path.get("paymentMethodId");
        if (!list.removeIf(c -> id.equals(str(c, "id")))) throw fail(404, "No payment method " + id);
        return list;
    }
}
