/*
 * Groups optional dimension, spacing, flex-child and background styles, each null when not set.
 */
package network.model

data class NetworkGeneralProperties(
    val dimension: DimensionStyle? = null,
    val spacing: SpacingStylingProperties? = null,
    val flexChild: FlexChildStyle? = null,
    val background: BackgroundStylingProperties? = null
)
