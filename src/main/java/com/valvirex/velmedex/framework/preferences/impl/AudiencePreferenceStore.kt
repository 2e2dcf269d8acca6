/*
 * Exposes the private AMS_AUDIENCE_PREFERENCE file as the SharedPreferences behind both
 * AmsAudienceStore and PreferenceStore, so whatever those interfaces do with preferences acts on
 * that one file. It defines no keys of its own.
 */
package com.valvirex.velmedex.framework.preferences.impl

import android.content.Context
import android.content.SharedPreferences
import aldalin.AmsAudienceStore
import androidx.preference.PreferenceManager
import app.preferences.PreferenceStore

class AudiencePreferenceStore(context: Context) : AmsAudienceStore, PreferenceStore {
    private val defaultPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val audiencePreferences: SharedPreferences =
        context.getSharedPreferences(AUDIENCE_PREFERENCE, Context.MODE_PRIVATE)

    /**
     * PreferenceStore reads and writes this named file, which AudiencePreferences also
     * opens under the same file name.
     */
    override val preferences: SharedPreferences
        get() = audiencePreferences

    companion object {
        /**
         * Kept private, so renaming it here must be mirrored by hand in AudiencePreferences.
         */
        private const val AUDIENCE_PREFERENCE: String = "AMS_AUDIENCE_PREFERENCE"
    }
}
