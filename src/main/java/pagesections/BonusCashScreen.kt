package pagesections

import dalvorix.PageConfig

/**
 * Only screenName is set here; every other PageConfig argument keeps its default.
 */
object BonusCashScreen : PageConfig(
    screenName = "Bonus Cash"
)
