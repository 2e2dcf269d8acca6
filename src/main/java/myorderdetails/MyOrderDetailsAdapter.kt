/*
 * Renders the order details screen as a RecyclerView list built from MyOrderDetailsItem values.
 * ListAdapter diffs each newly submitted list with DiffCallback. getItemViewType maps every item
 * to one of ten integer view types, and onCreateViewHolder inflates the matching layout and hands
 * it the click callbacks it needs. onBindViewHolder then casts the item at a position to the type
 * its holder expects. An item class, its view type constant and its holder class form one chain
 * across the three methods, and a break in that chain either throws or leaves a row unbound.
 */
package myorderdetails

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemMyOrdersFooterBinding
import com.valvirex.velmedex.databinding.ItemMyOrdersSummaryVisualTrackerBinding
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualTrackerItemsBinding
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualTrackerItemsInterimBinding
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualTrackerPaymentDetailsBinding
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualTrackerReturnBinding
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualTrackerSelfServiceBinding
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualTrackerShippingAddressBinding
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualTrackerSummaryOfChargesBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.CtaOptions
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsProductItem
import com.valvirex.velmedex.common.databinding.ItemGeneralListSeparatorBinding
import app.account.myorders.BoughtProductViewHolder
import app.account.myorders.PaymentDetailsViewHolder
import app.account.myorders.SelfServiceViewHolder
import app.account.myorders.ShippingAddressViewHolder
import app.account.myorders.SummaryOfChargesHolder
import app.account.myorders.SummaryVisualTrackerHolder
import app.account.myorders.TrackerReturnViewHolder
import app.account.myorders.TrackingItemsViewHolder
import recycler.viewholder.GeneralListSeparatorViewHolder
import myorders3.FooterViewHolder
import viewext.inflaterFor

/**
 * The callbacks are stored here, not invoked. Each one is passed to the holders built in
 * onCreateViewHolder, so one lambda instance serves every row of that type. The product, tracking
 * and long-click callbacks go to both product holders, and onStoreAddressClick goes only to the
 * non-interim one.
 */
