package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.AccountSessionCoordinator
import app.account.session.LoggedStatusResolver
import app.ams.BagCardMessageProvider
import app.analytics4.NewRelicTracker
import app.bag.analytics.MyBagAnalytics
import app.bag2.CheckoutFlags
import app.beltato.BeltatoApi
import app.buy.CartBrandChecker
import app.checkout.cards.CardPromoItemMapper
import app.checkout.shipping.ShippingInfoInteractor
import app.checkout.view.CheckoutGroupHelper
import app.keyvalue.AmsKeyValueInteractor
import app.session.SingleLiveData
import bagmessage.RedeemingStatusMessageUiMapper
import billing.BillingInfoUseCase
import checkout.CardPromoCalculator
import checkoutcore.CheckoutUPSMessagePreferenceUseCase
import checkoutcore.RedeemPointsUseCase
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.RedeemPoints
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfoUPS
import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.mapper.PayPalPaymentUiMapper
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.mapper.WebViewMessageUiMapper
import com.valvirex.velmedex.presentation.home.buy.checkout.delivery.ShippingMethodInfo
import com.valvirex.velmedex.presentation.home.mybag.checkout.delivery.DeliveryUiMapper
import com.valvirex.velmedex.presentation.home.shared.CardApplyDataHelperImpl
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import app.checkout.view.RedeemPointsMessages
import com.valvirex.velmedex.framework.preferences.impl.SyntheticOrderPreferences
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import optimizely.OptimizelyClient
import payment.card.CardValidator
import personalization.PersonalizationService
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import resources.ResourceProvider
import result.ApiError
import rewards.model.RewardsState
import state.CheckoutReviewUiState
import wallet.service.WalletManager
import kotlin.jvm.internal.Ref
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * The one-page (accelerated) review: the checkout loaded by the bag, changes made on the page
 * (delivery speed, UPS access point, card, reward points) and placing the order. Built by
 * app.bag.factories.AcceleratedCheckoutReviewFactory; the constructor order is the factory's.
 * The review's collectors (PlaceOrderCollector, ShippingMethodResultCollector, ...) write its states.
 * signedInState is the page's busy flag (the collectors raise it while a request runs).
 */
