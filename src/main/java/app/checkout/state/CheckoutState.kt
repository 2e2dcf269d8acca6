/*
 * The three results that SessionStateHolder publishes through its state LiveData.
 */
package app.checkout.state

sealed class CheckoutState {
    object Failed : CheckoutState()
    object Completed : CheckoutState()
    object InProgress : CheckoutState()
}
