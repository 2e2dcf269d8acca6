package pagesections

import dalvorix.PageConfig

/**
 * The name string is passed as written, spaces and capitals included.
 */
object AccountSecurityScreen : PageConfig(
    name = "Account Security"
)
