/*
 * Supplies a TransactionsViewModel built from the dependencies that the transactions list fragment
 * assembles.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import transactions.viewmodel.TransactionsViewModel

class TransactionsViewModelFactory(
    private val fragment: TransactionsListFragment
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested modelClass is never checked, so the unchecked cast only holds when
        // TransactionsViewModel is what the caller wants.
        return TransactionsViewModel(TransactionsListFragment.createTransactionsDependencies(fragment)) as T
    }
}
