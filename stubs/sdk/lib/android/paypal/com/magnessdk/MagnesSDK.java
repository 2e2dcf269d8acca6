// Stand-in for PayPal's Magnes SDK (packed in paypal-data-collector's AAR), which sends the device's data to PayPal's
// hosts: it takes the library's place on the class path with the members paypal-data-collector calls, sends nothing,
// and answers a client metadata id: the caller's own, else one drawn from the settings' app GUID, source and
// environment and the count of submissions.
package lib.android.paypal.com.magnessdk;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

public final class MagnesSDK {
    private static MagnesSDK instance;
    private MagnesSettings settings;
    private int submissions;

    public static synchronized MagnesSDK getInstance() {
        if (instance == null) instance = new MagnesSDK();
        return instance;
    }

    public MagnesSettings setUp(MagnesSettings settings) {
        this.settings = settings;
        return settings;
    }

    public MagnesResult collectAndSubmit(Context context, String clientMetadataId, HashMap<String, String> additionalData)
            throws InvalidInputException {
        if (settings == null) throw new InvalidInputException("MagnesSDK is not set up");
        if (clientMetadataId != null && !clientMetadataId.isEmpty()) return new MagnesResult(clientMetadataId);
        String seed = settings.appGuid + "|" + settings.source + "|" + settings.environment + "|" + ++submissions;
        return new MagnesResult(UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
    }
}
