/*
 * Shows a flat list of payment UI models using three row kinds. getItemViewType maps each sealed
 * subtype to a constant, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * casts the holder by the item's type. These three must agree, because a holder of the wrong class
 * makes the cast throw ClassCastException. List updates are diffed by plain equality.
 */
package myorderdetails

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.account.myorders.BillingAddressViewHolder
import app.account.myorders.PaymentMethodTitleViewHolder
import app.account.myorders.PaymentMethodViewHolder
import app.ui.forms.inflater
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualAddressBinding
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualPaymentMethodBinding
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualSubtitlePaymentDetailBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsPaymentMethodUiModels

/**
 * The payment card of an order's details: a title, then each payment method, each followed by its
 * billing address when there is one.
 */
class PaymentMethodAdapter :
    ListAdapter<MyOrderDetailsPaymentMethodUiModels, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * This when has no else, so adding a subtype to the sealed model breaks compilation here until
     * a view type is assigned.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethodTitle -> VIEW_TYPE_TITLE
        is MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod -> VIEW_TYPE_PAYMENT_METHOD
        is MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsBillingAddress -> VIEW_TYPE_BILLING_ADDRESS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.inflater
        // Any view type other than title or payment method, including VIEW_TYPE_BILLING_ADDRESS,
        // inflates the billing-address row.
        return when (viewType) {
            VIEW_TYPE_TITLE -> PaymentMethodTitleViewHolder(
                ItemMyOrdersVisualSubtitlePaymentDetailBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_PAYMENT_METHOD -> PaymentMethodViewHolder(
                ItemMyOrdersVisualPaymentMethodBinding.inflate(inflater, parent, false)
            )
            else -> BillingAddressViewHolder(
                ItemMyOrdersVisualAddressBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on the holder having been created for the view type that
        // getItemViewType gave this same position.
        when (val item = getItem(position)) {
            is MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethodTitle ->
                (holder as PaymentMethodTitleViewHolder).bind(item)
            is MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod ->
                (holder as PaymentMethodViewHolder).bind(item)
            is MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsBillingAddress ->
                (holder as BillingAddressViewHolder).bind(item)
        }
    }

    /**
     * Both checks use equality, so an item whose content changes is treated as a removal plus an
     * insertion rather than an in-place update.
     */
    private class DiffCallback : DiffUtil.ItemCallback<MyOrderDetailsPaymentMethodUiModels>() {
        override fun areItemsTheSame(
            oldItem: MyOrderDetailsPaymentMethodUiModels,
            newItem: MyOrderDetailsPaymentMethodUiModels
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: MyOrderDetailsPaymentMethodUiModels,
            newItem: MyOrderDetailsPaymentMethodUiModels
        ) = oldItem == newItem
    }

    private companion object {
        /**
         * These values are only compared with each other, so they just need to be distinct.
         */
        const val VIEW_TYPE_TITLE = 1
        const val VIEW_TYPE_PAYMENT_METHOD = 2
        const val VIEW_TYPE_BILLING_ADDRESS = 3
    }
}
