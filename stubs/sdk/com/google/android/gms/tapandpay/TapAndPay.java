// Stand-in for Google's Tap and Pay (wallet) API entry point.
package com.google.android.gms.tapandpay;

import android.app.Activity;

public final class TapAndPay {
    private TapAndPay() {
    }

    public interface DataChangedListener {
        void onDataChanged();
    }

    public static TapAndPayClient getClient(Activity activity) {
        return new TapAndPayClient();
    }
}
