/*
 * Shows a full-height bottom sheet where the user enters a new shipping address during checkout
 * and, once the address is accepted, closes itself. On view creation it hosts a
 * FormAddressFragment as a child, wires two fragment-scoped view models through hand-built
 * factories, and observes the shipping view model. The Save button asks the child form to submit,
 * while an address delivered through the AddressFormListener callback goes to
 * shippingViewModel.submitAddress. A loading flag from that view model locks the sheet and shows
 * the Lottie loader. An emitted checkout is copied into the activity-scoped
 * CheckoutSharedViewModel, flagged on the previous back-stack entry, and dismisses the sheet.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.shipping

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import android.content.Context
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.BottomSheetAddAddressAcceleratedBinding
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.profile.account.address.add.AddressAddViewModel
import com.valvirex.velmedex.presentation.home.profile.account.address.form.FormAddressFragment
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddressFieldHints
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import listeners.AddressFormListener
import address.AddAddressUseCase
import app.bottomsheet.applyRoundedBackground
import app.shell.CheckoutScreen
import app.core.util.hideKeyboard
import app.core.util.setDebounceClickListener
import app.dravanix.BeltatoBridge
import app.dravanix.BeltatoTracker
import app.screen2.CheckoutAddShippingPage
import app.shipping.address.CheckoutAddressViewModel2
import remote.ShippingInfoRemoteDataSource as ShippingInfoDataSourceImpl
import remote.ShippingInfoApi as ShippingInfoService
import app.checkout.mapper.BillingAddressMapper
import cart.CartStore
import data.checkout.mapper.CartMapper
import app.auth.status.CheckoutShippingRepository
import app.checkout.shipping.ShippingInfoInteractor
import app.checkout.analytics.CheckoutAnalyticsTracker2
import app.checkout.cards.CheckoutAddressMapper
import address.api.ShippingAddressMapper
import address.api.ShippingAddressRepository
import account.data.AccountRepositoryImpl
import account.data2.AccountMapper
import account.data2.AccountRepository
import app.account.session.AccountSessionCoordinator
import app.auth.signin.SessionManager
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import session.AccountSessionHelper
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import addresses.ShippingAddressApi
import addresses.ShippingAddressClient
import dialog.args.AddAddressBottomSheetDialogFragmentArgs
import dalvorix.FullStoryPageObserver
import resiliency.ErrorHandlingHost
import resiliency.RetryQueueManager
import ui.overlay.LoadingIndicator
import ui.overlay.LottieLoader

/**
 * A [BottomSheetDialogFragment] used to add a new address during the checkout flow.
 */
