package pagesections

import dalvorix.PageConfig

/**
 * Singleton object; renaming screenName changes the name every use receives.
 */
object CreateAccountScreen : PageConfig(
    screenName = "Create Account"
)
