/*
 * Produces CreationExtras, preferring a caller-supplied producer and otherwise falling back to the
 * host activity's default extras.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("unused")
private class CreationExtrasProvider(
    private val function: Function0<CreationExtras>?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The result of function is non-null, so the fallback runs only when function itself is
        // null, and then it needs an attached fragment.
        return function?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
