// Stand-in for the checkout service's UPS access point step (POST ux/mobile/v1/checkout/shipping-info/ups: ship the
// order to a UPS access point with a delivery speed), for local runs and tests only. The access point's address becomes
// the checkout's selected shipping address, marked as a UPS location.
package stubs.backend;

import static stubs.backend.StubServer.child;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.str;

import com.google.gson.JsonObject;

final class UpsShipping {

    UpsShipping(StubServer s, Checkout checkout) {
        s.route("POST", "ux/mobile/v1/checkout/shipping-info/ups", r -> {
            JsonObject method = child(r.body, "shippingMethod");
            if (str(method, "id") == null || str(method, "id").isBlank()) throw fail(400, "The shipping method is required");
            if (child(r.body, "updatedAddress").size() == 0) throw fail(400, "The access point's address is required");
            return checkout.shippingInfo(r, true);
        });
    }
}
