/*
 * Declares reading, writing and clearing of unavailable-favorite IDs and a banner flag.
 */
package app.favorites2

interface UnavailableFavoritesDataSource {
    fun setBannerAvailable(isBanner: Boolean)
    fun clear()
    fun isBannerAvailable(): Boolean
    fun getUnavailableIds(): Set<String>?
    fun setUnavailableIds(ids: Set<String>)
}
