// Stand-in for the Afterpay SDK's web checkout screen. There is no Afterpay site here: the stand-in checks the
// checkout URL the way the SDK does (missing -> NO_CHECKOUT_URL, not http(s) or without a token ->
// INVALID_CHECKOUT_URL) and otherwise approves the checkout at once, answering with the URL's order token as
// the SDK does when the customer confirms. Back press cancels (USER_INITIATED).
package y8;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class AfterpayCheckoutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(a_2.EXTRA_CHECKOUT_URL);
        if (url == null || url.isEmpty()) {
            cancel(d_2.NO_CHECKOUT_URL);
            return;
        }
        Uri uri = Uri.parse(url);
        String token = uri.getQueryParameter("token");
        if (!("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) || token == null || token.isEmpty()) {
            cancel(d_2.INVALID_CHECKOUT_URL);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(a_2.EXTRA_ORDER_TOKEN, token));
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel(d_2.USER_INITIATED);
    }

    private void cancel(d_2 status) {
        setResult(RESULT_CANCELED, new Intent().putExtra(a_2.EXTRA_CANCELLATION_STATUS, status.name()));
        finish();
    }
}
