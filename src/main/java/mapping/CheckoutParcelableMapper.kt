package mapping

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.mybag.checkout.model.PickupOrderType
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.presentation.home.buy.checkout.model.AddressParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.PointsConversionItemListParcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.PointsConversionItemParcelable

/**
 * Turns the checkout into the forms that travel between screens and back. A round trip gives an
 * equal checkout: the pickup order type goes as its service id, everything else as JSON.
 */
class CheckoutParcelableMapper {

    private val gson: Gson = GsonBuilder()
        .addSerializationExclusionStrategy(PickupOrderTypeExclusion)
        .addDeserializationExclusionStrategy(PickupOrderTypeExclusion)
        .create()

    fun toCheckoutParcelable(checkout: Checkout): CheckoutParcelable =
        CheckoutParcelable(gson.toJson(checkout), checkout.pickUpOrderType.id)

    fun toCheckout(checkoutParcelable: CheckoutParcelable): Checkout =
        gson.fromJson(checkoutParcelable.checkoutJson, Checkout::class.java)
            .copy(pickUpOrderType = PickupOrderType.mapPickupOrderType(checkoutParcelable.pickUpOrderTypeId))

    /**
     * The selected shipping address, or null when none is selected. The checkout service ships to
     * US addresses only, so the country is always US.
     */
    fun toShippingAddressParcelable(checkout: Checkout): AddressParcelable? =
        checkout.shippingAddresses?.firstOrNull { it.selected }?.let {
            AddressParcelable(
                id = it.id,
                firstName = it.firstName,
                lastName = it.lastName,
                address1 = it.address1,
                address2 = it.address2.orEmpty(),
                city = it.city,
                state = it.state,
                country = US,
                zip = it.zip,
                phone = it.phone
            )
        }

    /**
     * Null when no conversion list was loaded (no wallet, or no points to convert).
     */
    fun toPointsConversionItemListParcelable(conversionListItems: ConversionListItems?): PointsConversionItemListParcelable? =
        conversionListItems?.let { items ->
            PointsConversionItemListParcelable(items.map { PointsConversionItemParcelable(it.points, it.amount, it.label) })
        }

    fun toPointsConversionItems(parcelable: PointsConversionItemListParcelable?): List<PointsConversionItem>? =
        parcelable?.value?.map { PointsConversionItem(it.points, it.amount, it.label) }

    private object PickupOrderTypeExclusion : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes): Boolean = f.declaredClass == PickupOrderType::class.java

        override fun shouldSkipClass(clazz: Class<*>): Boolean = false
    }

    private companion object {
        const val US = "US"
    }
}
