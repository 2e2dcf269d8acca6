/*
 * Supplies CreationExtras for building a view model, using the given producer when there is one
 * and otherwise the host activity's defaults.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasFunction(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    
    override fun invoke(): CreationExtras {
        // A null producer falls back to the activity's extras; requireActivity throws when the
        // fragment is not attached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
