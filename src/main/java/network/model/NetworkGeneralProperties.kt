package network.model

/**
 * Not serializable; every property may be null, so an empty instance is valid.
 */
data class NetworkGeneralProperties(
    val dimension: Dimension? = null,
    val spacing: Spacing? = null,
    val flexChild: FlexChild? = null,
    val background: BackgroundStylingProperties? = null
)
