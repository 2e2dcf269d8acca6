/*
 * Serializable holder for optional image styles used as a transition.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * The null default lets serialized input omit own.
 */
@Serializable
data class DataImageTransitions(
    val own: DataImageStyles? = null
)
