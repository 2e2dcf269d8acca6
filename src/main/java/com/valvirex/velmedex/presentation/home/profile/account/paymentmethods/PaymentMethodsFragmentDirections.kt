/*
 * Builds the navigation action from the payment methods screen to the add-card destination,
 * carrying one string argument that names where navigation came from. The companion is the only
 * way to create it, because the action class is private.
 */
package com.valvirex.velmedex.presentation.home.profile.account.paymentmethods

import android.os.Bundle
import com.valvirex.mobile.gap.R
import androidx.navigation.NavDirections

class PaymentMethodsFragmentDirections {
    companion object Companion {
        fun actionPaymentMethodsDestToAddNewCard(navigationFrom: String): NavDirections = ActionPaymentMethodsDestToAddNewCardDest(navigationFrom)
    }

    /**
     * The default label applies only when the action is built without an argument, and the
     * companion always passes one.
     */
    private class ActionPaymentMethodsDestToAddNewCardDest(private val navigationFrom: String = "Checkout - Payment") : NavDirections {
        override val actionId = R.id.action_payment_methods_dest_to_add_new_card_dest

        /**
         * A new Bundle is built on each read, with the label stored under the key navigationFrom.
         */
        override val arguments
            get() = Bundle().apply {
                putString("navigationFrom", navigationFrom)
            }

        /**
         * Two actions are equal when their labels match, because the action id is the same for all
         * of them.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionPaymentMethodsDestToAddNewCardDest) {
                return false
            }
            if (navigationFrom != other.navigationFrom) {
                return false
            }
            return true
        }

        /**
         * Hashes only the label, which keeps it consistent with equals.
         */
        override fun hashCode() = navigationFrom.hashCode()

        override fun toString() = "ActionPaymentMethodsDestToAddNewCardDest(navigationFrom=${navigationFrom})"
    }
}
