package com.valvirex.wallet.barclays.app.presentation.card.summary

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.barclays.locator.AppLocator
import carddetails.CardDetailsRepository
import cardsummary.CardSummaryMapper
import com.valvirex.wallet.barclays.R
import com.valvirex.velmedex.barclays.app.presentation.card.summary.details.CreditCardDetailsViewModel
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.QuickBarOption
import com.valvirex.wallet.barclays.databinding.FragmentCreditCardSummaryBinding
import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState
import com.valvirex.wallet.barclays.framework.locator.GetBarclaysServiceLocator
import app.barclays.network.NetworkComponent
import resources.StringIds
import state.CardSummaryState
import summarydata.SummaryDataSource
import transactions.viewmodel.TransactionsViewModel
import viewmodel.CreditCardSummaryViewModel

open class CreditCardSummaryFragment : TransactionsFragment() {
    override val provideBinding: (View) -> FragmentCreditCardSummaryBinding = FragmentCreditCardSummaryBinding::bind

    private val navArgs: CreditCardSummaryFragmentArgs by navArgs()

    private lateinit var cardDetails: BarclaysCardState

    private val cardSummaryState by lazy { CardSummaryState() }

    private val cardDetailsRepository by lazy {
        CardDetailsRepository(NetworkComponent.getInstance().client())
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
                return TransactionsViewModel(serviceLocator) as T
            }
        }
    }

    private val navController by lazy {
        findNavController()
    }

    open val viewModel by viewModels<CreditCardSummaryViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CreditCardSummaryViewModel(
                    cardSummaryState,
                    CardSummaryMapper(navArgs, SummaryDataSource())
                ) as T
            }
        }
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
        val accountRepository = serviceLocator.getAccountRepository()
        val ssoLinkUseCase = serviceLocator.getSsoLinkUseCase()
        val tapAndPayRepository = serviceLocator.getTapAndPayRepository()
        return object : ViewModelProvider.Factory {
            // This only runs when no view model is already stored, so a retained view model keeps
            // the account id it was first built with.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CreditCardDetailsViewModel(
                    cardProvisioningUseCase,
                    accountRepository,
                    ssoLinkUseCase,
                    tapAndPayRepository,
                    cardDetails.accountId,
                    cardDetailsRepository
                ) as T
            }
        }
    }

    override fun initViews() {
        super.initViews()

        binding.quickBar.setOnOptionClickListener(::onQuickBarOptionClicked)
    }

    override fun initObservers() {
        super.initObservers()

        with(transactionsViewModel) {
            creditCardDetailsViewModel.itemAdded.observe(viewLifecycleOwner) {
                postMessage(getString(StringIds.itemAddedMessage))
            }

            // Inside with(), this is transactionsViewModel, so errors from the details view model
            // go through the same postMessage path as the item-added message.
            creditCardDetailsViewModel.errorMessage.observe(viewLifecycleOwner, this::postMessage)
        }

        // This is outside with(), so ::showLoader is the fragment's own method.
        creditCardDetailsViewModel.isLoading.observe(viewLifecycleOwner, ::showLoader)
    }

    private fun onQuickBarOptionClicked(option: QuickBarOption) {
        when (option) {
            QuickBarOption.MoreDetails -> navController.navigate(R.id.cardDetailsFragment)
            QuickBarOption.AddToWallet -> navController.navigate(R.id.addCardToWalletFragment)
            QuickBarOption.ViewStatements -> navController.navigate(R.id.viewStatementsFragment)
            QuickBarOption.MyAccount -> navController.navigate(R.id.myAccountFragment)
            // Unlike the other options, this stays on the current screen and only asks the details
            // view model for the PIN.
            QuickBarOption.ViewPIN -> {creditCardDetailsViewModel.getPinForCard()}
        }
    }

    private fun showLoader(show: Boolean) {
        binding.progressBar.isVisible = show
    }
}
