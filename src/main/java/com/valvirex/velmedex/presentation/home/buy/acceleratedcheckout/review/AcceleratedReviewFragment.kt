package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.pickup.AcceleratedEditPickupBottomSheet
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bag.card.EstDeliveryTextMapper
import app.bag.factories.AcceleratedCheckoutReviewFactory
import app.buy.CartBrandChecker
import app.checkout.cards.RewardsMyBagMapper
import app.checkout.ui.AcceleratedReviewAdapter
import app.checkout.view.AcceleratedReviewItemBuilder
import app.checkout.view.CheckoutGroupHelper
import app.checkout.view.UpsLocationsTextBuilder
import app.core.DefaultBrandConverter
import app.promos.view.PromoRewardsMapper
import app.text.html.SpannableFactoryImpl
import app.core.UniqueIdProvider
import app.core.util.formatCurrency
import app.di.ServiceLocator
import di.CheckoutDisplayUtils
import app.di.ServiceLocator2
import app.di.UseCaseRegistry
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import cart.CartStore
import checkout.mapper.AfterpayCopyStateMapper
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.domain.home.buy.cart.mapper.OrderSummaryGetItByDateFormatter
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.delivery.gift.GiftMessageRepositoryImpl
import com.valvirex.velmedex.framework.home.buy.delivery.GiftMessageDataSourceImpl
import com.valvirex.velmedex.framework.home.buy.delivery.GiftMessageService
import data.checkout.mapper.CartMapper
import gift.message.GiftMessageArgs
import gift.message.GiftMessageViewModel
import giftmessage.GiftMessageUseCase
import mapping.ThumbnailProductMapper
import paymentsection.StandardPaymentMethodMapper
import text.spannable.SpannableBuilder
import thumbnail.ThumbnailUtils
import java.util.Locale
import app.regulatory.RegulatorySheetArgs
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.session.SessionActivity
import rewards.model.RewardsState
import state.CheckoutReviewUiState

/**
 * The one-page (accelerated) review of TallaVanActivity: a checkout that already has an address
 * and a card opens here instead of the stepper. Everything is on one page: where it ships (edit
 * opens the stepper's shipping step), the delivery speed, how it is paid (edit opens the payment
 * step), promo codes, reward points, the gift message, the items and totals; Place order sends the order with the
 * card's CVV and opens the confirmation. The page's view model is CheckoutReviewViewModel, built by
 * AcceleratedCheckoutReviewFactory; the checkout itself is shared with the stepper through the
 * activity's CheckoutSharedViewModel.
 */
class AcceleratedReviewFragment : Fragment(R.layout.fragment_accelerated_review) {

    /**
     * Scoped through the activity's store instead of the fragment's, so this instance is the one
     * the activity's other checkout screens use.
     */
    private val checkoutSharedViewModel: CheckoutSharedViewModel by ViewModelLazy(
        CheckoutSharedViewModel::class,
        ActivityViewModelStore(this),
        ActivityViewModelFactory(this),
        ActivityCreationExtras(null, this)
    )

    /**
     * Runs lazily on the first read of viewModel, which happens in onViewCreated, so the contexts
     * are set before the factory is built.
     */
    private val viewModel: CheckoutReviewViewModel by viewModels {
        // The factory reads the activity (as the app's locator hands it out) while it builds.
        ServiceLocator.setAppContext(requireContext().applicationContext)
        // Paired with clearActivityContext in onDestroy.
        ServiceLocator.setActivityContext(requireActivity())
        // The browser and saving-calculator handlers are given as references back to this
        // fragment; the string is the terms legend the view model formats.
        AcceleratedCheckoutReviewFactory().createViewModelFactory(
            ExternalBrowserReference(this),
            SavingCalculatorReference(this),
            R.string.text_checkout_review_terms_conditions_legend
        )
    }

    /**
     * Scoped to this fragment and built from its own repository chain; its checkout results pass
     * through onCheckoutChanged like every other source.
     */
    private val giftMessageViewModel: GiftMessageViewModel by viewModels {
        val config = VelmedexConfig.getInstance(requireContext())
        viewModelFactory {
            initializer {
                GiftMessageViewModel(
                    GiftMessageUseCase(
                        GiftMessageRepositoryImpl(
                            GiftMessageDataSourceImpl(config.retrofit.create(GiftMessageService::class.java)),
                            CartStore(CartMapper())
                        ),
                        UseCaseRegistry.getCheckoutUseCase,
                        config.featureFlags
                    )
                )
            }
        }
    }