class CheckoutReviewViewModel(
    private val checkoutPlaceOrderUseCase: placeorder.CheckoutPlaceOrderUseCase,
    private val webViewMessageUiMapper: WebViewMessageUiMapper,
    val accountUseCase: AccountSessionCoordinator,
    private val shippingInfoUseCase: ShippingInfoInteractor,
    private val brandUseCase: CartBrandChecker,
    private val resourceProvider: ResourceProvider,
    private val featureFlagHelper: OptimizelyClient,
    private val syntheticOrderPreferences: SyntheticOrderPreferences,
    private val deliveryUiMapper: DeliveryUiMapper,
    private val redeemPointsUseCase: RedeemPointsUseCase,
    val redeemingStatusMessageUiMapper: RedeemingStatusMessageUiMapper,
    private val payPalPaymentUiMapper: PayPalPaymentUiMapper,
    private val billingInfoUseCase: BillingInfoUseCase,
    private val checkoutFlags: CheckoutFlags,
    private val savingCalculatorUseCase: CardPromoCalculator,
    private val walletManager: WalletManager,
    private val bagAnalytics: MyBagAnalytics,
    val cardPromoUiMapper: CardPromoItemMapper,
    private val amsKeyValueLocalContentUseCase: AmsKeyValueInteractor,
    private val signedInStatusUseCase: LoggedStatusResolver,
    val cardAcquisitionAmsUseCase: BagCardMessageProvider,
    private val getCardMemberExclusiveItemsUseCase: GetCardMemberExclusiveItemsUseCase,
    val newRelicClient: NewRelicTracker,
    private val cardApplyDataHelper: CardApplyDataHelperImpl,
    private val personalizationService: PersonalizationService,
    private val cardValidator: CardValidator,
    private val checkoutUPSMessagePreferenceUseCase: CheckoutUPSMessagePreferenceUseCase,
    private val upsUseCase: CheckoutGroupHelper,
    private val beltatoApi: BeltatoApi?
) : ViewModel(), ErrorTriggerSource {

    /** How the order is paid, which decides what the payment section asks for (a CVV only for a card). */
    enum class ReviewPaymentMethodType { CREDIT_CARD, GIFT_CARD, PAYPAL, AFTERPAY, NONE }

    /** A placed order with the e-mail its confirmation goes to (empty for a shopper without an account e-mail). */
    data class OrderConfirmation(val checkoutPlaceOrder: CheckoutPlaceOrder, val email: String)

    private val errorDelegate = ErrorTriggerViewModel()
    override val errorEvents: LiveData<RetryableError> by errorDelegate::errorEvents

    /** The page's busy flag. */
    val signedInState = MutableLiveData<Boolean>()
    /** The checkout after a change the server has checked (points removed, UPS point). */
    val verifiedCheckoutState = MutableLiveData<Checkout>()
    /** The checkout after a change on the page (delivery speed, points). */
    val checkoutState = MutableLiveData<Checkout>()
    /** The checkout after another card was chosen. */
    val checkoutUpdateState = MutableLiveData<Checkout>()
    val snippetState = MutableLiveData<CheckoutReviewUiState>()
    val redeemPointsMessageState = MutableLiveData<RewardsState>()
    val shippingMethodState = MutableLiveData<ShippingMethodInfo>()
    /** Order refused while processing (code 1010): its message. */
    val stringState = SingleLiveData<String?>()
    /** Order refused because the store card may not pay it (code 1075): its message. */
    val messageState = SingleLiveData<String?>()
    val orderConfirmationState = SingleLiveData<OrderConfirmation>()
    val savingsCalculatorState = MutableLiveData<MyBagUIModel.MyBagUISavingsCalculatorItem?>()

    private val _paymentMethodTypeState = MutableLiveData<ReviewPaymentMethodType>()
    val paymentMethodTypeState: LiveData<ReviewPaymentMethodType> = _paymentMethodTypeState

    /** The points option offered with the checkout; selectedPointsConversionItem is the one applied. */
    var pointsConversionItem: PointsConversionItem? = null
    var selectedPointsConversionItem: PointsConversionItem? = null

    val rewardsMessageProvider = RedeemPointsMessages(resourceProvider.appContext)

    private var orderDeviceId: String? = null

    /** The checkout the bag loaded, and the points options the shopper can redeem. */
    fun setCheckout(checkout: Checkout, pointsConversionItems: List<PointsConversionItem>?) {
        pointsConversionItem = pointsConversionItems?.firstOrNull()
        checkoutState.value = checkout
    }

    fun paymentMethodType(checkout: Checkout, isPayPal: Boolean = false, isAfterpay: Boolean = false): ReviewPaymentMethodType {
        val type = when {
            isPayPal -> ReviewPaymentMethodType.PAYPAL
            isAfterpay -> ReviewPaymentMethodType.AFTERPAY
            checkout.giftCardCoversOrderPayment -> ReviewPaymentMethodType.GIFT_CARD
            checkout.paymentMethods?.any { it.isSelected } == true -> ReviewPaymentMethodType.CREDIT_CARD
            else -> ReviewPaymentMethodType.NONE
        }
        _paymentMethodTypeState.value = type
        return type
    }

    fun termsMessage(): CharSequence = webViewMessageUiMapper.mapMessage()

    fun showError(error: ApiError, retryAction: () -> Unit) {
        errorDelegate.postError(error, retryAction)
    }

    /**
     * Places the order with the card's CVV (null when no card pays). The device id is kept so a
     * retry sends the same one. A synthetic (test) order is flagged as such.
     */
    fun placeOrder(cvv: String?, orderDeviceId: String? = this.orderDeviceId) {
        this.orderDeviceId = orderDeviceId
        viewModelScope.launch {
            checkoutPlaceOrderUseCase.placeOrder(cvv, orderDeviceId, syntheticOrderPreferences.isEnabled())
                .onStart { LoadingStartLambda(this@CheckoutReviewViewModel)(this) }
                .onCompletion { LoadingStopLambda(this@CheckoutReviewViewModel)(this, it) }
                .collect(PlaceOrderCollector(this@CheckoutReviewViewModel, cvv.orEmpty()))
        }
    }

    /** Another delivery speed (its id and type id; the delivery option is its location type). */
    fun invokeUpdateDeliveryOption(shippingMethodId: String, shippingMethodTypeId: String, deliveryOption: String) {
        viewModelScope.launch {
            shippingInfoUseCase.submitShippingInfo(shippingMethodId, shippingMethodTypeId, null, null)
                .onStart { LoadingTrueShippingCollector(this@CheckoutReviewViewModel)(this) }
                .onCompletion { LoadingFalseShippingCollector(this@CheckoutReviewViewModel)(this, it) }
                .collect(ShippingMethodResultCollector(this@CheckoutReviewViewModel, shippingMethodId, shippingMethodTypeId, deliveryOption))
        }
    }

    fun invokeUpdateShippingSelection(shippingMethodId: String, shippingMethodTypeId: String) {
        viewModelScope.launch {
            shippingInfoUseCase.submitShippingInfo(shippingMethodId, shippingMethodTypeId, null, null)
                .onStart { LoadingTrueStartCollector(this@CheckoutReviewViewModel)(this) }
                .onCompletion { LoadingFalseEndCollector(this@CheckoutReviewViewModel)(this, it) }
                .collect(ShippingSelectionResultCollector(this@CheckoutReviewViewModel, shippingMethodId, shippingMethodTypeId))
        }
    }

    /** Ships to a UPS access point instead. */
    fun updateUpsAddress(shippingInfo: ShippingInfoUPS) {
        viewModelScope.launch {
            shippingInfoUseCase.submitUpsShipping(shippingInfo.address, shippingInfo.shippingMethod)
                .onStart { LoadingTrueUpsCollector(this@CheckoutReviewViewModel)(this) }
                .collect(UpsShippingResultCollector(this@CheckoutReviewViewModel, shippingInfo))
        }
    }

    /** Pays with another saved card. */
    fun selectPaymentMethod(cardId: String) {
        viewModelScope.launch {
            billingInfoUseCase.submitBillingInfo(cardId)
                .onStart { LoadingTrueCouponCollector(this@CheckoutReviewViewModel)(this) }
                .onCompletion { LoadingFalseCouponCollector(this@CheckoutReviewViewModel)(this, it) }
                .collect(CouponResultCollector(this@CheckoutReviewViewModel, cardId))
        }
    }

    /**
     * Redeems reward points for the chosen option (signed-in shoppers only; the request's
     * Authorization header is the signed-in token the app's interceptor sets).
     */
    fun redeemPoints(item: PointsConversionItem?) {
        viewModelScope.launch {
            if (signedInStatusUseCase.fetchSignedInStatus() != AccountLoggedStatus.AuthenticatedStatus) {
                showError(ApiError.SignInRequiredError()) { redeemPoints(item) }
                return@launch
            }
            bagAnalytics.trackRedeemRewardsTapped(SCREEN)
            redeemPointsUseCase.redeemPoints(RedeemPoints(item?.amount ?: 0.0, item?.points ?: 0), "", emptyMap())
                .onStart { ProgressStartLambda(this@CheckoutReviewViewModel)(this) }
                .onCompletion { LoadingFalseOnErrorCollector(this@CheckoutReviewViewModel)(this, it) }
                .collect(CheckoutResultCollector(this@CheckoutReviewViewModel, item))
        }
    }

    /** Gives the redeemed points back. */
    fun removePoints() {
        viewModelScope.launch {
            bagAnalytics.trackRedeemRewardsCancelTapped(SCREEN)
            redeemPointsUseCase.removePoints("", emptyMap())
                .onStart { CheckoutLoadingStartLambda(this@CheckoutReviewViewModel)(this) }
                .onCompletion { CheckoutLoadingStopLambda(this@CheckoutReviewViewModel)(this, it) }
                .collect(CheckoutResultCollector(this@CheckoutReviewViewModel))
        }
    }

    /**
     * The store-card savings offer for this order (the wallet's first name, the AMS texts and
     * legal details), when card acquisition at checkout is on; nothing is shown when there is no
     * offer. Associates are asked for their own offer.
     */
    fun loadSavingsCalculator(brandId: String) {
        if (!checkoutFlags.isCheckoutCardAcquisitionEnabled()) return
        viewModelScope.launch {
            val isAssociate = personalizationService.getPersonalizationInfo().customer.attributes.associate
            val legalDetails = Ref.ObjectRef<String>()
            amsKeyValueLocalContentUseCase.observe(AmsSupportedKeys.SAVINGS_CALCULATOR_LEGAL_DETAILS).take(1)
                .collect(LegalDetailsCollector(legalDetails))
            val wallet = walletManager.fetchWallet()
            val item = Ref.ObjectRef<MyBagUIModel.MyBagUISavingsCalculatorItem>()
            savingCalculatorUseCase.getCardPromo(wallet, brandId, isAssociate).collect { result ->
                @Suppress("UNCHECKED_CAST")
                SavingsCalculatorCollector(this@CheckoutReviewViewModel, item, wallet, legalDetails.element.orEmpty())
                    .emit(result as Result2<MyBagModel.MyBagCardPromo, ApiError>)
            }
            savingsCalculatorState.value = item.element
        }
    }

    private companion object {
        const val SCREEN = "checkout"
    }
}
