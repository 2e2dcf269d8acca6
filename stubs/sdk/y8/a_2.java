// Stand-in for the Afterpay SDK's entry point (y8.a_2 in the app's code): builds the intent of the web checkout
// (AfterpayCheckoutActivity here) and reads its result intents. f = parseCheckoutCancellationResponse,
// g = parseCheckoutSuccessResponse, as the app's code calls them.
package y8;

import android.content.Context;
import android.content.Intent;

public final class a_2 {
    static final String EXTRA_CHECKOUT_URL = "y8.checkout_url";
    static final String EXTRA_ORDER_TOKEN = "y8.order_token";
    static final String EXTRA_CANCELLATION_STATUS = "y8.cancellation_status";

    private a_2() {
    }

    /** The intent that opens the checkout at the URL the checkout service gave. */
    public static Intent createCheckoutIntent(Context context, String checkoutUrl) {
        return new Intent(context, AfterpayCheckoutActivity.class).putExtra(EXTRA_CHECKOUT_URL, checkoutUrl);
    }

    /** Why the checkout ended without an order, or null when the intent says nothing about it. */
    public static d_2 f(Intent intent) {
        String status = intent == null ? null : intent.getStringExtra(EXTRA_CANCELLATION_STATUS);
        return status == null ? null : d_2.valueOf(status);
    }

    /** The order token of an approved checkout, or null. */
    public static String g(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_ORDER_TOKEN);
    }
}