    /**
     * The checkout last passed to onCheckoutChanged; used to skip an identical shared-state update
     * and to choose between the gift card screens.
     */
    private var checkout: Checkout? = null

    /** The review's rows; each row's action is the fragment's handler, through its reference. */
    private val reviewAdapter by lazy {
        // The shipping row's callback turns null type id and option into empty strings before
        // calling the handler.
        AcceleratedReviewAdapter(
            EditShippingAddressReference(this),
            { id, typeId, option -> ShippingMethodReference(this)(id, typeId.orEmpty(), option.orEmpty()) },
            GiftMessageReference(this),
            EditPickupPersonReference(this),
            EditPaymentMethodReference(this),
            AddPaymentMethodReference(this),
            BrandedCardReference(this),
            GiftCardReference(this),
            PromosReference(this),
            RewardsPointsDialogReference(this),
            RewardsInfoIconReference(this),
            RedeemRewardsReference(this),
            AfterPayCopyReference(this),
            StateRegulatoryDialogReference(this),
            GapIncCardReference(this),
            UpsAccessReference(this)
        )
    }

    /**
     * One spannable factory is shared by the review item builder and the payment section mapper.
     */
    private val spannables = SpannableFactoryImpl()

    /**
     * Built on first use, when the fragment is attached, from the locator's brand and shared
     * flags.
     */
    private val reviewItemBuilder by lazy {
        val context = requireContext()
        val brand = ServiceLocator.dataService
        val flags = ServiceLocator2.getSharedFlags()
        AcceleratedReviewItemBuilder(
            context, flags, spannables, ExternalBrowserReference(this),
            RewardsMyBagMapper(context, spannables),
            PromoRewardsMapper(context, brand, spannables, ServiceLocator2.getBagFlags().isChooseYourOwnSaleDayEnabled(), SpannableBuilder()),
            ThumbnailProductMapper(ThumbnailUtils(), DefaultBrandConverter(), brand),
            ThumbnailUtils(),
            EstDeliveryTextMapper(context, R.string.text_my_bag_est_delivery_date, OrderSummaryGetItByDateFormatter(Locale.getDefault())),
            UpsLocationsTextBuilder(context, SpannableBuilder(), brand),
            CheckoutGroupHelper(flags)
        )
    }

