/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there outlive this fragment and
 * last as long as the activity.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

public final class ActivityViewModelStoreA(
    val fragment: Fragment,
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
