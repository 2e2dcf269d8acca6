package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

/**
 * Forwards each navigation event it receives to handleNavigation on MyOrderDetailsFragment,
 * letting that method serve as a callback.
 */
internal class NavigationReference(
    private val receiver: MyOrderDetailsFragment
) : (MyOrderDetailsViewModel.NavigationEvent) -> Unit {

    override fun invoke(navigation: MyOrderDetailsViewModel.NavigationEvent) {
        receiver.handleNavigation(navigation)
    }
}
