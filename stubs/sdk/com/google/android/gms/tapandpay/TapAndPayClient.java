// Stand-in for Google's Tap and Pay wallet client: no wallet is available, so queries fail and launches do nothing.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;

public class TapAndPayClient {
    TapAndPayClient() {
    }

    public Task<String> getActiveWalletId() {
        return Tasks.forException(notAvailable());
    }

    public Task<Boolean> isTokenized(IsTokenizedRequest request) {
        return Tasks.forException(notAvailable());
    }

    /**
     * Starts no activity, so no result ever comes back for requestCode; Google's client launches
     * the wallet-creation flow for a result.
     */
    public void createWallet(Activity activity, int requestCode) {
    }

    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
    }

    public void registerDataChangedListener(TapAndPay.DataChangedListener listener) {
    }

    private static ApiException notAvailable() {
        return new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Wallet is not available"));
    }
}
