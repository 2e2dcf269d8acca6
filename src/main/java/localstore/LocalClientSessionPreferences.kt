/*
 * Writes the card module's client session values to a private preferences file, each under its own
 * key; only the brand marker is read back here.
 */
package localstore

import android.content.Context
import app.storage.ClientSessionPreferences

/** The card module's client session values (session id, client token, brand marker), kept in private preferences. */
class LocalClientSessionPreferences(context: Context) : ClientSessionPreferences {

    private val preferences = context.getSharedPreferences("barclays_client_session", Context.MODE_PRIVATE)

    /**
     * apply saves to disk in the background, but reads in the same process see the new value at
     * once.
     */
    override fun setSessionId(id: String) = preferences.edit().putString(SESSION_ID, id).apply()

    override fun setClientAuthToken(clientAuthToken: String) = preferences.edit().putString(CLIENT_AUTH_TOKEN, clientAuthToken).apply()

    override fun setBrandMaker(brandMaker: String) = preferences.edit().putString(BRAND_MAKER, brandMaker).apply()

    /**
     * An unset marker reads as empty.
     */
    override fun getBrandMaker(): String = preferences.getString(BRAND_MAKER, null).orEmpty()

    private companion object {
        const val SESSION_ID = "session_id"
        const val CLIENT_AUTH_TOKEN = "client_auth_token"
        const val BRAND_MAKER = "brand_maker"
    }
}
