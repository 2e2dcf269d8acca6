/*
 * Declares the same five operations as UnavailableFavoritesDataSource, under the store type.
 */
package app.favorites2

interface UnavailableFavoritesStore {
    fun setBannerAvailable(isBanner: Boolean)
    fun clear()
    fun isBannerAvailable(): Boolean
    fun getUnavailableIds(): Set<String>?
    fun setUnavailableIds(ids: Set<String>)
}
