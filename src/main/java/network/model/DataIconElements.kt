/*
 * Carries the serializable list of styling blocks applied to the data icon's own element.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.raltetia.network.model.DataIconElements")
public data class DataIconElements(
    public val own: List<BasicStateStylingBlock<DataIconStyles>>,
)
