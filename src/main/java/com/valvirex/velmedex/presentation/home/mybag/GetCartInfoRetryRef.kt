/*
 * Wraps getCartInfo on the given view model as a no-argument function.
 */
package com.valvirex.velmedex.presentation.home.mybag

internal class GetCartInfoRetryRef(private val receiver: BagSharedViewModel) : () -> Unit {
    override fun invoke() {
        receiver.getCartInfo()}
}
