/*
 * Shows the payment-method choice sheet of accelerated checkout and turns the user's pick into
 * PayPal, Afterpay, card-expiry or add-card flows. A fragment-scoped
 * AcceleratedCheckoutPaymentViewModel, built by hand from repositories, use cases and mappers,
 * works alongside checkout, PayPal and Afterpay view models shared with the activity. Checkout
 * state from the shared view model goes into the local view model, whose chooser items fill a
 * child ChooserListFragment; that list's clicks return to the local view model, which emits
 * payment events handled here. PayPal and Afterpay results write a new Checkout back into the
 * shared view model and dismiss the sheet. The local view model is created in onViewCreated,
 * before onViewStateRestored registers the observers that use it.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.databinding.BottomSheetPaymentMethodBinding
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfoUPS
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.buy.bag.viewmodel.PayPalSharedViewModel as PayPalViewModel
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.buy.checkout.afterpay.AfterpayViewModel
import com.valvirex.velmedex.presentation.home.buy.checkout.chooserlist.ChooserListFragment
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import account.data2.AccountRepository as AccountLocalDataSource
import account.data2.AccountMapper
import account.data.AccountRepositoryImpl as AccountRepository
import app.account.session.AccountSessionCoordinator
import afterpay.ValidateGiftCardUseCase
import afterpay.AfterpayButtonUseCase
import checkout.mapper.AfterpayCopyStateMapper
import payment.BillingApi
import payment.BillingRemoteSource
import app.checkout.mapper.BillingAddressMapper
import cart.CartStore
import mapper.CheckoutCardBodyMapper
import app.bottomsheet.applyRoundedBackground
import app.ui.BrandConfig
import app.checkout.analytics.CardExpDateDialog as CardExpDialog
import app.cart2.CardMemberItemsUseCase
import data.checkout.mapper.CartMapper
import app.checkout.view.CheckoutGroupHelper
import app.checkout.chooser.CheckedAcceleratedUIMapper
import app.checkout.chooser.ChooserItemListMapper
import app.checkout.chooser.ShowOrHideAllAcceleratedUIMapper
import app.checkout.chooser.VendorButtonsMapper
import app.checkout.chooser.VendorUIMapper
import app.experiments.WeakFeatureFlags
import app.bag2.BagFeatureFlagsAdapter
import app.bag2.CheckoutFeatureFlags
import ui.overlay.LoadingIndicator
import ui.overlay.LottieLoader
import app.screen2.PaymentPage
import dalvorix.FullStoryPageObserver
import dalvorix.PageConfig
import formatters.PaymentMethodItemCheckedFormatter
import billing.BillingInfoUseCase
import billing.PayPalButtonStateUseCase
import app.config2.PdpConfigImpl
import resiliency.ErrorHandler
import resiliency.ErrorHandlingHost
import resiliency.ErrorTriggerSource
import resiliency.RetryQueueManager
import session.AccountSessionHelper
import app.auth.signin.SessionManager
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import app.checkout.chooser.ShippingInfoUpsMapper
import android.content.Intent
import android.net.Uri
import app.shell.CheckoutScreen
import app.core.util.autoCleared
import app.core.util.makeGone
import app.core.util.makeVisible

/**
 * As the chooser list's listener, this sheet forwards item clicks, expand toggles and add-item
 * clicks to the local view model. The error-host and loading-indicator overrides only delegate to
 * the retry queue manager and the loader.
 */
