/*
 * Holds one bottom banner's look, slide animations, text, and whether it hides by itself.
 */
package com.valvirex.velmedex.presentation.home.buy.bag.model

import android.view.animation.TranslateAnimation

data class BottomBannerData(
    val backgroundResource: Int,
    val enterAnimation: TranslateAnimation,
    val exitAnimation: TranslateAnimation,
    val message: String,
    val autoDismiss: Boolean
)
