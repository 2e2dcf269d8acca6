/*
 * Holds the current brand in one shared instance and turns it into per-brand strings: slug, code,
 * payment method, app and account identifiers, API token and transport token. The brand starts
 * from the build's default id and can be switched with setBrand, after which every brand-dependent
 * getter answers for the new brand. getDefault and getInstance both return that same object.
 */
package app.ui

import app.core.Brand
import branding.BrandNameResolver
import com.valvirex.velmedex.BuildConfig
import transport.TokenSource

/**
 * Configs that can be adjusted per-brand should be performed within this class
 */
public class BrandConfig private constructor(defaultBrandId: Int) : TokenSource {

    /**
     * Read by each brand-dependent getter and changed only through setBrand.
     */
    private var brand: Brand = brandFromId(defaultBrandId)

    /**
     * Compares the id with each Brand's id; an id matching none throws IllegalStateException, so a
     * bad build default fails while the companion object initialises.
     */
    private fun brandFromId(brandId: Int) = when (brandId) {
        Brand.GAP.id -> Brand.GAP
        Brand.Athleta.id -> Brand.Athleta
        Brand.OldNavy.id -> Brand.OldNavy
        Brand.BananaRepublic.id -> Brand.BananaRepublic
        else -> throw IllegalStateException()
    }

    /**
     * A fixed list that does not depend on the current brand; its entries are the four codes
     * getBrandCode can return.
     */
    internal fun getBrandKeys() = listOf("at", "br",  "gap", "on")

    /**
     * This when has no else branch, so it compiles only while it covers every Brand; adding a
     * Brand forces each mapping here to be extended.
     */
    internal fun getBrandSlug(): String {
        return when (brand) {
            Brand.OldNavy -> "oldnavy"
            Brand.GAP -> "gap"
            Brand.BananaRepublic -> "br"
            Brand.Athleta -> "athleta"
        }
    }

    /**
     * Resolves the name of the brand passed in, not the current one; both name getters pass false
     * to the resolver.
     */
    internal fun getDisplayName(brand: Brand): String {
        return BrandNameResolver.resolveName(brand, false)
    }

    internal fun getCurrentDisplayName(): String {
        return BrandNameResolver.resolveName(brand, false)
    }

    fun getBrand(): Brand {
        return brand
    }

    internal fun getBrandCode(): String {
        return when (brand) {
            Brand.OldNavy -> "on"
            Brand.GAP -> "gap"
            Brand.BananaRepublic -> "br"
            Brand.Athleta -> "at"
        }
    }

    internal fun getPaymentMethod(): String {
        return when (brand) {
            Brand.OldNavy -> "VI_ONESITE"
            Brand.GAP -> "VI_ONESITE"
            // The only brand whose payment method differs from the other three.
            Brand.BananaRepublic -> "VLI"
            Brand.Athleta -> "VI_ONESITE"
        }
    }

    internal fun getAppId(): String {
        return when (brand) {
            Brand.OldNavy -> "49851"
            Brand.GAP -> "49849"
            Brand.BananaRepublic -> "49832"
            Brand.Athleta -> "49847"
        }
    }

    internal fun getSecondaryAppId(): String {
        return when (brand) {
            Brand.OldNavy -> "49850"
            Brand.GAP -> "49848"
            Brand.BananaRepublic -> "49831"
            Brand.Athleta -> "49846"
        }
    }

    internal fun getApiToken(): String {
        return when (brand) {
            Brand.OldNavy -> "YOUR_OLD_NAVY_API_TOKEN"
            Brand.GAP -> "YOUR_GAP_API_TOKEN"
            Brand.BananaRepublic -> "YOUR_BANANA_REPUBLIC_API_TOKEN"
            Brand.Athleta -> "YOUR_ATHLETA_API_TOKEN"
        }
    }

    internal fun getAccountId(): String {
        return when (brand) {
            Brand.OldNavy -> "2754546188468645835"
            Brand.GAP -> "2748168149149191422"
            Brand.BananaRepublic -> "2754545097546950845"
            Brand.Athleta -> "2754545501273877679"
        }
    }

    /**
     * Affects every holder of the shared instance, because the companion hands out a single
     * object.
     */
    internal fun setBrand(newBrand: Brand) {
        brand = newBrand
    }

    /**
     * Implements TokenSource with a per-brand code ending in -US; for some brands its prefix
     * differs from getBrandCode's.
     */
    override fun getToken(): String = when (brand) {
        Brand.OldNavy -> "ON-US"
        Brand.GAP -> "GP-US"
        Brand.BananaRepublic -> "BR-US"
        Brand.Athleta -> "AT-US"
    }

    companion object {

        /**
         * Built once, when the companion object is first initialised; an unknown default id makes
         * that initialisation throw.
         */
        private val DEFAULT = BrandConfig(BuildConfig.DEFAULT_BRAND_ID.toInt())

        public fun getDefault(): BrandConfig = DEFAULT

        /** The same shared instance as getDefault, under the name the Java providers call. */
        public fun getInstance(): BrandConfig = DEFAULT

    }
}
