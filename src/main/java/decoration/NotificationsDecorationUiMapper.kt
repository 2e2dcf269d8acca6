package decoration

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductNotifications
import com.valvirex.velmedex.presentation.home.shared.dropship.model.ProductNotificationItem
import com.valvirex.velmedex.presentation.utils.adapter.SpaceDecorator

/**
 * Wraps a card's notification rows with the spacing between them; a card without notifications
 * gets none (null), so its notification list stays hidden.
 */
class NotificationsDecorationUiMapper(private val spacingPx: Int) {

    fun decorateNotifications(notifications: List<ProductNotificationItem>): ProductNotifications? =
        if (notifications.isEmpty()) null
        else ProductNotifications(notifications, SpaceDecorator(verticalSpaceHeight = spacingPx, addSpaceAtEnd = false))
}
