package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.errorhandling.ErrorDisplayController
import app.errorhandling.ErrorHandlerHost
import automaticpayment.viewmodel.AutomaticPaymentViewModel
import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsConfiguration
import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsConfirmationModel
import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsStatus
import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.CustomRange
import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.PaymentOptions
import com.valvirex.velmedex.barclays.databinding.FragmentAutoPaymentsBinding
import com.valvirex.wallet.barclays.R
import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.AutomaticPaymentsBottomSheetFragment.SubscriptionStatus
import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model.NavigationConfirmationModel
import com.valvirex.wallet.barclays.app.presentation.card.payment.options.PaymentOptionsItemsModel

/**
 * The autopay form of a card account (argument "accountId"), in the autopay sheet: the switch, the amount kind
 * (minimum due, statement balance or an amount of the shopper's), the monthly day and the bank account, from
 * the account's subscription options and prefilled from its current autopay. Setting it up, changing it or
 * turning it off is reported to the sheet through [onSetNavigation].
 */
class AutomaticPaymentsFragment(
    private val onSetNavigation: (SubscriptionStatus) -> Unit,
    private val errorDisplay: ErrorDisplayController = ErrorDisplayController(),
) : Fragment(R.layout.fragment_auto_payments), ErrorHandlerHost by errorDisplay {

    private val fragmentArguments by lazy(ArgumentsBundleProvider(this))

    private val accountId: String
        get() = fragmentArguments.getString("accountId").orEmpty()

    internal val automaticPaymentUseCase by lazy { BarclaysServiceLocatorProvider().getAutomaticPaymentUseCase() }

    /** Nothing is offered until the account's subscription options have loaded. */
    internal val automaticPaymentsConfiguration = AutomaticPaymentsConfiguration(CustomRange(0, 0), CustomRange(0, 0), emptyList())

    internal val viewModel: AutomaticPaymentViewModel by viewModels { ViewModelFactory(this) }

    internal var selectedDate: String? = null
    internal var dueDateIndex: Int = 0
    private var bankAccountId: String? = null
    private var binding: FragmentAutoPaymentsBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentBinder(view).also { binding = it }
        binding.toolbar.titleView.setText(R.string.p16i_autopay_title)
        errorDisplay.observeErrorTriggers(listOf(viewModel), viewLifecycleOwner)
        viewModel.loadingLive.observe(viewLifecycleOwner, FunctionObserver(LoaderVisibilityHandler(this)))
        viewModel.statusLive.observe(viewLifecycleOwner, FunctionObserver(::bindStatus))
        viewModel.updateLive.observe(viewLifecycleOwner, FunctionObserver { bindForm() })
        viewModel.confirmationLive.observe(viewLifecycleOwner, FunctionObserver(::onConfirmation))
        binding.itemSwitchOption.optionSwitch.setOnCheckedChangeListener { _, _ -> viewModel.requestUpdate() }
        binding.amountTypes.amountTypeGroup.setOnCheckedChangeListener { _, _ -> viewModel.requestUpdate() }
        binding.amountTypes.inputCustomAmount.doAfterTextChanged { viewModel.requestUpdate() }
        binding.monthlyPaymentDate.root.setOnClickListener { chooseDate() }
        binding.paymentMethod.root.setOnClickListener { chooseBankAccount() }
        binding.button.setOnClickListener { submit() }
        if (savedInstanceState == null) viewModel.load(accountId)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun showLoader(loading: Boolean) {
        binding?.loader?.root?.isVisible = loading
    }

    fun selectBankAccount(id: String) {
        bankAccountId = id
        binding?.paymentMethod?.textBankAccount?.text = viewModel.bankAccounts.firstOrNull { it.bankAccountId == id }?.let(::bankAccountLabel)
    }

    private fun bankAccountLabel(account: PaymentOptionsItemsModel) =
        getString(R.string.p16i_autopay_bank_account, account.nameMethod, account.lastFourFromAccountNumber)

    /** The options have loaded: the form offers them, filled from the account's autopay, or the first choices. */
    private fun bindStatus(status: AutomaticPaymentsStatus?) {
        val binding = binding ?: return
        val offered = viewModel.configuration.paymentOptions
        with(binding.amountTypes) {
            optionMinimumDue.isVisible = PaymentOptions.MINIMUM_DUE in offered
            optionStatementBalance.isVisible = PaymentOptions.STATEMENT_BALANCE in offered
            optionCustomAmount.isVisible = PaymentOptions.CUSTOM in offered
            when (status?.repeatPayOptionType) {
                PaymentOptions.MINIMUM_DUE -> amountTypeGroup.check(R.id.optionMinimumDue)
                PaymentOptions.STATEMENT_BALANCE -> amountTypeGroup.check(R.id.optionStatementBalance)
                PaymentOptions.CUSTOM -> {
                    amountTypeGroup.check(R.id.optionCustomAmount)
                    inputCustomAmount.setText(status?.amount?.toString())
                }
                null -> Unit
            }
        }
        viewModel.dueDateOption(status?.daysBeforeDueDateToProcess ?: viewModel.configuration.daysBeforeDueDate.minimum)
            ?.let { MonthlyDateSelectionHandler(this, binding.monthlyPaymentDate)(it) }
        (status?.bankAccountId ?: viewModel.bankAccounts.firstOrNull()?.bankAccountId)?.let(::selectBankAccount)
        binding.itemSwitchOption.optionSwitch.isChecked = status != null
        bindForm()
    }

    private fun checkedOption(): PaymentOptions? = when (binding?.amountTypes?.amountTypeGroup?.checkedRadioButtonId) {
        R.id.optionMinimumDue -> PaymentOptions.MINIMUM_DUE
        R.id.optionStatementBalance -> PaymentOptions.STATEMENT_BALANCE
        R.id.optionCustomAmount -> PaymentOptions.CUSTOM
        else -> null
    }

    /**
     * Shows the choices while the switch is on. The button sets the autopay up (none yet), saves the changes, or,
     * with the switch turned off, turns it off; it waits for a complete form.
     */
    private fun bindForm() {
        val binding = binding ?: return
        val on = binding.itemSwitchOption.optionSwitch.isChecked
        val enrolled = viewModel.statusLive.value != null
        val option = checkedOption()
        val amount = viewModel.amountState(option, binding.amountTypes.inputCustomAmount.text.toString())
        binding.group.isVisible = on
        binding.amountTypes.inputCustomAmount.isVisible = option == PaymentOptions.CUSTOM
        binding.amountTypes.textCustomAmountError.isVisible = amount == SubscriptionPaymentAmount.CUSTOM_ERROR
        binding.amountTypes.textCustomAmountError.text = viewModel.configuration.customAmount.let {
            getString(R.string.p16i_autopay_amount_error, it.minimum, it.maximum)
        }
        binding.button.isVisible = on || enrolled
        binding.button.setText(
            when {
                !on -> R.string.p16i_autopay_turn_off
                enrolled -> R.string.p16i_autopay_save
                else -> R.string.p16i_autopay_turn_on
            }
        )
        binding.button.isEnabled = !on || (amount != SubscriptionPaymentAmount.NONE && amount != SubscriptionPaymentAmount.CUSTOM_ERROR &&
            bankAccountId != null && selectedDate != null)
    }

    private fun chooseDate() {
        val binding = binding ?: return
        val options = viewModel.dueDateOptions
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.p16i_autopay_date_label)
            .setItems(options.toTypedArray()) { _, which -> MonthlyDateSelectionHandler(this, binding.monthlyPaymentDate)(options[which]) }
            .show()
    }

    private fun chooseBankAccount() {
        val accounts = viewModel.bankAccounts
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.p16i_autopay_bank_account_label)
            .setItems(accounts.map(::bankAccountLabel).toTypedArray()) { _, which -> BankAccountSelectionHandler(this)(accounts[which]) }
            .show()
    }

    private fun submit() {
        val binding = binding ?: return
        val authorization = binding.paymentMethod.textAuthorization.text.toString()
        if (!binding.itemSwitchOption.optionSwitch.isChecked) return viewModel.cancel(accountId, authorization)
        val option = checkedOption() ?: return
        val bank = bankAccountId ?: return
        viewModel.submit(accountId, option, binding.amountTypes.inputCustomAmount.text.toString(), dueDateIndex, bank, authorization)
    }

    private fun onConfirmation(model: AutomaticPaymentsConfirmationModel) {
        when (model) {
            is AutomaticPaymentsConfirmationModel.AutomaticPaymentsConfirmationSucess ->
                if (model.action == AutomaticPaymentViewModel.ACTION_UPDATE) onSetNavigation(SubscriptionStatus.OnUpdate)
                else onSetNavigation(
                    SubscriptionStatus.OnCreate(NavigationConfirmationModel(model.bankAccountNick, model.amount, model.daysLeftForPayment, accountId))
                )
            AutomaticPaymentsConfirmationModel.Dismissed -> onSetNavigation(SubscriptionStatus.OnCancel)
            AutomaticPaymentsConfirmationModel.Pending -> binding?.title?.setText(R.string.p16i_autopay_pending)
        }
    }
}
