/*
 * Builds the informational notice shown under a bag card that only cardmembers may buy, using the
 * same localId as other informational rows from ProductNotificationUiMapperStrategy.
 */
package com.valvirex.velmedex.presentation.home.shared.dropship.mapper

import android.content.Context
import android.text.SpannableString
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.home.shared.dropship.model.ProductNotificationItem
import java.lang.ref.WeakReference

/** The informational notice under a card of a product only cardmembers may buy. */
class ProductNotificationCardmemberExclusiveUiMapper(context: Context) {

    /**
     * Held weakly so the mapper does not keep the Context alive.
     */
    private val contextRef = WeakReference(context)

    /**
     * If the context has been collected, the item is still built, with colour 0 and an empty first
     * line.
     */
    fun buildCardmemberExclusiveNotification(): ProductNotificationItem {
        val context = contextRef.get()
        return ProductNotificationItem(
            localId = ProductNotificationUiMapperStrategy.ProductNotificationType.INFORMATIONAL.id,
            generalBackground = R.drawable.background_my_bag_product_notification_gray,
            leftBackgroundColor = context?.getColor(R.color.product_notification_message_color) ?: 0,
            imageIcon = null,
            firstLine = SpannableString(context?.getString(R.string.text_card_member_exclusive_banner_message).orEmpty()),
            secondLine = null,
            isCardmemberExclusiveItem = true
        )
    }
}
