// Stand-in for the app's backend: the wallet's earn-and-redeem conversions. GET ux/mobile/v1/loyalty/wallet/{code}
// turns the signed-in shopper's unexpired wallet offer with that promotion code into its points (the offer's
// discountPoints go to the points ledger and the offer leaves the wallet) and answers the new value-center wallet;
// GET ux/mobile/v1/loyalty/charities lists data.json's charities and POST ux/mobile/v1/loyalty/donations gives points
// to one of them (points = amount x settings.pointsPerDollarRedeemed, at most the balance) and answers the new wallet.
// State is Shop's (points ledger, converted offers); see StubServer.
package stubs.backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.HashSet;
import java.util.List;

import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.day;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.list;
import static stubs.backend.StubServer.num;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;

final class WalletRewards {

    private final StubServer s;
    private final Shop shop;

    WalletRewards(StubServer s, Shop shop) {
        this.s = s;
        this.shop = shop;
        s.route("GET", "ux/mobile/v1/loyalty/wallet/{code}", this::convertOffer);
        s.route("GET", "ux/mobile/v1/loyalty/charities", this::charities);
        s.route("POST", "ux/mobile/v1/loyalty/donations", this::donate);
    }

    private List<JsonObject> charities(Req r) {
        shop.customerId(r, true);
        return list(s.data, "charities").stream().map(c -> obj("brand", str(c, "brand"), "corporation", str(c, "corporation"),
                "name", str(c, "name"), "brandFull", str(c, "brandFull"), "logo", "")).toList();
    }

    private JsonObject donate(Req r) {
        String id = shop.customerId(r, true);
        String charity = str(r.body, "type");
        if (list(s.data, "charities").stream().noneMatch(c -> str(c, "name").equals(charity))) throw fail(400, "Unknown charity " + charity);
        int points = (int) num(r.body, 0, "points");
        double amount = num(r.body, 0, "amount");
        if (points <= 0 || points != amount * s.setting("pointsPerDollarRedeemed")) throw fail(400, "points must be amount x points per dollar");
        if (points > shop.pointsBalance(id)) throw fail(422, "Not enough points");
        shop.points.get(id).add(obj("date", day(Instant.now()), "description", "Donated to " + charity, "points", -points));
        return shop.valueCenter(r);
    }

    private JsonObject convertOffer(Req r) {
        String id = shop.customerId(r, true);
        String code = r.path.get("code");
        JsonObject offer = list(shop.valueCenter(r), "offers").stream()
                .filter(o -> code.equals(str(o, "promotionCode"))).findFirst()
                .orElseThrow(() -> fail(404, "No wallet offer " + code + " to convert"));
        int points = (int) num(offer, 0, "discountPoints");
        shop.points.get(id).add(obj("date", day(Instant.now()), "description", "Converted " + code + " to points", "points", points));
        shop.convertedOffers.computeIfAbsent(id, k -> new HashSet<>()).add(code);
        return shop.valueCenter(r);
    }
}
