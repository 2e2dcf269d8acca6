/*
 * Wraps a CancelItemsFragment as a function value, so each Navigation passed to invoke goes
 * straight to the fragment's handleButtonCancelSelectedItems.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel

internal class CancelSelectedItemsFunction(
    private val receiver: CancelItemsFragment
) : (CancelItemsSharedViewModel.Navigation) -> Unit {
    fun handleNavigation(navigation: CancelItemsSharedViewModel.Navigation) {
        receiver.handleButtonCancelSelectedItems(navigation)
    }

    override fun invoke(navigation: CancelItemsSharedViewModel.Navigation) {
        handleNavigation(navigation)
    }
}
