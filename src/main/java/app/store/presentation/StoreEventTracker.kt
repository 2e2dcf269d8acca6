/*
 * Callbacks that a store-locator screen fires to report brand, search, location-permission and
 * screen-view analytics.
 */
package app.store.presentation

internal interface StoreEventTracker {
    fun trackBrandFavorited(brand: String)
    fun trackBrandShared(brand: String)
    fun trackStoreSearchOpened()
    fun trackScreenViewed()
    fun trackBrandTapped(brand: String)
    fun trackLocationPermission(brand: String, isLocationOn: Boolean)
    fun trackBrandSelected(brand: String)
}
