/*
 * Supplies the fragment's arguments Bundle on demand, and throws IllegalStateException when the
 * fragment has none.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.neworder

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class ArgumentsLambda(
    private val fragment: Fragment
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
