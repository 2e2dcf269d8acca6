/*
 * Hands out a random UUID that is stored in private shared preferences on first request and reused
 * on later calls.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import app.preferences.PreferenceStore
import java.util.UUID

class UniqueIdProvider(applicationContext: Context) : IdProvider,
    PreferenceStore {
    override val preferences: SharedPreferences =
        applicationContext.getSharedPreferences("UNIQUE_ID_PREF", Context.MODE_PRIVATE)

    override fun getUniqueId(): String {
        var uniqueId: String? = getString("UNIQUE_ID", null)
        // An empty stored value counts as missing and is replaced by a new UUID.
        if (uniqueId.isNullOrEmpty()) {
            uniqueId = UUID.randomUUID().toString()
            putString("UNIQUE_ID", uniqueId)
        }
        return uniqueId
    }
}
