/*
 * Shows the gift cards applied during accelerated checkout in a bottom sheet and lets the user
 * remove them or go on to add one. The fragment builds its gift card, vault entry and billing use
 * cases by hand from the app config's retrofit and feature flags, all sharing one CartStore. It
 * then wires them into a fragment-scoped GiftCardViewModel. View model output flows into the list,
 * the loader, the error banner and the activity-scoped CheckoutSharedViewModel, while that shared
 * model's checkout state feeds applied cards back in. When the last card is removed, a flag is
 * left on the review destination and the sheet closes.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import billing.BillingInfoUseCase
import app.bottomsheet.applyRoundedBackground
import app.checkout.mapper.BillingAddressMapper
import cart.CartStore
import mapper.CheckoutCardBodyMapper
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.VaultEntriesRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.gift.GiftCardRepositoryImpl
import com.valvirex.velmedex.databinding.BottomSheetGiftCardListBinding
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardDataSourceImpl
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardService
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import resiliency.RetryQueueManager
import resiliency.ErrorHandlingHost
import app.giftcard2.GiftCardMapper
import app.giftcard.GiftCardAdapter
import ui.overlay.LoadingIndicator
import ui.overlay.LottieLoader
import data.checkout.mapper.CartMapper
import data.checkout.mapper.VaultEntryMapper
import app.screen2.GiftCardPage as GiftCardListPage
import dalvorix.PageConfig as FSPageConfig
import dalvorix.FullStoryPageObserver
import checkout.CheckoutApi
import checkout.CheckoutRemoteSource
import checkout.usecase.GetCheckoutUseCase
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutRepositoryImpl
import usecases.GiftCardUseCase
import usecases.VaultEntriesUseCase
import payment.BillingApi
import payment.BillingRemoteSource
import payment.VaultApi
import payment.VaultRemoteSource
import app.core.util.autoCleared
import app.core.util.setDebounceClickListener

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor the
 * framework can use to recreate the fragment. Both objects act as interface delegates and are also
 * called directly for the loader container and error triggers.
 */
