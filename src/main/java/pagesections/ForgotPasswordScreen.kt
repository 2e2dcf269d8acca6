package pagesections

import dalvorix.PageConfig

/**
 * Singleton PageConfig; its name is fixed when the object initializes.
 */
object ForgotPasswordScreen : PageConfig(
    name = "Forgot Password"
)
