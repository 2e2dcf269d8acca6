package branding

import app.core.Brand

/**
 * The name a brand is shown under: its full name, or its short name when asked for.
 */
object BrandNameResolver {
    fun resolveName(brand: Brand, short: Boolean): String = if (short) brand.brandShortName else brand.brandName
}
