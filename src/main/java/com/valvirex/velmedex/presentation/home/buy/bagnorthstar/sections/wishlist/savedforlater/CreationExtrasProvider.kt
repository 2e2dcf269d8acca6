/*
 * Supplies CreationExtras for a view model, preferring the caller's optional producer and
 * otherwise using the host activity's default extras.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.sections.wishlist.savedforlater

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val function: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity defaults are also used when the producer exists but returns null.
        return function?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
