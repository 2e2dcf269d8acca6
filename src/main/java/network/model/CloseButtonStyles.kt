/*
 * Holds the optional style blocks for a close button as one serializable value; each defaults to
 * null, so any block may be absent from the payload.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.CloseButtonStyles")
data class CloseButtonStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStyle? = null,
    val flexChild: FlexChildStyle? = null,
    val spacing: SpacingStylingProperties? = null
)
