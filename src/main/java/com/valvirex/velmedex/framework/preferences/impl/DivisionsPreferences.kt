/*
 * Saves a list of Division objects as one JSON string in the default preferences and rebuilds the
 * list with Gson on read, implementing AldaLinStore. A private TypeToken subclass carries the
 * generic List<Division> type, which Gson needs to build Division elements.
 */
package com.valvirex.velmedex.framework.preferences.impl

import android.content.Context
import android.content.SharedPreferences
import aldalin.AldaLinStore
import androidx.preference.PreferenceManager
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DivisionsPreferences(context: Context) : AldaLinStore {
    private val defaultPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val divisionsPreferences: SharedPreferences =
        context.getSharedPreferences(DIVISIONS_PREFERENCE, Context.MODE_PRIVATE)

    override fun setDivisions(amsDivisions: List<Division>) {
        val json = Gson().toJson(amsDivisions)
        // commit() writes synchronously and blocks until the value is stored, unlike apply(); each
        // call replaces the whole stored list.
        defaultPreferences.edit().putString(AMS_DIVISIONS_KEY, json).commit()
    }

    override fun getDivisions(): List<Division>? {
        // Parses the string written by setDivisions; when the key is absent, the empty-string
        // default is what Gson is given.
        return Gson().fromJson(
            defaultPreferences.getString(AMS_DIVISIONS_KEY, ""),
            DivisionListType().type
        )
    }

    /**
     * Subclassing keeps List<Division> available at runtime despite type erasure.
     */
    private class DivisionListType : TypeToken<List<Division>>()

    companion object {
        const val DIVISIONS_PREFERENCE: String = "AMS_DIVISIONS_PREFERENCE"
        private const val AMS_DIVISIONS_KEY: String = "AMS_DIVISIONS"
    }
}
