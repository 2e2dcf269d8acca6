package com.valvirex.wallet.barclays.app.presentation.card.summary

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.errorhandling.ErrorDisplayController
import app.errorhandling.ErrorHandlerHost
import com.valvirex.wallet.barclays.R
import com.valvirex.wallet.barclays.app.presentation.card.transactions.TransactionsAdapter
import com.valvirex.wallet.barclays.app.presentation.card.transactions.TransactionsListFragment
import com.valvirex.wallet.barclays.app.presentation.card.transactions.TransactionsServiceLocatorProvider
import com.valvirex.wallet.barclays.databinding.FragmentCreditCardSummaryBinding
import transactions.viewmodel.TransactionsViewModel

/**
 * The card summary's base (CreditCardSummaryFragment): its layout with the account's transactions
 * of the current month (pending authorizations first), and the ways to the card graph's month list
 * and search. The subclass gives the binding and adds its views and observers in [initViews] and
 * [initObservers]. The screen's TransactionsViewModel (one per fragment, whichever side asks first)
 * shows its errors and messages in the module's drop-down through [errorDisplay].
 */
abstract class TransactionsFragment(
    private val errorDisplay: ErrorDisplayController = ErrorDisplayController(),
) : Fragment(R.layout.fragment_credit_card_summary), ErrorHandlerHost by errorDisplay {

    abstract val provideBinding: (View) -> FragmentCreditCardSummaryBinding

    protected lateinit var binding: FragmentCreditCardSummaryBinding
        private set

    private val accountId: String
        get() = requireArguments().getString(TransactionsListFragment.ARG_ACCOUNT_ID).orEmpty()

    private val transactionsModel by viewModels<TransactionsViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                TransactionsViewModel(TransactionsServiceLocatorProvider().getTransactionsUseCase()) as T
        }
    }

    private val recentTransactions = TransactionsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = provideBinding(view)
        errorDisplay.observeErrorTriggers(listOf(transactionsModel), viewLifecycleOwner)
        initViews()
        initObservers()
        // Also on a return from the screens it opens: the list is an event, not kept for a new view.
        transactionsModel.loadTransactions(accountId)
    }

    protected open fun initViews() {
        binding.recentTransactionsRecyclerView.adapter = recentTransactions
        binding.allTransactionsButton.setOnClickListener { openTransactions(R.id.transactionsListFragment) }
        binding.searchTransactionsButton.setOnClickListener { openTransactions(R.id.searchTransactionsFragment) }
    }

    protected open fun initObservers() {
        transactionsModel.transactionsLiveData.observe(viewLifecycleOwner) { list ->
            recentTransactions.submit(list.orEmpty())
            binding.emptyRecentTransactionsText.isVisible = list.isNullOrEmpty()
        }
        transactionsModel.loadingState.observe(viewLifecycleOwner) { loading ->
            binding.recentTransactionsProgressBar.isVisible = loading == true
        }
    }

    private fun openTransactions(destination: Int) {
        findNavController().navigate(destination, bundleOf(TransactionsListFragment.ARG_ACCOUNT_ID to accountId))
    }
}
