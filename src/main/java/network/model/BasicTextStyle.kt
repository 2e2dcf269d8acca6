/*
 * Bundles optional dimension, flex, spacing, background and text styles for basic text into one
 * serializable value.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each group defaults to null, so any field absent from the input decodes as null.
 */
@Serializable
@SerialName("com.raltetia.network.model.BasicTextStyle")
data class BasicTextStyle(
    val dimension: DimensionStyle? = null,
    val flexChild: FlexChildStyle? = null,
    val spacing: SpacingStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val text: TextStyle? = null,
)
