package app.config4

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valvirex.mobile.gap.R

/**
 * The per-brand resources app/core's brand helpers hand out: display names, logos and the brand
 * images of order rows. The art is a placeholder shape.
 */
object BrandResIds {
    @StringRes val gpName = R.string.brand_name_gap
    @StringRes val onName = R.string.brand_name_old_navy
    @StringRes val brName = R.string.brand_name_banana_republic
    @StringRes val atName = R.string.brand_name_athleta
    @StringRes val gpFsName = R.string.brand_name_gap_factory
    @StringRes val brFsName = R.string.brand_name_banana_republic_factory

    @DrawableRes val gpLogo = R.drawable.part7_brand_placeholder
    @DrawableRes val onLogo = R.drawable.part7_brand_placeholder
    @DrawableRes val brLogo = R.drawable.part7_brand_placeholder
    @DrawableRes val atLogo = R.drawable.part7_brand_placeholder

    @DrawableRes val gpRes = R.drawable.part7_brand_placeholder
    @DrawableRes val onRes = R.drawable.part7_brand_placeholder
    @DrawableRes val brFsRes = R.drawable.part7_brand_placeholder
    @DrawableRes val defaultRes = R.drawable.part7_brand_placeholder
}
