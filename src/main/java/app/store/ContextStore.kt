package app.store

import android.content.Context
import android.content.SharedPreferences
import storage.KeyValueStore

/**
 * The identity server's session values kept on the device (by name, e.g. its "PF" and "PF.PERSISTENT"
 * sessions); trackBreadcrumb(name) drops one, which signing out does for both.
 */
class ContextStore(context: Context) : KeyValueStore {
    override val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("identity_session", Context.MODE_PRIVATE)

    fun trackBreadcrumb(name: String) {
        sharedPreferences.edit().remove(name).apply()
    }
}
