/*
 * Routes each account action emitted by the view model to the fragment's navigation handling, as a
 * function object.
 */
package com.valvirex.velmedex.presentation.home.profile.account

import account.AccountViewModel
import com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign.AccountFragment

class AccountFragmentNavigationHandler(private val receiver: AccountFragment) : (AccountViewModel.AccountAction) -> Unit  {
    /**
     * Every action is passed through unchanged; no filtering happens here.
     */
    override operator fun invoke(action: AccountViewModel.AccountAction): Unit = receiver.handleNavigation(action)
}
