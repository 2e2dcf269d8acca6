/*
 * Builds the payment history view model from the fragment, taking its use case and a UI mapper
 * bound to its context.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import paymenthistory.PaymentHistoryUiMapper
import paymenthistory.PaymentHistoryViewModel

class PaymentHistoryViewModelFactory(
    private val fragment: CreditCardPaymentHistoryFragment,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a PaymentHistoryViewModel whatever modelClass asks for; requireContext throws
        // IllegalStateException if the fragment is detached here.
        return PaymentHistoryViewModel(
            fragment.getPaymentHistoryUseCase(),
            PaymentHistoryUiMapper(fragment.requireContext()),
        ) as T
    }
}
