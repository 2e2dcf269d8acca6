/*
 * Records whether the navigation bar coach mark has been shown, as a boolean in a private
 * SharedPreferences file. isNavBarCoachMarkShown reads the flag through consumeFlag, which skips
 * the write-back for this key, so the flag reads false until setNavBarCoachMarkShown stores true.
 */
package coachmark

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.preferences.PreferenceStore

private const val PREF_COACH_MARK = "COACH_MARK_PREF"
private const val NAV_BAR_COACH_MARK_PREF = "NAV_BAR_COACH_MARK_PREF"

class CoachMarkPreferences(private val applicationContext: Context) : PreferenceStore {

    private val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

    /**
     * The private file is opened only on the first access to preferences, not when the object is
     * built.
     */
    private val preferencesLazy = lazy {
        applicationContext.getSharedPreferences(PREF_COACH_MARK, Context.MODE_PRIVATE)
    }

    override val preferences: SharedPreferences
        get() = preferencesLazy.value

    fun isNavBarCoachMarkShown(): Boolean {
        return consumeFlag(NAV_BAR_COACH_MARK_PREF)
    }

    fun setNavBarCoachMarkShown(isCoachMarkShown: Boolean) {
        putBoolean(NAV_BAR_COACH_MARK_PREF, isCoachMarkShown)
    }

    // Returns the stored flag and marks it as set; the nav bar flag is only set explicitly.
    private fun consumeFlag(preference: String): Boolean {
        val value = getBoolean(preference, false)

        if (preference != NAV_BAR_COACH_MARK_PREF) {
            putBoolean(preference, true)
        }

        return value
    }
}
