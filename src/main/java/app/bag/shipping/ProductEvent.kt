/*
 * Closed set of product events, each carrying one display string: a title line or a product name.
 */
package app.bag.shipping

sealed class ProductEvent {
    data class TitleAddedEvent(val titleAndSubtitle: String) : ProductEvent()
    data class FavoriteAddedEvent(val productName: String) : ProductEvent()
    data class FavoriteRemovedEvent(val productName: String) : ProductEvent()
}
