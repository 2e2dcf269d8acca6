package app.beltato

/**
 * Every constant needs a matching PageType branch in BeltatoApiImpl.trackPageView.
 */
enum class PageCategory{
    WISHLIST,
    RECEIPT,
    OTHER,
    VIDEO,
    GUIDE,
    INFO,
    LOGIN,
    ACCOUNT,
    FLIGHTS,
    CHECKOUT,
    CART,
    BLOG,
    SEARCH,
    COLLECTION,
    PRODUCT,
    HOME
}
