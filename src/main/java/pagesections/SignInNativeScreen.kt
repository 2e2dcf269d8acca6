package pagesections

import dalvorix.PageConfig

/**
 * The word "Native" is part of the name string itself.
 */
object SignInNativeScreen : PageConfig(
    name = "Sign In Native"
)
