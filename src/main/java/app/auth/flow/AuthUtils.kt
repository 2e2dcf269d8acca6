/*
 * Helpers that convert raw values into PayPal auth SDK types. The two string parsers catch
 * failures and return fallbacks instead of throwing.
 */
package app.auth.flow

import com.paypal.android.platform.authsdk.authinterface.AuthenticationError
import com.paypal.android.platform.authsdk.authinterface.AuthenticationState
import com.paypal.openid.b_2
import java.net.MalformedURLException
import java.net.URL
import java.util.UUID
import org.json.JSONObject

internal fun String.extractAppGuid(): String = try {
    // A missing key does not reach the catch; only unparseable JSON gets a fresh random UUID.
    JSONObject(this).optString("app_guid")
} catch (e: Exception) {
    UUID.randomUUID().toString()
}

internal fun AuthState.toAuthenticationState(): AuthenticationState =
    if (this == AuthState.LoggedIn) {
        AuthenticationState.LoggedIn
    } else {
        AuthenticationState.Remembered
    }

internal fun b_2.toAuthenticationError(): AuthenticationError =
    AuthenticationError.Auth(
        this.message,
        this.message,
        "",
        this.message,
        AuthenticationError.AuthError.AuthenticationFailure,
        null
    )

internal fun String.extractBaseUrl(): String {
    return try {
        val url = URL(this)
        "${url.protocol}://${url.host}"
    } catch (e: MalformedURLException) {
        "https://api.paypal.com"
    }
}
