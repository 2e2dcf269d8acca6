/*
 * Shows a bottom sheet that collects a gift card number and PIN, checks their lengths, and submits
 * them through GiftCardViewModel. The resulting checkout is handed to the activity-scoped
 * CheckoutSharedViewModel. The use cases are built lazily from VelmedexConfig's Retrofit instance,
 * and all of them share one CartStore. Control runs from the save button through validateAndSubmit
 * and submitGiftCard to the view model, whose loading, checkout and error LiveData are observed
 * back here. The checkoutCompleted flag is set on success or on state restore, and onDestroy reads
 * it to decide whether to navigate to the gift card list.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftcard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import data.checkout.mapper.CartMapper
import data.checkout.mapper.VaultEntryMapper
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.VaultEntriesRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.gift.GiftCardRepositoryImpl
import com.valvirex.velmedex.databinding.BottomSheetAddGiftCardBinding
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardDataSourceImpl
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardService
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.common.ui.view.DropDownMessageView
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import app.checkout.mapper.BillingAddressMapper
import cart.CartStore
import mapper.CheckoutCardBodyMapper
import payment.BillingApi
import payment.BillingRemoteSource
import payment.VaultApi
import payment.VaultRemoteSource
import app.shell.CheckoutScreen
import app.ui.SeparatorTextWatcher
import app.ui.util.setupFieldWatcher
import app.core.util.hideKeyboard
import app.core.util.setDebounceClickListener
import dalvorix.FullStoryPageObserver
import app.screen2.AddGiftCardPage
import app.bottomsheet.applyRoundedBackground
import ui.overlay.LoadingIndicator
import ui.overlay.LottieLoader
import app.extensions.markHintRequired
import resiliency.ErrorHandlingHost
import resiliency.RetryQueueManager
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import billing.BillingInfoUseCase
import checkout.CheckoutApi
import checkout.CheckoutRemoteSource
import checkout.usecase.GetCheckoutUseCase
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutRepositoryImpl
import usecases.GiftCardUseCase as GiftCardInteractor
import usecases.VaultEntriesUseCase as VaultInteractor

/**
 * The constructor's retryQueueManager and lottieLoader are the same objects the interfaces
 * delegate to, so show(), hide() and observeErrorTriggers act on these instances. Each fragment
 * instance gets its own FullStoryPageObserver, which supplies bindFullStory.
 */
