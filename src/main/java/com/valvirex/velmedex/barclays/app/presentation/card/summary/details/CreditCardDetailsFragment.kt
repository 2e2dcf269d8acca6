/*
 * Shows one card's details screen and turns taps into calls on CreditCardDetailsViewModel, whose
 * LiveData results it renders. The view model comes from a factory that pulls use cases from the
 * app's service locator and takes the account id and eligibility flag from the arguments.
 * onViewCreated wires each button to a view-model call, then observes the view model's streams:
 * eligibility picks the wallet buttons, URL results open WebViewActivity, messages and errors show
 * as toasts, and click statuses go through onClickStatus to the dialer, a browser or closing the
 * activity.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.summary.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.barclays.locator.AppLocator
import app.barclays.storage.PreferencesStore
import app.signout.SignOutUseCase
import auth.signout.RevokeTokenRepository
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.app.presentation.card.summary.details.CreditCardDetailsViewModel.TypeClickStatus
import com.valvirex.velmedex.barclays.app.presentation.card.summary.model.EligibilityResult
import com.valvirex.wallet.barclays.app.presentation.WebViewActivity
import com.valvirex.wallet.barclays.framework.locator.GetBarclaysServiceLocator
import detailsrepository.CreditCardDetailsRepository
import uy.SamsungPay

/**
 * The card's details: adding it to a phone wallet (eligibility and provisioning at the card
 * partner), its outside bank accounts (the partner's SSO pages), service links and the partner's
 * sign-out. Arguments: [ARG_ACCOUNT_ID], optional [ARG_CHECK_ELIGIBILITY] (default true).
 */
class CreditCardDetailsFragment : Fragment(R.layout.fragment_credit_card_details) {

    private val detailsArguments by lazy(CreditCardDetailsArguments(this))

    /**
     * Read again on each access; a missing argument gives an empty id rather than null.
     */
    private val accountId get() = detailsArguments.getString(ARG_ACCOUNT_ID).orEmpty()

    /**
     * viewModels keeps one instance across configuration changes, so this factory runs only when
     * the fragment has none yet.
     */
    val viewModel: CreditCardDetailsViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast holds only when the app's locator is a GetBarclaysServiceLocator; any
                // other type throws a ClassCastException here.
                val locator = AppLocator.instance.getServiceLocator() as GetBarclaysServiceLocator
                // The application context is passed on, so PreferencesStore and SamsungPay hold no
                // reference to the hosting activity, which the view model outlives across
                // rotations.
                val context = requireContext().applicationContext
                // The unchecked cast to T works because this factory is only ever asked for the
                // CreditCardDetailsViewModel declared above.
                return CreditCardDetailsViewModel(
                    locator.getCardProvisioningUseCase(),
                    SignOutUseCase(
                        RevokeTokenRepository(locator.provideNetworkModule().provideNotificationApi()),
                        PreferencesStore(context)
                    ),
                    locator.getSsoLinkUseCase(),
                    CreditCardDetailsRepository(),
                    SamsungPay(context),
                    accountId,
                    detailsArguments.getBoolean(ARG_CHECK_ELIGIBILITY, true)
                ) as T
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val googleButton = view.findViewById<View>(R.id.cardDetailsAddToGoogleWalletButton)
        val samsungButton = view.findViewById<View>(R.id.cardDetailsAddToSamsungWalletButton)
        val walletStatus = view.findViewById<View>(R.id.cardDetailsWalletStatusText)
        val activation = view.findViewById<TextView>(R.id.cardDetailsActivationText)
        val progress = view.findViewById<View>(R.id.cardDetailsProgressBar)

