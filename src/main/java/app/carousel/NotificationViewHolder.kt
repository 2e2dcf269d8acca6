/*
 * Shows one notification in a featured list. bind stores the item and its position, fills the
 * title, description and bottom text, scales all three to one dimension, and picks the image by
 * view type. Both click listeners are set once in init. They report the stored item and position,
 * and a flag tells a close click apart from a row click. bind must run before any click, since the
 * item is a lateinit field.
 */
package app.carousel

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.extensions.loadRoundedWithShimmer
import app.extensions.scaleTextSize
import com.valvirex.velmedex.databinding.ItemFeaturedNotificationsBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Notification
import com.valvirex.velmedex.domain.home.shop.featured.model.NotificationViewType
import com.valvirex.mobile.gap.R

class NotificationViewHolder(
    private val binding: ItemFeaturedNotificationsBinding,
    private val onItemClick: (item: Notification, isClose: Boolean, viewType: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reading this before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var notification: Notification
    /**
     * The position from bind is what both click handlers pass as the callback's third argument.
     */
    private var position: Int = 0

    init {
        itemView.setDebounceClickListener {
            handleItemClick()
        }

        binding.imageCloseNotification.setDebounceClickListener {
            handleCloseClick()
        }
    }

    private fun handleItemClick() {
        // false marks a click on the row itself.
        onItemClick(notification, false, position)
    }

    private fun handleCloseClick() {
        // true marks a click on imageCloseNotification.
        onItemClick(notification, true, position)
    }

    fun bind(recommendedItem: Notification, position: Int) {
        this.notification = recommendedItem
        this.position = position

        // The title gets the item's title. The description and bottom views get its prefix and
        // suffix.
        binding.textNotificationTitle.text = recommendedItem.title
        with(binding) {
            textNotificationDescription.text = recommendedItem.prefix
            textNotificationBottomContent.text = recommendedItem.suffix
        }

        with(binding.textNotificationBottomContent) {
            // getDimension returns pixels. All three text views are scaled to the same
            // small_text_size value.
            val newTextSize =
                binding.root.context.resources.getDimension(R.dimen.small_text_size)
            scaleTextSize(newTextSize)
        }

        with(binding.textNotificationTitle) {
            val newTextSize =
                binding.root.context.resources.getDimension(R.dimen.small_text_size)
            scaleTextSize(newTextSize)
        }

        with(binding.textNotificationDescription) {
            val newTextSize =
                    binding.root.context.resources.getDimension(R.dimen.small_text_size)
        scaleTextSize(newTextSize)
    }

    // Only these cases change the image. The two cash types share one fixed drawable. The general
    // type loads imageUrl with a rounded shimmer. A general item with a null imageUrl leaves both
    // the image and the shimmer as they are.
    when (notification.viewType) {
        NotificationViewType.SuperCashViewType.INSTANCE,
        NotificationViewType.GapCashViewType.INSTANCE -> binding.imageNotification.apply {
            setImageDrawable(
                    ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_notification_gap_super_cash
                    )
            )
        }

        NotificationViewType.GeneralViewType.INSTANCE -> {
            recommendedItem.imageUrl?.let {
                // The shimmer is made visible and started before the load and handed to
                // loadRoundedWithShimmer.
                binding.shimmerNotification.makeVisible()
                binding.shimmerNotification.startShimmer()
                binding.imageNotification.loadRoundedWithShimmer(
                        it,
                        binding.shimmerNotification,
                        R.dimen.featured_product_carousel_image_radius
                )
            }
        }
    }
}
}
