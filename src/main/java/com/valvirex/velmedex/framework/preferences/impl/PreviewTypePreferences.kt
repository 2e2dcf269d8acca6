/*
 * Normalizes a preview type string to one of two stored values in the app's default preferences,
 * or stores null when it matches neither. Both the compared strings and the stored values come
 * from string resources in AppConfigKeys. PreferenceStore is imported under an alias and pointed
 * at a separate private file.
 */
package com.valvirex.velmedex.framework.preferences.impl

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import config.AppConfigKeys
import app.preferences.PreferenceStore as StringPreferenceAccess

class PreviewTypePreferences(private val context: Context) : StringPreferenceAccess {
    private val previewTypePreferences: SharedPreferences =
        context.getSharedPreferences(PREVIEW_TYPE_PREFERENCE, Context.MODE_PRIVATE)
    private val defaultPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override val preferences: SharedPreferences
        get() = previewTypePreferences

    // Removes only the preview type entry from the default preferences.
    fun clearPreviewType() {
        defaultPreferences.edit().remove(PREVIEW_TYPE_KEY).apply()
    }

    /**
     * Matching ignores case. If the first resource reads X, input "x" stores the resource text X.
     * Input matching PREVIEW_TYPE_SECOND stores PREVIEW_TYPE_SECOND_VALUE, which need not equal
     * the compared string.
     */
    fun setPreviewType(preview: String) {
        val firstString = context.getString(AppConfigKeys.PREVIEW_TYPE_FIRST)
        val secondString = context.getString(AppConfigKeys.PREVIEW_TYPE_SECOND)

        if (preview.equals(firstString, ignoreCase = true)) {
            defaultPreferences.edit().putString(PREVIEW_TYPE_KEY, context.getString(AppConfigKeys.PREVIEW_TYPE_FIRST)).apply()
        } else if (preview.equals(secondString, ignoreCase = true)) {
            defaultPreferences.edit().putString(PREVIEW_TYPE_KEY, context.getString(AppConfigKeys.PREVIEW_TYPE_SECOND_VALUE)).apply()
        } else {
            // Putting null removes the key in SharedPreferences, so unmatched input leaves no
            // preview type stored, the same state clearPreviewType leaves.
            defaultPreferences.edit().putString(PREVIEW_TYPE_KEY, null).apply()
        }
    }

    companion object {
        private const val PREVIEW_TYPE_PREFERENCE: String = "PREVIEW_TYPE_PREFERENCE"
        private const val PREVIEW_TYPE_KEY: String = "PREVIEW_TYPE"
    }
}
