/*
 * Turns a payment options response into screen models: the balances and due date, the bank account
 * rows, and a list of selectable payment dates built from a due date string. Date strings are read
 * and compared in the MM-dd-yyyy pattern, and every formatter is built fresh with the locale from
 * OptionalValues.
 */
package barclays.payment.options

import com.valvirex.wallet.barclays.app.presentation.card.payment.options.PaymentOptionsItemsModel
import com.valvirex.velmedex.barclays.app.presentation.card.payment.single.DateItem
import com.valvirex.velmedex.barclays.app.presentation.card.payment.single.MakePaymentItem
import com.valvirex.velmedex.barclays.domain.card.payment.options.model.PaymentOptionsResponse

import app.ui.forms.OptionalValues
import forms.formatDate
import forms.formatWith
import forms.parseWith
import forms.daysBetween
import forms.reformatDate
import app.core.util.orZero

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PaymentOptionsMapper {

    private fun parseDueDate(fullDate: String): Date? {

        val formatter = createDateFormatter("MM-dd-yyyy")
        return parseWith(formatter, fullDate)
    }

    /**
     * A new SimpleDateFormat on each call means no formatter instance is shared, since that class
     * keeps mutable parse state.
     */
    private fun createDateFormatter(pattern: String): SimpleDateFormat =
        SimpleDateFormat(pattern, OptionalValues.locale())

    private fun currentDateString(): String =
        formatWith(createDateFormatter("MM-dd-yyyy"), Date())

    /**
     * Moves the shared calendar forward one day before adding, so repeated calls walk through
     * consecutive days after today.
     */
    private fun addDateItem(
        cal: Calendar,
        format: String,
        list: MutableList<DateItem>
    ) {
        cal.add(Calendar.DAY_OF_YEAR, 1)
        list.add(DateItem(formatDate(cal.time, format), cal.timeInMillis))
    }

    // Today's entry first; unless the due date is today, one entry per following day and then the due date entry.
    fun buildPaymentDateItems(paymentDueDate: String?): List<DateItem> {

        val dueDate = paymentDueDate?.let {
            parseDueDate(it)
        }

        val dateItems = mutableListOf<DateItem>().apply {
            val nowCalendar = Calendar.getInstance()
            add(DateItem(formatDate(nowCalendar.time, "'Today', MMMM dd"), nowCalendar.timeInMillis))
            paymentDueDate?.let {
                // This is a plain string comparison, so the input must match today's MM-dd-yyyy
                // text exactly, zero padding included, to skip the extra entries.
                if(it!=currentDateString()){
                val differenceDays= dueDate?.daysBetween(Date()).orZero()
                // For a count of 3 the list becomes Today, then three weekday entries, then the
                // Payment Due entry one day after the last of them; a count of zero or less adds
                // no weekday entries.
                repeat(differenceDays){
                    addDateItem(nowCalendar, "EEEE, MMMM dd", this)
                }
                addDateItem(nowCalendar, "'Payment Due', MMMM dd", this)
                }
            }
        }
        return dateItems
    }

    fun toMakePaymentItem(paymentOptionsResponse: PaymentOptionsResponse): MakePaymentItem = with(paymentOptionsResponse.data) {
        MakePaymentItem(
            amountOptions.currentBalance.amount,
            amountOptions.statementBalance.amount,
            amountOptions.minimumDue.amount,
            dateOptions.dueDate?.reformatDate("MM-dd-yyyy", "MMM d")
        )
    }


    fun toPaymentOptionsItems(paymentOptionsResponse: PaymentOptionsResponse): List<PaymentOptionsItemsModel> {
        return paymentOptionsResponse.data.bankAccounts.mapIndexed{ index, bankAccount ->
            PaymentOptionsItemsModel(
                bankAccount.bankAccountId,
                bankAccount.bankAccountNickname,
                bankAccount.bankAccountNumber,
                index == 0
            )
        }
    }
}