class MyOrderDetailsAdapter(
    private val onCTAsItemsClick: (CtaOptions) -> Unit,
    private val onProductItemClick: (MyOrderDetailsProductItem) -> Unit,
    private val onTrackingClick: (String) -> Unit,
    private val onTrackingLongClick: (String) -> Unit,
    private val onStoreAddressClick: (String) -> Unit,
    private val onOrderCancelClick: (String, String) -> Unit,
    private val onOrderChangeShippingAddressClick: (String, String) -> Unit,
    private val onDetailsStateRegulatoryClick: () -> Unit
) : ListAdapter<MyOrderDetailsItem, RecyclerView.ViewHolder>(DiffCallback()) {
    /**
     * Returns the same size ListAdapter already reports, so the count always follows the last
     * submitted list.
     */
    override fun getItemCount(): Int = currentList.size

    override
    fun getItemViewType(position: Int): Int {
        // Items are matched by class. Any item class without a branch falls to
        // VIEW_TYPE_SEPARATOR, so a new item class added without a branch is drawn as a separator
        // line instead of failing.
        return when (getItem(position)) {
            is MyOrderDetailsItem.MyOrderDetailsSummaryVisualTracker -> VIEW_TYPE_SUMMARY_VISUAL_TRACKER
            is MyOrderDetailsItem.MyOrderDetailsVisualTrackerPaymentDetail -> VIEW_TYPE_VISUAL_TRACKER_PAYMENT_DETAIL
            is MyOrderDetailsItem.MyOrderDetailsFooter -> VIEW_TYPE_MY_ORDER_DETAILS_FOOTER
            is MyOrderDetailsItem.MyOrderDetailsVisualTrackerSelfService -> VIEW_TYPE_SELF_SERVICE
            is MyOrderDetailsItem.MyOrderDetailsVisualTrackerSummaryOfCharges -> VIEW_TYPE_SUMMARY_OF_CHARGES
            is MyOrderDetailsItem.MyOrderDetailsVisualTrackerBoughtProduct -> {
                // A bought product splits on isInterimItem. True gives the tracking-item type with
                // the interim layout, and false gives the full product type, so one item class can
                // be drawn by two different holders.
                when ((getItem(position) as MyOrderDetailsItem.MyOrderDetailsVisualTrackerBoughtProduct).isInterimItem) {
                    true -> VIEW_TYPE_VISUAL_TRACKER_TRACKING_ITEM
                    else -> VIEW_TYPE_VISUAL_TRACKER_BOUGHT_PRODUCT
                }
            }
            is MyOrderDetailsItem.MyOrderDetailsVisualTrackerCtas -> VIEW_TYPE_VISUAL_TRACKER_CTAS
            is MyOrderDetailsItem.MyOrderDetailsVisualTrackerAddress -> VIEW_TYPE_VISUAL_TRACKER_ADDRESS
            else -> VIEW_TYPE_SEPARATOR
        }
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is on the holder's class, and each branch casts the item to the type that
        // getItemViewType paired with that holder. If the two disagree, the cast throws
        // ClassCastException. The when has no else, so a holder not listed stays as created. The
        // separator holder ignores the item and always shows both separator lines.
        when (holder) {
            is GeneralListSeparatorViewHolder -> holder.setSeparatorVisibility(hideTopSeparator = false, hideBottomSeparator = false)
            is SummaryVisualTrackerHolder -> holder.bind(getItem(position) as MyOrderDetailsItem.MyOrderDetailsSummaryVisualTracker)
            is BoughtProductViewHolder ->
                holder.bind(getItem(position) as MyOrderDetailsItem.MyOrderDetailsVisualTrackerBoughtProduct)
            is TrackingItemsViewHolder ->
                holder.bind(getItem(position) as MyOrderDetailsItem.MyOrderDetailsVisualTrackerBoughtProduct)
            is PaymentDetailsViewHolder -> holder.bind(getItem(position) as MyOrderDetailsItem.MyOrderDetailsVisualTrackerPaymentDetail)
            is SummaryOfChargesHolder -> holder.bindSummaryOfCharges(getItem(position) as MyOrderDetailsItem.MyOrderDetailsVisualTrackerSummaryOfCharges)
            is FooterViewHolder -> holder.bindSpannable((getItem(position) as MyOrderDetailsItem.MyOrderDetailsFooter).spannable)
            is SelfServiceViewHolder -> holder.bind(getItem(position) as MyOrderDetailsItem.MyOrderDetailsVisualTrackerSelfService)
            is ShippingAddressViewHolder -> holder.bind(getItem(position) as MyOrderDetailsItem.MyOrderDetailsVisualTrackerAddress)
            is TrackerReturnViewHolder -> holder.bind(getItem(position) as MyOrderDetailsItem.MyOrderDetailsVisualTrackerCtas)
        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // One inflater from the parent serves every branch. Each binding is inflated with
        // attachToParent false because RecyclerView attaches the row itself.
        val inflater = parent.inflaterFor()

        // A viewType with no branch throws IllegalArgumentException naming the adapter class and
        // the number, for example "view type #10 not supported". Every constant that
        // getItemViewType can return has a branch.
        return when (viewType) {
            VIEW_TYPE_SEPARATOR -> GeneralListSeparatorViewHolder(
                ItemGeneralListSeparatorBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            VIEW_TYPE_SUMMARY_VISUAL_TRACKER -> SummaryVisualTrackerHolder(
                ItemMyOrdersSummaryVisualTrackerBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            VIEW_TYPE_VISUAL_TRACKER_BOUGHT_PRODUCT -> BoughtProductViewHolder(
                ItemMyOrdersVisualTrackerItemsBinding.inflate(inflater, parent, false),
                onProductItemClick,
                onTrackingClick,
                onTrackingLongClick,
                onStoreAddressClick
            )
            // Gets the same product and tracking callbacks as the full product row, but no store
            // address callback.
            VIEW_TYPE_VISUAL_TRACKER_TRACKING_ITEM -> TrackingItemsViewHolder(
                ItemMyOrdersVisualTrackerItemsInterimBinding.inflate(
                    inflater,
                    parent,
                    false
                ),
                onProductItemClick,
                onTrackingClick,
                onTrackingLongClick
            )
            VIEW_TYPE_VISUAL_TRACKER_PAYMENT_DETAIL -> PaymentDetailsViewHolder(
                ItemMyOrdersVisualTrackerPaymentDetailsBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            // Both callbacks have the type (String, String) -> Unit, so the compiler cannot catch
            // them being passed in the wrong order. The shipping address change goes first and
            // cancel second.
            VIEW_TYPE_SELF_SERVICE -> SelfServiceViewHolder(
                ItemMyOrdersVisualTrackerSelfServiceBinding.inflate(inflater, parent, false),
                onOrderChangeShippingAddressClick,
                onOrderCancelClick
            )
            VIEW_TYPE_SUMMARY_OF_CHARGES -> SummaryOfChargesHolder(
                ItemMyOrdersVisualTrackerSummaryOfChargesBinding.inflate(inflater, parent, false),
                onDetailsStateRegulatoryClick
            )
            VIEW_TYPE_MY_ORDER_DETAILS_FOOTER -> FooterViewHolder(
                ItemMyOrdersFooterBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            // Items of class MyOrderDetailsVisualTrackerCtas are drawn with the return layout, and
            // this is the only holder given onCTAsItemsClick.
            VIEW_TYPE_VISUAL_TRACKER_CTAS -> TrackerReturnViewHolder(
                ItemMyOrdersVisualTrackerReturnBinding.inflate(
                    inflater,
                    parent,
                    false
                ),
                onCTAsItemsClick
            )
            VIEW_TYPE_VISUAL_TRACKER_ADDRESS -> ShippingAddressViewHolder(
                ItemMyOrdersVisualTrackerShippingAddressBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException(
                "${MyOrderDetailsAdapter::class.java.name} view type #$viewType not supported"
            )
        }
    }

    /**
     * Rows count as the same item when their id values are equal, which lets DiffUtil detect
     * moves. Contents are compared with equals, and when that returns false the row is rebound in
     * place.
     */
    private class DiffCallback : DiffUtil.ItemCallback<MyOrderDetailsItem>() {
        override fun areItemsTheSame(oldItem: MyOrderDetailsItem, newItem: MyOrderDetailsItem): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: MyOrderDetailsItem, newItem: MyOrderDetailsItem): Boolean =
            oldItem == newItem
    }

    /**
     * Ten distinct values, 0 to 9, compared only with each other inside this adapter. The numbers
     * carry no meaning of their own, but if two types shared a value, onCreateViewHolder would
     * build the first matching holder for both.
     */
    private companion object {
        const val VIEW_TYPE_SUMMARY_VISUAL_TRACKER = 0
        const val VIEW_TYPE_SEPARATOR = 1
        const val VIEW_TYPE_MY_ORDER_DETAILS_FOOTER = 2
        const val VIEW_TYPE_VISUAL_TRACKER_PAYMENT_DETAIL = 3
        const val VIEW_TYPE_SELF_SERVICE = 4
        const val VIEW_TYPE_SUMMARY_OF_CHARGES = 5
        const val VIEW_TYPE_VISUAL_TRACKER_BOUGHT_PRODUCT = 6
        const val VIEW_TYPE_VISUAL_TRACKER_TRACKING_ITEM = 7
        const val VIEW_TYPE_VISUAL_TRACKER_CTAS = 8
        const val VIEW_TYPE_VISUAL_TRACKER_ADDRESS = 9
    }
}
