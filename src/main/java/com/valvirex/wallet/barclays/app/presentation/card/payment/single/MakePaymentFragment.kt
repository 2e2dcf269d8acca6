/*
 * Runs a one-time card payment form. On the first creation it loads the account's payment options.
 * The view model then posts the amounts, the bank accounts and the payment dates, which fill the
 * radio options and two spinners. These are kept in fields so a later pick can be mapped back to
 * its item. Picking a date stores its timestamp in the view model. The submit button sends the
 * chosen amount, its kind, the bank account's id and the authorization text to makePayment, and
 * the view model's answer is written into the result text.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.single

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.errorhandling.ErrorDisplayController
import app.errorhandling.ErrorHandlerHost
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.util.formatCurrency
import barclays.payment.options.PaymentOptionsMapper
import com.valvirex.velmedex.barclays.app.presentation.card.payment.single.DateItem
import com.valvirex.velmedex.barclays.app.presentation.card.payment.single.MakePaymentItem
import com.valvirex.wallet.barclays.R
import com.valvirex.wallet.barclays.app.presentation.card.payment.options.PaymentOptionsItemsModel
import com.valvirex.wallet.barclays.databinding.FragmentMakePaymentBinding

/**
 * A one-time payment of the card account the module was opened for (MAKE_PAYMENT_ARGUMENT): the
 * amount (current balance, statement balance, minimum due or another amount), the bank account
 * and the day, from the account's payment options; then the partner's answer.
 *
 * Its view model's errors go to the module's error binder (MainActivity's drop-down) through [errorDisplay].
 */
