/*
 * Builds the checkout's data layer by hand from VelmedexConfig's Retrofit and hands it out in two
 * ways. Repositories and use cases are internal properties that the step fragments reach by
 * casting their activity. View models come through an overridden defaultViewModelProviderFactory
 * that picks a factory by class. onCreate reads the bag's arguments, seeds CheckoutSharedViewModel
 * only when it has no checkout, sets the graph's start step and the step indicator, and wires the
 * error presenter. The shared view model's directions move the accelerated sheets, and Afterpay
 * results arriving from outside are passed to AfterpayViewModel.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.account.session.LoggedStatusResolver
import app.analytics.storage.AnalyticsStorage
import app.analytics4.NewRelicTracker
import app.auth.status.CheckoutShippingRepository
import app.checkout.mapper.BillingAddressMapper
import app.checkout.analytics.CheckoutViewModel
import app.checkout.model.TallaVanActivityArguments
import app.checkout.shipping.ShippingInfoInteractor
import app.di.ServiceLocator2
import app.di.UseCaseRegistry
import app.ui.BrandConfig
import cart.CartStore
import checkout.CheckoutSessionStore
import checkout.DraftOrderRemoteSource
import checkout.DraftOrderApi
import checkout.afterpay.AfterpayService
import checkout.mapper.AfterpayCopyStateMapper
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.DraftOrderRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.review.CheckoutPlaceOrderRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.review.mapper.CheckoutProductAnalyticsMapper
import com.valvirex.velmedex.data.home.mybag.checkout.review.mapper.CheckoutPlaceOrderMapper
import com.valvirex.velmedex.databinding.ActivityCheckoutBinding
import com.valvirex.velmedex.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.velmedex.framework.home.buy.payment.CheckoutPromoCodesService
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.buy.checkout.TallaVanNavigation
import com.valvirex.velmedex.presentation.home.buy.checkout.afterpay.AfterpayHelper
import com.valvirex.velmedex.presentation.home.buy.checkout.afterpay.AfterpayViewModel
import com.valvirex.velmedex.presentation.error.ErrorFragment
import com.valvirex.velmedex.presentation.error.ErrorFragmentPresenter
import com.valvirex.velmedex.presentation.session.SessionActivity
import data.checkout.mapper.CartMapper
import fennezo.ShippingInfoViewModel
import mapping.CheckoutParcelableMapper
import mapping.StoreInfoMapper
import offers.MultiTenderOffersUseCase
import optimizely.OptimizelyClient
import payment.BillingApi
import payment.BillingRemoteSource
import placeorder.CheckoutPlaceOrderApi
import placeorder.CheckoutPlaceOrderRemoteSource
import remote.ShippingInfoApi
import remote.ShippingInfoRemoteDataSource
import retrofit2.Retrofit
import mapper.CheckoutCardBodyMapper
import tallavan.buildCheckoutState
import paypal.PayPalApi
import paypal.PayPalRemoteSource
import com.valvirex.velmedex.presentation.home.buy.bag.viewmodel.PayPalSharedViewModel

/**
 * Host of the checkout stepper (shipping, delivery, payment and review steps of checkout_nav_graph),
 * then the order confirmation. The bag opens it with the extras tallavan.buildCheckoutState reads;
 * it starts on the step named by checkout_navigation. The app keeps in-app messages out of it.
 * Its view models come from defaultViewModelProviderFactory, which the steps reach through their
 * activity-scoped providers. A sheet's failed call shows ErrorFragment in error_container (ErrorFragmentPresenter
 * over CheckoutViewModel's ErrorHandler); its retry runs the failed calls again.
 */
class TallaVanActivity : AppCompatActivity(), ErrorFragment.Listener {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityCheckoutBinding
    private lateinit var navController: NavController

    /**
     * Read through VelmedexConfig.getOrCreate on every access, as is each getter below that goes
     * through config.
     */
    private val config: VelmedexConfig get() = VelmedexConfig.getOrCreate(this)
    /**
     * Every service below is created from this Retrofit. BillingApi, for example, is created
     * twice: once for billingInfoRepository and once for the shared view model's factory.
     */
    private val retrofit: Retrofit get() = config.retrofit

    private val optimizelyClient: OptimizelyClient get() = config.featureFlags
    private val brandManager: BrandConfig get() = BrandConfig.getDefault()
    private val loggedStatusResolver: LoggedStatusResolver get() = config.restClient
    private val analyticsStorage: AnalyticsStorage get() = config.eventBus
    private val newRelicTracker: NewRelicTracker get() = config.sessionTracker
    /**
     * One mapper serves both the seeding in onCreate and the CheckoutViewModel that the factory
     * builds.
     */
    private val checkoutParcelableMapper = CheckoutParcelableMapper()

