package pagesections

import dalvorix.PageConfig

/**
 * Singleton PageConfig; its screenName is fixed when the object initializes.
 */
object ForgotPasswordScreen : PageConfig(
    screenName = "Forgot Password"
)
