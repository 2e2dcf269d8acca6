/*
 * Turns payment history records into display items. For each record, the status string picks both
 * a label and a color, the date is reformatted, and the amount goes through CurrencyFormatter.
 * Colors are resolved through a weakly held Context, so the mapper never keeps the Context alive.
 * labelFor and colorFor each check the same status string on their own.
 */
package paymenthistory

import android.content.Context
import androidx.core.content.ContextCompat
import com.valvirex.velmedex.barclays.app.presentation.card.payment.history.PaymentHistoryItem
import com.valvirex.velmedex.barclays.domain.card.payment.history.model.HistoryResponseData
import com.valvirex.velmedex.barclays.domain.card.payment.history.model.PaymentHistoryStatus
import app.core.util.DateFormatUtils.formatDate
import formatting.CurrencyFormatter
import java.lang.ref.WeakReference
import theme.ColorResources

class PaymentHistoryUiMapper(context: Context) {
    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Output keeps the input order and has one item per record, so an empty input gives an empty
     * list. For example, a status matching InProcess gives concept "Payment " plus
     * InProcess.uiStatus.
     */
    fun map(payments: List<HistoryResponseData>): List<PaymentHistoryItem> {
        val list = ArrayList<PaymentHistoryItem>()
        // Dates are parsed as yyyy-MM-dd and written as MM/dd/yy, so a four-digit year comes out
        // as two digits.
        payments.forEach { history ->
            PaymentHistoryItem(
                concept = String.format("Payment %s", labelFor(history.status)),
                location = String.format("from %s", history.bankAccountNickname),
                time = formatDate(
                    history.paymentDate,
                    "yyyy-MM-dd",
                    "MM/dd/yy"
                ),
                price = CurrencyFormatter.format(history.amount.amount),
                color = colorFor(history.status)
            ).let(list::add)
        }
        return list
    }

    private fun colorFor(paymentStatus: String): Int {
        return with(paymentStatus) {
            when (this) {
                // Only Paid gets the positive color. Every other status, including
                // unrecognised ones, gets the negative color.
                PaymentHistoryStatus.Paid.INSTANCE.serviceStatus -> {
                    resolveColor(ColorResources.colorPositive)
                }
                else -> resolveColor(ColorResources.colorNegative)
            }
        }
    }

    // Falls back to 0 once the context has been garbage collected
    private fun resolveColor(colorId: Int): Int {
        return contextRef.get()?.let { ContextCompat.getColor(it, colorId) } ?: 0
    }

    /**
     * Each check compares the raw service status for exact, case-sensitive equality with one known
     * serviceStatus, and the first match returns its uiStatus.
     */
    @Suppress("ReturnCount")
    private fun labelFor(paymentStatus: String): String {

        val completed = PaymentHistoryStatus.Paid.INSTANCE
        if (paymentStatus == completed.serviceStatus) {
            return completed.uiStatus
        }

        val pending = PaymentHistoryStatus.InProcess.INSTANCE
        if (paymentStatus == pending.serviceStatus)
            return pending.uiStatus

        val failed = PaymentHistoryStatus.Unsuccessful.INSTANCE
        if (paymentStatus == failed.serviceStatus)
            return failed.uiStatus

        val reversed = PaymentHistoryStatus.Refunded.INSTANCE
        if (paymentStatus == reversed.serviceStatus)
            return reversed.uiStatus

        val cancelled = PaymentHistoryStatus.Cancelled.INSTANCE
        if (paymentStatus == cancelled.serviceStatus)
            return cancelled.uiStatus

        // Unrecognised statuses get the Paid label, while colorFor gives them the negative
        // color.
        return completed.uiStatus
    }
}
