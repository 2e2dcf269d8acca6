package pagesections

import dalvorix.PageConfig

/**
 * Only screenName is passed; no details map is given for this screen.
 */
object CustomerServiceScreen : PageConfig(
    screenName = "Customer Service"
)
