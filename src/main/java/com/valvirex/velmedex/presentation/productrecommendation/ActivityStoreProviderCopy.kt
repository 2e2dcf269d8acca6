/*
 * Lazily returns the host activity's ViewModelStore, scoping any view model created with it to the
 * activity rather than this fragment.
 */
package com.valvirex.velmedex.presentation.productrecommendation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityStoreProviderCopy : Lambda<ViewModelStore>,
    Function0<ViewModelStore> {
    private val fragment: Fragment

    override fun invoke(): ViewModelStore {
        var requireActivity = fragment.requireActivity().viewModelStore
        return requireActivity
    }

    constructor(fragment: Fragment) : super(0) {
        this.fragment = fragment
    }
}
