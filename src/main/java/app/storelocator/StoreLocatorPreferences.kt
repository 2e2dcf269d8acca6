/*
 * Keeps the store-locator zip code and a store-changed flag in a private SharedPreferences file,
 * reading and writing through the inherited getString, putString, getBoolean and putBoolean calls.
 */
package app.storelocator

import android.content.Context
import android.content.SharedPreferences
import app.preferences.PreferenceStore
import app.store2.StoreSelectionListener

class StoreLocatorPreferences(context: Context) : PreferenceStore,
    StoreSelectionListener {
    override val preferences: SharedPreferences =
        context.getSharedPreferences("STORE_LOCATOR_WELCOME_PREF", Context.MODE_PRIVATE)

    override fun getZipCode(): String? = getString(LOCATION_ZIP_CODE, null)

    /**
     * A null zip code is ignored, so any saved value stays.
     */
    override fun setZipCode(zipCode: String?) {
        zipCode?.let { putString(LOCATION_ZIP_CODE, it) }
    }

    override fun hasSelectedStore() = getBoolean(STORE_HAS_BEEN_CHANGED, false)

    /**
     * Only sets LOCATION_PREFERENCE_SHOWED to true. STORE_HAS_BEEN_CHANGED is left as it is, so
     * hasSelectedStore is unchanged.
     */
    override fun clearSelection() {
        putBoolean(LOCATION_PREFERENCE_SHOWED, true)
    }

    override fun onStoreUpdated(wasStoreUpdated: Boolean) {
        putBoolean(STORE_HAS_BEEN_CHANGED, wasStoreUpdated)
    }
    companion object {
        private const val LOCATION_PREFERENCE_SHOWED = "LOCATION_PREFERENCE_SHOWED"
        private const val LOCATION_ZIP_CODE = "LOCATION_PREFERENCE_ZIP_CODE"
        private const val STORE_HAS_BEEN_CHANGED = "STORE_HAS_BEEN_CHANGED"
    }
}
