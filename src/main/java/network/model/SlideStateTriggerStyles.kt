/*
 * Groups six optional style sections for a slide state trigger; each section the payload omits
 * decodes as null, so any subset of them may be set.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class SlideStateTriggerStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStyle? = null,
    val flexChild: FlexChildStyle? = null,
    val spacing: SpacingStylingProperties? = null,
)
