package com.valvirex.wallet.barclays.framework.locator

import app.transactions.data.TransactionsFlowSource
import app.payments.PaymentFlows
import usecase.PaymentHistoryUseCase
import app.network.module.NetworkModule
import app.sso.payment.SsoLinkUseCase
import card.provisioning2.CardProvisioningUseCase
import subscription.AutomaticPaymentFlow

/**
 * The card module's service locator as its screens read it (AppLocator's registered locator, cast
 * to this): the card partner's network module and the use cases built on it.
 */
interface GetBarclaysServiceLocator {
    fun provideNetworkModule(): NetworkModule

    /** Phone-wallet eligibility and provisioning (v1/partnerbank/...). */
    fun getCardProvisioningUseCase(): CardProvisioningUseCase

    /** The card partner's single sign-on pages for outside bank accounts (POST v1/barclays/sso). */
    fun getSsoLinkUseCase(): SsoLinkUseCase

    /** An account's posted transactions and pending authorizations (v1/barclays/accounts/{id}/transactions). */
    fun getTransactionsUseCase(): TransactionsFlowSource

    /** An account's payments (v1/barclays/accounts/{id}/payments/history). */
    fun getPaymentHistoryUseCase(): PaymentHistoryUseCase

    /** An account's payment options (bank accounts, amounts, dates) and its one-time payments. */
    fun getPaymentsUseCase(): PaymentFlows

    /** An account's autopay: read, set up, change or cancel (v1/barclays/accounts/{id}/payments/subscriptions). */
    fun getAutomaticPaymentUseCase(): AutomaticPaymentFlow
}