    /**
     * Sets up the list, seeds the page view model once, and subscribes every checkout, loading,
     * message and error source before wiring the buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_accelerated_review_items).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = reviewAdapter
        }
        // A null state means the page view model has no checkout yet; when the view is recreated
        // the view model keeps its state, so seeding is skipped.
        if (viewModel.checkoutState.value == null) {
            val activity = requireActivity() as TallaVanActivity
            val pointsItems = TallaVanActivity.getCheckoutParcelableMapper(activity)
                .toPointsConversionItems(TallaVanActivity.getBagInfo(activity).pointConversionList)
            // Without a current shared checkout nothing is seeded; the savings calculator is still
            // loaded for the brand.
            checkoutSharedViewModel.getCurrentCheckout()?.let { viewModel.setCheckout(it, pointsItems) }
            viewModel.loadSavingsCalculator(ServiceLocator.dataService.brandCode)
        }
        // All four sources call the same handler, so whichever updates last decides the rows.
        viewModel.checkoutState.observe(viewLifecycleOwner, ::onCheckoutChanged)
        viewModel.verifiedCheckoutState.observe(viewLifecycleOwner, ::onCheckoutChanged)
        viewModel.checkoutUpdateState.observe(viewLifecycleOwner, ::onCheckoutChanged)
        checkoutSharedViewModel.getCheckoutResult().observe(viewLifecycleOwner, ::onCheckoutChanged)
        // The accelerated sheets (address, payment, gift cards) hand their updated checkout to the shared view model.
        checkoutSharedViewModel.getCheckoutState().observe(viewLifecycleOwner) { if (it !== checkout) onCheckoutChanged(it) }
        // Loading state goes to onDisplayLoader through its reference.
        viewModel.signedInState.observe(viewLifecycleOwner, DisplayLoaderReference(this)::invoke)
        // Payment type goes to setReviewTypeStrategy, which shows or hides the CVV field.
        viewModel.paymentMethodTypeState.observe(viewLifecycleOwner, ReviewTypeStrategyReference(this)::invoke)
        // Only Message states are shown; other rewards states change nothing here.
        viewModel.redeemPointsMessageState.observe(viewLifecycleOwner) { state ->
            if (state is RewardsState.Message) showRewardsMessage(state.message)
        }
        // A conversion message is a format string filled with the option's amount as currency, or
        // an empty string when there is no item; other states are ignored.
        viewModel.snippetState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CheckoutReviewUiState.ConversionState -> showRewardsMessage(state.message.format(state.pointsConversionItem?.amount?.formatCurrency().orEmpty()))
                is CheckoutReviewUiState.Error.ErrorState -> showRewardsMessage(state.message)
            }
        }
        // A null item hides the savings text; otherwise description and offer details are joined
        // by a newline, and LinkMovementMethod makes their links tappable.
        viewModel.savingsCalculatorState.observe(viewLifecycleOwner) { item ->
            view.findViewById<TextView>(R.id.text_accelerated_savings).apply {
                isVisible = item != null
                text = item?.let { TextUtils.concat(it.promotionDescription, "\n", it.offerDetailsText) }
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
        // Each error source falls back to the generic error string when it has no message.
        viewModel.errorEvents.observe(viewLifecycleOwner) { showError(it.error.message ?: getString(R.string.part8g_error)) }
        viewModel.stringState.observe(viewLifecycleOwner) { showError(it ?: getString(R.string.part8g_error)) }
        viewModel.messageState.observe(viewLifecycleOwner) { showError(it ?: getString(R.string.part8g_error)) }
        // A gift message change returns an updated checkout that rebuilds the rows.
        giftMessageViewModel.checkoutLiveData.observe(viewLifecycleOwner, ::onCheckoutChanged)
        giftMessageViewModel.loadingLiveData.observe(viewLifecycleOwner, DisplayLoaderReferenceAlt(this)::invoke)
        giftMessageViewModel.errorEvents.observe(viewLifecycleOwner) { showError(it.error.message ?: getString(R.string.part8g_error)) }
        // The activity is told about the order before navigating to the finish screen with the
        // order id as orderNumber.
        viewModel.orderConfirmationState.observe(viewLifecycleOwner) { confirmation ->
            (requireActivity() as TallaVanActivity).onOrderPlaced(confirmation.checkoutPlaceOrder)
            findNavController().navigate(R.id.action_to_checkout_finish, bundleOf("orderNumber" to confirmation.checkoutPlaceOrder.id))
        }

        val edits = listOf(
            R.id.button_accelerated_sign_in to SignInReference(this),
            R.id.button_accelerated_join to JoinReference(this),
        )
        // Each button runs its action on click.
        edits.forEach { (id, action) -> view.findViewById<View>(id).setOnClickListener { action() } }
        view.findViewById<Button>(R.id.button_accelerated_place_order).setOnClickListener { onPlaceOrderClick() }
        // Terms text from the view model, with tappable links.
        view.findViewById<TextView>(R.id.text_accelerated_terms).apply {
            text = viewModel.termsMessage()
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Clears the activity context set when the view model was built; skipped when no activity is
     * attached.
     */
    override fun onDestroy() {
        activity?.let { ServiceLocator.clearActivityContext(it) }
        super.onDestroy()
    }

    /**
     * The checkout is stored and forwarded before the view check, so shared state stays current
     * even with no view; rows and buttons need the view.
     */
    private fun onCheckoutChanged(checkout: Checkout) {
        this.checkout = checkout
        checkoutSharedViewModel.setCheckout(checkout)
        val view = view ?: return
        submitReviewItems(checkout, viewModel.paymentMethodType(checkout, CheckoutDisplayUtils.isPaypal(checkout), CheckoutDisplayUtils.isAfterpay(checkout)))
        // A checkout without a customer email counts as a guest, which shows the sign-in and join
        // buttons.
        val guest = checkout.customer?.email.isNullOrEmpty()
        view.findViewById<View>(R.id.button_accelerated_sign_in).isVisible = guest
        view.findViewById<View>(R.id.button_accelerated_join).isVisible = guest
    }

