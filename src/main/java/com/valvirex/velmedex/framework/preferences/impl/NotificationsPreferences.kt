/*
 * Stores the dismissed-notifications value as a single string in the private NOTIFICATIONS file,
 * using PreferenceStore's string helpers with this file exposed as preferences.
 */
package com.valvirex.velmedex.framework.preferences.impl

import android.content.Context
import android.content.SharedPreferences
import app.preferences.PreferenceStore

class NotificationsPreferences(applicationContext: Context) : PreferenceStore {

    private val notificationsPreferences: SharedPreferences =
        applicationContext.getSharedPreferences(NOTIFICATIONS_PREFERENCES, Context.MODE_PRIVATE)

    override val preferences: SharedPreferences
        get() = notificationsPreferences

    fun getDismissedNotifications(): String? {
        // Defaults to an empty string when nothing has been stored.
        return this.getString(DISMISS_NOTIFICATIONS, "")
    }

    fun setDismissedNotifications(dismissNotifications: String) {
        // Overwrites the whole stored string, so callers must combine it with the old value
        // themselves to keep earlier dismissals.
        this.putString(DISMISS_NOTIFICATIONS, dismissNotifications)
    }

    companion object {
        const val NOTIFICATIONS_PREFERENCES: String = "NOTIFICATIONS"
        const val DISMISS_NOTIFICATIONS: String = "NOTIFICATIONS_DISMISSED"
    }
}
