/*
 * Turns an inflated view into its FragmentTransactionsByMonthBinding, so binding can be supplied
 * as a plain function value.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions

import android.view.View
import com.valvirex.wallet.barclays.databinding.FragmentTransactionsByMonthBinding

internal object TransactionsBinder : (View) -> FragmentTransactionsByMonthBinding {
    override fun invoke(view: View) = FragmentTransactionsByMonthBinding.bind(view)
}
