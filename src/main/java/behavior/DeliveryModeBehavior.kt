package behavior

import com.valvirex.velmedex.presentation.home.mybag.checkout.delivery.DeliveryForm
import com.valvirex.velmedex.presentation.home.mybag.checkout.delivery.DeliveryItem
import pickup.PickupMode

/**
 * What a delivery mode shows and asks for: its sections, the forms to validate before saving, and
 * what choosing an address does.
 */
interface DeliveryModeBehavior {
    fun deliveryItems(): List<DeliveryItem>
    fun formsToValidate(): List<DeliveryForm>
    fun pickupMode(): PickupMode

    /** Calls onValidated when picking one of addressCount addresses completes the address. */
    fun checkAddressCount(addressCount: Int, onValidated: () -> Unit)

    /** Gives the section class the address list of this mode is shown in. */
    fun withChooserType(block: (Class<out DeliveryItem>) -> Unit)
}

/** A new address is entered: its form is validated before the shipping info is sent. */
class AddNewAddressBehavior : DeliveryModeBehavior {
    override fun deliveryItems(): List<DeliveryItem> =
        listOf(DeliveryItem.NewAddress(), DeliveryItem.ShippingMethods(), DeliveryItem.Gift())

    override fun formsToValidate(): List<DeliveryForm> = listOf(DeliveryForm.ADDRESS_FORM)

    override fun pickupMode(): PickupMode = PickupMode.None

    override fun checkAddressCount(addressCount: Int, onValidated: () -> Unit) = Unit

    override fun withChooserType(block: (Class<out DeliveryItem>) -> Unit) =
        block(DeliveryItem.AddressList::class.java)
}

/** A saved address is chosen: no form is left to validate, and picking an address completes it. */
class ChooseAddressBehavior : DeliveryModeBehavior {
    override fun deliveryItems(): List<DeliveryItem> =
        listOf(DeliveryItem.AddressChooser(), DeliveryItem.ShippingMethods(), DeliveryItem.Gift())

    override fun formsToValidate(): List<DeliveryForm> = emptyList()

    override fun pickupMode(): PickupMode = PickupMode.None

    override fun checkAddressCount(addressCount: Int, onValidated: () -> Unit) {
        if (addressCount > 0) onValidated()
    }

    override fun withChooserType(block: (Class<out DeliveryItem>) -> Unit) =
        block(DeliveryItem.AddressChooser::class.java)
}