    /**
     * Rebuilds the whole row list from the checkout, bag info and payment type; points options are
     * recomputed from the bag on every call.
     */
    private fun submitReviewItems(checkout: Checkout, type: CheckoutReviewViewModel.ReviewPaymentMethodType) {
        val activity = requireActivity() as TallaVanActivity
        val bagInfo = TallaVanActivity.getBagInfo(activity)
        val pointsItems = TallaVanActivity.getCheckoutParcelableMapper(activity).toPointsConversionItems(bagInfo.pointConversionList)
        // The same email rule sets isAuthenticated; the savings item is whatever the view model
        // last published, possibly null.
        reviewAdapter.submitList(
            reviewItemBuilder.buildReviewItems(
                wallet = null,
                checkout = checkout,
                isAuthenticated = !checkout.customer?.email.isNullOrEmpty(),
                isPayPalApplied = type == CheckoutReviewViewModel.ReviewPaymentMethodType.PAYPAL,
                isAfterpayApplied = type == CheckoutReviewViewModel.ReviewPaymentMethodType.AFTERPAY,
                afterpayCopyState = AfterpayCopyStateMapper().toAfterpayCopyState(bagInfo.afterpayCopyStateParcelable),
                localPersonPickup = null,
                switchedToBrandedCard = false,
                conversionListResponse = ConversionListItems().apply { pointsItems?.let(::addAll) },
                paymentSectionStrategy = StandardPaymentMethodMapper(requireContext(), CardValidatorImpl(), spannables),
                uiSavingsCalculatorItem = viewModel.savingsCalculatorState.value,
                isSingleBrandedBagAndMatchesWithCurrentBrand =
                    CartBrandChecker(ServiceLocator.dataService.brandCode).allItemsMatchBrand(checkout.cartItems.orEmpty()),
                onSignInClickListener = SignInReference(this),
                onJoinClickListener = JoinReference(this),
                isGuestSignInJoinCheckoutCTAEnabled = false,
                showUPSMessageState = false
            )
        )
    }

    /**
     * Sends the CVV only when its field is visible, which setReviewTypeStrategy allows only for a
     * credit card. Example: with PayPal the field is hidden and cvv is null; a visible field sends
     * its text, even an empty one.
     */
    private fun onPlaceOrderClick() {
        val cvvField = requireView().findViewById<EditText>(R.id.edit_accelerated_cvv)
        val cvv = cvvField.takeIf { it.isVisible }?.text?.toString()
        viewModel.placeOrder(cvv, UniqueIdProvider(requireContext().applicationContext).getUniqueId())
    }

    /**
     * Replaces the error text and shows the view; later messages overwrite earlier ones.
     */
    private fun showError(message: String) {
        view?.findViewById<TextView>(R.id.text_accelerated_error)?.apply {
            text = message
            isVisible = true
        }
    }

    /**
     * Same pattern for the rewards message view, which the info icons, the Afterpay copy and the
     * points states also use.
     */
    private fun showRewardsMessage(message: String) {
        view?.findViewById<TextView>(R.id.text_accelerated_rewards_message)?.apply {
            text = message
            isVisible = true
        }
    }

    /**
     * The place order button is disabled while loading, so it can't be tapped during a request.
     */
    fun onDisplayLoader(isLoading: Boolean) {
        view?.findViewById<ProgressBar>(R.id.progress_accelerated)?.isVisible = isLoading
        view?.findViewById<Button>(R.id.button_accelerated_place_order)?.isEnabled = !isLoading
    }

    /** Only a card asks for its CVV. */
    fun setReviewTypeStrategy(type: CheckoutReviewViewModel.ReviewPaymentMethodType) {
        // Any type other than CREDIT_CARD hides the CVV field.
        view?.findViewById<EditText>(R.id.edit_accelerated_cvv)?.isVisible =
            type == CheckoutReviewViewModel.ReviewPaymentMethodType.CREDIT_CARD
    }

    /** The address sheet changes the address keeping the selected shipping method. */
    fun onEditShippingAddress() {
        // The first selected shipping method; with none, both arguments are empty strings.
        val method = checkoutSharedViewModel.getCurrentCheckout()?.shippingMethods?.firstOrNull { it.selected }
        findNavController().navigate(
            R.id.action_to_accelerated_address,
            bundleOf("idShippingMethod" to method?.id.orEmpty(), "typeIdShippingMethod" to method?.typeId.orEmpty())
        )
    }

    /** The gift card sheets: the applied cards' list when the checkout has some, else the add sheet. */
    fun handleAddOrShowGiftCard() = findNavController().navigate(
        if (checkout?.appliedGiftCards.isNullOrEmpty()) R.id.action_to_accelerated_add_gift_card else R.id.accelerated_gift_card_list_dest
    )

    /** The pickup person's row: its edit sheet, whose names and phone become the checkout's pickup person. */
    fun onEditPickupPerson() =
        AcceleratedEditPickupBottomSheet().show(childFragmentManager, AcceleratedEditPickupBottomSheet::class.java.simpleName)

    /** The payment method sheet, through the shared view model's directions (TallaVanActivity opens it). */
    fun onEditPaymentMethod() = checkoutSharedViewModel.navigateToPaymentMethodList()

