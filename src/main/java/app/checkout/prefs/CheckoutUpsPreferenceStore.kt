package app.checkout.prefs

import android.content.Context
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutUPSMessagePreferenceDataSource

/**
 * Keeps the UPS message flag in the app's preferences. The message shows until it is turned off.
 */
class CheckoutUpsPreferenceStore(context: Context) : CheckoutUPSMessagePreferenceDataSource {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    override fun getUPSMessageState(): Boolean = preferences.getBoolean(KEY_UPS_MESSAGE, true)

    override fun setUPSMessageState(state: Boolean) {
        preferences.edit().putBoolean(KEY_UPS_MESSAGE, state).apply()
    }

    private companion object {
        const val PREFERENCES = "checkout_preferences"
        const val KEY_UPS_MESSAGE = "show_ups_message"
    }
}
