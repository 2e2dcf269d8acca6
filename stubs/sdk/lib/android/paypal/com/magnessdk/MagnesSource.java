// Stand-in for the Magnes SDK's callers (see MagnesSDK).
package lib.android.paypal.com.magnessdk;

public enum MagnesSource {
    DEFAULT, BRAINTREE
}
