/*
 * Exposes a forced date string as the Labeled name, read from the app's default preferences.
 * PreferenceStore is pointed at the separate AMS_DATE_PREFERENCE file instead.
 */
package com.valvirex.velmedex.framework.preferences.impl

import android.content.Context
import android.content.SharedPreferences
import aldalin.Labeled
import androidx.preference.PreferenceManager
import app.preferences.PreferenceStore

class DatePreferences(context: Context) : Labeled, PreferenceStore {
    private val defaultPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val datePreferences: SharedPreferences =
        context.getSharedPreferences(DATE_PREFERENCE, Context.MODE_PRIVATE)

    override val preferences: SharedPreferences
        get() = datePreferences

    override fun getName(): String? {
        // Null when ForcedDatePref is absent; no member of this class writes that key, so its
        // value comes from other writers of the default preferences.
        return defaultPreferences.getString(FORCED_DATE_KEY, null)
    }

    companion object {
        private const val DATE_PREFERENCE: String = "AMS_DATE_PREFERENCE"
        private const val FORCED_DATE_KEY: String = "ForcedDatePref"
    }
}
