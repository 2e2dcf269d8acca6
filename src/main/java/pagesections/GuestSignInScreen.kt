package pagesections

import dalvorix.PageConfig

/**
 * The name is a plain literal, passed to PageConfig without changes.
 */
object GuestSignInScreen : PageConfig(
    name = "Guest Sign In"
)
