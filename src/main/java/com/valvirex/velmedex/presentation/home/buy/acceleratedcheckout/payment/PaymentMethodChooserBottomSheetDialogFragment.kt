/*
 * Presents the accelerated-checkout payment choices (PayPal, Afterpay, card) in a bottom sheet and
 * relays the outcome into the activity-scoped checkout state. onViewCreated builds the payment
 * view model by hand, copies PayPal and Afterpay availability from the shared checkout model, and
 * shows only the usable buttons. Button taps go to the payment view model, whose navigationEvent
 * comes back to handleNavigation. That starts a token request on the activity-scoped PayPal or
 * Afterpay model, and any Checkout they emit is saved to the shared model before the sheet
 * dismisses. Choosing a card only dismisses; the card screen is requested later from onDestroy.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import account.AccountRepository
import app.account.session.AccountSessionCoordinator
import account.data2.AccountMapper
import account.data2.AccountStore
import accountsession.AccountSessionHelper
import accountsettings.AccountSettings
import afterpay.AfterpayButtonUseCase
import checkout.mapper.AfterpayCopyStateMapper
import app.checkout.mapper.BillingAddressMapper
import cart.CartStore
import mapper.CheckoutCardBodyMapper
import payment.BillingApi
import payment.BillingRemoteSource
import app.bottomsheet.applyRoundedBackground
import app.ui.BrandConfig
import app.checkout.analytics.CardExpDateDialog
import app.cart2.CardMemberItemsUseCase
import data.checkout.mapper.CartMapper
import app.checkout.view.CheckoutGroupHelper
import billing.BillingInfoUseCase
import billing.PayPalButtonStateUseCase
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.databinding.BottomSheetPaymentMethodChooserBinding
import com.valvirex.velmedex.domain.home.buy.checkout.afterpay.model.AfterpayButtonState
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfoUPS
import com.valvirex.velmedex.domain.home.buy.checkout.paypal.model.PayPalButtonState
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.buy.bag.viewmodel.PayPalViewModel
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.buy.checkout.afterpay.AfterpayViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.experiments.WeakFeatureFlags
import app.bag2.BagFeatureFlagsAdapter
import app.bag2.CheckoutFeatureFlags
import afterpay.ValidateGiftCardUseCase
import ui.overlay.LoadingIndicator
import ui.overlay.LottieLoader
import navdirections.AcceleratedCheckoutBottomSheetDialogFragmentDirections
import payment.availability.PaymentMethodAvailability
import paymentformat.PaymentMethodItemCheckedFormatter
import app.checkout.chooser.CheckedAcceleratedUIMapper
import app.checkout.chooser.ChooserItemListMapper
import app.checkout.chooser.ShowOrHideAllAcceleratedUIMapper
import app.checkout.chooser.VendorButtonsMapper
import app.checkout.chooser.VendorUIMapper
import app.config2.PdpConfigImpl
import resiliency.ErrorHandlingHost
import resiliency.RetryQueueManager
import app.shell.CheckoutScreen
import app.core.util.autoCleared
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener

/**
 * Loading and error reporting are delegated by interface, and each fragment instance constructs
 * its own LottieLoader and RetryQueueManager.
 */