        // accountId is read when the button is tapped, not captured when the listener is set.
        googleButton.setOnClickListener { viewModel.onAddToGoogleWallet(accountId) }
        samsungButton.setOnClickListener { viewModel.onSamsungWalletClick() }
        view.findViewById<View>(R.id.cardDetailsAddPaymentMethodButton).setOnClickListener { viewModel.onAddPaymentMethodsClick(accountId) }
        view.findViewById<View>(R.id.cardDetailsPaymentMethodsButton).setOnClickListener { viewModel.onAvailablePaymentMethodsClick(accountId) }
        view.findViewById<View>(R.id.cardDetailsCallButton).setOnClickListener { viewModel.onCallClick() }
        view.findViewById<View>(R.id.cardDetailsCheckOnlineButton).setOnClickListener { viewModel.onCheckOnlineClick() }
        view.findViewById<View>(R.id.cardDetailsPrivacyButton).setOnClickListener { viewModel.onPrivacyClick() }
        view.findViewById<View>(R.id.cardDetailsTermsButton).setOnClickListener { viewModel.onTermsClick() }
        view.findViewById<View>(R.id.cardDetailsSignOutButton).setOnClickListener { viewModel.onSignOutClick() }

        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // a rebuilt view does not gain a second live copy.
        with(viewModel) {
            // it == true treats null as false, so the status text stays hidden until the view
            // model reports true.
            getCallServiceErrorVisible().observe(viewLifecycleOwner) { walletStatus.isVisible = it == true }
            // A result hides any earlier service-error text; GOOGLE shows only the Google button,
            // SAMSUNG only the Samsung one, BOTH shows both, and any other value hides both.
            loadEligibilityResult().observe(viewLifecycleOwner) { result ->
                walletStatus.isVisible = false
                googleButton.isVisible = result == EligibilityResult.GOOGLE || result == EligibilityResult.BOTH
                samsungButton.isVisible = result == EligibilityResult.SAMSUNG || result == EligibilityResult.BOTH
            }
            // Formats the received value into the wallet-added string and only then makes the text
            // visible.
            getActivationDateLiveData().observe(viewLifecycleOwner) {
                activation.text = getString(R.string.barclays_card_added_to_wallet, it)
                activation.isVisible = true
            }
            getLoadingVisible().observe(viewLifecycleOwner) { progress.isVisible = it == true }
            getUrlLiveData().observe(viewLifecycleOwner) {
                hideLoading()
                // The card partner's page opens in the card module's web view, under its title.
                startActivity(
                    Intent(requireContext(), WebViewActivity::class.java)
                        .putExtra(WebViewActivity.EXTRA_URL, it.url)
                        .putExtra(WebViewActivity.EXTRA_TITLE, it.title)
                )
            }
            getStatusMessage().observe(viewLifecycleOwner) { showMessage(it) }
            // Each error event ends the loading state and shows the error's message as a short
            // toast.
            errorEvents.observe(viewLifecycleOwner) {
                hideLoading()
                showMessage(it.error.message)
            }
            getClickStatusLiveData().observe(viewLifecycleOwner, ::onClickStatus)
        }
    }

    /**
     * Phone numbers and URLs arrive as string resource ids and are resolved here with getString.
     */
    private fun onClickStatus(status: TypeClickStatus) {
        // ACTION_DIAL only fills in the dialer with the number, so no call permission is needed;
        // the three link statuses resolve their URL resource and open it through openUrl.
        when (status) {
            is TypeClickStatus.CallButton -> startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(status.phoneNumber))))
            is TypeClickStatus.TermsButton -> openUrl(getString(status.urlStringId))
            is TypeClickStatus.CheckOnlineButton -> openUrl(getString(status.urlStringId))
            is TypeClickStatus.PrivacyButton -> openUrl(getString(status.urlStringId))
            // The card partner's sign-out is done: the card module closes.
            TypeClickStatus.DefaultStatus -> activity?.finish()
            // activity?.finish() above does nothing when the fragment is detached; NoParamStatus
            // leaves the screen as it is.
            TypeClickStatus.NoParamStatus -> Unit
        }
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for its scheme, leaving this app.
     */
    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Called only from observers bound to the view lifecycle, so requireContext finds the fragment
     * attached.
     */
    private fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Keys of the fragment's arguments bundle, read through detailsArguments.
     */
    companion object {
        const val ARG_ACCOUNT_ID = "accountId"
        const val ARG_CHECK_ELIGIBILITY = "checkEligibilityOnLoad"
    }
}
