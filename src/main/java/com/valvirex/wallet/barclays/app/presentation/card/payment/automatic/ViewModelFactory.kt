/*
 * Builds the automatic payment view model for whatever class is requested, taking the use case and
 * configuration from the fragment, which must both be ready when the provider first asks.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import automaticpayment.viewmodel.AutomaticPaymentViewModel
import responsemapper.AutomaticPaymentResponseMapper
import paymentsmapper.AutomaticPaymentsMapper
import usecase.SubscriptionOptionsUseCase

class ViewModelFactory(private val fragment: AutomaticPaymentsFragment) : ViewModelProvider.Factory {
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // New mapper and options use case instances are made on each call, and the result is cast
        // unchecked to the requested type.
        return AutomaticPaymentViewModel(
            fragment.automaticPaymentUseCase,
            fragment.automaticPaymentsConfiguration,
            AutomaticPaymentsMapper(), SubscriptionOptionsUseCase(), AutomaticPaymentResponseMapper()
        ) as U
    }

}
