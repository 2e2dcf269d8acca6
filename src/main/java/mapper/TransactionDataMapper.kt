/*
 * Two mapping paths share the same amount and date formatting. Posted transactions are dated by
 * their posting day and colored by the sign of the amount. Pending authorizations are dated by
 * their UTC timestamp and always get the pending color. In the spot where posted rows show the
 * merchant city, authorizations show their status.
 */
package mapper

import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.app.presentation.card.transactions.model.TransactionType
import com.valvirex.velmedex.barclays.app.presentation.card.transactions.model.TransactionUiModel.TransactionItemUiModel
import com.valvirex.velmedex.barclays.data.card.transactions.model.AuthTransactionsResponse
import com.valvirex.velmedex.barclays.data.card.transactions.model.TransactionsResponse
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Maps the card partner's posted transactions and pending authorizations to the transaction rows.
 * A negative amount is money paid to the card (a payment); the rest are purchases.
 */
class TransactionDataMapper {

    fun mapTransactions(response: TransactionsResponse): List<TransactionItemUiModel> =
        response.data.transactions.map {
            // A missing amount counts as 0, which is not negative, so the row is a purchase
            // showing $0.00.
            val amount = it.transactionAmount?.amount ?: 0f
            TransactionItemUiModel(
                concept = it.merchantName.orEmpty(),
                location = it.merchantCity.orEmpty(),
                time = formatDay(it.postingDate, "yyyy-MM-dd"),
                price = formatAmount(amount),
                colorBackground = if (amount < 0) R.color.barclays_transaction_payment_background else R.color.barclays_transaction_background,
                transactionType = if (amount < 0) TransactionType.PaymentType.INSTANCE else TransactionType.PurchaseType.INSTANCE
            )
        }

    /** Authorizations are not posted yet: they show as pending rows. */
    fun mapAuthorizations(response: AuthTransactionsResponse): List<TransactionItemUiModel> =
        response.data.authorizations.map {
            val info = it.authTransInfo
            TransactionItemUiModel(
                concept = info.merchantName.orEmpty(),
                location = info.status,
                time = formatDay(info.dateAuth, "yyyy-MM-dd'T'HH:mm:ss'Z'"),
                price = formatAmount(info.amount.amount),
                colorBackground = R.color.barclays_transaction_pending_background,
                transactionType = if (info.amount.amount < 0) TransactionType.PaymentType.INSTANCE else TransactionType.PurchaseType.INSTANCE
            )
        }

    private fun formatAmount(amount: Float): String {
        // Formats the absolute value as US currency and puts the minus in front, so -12.5 becomes
        // "-$12.50".
        val text = NumberFormat.getCurrencyInstance(Locale.US).format(Math.abs(amount.toDouble()))
        return if (amount < 0) "-$text" else text
    }

    /** "MMM d" of the given date; an unreadable date is shown as it came. */
    private fun formatDay(date: String?, pattern: String): String {
        // A null or empty date gives an empty time and skips the parse.
        if (date.isNullOrEmpty()) return ""
        // Only the authorization pattern ends in a literal Z, so only authorizations are parsed as
        // UTC; posting dates use the device zone. The output format uses the device zone, so an
        // authorization near midnight UTC can show a neighboring day.
        val parser = SimpleDateFormat(pattern, Locale.US).apply { if (pattern.endsWith("'Z'")) timeZone = TimeZone.getTimeZone("UTC") }
        return try {
            SimpleDateFormat("MMM d", Locale.US).format(parser.parse(date)!!)
        } catch (e: java.text.ParseException) {
            // A date that does not fit the pattern is shown unchanged.
            date
        }
    }
}
