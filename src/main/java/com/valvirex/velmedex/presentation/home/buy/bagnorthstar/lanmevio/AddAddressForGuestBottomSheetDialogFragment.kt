/*
 * Hosts a child address form for a guest shopper in a full-height bottom sheet, saves the
 * submitted address through an activity-scoped view model, and closes once that model reports the
 * save. The save button asks the child form to showForm, and onAddressSelected, the
 * AddressFormListener callback, hands the address and checkbox state to the view model. Progress
 * updates from the view model lock cancellation while a loader shows, and address events open and
 * close a trace whose key is held in pendingAddressKey. Error, loading, page-observation and
 * tracking interface calls are forwarded to the four delegate fields instead of being implemented
 * here.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.lanmevio

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.BottomSheetAddAddressForGuestBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfoUPS
import com.valvirex.velmedex.domain.home.buy.model.BagType
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddressFieldHints
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import listeners.AddressFormListener
import app.analytics4.NewRelicTracker
import app.ui.BrandConfig
import app.core.Brand
import checkout3.CheckoutViewModel
import experiments.DecisionClient
import app.experiments.WeakFeatureFlags
import app.beltato.BeltatoApi
import app.beltato.PageCategory
import app.beltato.ShopperRestriction
import app.dravanix.BeltatoBridge
import app.dravanix.BeltatoTracker
import state.ActionState
import ui.overlay.LoadingIndicator
import ui.overlay.LottieLoader
import app.screen2.GuestFlowAddShippingPage
import dalvorix.FullStoryPageObserver
import dalvorix.PageConfig
import resiliency.ErrorHandler
import resiliency.ErrorHandlingHost
import resiliency.ErrorTriggerSource
import resiliency.RetryQueueManager
import app.shell.CheckoutScreen
import fennezo.ShippingInfoViewModel
import theme.buildThemeConfig
import tracekeys.AddressKeyRegistry
import tracing.AddressMapper
import app.checkout.view.CheckoutGroupHelper
import app.core.util.hideKeyboard
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener

class AddAddressForGuestBottomSheetDialogFragment :
    BottomSheetDialogFragment(),
    ErrorHandlingHost,
    LoadingIndicator,
    AddressFormListener,
    CheckoutScreen,
    BeltatoTracker {

    /**
     * The interface overrides near the end of the class forward to these delegates, so behavior
     * for loading, errors and tracking lives in them.
     */
    private val errorHandlingDelegate = RetryQueueManager()
    private val loadingDelegate = LottieLoader()
    private val dalvoRixDelegate = FullStoryPageObserver()
    private val beltatoDelegate = BeltatoBridge()

    /**
     * Lazy because appConfig calls requireContext, which throws before attach; the first access
     * must come after the fragment is attached.
     */
    private val addressUseCase: NewRelicTracker by lazy { appConfig.sessionTracker }
    private val checkoutState: DecisionClient by lazy { appConfig.decisionClient }
    /**
     * The lazies chain: first use of upsEligibility builds countrySelector, which in turn builds
     * checkoutState.
     */
    private val countrySelector: WeakFeatureFlags by lazy { WeakFeatureFlags(checkoutState) }
    private val upsEligibility: CheckoutGroupHelper by lazy { CheckoutGroupHelper(countrySelector) }
    /**
     * activityViewModels returns instances scoped to the host activity, so their state outlives
     * this sheet's dismissal.
     */
    private val guestAddressViewModel: CheckoutViewModel by activityViewModels()
    private val bagViewModel: ShippingInfoViewModel by activityViewModels()
    private lateinit var navController: NavController

    /**
     * Non-null only between an AddressEventCreate and the following AddressEventUpdate.
     */
    private var pendingAddressKey: String? = null

    /**
     * A getter, so it runs getOrCreate on every access rather than storing the result.
     */
    private val appConfig: VelmedexConfig
        get() = VelmedexConfig.getOrCreate(requireContext())
    private var binding: BottomSheetAddAddressForGuestBinding? = null

    /**
     * The binding is non-null only from onCreateView until onDestroyView; calling this outside
     * that window throws.
     */
    private fun getBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetAddAddressForGuestBinding.inflate(inflater, container, false)
        // Full display height from system metrics, so the form area fills the screen regardless of
        // content size.
        getBinding().container.minHeight = Resources.getSystem().displayMetrics.heightPixels
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are cleared before the binding is nulled, because getBinding cannot be used
        // after that.
        getBinding().buttonSaveAddress.setOnClickListener(null)
        getBinding().buttonCancel.setOnClickListener(null)
        getBinding().layoutUps.layoutUpsOption.root.setOnClickListener(null)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cached before setupViews so the UPS row click handler can navigate with it.
        navController = findNavController()
        setupViews()
        setupHeader()
        initObservers()
        addFormFragment()
        observePageConfig(lifecycle, GuestFlowAddShippingPage)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        val themeConfig = buildThemeConfig(this, BrandConfig.getDefault().getBrand())
        // Despite its name, this only attaches the loading overlay to the root container; it must
        // run before any showLoading.
        applyWindowInsets(getBinding().rootContainer.root)

        getBinding().headerAddShippingAddress.applyTextStyle(
            themeConfig.titleStyleRes,
            themeConfig.buttonStyleRes,
            themeConfig.descIcBackgroundRes,
            themeConfig.descIcPaddingRes
        )

        // Relies on addFormFragment having put FormAddressForGuestFromBagFragment in the
        // container; the cast throws if it holds anything else or nothing.
        getBinding().buttonSaveAddress.setDebounceClickListener {
            hideKeyboard()
            (childFragmentManager.findFragmentById(getBinding().fragmentContainerForm.id) as FormAddressForGuestFromBagFragment)
                .showForm()
        }

        getBinding().buttonCancel.setDebounceClickListener {
            hideKeyboard()
            dismiss()
        }
        getBinding().checkboxUseInfo.buttonDrawable = ContextCompat.getDrawable(
            requireContext(),
            getCheckboxDrawableRes()
        )

        // The UPS row and its click handler exist only when the helper accepts the guest's
        // shipping country.
        if (upsEligibility.isUpsAvailable(guestAddressViewModel.getCountryShippingAddress())) {
            getBinding().layoutUps.upsContentGroup.makeVisible()
            getBinding().layoutUps.layoutUpsOption.root.setDebounceClickListener {
                navigateToSourceFlow()
            }
        } else {
            getBinding().layoutUps.upsContentGroup.makeGone()
        }
        // Hidden for ship-to-address bags, but its isChecked value is still sent in
        // onAddressSelected.
        if (guestAddressViewModel.getShippingType() is BagType.ShipToAddress)
            getBinding().checkboxUseInfo.makeGone()
        else
            getBinding().checkboxUseInfo.makeVisible()

        // The sheet behavior belongs to the dialog container, which is this view's parent, so the
        // view must already be attached.
        BottomSheetBehavior.from(
            requireView().parent as View
        ).run {
            state = BottomSheetBehavior.STATE_EXPANDED
            // Peek height equal to the display height keeps even the collapsed state at full
            // height.
            peekHeight = Resources.getSystem().displayMetrics.heightPixels
            isFitToContents = true
        }
    }

    private fun getCheckboxDrawableRes(): Int {
        return if (BrandConfig.getDefault().getBrand() == Brand.OldNavy)
            R.drawable.ic_item_checkbox_selector_accelerated_review_old_navy
        else
            R.drawable.ic_item_checkbox_selector_accelerated_review_all_brands
    }

    private fun setupHeader() {
        getBinding().headerAddShippingAddress.setOnCloseClickListener { dismiss() }
        getBinding().headerAddShippingAddress.setTitle(getString(R.string.text_checkout_delivery_add_address))
    }

    private fun addFormFragment() {
        // Skips creation when the child manager already holds a form, for example one restored
        // after recreation, so forms are not stacked.
        if (childFragmentManager.findFragmentById(getBinding().fragmentContainerForm.id) == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    getBinding().fragmentContainerForm.id,
                    FormAddressForGuestFromBagFragment.newInstance(
                        null,
                        buildFieldHints()
                    )
                ).commit()
        }
    }

    private fun initObservers() {
        // Any emission dismisses the sheet; the emitted value is ignored.
        guestAddressViewModel.addressSavedLiveData.observe(viewLifecycleOwner) {
            dismiss()
        }

        // Feeds setLoading, which also toggles whether the user can dismiss the sheet.
        guestAddressViewModel.showProgressLiveData.observe(viewLifecycleOwner, ::setLoading)

        guestAddressViewModel.loadingStateLiveData.observe(viewLifecycleOwner, ::onAddressEvent)

        // Each value from the bag model's errorEvents is passed on as UPS shipping info to the
        // guest view model.
        bagViewModel.errorEvents.observe(viewLifecycleOwner, ::onShippingInfoChanged)

        observeErrorTriggers(
            listOf(guestAddressViewModel),
            viewLifecycleOwner
        )
    }

    // Starts a trace when loading begins and closes it when loading ends
    private fun onAddressEvent(event: ActionState) {
        // A new mapper per event, so the attributes are read when the event arrives and start and
        // end may carry different values.
        val mapper = AddressMapper(checkoutState)
        when (event) {
            is ActionState.AddressEventCreate -> {
                pendingAddressKey = addressUseCase.startTrace(
                    AddressKeyRegistry.AddressTypeKeys,
                    mapper.primaryAttribute(),
                    mapper.secondaryAttribute()
                )
            }
            is ActionState.AddressEventUpdate -> {
                // An update with no open trace does nothing; resetting the key means a repeated
                // update cannot end the same trace twice.
                pendingAddressKey?.let {
                    addressUseCase.endTrace(it, mapper.primaryAttribute(), mapper.secondaryAttribute())
                    pendingAddressKey = null
                }
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // While loading, isCancelable false blocks back-press and outside-tap dismissal so the
            // save cannot be abandoned midway.
            isCancelable = false
            showLoading()
        } else {
            isCancelable = true
            hideLoading()
        }
    }

    /**
     * The checkbox is read at submit time, not when it is toggled.
     */
    override fun onAddressSelected(formAddress: FormAddress) {
        guestAddressViewModel.saveFormAddress(
            formAddress,
            getBinding().checkboxUseInfo.isChecked
        )
    }

    /**
     * Loading reported through the listener follows the same path as the view model's progress
     * updates.
     */
    override fun onLoadingStateChanged(isLoading: Boolean) {
        setLoading(isLoading)
    }

    private fun onShippingInfoChanged(ups: ShippingInfoUPS?) {
        guestAddressViewModel.saveShippingInfoUps(ups!!)
    }

    private fun navigateToSourceFlow() {
        // The fixed label is passed as the navigation argument that identifies where the flow
        // started.
        val action =
            AddAddressBottomToFenneZoBottomSheetDialogFragmentDirections.create(
                "Source Accelerated Checkout Guest Flow"
            )
        navController.navigate(action)
    }

    /**
     * Hints are supplied for only three fields; the child form is created with null for its first
     * argument.
     */
    private fun buildFieldHints(): FormAddressFieldHints {
        return FormAddressFieldHints(
            addressLine1 = getString(R.string.text_checkout_form_address_address_1_hint),
            addressLine2 = getString(R.string.text_shipping_add_edit_address_address_line_2_hint),
            dayPhone = getString(R.string.text_checkout_review_edit_mobile_number)
        )
    }

    fun observePageConfig(lifecycle: Lifecycle, fSPageConfig: PageConfig) {
        dalvoRixDelegate.observe(lifecycle, fSPageConfig)
    }

    override fun cancelLoading() {
        loadingDelegate.cancelLoading()
    }

    override fun showLoading() {
        loadingDelegate.showLoading()
    }

    override fun hideLoading() {
        loadingDelegate.hideLoading()
    }

    override fun clearErrors() {
        errorHandlingDelegate.clearErrors()
    }

    override fun dismissError() {
        errorHandlingDelegate.dismissError()
    }

    override fun trackBeltatoCart(
        beltatoManager: BeltatoApi?,
        cartData: List<CartItem>,
        reviewList: List<ReviewSnippetResult>?
    ) {
        beltatoDelegate.trackBeltatoCart(beltatoManager, cartData, reviewList)
    }

    /**
     * Only attaches the loading overlay; no window inset handling happens in this method.
     */
    fun applyWindowInsets(viewGroup: ViewGroup) {
        loadingDelegate.attachTo(viewGroup)
    }

    override fun initBeltatoSlider(
        context: Context,
        currentScreenName: String,
        page: PageCategory,
        path: String,
        sliderMargin: SliderMargins?,
        scrollableView: ScrollableView?,
        restrictionState: ShopperRestriction
    ) {
        beltatoDelegate.initBeltatoSlider(
            context,
            currentScreenName,
            page,
            path,
            sliderMargin,
            scrollableView,
            restrictionState
        )
    }

    override fun setErrorHandler(errorHandler: ErrorHandler) {
        errorHandlingDelegate.setErrorHandler(errorHandler)
    }

    /**
     * Only guestAddressViewModel is registered here, so errors from bagViewModel do not reach this
     * delegate.
     */
    fun observeErrorTriggers(
        errorTriggerViewModelList: List<ErrorTriggerSource>,
        lifecycleOwner: LifecycleOwner
    ) {
        errorHandlingDelegate.observeTriggers(errorTriggerViewModelList, lifecycleOwner)
    }
}
