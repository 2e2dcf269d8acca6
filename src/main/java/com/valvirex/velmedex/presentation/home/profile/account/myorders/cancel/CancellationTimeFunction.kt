/*
 * Adapts a CancelItemsFragment into a Boolean callback: each invoke passes the cancellation-time
 * flag on to updateUiBasedOnCancellationTime.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel

internal class CancellationTimeFunction(
    private val receiver: CancelItemsFragment
) : (Boolean) -> Unit {
    fun updateUi(hasCancelationTimePassed: Boolean) {
        receiver.updateUiBasedOnCancellationTime(hasCancelationTimePassed)
    }

    override fun invoke(hasCancelationTimePassed: Boolean) {
        updateUi(hasCancelationTimePassed)
    }
}
