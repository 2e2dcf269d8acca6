/*
 * Stores the unknown shopper id and the session id in a private SharedPreferences file, through
 * KeyValueStore's getString and putString. The getters return null when nothing was saved.
 */
package session.store

import android.content.Context
import storage.KeyValueStore
import session.SessionStore

internal class SessionPreferencesStore(
    context: Context
) : SessionStore, KeyValueStore {

    override val sharedPreferences = context.getSharedPreferences(
        SESSION_PREFS_NAME, Context.MODE_PRIVATE
    )

    override fun getUnknownShopperId(): String? = getString(UNKNOWN_SHOPPER_ID, null)

    override fun setUnknownShopperId(unknownShopperId: String) {
        putString(UNKNOWN_SHOPPER_ID, unknownShopperId)
    }

    override fun getSessionId(): String? = getString(SESSION_ID, null)

    override fun setSessionId(id: String) {
        putString(SESSION_ID, id)
    }

    /**
     * This is a computed getter, so each access reads every entry currently in the preferences.
     */
    override val properties: Map<String, Any?> get() = sharedPreferences.all

    companion object {
        private const val SESSION_PREFS_NAME = "SESSION_DEFAULTS_PREFS"
        private const val UNKNOWN_SHOPPER_ID = "UNKNOWN_SHOPPER_ID"
        private const val SESSION_ID = "SESSION_ID"
    }
}
