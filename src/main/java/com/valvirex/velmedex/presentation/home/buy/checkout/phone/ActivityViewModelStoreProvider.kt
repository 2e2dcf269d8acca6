/*
 * Returns the host activity's ViewModelStore, so view models looked up through it are shared with
 * the activity; throws when detached.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.phone

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
