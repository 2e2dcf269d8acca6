package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery

import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem

/**
 * A section of the delivery step. The delivery mode's behaviour lists the sections; the view model
 * fills their texts from the checkout before they are shown.
 */
sealed class DeliveryItem {

    /** The address being entered (no saved address yet): its title and the address as text. */
    class NewAddress(var title: String = "", var address: String = "") : DeliveryItem()

    /** The saved addresses to choose from, the selected one first. */
    class AddressChooser(var title: String = "", var addresses: List<ChooserItem> = emptyList()) : DeliveryItem()

    /** The full list of saved addresses. */
    class AddressList(var title: String = "", var addresses: List<ChooserItem> = emptyList()) : DeliveryItem()

    /** The delivery speeds of the shipped items. */
    class ShippingMethods(var title: String = "", var shippingMethods: List<ShippingOption> = emptyList()) : DeliveryItem() {
        val options: List<ShippingOption> get() = shippingMethods
    }

    /** The gift message of the order; null when it has none. */
    class Gift(var giftOptions: String? = null) : DeliveryItem()

    /** Who picks the store items up. */
    class PickupPerson(var person: Person? = null, var email: String? = null) : DeliveryItem()

    /** The pickup person's phone, as shown. */
    class PickupPhone(var phone: String? = null) : DeliveryItem()
}
