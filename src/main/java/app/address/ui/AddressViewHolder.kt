/*
 * Shows one selectable address row and sends the row's address id to one of two callbacks, one for
 * the edit action and one for selecting the row. The click listeners are attached once in the
 * constructor. bind stores the current id in a field that those listeners read, so a recycled
 * holder reports the address it was last bound to.
 */
package app.address.ui

import androidx.recyclerview.widget.RecyclerView
import app.core.util.applyLinkStyle
import app.core.util.getThemeColor
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import com.appsflyer.R
import com.valvirex.velmedex.databinding.ItemSelectableAddressBinding
import com.valvirex.velmedex.presentation.home.profile.account.address.AddressUIModel

class AddressViewHolder(
    private val binding: ItemSelectableAddressBinding,
    private val onEditAddress: (String) -> Unit,
    onAddressSelected: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * bind must set this before any click arrives, because reading a lateinit field earlier
     * throws.
     */
    private lateinit var addressId: String

    init {
        with(binding) {
            b.c.setDebounceClickListener { onEditAddressClicked() }
            itemView.setDebounceClickListener { onItemSelected(onAddressSelected) }
        }
    }

    private fun onEditClicked() {
        onEditAddress(addressId)
    }

    private fun onEditAddressClicked() {
        onEditAddress(addressId)
    }

    private fun onItemSelected(selectedAddressId: (String) -> Unit) {
        selectedAddressId(addressId)
    }

    fun bind(address: AddressUIModel.AddressItemUIModel) {
        addressId = address.addressId

        // Texto botón editar
        val colorPrimary = binding.root.context.getThemeColor(R.attr.colorPrimary)
        // The styled text has its own link callback that also leads to onEditAddress, in addition
        // to the debounced listener set on this same view in init.
        binding.b.c.text = binding.root.context.getText(com.valvirex.mobile.gap.R.string.text_shipping_address_edit_button)
            .applyLinkStyle(
                linkColor = colorPrimary,
                underline = true,
                callback = { onEditClicked() }
            )

        // Datos dirección
        with(binding.b) {
            d.text = address.name
            e.text = address.streetAddress
            b.text = address.cityStateZip
        }

        // Estado del selector: oculto si no hay valor
        address.selected?.let {
            binding.c.makeVisible()
            binding.c.setChecked(it)
        } ?: run {
            // This runs only when selected is null, so the selector is hidden rather than shown
            // unchecked.
            binding.c.makeGone()
        }
    }
}
