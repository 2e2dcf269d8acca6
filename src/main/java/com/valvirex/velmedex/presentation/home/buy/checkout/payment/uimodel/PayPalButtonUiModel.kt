/*
 * Models the three render states of a PayPal button: enabled with drawables, disabled with
 * drawables, or hidden with only a visibility flag.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment.uimodel

import android.graphics.drawable.Drawable

import androidx.annotation.Keep

@Keep
sealed class PayPalButtonUiModel {
    data class EnabledPayPalButton(
        val isButtonVisible: Boolean,
        val image: Drawable?,
        val background: Drawable?
    ) : PayPalButtonUiModel()

    /**
     * Only this state adds a content description string alongside its two optional drawables.
     */
    data class DisabledPayPalButton(
        val isButtonVisible: Boolean,
        val image: Drawable?,
        val background: Drawable?,
        val contentDescription: String
    ) : PayPalButtonUiModel()

    data class HiddenPayPalButton(
        val isButtonVisible: Boolean
    ) : PayPalButtonUiModel()
}
