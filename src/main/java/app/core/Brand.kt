package app.core

/**
 * The four brands the app is built for. The id is the build's brand id (BuildConfig.DEFAULT_BRAND_ID),
 * the code the upper-case two-letter code the services use, the scheme that of its app links.
 */
enum class Brand(val id: Int, val brandCode: String, val brandShortName: String, val brandName: String, val deepLinkScheme: String) {
    GAP(1, "GP", "gap", "GAP", "gap"),
    BananaRepublic(2, "BR", "br", "Banana Republic", "bananarepublic"),
    OldNavy(3, "ON", "on", "Old Navy", "oldnavy"),
    Athleta(4, "AT", "at", "Athleta", "athleta")
}