class PaymentMethodChooserBottomSheetDialogFragment : BottomSheetDialogFragment(),
    LoadingIndicator by LottieLoader(),
    ErrorHandlingHost by RetryQueueManager(),
    CheckoutScreen {

    /**
     * This lazy chain runs afterpayRepository, then paymentRemoteConfig, then checkoutPreferences,
     * then appConfig, then requireContext, so it must not be read before the fragment is attached.
     * The view model factory reads it first, during initViewModel.
     */
    private val afterpayRepository: CheckoutGroupHelper
            by lazy { createAfterpayRepository() }
    private val paymentRemoteConfig: WeakFeatureFlags
            by lazy { createPayPalHelper() }
    private val accountSettings: AccountSettings by lazy { appConfig.getAccountSettings() }

    /**
     * Assigned in initViewModel from onViewCreated. The observers set up in onViewStateRestored
     * depend on that having already run.
     */
    private lateinit var viewModel: AcceleratedCheckoutPaymentViewModel
    private lateinit var navController: NavController
    /**
     * Set once checkout completion has shown the loader, so the next onResume hides it, even if no
     * LiveData emission turned it off.
     */
    private var loaderPending = false
    /**
     * Set by the card button and read in onDestroy, so navigation to the card screen happens only
     * after the sheet has gone.
     */
    private var creditCardSelected = false

    /**
     * Caches the Context from the first access; later reads return that same instance rather than
     * calling requireContext again.
     */
    private val requiredContext: Context by lazy { requireContext() }
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it survives configuration
     * changes. Its two flags are written in initViewModel before setupPaymentButtons reads them.
     */
    private val paymentButtonsViewModel: PaymentMethodAvailability by lazy { createPaymentButtonsViewModel() }
    /**
     * These three models are activity-scoped, so their LiveData and state are shared with the
     * other checkout screens hosted by the same activity.
     */
    private val checkoutSharedViewModel: CheckoutSharedViewModel by activityViewModels()
    private val bagViewModel: PayPalViewModel by activityViewModels()
    private val afterpayViewModel: AfterpayViewModel by activityViewModels()
    private val appConfig: VelmedexConfig by lazy { createAppConfig() }
    private val checkoutPreferences by lazy { createCheckoutPreferences() }

    private var binding: BottomSheetPaymentMethodChooserBinding by autoCleared()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetPaymentMethodChooserBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs after dismissal. The request goes through the activity-scoped shared model because this
     * fragment's own navigation can no longer be used once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (creditCardSelected) {
            val bundle = Bundle()
            bundle.putBoolean("fromGuestOrNewUser", true)
            checkoutSharedViewModel.navigateToAddPaymentMethodNoReturn(bundle)
        }
    }

    /**
     * Clears a loader left visible by startCheckoutCompletion. The flag is reset first so this
     * happens only once per completion attempt.
     */
    override fun onResume() {
        super.onResume()
        if (loaderPending) {
            loaderPending = false
            setLoaderVisible(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()

        // The fragment's root is placed inside the design bottom-sheet container.
        // BottomSheetBehavior.from throws if that parent does not carry a BottomSheetBehavior.
        val sheet = view.parent as View
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.isFitToContents = true
        // A peek height equal to the full screen height makes the sheet open showing all of its
        // content instead of a partly collapsed slice.
        behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        applyRoundedBackground(binding.root)
        // Order matters: initViewModel sets the availability flags that setupPaymentButtons reads,
        // and observeViewModel needs the lateinit viewModel.
        initViewModel()
        setupPaymentButtons()
        observeViewModel()
    }

    /**
     * Fragments call this after onViewCreated, so viewModel is initialised here. All observers use
     * viewLifecycleOwner, so they are dropped with the view.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        observeCheckoutSharedViewModel()
        observePaymentViewModel()
        observeAfterpayViewModel()
        observeErrorTriggers(
            listOf(viewModel, checkoutSharedViewModel),
            viewLifecycleOwner
        )
    }

    private fun observeCheckoutSharedViewModel() = with(checkoutSharedViewModel) {
        // On each checkout emission, the Afterpay copy state, backorder flag and seller type are
        // read fresh from the shared model and passed along with the checkout.
        checkoutLiveData.observe(viewLifecycleOwner) { checkout ->
            viewModel.onCheckoutUpdated(
                checkout, getAfterpayCopyState(), isBackorderInCart, bagSellerType
            )
        }

        // getContentIfNotHandled lets one screen consume each event. A null or successful result
        // fails the type check and shows nothing.
        cardExpirationUpdates.observe(viewLifecycleOwner) { event ->
            val result = event.getContentIfNotHandled()
            if (result is CheckoutSharedViewModel.CardExpirationUpdateResult.UpdateFailure) {
                announceError(getString(result.messageId))
            }
        }
    }

    /**
     * PayPal sequence: a received token triggers startCheckoutCompletion, which requests device
     * info. A resulting Checkout is saved and closes the sheet, and deviceInfoLiveData delivers
     * error text to the error view.
     */
    private fun observePaymentViewModel() = with(bagViewModel) {
        loadingLiveData.observe(viewLifecycleOwner, ::setLoaderVisible)
        tokenReceivedLiveData.observe(viewLifecycleOwner) {
            startCheckoutCompletion()
        }
        checkoutLiveData.observe(viewLifecycleOwner) {
            setLoaderVisible(false)
            saveCheckout(it)
            dismiss()
        }
        deviceInfoLiveData.observe(viewLifecycleOwner, ::hideLoaderAndShowError)
    }

    /**
     * Afterpay has no device-info step. Its Checkout is saved and closes the sheet, and error
     * states carry a string resource resolved in showAfterpayError.
     */
    private fun observeAfterpayViewModel() = with(afterpayViewModel) {
        loadingState.observe(viewLifecycleOwner, ::setLoaderVisible)
        checkoutLiveData.observe(viewLifecycleOwner) { checkout ->
            saveCheckout(checkout)
            dismiss()
        }
        errorStateLiveData.observe(viewLifecycleOwner, ::showAfterpayError)
    }

    /**
     * Error messages from the payment view model also hide the loader, so a failure never leaves
     * the sheet blocked.
     */
    private fun observeViewModel() = with(viewModel) {
        loadingLiveData.observe(viewLifecycleOwner, ::setLoaderVisible)
        navigationEvent.observe(viewLifecycleOwner, ::handleNavigation)
        errorMessageLiveData.observe(viewLifecycleOwner, ::hideLoaderAndShowError)
        shippingInfoUPSLiveData.observe(viewLifecycleOwner, ::updateShippingInfo)
    }

    /**
     * The loader is attached before any observer can call setLoaderVisible. A hidden vendor button
     * gets no click listener. The card button's visibility is left unchanged, and tapping it
     * records the choice and dismisses.
     */
    private fun setupPaymentButtons() {
        attachLoader(binding.loaderLayout.root)
        if (paymentButtonsViewModel.isPaypalAvailable) {
            binding.buttonPaypal.makeVisible()
            binding.buttonPaypal.setDebounceClickListener { onPayPalClicked() }
        } else {
            binding.buttonPaypal.makeGone()
        }

        if (paymentButtonsViewModel.isAfterpayAvailable) {
            binding.buttonAfterpay.makeVisible()
            binding.buttonAfterpay.setDebounceClickListener { onAfterpayClicked() }
        } else {
            binding.buttonAfterpay.makeGone()
        }
        binding.buttonCreditCard.setDebounceClickListener {
            creditCardSelected = true
            dismiss()
        }
    }

    /**
     * The view model replies through navigationEvent; a PayPalButtonEvent then leads to
     * requestPayPalToken in handleNavigation.
     */
    private fun onPayPalClicked() {
        viewModel.onPaymentItemClick("PAY_PAL_BUTTON")
    }

    private fun onAfterpayClicked() {
        viewModel.onPaymentItemClick("AFTERPAY_BUTTON")
    }

    private fun initViewModel() {
        // Builds the full dependency graph by hand on every view creation: account session,
        // billing remote source and mappers, vendor button use cases, chooser UI mappers and
        // card-member items.
        val database = VelmedexDatabase.getInstance(requiredContext)
        val accountStore = AccountStore(database, AccountMapper())
        val userRepository = AccountRepository(accountStore)
        val sessionHelper = AccountSessionHelper(accountSettings)
        val accountSessionCoordinator = AccountSessionCoordinator(userRepository, sessionHelper)

        // This local shadows the lazy appConfig property; both are obtained from
        // VelmedexConfig.getOrCreate.
        val appConfig = VelmedexConfig.getOrCreate(requiredContext)
        val remoteApi = appConfig.getApiClient().create(BillingApi::class.java)
        val featureFlags = appConfig.getFeatureFlags()
        val remoteSource = BillingRemoteSource(remoteApi)

        val billingInfoUseCase = BillingInfoUseCase(
            billingInfoRepository = BillingInfoRepositoryImpl(
                remoteSource = remoteSource,
                addressMapper = BillingAddressMapper(),
                paymentMethodResponseMapper = CheckoutCardBodyMapper(),
                cartStore = CartStore(CartMapper())
            ),
            optimizely = featureFlags
        )

        val payPalButtonStateUseCase =
            PayPalButtonStateUseCase()
        val validateGiftCardUseCase =
            ValidateGiftCardUseCase()

        val afterpayButtonUseCase = AfterpayButtonUseCase(
            validateGiftCardUseCase = validateGiftCardUseCase,
        )

        val cardValidator = CardValidatorImpl()
        val context = requiredContext
        // itemMapper, checkedUiMapper and the view model share one CardValidatorImpl, while
        // ChooserItemListMapper is given a separate instance.
        val itemMapper = PaymentMethodItemCheckedFormatter(requiredContext, cardValidator)
        val optimizelyClient = CheckoutFeatureFlags(featureFlags)
        val checkedUiMapper = CheckedAcceleratedUIMapper(context, itemMapper, optimizelyClient, cardValidator)
        val vendorButtonsMapper = VendorButtonsMapper(requiredContext, AfterpayCopyStateMapper())
        val vendorUIMapper = VendorUIMapper(requiredContext)
        val showOrHideAllAcceleratedUIMapper = ShowOrHideAllAcceleratedUIMapper(requiredContext)
        val acceleratedUiMapper = ChooserItemListMapper(
            context = requiredContext,
            checkedAcceleratedUIMapper = checkedUiMapper,
            vendorButtonsMapper = vendorButtonsMapper,
            vendorUIMapper = vendorUIMapper,
            showOrHideAllAcceleratedUIMapper = showOrHideAllAcceleratedUIMapper,
            cardValidator = CardValidatorImpl()
        )
        val pdpConfig = PdpConfigImpl(appConfig.getFeatureFlags())
        val bagFeatureFlags = BagFeatureFlagsAdapter(featureFlags)
        val cardMemberUseCase = CardMemberItemsUseCase(
            pdpConfig = pdpConfig,
            bagFeatureFlags = bagFeatureFlags,
            brandKeys = BrandConfig.getDefault().getBrandKeys()
        )

        // The factory ignores modelClass and always builds AcceleratedCheckoutPaymentViewModel, so
        // it is only correct for that class. ViewModelProvider reuses an instance already stored
        // for this fragment, so the dependencies above are used only at first creation.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AcceleratedCheckoutPaymentViewModel(
                    accountSessionCoordinator,
                    billingInfoUseCase,
                    payPalButtonStateUseCase,
                    afterpayButtonUseCase,
                    validateGiftCardUseCase,
                    cardMemberUseCase,
                    acceleratedUiMapper,
                    cardValidator,
                    afterpayRepository,
                    featureFlags
                ) as T
        }

        viewModel = ViewModelProvider(this, factory = factory).get(AcceleratedCheckoutPaymentViewModel::class.java)
        // Only the exact enabled states count as available. Any other PayPal or Afterpay button
        // state hides the matching button.
        paymentButtonsViewModel.isPaypalAvailable =
            checkoutSharedViewModel.getPayPalButtonState() == PayPalButtonState.ShowEnabledPayPalButton
        paymentButtonsViewModel.isAfterpayAvailable =
            checkoutSharedViewModel.getAfterpayButtonState() == AfterpayButtonState.ShowEnabledAfterpayButton
    }

    /**
     * Snapshots the shared checkout values into the PaymentFlow at call time. profile is whatever
     * checkoutLiveData currently holds, which may be null. Device info is then requested using the
     * brand's display name.
     */
    private fun startCheckoutCompletion() {
        setLoaderVisible(true)
        loaderPending = true
        bagViewModel.payPalBagFlow = PayPalViewModel.PayPalBagFlow.PaymentFlow(
            profile = checkoutSharedViewModel.checkoutLiveData.value,
            storesInfo = checkoutSharedViewModel.getStoresInfo(),
            showBackorderWarning = checkoutSharedViewModel.isBackorderInCart,
            bagSellerType = checkoutSharedViewModel.bagSellerType
        )
        bagViewModel.requestDeviceInfo(getString(BrandConfig.getDefault().getBrand().brandUINameResource))
    }

    /**
     * Only four event types are handled; any other PaymentEvent is ignored here.
     */
    private fun handleNavigation(navigation: AcceleratedCheckoutPaymentViewModel.PaymentEvent) {
        when (navigation) {
            AcceleratedCheckoutPaymentViewModel.PaymentEvent.PayPalButtonEvent -> requestPayPalToken()
            AcceleratedCheckoutPaymentViewModel.PaymentEvent.AfterpayButtonEvent -> fetchAfterpayUrlToken()
            AcceleratedCheckoutPaymentViewModel.PaymentEvent.PayPalDisclaimerEvent -> openPaymentVendorLimits()
            is AcceleratedCheckoutPaymentViewModel.PaymentEvent.CardExpirationDialogEvent -> {
                showCardExpirationDialog(navigation)
            }
            else -> {}
        }
    }

    /**
     * Opens the brand's payment-vendor limits page through the global web action, which is defined
     * on the accelerated checkout sheet's directions.
     */
    private fun openPaymentVendorLimits() {
        val directions = AcceleratedCheckoutBottomSheetDialogFragmentDirections.actionGlobalWebWithNavBar(
            getString(BrandConfig.getDefault().getBrand().paymentVendorLimitsUrl)
        )
        navController.navigate(directions)
    }

    /**
     * Used directly as an observer for the Boolean loading streams of all three view models, so
     * any of them can show or hide the same loader.
     */
    private fun setLoaderVisible(shouldDisplayLoader: Boolean) {
        if (shouldDisplayLoader) {
            show()
        } else {
            hide()
        }
    }

    private fun hideLoaderAndShowError(message: String) {
        setLoaderVisible(false)
        announceError(message)
    }

    /**
     * The factory ignores modelClass and always returns a new PaymentMethodAvailability, which is
     * created only when this fragment has no stored instance.
     */
    private fun createPaymentButtonsViewModel(): PaymentMethodAvailability {
        return ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    PaymentMethodAvailability() as T
            }
        ).get(PaymentMethodAvailability::class.java)
    }

    private fun createAppConfig(): VelmedexConfig {
        return VelmedexConfig.getOrCreate(requireContext())
    }

    private fun createCheckoutPreferences() = appConfig.getFeatureFlags()

    private fun fetchAfterpayUrlToken() {
        afterpayViewModel.fetchAfterpayUrlToken()
    }

    private fun requestPayPalToken() {
        bagViewModel.requestPayPalToken()
    }

    /**
     * Wraps the feature flags from checkoutPreferences; the result feeds CheckoutGroupHelper
     * through paymentRemoteConfig.
     */
    private fun createPayPalHelper(): WeakFeatureFlags {
        return WeakFeatureFlags(checkoutPreferences)
    }

    private fun createAfterpayRepository(): CheckoutGroupHelper {
        return CheckoutGroupHelper(paymentRemoteConfig)
    }

    /**
     * The error state carries a string resource ID, resolved here against the fragment's
     * resources.
     */
    private fun showAfterpayError(afterpayErrorState: AfterpayViewModel.AfterpayErrorState) {
        val message = getString(afterpayErrorState.message)
        announceError(message)
    }

    /**
     * Shows the message in the sheet's error view and also announces it for accessibility; the
     * announcement is skipped when the view is null.
     */
    private fun announceError(message: String) {
        binding.errorView.error(message)
        view?.announceForAccessibility(message)
    }

    /**
     * The card company arrives as a resource ID and is resolved to text before the dialog is
     * shown. The dialog's call to action returns to submitCardDetails.
     */
    private fun showCardExpirationDialog(showUpdateCardExpirationDialog: AcceleratedCheckoutPaymentViewModel.PaymentEvent.CardExpirationDialogEvent) {
        CardExpDateDialog.show(
            context = requiredContext,
            cardId = showUpdateCardExpirationDialog.cardId,
            cardCompany = requiredContext.getString(showUpdateCardExpirationDialog.cardCompanyResId),
            lastFour = showUpdateCardExpirationDialog.lastFour,
            cvvLength = showUpdateCardExpirationDialog.cvvLength,
            onExpCardCtaClicked = ::submitCardDetails
        )
    }

    private fun submitCardDetails(
        cardId: String?,
        expirationDate: String,
        cvv: String
    ) {
        // A null cardId stops the update without any message. A successful update saves the
        // returned checkout, and failures come back through cardExpirationUpdates.
        cardId ?: return
        checkoutSharedViewModel.updateCardExpiration(
            cardId = cardId,
            newExpDate = expirationDate,
            cvv = cvv,
            onUpdateSuccess = ::saveCheckout
        )
    }

    /**
     * Every path that finishes a payment choice writes its Checkout through here, so other screens
     * observing the shared model see the result.
     */
    private fun saveCheckout(checkout: Checkout) {
        checkoutSharedViewModel.setCheckout(checkout)
    }

    /**
     * Passes UPS shipping info from the payment view model to the PayPal model, which may need it
     * when building the PayPal checkout.
     */
    private fun updateShippingInfo(shippingInfoUPS: ShippingInfoUPS) {
        bagViewModel.setShippingInfoUPS(shippingInfoUPS)
    }
}
