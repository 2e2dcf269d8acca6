/*
 * Carries the "own" ZStackStyle blocks; with no default, decoding fails if the key is missing.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZStackElements(
    @SerialName("own") val own:List<BasicStateStylingBlock<ZStackStyle>>
)
