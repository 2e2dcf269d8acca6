package app.wallet.rewards.util

import android.content.Context
import app.core.util.DateFormatUtils
import app.core.util.DateFormatUtils.normalizeDate
import app.core.util.parseDate
import com.valvirex.mobile.gap.R
import java.util.Date

/**
 * Dates of the wallet's rewards: expiry and burn dates come as "yyyy/MM/dd" (burn ends may carry
 * " HH:mm"); a date without a time lasts to the end of its day.
 */
object RewardFormatUtils {

    private const val DAY = "yyyy/MM/dd"
    private const val DAY_TIME = "yyyy/MM/dd HH:mm"
    private const val SHOWN = "MM/dd/yy"

    fun parseExpiryDate(expiryDate: String?): Date? = parseBurnDate(expiryDate?.let { normalizeDate(it) })

    fun parseBurnDate(date: String?): Date? = date?.parseDate(DAY_TIME) ?: date?.parseDate(DAY)

    /** An unreadable date counts as expired. */
    fun isExpired(date: String?): Boolean = parseExpiryDate(date)?.before(Date()) ?: true

    /** True from the start of the burn window to the end of its last day. */
    fun isWithinBurnWindow(burnStartDate: String, burnEndDate: String): Boolean {
        val now = Date()
        val start = parseBurnDate(burnStartDate) ?: return false
        val end = parseBurnDate(normalizeDate(burnEndDate)) ?: return false
        return !now.before(start) && !now.after(end)
    }

    /** "Valid 01/02/26 - 03/04/26", or "Valid through 03/04/26" with no start; "" with no context or end. */
    fun formatDateRange(context: Context?, validFrom: Date?, validUntil: Date?): String {
        if (context == null || validUntil == null) return ""
        val until = DateFormatUtils.formatDate(validUntil, SHOWN)
        return if (validFrom == null) {
            context.getString(R.string.text_wallet_rewards_valid_through, until)
        } else {
            context.getString(R.string.text_wallet_rewards_valid_range, DateFormatUtils.formatDate(validFrom, SHOWN), until)
        }
    }
}
