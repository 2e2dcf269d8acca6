/*
 * Lists an order's product items with a single holder type. Each holder receives the shared
 * onItemClick when created and its item on bind. Rows are matched by itemId and then compared in
 * full, so an item whose fields change is updated in place.
 */
package myorderdetails

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.account.myorders.ProductItemViewHolder
import app.ui.forms.inflater
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualTrackerProductBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsProductItem

/**
 * The products of one shipment or status group of an order. Rows match by item id.
 */
internal class ProductItemAdapter(
    private val onItemClick: (MyOrderDetailsProductItem) -> Unit
) : ListAdapter<MyOrderDetailsProductItem, ProductItemViewHolder>(DiffCallback()) {

    /**
     * The same onItemClick is given to every holder, and the holder reports which item was tapped.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductItemViewHolder =
        ProductItemViewHolder(
            ItemMyOrdersVisualTrackerProductBinding.inflate(parent.inflater, parent, false),
            onItemClick
        )

    override fun onBindViewHolder(holder: ProductItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class DiffCallback : DiffUtil.ItemCallback<MyOrderDetailsProductItem>() {
        /**
         * Identity is itemId alone; two items with the same id but different content count as one
         * row that changed.
         */
        override fun areItemsTheSame(oldItem: MyOrderDetailsProductItem, newItem: MyOrderDetailsProductItem) =
            oldItem.itemId == newItem.itemId

        override fun areContentsTheSame(oldItem: MyOrderDetailsProductItem, newItem: MyOrderDetailsProductItem) =
            oldItem == newItem
    }
}
