// Stand-in for braintree-core's client, whose constructor starts its analytics on WorkManager, which is not
// initialized here (the test build runs with the app's own manifest, without the libraries' androidx.startup
// provider): it takes the library class's place on the class path and keeps the library's own authorization and
// configuration loading (a client token's configuration URL, the stand-in backend's), without the analytics.
package com.braintreepayments.api;

import android.content.Context;

public class BraintreeClient {
    private final Authorization authorization;
    private final ConfigurationLoader configurationLoader;

    public BraintreeClient(Context context, String authorization) {
        this.authorization = Authorization.fromString(authorization);
        this.configurationLoader = new ConfigurationLoader(context.getApplicationContext(), new BraintreeHttpClient());
    }

    public void getConfiguration(ConfigurationCallback callback) {
        configurationLoader.loadConfiguration(authorization, callback::onResult);
    }
}
