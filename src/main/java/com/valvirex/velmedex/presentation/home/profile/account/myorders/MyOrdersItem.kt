package com.valvirex.velmedex.presentation.home.profile.account.myorders

import android.text.Spannable
import androidx.annotation.DrawableRes
import com.valvirex.velmedex.presentation.home.profile.account.myorders.model.PurchaseHistoryItemImage
import com.valvirex.velmedex.presentation.home.shared.model.ProductRecommendationCarouselUiModel
import purchasehistory.PurchaseHistoryItem

/**
 * Each subtype passes a fixed itemId (1 to 4), so itemId tells the kind of row apart, not the
 * order: two status items for different orders both carry 2. A new subtype needs an unused number
 * to stay distinguishable. Because itemId comes from this superclass rather than the data class
 * constructors, data-class equals and hashCode ignore it. Because the class is sealed, an
 * exhaustive when must also cover any new subtype.
 */
sealed class MyOrdersItem(
    override val itemId: Int
) : PurchaseHistoryItem {

    /**
     * Header item from Visual Tracker
     * @param id                the order id
     * @param date              the date
     * @param orderDate         the order date
     * @param orderPurchaseType the order purchase type
     */
    data class PurchaseHistoryVisualTrackerHeaderItem(
        val id: String,
        val date: String,
        val orderDate: String,
        val orderPurchaseType: String?
    ) : MyOrdersItem(itemId = 1)

    /**
     * Visual Tracker status item
     * @param id                the id
     * @param trackUrl          the track url (optional)
     * @param orderStatus       the order status string
     * @param iconRes           the icon res id
     * @param shippingLabel     the shipping label
     * @param buttonType        the order button type
     * @param listProducts      the list of products of the order (optional)
     * @param orderPurchaseType the order purchase type
     */
    data class PurchaseHistoryVisualTrackerStatusItem(
        val id: String,
        val trackUrl: String?,
        val orderStatus: String,
        @DrawableRes val iconRes: Int,
        val shippingLabel: String,
        val buttonType: OrdersVisualTrackerButtonType,
        val listProducts: List<PurchaseHistoryItemImage>?,
        val orderPurchaseType: String?
    ) : MyOrdersItem(itemId = 2)

    /**
     * Product Recommendations Carousel UI model
     * @param productRecommendationCarouselUiModel the product recommendations carousel ui model
     */
    data class PurchaseHistoryRecommendationsCarousel(
        val productRecommendationCarouselUiModel: ProductRecommendationCarouselUiModel
    ) : MyOrdersItem(itemId = 3)

    /**
     * Footer item
     * @param spannable the text for the footer
     */
    data class PurchaseHistoryFooter(val spannable: Spannable) : MyOrdersItem(itemId = 4)
}
