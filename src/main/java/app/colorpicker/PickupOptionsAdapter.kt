/*
 * Lists product pickup options and builds every row as a PickupViewHolder from a light or dark
 * layout picked by isDarkTheme. Both callbacks are handed to each holder when it is created. The
 * adapter drops its store-locator callback when it leaves its RecyclerView.
 */
package app.colorpicker

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.productdetail.options.PickupViewHolder
import app.ui.forms.inflateLayout as inflate
import com.valvirex.mobile.gap.R

class PickupOptionsAdapter(
    private val onOptionSelected: (Int) -> Unit,
    private var onStoreLocatorSelected: (() -> Unit)?,
    private val isDarkTheme: Boolean
) : ListAdapter<ProductPickupOption, RecyclerView.ViewHolder>(PickupOptionDiffCallback()) {

    private class PickupOptionDiffCallback : DiffUtil.ItemCallback<ProductPickupOption>() {
        override fun areItemsTheSame(oldItem: ProductPickupOption, newItem: ProductPickupOption): Boolean {
            // Options count as the same row when their shipAddress values are equal.
            return oldItem.shipAddress == newItem.shipAddress
        }

        override fun areContentsTheSame(oldItem: ProductPickupOption, newItem: ProductPickupOption): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds PickupViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PickupViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PickupViewHolder(
            view = parent.inflate(
                if (isDarkTheme) {
                    R.layout.item_pdp_pickup_dark
                } else {
                    R.layout.item_pdp_pickup
                }
            ),
            onOptionSelected = onOptionSelected,
            onStoreLocatorSelected = onStoreLocatorSelected,
            isDarkTheme
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Holders built before this keep the reference they were given; only holders created
        // afterwards receive null.
        onStoreLocatorSelected = null
    }
}
