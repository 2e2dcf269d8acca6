/*
 * Turns a stored variation key into a card design; GRAY is returned for null or any key other than
 * WHITE's.
 */
package com.valvirex.velmedex.presentation.home.shared.model

import androidx.annotation.Keep

@Keep
enum class BarclaysCardDesignVariation(private val variationKey: String) {
    GRAY("variation_A"),
    WHITE("variation_B");

    companion object {
        fun fromKey(key: String?) = if (key == WHITE.variationKey) WHITE else GRAY
    }
}
