/*
 * Returns the view model store of the activity that hosts the fragment, so view models stored
 * there live with that activity.
 */
package com.valvirex.velmedex.presentation.session.emailtriage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Fails if the fragment has no activity yet.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
