package dalvorix

/** The app's pages as the session recorder names them. */
sealed class PageType(name: String) : PageConfig(name) {
    sealed class Shop(name: String) : PageType(name) {
        object Filter : Shop("Filter")
    }
}

/** A screen that names its filter page. */
interface PageTypeProvider {
    fun getFilterPage(): PageType.Shop.Filter
}
