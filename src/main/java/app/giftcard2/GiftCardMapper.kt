/*
 * Turns applied gift cards from checkout into rows for a gift-card list and builds the balance
 * message shown with it. mapAppliedGiftCards formats each card's amount and balance into a detail
 * row, then passes the rows to buildGiftCardItems. That method parses the formatted discounts back
 * into numbers to total them, gives each row a background by position, and puts a header with the
 * total and count in front. The context is held weakly, so once it has been collected every string
 * lookup yields an empty string.
 */
package app.giftcard2

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import app.background.ReviewBackgroundPicker
import app.core.util.formatCurrency
import app.core.util.removeCommas
import app.ui.BrandConfig
import com.valvirex.velmedex.domain.home.buy.checkout.model.AppliedGiftCards
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftcard.models.GiftCardItem
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class GiftCardMapper(mapperContext: Context) {

    private val mapperContext: WeakReference<Context> = WeakReference(mapperContext)

    /**
     * Starts from the covers-balance text; when the cards don't cover the total it switches to the
     * add-new text, which is underlined across its whole length only for brand codes BR, AT and
     * GP.
     */
    fun buildBalanceMessage(coversTotal: Boolean): SpannableString {
        var spannableText = SpannableString(mapperContext.get()?.getString(R.string.text_accelerated_checkout_gift_card_balance_covers) ?: "")
        if (!coversTotal) {
            val addNewMessage = mapperContext.get()?.getString(R.string.text_accelerated_checkout_gift_card_add_new_one) ?: ""
            spannableText = SpannableString(addNewMessage)
            spannableText.apply {
                val brandCode = BrandConfig.getDefault().getBrand().brandCode
                if (brandCode == "BR" || brandCode == "AT" || brandCode == "GP") {
                    setSpan(
                        UnderlineSpan(),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return spannableText
    }

    fun buildGiftCardItems(giftCardList: MutableList<GiftCardItem.DetailGiftCardItem>): List<GiftCardItem> {
        val amount = giftCardList.sumOf { it.discount.removePrefix("$").removeCommas().toDouble() }
        // Backgrounds depend on both position and list size, and they are set on the passed items
        // themselves rather than on copies.
        giftCardList.forEachIndexed { index, giftCard ->
            giftCard.background = ReviewBackgroundPicker().pick(index, giftCardList.size)
        }
        // The header always comes first, so the result holds one more element than the card list.
        return mutableListOf<GiftCardItem>().apply {
            add(
                GiftCardItem.HeaderGiftCardItem(
                    totalAmount = amount.formatCurrency(),
                    giftCardCount = giftCardList.size
                )
            )
            addAll(giftCardList)
        }
    }

    fun mapAppliedGiftCards(giftCardList: List<AppliedGiftCards>?): List<GiftCardItem> {
        val giftCards = giftCardList?.map { giftCard ->
            val title = mapperContext.get()?.getString(R.string.text_accelerated_checkout_gift_card_title_item, giftCard.lastFour) ?: ""
            GiftCardItem.DetailGiftCardItem(
                id = giftCard.id,
                title = title,
                discount = giftCard.amount.formatCurrency(),
                balance = giftCard.balance.formatCurrency()
            )
        }
        // A null input becomes an empty list, so the result is just a header with a zero total and
        // a count of 0.
        return buildGiftCardItems(giftCardList = giftCards?.toMutableList() ?: mutableListOf())
    }
}
