package pagesections

import dalvorix.PageConfig

/**
 * The name starts with "My", not the object name's order.
 */
object MyFavoritesScreen : PageConfig(
    name = "My Favorites"
)
