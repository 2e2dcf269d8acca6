/*
 * Single-entry serializable enum, encoded and decoded as offerComplete.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.LayoutVariantDomainStateKey")
enum class LayoutVariantDomainStateKey(val string: String) {
    /**
     * string holds the same text as the serial name.
     */
    @SerialName("offerComplete")
    OfferComplete("offerComplete");
}
