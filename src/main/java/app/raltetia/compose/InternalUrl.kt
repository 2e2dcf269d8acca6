package app.raltetia.compose

/**
 * A URL to open in a custom tab, and whether to move to the next offer once it is closed.
 */
data class InternalUrl(
    val url: String,
    val moveToNextOffer: Boolean,
)
