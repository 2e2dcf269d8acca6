package orderdates

import java.time.LocalDate

/**
 * The date range (ISO yyyy-MM-dd, as the orders endpoint reads fromDate/toDate) of the account screen's active
 * orders: the last [days] days up to today.
 */
class MyOrdersDateUtils(private val days: Long = 30) {
    fun getStartDate(): String = LocalDate.now().minusDays(days).toString()

    fun getEndDate(): String = LocalDate.now().toString()
}
