/*
 * Wraps an already inflated view in its generated FragmentSearchTransactionsBinding, so binding
 * can be passed around as a function value.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions

import android.view.View
import com.valvirex.wallet.barclays.databinding.FragmentSearchTransactionsBinding

internal object SearchTransactionsBinder : (View) -> FragmentSearchTransactionsBinding {
    override fun invoke(view: View) = FragmentSearchTransactionsBinding.bind(view)
}
