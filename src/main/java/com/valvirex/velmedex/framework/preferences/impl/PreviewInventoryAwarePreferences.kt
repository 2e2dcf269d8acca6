/*
 * Answers whether preview inventory-aware mode is on by reading a boolean from the app's default
 * preferences, under a key name taken from string resources. The private
 * PREVIEW_INVENTORY_AWARE_PREF file is exposed as preferences for PreferenceStore, but isEnabled
 * does not read it.
 */
package com.valvirex.velmedex.framework.preferences.impl

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import config.AppConfigKeys
import app.preferences.PreferenceStore
import settings.PreviewInventoryAwareToggle

class PreviewInventoryAwarePreferences(applicationContext: Context): PreviewInventoryAwareToggle, PreferenceStore {

    /**
     * Kept so that isEnabled can resolve the key name from resources on each call.
     */
    private val context = applicationContext
    private val defaultPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
        context
    )
    private val previewInventoryAwarePreferences: SharedPreferences =
        applicationContext.getSharedPreferences(PREVIEW_INVENTORY_AWARE_PREFERENCE, Context.MODE_PRIVATE)

    override fun isEnabled(): Boolean {
        // Returns false when the key is absent.
        return defaultPreferences.getBoolean(context.getString(AppConfigKeys.PREVIEW_INVENTORY_AWARE_KEY), false)
    }

    override val preferences: SharedPreferences get() = previewInventoryAwarePreferences

    companion object {
        private const val PREVIEW_INVENTORY_AWARE_PREFERENCE: String = "PREVIEW_INVENTORY_AWARE_PREF"
    }
}
