// Stand-in for the Afterpay SDK's CancellationStatus (y8.d_2 in the app's code): why a checkout came back
// without an order token.
package y8;

public enum d_2 {
    NO_CHECKOUT_URL,
    INVALID_CHECKOUT_URL,
    USER_INITIATED
}
