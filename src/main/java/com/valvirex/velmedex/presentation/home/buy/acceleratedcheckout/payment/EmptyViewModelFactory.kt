/*
 * Factory that ignores the requested class and builds a new PaymentMethodAvailability on every
 * create call.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import payment.availability.PaymentMethodAvailability

class EmptyViewModelFactory(
) : ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // The cast is unchecked, so a request for any other ViewModel type fails with
        // ClassCastException where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return PaymentMethodAvailability() as U
    }
}
