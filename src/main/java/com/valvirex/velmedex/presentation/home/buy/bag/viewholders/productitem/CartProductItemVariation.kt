/*
 * Display modes for a cart product item: three singletons, plus ReadOnlyVariation, which carries a
 * withItemClick flag that defaults to false.
 */
package com.valvirex.velmedex.presentation.home.buy.bag.viewholders.productitem

import androidx.annotation.Keep

sealed class CartProductItemVariation {
    object DefaultVariation : CartProductItemVariation()

    @Keep
    data class ReadOnlyVariation(val withItemClick: Boolean = false) : CartProductItemVariation()

    object EditableVariation : CartProductItemVariation()

    object SummaryVariation : CartProductItemVariation()
}
