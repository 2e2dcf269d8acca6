/*
 * Produces the host activity's ViewModelStore whenever called; an unattached fragment makes
 * requireActivity throw IllegalStateException.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
