/*
 * Shows one account's transactions for a chosen month. The month spinner's labels and selected
 * index live in the view model, so a new view comes back on the same month. Picking a different
 * month stores the index and then loads either the current month, at index 0, or the picked month
 * by date. Each list the view model posts replaces the rows.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.errorhandling.ErrorDisplayController
import app.errorhandling.ErrorHandlerHost
import app.transactions.data.TransactionsFlowSource
import com.valvirex.velmedex.barclays.app.presentation.card.transactions.model.TransactionUiModel
import com.valvirex.wallet.barclays.R
import com.valvirex.wallet.barclays.databinding.FragmentTransactionsByMonthBinding
import transactions.viewmodel.TransactionsViewModel

/**
 * A card account's transactions by month: the current month (pending authorizations, then the
 * month's posted transactions) or one of the 23 months before it, picked in the month list.
 *
 * Its view model's errors go to the module's error binder (MainActivity's drop-down) through [errorDisplay].
 */
class TransactionsListFragment(
    private val errorDisplay: ErrorDisplayController = ErrorDisplayController(),
) : Fragment(R.layout.fragment_transactions_by_month), ErrorHandlerHost by errorDisplay {

    private val fragmentArguments by lazy(TransactionsArgumentsProvider(this))

    private val accountId: String
        get() = fragmentArguments.getString(ARG_ACCOUNT_ID).orEmpty()

    /**
     * Built by TransactionsViewModelFactory with this fragment, and kept across re-creations of
     * the view.
     */
    val viewModel: TransactionsViewModel by viewModels { TransactionsViewModelFactory(this) }

    private val adapter = TransactionsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TransactionsBinder(view)
        errorDisplay.observeErrorTriggers(listOf(viewModel), viewLifecycleOwner)
        binding.transactionsRecyclerView.adapter = adapter
        binding.monthSpinner.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, viewModel.monthLabels)
        // The listener's check ignores the index already held, so restoring this selection does
        // not load again.
        binding.monthSpinner.setSelection(viewModel.selectedMonthIndex, false)
        binding.monthSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner also reports its selection when laid out; this check keeps that
                // report, or a repeat of the same month, from reloading.
                if (position != viewModel.selectedMonthIndex) onMonthSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        // A null list counts as empty: the rows clear and the empty text shows.
        viewModel.transactionsLiveData.observe(viewLifecycleOwner, TransactionsFunctionObserver { list: List<TransactionUiModel.TransactionItemUiModel>? ->
            adapter.submit(list.orEmpty())
            binding.emptyTransactionsText.isVisible = list.isNullOrEmpty()
        })
        viewModel.loadingState.observe(viewLifecycleOwner, TransactionsFunctionObserver { loading: Boolean? ->
            binding.transactionsProgressBar.isVisible = loading == true
        })
        // Runs only on the first creation, because after a re-creation the view model still holds
        // the list.
        if (savedInstanceState == null) viewModel.loadTransactions(accountId)
    }

    private fun onMonthSelected(index: Int) {
        // Stored in the view model so the spinner comes back on this month after a re-creation.
        viewModel.selectedMonthIndex = index
        // For example, index 0 reloads the current month through loadTransactions, while index 5
        // calls filterTransactionsByDate with the view model's selectedMonth.
        if (index == 0) viewModel.loadTransactions(accountId) else viewModel.filterTransactionsByDate(accountId, viewModel.selectedMonth)
    }

    companion object {
        /**
         * TransactionsFragment and SearchTransactionsFragment read the account id under this same
         * key.
         */
        const val ARG_ACCOUNT_ID = "accountId"

        @JvmStatic
        fun createTransactionsDependencies(fragment: TransactionsListFragment): TransactionsFlowSource =
            TransactionsServiceLocatorProvider().getTransactionsUseCase()
    }
}
