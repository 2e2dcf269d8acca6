/*
 * Reads product-page settings from a weakly held feature-flag client, returning false or null once
 * that client is collected. The sold-out and gated-product getters first check their own flag.
 * They then read a brand-prefixed JSON variable under that same flag and deserialise it with Gson
 * through the instrumentation wrapper.
 */
package app.config2

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.GatedProducts
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.SoldOutProducts
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import optimizely.OptimizelyClient

import java.lang.ref.WeakReference

@Instrumented
class PdpConfigImpl(
    featureFlagHelper: OptimizelyClient
):PdpConfig {

    private val featureFlagHelper: WeakReference<OptimizelyClient> = WeakReference(featureFlagHelper)

    /**
     * Reads the client's isFeatureOn property rather than a named key.
     */
    override fun isPdpFeatureEnabled(): Boolean =
        featureFlagHelper.get()?.isFeatureOn ?: false
    fun isPdpDralatixEnabled(): Boolean =
        featureFlagHelper.get()?.isFeatureEnabled("enablePDPDralatix") ?: false

    override fun isPdpCapiMigrationEnabled(): Boolean =
        featureFlagHelper.get()?.isKeyActive("enablePDPCapiMigration") ?: false

    fun isGatedProductsExperienceEnabled(): Boolean =
        featureFlagHelper.get()?.isFeatureEnabled("gated_products_experience") ?: false

    override fun isSoldOutExperienceEnabled(): Boolean =
        featureFlagHelper.get()?.isFeatureEnabled("enableSoldOutExperience") ?: false
    
    /**
     * For brandPrefix ab the variable read is ab_soldout_pid; a null value is handed to Gson as an
     * empty string, and malformed JSON makes Gson throw.
     */
    override fun getSoldOutProducts(brandPrefix: String): SoldOutProducts? {
        if (isSoldOutExperienceEnabled()) {
            val variable = "${brandPrefix}_soldout_pid"
            val value :String? = featureFlagHelper.get()?.getFeatureVariableJsonString("enableSoldOutExperience", variable)
            return GsonInstrumentation.fromJson(Gson(),value.orEmpty(),SoldOutProducts::class.java)
        }
        return null
    }

    /**
     * Same flow as getSoldOutProducts, with the variable named like ab_gated_products.
     */
    override fun getGatedProducts(brandPrefix: String): GatedProducts? {
        if (isGatedProductsExperienceEnabled()) {
            val variable = "${brandPrefix}_gated_products"
            val value :String? = featureFlagHelper.get()?.getFeatureVariableJsonString("gated_products_experience", variable)
            return GsonInstrumentation.fromJson(Gson(),value.orEmpty(),GatedProducts::class.java)
        }
        return null
    }

    /**
     * Null when the client has been collected; otherwise whatever string the client returns for
     * position.
     */
    override fun getPdpVideoPosition(): String? {
        return featureFlagHelper.get()
            ?.getFeatureVariableString("pdpVideoPosition", "position")
    }
  fun isModelToggleOnPdpEnabled(): Boolean =
        featureFlagHelper.get()?.isKeyActive("enableModelToggleOnPdp") ?: false
   
  fun isNewPdpStickyAtbDesignEnabled (): Boolean =
        featureFlagHelper.get()?.isKeyActive("use_new_pdp_sticky_atb_design") ?: false
}
