package preferences

import android.content.SharedPreferences

/**
 * A store kept in its own SharedPreferences file.
 */
interface SharedPreferencesStore {
    val prefs: SharedPreferences
}
