// Stand-in for Xiaomi GetApps' install referrer library (com.miui.referrer), which no registry here serves. The
// AppsFlyer SDK asks it where the app was installed from on Xiaomi devices.
// The real client binds to the GetApps store's referrer service; there is no such store here, so a connection is
// answered with SERVICE_UNAVAILABLE (the library's code 1) and the client never becomes ready.
package com.miui.referrer.api;

import android.content.Context;

public final class GetAppsReferrerClient {
    private static final int SERVICE_UNAVAILABLE = 1;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public Builder newBuilder(Context context) {
            return new Builder(context);
        }
    }

    public static final class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public GetAppsReferrerClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new GetAppsReferrerClient();
        }
    }

    private boolean connected;

    private GetAppsReferrerClient() {
    }

    public boolean isReady() {
        return connected;
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        connected = false;
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public void endConnection() {
        connected = false;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
    }
}
