/*
 * Holds an optional column style, which defaults to null when the input leaves it out.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class ColumnTransitions(
    val own: ColumnStyle? = null
)
