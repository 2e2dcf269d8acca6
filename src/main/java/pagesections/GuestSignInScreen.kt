package pagesections

import dalvorix.PageConfig

/**
 * The screenName is a plain literal, passed to PageConfig without changes.
 */
object GuestSignInScreen : PageConfig(
    screenName = "Guest Sign In"
)
