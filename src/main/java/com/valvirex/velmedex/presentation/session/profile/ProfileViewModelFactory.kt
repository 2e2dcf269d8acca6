/*
 * Builds a ProfileViewModel for whatever class is requested. It gathers the restart state facade,
 * account use case and analytics service from the session fragment and pairs them with the
 * SavedStateHandle supplied by the caller.
 */
package com.valvirex.velmedex.presentation.session.profile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.flags.StateFacade
import app.wallet.ValueCenterPreferences
import app.bag.shipping.ProfileViewModel

@Suppress("UNCHECKED_CAST")
class ProfileViewModelFactory(private val fragment: SessionFragment, private val handle: SavedStateHandle) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val sharedPreferences = ValueCenterPreferences(fragment.appContext)
        val appRestartUseCaseImpl = StateFacade(sharedPreferences)
        val accountUseCase = fragment.accountUseCase
        val analyticsService = fragment.appComponent.analyticsService()
        // The cast to the erased T is not checked here, so asking for a different class only fails
        // where the caller uses the result.
        return ProfileViewModel(appRestartUseCaseImpl, accountUseCase, analyticsService, handle) as T
    }
}
