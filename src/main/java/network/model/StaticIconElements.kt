/*
 * Serializable wrapper holding one list of basic state styling blocks for static icon styles.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.StaticIconElements")
data class StaticIconElements(
    val own: List<BasicStateStylingBlock<StaticIconStyles>>
)
