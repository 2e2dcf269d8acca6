/*
 * Defines the three kinds of row the payment methods list shows: a saved card, a group of Barclays
 * cards and an add-card action.
 */
package app.payment.ui

import com.valvirex.velmedex.presentation.home.profile.account.paymentmethods.model.BarclaysCardItem
import com.valvirex.velmedex.presentation.home.account.paymentmethods.model.PaymentMethodUiModel

sealed class PaymentMethodItem {
    data class PaymentCard(val paymentMethodUiModel: PaymentMethodUiModel) : PaymentMethodItem()
    /**
     * The list may be null; it reaches BarclaysListViewHolder.bindBarclays unchanged.
     */
    data class BarclaysCard(val listBarclays: List<BarclaysCardItem>?) : PaymentMethodItem()
    data class AddNewCard(val textAddNewCard: String) : PaymentMethodItem()
}
