/*
 * Binds an inflated view to the make payment layout's generated binding, as a function.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.single

import android.view.View
import com.valvirex.wallet.barclays.databinding.FragmentMakePaymentBinding

internal object MakePaymentBindingFunction : (View) -> FragmentMakePaymentBinding {
    override fun invoke(acquiredView: View): FragmentMakePaymentBinding {
        // No inflation happens here; acquiredView must already contain that layout.
        return FragmentMakePaymentBinding.bind(acquiredView)
    }
}
