/*
 * Offer pairing a campaign id with a creative; decoding requires both fields.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.NetworkOffer")
data class NetworkOffer(
    val campaignId: String,
    val creative: Creative
)
