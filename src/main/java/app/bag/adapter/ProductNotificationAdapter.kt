/*
 * Lists product notifications, each bound with the total row count and whether it is the final
 * row. Rows are matched by localId, and only their visual fields decide whether a rebind is
 * needed. The optional info callback is passed to every holder and defaults to null.
 */
package app.bag.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.bag.adapter2.NorthStarProductNotificationViewHolder
import views.ViewInflater
import com.valvirex.velmedex.databinding.ItemNorthStarProductNotificationBinding
import com.valvirex.velmedex.presentation.home.shared.dropship.model.ProductNotificationItem

class ProductNotificationAdapter(
    private val onInfoActionClicked: (() -> Unit)? = null
) : ListAdapter<ProductNotificationItem, NorthStarProductNotificationViewHolder>(ProductNotificationDiffCallback()) {

    class ProductNotificationDiffCallback : DiffUtil.ItemCallback<ProductNotificationItem>() {
        override fun areItemsTheSame(
            oldItem: ProductNotificationItem,
            newItem: ProductNotificationItem
        ): Boolean {
            // Rows are matched by localId, so an updated notification with the same id is redrawn
            // in place instead of replaced.
            return oldItem.localId == newItem.localId
        }

        override fun areContentsTheSame(
            oldItem: ProductNotificationItem,
            newItem: ProductNotificationItem
        ): Boolean {
            // Only these five fields count toward a change. firstLine is compared through its
            // string form, so two values with the same text are equal even when they are different
            // objects.
            return oldItem.generalBackground == newItem.generalBackground &&
                    oldItem.leftBackgroundColor == newItem.leftBackgroundColor &&
                    oldItem.imageIcon == newItem.imageIcon &&
                    oldItem.firstLine.toString() == newItem.firstLine.toString() &&
                    oldItem.secondLine == newItem.secondLine
        }
    }

    override fun onBindViewHolder(holder: NorthStarProductNotificationViewHolder, position: Int) {
        // The last flag is true only for the final position. With three items, position 2 gets
        // itemCount 3 and true, and positions 0 and 1 get false.
        holder.bind(getItem(position), itemCount, position == itemCount - 1)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NorthStarProductNotificationViewHolder {
        val binding =
            ItemNorthStarProductNotificationBinding.inflate(ViewInflater.from(parent), parent, false)
        return NorthStarProductNotificationViewHolder(binding, onInfoActionClicked)
    }

}
