/*
 * A template for the order details screen's row list. Subclasses supply four hooks, and toItems
 * joins their output in a fixed order, then adds one footer row built from the customer service
 * phone and email. The protected helpers give subclasses strings and plurals through a weakly held
 * Context, plus card icon and name lookups.
 */
package app.orders.tracker

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.util.getQuantityStringOrEmpty
import app.ui.util.getStringOrEmpty
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem
import customerservice.CustomerServiceEmail
import myorders.mapper.PurchaseFooterMapper
import java.lang.ref.WeakReference

/**
 * The rows of the order details screen. Subclasses fill the hooks; toItems puts them in screen order
 * (summary and self-service, shipments, address and payment, charges) and ends with the customer
 * service footer.
 */
abstract class BaseOrderDetailsMapper(
    context: Context,
    private val cardValidator: CardValidatorImpl,
    private val myOrdersFooterMapper: PurchaseFooterMapper,
) {
    /**
     * Held weakly so the mapper does not keep the Context alive.
     */
    protected val contextRef: WeakReference<Context> = WeakReference(context)

    abstract fun buildCharges(myOrderDetails: MyOrderDetails): List<MyOrderDetailsItem>

    abstract fun buildTrackingItems(myOrderDetails: MyOrderDetails): List<MyOrderDetailsItem>

    abstract fun buildPaymentItems(myOrderDetails: MyOrderDetails): List<MyOrderDetailsItem>

    abstract fun buildItems(
        myOrderDetails: MyOrderDetails,
        isChangeShippingAddressEnabled: Boolean,
    ): List<MyOrderDetailsItem>

    /**
     * The order of the + chain is the screen order. The footer is always the last row, even when
     * every hook returns an empty list.
     */
    fun toItems(
        details: MyOrderDetails,
        customerServicePhoneNumber: String,
        customerServiceEmail: CustomerServiceEmail,
        changeShippingAddressEnabled: Boolean,
    ): List<MyOrderDetailsItem> =
        buildItems(details, changeShippingAddressEnabled) +
            buildTrackingItems(details) +
            buildPaymentItems(details) +
            buildCharges(details) +
            MyOrderDetailsItem.MyOrderDetailsFooter(
                myOrdersFooterMapper.buildFooter(customerServicePhoneNumber, customerServiceEmail)
            )

    protected fun stringOf(@StringRes stringRes: Int): String = contextRef.getStringOrEmpty(stringRes)

    /** "1 item", "3 items". */
    protected fun itemsTitle(count: Int): String =
        "$count " + contextRef.getQuantityStringOrEmpty(R.plurals.total_items_qty, count)

    /**
     * Returns a new CardResources on each call; it only forwards lookups to the card validator.
     */
    protected fun cardResources(): CardResources = CardResources(cardValidator)

    /** A card type's icon and name, as the card validator knows them. */
    class CardResources(private val cardValidator: CardValidatorImpl) {
        @DrawableRes
        fun cardIconRes(cardType: String): Int = cardValidator.getCardIconRes(cardType)

        @StringRes
        fun cardNameRes(cardType: String): Int = cardValidator.getCardNameRes(cardType)
    }
}
