/*
 * Bundles six optional style categories that decode independently; each defaults to null, so
 * serialized input may omit any of them.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
 data class GroupedDistributionStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStyle? = null,
    val flexChild: FlexChildStyle? = null,
    val spacing: SpacingStylingProperties? = null
)
