/*
 * Builds AcceleratedCheckoutPaymentViewModel from injected use cases, mappers and the card
 * validator, plus state read from the chooser fragment. The dependencies are only held until
 * create runs. At that point the fragment's payPalState is read, and a new ShippingInfoUpsMapper
 * and a WeakFeatureFlags wrapping the experiment client are made for that view model.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import experiments.ExperimentClient
import app.experiments.WeakFeatureFlags
import app.cart2.CardMemberItemsUseCase
import afterpay.ValidateGiftCardUseCase
import app.checkout.chooser.ChooserItemListMapper
import app.checkout.chooser.ShippingInfoUpsMapper
import afterpay.AfterpayButtonUseCase
import app.account.session.AccountSessionCoordinator
import billing.BillingInfoUseCase
import billing.PayPalButtonStateUseCase

/**
 * Keeps the fragment itself rather than its payPalState, so the state is taken at create time.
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
    private val fragment: PaymentMethodChooserBottomSheetDialogFragment,
    private val experimentClient: ExperimentClient
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and the cast to U is unchecked, so only requests for
     * AcceleratedCheckoutPaymentViewModel succeed.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>): U = AcceleratedCheckoutPaymentViewModel(
        accountSessionCoordinator,
        billingInfoUseCase,
        payPalButtonStateUseCase,
        afterpayButtonUseCase,
        validateGiftCardUseCase,
        cardMemberItemsUseCase,
        chooserItemListMapper,
        cardValidator,
        fragment.payPalState,
        ShippingInfoUpsMapper(),
        WeakFeatureFlags(experimentClient)
    ) as U
}
