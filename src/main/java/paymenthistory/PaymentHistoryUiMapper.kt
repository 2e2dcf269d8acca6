package paymenthistory

import android.content.Context
import androidx.core.content.ContextCompat
import com.valvirex.velmedex.barclays.app.presentation.card.payment.history.PaymentHistoryItem
import com.valvirex.velmedex.barclays.domain.card.payment.history.model.HistoryResponseData
import com.valvirex.velmedex.barclays.domain.card.payment.history.model.PaymentHistoryStatus
import formatting.CurrencyFormatter
import formatting.formatDate
import java.lang.ref.WeakReference
import theme.ColorResources

class PaymentHistoryUiMapper(context: Context) {
    /**
     * Held weakly so the mapper does not keep the Context alive.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    fun map(payments: List<HistoryResponseData>): List<PaymentHistoryItem> {
        val list = ArrayList<PaymentHistoryItem>()
        // Produces one item per payment, in input order. Empty input gives an empty list.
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
                // Only Completed and Settled get the positive color. Every other status, including
                // unrecognised ones, gets the negative color.
                PaymentHistoryStatus.Completed.serviceStatus, PaymentHistoryStatus.Settled.serviceStatus -> {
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

    @Suppress("ReturnCount")
    private fun labelFor(paymentStatus: String): String {

        // Settled shows the same label as Completed.
        val completed = PaymentHistoryStatus.Completed
        if (paymentStatus == completed.serviceStatus
            || paymentStatus == PaymentHistoryStatus.Settled.serviceStatus
        ) {
            return completed.uiStatus
        }

        val pending = PaymentHistoryStatus.Pending
        if (paymentStatus == pending.serviceStatus)
            return pending.uiStatus

        val failed = PaymentHistoryStatus.Failed
        if (paymentStatus == failed.serviceStatus)
            return failed.uiStatus

        val reversed = PaymentHistoryStatus.Reversed
        if (paymentStatus == reversed.serviceStatus)
            return reversed.uiStatus

        val cancelled = PaymentHistoryStatus.Cancelled
        if (paymentStatus == cancelled.serviceStatus)
            return cancelled.uiStatus

        // Unrecognised statuses get the Completed label, while colorFor gives them the negative
        // color.
        return completed.uiStatus
    }
}
