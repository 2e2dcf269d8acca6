/*
 * Requires sessionId, token and placementContext, while page, placements and plugins default to
 * null when absent; the @Transient experienceTypeHeader is skipped by serialization and must be
 * assigned separately.
 */
package network.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class NetworkExperienceResponse(
    val sessionId: String,
    val token: String,
    val placementContext: NetworkPlacementContext,
    val page: NetworkPage? = null,
    val placements: List<NetworkPlacement>? = null,
    val plugins: List<NetworkPlugin>? = null,
    @Transient
    var experienceTypeHeader: String? = null,
)
