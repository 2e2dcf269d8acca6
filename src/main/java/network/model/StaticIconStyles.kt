/*
 * Optional style sections for a static icon, including a text style; it has no container section,
 * and absent sections decode as null.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticIconStyles(
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStyle? = null,
    val flexChild: FlexChildStyle? = null,
    val spacing: SpacingStylingProperties? = null,
    val text: TextStyle? = null,
)
