/*
 * Order items become selectable rows priced per line, and the order's payment becomes a list of
 * payment rows and a summary. The rows the customer picks go back out as the cancellation request.
 * Each row's line item id and full quantity travel unchanged from row to request.
 */
package mapper

import android.content.Context
import app.core.util.formatCurrency
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.ItemCancelBody
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetailItem
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.itemCount
import com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.model.CancelItemsItem
import com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.model.CancelPaymentDetailsUiModel
import com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.model.CancelSummaryRelease

/**
 * Builds the cancel screens' rows from an order's details, and the cancellation request from the
 * rows the customer picked.
 */
class CancelItemMapper(private val context: Context) {

    /**
     * Both prices are the unit price times quantity: a 12.50 item with quantity 2 gives 25.00
     * before currency formatting, and a 10.00 discounted price gives 20.00. The discount shows
     * only when it is below the full price, and its text is empty when there is none.
     */
    fun toCancelItems(orderItems: List<MyOrderDetailItem>): List<CancelItemsItem> =
        orderItems.map { item ->
            CancelItemsItem(
                lineItemId = item.lineItemId,
                productId = item.productId,
                productName = item.name,
                productImage = item.imageUrl,
                brand = item.product.brand.id,
                productColor = item.color,
                productSize = item.size,
                productQuantity = item.quantity,
                productTotalPrice = (item.price * item.quantity).formatCurrency(),
                discountedPriceFormatted = item.discountedPrice?.let { (it * item.quantity).formatCurrency() }.orEmpty(),
                isDiscountedPriceVisible = item.discountedPrice != null && item.discountedPrice < item.price
            )
        }

    /**
     * Gift cards first, then the card that paid the rest, then promotions; the refund message closes
     * the list.
     */
    fun toCancelPaymentDetails(myOrderDetails: MyOrderDetails): List<CancelPaymentDetailsUiModel> {
        val rows = mutableListOf<CancelPaymentDetailsUiModel>()
        val giftCards = myOrderDetails.appliedGiftCards.orEmpty()
        giftCards.forEach {
            rows.add(
                CancelPaymentDetailsUiModel.PaymentGiftCard(
                    amount = it.amount,
                    textGiftCard = context.getString(R.string.text_my_orders_visual_tracker_gift_card_info, it.lastFour)
                )
            )
        }
        // The paid-card row appears only when the card has last four digits. Its total is what the
        // gift cards did not cover, so a 100.00 order with 30.00 on gift cards shows 70.00. The
        // label uses the card brand, else the card type.
        val card = myOrderDetails.paymentMethod.paymentObject
        if (card.lastFour.isNotEmpty()) {
            rows.add(
                CancelPaymentDetailsUiModel.PaymentCreditCard(
                    total = myOrderDetails.total - giftCards.sumOf { it.amount },
                    textBrandCard = context.getString(
                        R.string.text_my_orders_visual_tracker_card_info_generic,
                        card.cardBrand ?: card.cardType,
                        card.lastFour
                    )
                )
            )
        }
        // Any nonzero adjustment, positive or negative, adds the promotions row.
        if (myOrderDetails.totalAdjustment != 0.0) {
            rows.add(CancelPaymentDetailsUiModel.PaymentPromotions(myOrderDetails.totalAdjustment))
        }
        // The refund message is added in every case, so even an order with no rows above gets one
        // entry.
        rows.add(CancelPaymentDetailsUiModel.PaymentMessage)
        return rows
    }

    fun toCancelSummary(myOrderDetails: MyOrderDetails): CancelSummaryRelease =
        CancelSummaryRelease(
            orderId = myOrderDetails.id,
            itemCount = myOrderDetails.orderItems.orEmpty().itemCount(),
            total = myOrderDetails.total
        )

    /**
     * Each item is cancelled in full. An item's own reason wins; the reason given for the whole
     * order stands for items without one.
     */
    fun toCancelBody(selectedItems: List<CancelItemsItem>, reason: String): ItemCancelBody =
        ItemCancelBody(
            items = selectedItems.map {
                // Each request item carries the row's full quantity. A blank row reason, empty or
                // spaces only, falls back to the order-wide reason.
                ItemCancelBody.Item(
                    lineItemId = it.lineItemId,
                    quantity = it.productQuantity,
                    reason = it.reasonForCancellation.ifBlank { reason }
                )
            }
        )
}
