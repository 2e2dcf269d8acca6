/*
 * Runs the payment step of checkout: it renders the shared checkout's saved cards, applied gift
 * cards, reward points, reward codes and the Afterpay and PayPal buttons, and turns the shopper's
 * choice into a new checkout. Every request that succeeds hands its checkout to
 * CheckoutSharedViewModel.setCheckout; the observer on getCheckoutState then rebuilds all of those
 * lists, so the fragment keeps no copy of the checkout itself. The Continue path tries the
 * gift-card cover first, then a saved card, then the typed card, which is vaulted before the
 * checkout gets its token. Small action classes built around this fragment receive the button
 * clicks.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.checkout.analytics.CardExpDateDialog
import app.di.UseCaseRegistry
import app.regulatory.RegulatorySheetArgs
import com.valvirex.velmedex.domain.home.buy.checkout.model.RedeemPoints
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import android.widget.TextView
import actions.DoneClickHandler
import app.checkout.cards.CheckoutAddressMapper
import app.core.util.formatCurrency
import checkout.CheckoutApi
import checkout.CheckoutRemoteSource
import checkout.usecase.GetCheckoutUseCase
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.gift.GiftCardRepositoryImpl
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardDataSourceImpl
import com.valvirex.velmedex.framework.home.buy.payment.GiftCardService
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import usecases.GiftCardUseCase
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.checkout.cards.CheckoutCardMapper
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.home.buy.checkout.afterpay.AfterpayViewModel
import com.valvirex.velmedex.presentation.home.buy.checkout.payment.uimodel.AfterpayButtonUiModel
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.buy.checkout.afterpay.model.AfterpayButtonState
import afterpay.AfterpayButtonUseCase
import app.di.ServiceLocator2
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import com.valvirex.velmedex.presentation.home.buy.checkout.payment.adapter.model.RewardCodeAddition
import com.valvirex.velmedex.presentation.home.buy.checkout.payment.adapter.model.RewardCodeCancellation
import afterpay.ValidateGiftCardUseCase
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.payment.VaultEntriesRepositoryImpl
import data.checkout.mapper.VaultEntryMapper
import kotlinx.coroutines.launch
import payment.CreditCardVaultEntriesUseCase
import payment.VaultApi
import payment.VaultRemoteSource
import app.experiments.WeakFeatureFlags
import app.ui.BrandConfig
import billing.PayPalButtonStateUseCase
import com.valvirex.velmedex.domain.home.buy.checkout.paypal.model.PayPalButtonState
import com.valvirex.velmedex.presentation.home.buy.bag.viewmodel.PayPalSharedViewModel
import com.valvirex.velmedex.presentation.home.buy.checkout.payment.uimodel.PayPalButtonUiModel

/**
 * The payment step of the checkout stepper: a card (number and MM/YY expiry) that bills to the
 * checkout's shipping address, or to the billing address typed in the form below it (a pickup-only checkout has no
 * shipping address, so the form shows at once); the number is vaulted (ux/mobile/v1/vault/entries) and the checkout gets its token. A number that fails the card check opens
 * CardNumberErrorDialogFragment; a good card becomes the checkout's payment, then the review step
 * opens. Gift cards are added on the gift card step and listed here with a remove button; when they cover the
 * order, no card is asked for.
 */
class PaymentFragment : Fragment(R.layout.fragment_tallavan_payment), DoneClickHandler {

    /**
     * Scoped to the activity, so the checkout, Afterpay and PayPal state set on earlier steps is
     * the same state read here, and it outlives this fragment's view.
     */
    private val checkoutSharedViewModel: CheckoutSharedViewModel by activityViewModels()
    private val afterpayViewModel: AfterpayViewModel by activityViewModels()
    private val payPalViewModel: PayPalSharedViewModel by activityViewModels()
    /**
     * Built with the fragment itself, so one instance decides the Afterpay button for every
     * checkout emission.
     */
    private val afterpayButtonUseCase = AfterpayButtonUseCase(ValidateGiftCardUseCase())
    /**
     * Shared by cardMapper and the expired-card dialog, which takes its card type label and CVV
     * length from it.
     */
    private val validator = CardValidatorImpl()
    private val cardMapper = CheckoutCardMapper(validator)
    /**
     * Lazy because requireContext() throws before the fragment is attached; submitCard is its
     * first use.
     */
    private val vaultEntries by lazy {
        CreditCardVaultEntriesUseCase(
            VaultEntriesRepositoryImpl(
                VaultRemoteSource(VelmedexConfig.getOrCreate(requireContext()).retrofit.create(VaultApi::class.java)),
                VaultEntryMapper()
            )
        )
    }

