package prefs

import android.content.SharedPreferences

/**
 * A store kept in its own SharedPreferences file, with the read and write helpers its
 * implementations use.
 */
interface SharedPreferencesStore {
    val preferences: SharedPreferences

    /** The set stored under key, or defaultValue when there is none. */
    fun getStringSet(key: String, defaultValue: Set<String>): Set<String> =
        preferences.getStringSet(key, defaultValue) ?: defaultValue
}
