/*
 * Plain data classes that nest scheme, then item, then product, and then the product's images,
 * price and reviews. Every property has a default: schemes and items default to empty lists and
 * every other property to null. A value can therefore be built with any property left out, and
 * readers must expect nulls below the two lists.
 */
package recommendationdata

/**
 * The app's own (internal) recommendations answer: schemes of recommended items with their
 * product data, as RecommendationMapper reads them.
 */
data class InternalRecommendations(
    val schemes: List<InternalScheme> = emptyList(),
)

data class InternalScheme(
    val boxTitle: String? = null,
    val items: List<InternalItem> = emptyList(),
)

data class InternalItem(
    val id: String? = null,
    val inventoryStatus: String? = null,
    val marketingFlags: List<String>? = null,
    val product: InternalProduct? = null,
)

data class InternalProduct(
    val name: String? = null,
    val images: List<InternalImage>? = null,
    val price: InternalPrice? = null,
    val reviews: InternalReviews? = null,
)

data class InternalImage(
    val type: String? = null,
    val imagePath: String? = null,
    val lightweightImagePath: String? = null,
)

data class InternalPrice(
    val originalPrice: Double? = null,
    val currentPrice: Double? = null,
)

data class InternalReviews(
    val rating: Double? = null,
    val reviewCount: Int? = null,
)
