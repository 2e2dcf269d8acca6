/*
 * Declares the Account screen as a PageConfig singleton, name only.
 */
package pagesections

import dalvorix.PageConfig

object AccountScreen : PageConfig(
    name = "Account"
)
