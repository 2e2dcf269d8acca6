package pagesections

import dalvorix.PageConfig

/**
 * The name uses plural "Orders", matching the object name exactly.
 */
object OrdersHistoryScreen : PageConfig(
    name = "Orders History"
)
