/*
 * Turns checkout, delivery and UPS address data into the models the checkout screens use: address
 * form values, UPS address and shipping method objects, and rows for the address chooser list.
 * Missing address fields become empty strings rather than nulls. In toChooserItems, each address
 * that has an id gets a name and two address lines, then becomes one of six chooser item kinds,
 * picked by the legacy style flag and the address's selected and UPS flags. Strings come from a
 * weakly held context, and the UPS edit label is built through the injected spannable factory.
 */
package app.checkout.view

import android.content.Context
import android.text.Spannable
import android.text.style.UnderlineSpan
import app.core.Brand
import app.text.html.SpannableFactory
import app.ui.BrandConfig
import app.ui.util.getTextOrEmpty
import com.valvirex.velmedex.domain.home.buy.checkout.model.AddressUPS
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.DeliveryAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.DeliveryInfo
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingMethodUPS
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

/**
 * Maps checkout and delivery addresses into form, UPS, shipping method
 * and chooser list models.
 */
class CheckoutAddressMapper(context: Context, private val spannableProvider: SpannableFactory) {
    /**
     * Held weakly so the mapper does not keep the context alive, so lookups must cope with get()
     * returning null.
     */
    private val contextRef = WeakReference(context)

    /**
     * The email is always passed on, with null becoming empty; with a null address only the email
     * is set and the other form fields keep their defaults.
     */
    fun toFormAddress(address: CheckoutAddress?, email: String?) = email.orEmpty().let {
        address?.let { a ->
            FormAddress(
                a.firstName, a.lastName, a.address1, a.address2,
                a.city, a.state, a.zip, a.phone, it
            )
        } ?: FormAddress(email = it)
    }

    /**
     * A null address yields an AddressUPS whose fields are all empty strings.
     */
    fun toAddressUPS(address: DeliveryAddress?) = AddressUPS(
        address?.firstName.orEmpty(),
        address?.lastName.orEmpty(),
        address?.addressLine1.orEmpty(),
        address?.addressLine2.orEmpty(),
        address?.city.orEmpty(),
        address?.state.orEmpty(),
        postalCode = address?.postalCode.orEmpty(),
        phone = address?.phone.orEmpty()
    )

    /**
     * The result is always marked as a selected UPS location, so in the non-legacy chooser it
     * becomes a checked UPS item with an edit action.
     */
    fun toCheckoutAddress(deliveryInfo: DeliveryInfo?) = deliveryInfo?.deliveryAddress.let {
        CheckoutAddress(
            deliveryInfo?.shippingSpeedId,
            it?.firstName.orEmpty(),
            it?.lastName.orEmpty(),
            it?.addressLine1.orEmpty(),
            it?.addressLine2.orEmpty(),
            it?.city.orEmpty(),
            it?.state.orEmpty(),
            zip = it?.postalCode.orEmpty(),
            phone = it?.phone.orEmpty(),
            isUPSLocation = true,
            selected = true
        )
    }

    fun toShippingMethodUPS(shippingMethodId: String) = ShippingMethodUPS(shippingMethodId)

    /**
     * Addresses without an id are dropped, and the rest keep their input order.
     */
    fun toChooserItems(addresses: List<CheckoutAddress>, keepLegacyChooserStyle: Boolean): List<ChooserItem> = mutableListOf<ChooserItem>()
        .apply {
            addAll(
                addresses.mapNotNull {
                    toChooserItem(it, keepLegacyChooserStyle)
                }
            )
        }

    private fun toChooserItem(address: CheckoutAddress, keepLegacyChooserStyle: Boolean): ChooserItem? =
        address.id?.let { id ->
            val name = "${address.firstName} ${address.lastName}".trim()
            // With address1 "12 Main St" and address2 "Apt 4" this gives "12 Main St, Apt 4"; a
            // null or blank address2 adds nothing.
            val line1 = "${address.address1}${if (address.address2.isNullOrBlank().not()) ", ${address.address2}" else ""}".trim()
            // Not trimmed, so city "Austin", state "TX" and zip "78701" give "Austin, TX 78701",
            // while empty parts still leave the comma and spaces.
            val line2 = "${address.city}, ${address.state} ${address.zip}"
            // Legacy style only tells checked from unchecked and carries no accessibility text or
            // edit action.
            if (keepLegacyChooserStyle) {
                if (address.selected) {
                    ChooserItem.ChooserItemChecked(id, name, line1, line2)
                } else {
                    ChooserItem.ChooserItemUnchecked(id, name, line1, line2)
                }
            } else {
                // The spoken text is the checked or not-checked label, then the name and both address lines.
                val checkedState = contextRef.get()?.getString(
                    if (address.selected) R.string.text_accessibility_checked else R.string.text_accessibility_not_checked
                ).orEmpty()
                // If the context is gone the label is empty and this text begins with a space.
                val accessibilityText = "$checkedState $name $line1 $line2"
                if (address.selected) {
                    if (address.isUPSLocation) {
                        ChooserItem.ChooserItemCheckedAcceleratedUPS(id, name, line1, line2, accessibilityText, editCta = buildEditCta())
                    } else {
                        ChooserItem.ChooserItemCheckedAccelerated(id, name, line1, line2, accessibilityText)
                    }
                } else {
                    if (address.isUPSLocation) {
                        ChooserItem.ChooserItemUncheckedAcceleratedUPS(id, name, line1, line2, accessibilityText, editCta = buildEditCta())
                    } else {
                        ChooserItem.ChooserItemUncheckedAccelerated(id, name, line1, line2, accessibilityText)
                    }
                }
            }
        }

    /**
     * Only the Athleta brand gets the label underlined across its full length; other brands get it
     * plain.
     */
    private fun buildEditCta(): CharSequence {
        val ctaText = contextRef.getTextOrEmpty(R.string.edit_cta)
        val ctaSpannable = spannableProvider.toSpannable(ctaText.toString())
        if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
            ctaSpannable.setSpan(UnderlineSpan(), 0, ctaText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ctaSpannable
    }
}
