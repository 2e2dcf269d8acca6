/*
 * Stores a list of MarketingFlagOverride objects as a JSON string in the app's default preferences
 * and parses it back with Gson, using a TypeToken subclass for the element type. The named
 * AMS_MARKETING_FLAG_OVERRIDE_PREFERENCE file is opened, but both reads and writes go to the
 * default preferences.
 */
package com.valvirex.velmedex.framework.preferences.impl

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.MarketingFlagOverride
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MarketingFlagOverridePreferences(context: Context) {

    private val defaultPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val marketingFlagOverridePreferences: SharedPreferences = context.getSharedPreferences(PREF_AMS_MARKETING_FLAG_OVERRIDE_PREFERENCE, Context.MODE_PRIVATE)

    fun setMarketingFlagOverrides(listMarketingFlagOverride: List<MarketingFlagOverride>) {
        val json = Gson().toJson(listMarketingFlagOverride)
        // commit() blocks until the value is written, and it replaces any earlier list whole
        // rather than merging with it.
        defaultPreferences.edit().putString(PREF_AMS_MARKETING_FLAG_OVERRIDE, json).commit()
    }

    fun getMarketingFlagOverrides(): List<MarketingFlagOverride>? {
        // A list saved by setMarketingFlagOverrides comes back with MarketingFlagOverride elements
        // because the type token supplies the element type.
        return Gson().fromJson(defaultPreferences.getString(PREF_AMS_MARKETING_FLAG_OVERRIDE, ""), MarketingFlagOverrideListType().type)
    }

    /**
     * The subclass keeps the generic List type available to Gson at runtime.
     */
    private class MarketingFlagOverrideListType : TypeToken<List<MarketingFlagOverride>>(){}

    companion object {
        const val PREF_AMS_MARKETING_FLAG_OVERRIDE_PREFERENCE: String = "AMS_MARKETING_FLAG_OVERRIDE_PREFERENCE"
        private const val PREF_AMS_MARKETING_FLAG_OVERRIDE: String = "AMS_MARKETING_FLAG_OVERRIDE"
    }
}
