package repository

/**
 * Whether the checkout review still shows the UPS locations message.
 */
interface CheckoutUPSMessagePreferenceRepository {
    fun getUPSMessageState(): Boolean
    fun setUPSMessageState(state: Boolean)
}