class GiftCardListBottomSheetDialogFragment(
    private val retryQueueManager: RetryQueueManager = RetryQueueManager(),
    private val lottieLoader: LottieLoader = LottieLoader()
) : BottomSheetDialogFragment(),
    ErrorHandlingHost by retryQueueManager,
    LoadingIndicator by lottieLoader {

    /**
     * Attached to the view lifecycle in trackPage once the view exists.
     */
    private val pageObserver = FullStoryPageObserver()

    private var binding: BottomSheetGiftCardListBinding by autoCleared()

    // Set when the sheet is dismissed through the add gift card button
    private var shouldCloseOnDestroy = false

    /**
     * Assigned in onViewCreated before any observer is registered, so navigateIfEmpty never sees
     * it uninitialised.
     */
    private lateinit var navController: NavController
    /**
     * Lazy because requireContext throws until the fragment is attached; the first read happens in
     * setupViews.
     */
    private val requiredContext by lazy { requireContext() }
    private val config by lazy { VelmedexConfig.getOrCreate(requiredContext) }
    /**
     * Scoped to the activity, so the checkout it holds is shared with the other checkout screens
     * of that activity.
     */
    private val checkoutViewModel by activityViewModels<CheckoutSharedViewModel>()
    private val checkoutDataSource by lazy { config.featureFlags }
    private val serviceFactory by lazy { config.retrofit }
    /** One cart mapping for the sheet's checkout answers. */
    private val cartStore = CartStore(CartMapper())
    private val giftCardUseCase by lazy { createGiftCardUseCase() }
    private val vaultEntriesUseCase by lazy { createVaultEntriesUseCase() }
    private val billingInfoUseCase by lazy { createBillingInfoUseCase() }
    private val giftCardViewModel by lazy { createGiftCardViewModel() }
    private val adapter by lazy { createAdapter() }

    companion object

    /**
     * The gift card repository and the nested GetCheckoutUseCase receive the same cartStore and
     * feature flags as the billing repository, so cart mapping stays consistent across all three.
     */
    private fun createGiftCardUseCase(): GiftCardUseCase = GiftCardUseCase(
        GiftCardRepositoryImpl(
            GiftCardDataSourceImpl(serviceFactory.create(GiftCardService::class.java)),
            cartStore
        ),
        checkoutDataSource,
        GetCheckoutUseCase(CheckoutRepositoryImpl(CheckoutRemoteSource(serviceFactory.create(CheckoutApi::class.java)), cartStore), checkoutDataSource)
    )

    private fun createVaultEntriesUseCase(): VaultEntriesUseCase = VaultEntriesUseCase(
        VaultEntriesRepositoryImpl(
            VaultRemoteSource(
                serviceFactory.create(
                    VaultApi::class.java
                )
            ),
            VaultEntryMapper()
        )
    )

    private fun createBillingInfoUseCase(): BillingInfoUseCase = BillingInfoUseCase(
        BillingInfoRepositoryImpl(
            BillingRemoteSource(
                serviceFactory.create(BillingApi::class.java)
            ),
            BillingAddressMapper(),
            CheckoutCardBodyMapper(),
            cartStore
        ),
        checkoutDataSource
    )

    /**
     * Scoped to this fragment, so an existing instance is reused across configuration changes and
     * the factory runs only when none is stored yet.
     */
    private fun createGiftCardViewModel(): GiftCardViewModel = ViewModelProvider(
        this,
        object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds a GiftCardViewModel, so the cast to
            // T is unchecked.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                GiftCardViewModel(
                    giftCardUseCase,
                    vaultEntriesUseCase,
                    billingInfoUseCase,
                    GiftCardViewModel.buildErrorMessages(requiredContext),
                    GiftCardMapper(requiredContext),
                    config.sessionTracker
                ) as T
        }
    ).get(GiftCardViewModel::class.java)

    fun trackPage(lifecycle: Lifecycle, fSPageConfig: FSPageConfig) {
        pageObserver.attach(lifecycle, fSPageConfig)
    }

    //region fragment setup methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog attaches the returned root itself.
        binding = BottomSheetGiftCardListBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must precede initObservers, since the empty-list observer navigates through
        // navController.
        navController = findNavController()
        applyRoundedBackground(binding.root)

        setupViews()
        setupHeader()
        initObservers()
        trackPage(lifecycle, GiftCardListPage)
    }

    /**
     * Navigation to add a gift card is handed to the shared view model here, after the sheet is
     * fully torn down, instead of at click time.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (shouldCloseOnDestroy) {
            checkoutViewModel.navigateToAddGiftCard()
        }
    }

    //endregion

    //region binder methods

    private fun setupViews() {
        lottieLoader.attachContainer(binding.loaderContainer.root)
        binding.recyclerGiftCards.adapter = adapter
        // A missing checkout counts as not covering the order total.
        giftCardViewModel.setCoversTotal(checkoutViewModel.getCurrentCheckout()?.giftCardCoversOrderPayment ?: false)

        binding.addGiftCardLayout.root.setDebounceClickListener {
            // Marks this dismissal so onDestroy continues to the add gift card flow; the close
            // button dismisses without it.
            shouldCloseOnDestroy = true
            dismiss()
        }
    }

    private fun setupHeader() {
        binding.header.apply {
            setOnCloseClickListener { dismiss() }
            setTitle(requiredContext.getString(R.string.text_accelerated_checkout_gift_card_title))
        }
    }

    private fun initObservers() {
        giftCardViewModel.run {
            getLoading().observe(viewLifecycleOwner, Observer { handleLoading(it) })
            getErrorMessage().observe(viewLifecycleOwner, Observer { handleError(it) })
            // Each new list also refreshes the coverage subtitle from the shared checkout's
            // current flag.
            getGiftCardItemsLiveData().observe(viewLifecycleOwner, Observer {
                adapter.submitList(it)
                updateTotalSubtitle(
                    checkoutViewModel.getCurrentCheckout()
                        ?.giftCardCoversOrderPayment ?: false
                )
            })
            // A checkout returned by the gift card view model, for example after a removal, is
            // written into the shared checkout view model.
            getUpdatedCheckout().observe(viewLifecycleOwner, Observer { handleCheckout(it) })
            getHasNoAppliedGiftCardsLiveData().observe(
                viewLifecycleOwner,
                Observer { handleEmptyGiftCards(it) })
        }

        // Applied cards from the shared checkout state are pushed into the gift card view model
        // for display.
        checkoutViewModel.getCheckoutState().observe(
            viewLifecycleOwner,
            handleAppliedGiftCards(),
        )

        // Error triggers from both view models are routed to the retry queue for the view's
        // lifetime.
        retryQueueManager.observeErrorTriggers(listOf(giftCardViewModel, checkoutViewModel), viewLifecycleOwner)
    }

    private fun handleAppliedGiftCards(): Observer<Checkout> = Observer {
        giftCardViewModel.showAppliedGiftCards(it.appliedGiftCards)
    }

    private fun handleEmptyGiftCards(isEmpty: Boolean) {
        navigateIfEmpty(isEmpty)
    }

    private fun handleCheckout(it: Checkout) {
        checkoutViewModel.setCheckout(it)
    }

    private fun handleError(it: String) {
        showError(it)
    }

    private fun handleLoading(it: Boolean) {
        setLoading(it)
    }

    //endregion binder methods

    //region private methods

    private fun createAdapter(): GiftCardAdapter =
        GiftCardAdapter(::onRemoveGiftCard)

    /**
     * show and hide come from the LoadingIndicator members delegated to lottieLoader. The sheet
     * stays non-cancelable while loading so the user cannot dismiss it mid-request.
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

    private fun showError(error: String) = binding.dropDownMessage.setMessage(error)

    /**
     * With coversTotal true, the add icon is hidden and the title uses the subtitle style. With
     * false, the icon shows and the title looks like a flat button.
     */
    private fun updateTotalSubtitle(coversTotal: Boolean) {
        binding.addGiftCardLayout.textTitle.text = giftCardViewModel.buildCoverageMessage(coversTotal)
        binding.addGiftCardLayout.iconAdd.visibility = if (coversTotal) View.GONE else View.VISIBLE
        val style =
            if (coversTotal) R.style.TextAppearance_Label_Payment_GiftCard_Subtitle
            else R.style.Dialog_Button_FlatNoPaddingAT
        binding.addGiftCardLayout.textTitle.setTextAppearance(style)
    }

    /**
     * Passed to the adapter as the remove callback for each row, keyed by the customer's gift card
     * id.
     */
    private fun onRemoveGiftCard(customerGiftCardId: String) {
        giftCardViewModel.removeGiftCard(customerGiftCardId)
    }

    private fun navigateIfEmpty(isEmptyGiftCards: Boolean) {
        if (isEmptyGiftCards) {
            navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>("ALL_GIFT_CARD_REMOVED_BACK_STACK_ENTRY")
            // Stores true under this key on the review destination's saved state so that screen
            // can learn every gift card was removed. getBackStackEntry throws if that destination
            // is not on the back stack.
            navController.getBackStackEntry(R.id.accelerated_review_dest).savedStateHandle.set(
                "ALL_GIFT_CARD_REMOVED_BACK_STACK_ENTRY",
                true
            )
            dismiss()
        }
    }

    //endregion
}
