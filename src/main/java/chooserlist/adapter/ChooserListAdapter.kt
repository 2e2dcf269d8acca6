/*
 * Renders a checkout chooser as a RecyclerView list whose rows are ChooserItem subtypes, each
 * mapped to its own integer view type, layout binding and view holder. RecyclerView asks
 * getItemViewType for a row's type. onCreateViewHolder then builds the matching holder and hands
 * it the constructor's click callbacks, and onBindViewHolder casts the row back to the subtype
 * that type stands for. The three methods must agree on that mapping, because a mismatch shows up
 * as a cast or argument exception at runtime. Lists given to submitList are compared by
 * ChooserItemDiffCallback, which decides which rows move, change or are replaced.
 */
package chooserlist.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import checkout.chooserlist.viewholder.AddNewItemViewHolder
import checkout.chooserlist.viewholder.CheckedAcceleratedPaymentMethodViewHolder
import checkout.chooserlist.viewholder.CheckedAcceleratedUpsViewHolder
import checkout.chooserlist.viewholder.CheckedAcceleratedViewHolder
import checkout.chooserlist.viewholder.CheckedViewHolder
import checkout.chooserlist.viewholder.NoCreditCardViewHolder
import checkout.chooserlist.viewholder.ShowOrHideAllViewHolder
import checkout.chooserlist.viewholder.UncheckedAcceleratedPaymentMethodViewHolder
import checkout.chooserlist.viewholder.UncheckedAcceleratedViewHolder
import checkout.chooserlist.viewholder.UncheckedViewHolder
import checkout.chooserlist.viewholder.UpsUncheckedAcceleratedViewHolder
import checkout.chooserlist.viewholder.VendorAcceleratedViewHolder
import checkout.chooserlist.viewholder.VendorButtonsViewHolder
import checkout.chooserlist.viewholder.VendorViewHolder
import com.valvirex.velmedex.databinding.ItemAcceleratedAddNewItemBinding
import com.valvirex.velmedex.databinding.ItemAcceleratedShowOrHideAllBinding
import com.valvirex.velmedex.databinding.ItemChooserListCheckedAcceleratedItemBinding
import com.valvirex.velmedex.databinding.ItemChooserListCheckedAcceleratedPaymentMethodItemBinding
import com.valvirex.velmedex.databinding.ItemChooserListCheckedItemBinding
import com.valvirex.velmedex.databinding.ItemChooserListNoCreditCardNeededBinding
import com.valvirex.velmedex.databinding.ItemChooserListUncheckedAcceleratedItemBinding
import com.valvirex.velmedex.databinding.ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding
import com.valvirex.velmedex.databinding.ItemChooserListUncheckedItemBinding
import com.valvirex.velmedex.databinding.ItemChooserListUpsCheckedAcceleratedItemBinding
import com.valvirex.velmedex.databinding.ItemChooserListUpsUncheckedAcceleratedItemBinding
import com.valvirex.velmedex.databinding.ItemChooserListVendorAcceleratedBinding
import com.valvirex.velmedex.databinding.ItemChooserListVendorButtonsItemBinding
import com.valvirex.velmedex.databinding.ItemChooserListVendorItemBinding
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.velmedex.common.databinding.ItemGeneralListActionBinding
import recycler.viewholder.GeneralListActionViewHolder
import app.ui.forms.inflater

/**
 * Adapter for a list of checkout options, shown as checked or unchecked items.
 */
