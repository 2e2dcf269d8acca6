/*
 * Returns a key string per brand, with the debug or release variant chosen by the isDebug flag.
 * getBrandKey dispatches on Brand to one private helper per brand. getFallbackKey gives a separate
 * brand-independent pair and is not reached through getBrandKey.
 */
package app.dorveno

import app.core.Brand

object BrandKeys {
    /**
     * The when has no else branch, so it compiles only while it covers every Brand value; adding a
     * brand needs a new branch and helper here.
     */
    fun getBrandKey(brand: Brand, isDebug: Boolean): String = when (brand) {
        Brand.GAP -> getGapKey(isDebug)
        Brand.OldNavy -> getOldNavyKey(isDebug)
        Brand.BananaRepublic -> getBananaRepublicKey(isDebug)
        Brand.Athleta -> getAthletaKey(isDebug)
    }

    private fun getAthletaKey(isDebug: Boolean): String {
        return if (isDebug) {
            "YOUR_BRAND_4_DEBUG_KEY"
        } else {
            "YOUR_BRAND_4_RELEASE_KEY"
        }
    }

    private fun getBananaRepublicKey(isDebug: Boolean): String {
        return if (isDebug) {
            "YOUR_BRAND_3_DEBUG_KEY"
        } else {
            "YOUR_BRAND_3_RELEASE_KEY"
        }
    }

    private fun getGapKey(isDebug: Boolean): String {
        return if (isDebug) {
            "YOUR_BRAND_1_DEBUG_KEY"
        } else {
            "YOUR_BRAND_1_RELEASE_KEY"
        }
    }

    private fun getOldNavyKey(isDebug: Boolean): String {
        return if (isDebug) {
            "YOUR_BRAND_2_DEBUG_KEY"
        } else {
            "YOUR_BRAND_2_RELEASE_KEY"
        }
    }

    fun getFallbackKey(isDebug: Boolean): String {
        return if (isDebug) {
            "YOUR_DEFAULT_DEBUG_KEY"
        } else {
            "YOUR_DEFAULT_RELEASE_KEY"
        }
    }
}