class MakePaymentFragment(
    private val errorDisplay: ErrorDisplayController = ErrorDisplayController(),
) : Fragment(R.layout.fragment_make_payment), ErrorHandlerHost by errorDisplay {

    /**
     * Built on first use, through the account id getter.
     */
    private val makePaymentArguments by lazy(MakePaymentArgumentsProvider(this))

    /**
     * Read from the arguments on each use; a missing MAKE_PAYMENT_ARGUMENT gives an empty string.
     */
    private val accountId: String
        get() = makePaymentArguments.getString(ARG_ACCOUNT_ID).orEmpty()

    val viewModel: SinglePaymentViewModel by viewModels {
        // Builds the view model with the payments use case and a new PaymentOptionsMapper,
        // whatever class is asked for.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SinglePaymentViewModel(MakePaymentServiceLocatorSupplier().getPaymentsUseCase(), PaymentOptionsMapper()) as T
        }
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView; the methods below return early while it
     * is null.
     */
    private var binding: FragmentMakePaymentBinding? = null
    /**
     * The last amounts posted. It is null until the first arrive, and until then submit sends
     * nothing.
     */
    private var paymentItem: MakePaymentItem? = null
    /**
     * Both lists are kept in spinner order, so a spinner's selected position indexes straight into
     * them.
     */
    private var bankAccounts: List<PaymentOptionsItemsModel> = emptyList()
    private var dates: List<DateItem> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = MakePaymentBindingFunction(view).also { binding = it }
        errorDisplay.observeErrorTriggers(listOf(viewModel), viewLifecycleOwner)
        binding.paymentDateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A position outside the list leaves the stored timestamp as it was.
                dates.getOrNull(position)?.let { viewModel.lastUpdateTime = it.timestamp }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        binding.submitPaymentButton.setOnClickListener { submit() }
        viewModel.makePaymentLive.observe(viewLifecycleOwner, MakePaymentObserverAdapter { showAmounts(it as MakePaymentItem) })
        @Suppress("UNCHECKED_CAST")
        viewModel.paymentOptionsLive.observe(viewLifecycleOwner, MakePaymentObserverAdapter { items ->
            bankAccounts = items as List<PaymentOptionsItemsModel>
            binding.bankAccountSpinner.adapter = spinnerAdapter(bankAccounts.map { it.nameMethod })
        })
        @Suppress("UNCHECKED_CAST")
        viewModel.datesLive.observe(viewLifecycleOwner, MakePaymentObserverAdapter { items ->
            dates = items as List<DateItem>
            binding.paymentDateSpinner.adapter = spinnerAdapter(dates.map { it.dateFormat })
            // The first date is stored at once, so a payment sent without touching the date
            // spinner uses it.
            dates.firstOrNull()?.let { viewModel.lastUpdateTime = it.timestamp }
        })
        viewModel.loadingState.observe(viewLifecycleOwner, MakePaymentObserverAdapter { binding.makePaymentProgressBar.isVisible = it == true })
        viewModel.paymentStateEventsLive.observe(viewLifecycleOwner, MakePaymentObserverAdapter { showResult(it as SinglePaymentViewModel.PaymentState) })
        // Runs only on the first creation, because after a re-creation the view model, which is
        // kept across it, still holds the options.
        if (savedInstanceState == null) viewModel.loadPaymentOptions(accountId)
    }

    override fun onDestroyView() {
        // The view is gone, so the binding is let go; later calls of showAmounts, submit and
        // showResult find null and skip the views.
        binding = null
        super.onDestroyView()
    }

    private fun spinnerAdapter(items: List<String>) =
        ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, items)

    private fun showAmounts(item: MakePaymentItem) {
        paymentItem = item
        // The item is stored before this check, so submit can still use it once a view exists
        // again.
        val binding = binding ?: return
        binding.currentBalanceOption.text = getString(R.string.barclays_payment_current_balance, item.currentBalance.formatCurrency())
        binding.statementBalanceOption.text = getString(R.string.barclays_payment_statement_balance, item.statementBalance.formatCurrency())
        binding.minimumDueOption.text = getString(R.string.barclays_payment_minimum_due, item.minimumDueAmount.formatCurrency())
        // With no due date the text is emptied rather than left holding an earlier value.
        binding.paymentDueText.text = item.paymentDueDate?.let { getString(R.string.barclays_payment_due, it) }.orEmpty()
        // Statement balance becomes the default only when nothing is checked yet, so a choice the
        // user already made survives a new item.
        if (binding.amountOptions.checkedRadioButtonId == View.NO_ID) binding.amountOptions.check(R.id.statementBalanceOption)
    }

    /** The chosen amount and its kind; another amount that is not a number leaves the form as it is. */
    private fun submit() {
        val binding = binding ?: return
        val item = paymentItem ?: return
        // The checked radio button picks the amount, and any other id, including none, falls to
        // the typed amount. For example, "12.50" parses to 12.5 and goes as CUSTOM. "12,50" or an
        // empty field does not parse, so submit returns and nothing is sent.
        val (amount, type) = when (binding.amountOptions.checkedRadioButtonId) {
            R.id.currentBalanceOption -> item.currentBalance to PaymentAmount.CURRENT_BALANCE
            R.id.statementBalanceOption -> item.statementBalance to PaymentAmount.STATEMENT_BALANCE
            R.id.minimumDueOption -> item.minimumDueAmount to PaymentAmount.MINIMUM_DUE
            else -> (binding.customAmountInput.text.toString().toDoubleOrNull() ?: return) to PaymentAmount.CUSTOM
        }
        // With no bank accounts the spinner's position is invalid, getOrNull gives null and
        // nothing is sent.
        val bankAccount = bankAccounts.getOrNull(binding.bankAccountSpinner.selectedItemPosition) ?: return
        // The amount goes as a Float and its kind by name, for example "STATEMENT_BALANCE".
        viewModel.makePayment(accountId, amount.toFloat(), type.name, bankAccount.bankAccountId, binding.authorizationText.text.toString())
    }

    private fun showResult(state: SinglePaymentViewModel.PaymentState) {
        // Skipped when the view is gone; each of the three states gets its own text.
        binding?.paymentResultText?.text = when (state) {
            is SinglePaymentViewModel.PaymentState.SuccessState -> with(state.result) {
                // The partner's amount is converted to Double for formatting, then shown with the
                // payment date and reference number.
                getString(R.string.barclays_payment_scheduled, amount.amount.toDouble().formatCurrency(), paymentDate, referenceNumber)
            }
            is SinglePaymentViewModel.PaymentState.FailureState -> getString(R.string.barclays_payment_not_completed, state.failure.status)
            is SinglePaymentViewModel.PaymentState.ErrorState -> getString(R.string.barclays_payment_error)
        }
    }

    companion object {
        const val ARG_ACCOUNT_ID = "MAKE_PAYMENT_ARGUMENT"
    }
}
