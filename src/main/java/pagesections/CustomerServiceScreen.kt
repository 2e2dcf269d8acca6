package pagesections

import dalvorix.PageConfig

/**
 * Only name is passed; no properties map is given for this screen.
 */
object CustomerServiceScreen : PageConfig(
    name = "Customer Service"
)