    /**
     * Lazy for the same reason; it also casts the host to TallaVanActivity, so it throws if the
     * fragment sits in any other activity.
     */
    private val giftCardUseCase by lazy {
        // One Retrofit instance serves both the gift card service and the checkout API below, and
        // the two repositories share the activity's cartStore.
        val retrofit = VelmedexConfig.getOrCreate(requireContext()).retrofit
        val cartStore = (requireActivity() as TallaVanActivity).cartStore
        val flags = VelmedexConfig.getOrCreate(requireContext()).featureFlags
        GiftCardUseCase(
            GiftCardRepositoryImpl(GiftCardDataSourceImpl(retrofit.create(GiftCardService::class.java)), cartStore),
            flags,
            GetCheckoutUseCase(CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), cartStore), flags)
        )
    }

    /**
     * The order of these ids is a contract: updateFormAddress zips them with its values by
     * position, and billingAddress reads values[0] to values[6] in this order, so a reordered or
     * inserted field must change all three.
     */
    private val billingFields = listOf(
        R.id.edit_billing_first_name, R.id.edit_billing_last_name, R.id.edit_billing_address_line_1, R.id.edit_billing_city,
        R.id.edit_billing_state, R.id.edit_billing_zip_code, R.id.edit_billing_phone
    )

    /**
     * Wires the clicks and LiveData observers once per view; each observer is tied to
     * viewLifecycleOwner, so a recreated view registers fresh ones.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val done = DoneClickAction(this)
        view.findViewById<Button>(R.id.button_continue).setOnClickListener { done() }
        val addGiftCard = AddGiftCardNavigation(this)
        view.findViewById<Button>(R.id.button_add_gift_card).setOnClickListener { addGiftCard() }
        // Checked once, against the checkout held when the view is built. With no selected
        // shipping address (or no checkout yet) the argument is false.
        AddressCheckVisibilitySetter(this)(shippingAddress() != null)
        val addPromotionCode = AddPromotionCodeNavigation(this)
        view.findViewById<Button>(R.id.button_payment_promo_code).setOnClickListener { addPromotionCode() }
        val stateFee = StateRegulatoryNavigation(this)
        view.findViewById<TextView>(R.id.text_payment_state_regulatory_fee).setOnClickListener { stateFee() }
        // Any change of radio re-runs the form visibility, because a saved card hides the card
        // form and a new card shows it.
        view.findViewById<RadioGroup>(R.id.radio_group_saved_cards).setOnCheckedChangeListener { _, _ -> updateFormVisibility() }
        // Each checkout emission rebuilds every section from scratch, so a removed gift card or
        // code vanishes with no separate bookkeeping.
        checkoutSharedViewModel.getCheckoutState().observe(viewLifecycleOwner) { checkout ->
            renderGiftCards(checkout)
            renderSavedCards(checkout)
            AfterpayToggleHandler(this)(afterpayButtonModel(checkout))
            PayPalToggleHandler(this)(payPalButtonModel(checkout))
            renderRewardCodes(checkout)
            view.findViewById<TextView>(R.id.text_payment_state_regulatory_fee).isVisible =
                checkout.orderSummary.stateRegulatoryFee != null
        }
        // Points render only once the payment information carries a checkout; a null conversion
        // list becomes empty, so only an applied-points row can appear.
        checkoutSharedViewModel.getPaymentInformation().observe(viewLifecycleOwner) { info ->
            info.checkout?.let { renderRewardPoints(it, info.pointsConversionItems.orEmpty()) }
        }
        // A reward code applied or removed here answers with the checkout; the value there before this step is not new.
        val earlierResult = checkoutSharedViewModel.getCheckoutResult().value
        // LiveData replays its current value to a new observer at once. The reference check drops
        // that replay of the value read just above, while every later emission, being a new
        // object, goes into the shared checkout.
        checkoutSharedViewModel.getCheckoutResult().observe(viewLifecycleOwner) { checkout ->
            if (checkout !== earlierResult) checkoutSharedViewModel.setCheckout(checkout)
        }
        // A promo or reward code the checkout refused: its reason shows on the step.
        checkoutSharedViewModel.errorEvents2.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { showError(it.message ?: getString(R.string.part8g_error)) }
        }
        // The token request only starts the Afterpay flow; its result comes back through
        // checkoutLiveData below.
        view.findViewById<Button>(R.id.button_afterpay).setOnClickListener { afterpayViewModel.fetchAfterpayUrlToken() }
        // The same onLoading handler serves Afterpay and PayPal, so either one's request shows the
        // progress bar and blocks Continue.
        afterpayViewModel.getLoadingState().observe(viewLifecycleOwner, ::onLoading)
        val afterpayError = AfterpayErrorHandler(this)
        // The handler is made once and reused for each error emission.
        afterpayViewModel.errorStateLiveData.observe(viewLifecycleOwner) { afterpayError(it) }
        // The draft order made the approved Afterpay checkout the payment: the order is reviewed next.
        afterpayViewModel.checkoutLiveData.observe(viewLifecycleOwner) { checkout ->
            checkoutSharedViewModel.setCheckout(checkout)
            // Both the Afterpay and the PayPal results end on the review step, as a saved or new
            // card does.
            findNavController().navigate(R.id.action_to_review)
        }
        observePayPal(view)
        // The result of the expiry update sent from handleShowExpiredCardDialog arrives here; a
        // success goes straight to review, with no second Continue.
        checkoutSharedViewModel.getCardExpirationUpdates().observe(viewLifecycleOwner) { event ->
            when (val update = event.getContentIfNotHandled()) {
                is CheckoutSharedViewModel.CardExpirationUpdateResult.UpdateSuccess -> findNavController().navigate(R.id.action_to_review)
                is CheckoutSharedViewModel.CardExpirationUpdateResult.UpdateFailure -> showError(getString(update.messageId))
                // getContentIfNotHandled gives null once the event has been consumed, so a replay
                // after the view is rebuilt neither navigates nor shows the message again.
                null -> Unit
            }
        }
    }

    /** The cards the checkout already has (a signed-in shopper's, or one typed before), with "a new card" last. */
    private fun renderSavedCards(checkout: Checkout) {
        // The group is rebuilt on each emission, so every radio button, and the choice it carries,
        // comes from the newest checkout.
        val group = requireView().findViewById<RadioGroup>(R.id.radio_group_saved_cards)
        val cards = checkout.paymentMethods.orEmpty()
        group.removeAllViews()
        cards.forEachIndexed { index, method ->
            group.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                // The tag is the card's index in paymentMethods; selectedSavedCard reads it back
                // to find the method, so the list order must not change between render and lookup.
                tag = index
                text = getString(
                    if (method.card.isExpired) R.string.part8j_saved_card_expired else R.string.part8j_saved_card, method.card.lastFour
                )
                // The checkout's own selection seeds the radio; if the shopper picks another, only
                // the radio changes until Continue.
                isChecked = method.isSelected
            })
        }
        group.addView(RadioButton(requireContext()).apply {
            // A fixed id with no tag: selectedSavedCard finds no Int tag on it and returns null,
            // which sends Continue down the new-card path.
            id = R.id.radio_new_card
            setText(R.string.part8j_new_card)
            // Ticked only when no stored card is selected, so a fresh shopper lands on the
            // new-card form.
            isChecked = cards.none { it.isSelected }
        })
        // Runs before updateFormVisibility because selectedSavedCard returns null while the list
        // is hidden; reversing the two would judge the form by stale visibility.
        PaymentMethodListVisibilitySetter(this)(cards.isNotEmpty() && !checkout.giftCardCoversOrderPayment)
        updateFormVisibility()
    }

    /**
     * Public so code outside this class can set the list's visibility; this fragment only reaches
     * it through PaymentMethodListVisibilitySetter.
     */
    fun setPaymentMethodListVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.layout_saved_cards).isVisible = visible
    }

    /** The card form (and billing) is for a new card only, and for nothing when gift cards pay the order. */
    private fun updateFormVisibility() {
        // A missing checkout counts as not covered, so the form stays available until the cover is
        // known.
        val covered = checkoutSharedViewModel.getCurrentCheckout()?.giftCardCoversOrderPayment == true
        PaymentFormVisibilitySetter(this)(!covered && selectedSavedCard() == null)
    }

    private fun selectedSavedCard(): payment.PaymentMethod2? {
        // A hidden list counts as no choice, even if one of its radios is still ticked, so covered
        // orders and empty lists never submit a stored card.
        if (!requireView().findViewById<View>(R.id.layout_saved_cards).isVisible) return null
        val group = requireView().findViewById<RadioGroup>(R.id.radio_group_saved_cards)
        // An unchecked group gives id -1 and findViewById finds nothing; the new-card radio has no
        // Int tag. Both cases return null.
        val index = group.findViewById<RadioButton>(group.checkedRadioButtonId)?.tag as? Int ?: return null
        // getOrNull guards an index from an older render. Example: with cards A and B and B
        // ticked, tag 1 gives paymentMethods[1], which is B; if the checkout now holds one card,
        // the result is null.
        return checkoutSharedViewModel.getCurrentCheckout()?.paymentMethods?.getOrNull(index)
    }

    /** Pays with a card on file; an expired one gets a new expiry first. */
    private fun submitSavedCard(method: payment.PaymentMethod2) {
        // An expired card is never sent; the shopper must give a new expiry first, and that update
        // answers through getCardExpirationUpdates.
        if (method.card.isExpired) {
            ExpiredCardDialogAction(this)()
            return
        }
        val activity = requireActivity() as TallaVanActivity
        val loading = LoadingStateObserver(this)
        viewLifecycleOwner.lifecycleScope.launch {
            // The card's own id is preferred; the method id is the fallback. onStart and
            // onCompletion bracket the request, so the spinner clears on success, failure or
            // cancellation alike.
            activity.billingInfoRepository.sendPaymentCardId(method.card.id ?: method.id.orEmpty(), null)
                .onStart { loading(true) }
                .onCompletion { loading(false) }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            checkoutSharedViewModel.setCheckout(result.value)
                            // The old error clears only on success; a failure keeps the shopper
                            // here with the message shown.
                            showError(null)
                            findNavController().navigate(R.id.action_to_review)
                        }
                        is Failure -> showError(result.error.message ?: getString(R.string.part8g_error))
                    }
                }
        }
    }

    /** The selected card on file is expired: CardExpDateDialog takes its new expiry and CVV. */
    fun handleShowExpiredCardDialog() {
        // Returns silently when no stored card is selected, as when the list is hidden.
        val card = selectedSavedCard()?.card ?: return
        CardExpDateDialog.show(
            requireContext(), card.id, getString(validator.getCardTypeNameRes(card.cardType)), card.lastFour,
            validator.cvvLength(card.cardType)
        ) { cardId, expDate, cvv -> checkoutSharedViewModel.updateCardExpiration(cardId.orEmpty(), expDate, cvv, null) }
    }

    /** A promo code for the order, applied through the checkout's promo codes. */
    fun navigateToAddPromotionCode() {
        // A plain dialog field; the trimmed text is applied only when it is non-empty, so a blank
        // Apply sends nothing.
        val field = EditText(requireContext()).apply { setHint(R.string.part8h_promo) }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.part8h_promo)
            .setView(field)
            .setPositiveButton(R.string.part8h_promo_apply) { _, _ ->
                field.text.toString().trim().takeIf { it.isNotEmpty() }?.let { checkoutSharedViewModel.applyPromoCode(SCREEN, it) }
            }
            .setNegativeButton(R.string.part8j_cancel, null)
            .show()
    }

    /**
     * The sheet gets only the fee's label; the fee amount is not passed.
     */
    fun navigateToStateRegulatoryDialog() {
        findNavController().navigate(
            R.id.action_to_state_regulatory,
            RegulatorySheetArgs(getString(R.string.text_my_bag_totals_state_regulatory_fee)).toBundle()
        )
    }

    /** Continue: gift cards that cover the order need no card; otherwise the card is sent. */
    override fun onDoneClick() {
        // Read before the branch, but the gift-card cover wins first: an order that gift cards
        // fully pay goes to review without sending any card.
        val savedCard = selectedSavedCard()
        when {
            checkoutSharedViewModel.getCurrentCheckout()?.giftCardCoversOrderPayment == true -> {
                showError(null)
                findNavController().navigate(R.id.action_to_review)
            }
            savedCard != null -> submitSavedCard(savedCard)
            else -> submitCard()
        }
    }

    /**
     * The first selected address; none selected, or no checkout, gives null, which makes
     * billingAddress fall back to the form.
     */
    private fun shippingAddress(): CheckoutAddress? =
        checkoutSharedViewModel.getCurrentCheckout()?.shippingAddresses?.firstOrNull { it.selected }

    /** The "same as shipping" box shows only when there is a shipping address; unticked, the billing form shows. */
    fun setAddressCheckVisibilityAndListener(visible: Boolean) {
        val sameAsShipping = requireView().findViewById<CheckBox>(R.id.check_billing_same_as_shipping)
        val clearForm = FormAddressUpdater(this)
        // Shown and ticked together, so with a shipping address billing defaults to it, and
        // without one the form opens empty and unticked.
        sameAsShipping.isVisible = visible
        sameAsShipping.isChecked = visible
        requireView().findViewById<View>(R.id.layout_billing_address).isVisible = !visible
        // The listener is attached after the initial tick, so setting the box on the first call
        // does not run the clearing branch.
        sameAsShipping.setOnCheckedChangeListener { _, checked ->
            requireView().findViewById<View>(R.id.layout_billing_address).isVisible = !checked
            // Only unticking clears, by handing null to FormAddressUpdater, so the form never
            // shows a stale address; ticking again just hides it.
            if (!checked) clearForm(null)
        }
    }

    /** The card form and the billing address go together: neither is asked for when gift cards pay the order. */
    fun setPaymentFormAndBillingVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.layout_card_form).isVisible = visible
        // This wraps the billing block as a whole, unlike layout_billing_address, which the
        // same-as-shipping box toggles inside it.
        requireView().findViewById<View>(R.id.layout_billing).isVisible = visible
    }

    /** Fills the billing form; null empties it. */
    fun updateFormAddress(formAddress: FormAddress?) {
        // A null address becomes a default FormAddress, so each field is set from it.
        val address = formAddress ?: FormAddress()
        val values = listOf(
            address.firstName, address.lastName, address.addressLine1, address.city, address.state, address.zipCode,
            address.dayPhone
        )
        // zip pairs the field ids with the values by position and stops at the shorter list.
        billingFields.zip(values).forEach { (id, value) -> requireView().findViewById<EditText>(id).setText(value) }
    }

    private fun billingAddress(): CheckoutAddress? {
        val sameAsShipping = requireView().findViewById<CheckBox>(R.id.check_billing_same_as_shipping)
        // The shipping address is used only while the box is both shown and ticked; a hidden box
        // always means the typed form.
        if (sameAsShipping.isVisible && sameAsShipping.isChecked) return shippingAddress()
        val values = billingFields.map { requireView().findViewById<EditText>(it).text.toString().trim() }
        // Any blank field rejects the whole form; submitCard turns null into the
        // incomplete-address message.
        if (values.any { it.isEmpty() }) return null
        // addressLine2 is always null here because the form has no second-line field.
        val form = FormAddress(
            firstName = values[0], lastName = values[1], addressLine1 = values[2], addressLine2 = null, city = values[3],
            state = values[4], zipCode = values[5], dayPhone = values[6]
        )
        return CheckoutAddressMapper().toCheckoutAddress(form, false)
    }

    /**
     * Gift cards are entered on a separate step; this one only lists and removes them.
     */
    fun navigateToAddGiftCard() {
        findNavController().navigate(R.id.action_to_gift_card)
    }

    /** Takes an applied gift card (its id) off the order (DELETE ux/mobile/v1/checkout/gift-card/{id}). */
    fun onRemoveGiftCard(cardNumber: String) {
        // A success replaces the checkout, and the state observer then redraws the gift card rows
        // without the removed card.
        val loading = LoadingStateListener(this)
        viewLifecycleOwner.lifecycleScope.launch {
            giftCardUseCase.removeGiftCard(cardNumber)
                .onStart { loading(true) }
                .onCompletion { loading(false) }
                .collect { result ->
                    when (result) {
                        is Success -> checkoutSharedViewModel.setCheckout(result.value)
                        is Failure -> showError(result.error.message ?: getString(R.string.part8g_error))
                    }
                }
        }
    }

    /** The shopper's reward points: one button per conversion the bag offered, or the applied points with Remove. */
    private fun renderRewardPoints(checkout: Checkout, items: List<PointsConversionItem>) {
        val list = requireView().findViewById<LinearLayout>(R.id.layout_reward_points)
        list.removeAllViews()
        // A null points object counts as 0 applied. Example: 500 points applied gives one label
        // and a Remove button; 0 gives one Redeem button per conversion item instead.
        val applied = checkout.points?.points ?: 0
        if (applied > 0) {
            val remove = RemoveRedeemRewardsAction(this)
            list.addView(TextView(requireContext()).apply { text = getString(R.string.part8j_points_applied, applied) })
            list.addView(Button(requireContext()).apply {
                setText(R.string.part8j_remove)
                setOnClickListener { remove() }
            })
        } else {
            val redeem = RedeemRewardsHandler(this)
            items.forEach { item ->
                list.addView(Button(requireContext()).apply {
                    text = getString(R.string.part8j_redeem_points, item.points, item.amount.formatCurrency())
                    setOnClickListener { redeem(item) }
                })
            }
        }
        // An empty section hides, as when nothing is applied and the bag offered no conversions.
        list.isVisible = list.childCount > 0
    }

    /** Redeems the chosen points for the order (POST checkout/points; the sign-in token goes with the app's requests). */
    fun onRedeemRewards(conversionItem: PointsConversionItem?) {
        // A null item is ignored and no request is made.
        val item = conversionItem ?: return
        collectCheckout(UseCaseRegistry.redeemPointsUseCase.redeemPoints(RedeemPoints(item.amount, item.points), "", emptyMap()))
    }

    /** Gives the redeemed points back (DELETE checkout/points). */
    fun onRemoveRedeemRewards() {
        collectCheckout(UseCaseRegistry.redeemPointsUseCase.removePoints("", emptyMap()))
    }

    /**
     * One success and failure path for both point calls: success clears the error, then stores the
     * checkout so the points section redraws from it.
     */
    private fun collectCheckout(change: kotlinx.coroutines.flow.Flow<com.valvirex.velmedex.barclays.domain.utils.result.Result<Checkout, result.ApiError>>) {
        val loading = LoadingStateListener(this)
        viewLifecycleOwner.lifecycleScope.launch {
            // onStart and onCompletion bracket the flow, so the spinner shows once per call and
            // always clears.
            change.onStart { loading(true) }
                .onCompletion { loading(false) }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            showError(null)
                            checkoutSharedViewModel.setCheckout(result.value)
                        }
                        is Failure -> showError(result.error.message ?: getString(R.string.part8g_error))
                    }
                }
        }
    }

    /** The Afterpay button for this checkout, as AfterpayButtonUseCase decides it from the bag's Afterpay copy and seller. */
    private fun afterpayButtonModel(checkout: Checkout): AfterpayButtonUiModel {
        // Backorder items and the bag's seller type come from the activity's bag info, not from
        // the checkout.
        val bagInfo = TallaVanActivity.getBagInfo(requireActivity() as TallaVanActivity)
        val state = afterpayButtonUseCase.getAfterpayButtonState(
            checkout, checkoutSharedViewModel.afterpayCopyState, bagInfo.isThereBackorderCartItem,
            bagInfo.bagSellerType == BagSellerType.GAP, false
        )
        // An exhaustive when: a new AfterpayButtonState value stops this from compiling until it
        // is mapped.
        return when (state) {
            AfterpayButtonState.ShowEnabledAfterpayButton -> AfterpayButtonUiModel.EnabledAfterpayButton
            AfterpayButtonState.ShowDisabledAfterpayButton -> AfterpayButtonUiModel.DisabledAfterpayButton
            AfterpayButtonState.HideAfterpayButton -> AfterpayButtonUiModel.HiddenAfterpayButton
        }
    }

    /** A member's wallet offers as reward codes: Apply for those not on the order, Remove for those that are. */
    private fun renderRewardCodes(checkout: Checkout) {
        // Collected before the wallet call, so it reflects the checkout this emission rendered,
        // even if a newer one arrives during the fetch.
        val applied = checkout.adjustments.mapNotNull { it.code }.toSet()
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed wallet fetch returns before the list is cleared, so the last rendered codes
            // stay on screen.
            val wallet = (ServiceLocator2.getWallet().getWalletResult() as? Success)?.value ?: return@launch
            val list = requireView().findViewById<LinearLayout>(R.id.layout_reward_codes)
            list.removeAllViews()
            val add = RewardCodeAddHandler(this@PaymentFragment)
            val cancel = RewardCodeCancelHandler(this@PaymentFragment)
            // Expired offers are skipped. Each offer gives one button, Remove if its code is
            // already among the adjustments and Apply otherwise.
            wallet.offers.filterNot { it.isExpired }.forEach { offer ->
                list.addView(Button(requireContext()).apply {
                    if (offer.promotionCode in applied) {
                        text = getString(R.string.part8l_remove_reward, offer.promotionCode)
                        setOnClickListener { cancel(RewardCodeCancellation(offer.promotionId, offer.promotionCode, RewardType.GAP_CASH)) }
                    } else {
                        // Formatted once and used for both the label and the addition, so the two
                        // show the same amount.
                        val amount = offer.discountAmount.formatCurrency()
                        text = getString(R.string.part8l_apply_reward, amount, offer.promotionCode)
                        setOnClickListener { add(RewardCodeAddition(offer.promotionId, offer.promotionCode, amount, RewardType.GAP_CASH)) }
                    }
                })
            }
        }
    }

    /**
     * A reward code goes through the promo code path, tagged with this screen's name.
     */
    fun onAddRewardCode(reward: RewardCodeAddition) = checkoutSharedViewModel.applyPromoCode(SCREEN, reward.code)

    fun onCancelRewardCode(reward: RewardCodeCancellation) =
        checkoutSharedViewModel.removePromoCode(reward.code, SCREEN, reward.rewardsType)

    /**
     * The disabled model keeps the button on screen but inert, and only the hidden model removes
     * it.
     */
    fun togglePaymentMethodWithAfterpayFragment(model: AfterpayButtonUiModel) {
        requireView().findViewById<Button>(R.id.button_afterpay).apply {
            isVisible = model != AfterpayButtonUiModel.HiddenAfterpayButton
            isEnabled = model == AfterpayButtonUiModel.EnabledAfterpayButton
        }
    }

    /**
     * The error state carries a string resource, which is resolved here.
     */
    fun showAfterpayError(error: AfterpayViewModel.AfterpayErrorState) = showError(getString(error.message))

    /** The PayPal button for this checkout, as PayPalButtonStateUseCase decides it (flag paypalConfiguration, the bag's seller). */
    private fun payPalButtonModel(checkout: Checkout): PayPalButtonUiModel {
        // Note the argument order: here the seller check comes before the backorder flag, the
        // reverse of the Afterpay call.
        val bagInfo = TallaVanActivity.getBagInfo(requireActivity() as TallaVanActivity)
        val state = PayPalButtonStateUseCase().getPayPalButtonState(
            checkout, WeakFeatureFlags(VelmedexConfig.getOrCreate(requireContext()).featureFlags).isPaypalConfigurationEnabled(),
            bagInfo.bagSellerType == BagSellerType.GAP, bagInfo.isThereBackorderCartItem, false
        )
        // Exhaustive over PayPalButtonState, like the Afterpay mapping; only the disabled state
        // gets a content description.
        return when (state) {
            PayPalButtonState.ShowEnabledPayPalButton -> PayPalButtonUiModel.EnabledPayPalButton(true, null, null)
            PayPalButtonState.ShowDisabledPayPalButton ->
                PayPalButtonUiModel.DisabledPayPalButton(true, null, null, getString(R.string.text_checkout_review_pay_pal_disabled_button))
            PayPalButtonState.HidePayPalButton -> PayPalButtonUiModel.HiddenPayPalButton(false)
        }
    }

    /**
     * Visibility comes from each model's own flag, so the models built above decide it: true for
     * enabled and disabled, false for hidden.
     */
    fun togglePaymentMethodWithPayPalFragment(model: PayPalButtonUiModel) {
        requireView().findViewById<Button>(R.id.button_paypal).apply {
            when (model) {
                is PayPalButtonUiModel.EnabledPayPalButton -> { isVisible = model.isButtonVisible; isEnabled = true }
                is PayPalButtonUiModel.DisabledPayPalButton -> {
                    // The description is set only on disabled; an enabled model leaves whatever
                    // description was there before.
                    isVisible = model.isButtonVisible; isEnabled = false; contentDescription = model.contentDescription
                }
                is PayPalButtonUiModel.HiddenPayPalButton -> isVisible = model.isButtonVisible
            }
        }
    }

    /**
     * PayPal pays the checkout as on the one-page payment sheet: the app's client token, then the device data and the
     * draft order; the checkout that answers has PayPal as its payment, and the review step opens.
     */
    private fun observePayPal(view: View) {
        // A tap only asks for the client token; the rest of the flow is driven by the observers
        // below.
        view.findViewById<Button>(R.id.button_paypal).setOnClickListener { payPalViewModel.requestPayPalToken() }
        payPalViewModel.loadingLiveData.observe(viewLifecycleOwner, ::onLoading)
        payPalViewModel.tokenReceivedLiveData.observe(viewLifecycleOwner) {
            // The bag flow is stored before device data is asked for, so the viewmodel has the
            // current checkout, stores, backorder state and seller type when it builds the draft
            // order.
            payPalViewModel.setCurrentBagFlow(PayPalSharedViewModel.PayPalBagFlow.PaymentFlow(
                checkoutSharedViewModel.getCurrentCheckout(), checkoutSharedViewModel.storesInfo,
                checkoutSharedViewModel.isBackorderInCart(), checkoutSharedViewModel.getBagSellerType()
            ))
            // The brand's display name is resolved from BrandConfig's default brand and passed
            // with the device request.
            payPalViewModel.requestDeviceInfo(getString(BrandConfig.getDefault().getBrand().brandUINameResource))
        }
        payPalViewModel.checkoutLiveData.observe(viewLifecycleOwner) { checkout ->
            checkoutSharedViewModel.setCheckout(checkout)
            showError(null)
            findNavController().navigate(R.id.action_to_review)
        }
        // Strings emitted here are shown in the error line, under the same rules as every other
        // error on this step.
        payPalViewModel.deviceInfoLiveData.observe(viewLifecycleOwner) { showError(it) }
    }

    /**
     * Continue is disabled while any request runs, so it cannot be sent twice.
     */
    fun onLoading(loading: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progress_payment).isVisible = loading
        requireView().findViewById<Button>(R.id.button_continue).isEnabled = !loading
    }

    private fun renderGiftCards(checkout: Checkout) {
        // Rebuilt on each checkout emission; an empty or null list leaves the section empty.
        val list = requireView().findViewById<LinearLayout>(R.id.layout_applied_gift_cards)
        list.removeAllViews()
        val remove = GiftCardRemover(this)
        checkout.appliedGiftCards.orEmpty().forEach { card ->
            val row = LinearLayout(requireContext()).apply { orientation = LinearLayout.HORIZONTAL }
            row.addView(TextView(requireContext()).apply {
                text = getString(R.string.part8j_gift_card_applied, card.lastFour, card.amount.formatCurrency())
                // Zero width with weight 1 lets the label take the free space and keeps the Remove
                // button at the row's end.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            })
            row.addView(Button(requireContext()).apply {
                setText(R.string.part8j_remove)
                // A card with no id gets a Remove button that does nothing when tapped.
                setOnClickListener { card.id?.let { remove(it) } }
            })
            list.addView(row)
        }
    }

    private fun submitCard() {
        // Only digits are kept. Example: "4111 1111-1111 1111" becomes the 16 digits
        // 4111111111111111 for the check and the vault.
        val number = requireView().findViewById<EditText>(R.id.edit_card_number).text.toString().filter { it.isDigit() }
        val expiration = requireView().findViewById<EditText>(R.id.edit_expiration_date).text.toString().trim()
        val address = billingAddress()
        when {
            // The number is checked locally, standing in as its own token, before any network
            // call, so a bad number never reaches the vault.
            !cardMapper.toCheckoutCard(number, number, expiration).cardIsValid ->
                CardNumberErrorDialogFragment.newInstance().show(childFragmentManager, CARD_NUMBER_ERROR_TAG)
            // Checked after the card, so a shopper with both faults sees the card dialog first.
            address == null -> showError(getString(R.string.part8j_billing_address_incomplete))
            else -> {
                val activity = requireActivity() as TallaVanActivity
                viewLifecycleOwner.lifecycleScope.launch {
                    // The card number goes to the card vault; the checkout gets the vault's token for it.
                    vaultEntries.getEntries(number).collect { vaulted ->
                        when (vaulted) {
                            is Success -> {
                                // The vault's token replaces the raw number, which is passed
                                // alongside it; the checkout receives this card with the billing
                                // address.
                                val card = cardMapper.toCheckoutCard(vaulted.value.cardToken, number, expiration)
                                // This collect is nested in the vault's, so the checkout request
                                // starts only after a successful vaulting, and a vault failure
                                // skips it.
                                activity.billingInfoRepository.sendPaymentInfo(card, address, null).collect { result ->
                                    when (result) {
                                        is Success -> {
                                            checkoutSharedViewModel.setCheckout(result.value)
                                            showError(null)
                                            findNavController().navigate(R.id.action_to_review)
                                        }
                                        is Failure -> showError(result.error.message ?: getString(R.string.part8g_error))
                                    }
                                }
                            }
                            is Failure -> showError(vaulted.error.message ?: getString(R.string.part8g_error))
                        }
                    }
                }
            }
        }
    }

    /**
     * Null clears and hides the line; any text shows it. Every path on this step reports through
     * it.
     */
    private fun showError(message: String?) {
        requireView().findViewById<TextView>(R.id.text_error).apply {
            text = message
            isVisible = message != null
        }
    }

    private companion object {
        /**
         * The tag names the card error dialog in the child fragment manager.
         */
        const val CARD_NUMBER_ERROR_TAG = "card_number_error"
        /**
         * The screen name goes with every promo and reward code apply or remove sent from this
         * step.
         */
        const val SCREEN = "Checkout Payment"
    }
}