    /**
     * Opens the payment method edit screen through this fragment's navigation.
     */
    fun onAddPaymentMethod() = findNavController().navigate(R.id.action_to_edit_payment_method)

    /**
     * Passes the chosen delivery option to the page view model unchanged.
     */
    fun onUpdateShippingMethod(shippingMethodId: String, shippingMethodTypeId: String, deliveryOption: String) =
        viewModel.invokeUpdateDeliveryOption(shippingMethodId, shippingMethodTypeId, deliveryOption)

    /** Redeems the chosen points option, or gives the redeemed points back. */
    fun onRedeemOrRemoveRewards(item: PointsConversionItem?, isRedeem: Boolean) {
        // Removing needs no item; only redeeming uses it.
        if (isRedeem) viewModel.redeemPoints(item) else viewModel.removePoints()
    }

    /** The points options of the checkout; a redeemed option can be removed. */
    fun showRewardsPointsDialog() {
        // No dialog when the view model has no points option.
        val item = viewModel.pointsConversionItem ?: return
        // A null applied option means nothing is redeemed yet, so the button offers Redeem;
        // otherwise it offers Remove, and the click passes the option and applied == null.
        val applied = viewModel.selectedPointsConversionItem
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.part8h_rewards_title)
            .setMessage(getString(R.string.part8h_points_option, item.points, item.amount.formatCurrency()))
            .setPositiveButton(if (applied == null) R.string.part8h_rewards_redeem else R.string.part8h_rewards_remove) { _, _ ->
                RedeemRewardsReference(this)(item, applied == null)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The order's gift message: a new one, or the saved one to change, on the gift message sheet. */
    fun onAddOrEditGiftMessage(message: String) =
        findNavController().navigate(R.id.action_to_accelerated_gift_message, GiftMessageArgs(message).toBundle())

    /** A promo code for the order, applied through the checkout's promo codes. */
    fun onAddOrEditPromos() {
        // Input is trimmed and empty input is ignored. Example: "  SAVE10 " is applied as "SAVE10"
        // with the SCREEN label.
        val field = EditText(requireContext()).apply { setHint(R.string.part8h_promo) }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.part8h_promo)
            .setView(field)
            .setPositiveButton(R.string.part8h_promo_apply) { _, _ ->
                field.text.toString().trim().takeIf { it.isNotEmpty() }?.let { checkoutSharedViewModel.applyPromoCode(SCREEN, it) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * The regulatory sheet receives the fee text as its argument.
     */
    fun navigateToStateRegulatoryDialog() = findNavController().navigate(
        R.id.action_to_state_regulatory,
        RegulatorySheetArgs(getString(R.string.text_my_bag_totals_state_regulatory_fee)).toBundle()
    )

    /** The UPS access point sheet, opened the way the address sheet opens it (TallaVanActivity routes it). */
    fun onNavigateToUPSAccess() = checkoutSharedViewModel.navigateToUpsAccess(bundleOf("fspage_source" to "Source Accelerated Checkout Review"))

    /**
     * SessionActivity gets tab 0 here and tab 1 from onJoin.
     */
    fun onSignIn() = startActivity(Intent(requireContext(), SessionActivity::class.java).putExtra(EXTRA_TAB, 0))

    fun onJoin() = startActivity(Intent(requireContext(), SessionActivity::class.java).putExtra(EXTRA_TAB, 1))

    /**
     * Opens the URL with whatever app handles ACTION_VIEW.
     */
    fun navigateToExternalBrowser(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Offer details open in the external browser.
     */
    fun onSavingCalculatorOfferDetails(url: String) = navigateToExternalBrowser(url)

    /** The card application page opens in the browser, as from the bag. */
    fun applyForGapIncCard(url: String, isRewardsCard: Boolean) = navigateToExternalBrowser(url)

    /** The card-member banner's "use card": pays with that saved branded card. */
    fun onUseBrandedCard(cardId: String) = viewModel.selectPaymentMethod(cardId)

    /**
     * The Afterpay copy is shown in the rewards message view.
     */
    fun onAfterPayCopyClick() = showRewardsMessage(getString(R.string.text_my_bag_afterpay_info))

    /**
     * The rewards info copy uses the same view.
     */
    fun onRewardsInfoIconClick() = showRewardsMessage(getString(R.string.text_my_bag_rewards_info))

    /**
     * SCREEN labels promo codes applied from this page; EXTRA_TAB is the intent extra key
     * SessionActivity receives.
     */
    private companion object {
        const val SCREEN = "Accelerated Review"
        const val EXTRA_TAB = "tab"
    }
}
