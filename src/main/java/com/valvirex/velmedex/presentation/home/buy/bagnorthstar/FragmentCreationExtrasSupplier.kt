/*
 * Returns ViewModel creation extras, preferring the caller's provider and falling back to the
 * hosting activity's default extras.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasSupplier(
    private val extrasProvider: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    /**
     * When extrasProvider is set, the activity is never touched, so a detached fragment can only
     * fail on the fallback path.
     */
    override fun invoke(): CreationExtras = extrasProvider?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
