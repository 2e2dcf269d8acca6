/*
 * Reports whether synthetic orders are enabled by reading a boolean from the default preferences,
 * under a key resolved from string resources. The private SYNTHETIC_ORDER_PREF file backs
 * PreferenceStore, while isEnabled reads only the default preferences.
 */
package com.valvirex.velmedex.framework.preferences.impl

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import config.AppConfigKeys
import app.preferences.PreferenceStore
import settings.SyntheticOrderToggle

class SyntheticOrderPreferences(applicationContext: Context): SyntheticOrderToggle, PreferenceStore {

    private val context = applicationContext
    private val defaultPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
        context
    )
    private val syntheticOrderPreferences: SharedPreferences =
        applicationContext.getSharedPreferences(SYNTHETIC_ORDER_PREFERENCE, Context.MODE_PRIVATE)

    override fun isEnabled(): Boolean {
        // False when the key is absent; the key name is looked up through the context on each
        // call.
        return defaultPreferences.getBoolean(context.getString(AppConfigKeys.SYNTHETIC_ORDER_KEY), false)
    }

    override val preferences: SharedPreferences get() = syntheticOrderPreferences

    companion object {
        private const val SYNTHETIC_ORDER_PREFERENCE: String = "SYNTHETIC_ORDER_PREF"
    }
}
