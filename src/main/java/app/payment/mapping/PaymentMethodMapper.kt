/*
 * Builds the rows of the saved payment methods list. Each PaymentMethod becomes a card row with a
 * label, a street line and a city line, and one add-new-card row is appended after them. Text
 * resources are read through a Context held weakly, so the strings depend on that Context still
 * being reachable.
 */
package app.payment.mapping

import android.content.Context
import app.payment.ui.PaymentMethodItem
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.common.forms.validations.card.CardValidator
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentMethod
import com.valvirex.velmedex.presentation.home.account.paymentmethods.model.PaymentMethodUiModel
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class PaymentMethodMapper(context: Context, private val cardValidatorImpl: CardValidatorImpl) {

    /**
     * Held as a WeakReference so the mapper does not keep the Context alive; once it is collected,
     * get() returns null and the string lookups below yield null or an empty string.
     */
    private val context: WeakReference<Context> = WeakReference(context)

    fun toUiModels(list: List<PaymentMethod>): List<PaymentMethodItem> {
        val items: MutableList<PaymentMethodItem.PaymentCard> = list.map {
            val paymentObject = it.paymentObject
            // A null cardType is replaced by the backend unknown-type value, so a name resource
            // can still be looked up for every card.
            val cardName = paymentObject.cardType
                ?: CardValidator.BackendCardType.BACKEND_UNKNOWN_TYPE.cardType
            PaymentMethodItem.PaymentCard(
                PaymentMethodUiModel(
                    it.id,
                    "${getCardTypeName(cardName)} - ${paymentObject.lastFour}".trim(),
                    "${paymentObject.billingAddress.address1 ?: ""}, ${paymentObject.billingAddress.address2 ?: ""}",
                    "${paymentObject.billingAddress.city} ${paymentObject.billingAddress.state} ${paymentObject.billingAddress.zip}".trim()
                )
            )

        }.toMutableList()

        val result = mutableListOf<PaymentMethodItem>()
        result.addAll(items)
        // The add-new-card row always comes last, and an empty input list yields a list holding
        // only that row.
        result.add(PaymentMethodItem.AddNewCard(getAddNewCardText()))

        return result
    }

    private fun getAddNewCardText(): String = context.get()?.getString(R.string.add_new_card) ?: ""

    private fun getCardTypeName(cardType: String): String? =
        context.get()?.getString(cardValidatorImpl.getCardTypeNameResource(cardType))
}
