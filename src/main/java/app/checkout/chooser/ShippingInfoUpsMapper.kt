/*
 * Converts a nullable DeliveryInfo into a ShippingInfoUPS in which every address field and the
 * shipping method is a non-null string. Any missing value becomes an empty string. The class keeps
 * no state and takes its empty-string constant from VendorButtonsMapper's companion object.
 */
package app.checkout.chooser

import app.checkout.chooser.VendorButtonsMapper.Companion.EMPTY_STRING
import com.valvirex.velmedex.domain.home.buy.checkout.model.AddressUPS
import com.valvirex.velmedex.domain.home.buy.checkout.model.DeliveryInfo
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfoUPS
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingMethodUPS

class ShippingInfoUpsMapper {
    fun mapShippingInfo(deliveryInfo: DeliveryInfo?): ShippingInfoUPS {
        // A null deliveryInfo or a null deliveryAddress gives an address with all eight fields
        // empty. Here the elvis operator and orEmpty both produce the same empty string.
        val address = deliveryInfo?.deliveryAddress
        return ShippingInfoUPS(
            address = AddressUPS(
                firstName = address?.firstName ?: EMPTY_STRING,
                lastName = address?.lastName ?: EMPTY_STRING,
                addressLine1 = address?.addressLine1 ?: EMPTY_STRING,
                addressLine2 = address?.addressLine2 ?: EMPTY_STRING,
                city = address?.city.orEmpty(),
                state = address?.state.orEmpty(),
                postalCode = address?.postalCode.orEmpty(),
                phone = address?.phone.orEmpty()
            ),
            shippingMethod = ShippingMethodUPS(
                shippingMethodUps = deliveryInfo?.shippingSpeedId ?: EMPTY_STRING
            )
        )
    }
}
