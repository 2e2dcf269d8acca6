package com.valvirex.velmedex.presentation.home.profile.account

class AccountFragmentNavigationHandler(private val receiver: AccountFragment) : (AccountViewModel.AccountNavigation) -> Unit  {
    /**
     * Passes each navigation event unchanged to the fragment's handleNavigation.
     */
    override operator fun invoke(p1: AccountViewModel.AccountNavigation): Unit = receiver.handleNavigation(p1)
}
