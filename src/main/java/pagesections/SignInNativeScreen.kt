package pagesections

import dalvorix.PageConfig

/**
 * The word "Native" is part of the screenName string itself.
 */
object SignInNativeScreen : PageConfig(
    screenName = "Sign In Native"
)
