/*
 * Adapts FavoritesFragment.navigateTo to a function over BagViewModel.Navigation, so navigation
 * events reach the fragment as a callback.
 */
package com.valvirex.velmedex.presentation.home.profile.account.favorites

import com.valvirex.velmedex.presentation.shared.BagViewModel

internal class NavigateToFunction(private val receiver: FavoritesFragment) :
    Function1<BagViewModel.Navigation, Unit> {
    fun forwardNavigateTo(p0: BagViewModel.Navigation) = receiver.navigateTo(p0)
    override fun invoke(p0: BagViewModel.Navigation) = forwardNavigateTo(p0)
}
