/*
 * Creates a TransactionsViewModel wired with dependencies that the search fragment builds.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import transactions.viewmodel.TransactionsViewModel

class SearchViewModelFactory(
    private val fragment: SearchTransactionsFragment
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and because the cast is unchecked, asking for any other ViewModel
        // type fails only where the result is used.
        return TransactionsViewModel(SearchTransactionsFragment.createSearchDependencies(fragment)) as T
    }
}
