/*
 * Backs PreferenceStore with the private USER_DEFAULTS_PREFS file and adds no keys or accessors of
 * its own, so reads and writes go through the interface's helpers.
 */
package com.valvirex.velmedex.framework.preferences.impl

import android.content.Context
import android.content.SharedPreferences
import app.preferences.PreferenceStore

class UserDefaultsPreferences(applicationContext: Context) : PreferenceStore {
    private val userDefaultsPreferences: SharedPreferences =
        applicationContext.getSharedPreferences("USER_DEFAULTS_PREFS", Context.MODE_PRIVATE)

    override val preferences: SharedPreferences
        get() = userDefaultsPreferences
}
