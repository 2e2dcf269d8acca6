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
     * Created on the first bind from a copy of that item's notifications.
     */
    private var adapter: NotificationsAdapter? = null

    fun bind(notificationsContentItem: FeaturedItem.NotificationsContentItem) {
        // Later binds find the adapter already set and change nothing, so the list from the first
        // bind stays on screen.
        if (adapter == null) {
            adapter = NotificationsAdapter(
                ArrayList(notificationsContentItem.notificationList),
                onNotificationClicked
            )
            binding.recyclerNotifications.adapter = adapter
        }
    }
}
