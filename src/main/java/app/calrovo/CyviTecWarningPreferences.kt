/*
 * Keeps one boolean warning flag in a private preferences file, exposes it as a Flow and writes it
 * through setWarningState.
 */
package app.calrovo

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The pre-scanner warning flag kept in the app's shared preferences: observers get the stored value
 * first and then every change written through [setWarningState].
 */
internal class CyviTecWarningPreferences(context: Context) : CyviTecWarningRepository {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun observeWarning(): Flow<Boolean> = callbackFlow {
        // Only changes to this key are forwarded, and trySend never suspends the preference
        // callback.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == KEY_WARNING) trySend(prefs.getBoolean(KEY_WARNING, false))
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // The listener is registered before the first read, so a write landing in between is still
        // delivered; an unset flag reads as false.
        trySend(preferences.getBoolean(KEY_WARNING, false))
        // Unregisters when the collector stops, so the listener does not outlive the flow.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    override suspend fun setWarningState(state: Boolean) {
        // apply() returns before the disk write; observers still get the new value through the
        // change listener.
        preferences.edit().putBoolean(KEY_WARNING, state).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "pre_scanner_warning"
        const val KEY_WARNING = "is_warning_shown"
    }
}
