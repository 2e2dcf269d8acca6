// Stand-in for AppsFlyer's licence-verification library (com.appsflyer:lvl), which no registry serves. The AppsFlyer
// SDK asks it to check the app's Play licence; there is no licence server here, so every check is refused.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    private AppsFlyerLVL() {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("licence check refused: no licence server"));
    }
}
