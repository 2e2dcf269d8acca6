/*
 * Presents the card menu and turns view model state into navigation, phone calls, web pages and
 * Google Wallet provisioning. Lazy properties build the dependency chain on first use, from the
 * service locator down to the repositories that the two view models receive through inline
 * factories. Clicks go to the menu view model. Its menu state then opens a web page, places a
 * call, finishes the activity or hands off to the provisioning view model. Provisioning state
 * drives the wallet button, the snackbar messages and the tokenize request, and every
 * optional-state stream starts or ends a breadcrumb interaction whose id the fragment keeps in one
 * field.
 */
package com.valvirex.wallet.barclays.app.presentation.card.menu

import account.AccountRepository
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.barclays.locator.AppLocator
import bindingdelegate.viewBinding
import cardargs.CardMenuArgs
import carddetails.CardDetailsRepository
import cardpreferences.CardPreferencesDataSource
import card.provisioning2.CardProvisioningUseCase
import com.valvirex.wallet.barclays.R
import com.valvirex.wallet.barclays.app.presentation.card.menu.CardMenuViewModel.CardMenuState
import com.valvirex.wallet.barclays.app.presentation.card.provisioning.CardProvisioningViewModel
import com.valvirex.wallet.barclays.app.presentation.card.summary.details.TapAndPayWrapperClient
import com.valvirex.wallet.barclays.databinding.FragmentCardMenuBinding
import com.valvirex.wallet.barclays.framework.locator.GetBarclaysServiceLocator
import com.google.android.material.snackbar.Snackbar
import app.option.SealedOption
import interactions.PendingInteraction
import app.barclays.network.NetworkComponent
import pageconfigs.FsPageConfigs
import app.fullstory.FsPageObserver
import dalvorix.FsPageObserverImpl
import phonecall.PhoneCallHelper
import phonecall.PhoneCallHelperImpl
import provisioninggateway.CardProvisioningGateway
import wallet.provisioning.mapping.CardProvisioningMapper
import card.provisioning.CardProvisioningRepository
import auth.signout.RevokeTokenRepository
import app.signout.SignOutUseCase
import snackbarutils.applyBackgroundColor
import snackbarutils.applyTextSize
import wallet.tapandpay.repository.TapAndPayRepository
import tracing.Breadcrumbs
import uihelpers.LoaderHelper
import uihelpers.LoaderHelperImpl
import uihelpers.WalletButtonHelper
import uihelpers.WalletButtonHelperImpl
import app.core.util.applyUnderline
import app.core.util.makeInvisible
import app.ui.forms.debounceClick
import viewutils.resolveColorAttribute
import app.ui.forms.show

/**
 * Fragment for the card menu. This fragment is responsible for observing card
 * menu view model and taking the appropriate action for the view it is
 * observing.
 * */
