/*
 * Persists an audience list of strings as a string set under one key in the app's default
 * preferences and reads it back as a list.
 */
package com.valvirex.velmedex.framework.preferences.impl

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class AudiencePreferences(context: Context) {
    private val defaultPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val audiencePreferences: SharedPreferences =
        context.getSharedPreferences(AUDIENCE_PREFERENCE, Context.MODE_PRIVATE)

    /**
     * Converting to a set drops duplicates and order, so ["b", "a", "a"] reads back as "a" and "b"
     * in no fixed order; apply() writes in the background.
     */
    fun setAudience(audience: List<String>) {
        defaultPreferences.edit().putStringSet(AMS_AUDIENCE_KEY, audience.toSet()).apply()
    }

    fun getAudience(): List<String>? {
        // Null when the key was never written; an empty list only if an empty list was stored.
        return defaultPreferences.getStringSet(AMS_AUDIENCE_KEY, null)?.toList()
    }

    companion object {
        /**
         * Public, so other classes can open the same named file.
         */
        const val AUDIENCE_PREFERENCE: String = "AMS_AUDIENCE_PREFERENCE"
        private const val AMS_AUDIENCE_KEY: String = "AMS_AUDIENCE"
    }
}
