/*
 * Product-page settings contract: feature switches, brand-keyed sold-out and gated product data,
 * and a video position.
 */
package app.config2

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.GatedProducts
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.SoldOutProducts

interface PdpConfig {
    fun isPdpFeatureEnabled(): Boolean
    fun isPdpCapiMigrationEnabled(): Boolean
    fun isSoldOutExperienceEnabled(): Boolean
    /**
     * PdpConfigImpl returns null while the sold-out experience flag is off.
     */
    fun getSoldOutProducts(brandPrefix: String):SoldOutProducts?
    fun getGatedProducts(brandPrefix: String):GatedProducts?
    fun getPdpVideoPosition(): String?
}
