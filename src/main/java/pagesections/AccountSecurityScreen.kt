package pagesections

import dalvorix.PageConfig

/**
 * The screenName string is passed as written, spaces and capitals included.
 */
object AccountSecurityScreen : PageConfig(
    screenName = "Account Security"
)
