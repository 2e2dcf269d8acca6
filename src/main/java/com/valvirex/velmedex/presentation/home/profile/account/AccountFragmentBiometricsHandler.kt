/*
 * Forwards each biometrics status reported by the view model to the account fragment, as a
 * callable object.
 */
package com.valvirex.velmedex.presentation.home.profile.account

import account.AccountViewModel
import com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign.AccountFragment

class AccountFragmentBiometricsHandler(private val receiver: AccountFragment) : (AccountViewModel.BiometricsStatus) ->
Unit  {
    /**
     * Every status reaches the fragment unchanged; nothing is filtered here.
     */
    override operator fun invoke(status: AccountViewModel.BiometricsStatus): Unit = receiver.handleBiometricsStateEvent(status)
}
