/*
 * Persists and restores a list's scroll position in the default shared preferences, tied to the
 * brand it was saved for. saveScrollValues writes the index, the top-view offset and the brand.
 * getScrollValues returns the saved values only when the brand matches, and zeros otherwise.
 * clearScrollState removes all three keys.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.valvirex.velmedex.presentation.home.shop.featured.model.ScrollValues
import app.preferences.PreferenceStore

class ScrollStatePreferences(context: Context) : PreferenceStore {

    private var lastBrandName: String? = null

    override val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun clearScrollState() {
        // Only the index key is checked, so if it is absent the other two keys are left in place.
        if (hasKey("indexRecyclerItem")){
            remove("indexRecyclerItem")
            remove("topViewRecycler")
            remove("lastBrandName")
        }
    }
    fun getScrollValues(currentBrandName: String): ScrollValues {
        lastBrandName = getString("lastBrandName", "")
        // Starts at (0, 0), so a brand mismatch or a missing index returns the top of the list.
        // For example, values saved for brand A but requested for brand B give (0, 0).
        val scrollValues = ScrollValues(0, 0)
        // Validate brand name matches and the scroll value is persisted
        if(lastBrandName == currentBrandName && hasKey("indexRecyclerItem")) {
            scrollValues.index = getInt("indexRecyclerItem", 0)
            scrollValues.topView = getInt("topViewRecycler", 0)
        }
        return scrollValues
    }

    fun saveScrollValues(index : Int, topView : Int, currentBrandName: String) {
        // Each call overwrites all three keys, so only the most recent brand's position is ever
        // kept.
        putInt("indexRecyclerItem", index)
        putInt("topViewRecycler", topView)
        putString("lastBrandName", currentBrandName)
    }
}
