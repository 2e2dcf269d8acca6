/*
 * Returns the host activity's ViewModelStore, so view models created through it are scoped to the
 * activity, not the fragment.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.neworder

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreLambda(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
