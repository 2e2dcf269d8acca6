// Stand-in for the Magnes SDK's environments (see MagnesSDK).
package lib.android.paypal.com.magnessdk;

public enum Environment {
    LIVE, SANDBOX
}
