/*
 * Keeps a refresh token and a risk visitor id in a named preference store, writing through
 * encryptAndAddToPreference and reading through decryptString with a null default; forget
 * delegates to clear on the same store.
 */
package app.paypal

import android.content.Context
import com.paypal.android.platform.authsdk.authcommon.model.BasePreferences

class RefreshTokenPreferences(private val context: Context) :
    BasePreferences(context, "com.paypal.android.authcore.refreshToken") {

    val refreshToken: String?
        get() = decryptString("refreshToken", null)

    val riskVisitorId: String?
        get() = decryptString("riskVisitorId", null)

    fun setRefreshToken(refreshToken: String) = encryptAndAddToPreference("refreshToken", refreshToken)
    fun setRiskVisitorId(riskVisitorID: String) = encryptAndAddToPreference("riskVisitorId", riskVisitorID)
    fun forget() = clear()
}
