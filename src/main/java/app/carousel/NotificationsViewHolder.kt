package app.carousel

import androidx.recyclerview.widget.RecyclerView
import app.featured2.NotificationsAdapter
import com.valvirex.velmedex.databinding.ItemFeaturedNotificationsContentBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Notification
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem

class NotificationsViewHolder(
    private val binding: ItemFeaturedNotificationsContentBinding,
    private val onNotificationClicked: (Notification, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created from a copy of the bound item's notifications, and again whenever they change.
     */
    private var adapter: NotificationsAdapter? = null

    private var boundNotifications: List<Notification>? = null

    fun bind(notificationsContentItem: FeaturedItem.NotificationsContentItem) {
        // Later binds keep the adapter only while the notifications match the ones it was built
        // from; otherwise a new adapter shows the new list.
        if (adapter == null || boundNotifications != notificationsContentItem.notificationList) {
            boundNotifications = ArrayList(notificationsContentItem.notificationList)
            adapter = NotificationsAdapter(
                ArrayList(notificationsContentItem.notificationList),
                onNotificationClicked
            )
            binding.recyclerNotifications.adapter = adapter
        }
    }
}
