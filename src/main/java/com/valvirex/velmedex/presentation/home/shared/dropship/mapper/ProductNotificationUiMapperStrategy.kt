package com.valvirex.velmedex.presentation.home.shared.dropship.mapper

import com.valvirex.velmedex.domain.home.buy.model.ProductFlag
import com.valvirex.velmedex.presentation.home.shared.dropship.model.ProductNotificationItem

/**
 * The notification rows under a bag product card: one per display message of the product's flags,
 * typed by [ProductNotificationUIMapper] (out of stock needs action, final sale / backorder notify,
 * anything else informs).
 */
class ProductNotificationUiMapperStrategy(private val productNotificationUIMapper: ProductNotificationUIMapper) {

    /** The row types; id is the item's localId, the same values ProductNotificationUIMapper gives. */
    enum class ProductNotificationType(val id: Int) {
        INFORMATIONAL(1),
        NOTIFICATION(2),
        NEED_ACTION(4)
    }

    /**
     * cardmemberExclusiveItems (the exclusive ids plus the card's style id) is not read here: the
     * set alone does not tell whether the card is exclusive, and the out-of-stock path
     * (ProductNotificationBuilder) adds the exclusive notice from its own check.
     */
    @Suppress("UNUSED_PARAMETER")
    fun mapNotifications(
        productFlags: List<ProductFlag>?,
        cardmemberExclusiveItems: Set<String?>
    ): List<ProductNotificationItem> =
        productFlags.orEmpty()
            .flatMap { it.displayMessages }
            .flatMap { productNotificationUIMapper.map(it) }
}
