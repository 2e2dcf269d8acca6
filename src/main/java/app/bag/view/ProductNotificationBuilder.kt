/*
 * Builds the notification items for a bag product: an out-of-stock entry always comes first, then
 * a card-member-exclusive entry from the injected mapper when the flag is set. Context is held
 * weakly, so strings and colors are resolved on each call.
 */
package app.bag.view

import android.content.Context
import android.text.SpannableString
import com.valvirex.velmedex.presentation.home.shared.dropship.mapper.ProductNotificationCardmemberExclusiveUiMapper
import com.valvirex.velmedex.presentation.home.shared.dropship.mapper.ProductNotificationUiMapperStrategy
import com.valvirex.velmedex.presentation.home.shared.dropship.model.ProductNotificationItem
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class ProductNotificationBuilder(
    context: Context,
    private val productNotificationCardmemberExclusiveUiMapper: ProductNotificationCardmemberExclusiveUiMapper
) {
    /**
     * Holding the context weakly keeps this builder from keeping it alive, so every lookup must
     * handle a null.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    fun buildNotificationList(
        isCardmemberExclusiveItem: Boolean
    ): List<ProductNotificationItem> {
        val notificationList = mutableListOf<ProductNotificationItem>()
        // Added unconditionally, so the list has one item when the flag is false and two when it
        // is true.
        notificationList.add(buildOutOfStockNotification())
        if (isCardmemberExclusiveItem) {
            notificationList.add(productNotificationCardmemberExclusiveUiMapper.buildCardmemberExclusiveNotification())
        }
        return notificationList
    }

    private fun buildOutOfStockNotification(): ProductNotificationItem {
        // When the context is gone, orEmpty yields an empty first line instead of failing.
        val text = contextRef.get()?.getString(R.string.text_out_of_stock).orEmpty()
        // The left color falls back to 0 without a context.
        return ProductNotificationItem(
            localId = ProductNotificationUiMapperStrategy.ProductNotificationType.NOTIFICATION.id,
            generalBackground = R.drawable.background_my_bag_product_notification_red,
            leftBackgroundColor = contextRef.get()?.getColor(R.color.product_notification_attention_color) ?: 0,
            imageIcon = R.drawable.ic_my_bag_product_notification_attention,
            firstLine = SpannableString(text),
            secondLine = null,
            isOutOfStock = true
        )
    }
}
