/*
 * Shows one card account's payment history as a list. On the first creation it asks the view model
 * to load the history for the account id in its arguments. After that, the list, the empty text
 * and the progress bar are redrawn from the view model's observed data. The private adapter holds
 * only the latest list it was given, and each new list replaces the old one whole.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.errorhandling.ErrorDisplayController
import app.errorhandling.ErrorHandlerHost
import com.valvirex.velmedex.barclays.app.presentation.card.payment.history.PaymentHistoryItem
import com.valvirex.wallet.barclays.R
import com.valvirex.wallet.barclays.databinding.ItemTransactionBinding
import paymenthistory.PaymentHistoryViewHolder
import paymenthistory.PaymentHistoryViewModel
import usecase.PaymentHistoryUseCase

/** The card account's payments, newest first (v1/barclays/accounts/{id}/payments/history). *
 * Its view model's errors go to the module's error binder (MainActivity's drop-down) through [errorDisplay].
 */
class CreditCardPaymentHistoryFragment(
    private val errorDisplay: ErrorDisplayController = ErrorDisplayController(),
) : Fragment(R.layout.fragment_credit_card_payment_history), ErrorHandlerHost by errorDisplay {

    /**
     * Built on first use, which comes in onViewCreated once the fragment has its arguments.
     */
    private val paymentHistoryArguments by lazy(PaymentHistoryArgumentsProvider(this))

    val viewModel: PaymentHistoryViewModel by viewModels { PaymentHistoryViewModelFactory(this) }

    private val adapter = PaymentHistoryAdapter()

    /**
     * Asks a new BarclaysServiceLocatorSupplier for the use case on each call.
     */
    fun getPaymentHistoryUseCase(): PaymentHistoryUseCase = BarclaysServiceLocatorSupplier().getPaymentHistoryUseCase()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PaymentHistoryBindingFunction(view)
        binding.paymentHistoryRecyclerView.adapter = adapter
        errorDisplay.observeErrorTriggers(listOf(viewModel), viewLifecycleOwner)
        @Suppress("UNCHECKED_CAST")
        viewModel.paymentHistory.observe(viewLifecycleOwner, PaymentHistoryObserverAdapter { items ->
            val list = items as List<PaymentHistoryItem>? ?: emptyList()
            adapter.submit(list)
            binding.emptyPaymentHistoryText.isVisible = list.isEmpty()
        })
        viewModel.loading.observe(viewLifecycleOwner, PaymentHistoryObserverAdapter { loading ->
            binding.paymentHistoryProgressBar.isVisible = loading == true
        })
        // Any state the view model posts hides the bar, whatever that state holds.
        viewModel.uiState.observe(viewLifecycleOwner, PaymentHistoryObserverAdapter {
            binding.paymentHistoryProgressBar.isVisible = false
        })
        // Runs only on the first creation, because after a re-creation the view model, which is
        // kept across it, still holds the history. A missing account id is passed on as an empty
        // string.
        if (savedInstanceState == null) {
            viewModel.loadPaymentHistory(paymentHistoryArguments.getString(ARG_ACCOUNT_ID).orEmpty())
        }
    }

    /**
     * Draws each row through PaymentHistoryViewHolder on an inflated ItemTransactionBinding.
     */
    private class PaymentHistoryAdapter : RecyclerView.Adapter<PaymentHistoryViewHolder>() {
        private var items: List<PaymentHistoryItem> = emptyList()

        fun submit(list: List<PaymentHistoryItem>) {
            // Replaces the list whole and redraws every row, with no per-item diff.
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PaymentHistoryViewHolder(ItemTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: PaymentHistoryViewHolder, position: Int) = holder.bind(items[position])
    }

    companion object {
        const val ARG_ACCOUNT_ID = "accountId"
    }
}
