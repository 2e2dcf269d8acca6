package pagesections

import dalvorix.PageConfig

/**
 * The screenName starts with "My", not the object name's order.
 */
object MyFavoritesScreen : PageConfig(
    screenName = "My Favorites"
)
