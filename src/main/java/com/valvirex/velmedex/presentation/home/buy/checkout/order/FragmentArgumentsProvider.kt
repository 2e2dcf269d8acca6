package com.valvirex.velmedex.presentation.home.buy.checkout.order

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Returns the fragment's arguments, throwing if there are none
 */
class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        // Missing arguments fail here at once instead of later as absent keys.
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
