/*
 * Serializable container listing the state styling blocks for creative response styles.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class CreativeResponseElements(
    val own: List<BasicStateStylingBlock<CreativeResponseStyles>>
)