class PaymentMethodBottomSheetDialogFragment : BottomSheetDialogFragment(),
    ChooserListFragment.Listener,
    ChooserListFragment.AddItemListener,
    ErrorHandlingHost,
    LoadingIndicator,
    CheckoutScreen {

    /**
     * Keeps the error handler and pending retries that detach, retryPending and attachErrorHandler
     * pass through to.
     */
    private val retryQueueManager = RetryQueueManager()
    /**
     * Assigned in onCreateView; every later read comes from view setup or from observers tied to
     * the view lifecycle.
     */
    private var binding by autoCleared<BottomSheetPaymentMethodBinding>()
    private val lottieLoader = LottieLoader()
    /**
     * Resolved on first use, and requireContext throws IllegalStateException if that happens while
     * the fragment is not attached.
     */
    private val appContext by lazy { requireContext() }
    private val velmedexConfig by lazy { VelmedexConfig.getInstance(appContext) }
    private val optimizely by lazy { velmedexConfig.featureFlags }
    /**
     * Built only when setupViewModel creates the AccountSessionHelper, and initialised with the
     * application context.
     */
    private val sessionManager by lazy { SessionManager().apply { initialize(appContext.applicationContext, AuthenticationEnvironment.Staging) } }
    private val weakFeatureFlags by lazy { WeakFeatureFlags(optimizely) }
    /**
     * One instance serves both the local view model and the card-expiry update in
     * updateCardCallback.
     */
    private val checkoutGroupHelper by lazy { CheckoutGroupHelper(weakFeatureFlags) }

    /**
     * The three shared models are scoped to the activity, so results posted to them outlive this
     * sheet's dismissal and reach the screen underneath.
     */
    private val checkoutSharedViewModel: CheckoutSharedViewModel by activityViewModels()
    private val payPalViewModel: PayPalViewModel by activityViewModels()
    private val afterpayViewModel: AfterpayViewModel by activityViewModels()
    /**
     * lateinit: assigned by setupViewModel from onViewCreated. Any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AcceleratedCheckoutPaymentViewModel
    private lateinit var navController: NavController

    /**
     * Set when the PayPal flow shows the loader. On the next onResume the loader is hidden and the
     * flag cleared, so the overlay does not stay up after the flow leaves this fragment and comes
     * back.
     */
    private var isLoaderPending: Boolean = false
    private val fullStoryPageObserver = FullStoryPageObserver()
    /**
     * Records the choice to open add-payment across dismiss(), so onDestroy can act on it through
     * the shared view model.
     */
    private var reauthCompleted = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetPaymentMethodBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Navigation is requested only after super.onDestroy, and only if finishAfterReauth set the
     * flag; a plain close leaves the checkout screen as it was.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (reauthCompleted) {
            checkoutSharedViewModel.navigateToAddPaymentMethod()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isLoaderPending) {
            isLoaderPending = false
            onDisplayLoader(false)
        }
    }

    /**
     * The order matters: the sheet behaviour and the loader container come first, and the view
     * model must exist before observeViewModel subscribes to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        // BottomSheetBehavior.from needs the dialog's sheet container, the parent of this
        // fragment's root. It throws IllegalArgumentException if that view carries no
        // BottomSheetBehavior.
        val bottomSheet = view.parent as View
        bottomSheet.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.isFitToContents = true
            // The peek height equals the full display height from the system resources; on a
            // 2400-px-tall screen the peek is 2400 px. The collapsed state therefore already shows
            // the whole content-fitted sheet.
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            applyRoundedBackground(binding.root)
        }

        setupLoadingContainer()
        setupViewModel()
        observeViewModel()
        observePageConfig(lifecycle, PaymentPage)
    }

    /**
     * Runs after onViewCreated, so viewModel is already set when these observers start feeding it.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        observeCheckoutSharedViewModel()
        observePayPalViewModel()
        observeAfterpayViewModel()
        // Errors from both the local and the shared checkout view model go through the retry queue
        // manager, tied to the view lifecycle.
        observeErrorTriggers(
            listOf(
                viewModel,
                checkoutSharedViewModel
            ), viewLifecycleOwner
        )
    }

    /**
     * Only clears the local view model's current payment event.
     */
    fun onNavigationFrom(navigationFrom: String) {
        viewModel.resetPaymentEvent()
    }

    /** "Add new card": the sheet closes and the add payment sheet opens (ResetEvent, then onDestroy). */
    override fun onAddItemClick() = onNavigationFrom("add new card")

    /**
     * Builds the whole dependency graph each time it runs. ViewModelProvider returns the instance
     * already stored for this fragment, so the factory, and the graph, are used only when no
     * instance exists yet.
     */
    private fun setupViewModel() {
        val database = VelmedexDatabase.getDatabase(appContext)
        val accountSessionCoordinator = AccountSessionCoordinator(
            AccountRepository(
                AccountLocalDataSource(
                    database,
                    AccountMapper()
                )
            ), AccountSessionHelper(sessionManager)
        )
        val config = VelmedexConfig.getInstance(appContext)
        val retrofit = config.baseRetrofit
        // Retrofit generates the BillingApi implementation from the shared base client; it backs
        // the remote source of the billing repository.
        val api = retrofit.create(BillingApi::class.java)
        val featureFlags = config.featureFlags
        val billingInfoUseCase = BillingInfoUseCase(
            BillingInfoRepositoryImpl(
                BillingRemoteSource(api),
                BillingAddressMapper(),
                CheckoutCardBodyMapper(),
                CartStore(CartMapper())
            ), featureFlags
        )
        val payPalButtonStateUseCase = PayPalButtonStateUseCase()
        val validateGiftCardUseCase = ValidateGiftCardUseCase()
        val afterpayButtonUseCase = AfterpayButtonUseCase(validateGiftCardUseCase)
        val cardValidator = CardValidatorImpl()
        val cardCompanyToIconMapper = PaymentMethodItemCheckedFormatter(
            appContext,
            cardValidator
        )
        // Wraps the item formatter above, together with the checkout feature flags and the same
        // card validator, into the mapper used for checked card rows.
        val cardCompanyToIconMapperCopy = CheckedAcceleratedUIMapper(
            appContext,
            cardCompanyToIconMapper,
            CheckoutFeatureFlags(featureFlags),
            cardValidator
        )
        val vendorButtonsMapper = VendorButtonsMapper(
            appContext,
            AfterpayCopyStateMapper()
        )
        val vendorsUiMapper = VendorUIMapper(appContext)
        // Combines the card, vendor-button, vendor and show-or-hide mappers into the list that
        // becomes chooserItems; it gets its own CardValidatorImpl instance.
        val chooserItemsMapper = ChooserItemListMapper(
            appContext,
            cardCompanyToIconMapperCopy,
            vendorButtonsMapper,
            vendorsUiMapper,
            ShowOrHideAllAcceleratedUIMapper(appContext),
            CardValidatorImpl()
        )
        val cardMemberItemsUseCase = CardMemberItemsUseCase(
            PdpConfigImpl(config.featureFlags),
            BagFeatureFlagsAdapter(featureFlags),
            BrandConfig.getDefault().getBrandKeys()
        )
        // Ignores modelClass and always returns AcceleratedCheckoutPaymentViewModel, so it must
        // only be used with that class, as below.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AcceleratedCheckoutPaymentViewModel(
                    accountSessionCoordinator,
                    billingInfoUseCase,
                    payPalButtonStateUseCase,
                    afterpayButtonUseCase,
                    validateGiftCardUseCase,
                    cardMemberItemsUseCase,
                    chooserItemsMapper,
                    cardValidator,
                    checkoutGroupHelper,
                    ShippingInfoUpsMapper(),
                    weakFeatureFlags
                ) as T
        }
        // Scoped to this fragment, unlike the three activity-scoped models, so its state ends with
        // the sheet.
        viewModel =
            ViewModelProvider(this, factory)[AcceleratedCheckoutPaymentViewModel::class.java]
    }

    fun observeErrorTriggers(
        errorTriggerViewModelList: List<ErrorTriggerSource>,
        lifecycleOwner: LifecycleOwner
    ) {
        retryQueueManager.observeErrorTriggers(errorTriggerViewModelList, lifecycleOwner)
    }

    /**
     * Attaches to the fragment lifecycle, not the view lifecycle, with the payment page config
     * passed from onViewCreated.
     */
    fun observePageConfig(
        lifecycle: Lifecycle,
        fSPageConfig: PageConfig
    ) =
        fullStoryPageObserver.attach(lifecycle, fSPageConfig)

    fun attachLoadingContainer(viewGroup: ViewGroup) {
        lottieLoader.attachContainer(viewGroup)
    }


    /**
     * These three LoadingIndicator calls go straight to the loader; onDisplayLoader picks show or
     * hide.
     */
    override fun release() = lottieLoader.release()

    override fun show() = lottieLoader.show()

    override fun hide() = lottieLoader.hide()

    /**
     * The chooser row id goes unchanged to the view model, which decides which payment event to
     * emit.
     */
    override fun onItemClick(id: String) = viewModel.onPaymentItemClick(id)

    override fun onExpandToggle() = viewModel.toggleExpanded()

    override fun detach() = retryQueueManager.detach()

    override fun retryPending() = retryQueueManager.retryPending()

    override fun attachErrorHandler(errorHandler: ErrorHandler) =
        retryQueueManager.attachErrorHandler(errorHandler)

    private fun observeViewModel() {
        // Each observer object is created once per registration, wraps this fragment and is called
        // with each value emitted by the local view model.
        viewModel.loading.observe(viewLifecycleOwner, DisplayLoaderFunction(this)::invoke)
        viewModel.chooserItems.observe(viewLifecycleOwner, CardChooserListFunction(this)::invoke)
        viewModel.paymentEvents.observe(viewLifecycleOwner) {
            handlePaymentEvent(it)
        }
        viewModel.updatedCheckout.observe(viewLifecycleOwner, CheckoutInfoFunction(this)::invoke)
        viewModel.shippingInfoUps.observe(viewLifecycleOwner, UpsInfoFunction(this)::invoke)
        // ShowBanner shows its message on a red background; any other state hides the banner.
        viewModel.cardMemberExclusiveBanner.observe(viewLifecycleOwner) { result ->
            when (result) {
                is CheckoutSharedViewModel.CardMemberExclusiveBannerState.ShowBanner -> {
                    binding.dropdownMessage.setMessage(result.message)
                    binding.dropdownMessage.setBackgroundColorResource(R.color.error_red)
                    binding.dropdownMessage.makeVisible()
                }

                else -> binding.dropdownMessage.makeGone()
            }
        }
    }

    /**
     * PayPal and Afterpay button events only start token requests on the shared models; their
     * results come back through observePayPalViewModel and observeAfterpayViewModel.
     */
    private fun handlePaymentEvent(
        paymentEvent: AcceleratedCheckoutPaymentViewModel.PaymentEvent
    ) {
        when (paymentEvent) {
            is AcceleratedCheckoutPaymentViewModel.PaymentEvent.PayPalButtonEvent -> {
                startPayPalCheckout()
            }

            is AcceleratedCheckoutPaymentViewModel.PaymentEvent.AfterpayButtonEvent -> {
                startAfterpayCheckout()
            }

            is AcceleratedCheckoutPaymentViewModel.PaymentEvent.ShowUpdateCardExpirationDialog -> {
                showCardExpirationDialog(paymentEvent)
            }

            is AcceleratedCheckoutPaymentViewModel.PaymentEvent.PayPalDisclaimerEvent -> {
                showPayPalDisclaimer()
            }

            is AcceleratedCheckoutPaymentViewModel.PaymentEvent.ResetEvent -> {
                finishAfterReauth()
            }
        }
    }

    /**
     * The flag must be set before dismiss(), because onDestroy reads it to decide whether to open
     * add-payment.
     */
    private fun finishAfterReauth() {
        reauthCompleted = true
        dismiss()
    }

    private fun startAfterpayCheckout() {
        afterpayViewModel.fetchAfterpayUrlToken()
    }

    private fun startPayPalCheckout() {
        payPalViewModel.requestPayPalToken()
    }

    /**
     * The first emission adds the child list with its initial items. Later emissions update the
     * existing child through setItems instead of replacing it. After a view recreation, the
     * restored child from childFragmentManager takes the update path.
     */
    internal fun initOrUpdateCardChooserList(chooserState: List<ChooserItem>) {
        val chooserListFragment =
            childFragmentManager.findFragmentById(binding.chooserList.id) as? ChooserListFragment
        if (chooserListFragment == null) {
            // commit() is asynchronous, so the child appears only once the fragment manager runs
            // the transaction.
            childFragmentManager.beginTransaction()
                .replace(binding.chooserList.id, ChooserListFragment.newInstance(chooserState))
                .commit()

        } else {
            chooserListFragment.setItems(chooserState)
        }
    }

    /**
     * The close button dismisses the sheet without setting reauthCompleted, so no navigation
     * follows.
     */
    private fun setupHeader() = with(binding.bottomSheetHeader) {
        setOnCloseClickListener { dismiss() }
        setTitle(getString(R.string.text_checkout_payment_payment_method_header))
    }

    /**
     * Hides the loader before showing the message, so the error is not hidden behind the overlay.
     */
    internal fun onPayPalError(
        errorMessage: String,
    ) {
        onDisplayLoader(false)
        showErrorMessage(errorMessage)
    }

    internal fun onDisplayLoader(isLoading: Boolean) = if (isLoading) show() else hide()


    /**
     * When a PayPal checkout arrives, the loader is hidden, the checkout written to the shared
     * model, and only then is the sheet dismissed, so the screen underneath already holds the new
     * checkout.
     */
    private fun observePayPalViewModel() {
        payPalViewModel.loadingLiveData.observe(viewLifecycleOwner, DisplayLoaderCallback(this)::invoke)
        payPalViewModel.tokenReceivedLiveData.observe(viewLifecycleOwner) {
            beginPayPalBagFlow()
        }
        payPalViewModel.checkoutLiveData.observe(viewLifecycleOwner) {
            onDisplayLoader(false)
            updateCheckoutInfoOrExpirationMessage(it)
            dismiss()
        }

        payPalViewModel.deviceInfoLiveData.observe(viewLifecycleOwner, PayPalErrorFunction(this)::invoke)
    }

    /**
     * Marks the loader as pending so onResume hides it later. The flow snapshots the shared
     * checkout, stores info, backorder flag and seller type at this moment. The shared checkout
     * state must already hold a Checkout, because the cast allows no null.
     */
    private fun beginPayPalBagFlow() {
        onDisplayLoader(true)
        isLoaderPending = true
        payPalViewModel.setCurrentBagFlow(
            PayPalViewModel.PayPalBagFlow.PaymentFlow(
                checkoutSharedViewModel.getCheckoutState().value as Checkout,
                checkoutSharedViewModel.storesInfo,
                checkoutSharedViewModel.isBackorderInCart(),
                checkoutSharedViewModel.getBagSellerType(),
            )
        )
        // The device-info request carries the brand's display name, read from the brand resource.
        payPalViewModel.requestDeviceInfo(
            getString(BrandConfig.getDefault().getBrand().brandUINameResource)
        )
    }

    /**
     * Loading comes only from the Afterpay model's own state. A checkout result is written to the
     * shared model before dismissal, as on the PayPal path.
     */
    private fun observeAfterpayViewModel() {
        afterpayViewModel.getLoadingState().observe(viewLifecycleOwner, DisplayLoaderListener(this)::invoke)
        afterpayViewModel.checkoutLiveData.observe(viewLifecycleOwner) {
            updateCheckoutInfoOrExpirationMessage(it)
            dismiss()
        }
        afterpayViewModel.errorStateLiveData.observe(viewLifecycleOwner) {
            showAfterpayError(it)
        }
    }

    /**
     * Each checkout emission is passed on together with the Afterpay copy state, backorder flag
     * and seller type, all read from the shared model at the time of that emission.
     */
    private fun observeCheckoutSharedViewModel() {
        checkoutSharedViewModel.getCheckoutState().observe(viewLifecycleOwner) { checkout ->
            viewModel.onCheckoutUpdated(
                checkout,
                checkoutSharedViewModel.afterpayCopyState,
                checkoutSharedViewModel.isBackorderInCart(),
                checkoutSharedViewModel.getBagSellerType()
            )
        }
        // The result is read through getContentIfNotHandled. Only UpdateFailure shows its message;
        // any other result, null included, is ignored here.
        checkoutSharedViewModel.getCardExpirationUpdates().observe(viewLifecycleOwner) { event ->
            val result = event.getContentIfNotHandled()
            if (result is CheckoutSharedViewModel.CardExpirationUpdateResult.UpdateFailure) {
                showErrorMessage(getString(result.messageId))
            }
        }
    }

    private fun showCardExpirationDialog(
        showUpdateCardExpirationDialog: AcceleratedCheckoutPaymentViewModel.PaymentEvent.ShowUpdateCardExpirationDialog
    ) {
        // The card company resource id is turned into text here. The dialog's result comes back
        // through CardCallbackFunction to updateCardCallback.
        CardExpDialog.show(
            appContext,
            showUpdateCardExpirationDialog.cardId,
            appContext.getString(showUpdateCardExpirationDialog.cardCompanyResId),
            showUpdateCardExpirationDialog.lastFour,
            showUpdateCardExpirationDialog.cvvLength,
            CardCallbackFunction(this)::invoke
        )
    }

    // Ignores the dialog result when no card id is available
    internal fun updateCardCallback(cardId: String?, expirationDate: String, cvv: String) {
        if (cardId == null) {
            return
        }
        // The shared model receives the card id, new expiry and CVV, plus a lambda that supplies
        // this sheet's checkoutGroupHelper.
        checkoutSharedViewModel.updateCardExpiration(cardId, expirationDate, cvv) { checkoutGroupHelper }
    }

    /**
     * Setting the checkout on the shared model also comes back through
     * observeCheckoutSharedViewModel, so the local chooser list is rebuilt from it.
     */
    internal fun updateCheckoutInfoOrExpirationMessage(checkout: Checkout) =
        checkoutSharedViewModel.setCheckout(checkout)

    /**
     * UPS shipping info is handed to the PayPal model for its later checkout request.
     */
    internal fun updateUpsInformationWithPaypal(it: ShippingInfoUPS) = payPalViewModel.setShippingInfo(it)

    internal fun showAfterpayError(afterpayErrorState: AfterpayViewModel.AfterpayErrorState) {
        // The Afterpay error state carries a string resource id, which is resolved before display.
        showErrorMessage(getString(afterpayErrorState.message))
    }

    private fun showPayPalDisclaimer() {
        // The URL comes from the brand config's string resource.
        val url = getString(BrandConfig.getDefault().getBrand().paymentVendorLimitsUrl)
        // The checkout graph has no web view destination: the page opens in the browser, as the review's links do.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Must run before anything shows the loader, because show and hide work on the container
     * attached here.
     */
    private fun setupLoadingContainer() = with(binding) {
        val loadingOverlay = loadingContainer
        attachLoadingContainer(loadingOverlay.root)
        setupHeader()
    }

    /**
     * view? skips the accessibility announcement when the view is gone, while the message itself
     * still goes to the dropdown through binding.
     */
    private fun showErrorMessage(message: String) {
        binding.dropdownMessage.setMessage(message)
        view?.announceForAccessibility(message)
    }

}
