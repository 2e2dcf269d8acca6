package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so an empty object decodes successfully.
 */
@Serializable
@SerialName("com.raltetia.network.model.BasicTextStyle")
internal data class BasicTextStyle(
    val dimension: Dimension? = null,
    val flexChild: FlexChild? = null,
    val spacing: Spacing? = null,
    val background: BackgroundStylingProperties? = null,
    val text: TextStyle2? = null,
)
