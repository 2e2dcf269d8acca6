/*
 * Serializable generic wrapper that holds exactly one child value of any type.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class AccessibilityGroupedModel<T>(
    val child:T
)
