/*
 * Shows a header row, selectable address rows and an add-address action row, and keeps single
 * selection in the item models themselves. Assigning items goes through ItemsProperty, which diffs
 * the old and new lists with AddressItemComparator, so callers replace the whole list rather than
 * editing it. Each row kind maps to a fixed view type code that onCreateViewHolder turns back into
 * a holder. Address holders report picks to onAddressSelected, which flips the selected flags in
 * place, refreshes the changed rows and then calls the optional callback.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address

import app.address.ui.AddressViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemSelectableAddressBinding
import com.valvirex.velmedex.common.databinding.ItemGeneralListActionBinding
import com.valvirex.velmedex.common.databinding.ItemGeneralListHeaderBinding
import com.valvirex.mobile.gap.R
import dialog.list.ItemDiffer
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import recycler.viewholder.GeneralListActionViewHolder
import recycler.viewholder.GeneralListHeaderViewHolder
import views.ViewInflater.from

class AddressListAdapter(
    private val onAddressSelectedChange: ((String) -> Unit)? = null,
    private val onAddAddress: () -> Unit,
    private val onEditAddress: (String) -> Unit

) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemDiffer {

    /**  Properties and methods */

    private val itemsDelegate = ItemsProperty(emptyList(), this)

    /**
     * Each assignment runs ItemsProperty.afterChange, which dispatches a diff against the previous
     * list.
     */
    var items: List<AddressUIModel> by itemsDelegate

    override fun getItemCount(): Int {
        return items.size
    }



    /**
     * The codes 100, 101 and 102 must stay paired with the branches in onCreateViewHolder; 101 is
     * handled by its else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is AddressUIModel.AddressItemUIModel -> 100
            is AddressUIModel.AddAddressItemUIModel -> 101
            is AddressUIModel.AddressHeaderUIModel -> 102
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each cast assumes the holder was created for this item's kind, which holds only while
        // view types and holders stay paired.
        when (holder) {
            is GeneralListHeaderViewHolder -> holder.bindText((item as AddressUIModel.AddressHeaderUIModel).title)
            is AddressViewHolder -> holder.bind((item as AddressUIModel.AddressItemUIModel))
            is GeneralListActionViewHolder -> holder.bindDescription((item as AddressUIModel.AddAddressItemUIModel).title)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            100 -> {
                val binding = ItemSelectableAddressBinding.inflate(from(parent), parent, false)
                AddressViewHolder(binding, onEditAddress, ::onAddressSelected)
            }
            102 -> {
                val binding = ItemGeneralListHeaderBinding.inflate(from(parent), parent, false).apply {
                    // Overrides the shared header's text style and casing for this list.
                    titleView.setTextAppearance(R.style.Addresses_Header)
                    titleView.isAllCaps = false
                }
                GeneralListHeaderViewHolder(binding, false)
            }
            else -> {
                val binding = ItemGeneralListActionBinding.inflate(from(parent), parent, false)
                GeneralListActionViewHolder(binding, onAddAddress)
            }
        }
    }

    /**  Private methods  */

    private fun onAddressSelected(idSelected: String) {
        // Rows with a null selected are skipped. For example, with A selected and B not, picking B
        // sets A to false and B to true and notifies both indices, while picking A again changes
        // nothing.
        items.forEachIndexed { index, addressUIModel ->
            if (addressUIModel is AddressUIModel.AddressItemUIModel && addressUIModel.selected != null) {
                val address = (addressUIModel as AddressUIModel.AddressItemUIModel?)

                val select = address?.addressId == idSelected
                if (address?.selected != select) {
                    address?.selected = select
                    notifyItemChanged(index)
                }
            }
        }
        // Runs even when no flag changed, such as when the already selected address is picked
        // again.
        onAddressSelectedChange?.let { it(idSelected) }
    }

    /**  Callbacks  */

    private object AddressItemComparator : Function2<AddressUIModel, AddressUIModel,Boolean> {

        /**
         * Address rows match by addressId, while the header and add rows match any row of the same
         * kind, whatever their titles.
         */
        override fun invoke(oldItem: AddressUIModel, newItem: AddressUIModel): Boolean {
            return if (oldItem is AddressUIModel.AddressItemUIModel && newItem is AddressUIModel.AddressItemUIModel)
                oldItem.addressId == newItem.addressId
            else (oldItem is AddressUIModel.AddAddressItemUIModel && newItem is AddressUIModel.AddAddressItemUIModel) ||
                    (oldItem is AddressUIModel.AddressHeaderUIModel && newItem is AddressUIModel.AddressHeaderUIModel)
        }
    }

    // Dispatches a diff to the adapter whenever the item list is replaced.
    internal class ItemsProperty(
        initialValue: List<AddressUIModel>,
        private val adapter: AddressListAdapter
    ) : ObservableProperty<List<AddressUIModel>>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<AddressUIModel>,
            newValue: List<AddressUIModel>
        ) {
            with(adapter) { adapter.dispatchDiff(oldValue, newValue, AddressItemComparator) }
        }
    }
}
