/*
 * Extension functions on Activity that choose brand-specific resources from the brand held by
 * BrandConfig's default instance, and manage static flags on VelmedexApp. The typeface keys and
 * primary color are combined into one ThemeColors value, and applyBrandTheme sets the matching
 * theme style. clearBrandOverrides, enableRecreateGuard and switchBrand write the three flags that
 * isCustomBrandActive reads. switchBrand stores the new brand, resets configuration and restarts
 * the current activity.
 */
package app.extensions

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes
import app.core.Brand
import app.core.util.resolveAttributeResourceId
import app.ui.BrandConfig
import app.ui.theme.ThemeColors
import app.variables.AppVariables
import com.valvirex.velmedex.config.VelmedexApp
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.mobile.gap.R

fun Activity.getTitleTypefaceKey(): String {
    // Differs from getTypefaceKey only for BananaRepublic, which maps to a separate title key.
    @StringRes val key = when (BrandConfig.getDefault().getBrand()) {
        Brand.GAP -> R.string.one_trust_text_type_face_key_GAP
        Brand.OldNavy -> R.string.one_trust_text_type_face_key_ON
        Brand.BananaRepublic -> R.string.one_trust_text_type_face_key_BR_Title
        Brand.Athleta -> R.string.one_trust_text_type_face_key_AT
    }
    return getString(key)
}

fun Activity.getTypefaceKey(): String {
    @StringRes val key = when (BrandConfig.getDefault().getBrand()) {
        Brand.GAP -> R.string.one_trust_text_type_face_key_GAP
        Brand.OldNavy -> R.string.one_trust_text_type_face_key_ON
        Brand.BananaRepublic -> R.string.one_trust_text_type_face_key_BR
        Brand.Athleta -> R.string.one_trust_text_type_face_key_AT
    }
    return getString(key)
}

fun Activity.getBrandColors(): ThemeColors {
    val primaryColor = when (BrandConfig.getDefault().getBrand()) {
        // Both branches yield a color resource id: a fixed one for three brands, or for Athleta
        // the id that the theme's colorPrimary attribute points to.
        Brand.OldNavy, Brand.BananaRepublic, Brand.GAP -> R.color.black_color
        Brand.Athleta -> resolveAttributeResourceId(com.appsflyer.R.attr.colorPrimary)
    }
    return ThemeColors(primaryColor, getTypefaceKey(), getTitleTypefaceKey())
}

fun Activity.clearBrandOverrides() {
    VelmedexApp.isHomeWasPaused = false
    VelmedexApp.isTracingEnabled = false
    VelmedexApp.isCheckoutFlowActive = false
}

/**
 * Example: after switchBrand sets isTracingEnabled to true, only isCheckoutFlowActive can make
 * this true.
 */
val Activity.isCustomBrandActive: Boolean
    get() = (VelmedexApp.isHomeWasPaused && !VelmedexApp.isTracingEnabled) || VelmedexApp.isCheckoutFlowActive

fun Activity.applyBrandTheme() {
    // Matches on brand id rather than the enum value; an id that matches no branch leaves the
    // theme unchanged.
    when (BrandConfig.getDefault().getBrand().id) {
        Brand.GAP.id -> setTheme(R.style.AppThemeGap)
        Brand.BananaRepublic.id -> setTheme(R.style.AppThemeBananaRepublic)
        Brand.OldNavy.id -> setTheme(R.style.AppThemeOldNavy)
        Brand.Athleta.id -> setTheme(R.style.AppThemeAthleta)
    }
    // With force false, attributes the brand theme already set are kept, and the overlay only adds
    // the ones it lacks.
    theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, /* force */ false)
}

fun Activity.switchBrand(brand: Brand) {
    (application as? VelmedexApp)?.sessionStore?.reset()
    BrandConfig.getDefault().setBrand(brand)
    VelmedexApp.isTracingEnabled = true
    // Lazy, so getOrCreate runs here only when the reset call reads it, after the brand variable
    // has been saved.
    val component = lazy { VelmedexConfig.getOrCreate(this@switchBrand) }
    VelmedexConfig
        .getOrCreate(this)
        .eventBus
        .savePersistentData(AppVariables.BrandVariable(brand.brandShortName))
    VelmedexConfig.reset(this, component.value.featureFlagService, true)
    VelmedexApp.analyticsBridge.lastBackgroundTime = 0L

    // Restart the current activity so the new brand theme is applied
    val intent = Intent(this, javaClass)
        .setData(this.intent.data)
    // Restarts the same activity class with the same data URI, and the fade animation replaces the
    // default transition.
    finish()
    startActivity(intent)
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}

fun Activity.enableRecreateGuard() {
    VelmedexApp.isCheckoutFlowActive = true
}
