/*
 * Groups one styling value per interaction state for kotlinx serialization.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the default key is required, and any missing state decodes as null.
 */
@Serializable
@SerialName("com.raltetia.network.model.BasicStateStylingBlock")
data class BasicStateStylingBlock<T>(
    @SerialName("default")
    val defaultState: T,
    val pressed: T? = null,
    val hovered: T? = null,
    val focussed: T? = null,
    val disabled: T? = null,
)
