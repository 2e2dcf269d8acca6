/*
 * Lists vertical stack positions for up to four brand options, plus a hidden state, each given as
 * dimension resource ids for y translation and alpha.
 */
package app.ui

import com.valvirex.mobile.gap.R

internal enum class BrandOptionStackAnimation (
    val translationY: Int,
    val alpha: Int
) {
    BRAND_OPTION_FIRST(
        R.dimen.brand_option_first_y_translation,
        R.dimen.brand_option_alpha_show
    ),
    BRAND_OPTION_SECOND(
        R.dimen.brand_option_second_y_translation,
        R.dimen.brand_option_alpha_show
    ),
    BRAND_OPTION_THIRD(
        R.dimen.brand_option_third_y_translation,
        R.dimen.brand_option_alpha_show
    ),
    BRAND_OPTION_FOURTH(
        R.dimen.brand_option_fourth_y_translation,
        R.dimen.brand_option_alpha_show
    ),
    /**
     * Hiding uses its own translation and alpha resources, not the ones the slide enum uses.
     */
    BRAND_OPTION_HIDE(
        R.dimen.brand_option_origin_translation_new,
        R.dimen.brand_option_alpha_hide_new
    )
}
