/*
 * Builds CheckoutSharedViewModel for TallaVanActivity from three request paths, each with a
 * repository that also holds cartStore. Promo codes go through CheckoutPromoCodesService, billing
 * goes through BillingApi, and checkout goes through a CheckoutApi created from the Retrofit
 * client. The feature-flag helpers and use cases take their client from getOptimizelyClient, and
 * most other dependencies come from TallaVanActivity's static getters. Apart from the services,
 * the Retrofit client, cartStore and the card-member use case, every dependency is built anew on
 * each create call.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import checkout.CheckoutApi
import checkout.CheckoutRemoteSource
import promocode.PromoCodesInteractor
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.promo.CheckoutPromoCodesRepositoryImpl
import com.valvirex.velmedex.framework.home.buy.payment.CheckoutPromoCodesDataSourceImpl
import com.valvirex.velmedex.framework.home.buy.payment.CheckoutPromoCodesService
import com.valvirex.velmedex.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import app.checkout.mapper.BillingAddressMapper
import cart.CartStore
import mapper.CheckoutCardBodyMapper
import payment.BillingApi
import payment.BillingRemoteSource
import app.experiments.WeakFeatureFlags
import com.valvirex.velmedex.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import app.giftcard2.GiftCardMapper
import afterpay.ValidateGiftCardUseCase
import checkout.usecase.GetCheckoutUseCase
import afterpay.AfterpayButtonUseCase
import app.checkout.analytics.CheckoutAnalyticsTracker2
import billing.BillingInfoUseCase
import billing.PayPalButtonStateUseCase
import app.bag2.CheckoutFeatureFlags
import retrofit2.Retrofit

/**
 * checkoutPromoCodesService and billingApi are nullable here, yet create dereferences both with
 * !!, so both must be set before create runs.
 */
class CheckoutSharedViewModelFactory(
    private val checkoutPromoCodesService: CheckoutPromoCodesService?,
    private val cartStore: CartStore,
    private val activity: TallaVanActivity,
    private val billingApi: BillingApi?,
    private val apiClient: Retrofit,
    private val cardMemberItemsUseCase: GetCardMemberExclusiveItemsUseCase
) : ViewModelProvider.Factory {

    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // Throws NullPointerException if checkoutPromoCodesService is null; this same cartStore
        // instance is also handed to the billing and checkout repositories.
        val promoCodesRepository = CheckoutPromoCodesRepositoryImpl(
            CheckoutPromoCodesDataSourceImpl(checkoutPromoCodesService!!),
            cartStore
        )
        val promoCodesInteractor = PromoCodesInteractor(
            promoCodesRepository,
            TallaVanActivity.getOptimizelyClient(activity)
        )
        // Throws NullPointerException if billingApi is null, after the promo code objects have
        // already been built.
        val billingRemoteSource = BillingRemoteSource(billingApi!!)
        val billingAddressMapper = BillingAddressMapper()
        val checkoutPaymentInfoBodyMapper = CheckoutCardBodyMapper()
        val billingInfoUseCase = BillingInfoUseCase(
            BillingInfoRepositoryImpl(
                billingRemoteSource,
                billingAddressMapper,
                checkoutPaymentInfoBodyMapper,
                cartStore
            ),
            TallaVanActivity.getOptimizelyClient(activity)
        )

        // modelClass is not read; a CheckoutSharedViewModel is always returned through an
        // unchecked cast to U.
        return CheckoutSharedViewModel(
            promoCodesUseCase = promoCodesInteractor,
            billingInfoUseCase = billingInfoUseCase,
            checkoutParcelableMapper = TallaVanActivity.getCheckoutParcelableMapper(activity),
            offersUseCase = TallaVanActivity.getOffersUseCase(activity),
            signedInStatusUseCase = TallaVanActivity.getLoggedStatusResolver(activity),
            newRelicClient = TallaVanActivity.getNewRelicTracker(activity),
            isThereBackorderCartItem = TallaVanActivity.getBagInfo(activity).isThereBackorderCartItem,
            bagSellerType = TallaVanActivity.getBagInfo(activity).bagSellerType,
            getCheckoutUseCase = GetCheckoutUseCase(
                CheckoutRepositoryImpl(
                    CheckoutRemoteSource(apiClient.create(CheckoutApi::class.java)),
                    cartStore
                ),
                TallaVanActivity.getOptimizelyClient(activity)
            ),
            getCardMemberExclusiveItemsUseCase = cardMemberItemsUseCase,
            giftCardListUiMapper = GiftCardMapper(activity),
            checkoutFeatureFlagsHelper = CheckoutFeatureFlags(TallaVanActivity.getOptimizelyClient(activity)),
            cardValidatorImpl = CardValidatorImpl(),
            afterpayButtonUseCase = AfterpayButtonUseCase(ValidateGiftCardUseCase()),
            payPalButtonStateUseCase = PayPalButtonStateUseCase(),
            checkoutEventsAnalytics = CheckoutAnalyticsTracker2(
                TallaVanActivity.getAnalyticsStorage(activity)
            ),
            personalizationPreferences = PersonalizationPreferences(activity),
            sharedFeatureFlagsHelper = WeakFeatureFlags(TallaVanActivity.getOptimizelyClient(activity))
        ) as U
    }
}
