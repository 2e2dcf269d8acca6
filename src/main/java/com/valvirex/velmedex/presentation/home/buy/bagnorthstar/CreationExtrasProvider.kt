/*
 * Picks the CreationExtras for view model creation: a caller-supplied provider wins, otherwise the
 * host activity's defaults are used.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProvider: Function0<CreationExtras?>?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProvider = this.extrasProvider
        if (extrasProvider != null) {
            val extras = extrasProvider.invoke()
            // A provider that returns null falls through to the activity defaults, the same as
            // having no provider.
            if (extras != null) {
                return extras
            }
        }
        return this.fragment.requireActivity().defaultViewModelCreationExtras
    }
}
