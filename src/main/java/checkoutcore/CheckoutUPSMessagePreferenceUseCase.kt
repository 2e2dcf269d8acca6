/*
 * Reads and sets the Boolean UPS message state, passing each call straight to the repository
 * unchanged.
 */
package checkoutcore

import repository.CheckoutUPSMessagePreferenceRepository

class CheckoutUPSMessagePreferenceUseCase(
    private val repository: CheckoutUPSMessagePreferenceRepository,
) {
    fun getUPSMessageState(): Boolean = repository.getUPSMessageState()

    fun setUPSMessageState(state: Boolean) = repository.setUPSMessageState(state)
}
