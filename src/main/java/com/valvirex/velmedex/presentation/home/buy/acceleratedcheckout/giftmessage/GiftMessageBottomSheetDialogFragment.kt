/*
 * Shows a bottom sheet in which the user writes, saves or removes a gift message during checkout.
 * When the view is created it expands the sheet, wires the buttons according to the message passed
 * in the navigation arguments, builds a GiftMessageViewModel through a hand-written factory, and
 * sets the header. The view model's loading state drives the loader and whether the sheet can be
 * dismissed. A checkout emitted by the view model is handed to the activity-scoped
 * CheckoutSharedViewModel, and then the sheet closes. Errors from both view models are routed to
 * the retry queue manager.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftmessage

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
import androidx.navigation.fragment.navArgs
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.BottomSheetGiftMessageBinding
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.shell.CheckoutScreen
import app.core.util.autoCleared
import app.core.util.hideKeyboard
import app.core.util.setDebounceClickListener
import app.bottomsheet.applyRoundedBackground
import app.screen2.GiftMessagePage
import gift.message.GiftMessageArgs
import gift.message.GiftMessageViewModel
import dalvorix.FullStoryPageObserver
import ui.overlay.LoadingIndicator
import ui.overlay.LottieLoader
import resiliency.ErrorHandlingHost
import resiliency.RetryQueueManager
import data.checkout.mapper.CartMapper
import cart.CartStore
import app.di.UseCaseRegistry
import giftmessage.GiftMessageUseCase
import com.valvirex.velmedex.framework.home.buy.delivery.GiftMessageService
import com.valvirex.velmedex.framework.home.buy.delivery.GiftMessageDataSourceImpl
import com.valvirex.velmedex.data.home.buy.checkout.delivery.gift.GiftMessageRepositoryImpl

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * the fragment framework needs to recreate the sheet. The same two instances serve as interface
 * delegates and are also called directly in the body.
 */
class GiftMessageBottomSheetDialogFragment(
    private val retryQueueManager: RetryQueueManager = RetryQueueManager(),
    private val lottieLoader: LottieLoader = LottieLoader()
) :
    BottomSheetDialogFragment(),
    CheckoutScreen by FullStoryPageObserver(),
    ErrorHandlingHost by retryQueueManager,
    LoadingIndicator by lottieLoader {

    private var binding: BottomSheetGiftMessageBinding by autoCleared()

    /**
     * Scoped to the activity, so the checkout set here is visible to the other checkout screens in
     * that activity.
     */
    private val checkoutViewModel: CheckoutSharedViewModel by activityViewModels()
    private val args: GiftMessageArgs by navArgs()

    /**
     * Assigned in setupViewModel, which onViewCreated runs before any click can reach the handlers
     * that use it.
     */
    private lateinit var viewModel: GiftMessageViewModel
    private lateinit var navController: NavController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetGiftMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()

        // The fragment's view sits inside the dialog's bottom sheet container. Setting that
        // container to expanded opens the sheet at full height rather than at its peek height.
        BottomSheetBehavior.from(view.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
        applyRoundedBackground(binding.root)
        // setupViews attaches the loader container before setupViewModel starts observing loading,
        // so the first loading update has a container to draw into.
        setupViews()
        setupViewModel()
        setupHeader()
        trackPageView(lifecycle, GiftMessagePage)
    }

    private fun getSafeContext(): Context = requireContext()

    private fun getAppComponent(): VelmedexConfig = VelmedexConfig.getInstance(getSafeContext())

    private fun setupViews() {
        lottieLoader.attachContainer(binding.loaderLayout.root)
        binding.saveGiftMessageButton.setDebounceClickListener { onSaveGiftMessage() }
        binding.giftMessageView.setMessage(args.giftMessage)

        // An empty argument means no message exists yet. The second button then reads as cancel
        // and only closes the sheet; otherwise it removes the existing message.
        binding.removeGiftMessageButton.run {
            if (args.giftMessage.isEmpty()) {
                text = getString(R.string.text_cancel)
                setDebounceClickListener { dismiss() }
            } else {
                setDebounceClickListener(onClickAction = ::onRemoveGiftMessage)
            }
        }
    }

    private fun setupHeader() {
        binding.header.run {
            setOnCloseClickListener { dismiss() }
            setTitle(getTitleForMessage(args.giftMessage))
        }
    }

    private fun onSaveGiftMessage() {
        val giftMessage = binding.giftMessageInputLayout.editText
        hideKeyboard()
        viewModel.saveMessage(giftMessage?.text.toString())
    }

    private fun setupViewModel() {
        // The Retrofit instance comes from the app-wide config singleton.
        val apiService = getAppComponent().retrofit.create(GiftMessageService::class.java)
        // The provider is scoped to this fragment, so the factory runs only when no
        // GiftMessageViewModel is already stored for it. The factory wires the data source into a
        // repository with a CartStore, then into the use case together with the shared checkout
        // use case and the feature flags.
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    GiftMessageViewModel(
                        GiftMessageUseCase(
                            GiftMessageRepositoryImpl(
                                GiftMessageDataSourceImpl(apiService),
                                CartStore(CartMapper())
                            ),
                            UseCaseRegistry.getCheckoutUseCase,
                            getAppComponent().featureFlags
                        )
                    ) as T
            }
        )[GiftMessageViewModel::class.java]
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { showLoader(it) }
        // Each checkout the view model emits replaces the shared checkout and closes the sheet,
        // both after a save and after a removal.
        viewModel.checkoutLiveData.observe(viewLifecycleOwner) { checkout ->
            checkoutViewModel.setCheckout(checkout)
            dismiss()
        }
        retryQueueManager.observeErrorTriggers(
            listOf(checkoutViewModel, viewModel),
            viewLifecycleOwner
        )
    }

    /**
     * While loading, isCancelable is false, which blocks back-press and outside-tap dismissal
     * until the request settles.
     */
    private fun showLoader(shouldDisplayLoader: Boolean) {
        if (shouldDisplayLoader) {
            isCancelable = false
            show()
        } else {
            isCancelable = true
            hide()
        }
    }

    /**
     * An empty message gets the title string and an existing message gets the header string. For
     * example, an argument of "" shows text_checkout_gift_message_title.
     */
    private fun getTitleForMessage(giftMessage: String) = if (giftMessage.isEmpty()) {
        getString(R.string.text_checkout_gift_message_title)
    } else {
        getString(R.string.text_checkout_gift_message_header)
    }

    /**
     * Clears the displayed message first, then asks the view model to load the checkout. Any
     * checkout it emits goes through the same observer that closes the sheet.
     */
    private fun onRemoveGiftMessage() {
        binding.giftMessageView.setMessage("")
        viewModel.loadCheckout()
    }
}
