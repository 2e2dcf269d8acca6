/*
 * Keeps the bag's estimated total in the private MY_BAG SharedPreferences file, as a string set
 * under one key. saveEstimatedTotal removes the old value and then writes a one-element set
 * holding the amount's toString; for example, 12.5 is stored as {"12.5"}. getEstimatedTotal passes
 * an empty set as the default.
 */
package app.bag2

import android.content.Context
import android.content.SharedPreferences
import app.cart.estimate.EstimatedTotalDataSource
import prefs.SharedPreferencesStore

private const val BAG_PREFERENCES = "MY_BAG"

private const val ESTIMATED_TOTAL_KEY = "ESTIMATED_TOTAL"

class BagPreferences(context: Context) : EstimatedTotalDataSource, SharedPreferencesStore {
    override val preferences: SharedPreferences =
        context.getSharedPreferences(
            BAG_PREFERENCES,
            Context.MODE_PRIVATE
        )

    override fun getEstimatedTotal(): Set<String> {
        return getStringSet(ESTIMATED_TOTAL_KEY, emptySet())
    }

    override fun saveEstimatedTotal(amount: Double) {
        preferences.edit().remove(ESTIMATED_TOTAL_KEY).apply()
        preferences.edit().putStringSet(ESTIMATED_TOTAL_KEY, setOf(amount.toString())).apply()
    }
}
