/*
 * Yields CreationExtras from the optional producer when one is given, else from the fragment's
 * host activity defaults.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("unused")
private class CreationExtrasProviderAlt(
    private val function: Function0<CreationExtras>?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The elvis branch is taken only for a null producer, since the producer's own result
        // cannot be null.
        return function?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
