/*
 * Searches one account's transactions by keyword. Nothing loads when the screen opens. A search
 * runs only when the keyboard's search action is sent with a non-blank keyword, and each result
 * list the view model posts replaces the shown rows. The account id comes from the arguments under
 * TransactionsListFragment's key.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.errorhandling.ErrorDisplayController
import app.errorhandling.ErrorHandlerHost
import app.transactions.data.TransactionsFlowSource
import com.valvirex.velmedex.barclays.app.presentation.card.transactions.model.TransactionUiModel
import com.valvirex.wallet.barclays.R
import transactions.viewmodel.TransactionsViewModel

/**
 * A keyword search over the account's transactions of the last 24 months (merchant or place),
 * started from the keyboard's search action.
 *
 * Its view model's errors go to the module's error binder (MainActivity's drop-down) through [errorDisplay].
 */
class SearchTransactionsFragment(
    private val errorDisplay: ErrorDisplayController = ErrorDisplayController(),
) : Fragment(R.layout.fragment_search_transactions), ErrorHandlerHost by errorDisplay {

    private val searchArguments by lazy(SearchArgumentsProvider(this))

    private val accountId: String
        get() = searchArguments.getString(TransactionsListFragment.ARG_ACCOUNT_ID).orEmpty()

    val viewModel: TransactionsViewModel by viewModels { SearchViewModelFactory(this) }

    private val adapter = TransactionsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SearchTransactionsBinder(view)
        errorDisplay.observeErrorTriggers(listOf(viewModel), viewLifecycleOwner)
        binding.searchResultsRecyclerView.adapter = adapter
        // For example, "  cafe " is trimmed to "cafe" and searched. An empty or all-space field,
        // or another action such as Done, returns false, so the event is not consumed here.
        binding.searchInput.setOnEditorActionListener { input, actionId, _ ->
            val keyword = input.text.toString().trim()
            if (actionId == EditorInfo.IME_ACTION_SEARCH && keyword.isNotEmpty()) {
                viewModel.searchByKeyword(accountId, keyword)
                true
            } else {
                false
            }
        }
        // A null list counts as empty: the rows clear and the empty text shows.
        viewModel.transactionsLiveData.observe(viewLifecycleOwner, SearchFunctionObserver { list: List<TransactionUiModel.TransactionItemUiModel>? ->
            adapter.submit(list.orEmpty())
            binding.emptySearchText.isVisible = list.isNullOrEmpty()
        })
        // Only true shows the bar; false or null hides it.
        viewModel.loadingState.observe(viewLifecycleOwner, SearchFunctionObserver { loading: Boolean? ->
            binding.searchProgressBar.isVisible = loading == true
        })
    }

    companion object {
        /**
         * The fragment argument is not used; each call asks a new SearchServiceLocatorProvider for
         * the use case.
         */
        @JvmStatic
        fun createSearchDependencies(fragment: SearchTransactionsFragment): TransactionsFlowSource =
            SearchServiceLocatorProvider().getTransactionsUseCase()
    }
}
