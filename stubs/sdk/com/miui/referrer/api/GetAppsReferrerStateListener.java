// Stand-in for Xiaomi GetApps' install referrer library (com.miui.referrer), which no registry here serves. The
// AppsFlyer SDK asks it where the app was installed from on Xiaomi devices; see GetAppsReferrerClient.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
