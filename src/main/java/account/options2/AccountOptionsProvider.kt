/*
 * Turns a few feature flags and the current brand into the ordered row list for an account screen,
 * using the builder from AccountOptions. Each call starts a fresh builder, so no rows carry over
 * between calls. The full list has account management rows, an optional buy-it-again row, a
 * brand-dependent order for the payment, shipping and personal rows, and an optional biometric
 * toggle. The reduced list leaves out the account-specific rows and sign-out.
 */
package account.options2

import account.options.AccountOption
import android.content.Context
import app.core.Brand
import java.lang.ref.WeakReference

internal class AccountOptionsProvider(
    context: Context
) {

    /**
     * Held weakly so the provider does not keep the Context alive. Once the Context is collected,
     * later lists lose the rows that need it in order to exist and get empty texts in the others.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    fun buildAccountOptions(
        isActionRequiredMyOrders: Boolean,
        isBuyItAgainEnabled: Boolean,
        isBiometricAuthenticationAvailable: Boolean,
        isBiometricsEnabledByUser: Boolean,
        currentBrand: Brand?
    ): List<AccountOption> {
        val builder = AccountOptions.Builder()
            .addSmallSeparator(contextRef)
            .addManageAccountOption(contextRef)
            .addMediumSeparator(contextRef)
            .addPurchaseHistoryOption(contextRef, isActionRequiredMyOrders)
            .addPointsRewardsOption(contextRef)
            .addFavoritesOption(contextRef)
        if (isBuyItAgainEnabled) {
            builder.addBuyItAgainOption(contextRef)
        }
        val brandCode = currentBrand?.brandCode
        // A null brand gives a null code, which matches neither brand in the check, so it falls to
        // the else order with personal information first.
        if (brandCode == Brand.Athleta.brandCode || brandCode == Brand.OldNavy.brandCode) {
            builder
                .addPaymentMethodsOption(contextRef)
                .addShippingAddressOption(contextRef)
                .addPersonalInformationOption(contextRef)
        } else {
            builder
                .addPersonalInformationOption(contextRef)
                .addPaymentMethodsOption(contextRef)
                .addShippingAddressOption(contextRef)
        }
        builder.addSecurityOption(contextRef)
            .addLargeSeparator(contextRef)
            .addNeedHelpOption(contextRef)
            .addMediumSeparator(contextRef)
            .addStoreLocatorOption(contextRef)
            .addCustomerServiceOption(contextRef)
            .addSendFeedbackOption(contextRef)
            .addMediumSeparator(contextRef)
        // Biometric availability decides whether the toggle row exists at all; the user's setting
        // only decides whether it starts checked.
        if (isBiometricAuthenticationAvailable) {
            builder.addBiometricOption(contextRef, isBiometricsEnabledByUser)
        }
        builder.addPushNotificationsOption(contextRef)
            .addLargeSeparator(contextRef)
            .addSignOutOption()
            .addXLargeSeparator(contextRef)

        // With a live Context and both optional flags false, this returns 21 rows. Buy-it-again
        // and biometrics each add one, for up to 23.
        return builder.build().accountOptions
    }

    fun buildReducedOptions(
        isBuyItAgainEnabled: Boolean,
        currentBrand: Brand?
    ): List<AccountOption> {
        val builder = AccountOptions.Builder()
            .addSmallSeparator(contextRef)
            .addFavoritesOption(contextRef)
            .addPointsRewardsOption(contextRef)
        if (isBuyItAgainEnabled) {
            builder.addBuyItAgainOption(contextRef)
        }
        // With a live Context this returns 12 rows, or 13 with buy-it-again. Favorites come before
        // points here, the reverse of the full list.
        return builder
            .addLargeSeparator(contextRef)
            .addNeedHelpOption(contextRef)
            .addMediumSeparator(contextRef)
            .addStoreLocatorOption(contextRef)
            .addCustomerServiceOption(contextRef)
            .addSendFeedbackOption(contextRef)
            .addMediumSeparator(contextRef)
            .addPushNotificationsOption(contextRef)
            .addXLargeSeparator(contextRef)
            .build()
            .accountOptions
    }
}
