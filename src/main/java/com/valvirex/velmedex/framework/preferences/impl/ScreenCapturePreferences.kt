/*
 * Reports whether screen capture is enabled for ScreenCaptureStatus by reading a boolean from the
 * default preferences under a resource-defined key. PreferenceStore is pointed at the private
 * SCREEN_CAPTURE_PREF file instead.
 */
package com.valvirex.velmedex.framework.preferences.impl

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import account.ScreenCaptureStatus
import config.AppConfigKeys
import app.preferences.PreferenceStore

class ScreenCapturePreferences(private val context: Context) : ScreenCaptureStatus, PreferenceStore {
    private val defaultPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val screenCapturePreferences: SharedPreferences =
        context.getSharedPreferences(SCREEN_CAPTURE_RPREFERENCE, Context.MODE_PRIVATE)

    override val isScreenCaptureEnabled: Boolean
        get() = defaultPreferences.getBoolean(context.getString(AppConfigKeys.SCREEN_CAPTURE_KEY), false)

    override val preferences: SharedPreferences get() = screenCapturePreferences

    companion object {
        private const val SCREEN_CAPTURE_RPREFERENCE: String = "SCREEN_CAPTURE_PREF"
    }
}
