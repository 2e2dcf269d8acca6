/*
 * Looks up a color's hex string by its label in a JSON list stored as a raw resource. It reads and
 * parses the whole resource again on every call; nothing is cached.
 */
package com.valvirex.velmedex.framework.home.browse.search.colors

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import datasource.ColorsLocalSource
import com.valvirex.mobile.gap.R

class ColorsLocalSourceImpl(private val context: Context) : ColorsLocalSource {
    companion object {
        private const val DEFAULT_COLOR = "#FFFFFF"
    }

    override fun getHexaByName(name: String): String? {
        val inputStream = context.resources.openRawResource(R.raw.colors)
        val responseRaw = inputStream.bufferedReader().use { it.readText() }
        val colorsList = Gson().fromJson<List<ColorsMapping>>(
            responseRaw,
            object : TypeToken<List<ColorsMapping>>() {}.type
        )!!
        // Matching is exact and case-sensitive. The first entry with that label wins, and an
        // unknown name gives null.
        return colorsList.firstOrNull { it.label == name }?.hex
    }
}
