package app.layout.model

import network.model.BackgroundStylingProperties
import network.model.DimensionStyle
import network.model.FlexChildStyle
import network.model.SpacingStylingProperties

/** The size, spacing, flex-child and background styles of one element in one state. */
data class ElementProperties(
    val dimension: DimensionStyle? = null,
    val spacing: SpacingStylingProperties? = null,
    val flexChild: FlexChildStyle? = null,
    val background: BackgroundStylingProperties? = null,
)
