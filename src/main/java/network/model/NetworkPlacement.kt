/*
 * One decoded placement: its ids, selector and token are required, the layout code may be absent,
 * and slots default to an empty list.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPlacement(
    val id: String,
    val targetElementSelector: String,
    val instanceGuid: String,
    val token: String,
    val placementLayoutCode: PlacementLayout? = null,
    val slots: List<NetworkSlot> = emptyList(),
)
