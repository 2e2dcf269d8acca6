/*
 * Returns view-model creation extras. If a function was supplied, its result is used; otherwise
 * the host activity's defaults come through requireActivity.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasGetter(
    private val function: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke() = function?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
