/*
 * Keeps unavailable favorite IDs and a banner flag in a private SharedPreferences file, each under
 * its own key. Reads fall back to false and to an empty set when nothing has been saved.
 */
package app.favorites2

import android.content.Context
import android.content.SharedPreferences
import preferences.SharedPreferencesStore

private const val KEY_UNAVAILABLE_IDS = "UNAVAILABLE_IDS"
private const val KEY_BANNER_AVAILABLE = "BANNER_AVAILABLE"

internal class SharedPreferencesUnavailableFavorites(context: Context) : UnavailableFavoritesDataSource,
    SharedPreferencesStore {

    override val prefs: SharedPreferences =
        context.getSharedPreferences("FAVORITES_UNAVAILABLE", Context.MODE_PRIVATE)

    override fun setBannerAvailable(isBanner: Boolean) {
        prefs.edit().putBoolean(KEY_BANNER_AVAILABLE, isBanner).apply()
    }

    /**
     * clear uses commit, which writes synchronously on the calling thread, while the setters use
     * apply, which updates memory at once and writes to disk later.
     */
    override fun clear() {
        prefs.edit().clear().commit()
    }

    override fun isBannerAvailable(): Boolean {
        return prefs.getBoolean(KEY_BANNER_AVAILABLE, false)
    }

    override fun getUnavailableIds(): Set<String>? {
        return prefs.getStringSet(KEY_UNAVAILABLE_IDS, emptySet())
    }

    override fun setUnavailableIds(ids: Set<String>) {
        prefs.edit().putStringSet(KEY_UNAVAILABLE_IDS, ids).apply()
    }
}
