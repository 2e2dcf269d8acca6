/*
 * Holds one promo banner's display data; the adapter parses textColor, with null or empty meaning
 * white, and uses the flags to pick title weight and shop link visibility.
 */
package promo.banner

data class PromoProminenceDataModel(
    val title: String?,
    val boldTitle: Boolean,
    val subtitle: String?,
    val bannerColor: String?,
    val textColor: String?,
    val tracking_id: String?,
    val description: String?,
    val displayDescription: Boolean,
    val displayShopButton: Boolean,
    val shopStyleText: String?,
    val ctaLink: String?,
)
