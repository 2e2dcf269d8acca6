package app.extensions

import android.content.Context
import app.core.Brand
import app.core.fromBrandCode
import com.valvirex.mobile.gap.R

/**
 * Puts a brand's app theme (AppThemeGap, AppThemeOldNavy, ...) on a context, so the views built
 * with it afterwards take that brand's look; used where one list shows items of several brands.
 */
object BrandContextHelper {

    fun setBrandContext(context: Context, brandCode: String) {
        context.setTheme(
            when (fromBrandCode(brandCode)) {
                Brand.GAP -> R.style.AppThemeGap
                Brand.OldNavy -> R.style.AppThemeOldNavy
                Brand.BananaRepublic -> R.style.AppThemeBananaRepublic
                Brand.Athleta -> R.style.AppThemeAthleta
            }
        )
    }

    fun applyBrandContext(context: Context, brandCode: String) = setBrandContext(context, brandCode)

    fun applyBrand(context: Context, brandCode: String) = setBrandContext(context, brandCode)
}
