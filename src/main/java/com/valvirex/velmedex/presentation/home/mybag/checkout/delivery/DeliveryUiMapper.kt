package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery

import android.content.Context
import app.core.util.formatCurrency
import com.valvirex.mobile.gap.R
import checkoutmodel.GiftOptions
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingMethod
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import java.lang.ref.WeakReference

/**
 * Texts of the delivery section: its title and one line per shipping method (its option name, price, the
 * day it arrives by); the delivery step's address rows, gift message and pickup phone.
 */
class DeliveryUiMapper(context: Context) {
    private val contextRef = WeakReference(context.applicationContext ?: context)

    fun shippingTitle(): String = contextRef.get()?.getString(R.string.part8g_step_delivery).orEmpty()

    fun mapShippingMethod(method: ShippingMethod): String = contextRef.get()?.getString(
        R.string.part8g_delivery_speed, method.optionName ?: method.name.orEmpty(), method.price.formatCurrency(), method.getItByDate
    ).orEmpty()

    fun addressTitle(): String = contextRef.get()?.getString(R.string.part8l_shipping_address).orEmpty()

    /** The address as one text: name, street, city, state and ZIP, then the e-mail when known. */
    fun mapNewAddress(address: CheckoutAddress?, email: String?): String =
        listOfNotNull(address?.let(::addressText), email?.takeIf { it.isNotBlank() }).joinToString("\n")

    /** Chooser rows of the addresses, the selected one checked. */
    fun mapChooserAddresses(addresses: List<CheckoutAddress>): List<ChooserItem> = addresses.map {
        val header = "${it.firstName} ${it.lastName}"
        val description = listOfNotNull(it.address1, it.address2?.takeIf(String::isNotBlank)).joinToString(", ")
        val footer = "${it.city}, ${it.state} ${it.zip}"
        if (it.selected) ChooserItem.ChooserItemChecked(it.id.orEmpty(), header, description, footer)
        else ChooserItem.ChooserItemUnchecked(it.id.orEmpty(), header, description, footer)
    }

    /** The full address list has the same rows as the chooser. */
    fun mapAddressList(addresses: List<CheckoutAddress>): List<ChooserItem> = mapChooserAddresses(addresses)

    /** One row per speed, marked selected when its id is selectedId; then the sign-in/join offer when asked. */
    fun mapShippingMethods(methods: List<ShippingMethod>, selectedId: String?, showMemberEnrolling: Boolean): List<ShippingOption> =
        methods.map { ShippingOption.Method(it.id, it.typeId, mapShippingMethod(it), it.id == selectedId) } +
            listOfNotNull(ShippingOption.MemberEnrolling.takeIf { showMemberEnrolling })

    fun emptyShippingOption(): ShippingOption = ShippingOption.Empty

    /** The gift message, null when the order has none. */
    fun mapGiftOptions(giftOptions: GiftOptions?): String? = giftOptions?.giftMessage?.takeIf { it.isNotBlank() }

    /** The phone as (555) 123-4567 when it has ten digits; other values as given. */
    fun mapPhone(phone: String?): String? = phone?.let {
        val digits = it.filter(Char::isDigit)
        if (digits.length == 10) "(${digits.substring(0, 3)}) ${digits.substring(3, 6)}-${digits.substring(6)}" else it
    }

    private fun addressText(address: CheckoutAddress): String = listOfNotNull(
        "${address.firstName} ${address.lastName}",
        address.address1,
        address.address2?.takeIf { it.isNotBlank() },
        "${address.city}, ${address.state} ${address.zip}",
    ).joinToString("\n")
}