class AddGiftCardBottomSheetDialogFragment(
    private val retryQueueManager: RetryQueueManager = RetryQueueManager(),
    private val lottieLoader: LottieLoader = LottieLoader()
) : BottomSheetDialogFragment(), ErrorHandlingHost by retryQueueManager,
    CheckoutScreen by FullStoryPageObserver(), LoadingIndicator by lottieLoader {

    /**
     * The lazy value calls requireContext on first read, so it must first be read only while the
     * fragment is attached, such as from onViewCreated onward.
     */
    private val fragmentContext: Context by lazy { this@AddGiftCardBottomSheetDialogFragment.requireContext() }
    private val appComponent: VelmedexConfig by lazy { VelmedexConfig.getOrCreate(fragmentContext) }
    private val session by lazy { appComponent.featureFlags }
    private val retrofit by lazy { appComponent.retrofit }
    private var _binding: BottomSheetAddGiftCardBinding? = null
    /**
     * The non-null accessor throws if it is read before onCreateView assigns _binding.
     */
    private val binding: BottomSheetAddGiftCardBinding get() = _binding!!
    private lateinit var cardInput: TextInputEditText
    private lateinit var pinInput: TextInputEditText
    /**
     * Field errors stay hidden until the first failed save. Once set, this flag is not reset
     * anywhere in this class.
     */
    private var submitAttempted = false
    /**
     * Read in onDestroy, and set by onCheckoutSaved or onViewStateRestored.
     */
    private var checkoutCompleted: Boolean = false

    /** One cart mapping for the sheet's checkout answers. */
    private val cartStore = CartStore(CartMapper())
    /**
     * The nested GetCheckoutUseCase receives the same cartStore as the gift card repository, so
     * both map checkout answers through one CartMapper.
     */
    private val giftCardInteractor by lazy {
        GiftCardInteractor(
            GiftCardRepositoryImpl(GiftCardDataSourceImpl(retrofit.create(GiftCardService::class.java)), cartStore),
            session,
            GetCheckoutUseCase(CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), cartStore), session)
        )
    }
    private val vaultInteractor by lazy {
        VaultInteractor(
            VaultEntriesRepositoryImpl(VaultRemoteSource(retrofit.create(VaultApi::class.java)), VaultEntryMapper())
        )
    }
    private val billingInteractor by lazy {
        BillingInfoUseCase(
            BillingInfoRepositoryImpl(
                BillingRemoteSource(retrofit.create(BillingApi::class.java)),
                BillingAddressMapper(),
                CheckoutCardBodyMapper(),
                cartStore,
            ),
            session,
        )
    }

    /**
     * The provider is scoped to this fragment, so the view model outlives configuration changes.
     * The factory ignores modelClass and always builds a GiftCardViewModel. Its first creation
     * also triggers the three lazy interactors.
     */
    private val giftCardViewModel by lazy {
        ViewModelProvider(
            this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return GiftCardViewModel(
                        giftCardInteractor,
                        vaultInteractor,
                        billingInteractor,
                        GiftCardViewModel.buildErrorMessages(fragmentContext),
                        null,
                        appComponent.sessionTracker,
                    ) as T
                }
            }
        ).get(GiftCardViewModel::class.java)
    }
    /**
     * This view model is activity-scoped, so the checkout set here remains visible to other
     * screens in the same activity after this sheet closes.
     */
    private val checkoutViewModel: CheckoutSharedViewModel by activityViewModels()
    private lateinit var navController: NavController

    companion object {
        /**
         * This length is compared against the raw field text, separators included, while
         * getCardNumber strips dashes before submission.
         */
        private const val CARD_MAX_LENGTH = 19
        private const val PIN_MAX_LENGTH = 4
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetAddGiftCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Navigation waits until destroy and happens only when a checkout was completed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (checkoutCompleted) {
            checkoutViewModel.navigateToGiftCardList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        // The sheet's behavior lives on the parent container, not on the inflated root. Forcing
        // the expanded state shows the whole form at once.
        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        applyRoundedBackground(binding.root)
        setupViews()
        setupHeader()
        initObservers()
        bindFullStory(lifecycle, AddGiftCardPage)
    }

    private fun setupViews() {
        lottieLoader.attachContainer(binding.loadingView.root)
        binding.giftCardInputLayout.markHintRequired()
        binding.giftCardPinInputLayout.markHintRequired()
        cardInput = binding.giftCardInput
        pinInput = binding.giftCardPinInput
        // Registered with a no-op callback, so it adds nothing beyond what setupFieldWatcher
        // itself does.
        binding.giftCardInputLayout.setupFieldWatcher(FieldType.FIRST_NAME, ::onTextChanged)
        addTextWatchers()
        binding.saveGiftCardButton.setDebounceClickListener {
            validateAndSubmit()
        }

        binding.cancelGiftCardButton.setDebounceClickListener {
            dismiss()
        }
    }

    // Field watcher callback; intentionally does nothing.
    private fun onTextChanged(viewId: Int, fieldType: FieldType, text: CharSequence?) {}

    private fun showErrorMessage(message: String): DropDownMessageView = binding.dropDownMessage.setMessage(message)

    /**
     * The checkout and the flag are set before dismiss so that onDestroy sees checkoutCompleted as
     * true and navigates.
     */
    private fun onCheckoutSaved(checkout: Checkout) {
        checkoutViewModel.setCheckout(checkout)
        checkoutCompleted = true
        dismiss()
    }

    /**
     * While loading, the sheet cannot be cancelled by back press or an outside tap. The loader
     * display is handled by the delegated lottieLoader.
     */
    private fun setLoading(shouldDisplayLoader: Boolean) {
        if (shouldDisplayLoader) {
            isCancelable = false
            show()
        } else {
            isCancelable = true
            hide()
        }
    }

    private fun submitGiftCard() {
        giftCardViewModel.submitGiftCard(getCardNumber(), pinInput.text.toString())
    }

    private fun isFormValid(): Boolean {
        val cardNumber = cardInput.text
        val pin = pinInput.text
        // For example, a 19-character card field with a 4-character PIN returns true. Empty or
        // null text gives length 0 or null, so it returns false.
        return cardNumber?.length == CARD_MAX_LENGTH && pin?.length == PIN_MAX_LENGTH
    }

    /**
     * On failure, the flag is set first so that both setters below show their errors, even for a
     * field the user never typed in.
     */
    private fun validateAndSubmit() {
        if (isFormValid()) {
            hideKeyboard()
            submitGiftCard()
        } else {
            submitAttempted = true
            setCardError(cardInput.text.toString())
            setPinError(pinInput.text.toString())
        }
    }

    private fun getCardNumber(): String {
        // For example, "1234-5678" becomes "12345678", the digits-only form sent to the view
        // model.
        return cardInput.text.toString().replace("-", "")
    }

    /**
     * Runs on every card text change through the watcher and after a failed save. An error appears
     * only after a save attempt when the length is not 19. The save button's enabled state is
     * changed only when isFormValid holds for both fields at that moment.
     */
    private fun setCardError(cardNumber: String) {
        val error = if (submitAttempted && cardNumber.length != CARD_MAX_LENGTH) {
            if (isFormValid())
                binding.saveGiftCardButton.isEnabled = false
            getString(R.string.text_gift_card_input_error)
        } else {
            if (isFormValid())
                binding.saveGiftCardButton.isEnabled = true
            null
        }
        binding.giftCardInputLayout.error = error
    }

    /**
     * Mirrors setCardError for the PIN, checking against a length of 4 and using the PIN error
     * string.
     */
    private fun setPinError(pin: String) {
        val error = if (submitAttempted && pin.length != PIN_MAX_LENGTH) {
            if (isFormValid())
                binding.saveGiftCardButton.isEnabled = false
            getString(R.string.text_gift_card_pin_input_error)
        } else {
            if (isFormValid())
                binding.saveGiftCardButton.isEnabled = true
            null
        }
        binding.giftCardPinInputLayout.error = error
    }

    private fun addTextWatchers() {
        // The card watcher inserts '-' separators and passes the new text to setCardError. The PIN
        // watcher uses its default separator and feeds setPinError.
        cardInput.addTextChangedListener(SeparatorTextWatcher(cardInput, '-', newTextCallback = ::setCardError))
        pinInput.addTextChangedListener(SeparatorTextWatcher(pinInput, newTextCallback = ::setPinError))
    }

    private fun setupHeader() {
        binding.header.apply {
            setOnCloseClickListener {
                dismiss()
            }
            setTitle(fragmentContext.getString(R.string.text_checkout_gift_card_header))
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. The
     * retryQueueManager watches the gift card view model for error triggers.
     */
    private fun initObservers() {
        giftCardViewModel.getLoading().observe(viewLifecycleOwner) {
            setLoading(it)
        }

        giftCardViewModel.getCheckoutLiveData().observe(viewLifecycleOwner) {
            onCheckoutSaved(it)
        }

        giftCardViewModel.getErrorMessage().observe(viewLifecycleOwner) { errorMessage ->
            showErrorMessage(errorMessage)
        }

        retryQueueManager.observeErrorTriggers(listOf(giftCardViewModel), viewLifecycleOwner)
    }

    /**
     * If the shared directions state is already GoToAddGiftCardDirections when state is restored,
     * the sheet is treated as completed, so onDestroy navigates to the gift card list.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (checkoutViewModel.getDirectionsState() is CheckoutSharedViewModel.DirectionsState.GoToAddGiftCardDirections) {
            checkoutCompleted = true
        }
    }
}
