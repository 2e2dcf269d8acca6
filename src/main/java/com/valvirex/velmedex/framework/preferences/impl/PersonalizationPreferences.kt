/*
 * Exposes four personalization values as Kotlin properties backed by the private
 * PERSONALIZATION_PREFS file. Each getter and setter goes through a PreferenceStore helper with a
 * fixed key. The class is marked deprecated with no message.
 */
package com.valvirex.velmedex.framework.preferences.impl

import android.content.Context
import android.content.SharedPreferences
import app.preferences.PreferenceStore

@Deprecated("")
class PersonalizationPreferences(context: Context) : PreferenceStore {
    private val personalizationPreferences: SharedPreferences =
        context.getSharedPreferences("PERSONALIZATION_PREFS", Context.MODE_PRIVATE)

    override val preferences: SharedPreferences get() = personalizationPreferences

    var isAssociate: Boolean
        get() = getBoolean("ASSOCIATE_PREF", false) ?: false
        set(newValue) {
            putBoolean("ASSOCIATE_PREF", newValue)
        }

    var attributeName: String
        get() = getString("ATTRIBUTE_NAME_PREF", "") ?: ""
        set(newValue) {
            putString("ATTRIBUTE_NAME_PREF", newValue)
        }

    var categoryAttributeName: String
        get() = getString("CATEGORY_ATTRIBUTE_NAME_PREF", "") ?: ""
        set(newValue) {
            putString("CATEGORY_ATTRIBUTE_NAME_PREF", newValue)
        }

    var cardStatus: String
        get() = getString("CARD_STATUS_PREF", "") ?: ""
        set(newValue) {
            putString("CARD_STATUS_PREF", newValue)
        }
}
