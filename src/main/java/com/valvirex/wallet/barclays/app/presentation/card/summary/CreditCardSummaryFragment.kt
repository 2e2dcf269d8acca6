package com.valvirex.wallet.barclays.app.presentation.card.summary

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.barclays.locator.AppLocator
import app.barclays.storage.PreferencesStore
import app.signout.SignOutUseCase
import auth.signout.RevokeTokenRepository
import com.valvirex.wallet.barclays.R
import com.valvirex.velmedex.barclays.app.presentation.card.summary.details.CreditCardDetailsFragment
import com.valvirex.velmedex.barclays.app.presentation.card.summary.details.CreditCardDetailsViewModel
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.QuickBarOption
import com.valvirex.wallet.barclays.databinding.FragmentCreditCardSummaryBinding
import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState
import com.valvirex.wallet.barclays.app.presentation.WebViewActivity
import com.valvirex.wallet.barclays.framework.locator.GetBarclaysServiceLocator
import detailsrepository.CreditCardDetailsRepository
import resources.StringIds
import transactions.viewmodel.TransactionsViewModel
import uy.SamsungPay

/**
 * The card's summary, where the card module opens on a card (MainActivity's card mode): the month's
 * transactions (TransactionsFragment) and the quick bar's payment history, payment methods,
 * details and, under the autopay flag, the autopay sheet. The argument cardDetails is the card as
 * the module's database keeps it.
 */
open class CreditCardSummaryFragment : TransactionsFragment() {
    override val provideBinding: (View) -> FragmentCreditCardSummaryBinding = FragmentCreditCardSummaryBinding::bind

    private val navArgs: CreditCardSummaryFragmentArgs by navArgs()

    private lateinit var cardDetails: BarclaysCardState.GapIncCardDetail

    private val cardDetailsRepository by lazy {
        CreditCardDetailsRepository()
    }

    private val serviceLocator by lazy {
        // The cast throws ClassCastException on first use if the app's locator is not a
        // GetBarclaysServiceLocator.
        AppLocator.getInstance().serviceLocator() as GetBarclaysServiceLocator
    }

    private val transactionsViewModel by viewModels<TransactionsViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // modelClass is ignored, so this factory is only valid for the
                // TransactionsViewModel requested above.
                return TransactionsViewModel(serviceLocator.getTransactionsUseCase()) as T
            }
        }
    }

    private val navController by lazy {
        findNavController()
    }

    private val creditCardDetailsViewModel by viewModels<CreditCardDetailsViewModel> {
        createCreditCardDetailsViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The details view model factory reads cardDetails.accountId, so the view model must not
        // be touched before this assignment, or the lateinit access throws.
        cardDetails = navArgs.cardDetails
    }

    // The dependencies are resolved once, the card is read when the view model gets created
    private fun createCreditCardDetailsViewModelFactory(): ViewModelProvider.Factory {
        val cardProvisioningUseCase = serviceLocator.getCardProvisioningUseCase()
        val accountRepository = SignOutUseCase(
            RevokeTokenRepository(serviceLocator.provideNetworkModule().provideNotificationApi()),
            PreferencesStore(requireContext().applicationContext)
        )
        val ssoLinkUseCase = serviceLocator.getSsoLinkUseCase()
        val tapAndPayRepository = SamsungPay(requireContext().applicationContext)
        return object : ViewModelProvider.Factory {
            // This only runs when no view model is already stored, so a retained view model keeps
            // the account id it was first built with.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CreditCardDetailsViewModel(
                    cardProvisioningUseCase,
                    accountRepository,
                    ssoLinkUseCase,
                    cardDetailsRepository,
                    tapAndPayRepository,
                    cardDetails.accountId,
                    // The summary offers no phone wallet: no eligibility check.
                    false
                ) as T
            }
        }
    }

    override fun initViews() {
        super.initViews()

        // The wallet opens the card module with the autopay flag (automaticPaymentEnabled) in the graph's arguments.
        binding.quickBar.setOnOptionClickListener(arguments?.getBoolean(ARG_AUTOMATIC_PAYMENTS_ENABLED) == true, ::onQuickBarOptionClicked)
    }

    override fun initObservers() {
        super.initObservers()

        with(transactionsViewModel) {
            creditCardDetailsViewModel.getActivationDateLiveData().observe(viewLifecycleOwner) {
                showMessage(getString(StringIds.itemAddedMessage))
            }

            // Inside with(), this is transactionsViewModel, so errors from the details view model
            // go through the same showMessage path as the item-added message.
            creditCardDetailsViewModel.getStatusMessage().observe(viewLifecycleOwner, this::showMessage)
            creditCardDetailsViewModel.errorEvents.observe(viewLifecycleOwner) {
                creditCardDetailsViewModel.hideLoading()
                showError(it.error, it.retryAction)
            }
        }

        // This is outside with(), so ::showLoader is the fragment's own method.
        creditCardDetailsViewModel.getLoadingVisible().observe(viewLifecycleOwner, ::showLoader)
        // The card partner's payment methods pages open in the module's web view.
        creditCardDetailsViewModel.getUrlLiveData().observe(viewLifecycleOwner) {
            creditCardDetailsViewModel.hideLoading()
            startActivity(
                Intent(requireContext(), WebViewActivity::class.java)
                    .putExtra(WebViewActivity.EXTRA_URL, it.url)
                    .putExtra(WebViewActivity.EXTRA_TITLE, it.title)
            )
        }
    }

    private fun onQuickBarOptionClicked(option: QuickBarOption) {
        val account = bundleOf(CreditCardDetailsFragment.ARG_ACCOUNT_ID to cardDetails.accountId)
        when (option) {
            QuickBarOption.MoreDetails -> navController.navigate(R.id.creditCardDetailsFragment, account)
            QuickBarOption.PAYMENT_HISTORY -> navController.navigate(R.id.creditCardPaymentHistoryFragment, account)
            // Unlike the other options, these stay on the current screen: the details view model
            // asks the card partner for its page, which opens in the module's web view.
            QuickBarOption.EDIT_PAYMENT_METHOD -> creditCardDetailsViewModel.onAvailablePaymentMethodsClick(cardDetails.accountId)
            QuickBarOption.ADD_PAYMENT_METHOD -> creditCardDetailsViewModel.onAddPaymentMethodsClick(cardDetails.accountId)
            QuickBarOption.AUTO_PAY -> navController.navigate(R.id.automaticPaymentsBottomSheetFragment, account)
        }
    }

    private fun showLoader(show: Boolean) {
        binding.progressBar.isVisible = show
    }

    private companion object {
        const val ARG_AUTOMATIC_PAYMENTS_ENABLED = "AUTOMATIC_PAYMENTS_ENABLED_ARGUMENT"
    }
}
