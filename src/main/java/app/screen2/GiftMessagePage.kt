package app.screen2

import dalvorix.PageConfig

/**
 * Fixed name and screenType; the object is shared by every caller.
 */
object GiftMessagePage : PageConfig(
    pageName = "Gift Message",
    metadata = mapOf("screenType" to "Accelerated Gift Message"),
)
