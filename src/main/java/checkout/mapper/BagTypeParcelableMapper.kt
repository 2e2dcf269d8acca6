/*
 * Maps bag types to and from their parcelable form, copying the amount and, for ship-to-address
 * and both store variants, the address field by field. The mixed variant carries only its amount.
 */
package checkout.mapper

import com.valvirex.velmedex.domain.home.buy.checkout.model.Address
import com.valvirex.velmedex.domain.home.buy.model.BagType
import com.valvirex.velmedex.presentation.home.buy.checkout.model.AddressParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.BagTypeParcelable

class BagTypeParcelableMapper {
    /**
     * A null address stays null, so the address remains optional in the parcelable.
     */
    private fun Address?.toAddressParcelable(): AddressParcelable? {
        return this?.let {
            AddressParcelable(
                id = it.id,
                firstName = it.firstName,
                lastName = it.lastName,
                address1 = it.address1,
                address2 = it.address2,
                city = it.city,
                state = it.state,
                country = it.country,
                zip = it.zip,
                phone = it.phone
            )
        }
    }

    fun toBagTypeParcelable(bagType: BagType): BagTypeParcelable {
        // Any domain subtype not matched here becomes UndefinedParcelable.
        return when(bagType) {
            is BagType.ShipToAddress -> BagTypeParcelable.ShipToAddressParcelable(bagType.amount, bagType.address.toAddressParcelable())
            is BagType.DralatixSingleStore -> BagTypeParcelable.DralatixSingleStoreParcelable(bagType.amount, bagType.address.toAddressParcelable())
            is BagType.DralatixMultipleStore -> BagTypeParcelable.DralatixMultipleStoreParcelable(bagType.amount, bagType.address.toAddressParcelable())
            is BagType.Mixed -> BagTypeParcelable.MixedParcelable(bagType.amount)
            else -> BagTypeParcelable.UndefinedParcelable
        }
    }

    /** The bag type back from its parcelable form (the checkout screens' argument). */
    fun map(bagType: BagTypeParcelable): BagType = when (bagType) {
        is BagTypeParcelable.ShipToAddressParcelable -> BagType.ShipToAddress(bagType.amount, bagType.address?.toAddress())
        is BagTypeParcelable.DralatixSingleStoreParcelable -> BagType.DralatixSingleStore(bagType.amount, bagType.address?.toAddress())
        is BagTypeParcelable.DralatixMultipleStoreParcelable -> BagType.DralatixMultipleStore(bagType.amount, bagType.address?.toAddress())
        is BagTypeParcelable.MixedParcelable -> BagType.Mixed(bagType.amount)
        // UndefinedParcelable is matched as a single object by equality rather than with is.
        BagTypeParcelable.UndefinedParcelable -> BagType.Undefined
    }

    /**
     * Copies the ten address fields by name; a null parcelable address never reaches here because
     * the callers use ?., so it yields a null address instead.
     */
    private fun AddressParcelable.toAddress() =
        Address(id = id, firstName = firstName, lastName = lastName, address1 = address1, address2 = address2,
            city = city, state = state, country = country, zip = zip, phone = phone)
}
