/*
 * Lists the places a brand option can slide to (right, left, top, or hidden), each given as
 * dimension resource ids for x translation, y translation and alpha.
 */
package app.ui

import com.valvirex.mobile.gap.R

/**
 * The values are resource ids, not pixels or alpha levels, so callers must resolve them from
 * resources before animating.
 */
internal enum class BrandOptionSlideAnimation (
    val translationX: Int,
    val translationY: Int,
    val alpha: Int
) {
    BRAND_OPTION_RIGHT(
        R.dimen.brand_option_right_x_translation,
        R.dimen.brand_option_side_y_translation,
        R.dimen.brand_option_alpha_show
    ),
    BRAND_OPTION_LEFT(
        R.dimen.brand_option_left_x_translation,
        R.dimen.brand_option_side_y_translation,
        R.dimen.brand_option_alpha_show
    ),
    BRAND_OPTION_TOP(
        R.dimen.brand_option_origin_translation,
        R.dimen.brand_option_middle_y_translation,
        R.dimen.brand_option_alpha_show
    ),
    /**
     * Hiding uses the origin dimension on both axes.
     */
    BRAND_OPTION_HIDE(
        R.dimen.brand_option_origin_translation,
        R.dimen.brand_option_origin_translation,
        R.dimen.brand_option_alpha_hide
    )
}
