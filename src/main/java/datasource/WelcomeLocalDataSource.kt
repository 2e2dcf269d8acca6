package datasource

import android.content.Context

/**
 * Whether the welcome (first-run) screens were shown on this install, kept in a private
 * SharedPreferences file; [shownByDefault] answers until the flag is first saved.
 */
class WelcomeLocalDataSource(context: Context, private val shownByDefault: Boolean) {

    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun isWelcomeShown(): Boolean = preferences.getBoolean(WELCOME_SHOWN, shownByDefault)

    fun setWelcomeShown() {
        preferences.edit().putBoolean(WELCOME_SHOWN, true).apply()
    }

    private companion object {
        const val PREFS_NAME = "WELCOME_PREFS"
        const val WELCOME_SHOWN = "WELCOME_SHOWN"
    }
}
