/*
 * Serializable style bundle for a progress indicator, grouping container, background, border,
 * dimension, flex-child and spacing settings.
 */
package network.model

import kotlinx.serialization.Serializable

/**
 * Every group defaults to null, so serialized input may omit any of them.
 */
@Serializable
data class ProgressIndicatorStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStyle? = null,
    val flexChild: FlexChildStyle? = null,
    val spacing: SpacingStylingProperties? = null
)
