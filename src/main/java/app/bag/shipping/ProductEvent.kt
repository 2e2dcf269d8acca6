package app.bag.shipping

/**
 * Product actions reported from the screen; favorites are identified by product name.
 */
sealed class ProductEvent {
    data class OnTitleAdded(val titleAndSubtitle: String) : ProductEvent()
    data class OnFavoriteAdded(val productName: String) : ProductEvent()
    data class OnFavoriteRemoved(val productName: String) : ProductEvent()
}
