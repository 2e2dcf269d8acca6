/*
 * Mirrors an observed Boolean onto a MaterialButton's enabled state.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.phone

import com.google.android.material.button.MaterialButton

import kotlin.jvm.internal.Lambda

internal class EnabledStateObserver(
    private val button: MaterialButton
) : Lambda<Unit>(1), (Boolean?) -> Unit {

    override fun invoke(isEnabled: Boolean?) {
        // A null value throws NullPointerException and leaves the button unchanged.
        button.isEnabled = isEnabled!!
    }
}
