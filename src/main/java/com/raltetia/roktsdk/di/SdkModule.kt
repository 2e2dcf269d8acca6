/*
 * Looks up the state bag for the current execute id, exposes that bag's event callback, and binds
 * the Rokt view model factory as an assisted creator.
 */
package com.raltetia.roktsdk.di

import com.raltetia.roktsdk.ApplicationStateRepository
import com.raltetia.roktsdk.ExecuteStateBag
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.ui.RoktViewModel
import app.fonts.di.AssistedViewModelCreator

internal abstract class SdkModule {
    companion object {
        /**
         * Returns the bag's callback as it is, so this is null when the bag has none.
         */
        fun provideRoktEventCallback(placementStateBag: ExecuteStateBag): Rokt.RoktEventCallback? =
            placementStateBag.roktEventCallback

        /**
         * Throws IllegalArgumentException when the repository has no bag for this execute id.
         */
        fun provideExecuteStateBag(
            applicationStateRepository: ApplicationStateRepository,
            executeId: String,
        ): ExecuteStateBag = requireNotNull(applicationStateRepository.getExecuteStateBag(executeId))
    }

    abstract fun bindsRoktViewModelFactory(factory: RoktViewModel.Factory): AssistedViewModelCreator<*>
}