    /** The bag's state the checkout was started with (guest or not, seller, start step, ...). */
    private lateinit var bagInfo: TallaVanActivityArguments

    /** One cart mapping for every checkout call of this screen. */
    internal val cartStore = CartStore(CartMapper())

    /**
     * Reached only through the companion's getOffersUseCase.
     */
    private val offersUseCase: MultiTenderOffersUseCase get() = UseCaseRegistry.multiTenderOffersUseCase

    /**
     * Card-member-only product ids come from PDP's gated-products config (app/cart2/CardMemberItemsUseCase
     * over app/config2/PdpConfig), which is not in the build: the checkout sees none.
     */
    private val cardMemberItemsUseCase = object : GetCardMemberExclusiveItemsUseCase {
        override fun getItemIds(): Set<String> = emptySet()
    }

    /**
     * Built on first use, when a step such as ShippingFragment calls it through the activity, and
     * then kept for the activity's life. It shares cartStore with the billing repository and the
     * draft order store.
     */
    internal val shippingInfoUseCase by lazy {
        ShippingInfoInteractor(
            CheckoutShippingRepository(
                ShippingInfoRemoteDataSource(retrofit.create(ShippingInfoApi::class.java)),
                BillingAddressMapper(),
                cartStore
            ),
            optimizelyClient
        )
    }

    /**
     * Built on first use, with the billing address and card body mappers and the same cartStore.
     */
    internal val billingInfoRepository by lazy {
        BillingInfoRepositoryImpl(
            BillingRemoteSource(retrofit.create(BillingApi::class.java)),
            BillingAddressMapper(),
            CheckoutCardBodyMapper(),
            cartStore
        )
    }

    /**
     * ReviewStepFragment places orders through it; unlike the other repositories it takes no
     * cartStore.
     */
    internal val placeOrderRepository by lazy {
        CheckoutPlaceOrderRepositoryImpl(
            CheckoutPlaceOrderRemoteSource(retrofit.create(CheckoutPlaceOrderApi::class.java)),
            CheckoutPlaceOrderMapper(CheckoutProductAnalyticsMapper())
        )
    }

    /**
     * A single lazy instance, so the Afterpay and PayPal factories share one draft order session
     * store.
     */
    private val checkoutSessionStore by lazy {
        CheckoutSessionStore(
            DraftOrderRepositoryImpl(DraftOrderRemoteSource(retrofit.create(DraftOrderApi::class.java)), cartStore),
            optimizelyClient
        )
    }

    private val checkoutSharedViewModelFactory by lazy {
        CheckoutSharedViewModelFactory(
            retrofit.create(CheckoutPromoCodesService::class.java),
            cartStore,
            this,
            retrofit.create(BillingApi::class.java),
            retrofit,
            cardMemberItemsUseCase
        )
    }

    /**
     * Built on first use and holds this activity and the shared checkoutSessionStore.
     */
    private val afterpayViewModelFactory by lazy {
        AfterpayViewModelFactory(retrofit.create(AfterpayService::class.java), this, checkoutSessionStore)
    }

    /** PayPal's token and draft-order steps (the payment sheets' PayPal button). */
    private val bagViewModelFactory by lazy {
        BagViewModelFactory(PayPalRemoteSource(retrofit.create(PayPalApi::class.java)), checkoutSessionStore, this)
    }

