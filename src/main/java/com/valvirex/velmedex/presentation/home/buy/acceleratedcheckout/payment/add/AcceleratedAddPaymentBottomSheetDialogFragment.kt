/*
 * Shows a bottom sheet for adding a payment card and billing address during accelerated checkout.
 * It builds its own view model, hosts a card form and an address form as child fragments, and
 * passes their callbacks to that view model. The view model's LiveData streams then drive which
 * billing sections are visible, the loading overlay, form actions and dismissal. Checkout state
 * from the activity-scoped shared view model flows in, and a finished checkout is written back to
 * it before the sheet closes. If the shared directions state was GoToAddPaymentMethodDirections
 * when the view was created, destroying the sheet outside a configuration change asks the shared
 * view model to navigate to the payment method list.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment.add

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tracking.AddressKeyRegistry
import app.animation.animateViewsFromBottom
import app.checkout.mapper.BillingAddressMapper
import cart.CartStore
import mapper.CheckoutCardBodyMapper
import app.bottomsheet.applyRoundedBackground
import app.checkout.cards.CheckoutCardMapper
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.VaultEntriesRepositoryImpl
import com.valvirex.velmedex.databinding.BottomSheetDialogAcceleratedAddPaymentBinding
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.profile.account.address.form.FormAddressFragment
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddressFieldHints
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormPaymentCard
import com.valvirex.velmedex.presentation.home.profile.account.paymentcard.FormPaymentCardFragment
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import checkout.address.AddressFormatter
import listeners.ActionListener
import listeners.AddressFormListener
import data.checkout.mapper.CartMapper
import data.checkout.mapper.VaultEntryMapper
import mapping.AddressMapper
import ui.overlay.LoadingIndicator
import ui.overlay.LottieLoader
import app.screen2.AddPaymentPage
import dalvorix.FullStoryPageObserver
import dalvorix.PageConfig
import payment.BillingApi
import payment.BillingRemoteSource
import payment.VaultApi
import payment.VaultRemoteSource
import resiliency.ErrorHandler
import resiliency.ErrorHandlingHost
import resiliency.RetryQueueManager
import app.shell.CheckoutScreen
import state.ActionState
import tracking.AddressAnalyticsMapper
import billing.BillingInfoUseCase
import payment.CreditCardVaultEntriesUseCase
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment.add.AddPaymentViewModel as AcceleratedAddPaymentViewModel
import app.core.util.hideKeyboard
import app.core.util.setDebounceClickListener
import views.ViewInflater

/**
 * Acts as the loading indicator, error host and listener for both child forms, so the child
 * fragments and the retry and loader helpers call back into this sheet.
 */
