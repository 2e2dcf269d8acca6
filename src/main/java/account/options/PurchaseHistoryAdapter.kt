/*
 * Shows a list of ActiveOrderState in a RecyclerView as two kinds of rows: active-order rows and a
 * "view all" row. ListAdapter diffs each new list with DiffCallback. getItemViewType maps each
 * state to a view type, onCreateViewHolder builds the matching holder, and onBindViewHolder casts
 * the item to the state class that goes with that holder. The showCarouselView flag is fixed at
 * construction and chooses between banners at 80% of the parent's width and cards at their layout
 * width; it is also passed to every bind. Click callbacks are handed to each holder when it is
 * created.
 */
package account.options

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.forms.inflater
import com.valvirex.velmedex.databinding.AccountPurchaseHistoryCarouselItemBinding
import com.valvirex.velmedex.databinding.AccountRedesignPurchaseHistoryViewAllButtonItemBinding
import com.google.android.material.card.MaterialCardView
import profile.account.state.ActiveOrderState

/**
 * onViewAllButtonClicked may be null, and ViewAllViewHolder then ignores clicks.
 */
internal class PurchaseHistoryAdapter(
    private val onBannerClicked: (bannerId: String, bannerUrl: String) -> Unit,
    private val onTrackOrderClicked: (trackingUrl: String) -> Unit,
    private val onViewAllButtonClicked: (() -> Unit)?,
    private val showCarouselView: Boolean
) : ListAdapter<ActiveOrderState, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Active orders match by orderId as items and by equality as contents, so an order whose other
     * fields change is rebound. Every other state matches by hashCode alone.
     */
    private class DiffCallback : DiffUtil.ItemCallback<ActiveOrderState>() {

        @Suppress("ReturnCount")
        override fun areItemsTheSame(oldItem: ActiveOrderState, newItem: ActiveOrderState): Boolean {
            // Only a pair where both items are ActiveOrderItem compares by orderId, so an order
            // item never matches a "view all" item by id.
            if (oldItem is ActiveOrderState.ActiveOrderItem && newItem is ActiveOrderState.ActiveOrderItem) {
                return oldItem.orderId == newItem.orderId
            } else {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }

        @Suppress("ReturnCount")
        override fun areContentsTheSame(oldItem: ActiveOrderState, newItem: ActiveOrderState): Boolean {
            if (oldItem is ActiveOrderState.ActiveOrderItem && newItem is ActiveOrderState.ActiveOrderItem) {
                return oldItem == newItem
            } else {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

    /**
     * Counts every state in the list, including any that getItemViewType maps to -1.
     */
    override fun getItemCount() = currentList.size

    /**
     * Any state other than the two handled subtypes gets -1, which onCreateViewHolder sends to its
     * else branch.
     */
    override fun getItemViewType(position: Int) =
        when (currentList[position]) {
            is ActiveOrderState.ActiveOrderItem -> ACTIVE_ORDER_VIEW_TYPE
            is ActiveOrderState.ActiveOrderViewAllItem -> VIEW_ALL_ORDERS_VIEW_TYPE
            else -> -1
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            ACTIVE_ORDER_VIEW_TYPE -> {
                // Both layout choices inflate the same carousel item layout, so one binding class
                // wraps either root. listSize is read from currentList when the holder is created,
                // so a recycled holder keeps the size from that moment rather than the size at
                // bind time.
                ActiveOrderViewHolder(
                    AccountPurchaseHistoryCarouselItemBinding.bind(if (showCarouselView) createBannerView(parent) else createCardView(parent)),
                    onBannerClicked,
                    onTrackOrderClicked,
                    listSize = currentList.size
                )
            }

            VIEW_ALL_ORDERS_VIEW_TYPE -> {
                ViewAllViewHolder(
                    createViewAllButton(parent),
                    onViewAllButtonClicked
                )
            }

            else -> {
                super.createViewHolder(parent, viewType)
            }
        }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        // The casts below depend on getItemViewType pairing each holder with its state subtype; a
        // mismatched item would throw ClassCastException. Holders of any other type are left
        // unbound.
        when {
            viewHolder is ActiveOrderViewHolder -> {
                val activeOrderItem = item as ActiveOrderState.ActiveOrderItem
                viewHolder.bind(activeOrderItem, showCarouselView)
            }

            viewHolder is ViewAllViewHolder -> {
                val viewAllItem = item as ActiveOrderState.ActiveOrderViewAllItem
                viewHolder.bind(viewAllItem)
            }
        }
    }

    /**
     * Carousel shows banners with a smaller width than the parent.
     */
    private fun createBannerView(parent: ViewGroup): View {
        val view = AccountPurchaseHistoryCarouselItemBinding.inflate(parent.inflater, parent, false).root
        // Uses the parent's measured width at creation time, e.g. 1000 px × 0.8 = 800 px. A parent
        // that has not been measured yet reports 0, which gives a width of 0.
        view.layoutParams.width = (parent.measuredWidth * BannerItemWidthMultiplier).toInt()
        return view
    }

    /**
     * Recyclerview shows banners as cards at their layout width.
     */
    private fun createCardView(parent: ViewGroup): MaterialCardView {
        // The layout's root is a MaterialCardView, and its width is left as the layout declares
        // it.
        return AccountPurchaseHistoryCarouselItemBinding.inflate(parent.inflater, parent, false).root
    }

    /**
     * Creates the View all button.
     */
    private fun createViewAllButton(parent: ViewGroup): AccountRedesignPurchaseHistoryViewAllButtonItemBinding {
        // Returns the binding rather than its root because ViewAllViewHolder needs the binding to
        // reach the viewAll text.
        return AccountRedesignPurchaseHistoryViewAllButtonItemBinding.inflate(parent.inflater, parent, false)
    }

    /**
     * View types 1 and 2 must stay distinct from each other and from the -1 used for unknown
     * states.
     */
    companion object {
        private const val ACTIVE_ORDER_VIEW_TYPE = 1
        private const val VIEW_ALL_ORDERS_VIEW_TYPE = 2
        private const val BannerItemWidthMultiplier = 0.8f
    }
}