class AddAddressBottomSheetDialogFragment(
    private val retryQueueManager: RetryQueueManager = RetryQueueManager(),
    private val lottieLoader: LottieLoader = LottieLoader(),
) : BottomSheetDialogFragment(),
    ErrorHandlingHost by retryQueueManager,
    LoadingIndicator by lottieLoader,
    AddressFormListener,
    CheckoutScreen by FullStoryPageObserver(),
    BeltatoTracker by BeltatoBridge() {
    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! outside that window
     * throws a NullPointerException.
     */
    private var binding: BottomSheetAddAddressAcceleratedBinding? = null
    private val appContext: Context by lazy { requireContext() }
    private val checkoutViewModel: CheckoutSharedViewModel by activityViewModels()
    /**
     * Both lateinit view models and navController are assigned in onViewCreated, and reading them
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var shippingViewModel: CheckoutAddressViewModel2
    private lateinit var addAddressViewModel: AddressAddViewModel
    private lateinit var navController: NavController
    /**
     * Supplies disableBackNavFromUPS, which onDestroy uses to suppress the return to the address
     * list.
     */
    private val args: AddAddressBottomSheetDialogFragmentArgs by navArgs()

    private fun getConfig(): VelmedexConfig = VelmedexConfig.getInstance(appContext)

    /**
     * Set to true only when the shared view model's directions state is GoToAddAddressDirections
     * at view creation, and read once in onDestroy.
     */
    private var shouldResetOnDestroy = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetAddAddressAcceleratedBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // All three checks must pass. A configuration change such as rotation skips the
        // navigation, so recreating the sheet does not bounce the user to the address list. A null
        // activity counts as not changing, because `!= true` treats null as false.
        if (shouldResetOnDestroy && !args.disableBackNavFromUPS && activity?.isChangingConfigurations != true) {
            checkoutViewModel.navigateToAddressList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are cleared before the binding is dropped so the debounced lambdas, which
        // capture this fragment, are not kept alive by the old views.
        binding!!.buttonSaveAddress.setOnClickListener(null)
        binding!!.buttonCancel.setOnClickListener(null)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        // The inflated root's parent is the container that BottomSheetBehavior is attached to, and
        // the cast throws if the view has no parent.
        val bottomSheet = view.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Expanded state with fit-to-contents, combined with setting the root height to the full
        // physical display height from Resources.getSystem(), opens the sheet at full screen
        // height. For example, a 2400-pixel display gets a 2400-pixel root.
        behavior.state = DEFAULT_SHEET_STATE
        behavior.isFitToContents = true

        // Sets the height of the sheet.
        binding!!.root.layoutParams.height =
            (Resources.getSystem().displayMetrics.heightPixels)

        applyRoundedBackground(binding!!.root)

        // setupButtons attaches the loader container before initObservers can call setLoading, so
        // this order must be kept.
        setupButtons()
        setupHeader()
        setupViewModels()
        initObservers()
        addFormFragment()

        // Reads the shared state only once, so a later change of directions does not affect the
        // reset-on-destroy decision.
        if (checkoutViewModel.getDirectionsState() is CheckoutSharedViewModel.DirectionsState.GoToAddAddressDirections) {
            shouldResetOnDestroy = true
        }

        // Delegated to FullStoryPageObserver and tied to this fragment's lifecycle for the
        // CheckoutAddShippingPage screen.
        bindFullStory(
            lifecycle,
            CheckoutAddShippingPage
        )
    }

    private fun setupHeader() {
        binding!!.header.apply {
            setOnCloseClickListener { dismiss() }
            setTitle(getString(R.string.text_checkout_delivery_add_address))
        }
    }

    private fun addFormFragment() {
        // After recreation the child fragment manager restores the existing form, so a new one is
        // added only when the container is empty. This keeps entered values and avoids stacking
        // two forms.
        val fragment = childFragmentManager.findFragmentById(binding!!.formAddressContainer.id)
        if (fragment == null) {
            childFragmentManager.commit {
                // A null formAddress requests an empty form for a new address rather than one
                // prefilled for editing.
                replace(
                    binding!!.formAddressContainer.id,
                    FormAddressFragment.newInstance(
                        formAddress = null,
                        formAddressFieldHints = buildAddressFieldHints()
                    )
                )
            }
        }
    }

    private fun buildAddressFieldHints(): FormAddressFieldHints {
        return FormAddressFieldHints(
            addressLine1 = getString(R.string.text_checkout_form_address_address_1_hint),
            addressLine2 = getString(R.string.text_checkout_form_address_address_2_optional_hint),
            dayPhone = getString(R.string.text_checkout_form_address_address_phone_number_hint),
        )
    }

    private fun setupButtons() {
        val view = binding!!.layoutLoading.root
        lottieLoader.attachContainer(view)
        // Debounced listeners keep rapid taps from submitting the form or dismissing the sheet
        // twice.
        binding!!.buttonSaveAddress.setDebounceClickListener { onSaveClicked() }
        binding!!.buttonCancel.setDebounceClickListener { onCancelClicked() }
    }

    private fun onSaveClicked() {
        hideKeyboard()
        // The cast relies on addFormFragment having placed a FormAddressFragment in the container,
        // and it throws if the container is empty or holds another fragment.
        val formFragment =
            childFragmentManager.findFragmentById(binding!!.formAddressContainer.id) as FormAddressFragment
        formFragment.submitForm()
    }

    private fun onCancelClicked() {
        hideKeyboard()
        dismiss()
    }

    /**
     * Both providers are scoped to this fragment, so the factories run only when no instance
     * exists yet. The dependency graph above the first factory is rebuilt on every call
     * regardless.
     */
    private fun setupViewModels() {
        val featureFlags = getConfig().featureFlags
        val service = getConfig().baseRetrofit.create(ShippingInfoService::class.java)
        val dataSource = ShippingInfoDataSourceImpl(service)
        val mapper = BillingAddressMapper()
        val cartMapper = CartMapper()
        val cartStore = CartStore(cartMapper = cartMapper)
        val CheckoutShippingRepository = CheckoutShippingRepository(dataSource, mapper, cartStore)
        val interactor = ShippingInfoInteractor(CheckoutShippingRepository, featureFlags)

        // Throws ClassCastException unless the sheet is hosted by TallaVanActivity, whose static
        // helpers supply analytics storage and the signed-in status resolver.
        val activity = requireActivity() as TallaVanActivity
        val analyticsTracker = CheckoutAnalyticsTracker2(
            TallaVanActivity.getAnalyticsStorage(activity)
        )

        shippingViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                return CheckoutAddressViewModel2(
                    signedInStatusUseCase = TallaVanActivity.getLoggedStatusResolver(activity),
                    checkoutAnalytics = analyticsTracker,
                    shippingInfoUseCase = interactor,
                    formAddressCheckoutAddressMapper = CheckoutAddressMapper()
                ) as U
            }
        }).get(CheckoutAddressViewModel2::class.java)

        addAddressViewModel =
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <U : ViewModel> create(modelClass: Class<U>): U {
                    // Built inside create, so this graph is constructed only when the view model
                    // is first created.
                    val mapper = ShippingAddressMapper()
                    val apiService =
                        getConfig().baseRetrofit.create(ShippingAddressApi::class.java)
                    val dataSource = ShippingAddressClient(apiService)
                    val repository =
                        ShippingAddressRepository(dataSource, mapper)
                    val useCase = AddAddressUseCase(repository)
                    return AddressAddViewModel(
                        addAddressUseCase = useCase,
                        accountUseCase = AccountSessionCoordinator(
                            AccountRepositoryImpl(AccountRepository(VelmedexDatabase.getDatabase(appContext), AccountMapper())),
                            AccountSessionHelper(SessionManager().apply { initialize(appContext.applicationContext, AuthenticationEnvironment.Staging) })
                        )
                    ) as U
                }

            }).get(AddressAddViewModel::class.java)
    }

    private fun initObservers() {
        // Each emitted checkout is treated as success: the shared model is updated, the flag is
        // set, and the sheet closes.
        shippingViewModel.checkout.observe(viewLifecycleOwner) { checkout ->
            checkoutViewModel.setCheckout(checkout)
            // Stores true under this key in the previous back-stack entry's SavedStateHandle, and
            // does nothing when there is no previous entry.
            navController.previousBackStackEntry?.savedStateHandle?.set("ADDRESS_UPDATED_BACK_STACK_ENTRY", true)
            dismiss()
        }
        shippingViewModel.loading.observe(viewLifecycleOwner) {
            setLoading(it)
        }

        // Errors from both the shared and shipping view models go to retryQueueManager, the
        // delegate behind ErrorHandlingHost, for the duration of this view lifecycle.
        val listOfErrorSources = listOf(checkoutViewModel, shippingViewModel)
        retryQueueManager.observeErrorTriggers(listOfErrorSources, viewLifecycleOwner)
    }

    /**
     * While loading, isCancelable is false, so back press and outside taps cannot dismiss the
     * sheet mid-request. show and hide come from the LottieLoader delegate.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            isCancelable = false
            show()
        } else {
            isCancelable = true
            hide()
        }
    }

    private fun submitAddress(address: FormAddress) {
        shippingViewModel.submitAddress(address)
    }

    /**
     * The AddressFormListener callback that forwards the submitted form address to the shipping
     * view model.
     */
    override fun onAddressSelected(formAddress: FormAddress) {
        submitAddress(formAddress)
    }

    /**
     * Loading reported through AddressFormListener uses the same lock-and-loader path as the
     * shipping view model's loading flag.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        setLoading(isLoading)
    }


    companion object {
        /**
         * Read once in onViewCreated as the sheet's initial behavior state.
         */
        private const val DEFAULT_SHEET_STATE: Int = BottomSheetBehavior.STATE_EXPANDED
    }

}
