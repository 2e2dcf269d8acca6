/*
 * Builds the ordered notification list for a product card: an out-of-stock entry first, then a
 * cardmember-exclusive entry, each added only when its flag is true. The out-of-stock item is
 * built here from a string resource, while the exclusive item comes from the injected mapper.
 */
package app.wishlist

import android.content.Context
import android.text.SpannableString
import com.valvirex.velmedex.presentation.home.shared.dropship.mapper.ProductNotificationCardmemberExclusiveUiMapper
import com.valvirex.velmedex.presentation.home.shared.dropship.mapper.ProductNotificationUiMapperStrategy
import com.valvirex.velmedex.presentation.home.shared.dropship.model.ProductNotificationItem
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

/**
 * Produces the list of notification items (out-of-stock, cardmember exclusive) for a product.
 */
class ProductNotificationsFactory(
    context: Context,
    private val productNotificationCardmemberExclusiveUiMapper: ProductNotificationCardmemberExclusiveUiMapper
) {
    private val contextRef = WeakReference(context)

    /**
     * Both flags false gives an empty list; both true gives two items in the fixed order above.
     */
    fun createNotifications(
        isOutOfStock: Boolean,
        isCardmemberExclusiveItem: Boolean
    ): List<ProductNotificationItem> = buildList {
        if (isOutOfStock) add(outOfStockNotification())
        if (isCardmemberExclusiveItem) add(productNotificationCardmemberExclusiveUiMapper.cardmemberExclusiveNotification())
    }

    private fun outOfStockNotification(): ProductNotificationItem {
        // The context is held weakly, so if it has been collected the item still appears, but with
        // an empty message.
        val message = contextRef.get()?.getString(R.string.text_out_of_stock) ?: ""
        return ProductNotificationItem(
            listViewType = ProductNotificationUiMapperStrategy.ProductNotificationType.NOTIFICATION.id,
            message = SpannableString(message),
            productNotificationAction = null,
            paddingZero = true
        )
    }
}
