/*
 * Gives the activity's default factory, letting an activity-scoped ViewModel be created without a
 * custom factory; the fragment must be attached.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory
import kotlin.jvm.internal.Lambda

public final class ActivityViewModelFactoryB(
    val fragment: Fragment,
) : Lambda<Factory>(0), () -> Factory {
    override fun invoke(): Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
