/*
 * Builds a MembershipViewModel by hand, wiring a key-value interactor over a Room-backed local
 * content source, plus the dispatcher, saved state, environment and feature toggles drawn from the
 * fragment.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.keyvalue.AmsKeyValueInteractor

import app.localcontent.datasource.LocalContentDataSource

import app.localcontent.repository.AmsLocalContentRepository

import app.savings3.WeakFeatureToggles

import app.localcontent.mapper.LocalContentMapper
import com.valvirex.velmedex.framework.room.VelmedexDatabase

class MembershipViewModelFactory(
    private val fragment: MyRewardsMembershipFragment
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored: create always builds a MembershipViewModel and casts it to T, so
     * callers must request that class or a supertype.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every create call constructs a new interactor, repository, data source and mapper chain,
        // and reads the fragment's dependencies once per argument.
        return MembershipViewModel(
            AmsKeyValueInteractor(
                AmsLocalContentRepository(
                    LocalContentDataSource(VelmedexDatabase.getDatabase(MyRewardsMembershipFragment.provideContext(fragment)), LocalContentMapper())
                )
            ),
            MyRewardsMembershipFragment.provideDependencies(fragment).dispatcher,
            MyRewardsMembershipFragment.provideSavedStateHandle(fragment),
            MyRewardsMembershipFragment.provideDependencies(fragment).appEnvironment,
            WeakFeatureToggles(
                MyRewardsMembershipFragment.provideDependencies(fragment).featureFlagHelper
            )
        ) as T
    }
}
