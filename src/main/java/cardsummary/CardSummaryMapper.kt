/*
 * Turns a card's state into display models for a summary screen and its toolbar, formatting
 * amounts, masking the card number and building a payment-due line. The due-date string is parsed
 * and compared with local midnight today to get a whole-day count. That count picks a localized
 * message, and the date is bolded when the due date lies in the future. Every string lookup goes
 * through a weakly held context.
 */
package cardsummary

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import app.core.util.formatCurrency
import app.analytics.AppEnvironment
import common.formatWithPattern
import common.locale
import app.core.util.parseDate
import com.valvirex.velmedex.barclays.app.presentation.card.summary.model.CardSummaryInfo
import com.valvirex.velmedex.barclays.app.presentation.card.summary.model.CreditCardItem
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.ToolbarCardInfo
import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import app.text.html.SpannableFactory as SpannableStringProvider
import resources.StringIds

class CardSummaryMapper(
    context: Context,
    private val spannableStringProvider: SpannableStringProvider
) {
    /**
     * Passed as-is to each AppEnvironment.getString lookup below.
     */
    private val contextRef = WeakReference(context)

    private fun maskCardNumber(cardNumber: String): String {
        return AppEnvironment.getString(contextRef, StringIds.CARD_NUMBER_MASK, cardNumber)
    }


    /**
     * Built fresh per call with the app locale from locale().
     */
    private fun createDateFormat(pattern: String): SimpleDateFormat {
        return SimpleDateFormat(pattern, locale())
    }

    private fun formatDate(dateFormat: Date): String {
        return dateFormat.formatWithPattern("MMM dd, yyyy")
    }

    private fun buildPaymentDueText(paymentDue: String?): SpannableString? {
        // Null or empty input gives no text, and so does a null parse result on the next step.
        if (paymentDue.isNullOrEmpty()) return null

        val parsedDate = createDateFormat("yyyy-MM-dd").parseDate(paymentDue) ?: return null
        val daysDifference = daysUntil(parsedDate)
        val formattedDate = formatDate(parsedDate)
        val message = paymentDueMessage(daysDifference, formattedDate)

        val text = spannableStringProvider.toSpannable(message)

        // Bold the formatted date, which ends one character before the end of the message
        if (daysDifference >= 1) {
            // Example: a 40-character message with a 12-character date gives start 27 and end 39,
            // covering the date and leaving the last character plain. Counts of 0 and below are
            // skipped: there the message carries no date, and an empty message would give a
            // negative start.
            val start = (message.length -1)  - formattedDate.length
            val end = message.length-1
            text.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return text
    }

    /**
     * Counts whole days from local midnight today. Two days ahead: 172,800,000 ms / 86,400,000 =
     * 2. The quotient is rounded to the nearest day so daylight saving shifts do not lose a day.
     */
    private fun daysUntil(dateFormat: Date): Int {
        val todayDate = Date()
        val todayCalendar = Calendar.getInstance()
        todayCalendar.time = todayDate
        // Zeroing the time of day makes the count depend only on the calendar date, because the
        // yyyy-MM-dd parse also lands at midnight.
        todayCalendar[Calendar.HOUR_OF_DAY] = 0
        todayCalendar[Calendar.MINUTE] = 0
        todayCalendar[Calendar.SECOND] = 0
        todayCalendar[Calendar.MILLISECOND] = 0

        val todayInMillis = todayCalendar.timeInMillis
        val targetDateInMillis = dateFormat.time
        val differenceInMillis = targetDateInMillis - todayInMillis

        // Example: across a spring-forward change tomorrow is only 23 hours away, and 82,800,000 /
        // 86,400,000 is about 0.96, which rounds to 1.
        return Math.round(differenceInMillis / (24.0 * 60 * 60 * 1000)).toInt()
    }

    private fun paymentDueMessage(daysDifference: Int, date: String): String {
        // Example counts: 1 gives the tomorrow message, 5 gives the in-days message with 5 and the
        // date, 0 gives the today message without a date, and -3 (past due) gives an empty string.
        return when {
            daysDifference == 1 -> AppEnvironment.getString(
                contextRef,
                StringIds.PAYMENT_DUE_TOMORROW,
                date
            )

            daysDifference > 1 -> AppEnvironment.getString(
                contextRef,
                StringIds.PAYMENT_DUE_IN_DAYS,
                daysDifference,
                date
            )

            daysDifference < 0 -> ""
            else -> AppEnvironment.getString(contextRef, StringIds.PAYMENT_DUE_TODAY)
        }
    }

    /**
     * True for any non-empty string, including past or unparseable dates whose due text is empty
     * or null.
     */
    private fun hasPaymentDue(paymentDue: String?): Boolean {
        return !paymentDue.isNullOrEmpty()
    }

    /**
     * Amounts go through formatCurrency, and the original card state is carried along unchanged
     * next to the item.
     */
    fun toCardSummaryInfo(card: BarclaysCardState): CardSummaryInfo {
        return CardSummaryInfo(
            CreditCardItem(
                currentBalance = card.currentBalance.formatCurrency(),
                minimumPaymentDue = card.statementBalance.formatCurrency(),
                availableCredit = card.availableCredit.formatCurrency(),
                paymentDueDate = buildPaymentDueText(paymentDue = card.paymentDue),
                hasPaymentDueAmount = hasPaymentDue(card.paymentDue),
                cardIcon = card.branCardIconResourceId
            ),
            card
        )
    }

    /**
     * The name passes through unchanged; the number goes in as the argument of the card-number
     * mask string.
     */
    fun toToolbarCardInfo(name: String, number: String): ToolbarCardInfo {
        return ToolbarCardInfo(
            name = name,
            cardNumber = maskCardNumber(number)
        )
    }
}
