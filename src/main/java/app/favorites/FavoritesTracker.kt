/*
 * Declares the analytics calls the favorites feature makes: product selection, out-of-stock banner
 * view, favorite added with an optional Braze client, and screen view.
 */
package app.favorites

import com.braze.Braze

interface FavoritesTracker {
    fun trackProductSelected(productId: String, productName: String, soldOutProduct: String?)
    fun trackOutOfStockBannerViewed()
    fun trackFavoriteAdded(
        styleId: String,
        productName: String,
        productSource: String?,
        braze: Braze?,
        actionType: String?,
        soldOutProduct: String?
    )
    fun trackFavoritesScreenViewed()
}
