/*
 * Serializable enum whose single constant serializes as the same text held in its string field.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DomainStateKey(val string:String) {
    @SerialName("offerComplete")
    OfferComplete("offerComplete")
    ;

}
