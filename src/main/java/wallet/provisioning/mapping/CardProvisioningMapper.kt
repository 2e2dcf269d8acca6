/*
 * Builds a new list of provisioning data items from a response by copying five fields of each
 * element: encrypted pass data, ephemeral key, activation data, phone and address. It gives one
 * output per input, in the same order.
 */
package wallet.provisioning.mapping

import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningDataResponse
import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningResponse

class CardProvisioningMapper {
    fun copyData(response: CardProvisioningResponse): MutableList<CardProvisioningDataResponse> {
        // An empty data list yields an empty list, and the result is a new list, so callers can
        // change it without touching the response's list.
        return response.data.map {
            CardProvisioningDataResponse(
                encryptedPassData = it.encryptedPassData,
                ephemeralPublicKey = it.ephemeralPublicKey,
                activationData = it.activationData,
                phone = it.phone,
                customerAddress = it.customerAddress
            )
        }.toMutableList()
    }
}
