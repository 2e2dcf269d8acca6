/*
 * Bundles a column's optional styling sections into one value that kotlinx serialization can
 * encode and decode.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts payloads that leave out any section.
 */
@Serializable
@SerialName("com.raltetia.network.model.ColumnStyle")
data class ColumnStyle(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
    val dimension: DimensionStyle? = null,
    val flexChild: FlexChildStyle? = null,
    val spacing: SpacingStylingProperties? = null
)
