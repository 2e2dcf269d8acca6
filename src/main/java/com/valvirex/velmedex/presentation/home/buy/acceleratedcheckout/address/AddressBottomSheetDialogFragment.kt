/*
 * Shows a bottom sheet in accelerated checkout that lists the shopper's shipping addresses and
 * lets them pick one, edit one, add a new one or go to UPS access points. It builds its own
 * AddressViewModel through a factory and feeds it the checkout held by the activity-scoped
 * CheckoutSharedViewModel. The view model's chooser items are rendered in a child
 * ChooserListFragment. Picking an address sends the nav-arg shipping method to the view model; the
 * checkout it returns goes back into the shared view model and the sheet closes. Navigation to
 * other screens is deferred: a flag is set, the sheet dismisses, and onDestroy asks the shared
 * view model to navigate.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.address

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
import androidx.navigation.fragment.navArgs
import remote.ShippingInfoApi
import remote.ShippingInfoRemoteDataSource as ShippingInfoDataSource
import app.auth.status.CheckoutShippingRepository
import app.bottomsheet.applyRoundedBackground
import app.checkout.address.AddressBottomSheetDialogFragmentArgs
import app.checkout.shipping.ShippingInfoInteractor
import app.checkout.view.CheckoutAddressMapper
import app.checkout.view.CheckoutGroupHelper
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import optimizely.OptimizelyClient
import app.experiments.WeakFeatureFlags
import app.screen2.CheckoutShippingPage
import app.shell.CheckoutScreen
import app.text.html.SpannableFactoryImpl
import data.checkout.mapper.CartMapper
import app.checkout.mapper.BillingAddressMapper
import cart.CartStore
import dalvorix.FullStoryPageObserver
import dalvorix.PageConfig
import resiliency.ErrorHandler
import resiliency.ErrorHandlingHost
import resiliency.ErrorTriggerSource
import resiliency.RetryQueueManager
import ui.overlay.LoadingIndicator
import ui.overlay.LottieLoader
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.BottomSheetAddressBinding
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.address.viewmodel.AddressViewModel
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.buy.checkout.chooserlist.ChooserListFragment
import com.valvirex.velmedex.presentation.home.buy.checkout.delivery.ShippingMethodInfo
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AddressBottomSheetDialogFragment :
    BottomSheetDialogFragment(),
    ChooserListFragment.AddressSelectListener,
    ChooserListFragment.EditAddressListener,
    ErrorHandlingHost,
    CheckoutScreen,
    LoadingIndicator {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; the getter below uses
     * !!, so any access outside that window throws.
     */
    private var _binding: BottomSheetAddressBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: AddressViewModel
    private lateinit var navController: NavController

    /**
     * These flags record which screen to open once the sheet is gone; they are read only in
     * onDestroy.
     */
    private var shouldNavigateToAddAddress: Boolean = false
    private var shouldNavigateToEditAddress: Boolean = false
    private var shouldNavigateToUpsAccess: Boolean = false
    /**
     * Set to true only when the list has exactly one item and that item is a checked UPS entry; it
     * then goes as an extra to the add-address navigation.
     */
    private var disableBackNavFromUps: Boolean = false
    /**
     * Filled only when the view model emits edit data, which is why onDestroy checks isInitialized
     * before using it.
     */
    private lateinit var editAddressBundle: Bundle
    private val retryQueueManager = RetryQueueManager()
    private val fullStoryPageObserver = FullStoryPageObserver()
    private val lottieLoader = LottieLoader()

    /**
     * These lazy values chain config, then feature-flag client, then WeakFeatureFlags, then
     * CheckoutGroupHelper; the first access needs requireContext, so it must happen after the
     * fragment is attached.
     */
    private val velmedexConfig: VelmedexConfig by lazy { VelmedexConfig.getInstance(requireContext()) }
    private val cartStore: CartStore by lazy { CartStore(CartMapper()) }
    private val experimentClient: OptimizelyClient by lazy { velmedexConfig.featureFlags }
    private val weakFeatureFlags by lazy { WeakFeatureFlags(experimentClient) }
    private val checkoutGroupHelper by lazy { CheckoutGroupHelper(weakFeatureFlags) }

    /**
     * Supplies idShippingMethod and typeIdShippingMethod, which are passed along with every
     * address selection.
     */
    private val args by navArgs<AddressBottomSheetDialogFragmentArgs>()

    /**
     * Activity-scoped, so it outlives this sheet and can still carry out navigation from onDestroy
     * after dismissal.
     */
    private val checkoutSharedViewModel: CheckoutSharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs after dismiss, so each requested navigation starts once the sheet is closed; each flag
     * is checked on its own.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (shouldNavigateToAddAddress) {
            checkoutSharedViewModel.navigateToAddAddress(
                if (disableBackNavFromUps) {
                    Bundle().apply {
                        putBoolean(
                            "disableBackNavFromUPS",
                            disableBackNavFromUps
                        )
                    }
                } else null
            )
        }

        if (shouldNavigateToEditAddress && ::editAddressBundle.isInitialized) {
            checkoutSharedViewModel.navigateToEditAddress(editAddressBundle)
        }
        if (shouldNavigateToUpsAccess) {
            val bundle = Bundle()
            bundle.putString("fspage_source", "Source Accelerated Checkout Review")

            checkoutSharedViewModel.navigateToUpsAccess(bundle)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is cleared before the binding is nulled, because the binding getter throws
        // once _binding is null.
        binding.contentAddAddress.setOnClickListener(null)
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The order matters: the loader container and navController must exist before
        // initObservers, and initViewModel must set the lateinit viewModel before initObservers
        // reads it.
        super.onViewCreated(view, savedInstanceState)
        applyRoundedBackground(binding.root)
        navController = findNavController()
        setupAddAddressClick()
        initViewModel()
        setupHeader()
        initObservers()
        observeFullStoryPage(lifecycle, CheckoutShippingPage)
    }

    private fun setupAddAddressClick() {
        attachLoader(binding.loadingBar.root)
        binding.contentAddAddress.setDebounceClickListener {
            // Only the intent is recorded here; the add-address navigation itself happens in
            // onDestroy.
            shouldNavigateToAddAddress = true
            dismiss()
        }
    }

    private fun initViewModel() {
        val shippingInfoDataSource =
            ShippingInfoDataSource(velmedexConfig.retrofit.create(ShippingInfoApi::class.java)!!)
        // Builds the whole dependency graph by hand. ViewModelProvider keeps the view model scoped
        // to this fragment, so create runs only when no instance is already stored.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return AddressViewModel(
                    ShippingInfoInteractor(
                        CheckoutShippingRepository(
                            shippingInfoDataSource,
                            BillingAddressMapper(),
                            cartStore
                        ),
                        experimentClient
                    ),
                    CheckoutAddressMapper(requireContext().applicationContext, SpannableFactoryImpl()),
                    velmedexConfig.eventBus,
                    checkoutGroupHelper
                ) as T
            }
        }
        viewModel = ViewModelProvider(this, factory).get(AddressViewModel::class.java)
    }

    /**
     * Closing sets no navigation flag, so onDestroy then navigates nowhere.
     */
    private fun setupHeader() = with(binding.headerLayout) {
        setOnCloseClickListener {
            dismiss()
        }
        setTitle(getString(R.string.text_checkout_shipping_address))
    }

    private fun initObservers() = with(viewModel) {
        // Delivery options and selected-address items both go to the same renderer.
        getDeliveryOptions().observe(viewLifecycleOwner, ::showAddressListFragment)
        // Each checkout emission reloads the view model together with the shared checkout address;
        // a null checkout throws because of !!.
        checkoutSharedViewModel.getCheckoutState().observe(viewLifecycleOwner) { checkout ->
            onCheckoutLoaded(checkout!!)
        }
        getLoadingState().observe(viewLifecycleOwner, ::onDisplayLoader)
        getSelectedAddressItems().observe(viewLifecycleOwner, ::showAddressListFragment)
        // Edit data becomes the bundle for the edit screen, and the sheet dismisses so that
        // onDestroy can navigate with it.
        getEditAddressData().observe(viewLifecycleOwner) { data ->
            editAddressBundle = Bundle().apply {
                putParcelable(FORM_ADDRESS_PARCELABLE_KEY, data.formAddress)
                putString(ADDRESS_ID_KEY, data.addressId)
            }
            shouldNavigateToEditAddress = true
            dismiss()
        }
        // The new checkout is stored in the shared view model before dismissing, so the screen
        // underneath sees the updated checkout.
        getCheckoutResult().observe(viewLifecycleOwner) { checkout ->
            checkoutSharedViewModel.setCheckout(checkout!!)
            dismiss()
        }
        observeAddressUpdated()

        // Both view models act as error sources, and their observation is bound to the view
        // lifecycle.
        observeErrorTriggers(
            listOf(viewModel, checkoutSharedViewModel),
            lifecycleOwner = viewLifecycleOwner
        )
    }

    /**
     * Listens on whichever back stack entry is current when this runs; a true result is forwarded
     * to the review destination by saveAddressUpdatedState.
     */
    private fun observeAddressUpdated() {
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            ADDRESS_UPDATED_BACK_STACK_ENTRY_RESULT
        )?.observe(
            viewLifecycleOwner,
            ::saveAddressUpdatedState
        )
    }

    private fun onCheckoutLoaded(checkout: Checkout) {
        viewModel.loadCheckout(checkout, checkoutSharedViewModel.getCheckoutAddress())
    }

    /**
     * Example: with 4 items, which is more than 3, at density 2.0 the top padding is 80 × 2 = 160
     * px and the bottom padding is 60 × 2 = 120 px. With 3 or fewer items the padding is 0.
     */
    private fun showAddressListFragment(items: List<ChooserItem>) {
        updateUpsAccess(items)
        if (items.size > ADDRESS_OPTIONS_MAX) {
            val density = resources.displayMetrics.density
            binding.addressList.setPadding(
                0,
                (ADDRESS_LIST_TOP_MARGIN * density).toInt(),
                0,
                (ADDRESS_LIST_BOTTOM_MARGIN * density).toInt()
            )
        } else {
            binding.addressList.setPadding(0, 0, 0, 0)
        }
        // The first emission creates the child list. Later emissions update it in place and also
        // mark the address as updated.
        val fragment = childFragmentManager.findFragmentById(binding.addressList.id)
        if (fragment !is ChooserListFragment) {
            childFragmentManager.beginTransaction()
                .replace(binding.addressList.id, ChooserListFragment.newInstance(items))
                .commit()
        } else {
            fragment.updateItems(items)
            saveAddressUpdatedState(true)
        }
    }

    private fun updateUpsAccess(items: List<ChooserItem>) {
        // The view is made visible first, then its visibility is set again: GONE if any item is a
        // checked UPS entry, otherwise VISIBLE.
        if (checkoutGroupHelper.isCheckoutEligible(checkoutSharedViewModel.getCurrentCheckout())) {
            binding.upsAccess.contentUpsAccess.makeVisible()

            binding.upsAccess.contentUpsAccess.apply {
                visibility = if (items.any { item ->
                        item is ChooserItem.ChooserItemCheckedAcceleratedUPS
                    }) {
                    View.GONE
                } else View.VISIBLE

                setDebounceClickListener {
                    navigateToUpsAccess()
                }

                // Example: a list that holds only one checked UPS item sets disableBackNavFromUps;
                // a list with two items, even if one is UPS, leaves it unchanged.
                if (items.size == 1 && items.any { item ->
                        item is ChooserItem.ChooserItemCheckedAcceleratedUPS
                    }) {
                    disableBackNavFromUps = true
                }
            }
        } else {
            binding.upsAccess.contentUpsAccess.makeGone()
        }
    }

    /**
     * Pairs the chosen id with the shipping method from the nav args; the result comes back
     * through getCheckoutResult.
     */
    override fun onAddressSelected(id: String) {
        viewModel.selectAddress(
            id,
            ShippingMethodInfo(
                args.idShippingMethod,
                args.typeIdShippingMethod
            )
        )
    }

    /**
     * The view model answers through getEditAddressData, which the observer in initObservers
     * handles.
     */
    override fun onEditAddressClicked(id: String) {
        viewModel.prepareEditAddress(id)
    }

    /**
     * While loading, the sheet cannot be cancelled by back press or outside touch; cancelling is
     * allowed again when loading ends.
     */
    private fun onDisplayLoader(shouldDisplayLoader: Boolean) {
        if (shouldDisplayLoader) {
            isCancelable = false
            show()
        } else {
            isCancelable = true
            hide()
        }
    }

    /**
     * False values are ignored, so this only ever writes true.
     */
    private fun saveAddressUpdatedState(isAddressUpdated: Boolean) {
        if (!isAddressUpdated) return

        navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>(
            ADDRESS_UPDATED_BACK_STACK_ENTRY_RESULT
        )

        // getBackStackEntry throws if accelerated_review_dest is not on the back stack; that
        // entry's saved state is where the review screen can read the flag.
        navController.getBackStackEntry(R.id.accelerated_review_dest)
            .savedStateHandle
            .set(ADDRESS_UPDATED_BACK_STACK_ENTRY_RESULT, true)
    }

    /**
     * Gives the Lottie loader the container it draws into; show, hide and release below all act on
     * that container.
     */
    fun attachLoader(loadingIndicator: ViewGroup) {
        lottieLoader.attachContainer(loadingIndicator)
    }

    override fun show() {
        lottieLoader.show()
    }

    override fun hide() {
        lottieLoader.hide()
    }

    override fun release() {
        lottieLoader.release()
    }

    /**
     * The error-host methods delegate to retryQueueManager, which keeps the attached handler and
     * the pending retries.
     */
    override fun attachErrorHandler(errorHandler: ErrorHandler) {
        retryQueueManager.attachErrorHandler(errorHandler)
    }

    override fun detach() {
        retryQueueManager.detach()
    }

    override fun retryPending() {
        retryQueueManager.retryPending()
    }

    fun observeErrorTriggers(
        errorTriggerViewModelList: List<ErrorTriggerSource>,
        lifecycleOwner: LifecycleOwner
    ) {
        retryQueueManager.observeErrorTriggers(errorTriggerViewModelList, lifecycleOwner)
    }

    /**
     * Bound to the fragment lifecycle, not the view lifecycle, because onViewCreated passes
     * lifecycle.
     */
    fun observeFullStoryPage(
        lifecycle: Lifecycle,
        fsPageConfig: PageConfig
    ) {
        fullStoryPageObserver.attach(lifecycle, fsPageConfig)
    }

    /**
     * Also wired to the UPS row click; it follows the same set-flag-then-dismiss pattern, and
     * onDestroy does the navigation.
     */
    override fun navigateToUpsAccess() {
        shouldNavigateToUpsAccess = true
        dismiss()
    }

    companion object {
        /**
         * Up to this many items get no list padding. The margins below are in dp and are
         * multiplied by screen density.
         */
        private const val ADDRESS_OPTIONS_MAX = 3
        private const val ADDRESS_LIST_TOP_MARGIN = 80
        private const val ADDRESS_LIST_BOTTOM_MARGIN = 60
        /**
         * The same key is read from the current back stack entry and written to the review entry.
         */
        private const val ADDRESS_UPDATED_BACK_STACK_ENTRY_RESULT = "ADDRESS_UPDATED_BACK_STACK_ENTRY"
        private const val FORM_ADDRESS_PARCELABLE_KEY = "formAddressParcelable"
        private const val ADDRESS_ID_KEY = "addressId"
    }
}
