/*
 * ViewModel flags for PayPal and Afterpay availability, both false until set.
 */
package payment.availability

import androidx.lifecycle.ViewModel

class PaymentMethodAvailability : ViewModel() {
    var paypalAvailable: Boolean = false
    var afterpayAvailable: Boolean = false
}
