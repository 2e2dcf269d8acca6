/*
 * Turns the fragment's arguments into a no-argument function that either returns the bundle or
 * fails loudly.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/** Returns the fragment's arguments, failing when none were set. */
class FragmentArgumentsProvider(private val fragment: Fragment) : Lambda<Bundle>(0), () -> Bundle {

    override fun invoke(): Bundle {
        // Read once into a local, so the null check and the return see the same value.
        val arguments = fragment.arguments
        if (arguments != null) {
            return arguments
        }
        // Fails at call time rather than handing a null bundle to the caller.
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
