// Stand-in for the Magnes SDK's result (see MagnesSDK): the client metadata id.
package lib.android.paypal.com.magnessdk;

public final class MagnesResult {
    private final String paypalClientMetaDataId;

    MagnesResult(String paypalClientMetaDataId) {
        this.paypalClientMetaDataId = paypalClientMetaDataId;
    }

    public String getPaypalClientMetaDataId() {
        return paypalClientMetaDataId;
    }
}
