/*
 * Turns an already inflated view into the generated binding for the payment history layout, as a
 * function object.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.history

import android.view.View
import com.valvirex.wallet.barclays.databinding.FragmentCreditCardPaymentHistoryBinding

internal object PaymentHistoryBindingFunction : (View) -> FragmentCreditCardPaymentHistoryBinding {
    override fun invoke(acquiredView: View): FragmentCreditCardPaymentHistoryBinding {
        // bind wraps an existing view and does not inflate, so acquiredView must hold that layout.
        return FragmentCreditCardPaymentHistoryBinding.bind(acquiredView)
    }
}
