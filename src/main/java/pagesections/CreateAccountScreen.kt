package pagesections

import dalvorix.PageConfig

/**
 * Singleton object; renaming name changes the name every use receives.
 */
object CreateAccountScreen : PageConfig(
    name = "Create Account"
)
