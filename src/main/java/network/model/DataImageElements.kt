/*
 * Holds state-keyed DataImageStyles blocks; own has no default, so input without it fails to
 * decode.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.DataImageElements")
data class DataImageElements(
    val own: List<BasicStateStylingBlock<DataImageStyles>>
)