class ChooserListAdapter(
    private val onItemClick: (id: String) -> Unit,
    private var onShowAllItemsClick: () -> Unit,
    private var onAddItemClick: () -> Unit,
    private val onAfterpayCopyClick: () -> Unit,
    private val onGoToEditAddress: (id: String) -> Unit,
    private val onGoToLaunchUPSAccess: () -> Unit
) : ListAdapter<ChooserItem, RecyclerView.ViewHolder>(ChooserItemDiffCallback()) {

    /**
     * Reads from currentList, the list last committed by ListAdapter's differ, so the count
     * matches the list that getItemViewType and onBindViewHolder index into. An empty list gives
     * 0, and no rows are requested.
     */
    override fun getItemCount() = currentList.size

    /**
     * The when is an expression with no else, so it must cover every ChooserItem subtype to
     * compile. A new subtype needs a branch here, a constant in the companion object, and matching
     * branches in onCreateViewHolder and onBindViewHolder. For example, a list of
     * [ChooserItemChecked, ChooserItemShowAll] yields 100 for position 0 and 102 for position 1.
     */
    override fun getItemViewType(position: Int): Int = when (currentList[position]) {
        is ChooserItem.ChooserItemChecked -> VIEW_TYPE_CHECKED
        is ChooserItem.ChooserItemUnchecked -> VIEW_TYPE_UNCHECKED
        is ChooserItem.ChooserItemShowAll -> VIEW_TYPE_SHOW_ALL
        is ChooserItem.ChooserItemShowOrHideAllAccelerated -> VIEW_TYPE_SHOW_OR_HIDE_ALL_ACCELERATED
        is ChooserItem.ChooserItemAddNew -> VIEW_TYPE_ADD_NEW
        is ChooserItem.ChooserItemAddNewAccelerated -> VIEW_TYPE_ADD_NEW_ACCELERATED
        is ChooserItem.ChooserItemVendor -> VIEW_TYPE_VENDOR
        is ChooserItem.ChooserItemVendorButtons -> VIEW_TYPE_VENDOR_BUTTONS
        is ChooserItem.ChooserItemNoCreditCardNeeded -> VIEW_TYPE_NO_CREDIT_CARD_NEEDED
        is ChooserItem.ChooserItemCheckedAccelerated -> VIEW_TYPE_CHECKED_ACCELERATED
        is ChooserItem.ChooserItemUncheckedAccelerated -> VIEW_TYPE_UNCHECKED_ACCELERATED
        is ChooserItem.ChooserItemVendorAccelerated -> VIEW_TYPE_VENDOR_ACCELERATED
        is ChooserItem.ChooserItemCheckedAcceleratedPaymentMethod -> VIEW_TYPE_CHECKED_ACCELERATED_PAYMENT_METHOD
        is ChooserItem.ChooserItemUncheckedAcceleratedPaymentMethod -> VIEW_TYPE_UNCHECKED_ACCELERATED_PAYMENT_METHOD
        is ChooserItem.ChooserItemCheckedAcceleratedUPS -> VIEW_TYPE_CHECKED_ACCELERATED_UPS
        is ChooserItem.ChooserItemUncheckedAcceleratedUPS -> VIEW_TYPE_UNCHECKED_ACCELERATED_UPS
    }

    /**
     * Dispatches on the holder's class rather than the item's, then casts the item. This holds
     * only because onCreateViewHolder built that holder for the view type getItemViewType returned
     * for the same subtype, so a wrong pairing throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        // GeneralListActionViewHolder serves both ChooserItemShowAll and ChooserItemAddNew, so its
        // branch checks the item type again and passes on only the description. Any other item
        // reaching that holder is left unbound.
        when (holder) {
            is CheckedViewHolder -> holder.bind(item as ChooserItem.ChooserItemChecked)
            is UncheckedViewHolder -> holder.bindUnchecked(item as ChooserItem.ChooserItemUnchecked)
            is CheckedAcceleratedViewHolder -> holder.bind(item as ChooserItem.ChooserItemCheckedAccelerated)
            is UncheckedAcceleratedViewHolder -> holder.bindAccelerated(item as ChooserItem.ChooserItemUncheckedAccelerated)
            is ShowOrHideAllViewHolder -> holder.bindShowOrHideAll(item as ChooserItem.ChooserItemShowOrHideAllAccelerated)
            is AddNewItemViewHolder -> holder.bind(item as ChooserItem.ChooserItemAddNewAccelerated)
            is GeneralListActionViewHolder -> when (item) {
                is ChooserItem.ChooserItemShowAll -> holder.bindDescription(item.description)
                is ChooserItem.ChooserItemAddNew -> holder.bindDescription(item.description)
                else -> Unit
            }
            is VendorViewHolder -> holder.bindVendor(item as ChooserItem.ChooserItemVendor)
            is VendorButtonsViewHolder -> holder.bind(item as ChooserItem.ChooserItemVendorButtons)
            is NoCreditCardViewHolder -> holder.bindNoCreditCard(item as ChooserItem.ChooserItemNoCreditCardNeeded)
            is VendorAcceleratedViewHolder -> holder.bind(item as ChooserItem.ChooserItemVendorAccelerated)
            is CheckedAcceleratedPaymentMethodViewHolder -> holder.bind(item as ChooserItem.ChooserItemCheckedAcceleratedPaymentMethod)
            is UncheckedAcceleratedPaymentMethodViewHolder -> holder.bindAcceleratedPaymentMethod(item as ChooserItem.ChooserItemUncheckedAcceleratedPaymentMethod)
            is CheckedAcceleratedUpsViewHolder -> holder.bind(item as ChooserItem.ChooserItemCheckedAcceleratedUPS)
            is UpsUncheckedAcceleratedViewHolder -> holder.bindUps(item as ChooserItem.ChooserItemUncheckedAcceleratedUPS)
        }
    }

    /**
     * Each holder receives its click callbacks here, at creation rather than at bind time, so a
     * recycled holder keeps the callbacks of its view type. That is why ChooserItemShowAll and
     * ChooserItemAddNew need separate view types even though both inflate
     * ItemGeneralListActionBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Bindings are inflated with attachToParent false because RecyclerView adds each item view
        // to parent itself. Attaching here as well would give the view a parent before
        // RecyclerView tries to add it.
        val inflater = parent.inflater
        return when (viewType) {
            VIEW_TYPE_CHECKED -> CheckedViewHolder(
                ItemChooserListCheckedItemBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_UNCHECKED -> UncheckedViewHolder(
                ItemChooserListUncheckedItemBinding.inflate(inflater, parent, false),
                onItemClick
            )
            // Same layout and holder class as VIEW_TYPE_ADD_NEW, differing only in the callback: a
            // tap on this row calls onShowAllItemsClick.
            VIEW_TYPE_SHOW_ALL -> GeneralListActionViewHolder(
                ItemGeneralListActionBinding.inflate(inflater, parent, false),
                onShowAllItemsClick
            )
            // Same layout and holder class as VIEW_TYPE_SHOW_ALL, but a tap on this row calls
            // onAddItemClick.
            VIEW_TYPE_ADD_NEW -> GeneralListActionViewHolder(
                ItemGeneralListActionBinding.inflate(inflater, parent, false),
                onAddItemClick
            )
            VIEW_TYPE_VENDOR -> VendorViewHolder(
                ItemChooserListVendorItemBinding.inflate(inflater, parent, false),
                onItemClick
            )
            // Receives onItemClick together with onAfterpayCopyClick, and this is the only holder
            // in the adapter that is given onAfterpayCopyClick.
            VIEW_TYPE_VENDOR_BUTTONS -> VendorButtonsViewHolder(
                ItemChooserListVendorButtonsItemBinding.inflate(inflater, parent, false),
                onItemClick,
                onAfterpayCopyClick
            )
            VIEW_TYPE_NO_CREDIT_CARD_NEEDED -> NoCreditCardViewHolder(
                ItemChooserListNoCreditCardNeededBinding.inflate(inflater, parent, false)
            )
            // The accelerated checked row receives only onGoToEditAddress, while the unchecked
            // accelerated variant below receives onItemClick as well.
            VIEW_TYPE_CHECKED_ACCELERATED -> CheckedAcceleratedViewHolder(
                ItemChooserListCheckedAcceleratedItemBinding.inflate(inflater, parent, false),
                onGoToEditAddress
            )
            VIEW_TYPE_UNCHECKED_ACCELERATED -> UncheckedAcceleratedViewHolder(
                ItemChooserListUncheckedAcceleratedItemBinding.inflate(inflater, parent, false),
                onItemClick,
                onGoToEditAddress
            )
            VIEW_TYPE_SHOW_OR_HIDE_ALL_ACCELERATED -> ShowOrHideAllViewHolder(
                ItemAcceleratedShowOrHideAllBinding.inflate(inflater, parent, false),
                onShowAllItemsClick
            )
            VIEW_TYPE_ADD_NEW_ACCELERATED -> AddNewItemViewHolder(
                ItemAcceleratedAddNewItemBinding.inflate(inflater, parent, false),
                onAddItemClick
            )
            VIEW_TYPE_VENDOR_ACCELERATED -> VendorAcceleratedViewHolder(
                ItemChooserListVendorAcceleratedBinding.inflate(inflater, parent, false),
                onItemClick
            )
            VIEW_TYPE_CHECKED_ACCELERATED_PAYMENT_METHOD -> CheckedAcceleratedPaymentMethodViewHolder(
                ItemChooserListCheckedAcceleratedPaymentMethodItemBinding.inflate(inflater, parent, false),
                onGoToEditAddress
            )
            VIEW_TYPE_UNCHECKED_ACCELERATED_PAYMENT_METHOD -> UncheckedAcceleratedPaymentMethodViewHolder(
                ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding.inflate(inflater, parent, false),
                onItemClick,
                onGoToEditAddress
            )
            // Both UPS holders, checked and unchecked, receive only onGoToLaunchUPSAccess and not
            // onItemClick. A view type matching no branch falls to the else and throws
            // IllegalArgumentException naming the adapter class and the number.
            VIEW_TYPE_CHECKED_ACCELERATED_UPS -> CheckedAcceleratedUpsViewHolder(
                ItemChooserListUpsCheckedAcceleratedItemBinding.inflate(inflater, parent, false),
                onGoToLaunchUPSAccess
            )
            VIEW_TYPE_UNCHECKED_ACCELERATED_UPS -> UpsUncheckedAcceleratedViewHolder(
                ItemChooserListUpsUncheckedAcceleratedItemBinding.inflate(inflater, parent, false),
                onGoToLaunchUPSAccess
            )
            else -> throw IllegalArgumentException(javaClass.name + " view type #" + viewType + " not supported")
        }
    }

    /**
     * Tells ListAdapter's diff how two ChooserItem lists relate. Items of different subtypes are
     * never the same item, so a row that changes from ChooserItemUnchecked with id "a" to
     * ChooserItemChecked with id "a" is diffed as a removal plus an insertion rather than an
     * in-place update.
     */
    private class ChooserItemDiffCallback : DiffUtil.ItemCallback<ChooserItem>() {

        /**
         * Subtypes that carry an id match on the id alone. Subtypes without one, such as show all,
         * add new, vendor buttons and no credit card needed, match any other instance of the same
         * subtype, so two of them in one list would each match the other.
         */
        override fun areItemsTheSame(oldItem: ChooserItem, newItem: ChooserItem): Boolean =
            when {
                // Two unchecked rows with id "x" are the same item even if their text differs;
                // areContentsTheSame then decides whether the row is rebound.
                oldItem is ChooserItem.ChooserItemUnchecked && newItem is ChooserItem.ChooserItemUnchecked -> oldItem.id == newItem.id
                oldItem is ChooserItem.ChooserItemChecked && newItem is ChooserItem.ChooserItemChecked -> oldItem.id == newItem.id
                oldItem is ChooserItem.ChooserItemVendor && newItem is ChooserItem.ChooserItemVendor -> oldItem.id == newItem.id
                oldItem is ChooserItem.ChooserItemShowAll && newItem is ChooserItem.ChooserItemShowAll -> true
                oldItem is ChooserItem.ChooserItemAddNew && newItem is ChooserItem.ChooserItemAddNew -> true
                oldItem is ChooserItem.ChooserItemVendorButtons && newItem is ChooserItem.ChooserItemVendorButtons -> true
                oldItem is ChooserItem.ChooserItemNoCreditCardNeeded && newItem is ChooserItem.ChooserItemNoCreditCardNeeded -> true
                oldItem is ChooserItem.ChooserItemCheckedAccelerated && newItem is ChooserItem.ChooserItemCheckedAccelerated -> oldItem.id == newItem.id
                oldItem is ChooserItem.ChooserItemUncheckedAccelerated && newItem is ChooserItem.ChooserItemUncheckedAccelerated -> oldItem.id == newItem.id
                oldItem is ChooserItem.ChooserItemShowOrHideAllAccelerated && newItem is ChooserItem.ChooserItemShowOrHideAllAccelerated -> true
                oldItem is ChooserItem.ChooserItemAddNewAccelerated && newItem is ChooserItem.ChooserItemAddNewAccelerated -> true
                oldItem is ChooserItem.ChooserItemVendorAccelerated && newItem is ChooserItem.ChooserItemVendorAccelerated -> oldItem.id == newItem.id
                oldItem is ChooserItem.ChooserItemCheckedAcceleratedPaymentMethod && newItem is ChooserItem.ChooserItemCheckedAcceleratedPaymentMethod -> oldItem.id == newItem.id
                oldItem is ChooserItem.ChooserItemUncheckedAcceleratedPaymentMethod && newItem is ChooserItem.ChooserItemUncheckedAcceleratedPaymentMethod -> oldItem.id == newItem.id
                oldItem is ChooserItem.ChooserItemCheckedAcceleratedUPS && newItem is ChooserItem.ChooserItemCheckedAcceleratedUPS -> oldItem.id == newItem.id
                else -> false
            }

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame accepted: false rebinds the row
         * in place via onBindViewHolder, and true leaves it untouched. Each branch compares only
         * the fields it lists, so a change to any other field of that subtype does not reach the
         * screen until the row is rebound for another reason.
         */
        override fun areContentsTheSame(oldItem: ChooserItem, newItem: ChooserItem): Boolean =
            when {
                oldItem is ChooserItem.ChooserItemUnchecked && newItem is ChooserItem.ChooserItemUnchecked -> {
                    // Unchecked rows compare header, description and footer; a change in any one
                    // of the three rebinds the row.
                    oldItem.header == newItem.header && oldItem.description == newItem.description && oldItem.footer == newItem.footer
                }
                oldItem is ChooserItem.ChooserItemChecked && newItem is ChooserItem.ChooserItemChecked -> {
                    oldItem.header == newItem.header && oldItem.description == newItem.description && oldItem.footer == newItem.footer
                }
                // Vendor rows compare only isChecked. A vendor going from isChecked false to true
                // is rebound, while changes to its other properties are not.
                oldItem is ChooserItem.ChooserItemVendor && newItem is ChooserItem.ChooserItemVendor -> {
                    oldItem.isChecked == newItem.isChecked
                }
                // Show all and add new rows always count as unchanged, so a new description alone
                // does not rebind them.
                oldItem is ChooserItem.ChooserItemShowAll && newItem is ChooserItem.ChooserItemShowAll -> true
                oldItem is ChooserItem.ChooserItemAddNew && newItem is ChooserItem.ChooserItemAddNew -> true
                oldItem is ChooserItem.ChooserItemVendorButtons && newItem is ChooserItem.ChooserItemVendorButtons -> {
                    areVendorButtonsContentsTheSame(oldItem, newItem)
                }
                // Only dividerVisibility is compared for this row, so a visibility change rebinds
                // it.
                oldItem is ChooserItem.ChooserItemNoCreditCardNeeded && newItem is ChooserItem.ChooserItemNoCreditCardNeeded -> {
                    oldItem.dividerVisibility == newItem.dividerVisibility
                }
                // Accelerated address rows, checked and unchecked alike, compare only header.
                oldItem is ChooserItem.ChooserItemCheckedAccelerated && newItem is ChooserItem.ChooserItemCheckedAccelerated -> {
                    oldItem.header == newItem.header
                }
                oldItem is ChooserItem.ChooserItemUncheckedAccelerated && newItem is ChooserItem.ChooserItemUncheckedAccelerated -> {
                    oldItem.header == newItem.header
                }
                // Unlike ChooserItemShowAll, the accelerated show-or-hide row compares its
                // description, so a change to its text rebinds it.
                oldItem is ChooserItem.ChooserItemShowOrHideAllAccelerated && newItem is ChooserItem.ChooserItemShowOrHideAllAccelerated -> {
                    oldItem.description == newItem.description
                }
                // The accelerated add-new row always counts as unchanged once matched.
                oldItem is ChooserItem.ChooserItemAddNewAccelerated && newItem is ChooserItem.ChooserItemAddNewAccelerated -> true
                // Compares the whole item with equals, so every property that equals takes into
                // account counts here.
                oldItem is ChooserItem.ChooserItemVendorAccelerated && newItem is ChooserItem.ChooserItemVendorAccelerated -> {
                    oldItem == newItem
                }
                // Payment method rows compare header and expiredDate, and the checked and
                // unchecked variants use the same rule.
                oldItem is ChooserItem.ChooserItemCheckedAcceleratedPaymentMethod && newItem is ChooserItem.ChooserItemCheckedAcceleratedPaymentMethod -> {
                    oldItem.header == newItem.header && oldItem.expiredDate == newItem.expiredDate
                }
                oldItem is ChooserItem.ChooserItemUncheckedAcceleratedPaymentMethod && newItem is ChooserItem.ChooserItemUncheckedAcceleratedPaymentMethod -> {
                    oldItem.header == newItem.header && oldItem.expiredDate == newItem.expiredDate
                }
                // The checked UPS row compares only header.
                oldItem is ChooserItem.ChooserItemCheckedAcceleratedUPS && newItem is ChooserItem.ChooserItemCheckedAcceleratedUPS -> {
                    oldItem.header == newItem.header
                }
                else -> false
            }

        /**
         * Compares each vendor buttons property used here: the enabled state, background and icon
         * of both the PayPal and Afterpay buttons, plus disclaimer and topMargin. Any one of these
         * differing rebinds the row.
         */
        private fun areVendorButtonsContentsTheSame(
            oldItem: ChooserItem.ChooserItemVendorButtons,
            newItem: ChooserItem.ChooserItemVendorButtons
        ): Boolean =
            oldItem.isPayPalButtonEnabled == newItem.isPayPalButtonEnabled &&
            oldItem.payPalButtonBackground == newItem.payPalButtonBackground &&
            oldItem.payPalButtonIcon == newItem.payPalButtonIcon &&
            oldItem.isAfterpayButtonEnabled == newItem.isAfterpayButtonEnabled &&
            oldItem.afterpayButtonBackground == newItem.afterpayButtonBackground &&
            oldItem.afterpayButtonIcon == newItem.afterpayButtonIcon &&
            oldItem.disclaimer == newItem.disclaimer &&
            oldItem.topMargin == newItem.topMargin
    }

    /**
     * View type ids 100 to 115, one for each ChooserItem subtype. The values must differ from each
     * other because holders are recycled per view type, so two subtypes sharing a value would
     * receive each other's holders and fail the casts in onBindViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_CHECKED = 100
        private const val VIEW_TYPE_UNCHECKED = 101
        private const val VIEW_TYPE_SHOW_ALL = 102
        private const val VIEW_TYPE_ADD_NEW = 103
        private const val VIEW_TYPE_VENDOR = 104
        private const val VIEW_TYPE_VENDOR_BUTTONS = 105
        private const val VIEW_TYPE_NO_CREDIT_CARD_NEEDED = 106
        private const val VIEW_TYPE_CHECKED_ACCELERATED = 107
        private const val VIEW_TYPE_UNCHECKED_ACCELERATED = 108
        private const val VIEW_TYPE_SHOW_OR_HIDE_ALL_ACCELERATED = 109
        private const val VIEW_TYPE_ADD_NEW_ACCELERATED = 110
        private const val VIEW_TYPE_VENDOR_ACCELERATED = 111
        private const val VIEW_TYPE_CHECKED_ACCELERATED_PAYMENT_METHOD = 112
        private const val VIEW_TYPE_UNCHECKED_ACCELERATED_PAYMENT_METHOD = 113
        private const val VIEW_TYPE_CHECKED_ACCELERATED_UPS = 114
        private const val VIEW_TYPE_UNCHECKED_ACCELERATED_UPS = 115
    }
}
