/*
 * Holds layout options; closeOnComplete defaults to null, so decoding succeeds when the field is
 * absent.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.LayoutSettings")
data class LayoutSettings(
    val closeOnComplete: Boolean? = null,
)