internal class CardMenuFragment :
    Fragment(R.layout.fragment_card_menu),
    PhoneCallHelper by PhoneCallHelperImpl(),
    LoaderHelper by LoaderHelperImpl(),
    WalletButtonHelper by WalletButtonHelperImpl(),
    FsPageObserver by FsPageObserverImpl() {

    /**
     * Assigned in onViewCreated before any click listener or observer can use it; reading it
     * earlier throws because it is lateinit.
     */
    private lateinit var navController: NavController
    /**
     * Reassigned by every showSnackbar call, so it only refers to the most recent snackbar.
     */
    private lateinit var snackbar: Snackbar
    /**
     * Holds the id returned by Breadcrumbs.startInteraction. Only one id is held, so a new start
     * before an end replaces the earlier id, and clearPendingInteraction ends only the latest one.
     */
    private var pendingInteractionId: String? = null

    /**
     * Set to true in onDestroyView and back to false only when the wallet button is clicked; while
     * it is true, provisionCardIfNeeded skips the tokenize request.
     */
    private var viewDestroyed = false
    /**
     * Bound from the fragment's view, so it may only be read between onViewCreated and
     * onDestroyView.
     */
    private val binding: FragmentCardMenuBinding by viewBinding(FragmentCardMenuBinding::bind)

    /**
     * Passed to RevokeTokenRepository inside paymentRepository; first access forces
     * barclaysDependencies and the service locator.
     */
    private val sessionStore by lazy {
        barclaysDependencies.provideRevokeTokenService()
    }

    /**
     * Needs an attached fragment because requireContext throws otherwise; it is first read when
     * the menu view model is created.
     */
    private val analyticsTracker by lazy {
        barclaysDependencies.provideAnalyticsTracker(requireContext())
    }

    /**
     * Built once per fragment instance and handed to CardMenuViewModel; the sign-out use case
     * inside combines token revocation with card preferences.
     */
    private val paymentRepository by lazy {
        AccountRepository(
            SignOutUseCase(
                revokeTokenRepository = RevokeTokenRepository(
                    revokeTokenService = sessionStore,
                ),
                cardPreferencesDataSource = CardPreferencesDataSource(
                    analyticsTracker = analyticsTracker,
                ),
            ),
        )
    }

    /**
     * The cast throws ClassCastException if the app locator holds any other service locator type.
     */
    private val serviceLocator by lazy {
        (AppLocator.getInstance().getServiceLocator() as GetBarclaysServiceLocator)
    }

    /**
     * Source for every network-backed service below; it is evaluated once, on first need.
     */
    private val barclaysDependencies by lazy {
        serviceLocator.provideNetworkModule()
    }

    /**
     * Read only in openWebPage, where it supplies the brand maker argument of the web view
     * destination.
     */
    private val walletRepository by lazy {
        barclaysDependencies.provideClientSessionPreferences(requireContext())
    }

    /**
     * Wraps the provisioning service in repository, gateway and use case layers, in that order,
     * with the mapper converting service data; it is only reached when the provisioning view model
     * is first created.
     */
    private val provisioningRepository by lazy {
        CardProvisioningUseCase(
            cardProvisioningRepository = CardProvisioningGateway(
                repository = CardProvisioningRepository(
                    provisioningService = barclaysDependencies.provideCardProvisioningService(),
                    mapper = CardProvisioningMapper(),
                ),
            ),
        )
    }

    /**
     * Uses requireActivity and the navigation args, so it must first be read while the fragment is
     * attached.
     */
    private val tapAndPayProvisioner by lazy {
        TapAndPayRepository(
            tapAndPayClient = TapAndPayWrapperClient(requireActivity()),
            cardLastDigits = args.cardLastDigits,
        )
    }

    /**
     * Scoped to this fragment's view model store. The factory runs only when no instance exists
     * there, so after a configuration change the existing view model is returned and the
     * repositories above are not rebuilt.
     */
    private val cardMenuViewModel: CardMenuViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // The cast is unchecked because the factory ignores modelClass and always builds
                // CardMenuViewModel; it holds only because get is called with that class.
                @Suppress("UNCHECKED_CAST")
                override fun <U : ViewModel> create(modelClass: Class<U>): U =
                    CardMenuViewModel(
                        accountRepository = paymentRepository,
                        cardDetailsRepository = CardDetailsRepository(
                            NetworkComponent.getInstance().getApiClient(),
                        ),
                    ) as U
            },
        ).get(CardMenuViewModel::class.java)
    }

    /**
     * Same scoping as the menu view model; the account id is fixed at creation from the navigation
     * args.
     */
    private val provisioningViewModel: CardProvisioningViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // As above, the cast holds only because get requests CardProvisioningViewModel.
                @Suppress("UNCHECKED_CAST")
                override fun <U : ViewModel> create(modelClass: Class<U>): U =
                    CardProvisioningViewModel(
                        cardProvisioningRepository = provisioningRepository,
                        tapAndPayRepository = tapAndPayProvisioner,
                        accountId = args.accountId,
                    ) as U
            },
        ).get(CardProvisioningViewModel::class.java)
    }

    /**
     * Resolved from the theme once and passed as the card color when Google Wallet provisioning
     * starts.
     */
    private val accentColor: Int by lazy {
        requireContext().resolveColorAttribute(R.attr.menuAccentColor)
    }

    /**
     * Typed navigation arguments; several lazy properties read them, so a missing argument
     * surfaces on first use.
     */
    private val args: CardMenuArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured first because the click handlers and openWebPage rely on it.
        navController = findNavController()
        // The loader and phone helpers are set up before the observers and listeners that call
        // displayLoader, hideLoader or callPhoneNumber are registered.
        initLoaderHelper(requireContext(), layoutInflater)
        initPhoneHelper(requireContext())
        // The shimmer keeps running until a button state other than Pending hides it.
        startWalletShimmer(binding.googleWalletShimmerContainer)
        applyTextTransform()
        bindClickListeners()
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // registered again if it is recreated.
        observeCardMenuState()
        observeProvisioningState()
        // Bound to the fragment lifecycle, not the view lifecycle, with the card menu page
        // configuration.
        initFsPage(lifecycle, FsPageConfigs.CARD_MENU)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request code 4 reloads eligibility for the current account; other
        // codes and cancelled results do nothing beyond the super call.
        if (requestCode == 4 &&
            resultCode == Activity.RESULT_OK
        ) {
            provisioningViewModel.loadEligibility(args.accountId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, tokenize requests are skipped until the user clicks the wallet button
        // again.
        viewDestroyed = true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onViewCreated, so the provisioning
        // observers are already registered when any resulting state is posted.
        provisioningViewModel.onAddToGoogleClicked()
    }

    private fun observeCardMenuState() {
        cardMenuViewModel.menuState.observe(viewLifecycleOwner) { cardMenuState ->
            when (cardMenuState) {
                // This state places a call to the customer service number from string resources.
                CardMenuState.OpenWalletState -> {
                    callPhoneNumber(getString(R.string.customer_service_phone_number))
                }
                // This branch and the next two open the in-app web view with a URL and title pair
                // from string resources; only the resources differ.
                CardMenuState.AddCardState -> {
                    openWebPage(
                        getString(R.string.add_card_url),
                        getString(R.string.add_card_title),
                    )
                }
                CardMenuState.RemoveCardState -> {
                    openWebPage(
                        getString(R.string.remove_card_url),
                        getString(R.string.remove_card_title),
                    )
                }
                CardMenuState.SignOutState -> {
                    openWebPage(
                        getString(R.string.sign_out_url),
                        getString(R.string.sign_out_title),
                    )
                }
                // Finishes the hosting activity; the safe call does nothing if the fragment is
                // already detached.
                CardMenuState.ErrorState -> {
                    activity?.finish()
                }
                // Hands off to the provisioning view model with the account id, the card type, the
                // display name string and the theme accent color.
                CardMenuState.GooglePayState -> {
                    provisioningViewModel.startGoogleWalletProvision(
                        args.accountId,
                        args.typeCard,
                        getString(R.string.google_wallet_card_name),
                        accentColor,
                    )
                }
            }
        }

        // Shares showLoader with the provisioning loading stream, so whichever stream emits last
        // decides whether the loader shows.
        cardMenuViewModel.loadingState.observe(viewLifecycleOwner, ::showLoader)

        // None starts a breadcrumb interaction for the menu action and Some ends the held one; for
        // example, None followed by Some starts and then ends one interaction.
        cardMenuViewModel.actionState.observe(viewLifecycleOwner) { option ->
            when (option) {
                is SealedOption.None ->
                    storePendingInteraction(PendingInteraction.CardMenuAction)
                is SealedOption.Some ->
                    clearPendingInteraction()
            }
        }

        // Same pattern as above, but None is logged as a wallet action.
        cardMenuViewModel.secondaryActionState.observe(viewLifecycleOwner) { option ->
            when (option) {
                is SealedOption.None ->
                    storePendingInteraction(PendingInteraction.WalletAction)
                is SealedOption.Some ->
                    clearPendingInteraction()
            }
        }
    }

    private fun observeProvisioningState() {
        provisioningViewModel.run {
            // Second source for the shared loader; see the menu loading observer.
            observeLoading().observe(viewLifecycleOwner, ::showLoader)

            observeAddToGoogleButton().observe(viewLifecycleOwner) { buttonState ->
                when (buttonState) {
                    is CardProvisioningViewModel.AddToGoogleButtonState.Pending -> {
                        // Pending shows the wallet helper's placeholder, and the two eligibility
                        // states hide it while either showing the add button or making it
                        // invisible.
                        showGoogleWalletButton()
                    }
                    is CardProvisioningViewModel.AddToGoogleButtonState.Eligible -> {
                        hideGoogleWalletButton()
                        binding.buttonAddToGoogleWallet.show()
                    }
                    is CardProvisioningViewModel.AddToGoogleButtonState.NotEligible -> {
                        hideGoogleWalletButton()
                        binding.buttonAddToGoogleWallet.makeInvisible()
                    }
                    is CardProvisioningViewModel.AddToGoogleButtonState.OnGoogleWalletProvisioning -> {
                        // Tokenizes only while the view is not marked destroyed; see
                        // provisionCardIfNeeded.
                        provisionCardIfNeeded(buttonState)
                    }
                }
            }

            // This stream and the next two follow the same rule, None starts and Some ends, each
            // logging its own interaction type. Because all of them share one id field, a None
            // from one stream followed by a Some from another ends the first stream's interaction.
            observeWalletStates().observe(viewLifecycleOwner) { option ->
                when (option) {
                    is SealedOption.None ->
                        storePendingInteraction(PendingInteraction.WalletAction)
                    is SealedOption.Some ->
                        clearPendingInteraction()
                }
            }

            observeProvisioningStates().observe(viewLifecycleOwner) { option ->
                when (option) {
                    is SealedOption.None ->
                        storePendingInteraction(PendingInteraction.Provisioning)
                    is SealedOption.Some ->
                        clearPendingInteraction()
                }
            }

            observeEligibilityStates().observe(viewLifecycleOwner) { option ->
                when (option) {
                    is SealedOption.None ->
                        storePendingInteraction(PendingInteraction.Eligibility)
                    is SealedOption.Some ->
                        clearPendingInteraction()
                }
            }

            // An empty message is replaced by the generic error string, so the snackbar never
            // shows blank text.
            observeMessages().observe(viewLifecycleOwner) { message ->
                showSnackbar(message.ifEmpty { getString(R.string.generic_error_message) })
            }
        }
    }

    private fun bindClickListeners() {
        // Every listener is debounced, and all but the close button only notify the menu view
        // model; the resulting menu state, observed above, performs the action.
        with(binding) {
            closeButton.debounceClick {
                navController.k0()
            }

            buttonCallBarclays.debounceClick {
                cardMenuViewModel.onCardDetailsClicked()
            }

            textMoreContactOptions.debounceClick {
                cardMenuViewModel.onAddToWalletClicked()
            }

            textPrivacyPolicy.debounceClick {
                cardMenuViewModel.onSettingsClicked()
            }

            textTermsAndConditions.debounceClick {
                cardMenuViewModel.onHelpClicked()
            }

            textSignOut.debounceClick {
                cardMenuViewModel.onSignOutClicked()
            }

            buttonAddToGoogleWallet.debounceClick {
                // Clicking turns tokenize requests back on; they stay blocked once the view has
                // been destroyed.
                viewDestroyed = false
                cardMenuViewModel.onGooglePayClicked()
            }
        }
    }

    private fun openWebPage(
        url: String,
        title: String,
    ) {
        // Built from the generated navigation directions, with the URL, the title and the brand
        // maker from the client session preferences.
        val action = CardMenuFragmentDirections
            .actionCardMenuFragmentToWebViewFragment()
            .apply {
                setUrl(url)
                setTitle(title)
                setBrandMaker(walletRepository.getBrandMaker())
            }

        navController.navigate(action)
    }

    private fun clearPendingInteraction() {
        // Ends an interaction only if one is held; clearing the id afterwards makes repeated Some
        // values do nothing.
        pendingInteractionId?.let {
            Breadcrumbs.endInteraction(it)
            pendingInteractionId = null
        }
    }

    private fun storePendingInteraction(pendingInteraction: PendingInteraction) {
        // Overwrites any id still held without ending it.
        pendingInteractionId = Breadcrumbs.startInteraction(pendingInteraction)
    }

    private fun applyTextTransform() {
        val typedValue = TypedValue()
        // resolveRefs is false, so the raw attribute value is read; if the context is null or the
        // attribute is missing, data stays 0 and nothing is underlined.
        context?.theme?.resolveAttribute(R.attr.menuTextTransform, typedValue, false)

        // Underlines the menu links when the theme asks for no other text transform.
        if (typedValue.data == TRANSFORM_NONE) {
            // For example, a theme value of -1 underlines all four links, while any other value,
            // such as 0, leaves them as styled.
            with(binding) {
                textMoreContactOptions.text = applyUnderline(textMoreContactOptions.text)
                textPrivacyPolicy.text = applyUnderline(textPrivacyPolicy.text)
                textTermsAndConditions.text = applyUnderline(textTermsAndConditions.text)
                textSignOut.text = applyUnderline(textSignOut.text)
            }
        }
    }

    /**
     * Receives values from the loading streams of both view models.
     */
    private fun showLoader(shouldShowLoader: Boolean) {
        if (shouldShowLoader) {
            displayLoader()
        } else {
            hideLoader()
        }
    }

    /**
     * The snackbar is built for each message, with the current view's container.
     */
    private fun showSnackbar(message: String) {
        // A new snackbar is made for every message and anchored to the content container, with its
        // background from a theme attribute and its text size from a dimension resource.
        snackbar = Snackbar.make(binding.contentContainer, message, Snackbar.LENGTH_SHORT)
            .applyBackgroundColor(R.attr.snackbarBackground)
            .applyTextSize(resources.getDimension(R.dimen.snackbar_text_size))
            .setAnchorView(binding.contentContainer)

        if (!snackbar.P()) {
            snackbar.d0()
        }
    }

    private fun provisionCardIfNeeded(
        provision: CardProvisioningViewModel.AddToGoogleButtonState.OnGoogleWalletProvisioning,
    ) {
        // Skipped while viewDestroyed is true; the card name, last digits and card type come from
        // the navigation args, and 3 is passed as the wallet request code.
        if (!viewDestroyed) {
            provisioningViewModel.pushTokenizeCard(
                result = provision,
                cardDisplayName = args.cardDisplayName,
                cardLastFourDigits = args.cardLastDigits,
                brandMarker = args.typeCard,
                googleWalletRequestCode = 3,
            )
        }
    }

    companion object {
        /**
         * Compared with the theme's menuTextTransform value in applyTextTransform.
         */
        private const val TRANSFORM_NONE = -1
    }
}