    /** The view models of the checkout, by class; others go to the default factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // The getter builds a new factory object on every read, and each one captures the
            // framework's default factory as the fallback for classes not listed.
            val fallback = super.defaultViewModelProviderFactory
            return object : ViewModelProvider.Factory {
                /**
                 * The first matching branch wins. isAssignableFrom is true when the requested
                 * class is the listed type or one of its supertypes.
                 */
                override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
                    modelClass.isAssignableFrom(CheckoutSharedViewModel::class.java) -> checkoutSharedViewModelFactory.create(modelClass)
                    modelClass.isAssignableFrom(AfterpayViewModel::class.java) -> afterpayViewModelFactory.create(modelClass)
                    // Each ShippingInfoViewModel request goes to a fresh DefaultViewModelFactory.
                    modelClass.isAssignableFrom(ShippingInfoViewModel::class.java) -> DefaultViewModelFactory().create(modelClass)
                    modelClass.isAssignableFrom(PayPalSharedViewModel::class.java) -> bagViewModelFactory.create(modelClass)
                    // This branch reads the lateinit bagInfo, so building a CheckoutViewModel
                    // before onCreate sets bagInfo throws UninitializedPropertyAccessException.
                    modelClass.isAssignableFrom(CheckoutViewModel::class.java) -> modelClass.cast(CheckoutViewModel(
                        checkoutParcelableMapper, StoreInfoMapper(), loggedStatusResolver, ServiceLocator2.sessionManager(),
                        bagInfo.checkoutInfo, bagInfo.storesInfo, bagInfo.productsAnalyticsInfo, analyticsStorage
                    ))
                    else -> fallback.create(modelClass)
                }
            }
        }

    /**
     * Each lazy view model here goes through ViewModelProvider(this), so it comes from the
     * overridden factory and is kept in the activity's ViewModelStore across recreations.
     */
    private val checkoutSharedViewModel: CheckoutSharedViewModel by lazy {
        ViewModelProvider(this)[CheckoutSharedViewModel::class.java]
    }

    private val checkoutErrorHandler: CheckoutViewModel by lazy {
        ViewModelProvider(this)[CheckoutViewModel::class.java]
    }

    private val errorFragmentPresenter = ErrorFragmentPresenter()

    /**
     * Only the Afterpay callbacks below read it, so it is created by the first of them.
     */
    private val afterpayViewModel: AfterpayViewModel by lazy {
        ViewModelProvider(this)[AfterpayViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the seeding below and before initErrorHandlerController first reads
        // checkoutErrorHandler, since both use bagInfo.
        bagInfo = buildCheckoutState()
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.titleView.setText(R.string.checkout)

        // A new view model (first start, or after the process was ended) starts from the bag's checkout.
        if (checkoutSharedViewModel.getCurrentCheckout() == null) {
            checkoutSharedViewModel.setCheckout(checkoutParcelableMapper.toCheckout(bagInfo.checkoutInfo))
            checkoutSharedViewModel.storesInfo = bagInfo.storesInfo.storesInfo
            checkoutSharedViewModel.setConversionItems(bagInfo.pointConversionList)
            checkoutSharedViewModel.afterpayCopyState = AfterpayCopyStateMapper().toAfterpayCopyState(bagInfo.afterpayCopyStateParcelable)
        }
        // The hasCodes value shows or hides the loader layout.
        checkoutSharedViewModel.hasCodes.observe(this) { loading -> binding.loaderLayout.root.isVisible = loading }
        // Each direction the shared view model emits opens its sheet through openSheet.
        checkoutSharedViewModel.getDirectionsLiveData().observe(this, ::openSheet)

        // The cast throws ClassCastException if the container does not hold a NavHostFragment.
        val navHost = supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        // Set on every create: after a recreation the nav controller restores its back stack onto it.
        val graph = navController.navInflater.inflate(R.xml.checkout_nav_graph)
        graph.setStartDestination(startDestination(bagInfo.checkoutNavigation))
        navController.setGraph(graph, null)
        // The indicator is only ever advanced here. Reaching payment marks delivery complete, and
        // reaching review marks payment and review complete; going back undoes neither.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.checkout_payment_dest -> binding.checkoutStepIndicator.setDeliveryCompleted()
                R.id.checkout_review_dest -> binding.checkoutStepIndicator.setPaymentAndReviewCompleted()
            }
            // Hidden only on the order confirmation and the one-page review; every other
            // destination shows it.
            binding.checkoutStepIndicator.isVisible =
                destination.id != R.id.checkout_order_confirmation_dest && destination.id != R.id.accelerated_review_dest
        }
        // The presenter gets the error container, CheckoutViewModel as the error handler, this
        // activity as listener, and the nav controller. This is the first read of
        // checkoutErrorHandler, so the view model is created here.
        errorFragmentPresenter.initErrorHandlerController(
            supportFragmentManager, R.id.error_container, checkoutErrorHandler, this, navController,
            ServiceLocator2.authenticationClient(), optimizelyClient, newRelicTracker, UseCaseRegistry.accountUseCase,
            ServiceLocator2.sessionManager(), CredentialsAuthFunction(this), ResetPasswordFunction(this)
        )
    }

    /** The error screen's retry: the error is cleared and the sheets run their failed calls again. */
    override fun clearErrorHandler() {
        errorFragmentPresenter.clearErrorHandler()
        checkoutErrorHandler.showRetry()
    }

    /** The step the bag asked for; pickup starts open on shipping, PayPal on the review step, a checkout ready for review on the one-page review. */
    private fun startDestination(navigation: TallaVanNavigation): Int = when (navigation) {
        // The when has no else, so a new TallaVanNavigation value fails to compile until it is
        // mapped. For example, PickUpPerson opens on checkout_shipping_dest and Review on
        // accelerated_review_dest.
        TallaVanNavigation.ShippingAddress, TallaVanNavigation.AddAddress,
        TallaVanNavigation.PickUp, TallaVanNavigation.PickUpPerson -> R.id.checkout_shipping_dest
        TallaVanNavigation.Payment -> R.id.checkout_payment_dest
        TallaVanNavigation.Review -> R.id.accelerated_review_dest
        TallaVanNavigation.PayPalCheckout -> R.id.checkout_review_dest
    }

    /** The accelerated checkout's sheets ask for the next sheet through the shared view model's directions. */
    private fun openSheet(direction: CheckoutSharedViewModel.DirectionsState) {
        // Object states navigate with no arguments. The add address state turns null args into an
        // empty Bundle, the UPS access and edit address states pass their args as they are, and
        // any other state is ignored.
        when (direction) {
            CheckoutSharedViewModel.DirectionsState.GoToAddressListDirections -> navController.navigate(R.id.accelerated_address_dest)
            CheckoutSharedViewModel.DirectionsState.GoToGiftCardListDirections -> navController.navigate(R.id.accelerated_gift_card_list_dest)
            CheckoutSharedViewModel.DirectionsState.GoToAddGiftCardDirections -> navController.navigate(R.id.accelerated_add_gift_card_dest)
            CheckoutSharedViewModel.DirectionsState.GoToPaymentMethodListDirections -> navController.navigate(R.id.accelerated_payment_method_dest)
            CheckoutSharedViewModel.DirectionsState.GoToAddPaymentMethodDirections -> navController.navigate(R.id.accelerated_add_payment_dest)
            is CheckoutSharedViewModel.DirectionsState.GoToAddAddressDirections -> navController.navigate(R.id.accelerated_add_address_dest, direction.args ?: Bundle())
            is CheckoutSharedViewModel.DirectionsState.GoToUPSAccessDirections -> navController.navigate(R.id.accelerated_ups_access_dest, direction.args)
            is CheckoutSharedViewModel.DirectionsState.GoToEditAddressDirections -> navController.navigate(R.id.accelerated_edit_address_dest, direction.args)
            else -> Unit
        }
    }

    /** The placed order goes to the shared view model's tracking, then to the confirmation. */
    internal fun onOrderPlaced(order: CheckoutPlaceOrder) {
        // Without a current checkout, nothing is recorded.
        checkoutSharedViewModel.getCurrentCheckout()?.let { checkoutSharedViewModel.placeOrder(order, it, null) }
    }

    /**
     * Both this method and the credentials request open SessionActivity over the checkout; only
     * the credentials one adds an extra.
     */
    fun requestResetPassword() {
        startActivity(Intent(this, SessionActivity::class.java))
    }

    fun requestCredentialsForAuthentication(email: String?) {
        // The email, which may be null, travels under the "email" extra.
        startActivity(Intent(this, SessionActivity::class.java).putExtra(EXTRA_EMAIL, email))
    }

    fun onSuccessAfterpayCallback(intent: Intent) {
        // The intent is passed on together with SCREEN_NAME.
        afterpayViewModel.handleAfterpayIntent(intent, SCREEN_NAME)
    }

    fun onCancellationAfterpayCallback(intent: Intent) {
        afterpayViewModel.handleAfterpayResult(intent)
    }

    fun onErrorDataAfterpayCallback(errorState: AfterpayHelper.ErrorState) {
        // Only the Error subtype reaches the view model; any other ErrorState is dropped.
        if (errorState is AfterpayHelper.Error) afterpayViewModel.handleAfterpayError(errorState)
    }

    /**
     * Static accessors that expose private members of a given activity instance to code outside
     * the class.
     */
    companion object {
        private const val SCREEN_NAME = "Checkout"
        private const val EXTRA_EMAIL = "email"

        fun getOptimizelyClient(activity: TallaVanActivity): OptimizelyClient = activity.optimizelyClient
        fun getBrandManager(activity: TallaVanActivity): BrandConfig = activity.brandManager
        fun getLoggedStatusResolver(activity: TallaVanActivity): LoggedStatusResolver = activity.loggedStatusResolver
        fun getAnalyticsStorage(activity: TallaVanActivity): AnalyticsStorage = activity.analyticsStorage
        fun getNewRelicTracker(activity: TallaVanActivity): NewRelicTracker = activity.newRelicTracker
        fun getCheckoutParcelableMapper(activity: TallaVanActivity): CheckoutParcelableMapper = activity.checkoutParcelableMapper
        fun getOffersUseCase(activity: TallaVanActivity): MultiTenderOffersUseCase = activity.offersUseCase
        fun getBagInfo(activity: TallaVanActivity): TallaVanActivityArguments = activity.bagInfo
    }
}
