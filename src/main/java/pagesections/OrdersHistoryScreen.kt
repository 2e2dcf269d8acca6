package pagesections

import dalvorix.PageConfig

/**
 * The screenName uses plural "Orders", matching the object name exactly.
 */
object OrdersHistoryScreen : PageConfig(
    screenName = "Orders History"
)
