/*
 * Turns card state lists into UI items for two screens: wallet tiles from buildWalletItems and a
 * titled payment-method list from buildBarclaysCardItems. Only card detail entries are used, and
 * other states are filtered out. Each wallet tile gets formatted last digits, currency-formatted
 * balances and a relative due-date text. The payment-method list gets a bold, theme-colored card
 * name instead. Resource strings and theme colors are read through a weakly held Context, so the
 * mapper does not keep that Context alive.
 */
package app.wallet3

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.core.util.formatCurrency
import app.core.util.getThemeColor
import app.text.html.SpannableFactory
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import com.valvirex.velmedex.presentation.home.profile.account.paymentmethods.model.BarclaysCardItem
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.velmedex.presentation.home.shared.model.BarclaysCardsModel
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState
import java.lang.ref.WeakReference
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class BarclaysCardWalletMapper(
    context: Context,
    private val spannableStringProvider: SpannableFactory
) {

    private val contextRef = WeakReference(context)

    private fun formatPaymentDue(paymentDue: String?): String? {
        // A null or empty date yields null; otherwise the string must match yyyy-MM-dd, or
        // LocalDate.parse throws and the exception reaches the caller.
        if (paymentDue.isNullOrEmpty()) return null
        val dueDate = LocalDate.parse(
            paymentDue,
            DateTimeFormatter.ofPattern("yyyy-MM-dd")
        )
        val todayDate = LocalDate.now()
        // Counts whole days from today's date in the system zone to the due date.
        val daysUntilPaymentDue =
            ChronoUnit.DAYS.between(todayDate, dueDate).toInt()
        // Example: a date due tomorrow gives 1 and the tomorrow text; one due in 5 days gives 5,
        // formatted into the days text; a past date gives an empty string; today gives 0 and the
        // today text.
        return when {
            daysUntilPaymentDue == 1 -> getStringOrEmpty(
                contextRef, com.valvirex.mobile.gap.R.string.text_account_barclays_card_next_payment_tomorrow
            )

            daysUntilPaymentDue > 1 -> getFormattedStringOrEmpty(
                contextRef,
                com.valvirex.mobile.gap.R.string.text_account_barclays_card_next_payment_days,
                daysUntilPaymentDue
            )

            daysUntilPaymentDue < 0 -> ""
            else -> getStringOrEmpty(
                contextRef,com.valvirex.mobile.gap.R.string.text_account_barclays_card_next_payment_today
            )
        }
    }

    private fun buildCardName(nameCard: String): SpannableString {
        // Returns an empty span when the Context has already been collected.
        val context = contextRef.get() ?: return SpannableString("")

        // The elvis fallback of 0 applies only if the weak reference is empty at this second read.
        val colorPrimary = contextRef.get()?.run {
            getThemeColor(
                R.attr.colorPrimary
            )
        } ?: 0

        val name = context.getString(
            R.string.text_payment_method_barclays_card,
            nameCard
        )

        // Both spans cover the whole formatted name, so the surrounding text and the card name
        // render bold and in the primary color together.
        return spannableStringProvider.toSpannable(name).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                0, name.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(colorPrimary),
                0, name.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * A case-insensitive prefix test, so an empty brand name matches every card.
     */
    private fun matchesBrand(name: String, brandName: String): Boolean =
        name.startsWith(brandName, ignoreCase = true)

    /**
     * isBrandTile defaults to false; buildWalletItems sets it to true only for the first item it
     * emits.
     */
    private fun BarclaysCardState.GapIncCardDetail.toWalletItem(
        action: Int,
        isBrandTile: Boolean = false
    ) = WalletItem.BarclaysCardItem(
        id = this.id,
        name = this.name,
        drawableId = this.branCardIconResourceId,
        number = getFormattedStringOrEmpty(
            contextRef,
            com.valvirex.mobile.gap.R.string.text_last_digits,
            this.number
        ),
        accountId = this.accountId,
        action = action,
        isBrandTile = isBrandTile,
        nextPaymentDue = formatPaymentDue(this.paymentDue),
        availableBalance = this.availableCredit.formatCurrency(),
        outstandingBalance = this.currentBalance.formatCurrency()
    )

    fun buildWalletItems(
        barclaysCardsModel: BarclaysCardsModel?,
        brandName: String
    ): List<WalletItem.BarclaysCardItem> {
        val result = arrayListOf<WalletItem.BarclaysCardItem>()
        // A null model, a null card list or a list with no detail entries all end as an empty
        // result.
        val cards: List<BarclaysCardState.GapIncCardDetail>? =
            barclaysCardsModel?.cards?.filterIsInstance<BarclaysCardState.GapIncCardDetail>()?.takeIf { it.isNotEmpty() }

        if (cards != null) {
            // A single card becomes the brand tile whether or not its name matches the brand.
            if (cards.size == 1) {
                result.add(cards.first().toWalletItem(12, true))
            } else {
                // Example: the names Foo Card, Bar and foo plus with brand foo split into matched
                // [Foo Card, foo plus] and others [Bar], which gives Foo Card as the tile, then
                // foo plus, then Bar.
                val (matched, others) = cards.partition {
                    matchesBrand(it.name, brandName)
                }

                if (matched.isNotEmpty()) {
                    result.add(matched.first().toWalletItem(12, true))
                    result.addAll(matched.drop(1).map { it.toWalletItem(12) })
                    result.addAll(others.map { it.toWalletItem(12) })
                } else {
                    // With no match, others holds every card, and there are at least two, so
                    // first() cannot fail here.
                    result.add(others.first().toWalletItem(12, true))
                    result.addAll(others.drop(1).map { it.toWalletItem(12) })
                }
            }
        }
        return result
    }

    fun buildBarclaysCardItems(listBarclaysCard: List<BarclaysCardState>?): List<BarclaysCardItem> {
        // The title is added only for non-empty input, but it is still emitted alone if no entry
        // is a card detail.
        if (listBarclaysCard.isNullOrEmpty()) return emptyList()

        val barclaysCardItems = arrayListOf<BarclaysCardItem>()

        barclaysCardItems.add(
            BarclaysCardItem.BarclaysTitle(
                title = getStringOrEmpty(
                    contextRef, com.valvirex.mobile.gap.R.string.text_payment_method_title_barclays_card
                )
            )
        )

        barclaysCardItems.addAll(
            listBarclaysCard.filterIsInstance<BarclaysCardState.GapIncCardDetail>().map { item ->
                BarclaysCardItem.BarclaysCard(
                    accountId = item.accountId,
                    nameCard = buildCardName(item.name)
                )
            }
        )

        return barclaysCardItems
    }
}
