/*
 * Lets a saved-state-aware provider create the profile view model by delegating to an
 * activity-scoped provider. That provider is backed by ProfileViewModelFactory, so fragment and
 * activity share one instance.
 */
package com.valvirex.velmedex.presentation.session.profile

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import app.bag.shipping.ProfileViewModel

@Suppress("UNCHECKED_CAST")
class SavedStateViewModelFactory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?, private val fragment: SessionFragment) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    // The profile view model is scoped to the hosting activity.
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val activity = fragment.requireActivity()
        val factory = ProfileViewModelFactory(fragment, handle)

        // The activity's provider returns any ProfileViewModel it already holds, so the handle
        // passed in only reaches a newly created instance.
        return ViewModelProvider(activity, factory).get(ProfileViewModel::class.java) as T
    }
}
