/*
 * Gives PreferenceStore the private SHOW_UUID_PREF file as its backing preferences.
 */
package com.valvirex.velmedex.framework.preferences.impl

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.preferences.PreferenceStore

/**
 * Defines no keys of its own; callers read and write through the PreferenceStore helpers.
 */
class ShowUuidPreferences(applicationContext: Context) : PreferenceStore {
    private val context = applicationContext
    private val defaultPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
        context
    )
    private val showUuidPreferences: SharedPreferences =
        applicationContext.getSharedPreferences(SHOW_UUID_PREFERENCE, Context.MODE_PRIVATE)

    /**
     * Whatever PreferenceStore does with preferences targets SHOW_UUID_PREF, not the default
     * preferences opened above.
     */
    override val preferences: SharedPreferences get() = showUuidPreferences

    companion object {
        private const val SHOW_UUID_PREFERENCE: String = "SHOW_UUID_PREF"
    }
}
