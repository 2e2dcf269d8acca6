package pagesections

import dalvorix.PageConfig

/**
 * Only name is set here; every other PageConfig argument keeps its default.
 */
object BonusCashScreen : PageConfig(
    name = "Bonus Cash"
)
