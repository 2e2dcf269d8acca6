/*
 * Implements the store by forwarding every call unchanged to the injected
 * UnavailableFavoritesDataSource, so persistence, defaults and nullability of results come
 * entirely from that data source.
 */
package app.favorites2

internal class DelegatingUnavailableFavoritesStore(
    private val dataSource: UnavailableFavoritesDataSource,
) : UnavailableFavoritesStore {

    override fun setBannerAvailable(isBanner: Boolean) {
        dataSource.setBannerAvailable(isBanner)
    }

    override fun clear() {
        dataSource.clear()
    }

    override fun isBannerAvailable(): Boolean {
        return dataSource.isBannerAvailable()
    }

    override fun getUnavailableIds(): Set<String>? {
        return dataSource.getUnavailableIds()
    }

    override fun setUnavailableIds(ids: Set<String>) {
        dataSource.setUnavailableIds(ids)
    }
}
