/*
 * Lazily returns the host activity's ViewModelStore, so view models obtained here are shared at
 * activity scope.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter.size

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class FilterSizeBottomFragmentG(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
