/*
 * Returns creation extras from the optional producer, falling back to the host activity's default
 * extras otherwise.
 */
package com.valvirex.velmedex.presentation.home.profile.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class AccountFragmentExtrasFallbackTwo(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        // A present producer always wins, because its result type is non-null.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