@Suppress("TooManyFunctions")
internal class AcceleratedAddPaymentBottomSheetDialogFragment :
    BottomSheetDialogFragment(),
    ErrorHandlingHost,
    LoadingIndicator,
    FormPaymentCardFragment.PaymentCardListener,
    AddressFormListener,
    ActionListener,
    CheckoutScreen {

    /**
     * Backing field set in onCreateView; the non-null getter below throws if the binding is read
     * before that.
     */
    private var _binding: BottomSheetDialogAcceleratedAddPaymentBinding? = null
    private val binding: BottomSheetDialogAcceleratedAddPaymentBinding get() = _binding!!

    private lateinit var viewModel: AcceleratedAddPaymentViewModel
    /**
     * Set once in onViewCreated and read in onDestroy, so navigation on close only happens when
     * this sheet was opened through the add-payment-method direction.
     */
    private var isDirectionsStateReady: Boolean = false
    private val retryQueueManager: RetryQueueManager = RetryQueueManager()
    private val loadingIndicator: LottieLoader = LottieLoader()
    private val fsPageObserver: FullStoryPageObserver = FullStoryPageObserver()

    /**
     * Holds the key from the most recent address create event until an update event records
     * against it.
     */
    private var pendingAddressKey: String? = null

    /**
     * Lazy, so the context is resolved on first use and then cached; requireContext throws if that
     * first use happens before the fragment is attached.
     */
    private val requiredContext by lazy { requireContext() }

    private val config by lazy { VelmedexConfig.getOrCreate(requireContext()) }

    private val analytics by lazy { config.sessionTracker }

    /**
     * Scoped to the activity, so this sheet shares checkout and navigation state with the screen
     * that opened it.
     */
    private val checkoutSharedViewModel by activityViewModels<CheckoutSharedViewModel>()

    /**
     * Holds the feature-flag client from the config and is only fed to AddressAnalyticsMapper; it
     * is a different value from the local AddressMapper built in initViewModel.
     */
    private val addressMapper by lazy {
        config.featureFlags
    }

    private fun buildAddressFieldHints() = FormAddressFieldHints(
        addressLine1 = getString(R.string.text_checkout_form_address_address_1_hint),
        addressLine2 = getString(R.string.text_checkout_form_address_address_2_optional_hint),
        dayPhone = getString(R.string.text_checkout_form_address_address_phone_number_hint)
    )

    /**
     * Wires the view model's dependencies by hand: one Retrofit instance creates both the billing
     * and vault APIs, each wrapped in a remote source, then a repository, then a use case.
     */
    private fun initViewModel() {
        val velmedexConfig = VelmedexConfig.getOrCreate(requiredContext)
        val optimizelyClient = velmedexConfig.featureFlags

        val apiClient = velmedexConfig.baseRetrofit

        val billingApi = apiClient.create(BillingApi::class.java)
        val billingRepository = BillingRemoteSource(billingApi)
        val billingMapper = BillingAddressMapper()
        val cardMapper = CheckoutCardBodyMapper()
        val cartStore = CartStore(CartMapper())

        val billingRepositoryImpl = BillingInfoRepositoryImpl(
            billingRepository,
            billingMapper,
            cardMapper,
            cartStore
        )

        val billingInfo = BillingInfoUseCase(billingRepositoryImpl, optimizelyClient)
        val formatter = AddressFormatter()
        val cardValidator = CardValidatorImpl()
        val checkoutCardMapper = CheckoutCardMapper(cardValidator)
        val addressMapper = AddressMapper()

        val vaultApi = apiClient.create(VaultApi::class.java)
        val vaultRepository = VaultRemoteSource(vaultApi)

        val vaultMapper = VaultEntryMapper()
        val vaultRepositoryImpl = VaultEntriesRepositoryImpl(
            vaultRepository,
            vaultMapper
        )
        val vaultEntriesUseCase = CreditCardVaultEntriesUseCase(vaultRepositoryImpl)

        // The factory ignores modelClass and always builds AcceleratedAddPaymentViewModel, so it
        // is only valid for that class.
        val factory = object : ViewModelProvider.Factory {
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                // Defaults to false when arguments are missing or lack the key.
                val fromGuestOrNewUser = arguments?.getBoolean("fromGuestOrNewUser") ?: false
                val viewModel = AcceleratedAddPaymentViewModel(
                    billingInfo,
                    vaultEntriesUseCase,
                    formatter,
                    checkoutCardMapper,
                    addressMapper,
                    fromGuestOrNewUser
                )

                @Suppress("UNCHECKED_CAST")
                return viewModel as U
            }
        }

        // The factory runs only when this fragment has no stored instance, so after recreation the
        // existing view model is reused and the argument is not read again.
        viewModel = ViewModelProvider(this, factory)[AcceleratedAddPaymentViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetDialogAcceleratedAddPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null-safe check also passes when activity is null, because null != true; for
        // example, a detached fragment with the flag set still triggers navigation.
        if (isDirectionsStateReady && activity?.isChangingConfigurations != true) {
            checkoutSharedViewModel.navigateToPaymentMethodList()
        }
    }

    override fun onPause() {
        // Hides the keyboard before the pause completes, while the window still has focus.
        hideKeyboard()
        super.onPause()
    }

    /**
     * The parent of the content view is the sheet container that BottomSheetBehavior is attached
     * to.
     */
    private fun expandBottomSheet(view: View) {
        (view.parent as View).let { parent ->
            val bottomSheetBehavior = BottomSheetBehavior.from(parent)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Setting the peek height to the full screen height means the collapsed state still
            // shows the whole sheet.
            bottomSheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        }
    }

    /**
     * Order matters here: views and listeners come first, then initViewModel must run before
     * observeViewModel reads viewModel. The click lambdas only touch viewModel when clicked, which
     * is after it is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expandBottomSheet(view)
        val rootView = binding.root
        applyRoundedBackground(rootView)
        setupViews()
        initViewModel()
        observeViewModel()
        if (checkoutSharedViewModel.getDirectionsState() is CheckoutSharedViewModel.DirectionsState.GoToAddPaymentMethodDirections) {
            isDirectionsStateReady = true
        }
        attachFSPageLifecycle(lifecycle, AddPaymentPage)
    }

    /**
     * setupViewGroup goes first so the loader has a container before any loading event arrives.
     */
    private fun setupViews() {
        val rootView = binding.content
        setupViewGroup(rootView.root)
        setupCloseButton()
        showPaymentCardFragment()
        setupBillingCheckbox()
        showAddressFragment()
        setupSaveButton()
        setupCancelButton()
    }

    private fun observeViewModel() {
        // Bound to the fragment's lifecycle rather than the view's, and the checkout is asserted
        // non-null, so a null emission throws.
        checkoutSharedViewModel.getCheckoutState().observe(this) { checkout ->
            viewModel.onCheckoutLoaded(checkout!!)
        }
        viewModel.getAddPaymentEvents().observe(viewLifecycleOwner) { navigation ->
            onNavigate(navigation)
        }
        viewModel.getOnlyPickupEvents().observe(viewLifecycleOwner) {
            hideBillingAddress()
        }
        viewModel.getShippingAddressText().observe(viewLifecycleOwner) { address ->
            onShowDefaultShippingAddress(address)
        }
        viewModel.getVisibleShippingState().observe(viewLifecycleOwner) { state ->
            onIsUseShippingAddressChecked(state)
        }
        viewModel.getHiddenShippingState().observe(viewLifecycleOwner) { state ->
            onIsNewShippingAddressFormVisible(state)
        }
        viewModel.getLoading().observe(viewLifecycleOwner) { isLoading ->
            onLoadingChanged(isLoading)
        }
        viewModel.getCompletionEvents().observe(viewLifecycleOwner) {
            submitPaymentCardForm()
        }
        viewModel.getInvalidFormEvents().observe(viewLifecycleOwner) {
            submitAddressForm()
        }
        viewModel.getCheckoutResult().observe(viewLifecycleOwner) { checkout ->
            updateCheckoutInfoAndClose(checkout)
        }
        viewModel.getNavigationEvents().observe(viewLifecycleOwner) { action ->
            val addressAnalyticsMapper = AddressAnalyticsMapper(addressMapper)

            // The key returned on create is kept until the matching update event consumes it.
            when (action) {
                is ActionState.AddressEventCreate -> {

                    // Each create event replaces any key that has not been consumed yet.
                    pendingAddressKey = analytics.startInteraction(
                        AddressKeyRegistry.ADDRESS,
                        addressAnalyticsMapper.getAddressType(),
                        addressAnalyticsMapper.getAddressSource()
                    )
                }

                is ActionState.AddressEventUpdate -> {
                    // An update with no pending key records nothing, and clearing the key below
                    // means a second update after a recorded one is ignored.
                    pendingAddressKey?.let { key ->
                        analytics.recordScreenLoad(
                            key,
                            addressAnalyticsMapper.getAddressType(),
                            addressAnalyticsMapper.getAddressSource()
                        )
                        pendingAddressKey = null
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Visibility follows addressState.visible. The animation and scroll run only when the section
     * is shown and the address list is not empty.
     */
    private fun onIsNewShippingAddressFormVisible(addressState: AcceleratedAddPaymentViewModel.NewShippingAddressState) {
        val rootView = binding
        val newBillingAddress = rootView.groupNewBillingAddress
        newBillingAddress.isVisible = addressState.visible
        if (addressState.visible && !addressState.addressArrayEmpty) {
            rootView.constraintLayoutScrollableContent.animateViewsFromBottom(
                rootView.billingAddressText,
                rootView.addressFormContainer
            )
            rootView.scrollViewContent.apply {
                // Posting delays the scroll until after layout, so fullScroll sees the newly shown
                // form at the bottom.
                post {
                    this.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }

    /**
     * The same state type drives two views: addressArrayEmpty hides the whole billing group, and
     * visible sets the checkbox.
     */
    private fun onIsUseShippingAddressChecked(addressState: AcceleratedAddPaymentViewModel.NewShippingAddressState) {
        val rootView = binding
        val billingAddressGroup = rootView.billingAddressGroup
        if (addressState.addressArrayEmpty) {
            billingAddressGroup.visibility = View.GONE
        } else {
            billingAddressGroup.visibility = View.VISIBLE
        }
        // Setting this from code does not loop back into the view model, because the checkbox
        // listener only reacts to pressed changes.
        rootView.checkboxBillingSameAsShipping.isChecked = addressState.visible
    }

    private fun onNavigate(navigation: AcceleratedAddPaymentViewModel.AddPaymentEvent) {
        // Other AddPaymentEvent types are ignored here.
        if (navigation is AcceleratedAddPaymentViewModel.AddPaymentEvent.ResetEvent) {
            dismiss()
        }
    }

    /**
     * Called for pickup-only events: it hides the billing address group and sets the section label
     * to the fixed billing-address string.
     */
    private fun hideBillingAddress() {
        val rootView = binding
        val billingAddressGroup = rootView.billingAddressGroup
        billingAddressGroup.visibility = View.GONE
        val billingAddressText = rootView.billingAddressText
        billingAddressText.text = getContext()?.getString(R.string.text_checkout_add_payment_method_billing_address)
    }

    private fun onShowDefaultShippingAddress(address: String) {
        val rootView = binding
        val billingAddressText = rootView.shippingAddressText
        billingAddressText.text = address
    }

    private fun setupCloseButton() {
        val rootView = binding
        val closeBtn = rootView.imageClose
        // Closing dismisses the sheet directly, without resetAddPayment.
        closeBtn.setDebounceClickListener { dismiss() }
        val titleText = rootView.titleText
        titleText.text = getString(R.string.text_checkout_add_payment_method_title)
    }

    private fun setupCancelButton() {
        // Cancel goes through the view model, which closes the sheet only by emitting a
        // ResetEvent.
        binding.buttonCancel.setDebounceClickListener { viewModel.resetAddPayment() }
    }

    private fun setupBillingCheckbox() {
        binding.checkboxBillingSameAsShipping.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (compoundButton.isPressed) {
                viewModel.updateShippingState(isChecked)
            }
        }
    }

    private fun showAddressFragment() {
        val rootView = binding
        val containerViewId = rootView.addressFormContainer.id
        // Adds the form only when the container is empty, so a child fragment restored after
        // recreation is not replaced.
        childFragmentManager.findFragmentById(
            containerViewId
        ) ?: childFragmentManager.beginTransaction().replace(
            containerViewId,
            FormAddressFragment.newInstance(null, buildAddressFieldHints())
        ).commit()
    }

    private fun showPaymentCardFragment() {
        val rootView = binding
        val containerViewId = rootView.paymentCardContainer.id
        // Same find-or-replace guard as the address form, so the restored card form keeps its
        // state.
        childFragmentManager.findFragmentById(
            containerViewId
        ) ?: childFragmentManager.beginTransaction().replace(
            containerViewId,
            FormPaymentCardFragment.newInstance("Checkout - Review", true)
        ).commit()
    }

    private fun setupSaveButton() {
        // Saving only asks the view model to complete. The result comes back through the checkout
        // result, completion or invalid-form events.
        binding.buttonSave.setDebounceClickListener { viewModel.completeAddPayment() }
    }

    private fun updateCheckoutInfoAndClose(checkout: Checkout) {
        // The checkout is stored in the shared view model before dismiss, so onDestroy and the
        // opening screen both see it.
        checkoutSharedViewModel.setCheckout(checkout)
        dismiss()
    }

    private fun submitAddressForm() {
        // The cast throws if the container is empty or holds another fragment type;
        // showAddressFragment is what puts a FormAddressFragment there.
        val addressForm =
            childFragmentManager.findFragmentById(
                binding.addressFormContainer.id
            ) as FormAddressFragment
        // Runs on each invalid-form event from the view model.
        addressForm.updateForm()
    }

    private fun submitPaymentCardForm() {
        // Runs on each completion event and calls resetForm on the card form in the payment card
        // container.
        val paymentCardForm =
            childFragmentManager.findFragmentById(
                binding.paymentCardContainer.id
            ) as FormPaymentCardFragment
        paymentCardForm.resetForm()
    }

    override fun release() {
        // Frees the loader that setupViewGroup attached to the content view.
        loadingIndicator.release()
    }

    fun attachFSPageLifecycle(lifecycle: Lifecycle, fSPageConfig: PageConfig) {
        // Attaches the page observer to the fragment lifecycle passed in; onViewCreated passes
        // AddPaymentPage.
        fsPageObserver.attach(lifecycle, fSPageConfig)
    }

    override fun onAction() {
        // Resets the scroll view's position when an action is triggered.
        ViewInflater.resetScroll(binding.scrollViewContent)
    }

    override fun show() {
        loadingIndicator.show()
    }

    override fun hide() {
        loadingIndicator.hide()
    }

    override fun onAddressSelected(formAddress: FormAddress) {
        // Called by the child address form; the view model decides whether this ends the save or
        // raises an invalid-form event.
        viewModel.submitAddressForm(formAddress)
    }

    override fun onPaymentCardSubmitted(formPaymentCard: FormPaymentCard) {
        viewModel.setBillingInfo(
            formPaymentCard.cardNumber,
            formPaymentCard.expirationDate,
            formPaymentCard.cvv.orEmpty()
        )
    }

    override fun detach() {
        // Disconnects the retry queue from its error handler.
        retryQueueManager.detach()
    }

    override fun attachErrorHandler(errorHandler: ErrorHandler) {
        // The retry queue reports failures through this handler until detach is called.
        retryQueueManager.attachErrorHandler(errorHandler)
    }

    fun showScrollContentAgain() {
        // Same scroll reset as onAction, for callers outside the listener interfaces.
        ViewInflater.resetScroll(binding.scrollViewContent)
    }

    fun setupViewGroup(viewGroup: ViewGroup) {
        loadingIndicator.attachContainer(viewGroup)
    }

    /**
     * While loading, isCancelable is false, so back presses and outside taps cannot dismiss the
     * sheet mid-request; it turns true again when loading ends.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            isCancelable = false
            show()
        } else {
            isCancelable = true
            hide()
        }
    }

    override fun retryPending() {
        // Retries whatever the retry queue is still holding.
        retryQueueManager.retryPending()
    }
}
