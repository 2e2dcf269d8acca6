package com.valvirex.velmedex.presentation.home.profile.account

class AccountFragmentBiometricsHandler(private val receiver: AccountFragment) : (AccountViewModel.BiometricsState) ->
Unit  {
    /**
     * Passes each biometrics state unchanged to the fragment's handleBiometricsStateEvent.
     */
    override operator fun invoke(p1: AccountViewModel.BiometricsState): Unit = receiver.handleBiometricsStateEvent(p1)
}
