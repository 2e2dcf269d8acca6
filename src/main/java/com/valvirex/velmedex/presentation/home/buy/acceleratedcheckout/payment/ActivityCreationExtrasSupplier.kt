/*
 * Returns the optional function's CreationExtras when one is given. With null, it falls back to
 * the host activity's default extras, which throws if the fragment is unattached.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasSupplier(
    private val function: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke() = function?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
