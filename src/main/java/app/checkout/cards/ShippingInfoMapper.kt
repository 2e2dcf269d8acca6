package app.checkout.cards

import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfoUPS
import app.hub.event.HubMessage

class ShippingInfoMapper {

    fun toShippingInfo(formAddressInfo: HubMessage.CollectPointConfirmed): ShippingInfoUPS {
        formAddressInfo.address
        // No shipping info is built from this message: the mapping always fails
        throw NullPointerException()
    }

}
