/*
 * Builds PaymentMethodViewModel instances for the payment bottom sheet from injected use cases, a
 * list mapper, a card validator and a feature flag client. The create method does not look at the
 * requested class and always returns a PaymentMethodViewModel cast to T. The payment arguments are
 * read from the fragment only when create runs. A fresh AppConfigProvider and a fresh
 * WeakFeatureFlags wrapper around the flag client are made for every view model created.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl

import afterpay.ValidateGiftCardUseCase
import billing.BillingInfoUseCase
import billing.PayPalButtonStateUseCase
import app.cart2.CardMemberItemsUseCase
import chooser.AppConfigProvider
import app.checkout.chooser.ChooserItemListMapper
import app.experiments.WeakFeatureFlags
import optimizely.OptimizelyClient as FeatureFlagClient
import afterpay.AfterpayButtonUseCase
import app.account.session.AccountSessionCoordinator

/**
 * The fragment is used only for getPaymentArgs, which is called inside create rather than when the
 * factory is built.
 */
class PaymentViewModelFactory(
    private val accountSessionCoordinator: AccountSessionCoordinator,
    private val billingInfoUseCase: BillingInfoUseCase,
    private val payPalButtonStateUseCase: PayPalButtonStateUseCase,
    private val afterpayButtonUseCase: AfterpayButtonUseCase,
    private val validateGiftCardUseCase: ValidateGiftCardUseCase,
    private val cardMemberItemsUseCase: CardMemberItemsUseCase,
    private val chooserItemListMapper: ChooserItemListMapper,
    private val cardValidator: CardValidatorImpl,
    private val fragment: PaymentMethodBottomSheetDialogFragment,
    private val featureFlagClient: FeatureFlagClient
) : ViewModelProvider.Factory {
    /**
     * Because modelClass is ignored and the cast is unchecked, callers must request
     * PaymentMethodViewModel or a supertype of it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Arguments are positional and must follow PaymentMethodViewModel's constructor order.
        // getPaymentArgs is evaluated on each create call, so the fragment must be able to supply
        // its arguments at that moment.
        return PaymentMethodViewModel(
            accountSessionCoordinator,
            billingInfoUseCase,
            payPalButtonStateUseCase,
            afterpayButtonUseCase,
            validateGiftCardUseCase,
            cardMemberItemsUseCase,
            chooserItemListMapper,
            cardValidator,
            fragment.getPaymentArgs(),
            AppConfigProvider(),
            WeakFeatureFlags( featureFlagClient)
        ) as T
    }
}
