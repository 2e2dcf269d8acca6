/*
 * Shows a caller-owned list of notifications and mutates that same list when one is removed. Each
 * holder gets removeNotification as its callback with its own position. The callback deletes the
 * entry and updates the RecyclerView before passing the notification and the isDismissed flag on
 * to onNotificationClickedCallBack.
 */
package app.featured2

import android.content.res.Resources
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.carousel.NotificationViewHolder
import app.ui.forms.inflater as layoutInflater
import com.valvirex.velmedex.databinding.ItemFeaturedNotificationsBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Notification

class NotificationsAdapter(
    private var notificationItems: ArrayList<Notification>,
    private val onNotificationClickedCallBack: (Notification, Boolean) -> Unit
) : RecyclerView.Adapter<NotificationViewHolder>() {
    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(notificationItems[position], position)
    }

    override fun getItemCount() = notificationItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = ItemFeaturedNotificationsBinding.inflate(
            parent.layoutInflater,
            parent,
            false
        )
        return NotificationViewHolder(binding, ::removeNotification).apply {
            // itemCount is read when each holder is created; with several notifications each card
            // is 90% of the screen width, for example 972 px on a 1080 px screen. Holders created
            // while only one item exists keep their layout width.
            if (itemCount > 1) {
                val width = (Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt()
                itemView.layoutParams.width = width
            }
        }
    }

    private fun removeNotification(notification: Notification, isDismissed: Boolean, position: Int) {
        // The position comes from the holder and must match the entry's current index in
        // notificationItems.
        notificationItems.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows from the removed index onward, so holders that shifted down get their
        // new positions through bind.
        notifyItemRangeChanged(position, itemCount)
        onNotificationClickedCallBack(notification, isDismissed)
    }
}
