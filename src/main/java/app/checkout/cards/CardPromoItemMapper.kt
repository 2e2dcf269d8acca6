/*
 * Builds the card promotion item shown in the bag and, from it, the savings calculator item.
 * createCardPromoItem assembles the offer text through a shared spannable builder, picks icon and
 * background drawables from the brand prefix, and formats the totals. createSavingsCalculatorItem
 * reuses that result and converts it with the same builder and a click callback. The context is
 * held weakly, and a null promo yields null from both public methods.
 */
package app.checkout.cards

import android.content.Context
import android.text.Spanned
import app.bag.mapping.toSavingsCalculatorItem
import app.core.Brand
import app.core.util.capitalizeWords
import app.core.util.formatCurrency
import app.core.util.LocaleProvider.getLocale
import app.text.html.HtmlFormatter
import app.ui.util.getFormattedStringOrEmpty
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R
import text.spannable.SpannableBuilder
import java.lang.ref.WeakReference
import java.util.Locale

class CardPromoItemMapper(
        context: Context,
        private val brandPrefix: String,
        private val htmlProvider: HtmlFormatter,
        private val spannableStringBuilderWrapper: SpannableBuilder,
        private val savingsCalculatorCallback: ((String) -> Unit)?
) {
    /**
     * Held weakly so the mapper does not keep the context alive; the reference itself is passed on
     * to the string helpers.
     */
    private val context: WeakReference<Context> = WeakReference(context)

    /**
     * The prefix is upper-cased with the app locale before it is matched against brand codes; an
     * unknown prefix falls back to ic_credit_card_gap.
     */
    private fun getCardIconRes(brand: String): Int {
        return when (brand.toUpperCase(getLocale())) {
            Brand.GAP.brandCode -> R.drawable.ic_credit_card_gap
            Brand.OldNavy.brandCode -> R.drawable.ic_credit_card_on
            Brand.Athleta.brandCode -> R.drawable.ic_credit_card_at
            Brand.BananaRepublic.brandCode -> R.drawable.ic_credit_card_br
            else -> R.drawable.ic_credit_card_gap
        }
    }

    /**
     * Gap, Old Navy and Banana Republic get the rounded background; Athleta and any unknown prefix
     * get rectangle_white_border_brand.
     */
    private fun getBrandBackgroundRes(brand: String): Int {
        return when (brand.toUpperCase(getLocale())) {
            Brand.GAP.brandCode -> R.drawable.rectangle_rounded_white_border_brand
            Brand.OldNavy.brandCode -> R.drawable.rectangle_rounded_white_border_brand
            Brand.BananaRepublic.brandCode -> R.drawable.rectangle_rounded_white_border_brand
            Brand.Athleta.brandCode -> R.drawable.rectangle_white_border_brand
            else -> R.drawable.rectangle_white_border_brand
        }
    }

    private fun buildOfferText(
            firstName: String?,
            isPreApproved: Boolean,
            messageBagPreApproved: String,
            messageBagGeneric: String
    ): Spanned {
        // The builder is shared with the savings calculator conversion, so its spans and text are
        // cleared first; otherwise output from an earlier call would be prepended.
        with(spannableStringBuilderWrapper) {
            removeSpans()
            clear()
            // A null or blank first name is skipped, leaving only the offer message.
            if (!firstName.isNullOrBlank()) {
                append(buildNameText(firstName))
            }
            append(buildMessage(isPreApproved, messageBagPreApproved, messageBagGeneric))
            return build()
        }
    }

    private fun buildNameText(name: String): Spanned {
        // The name is lower-cased with Locale.ROOT before capitalizeWords runs, so capitalization
        // always starts from an all-lowercase string.
        val text = getFormattedStringOrEmpty(context, R.string.card_promo_offer_user, name.toLowerCase(Locale.ROOT).capitalizeWords())
        return htmlProvider.fromHtml(text, 0)
    }

    private fun buildMessage(isPreApproved: Boolean, messageBagPreApproved: String, messageBagGeneric: String): Spanned {
        val message = if (isPreApproved) messageBagPreApproved else messageBagGeneric
        return htmlProvider.fromHtml(message, 0)
    }

    fun createCardPromoItem(
            myBagCardPromo: MyBagModel.MyBagCardPromo?,
            firstName: String?,
            messageBagPreApproved: String,
            messageBagGeneric: String,
            legalDetailsText: String?
    ): MyBagModel.CardPromoItem? {
        return myBagCardPromo?.let {
            // promotionDescription keeps only plain text, because toString drops the spans.
            // totalWithCard is empty when estimatedSubTotal is null, and savingsWithCard is passed
            // through unformatted.
            MyBagModel.CardPromoItem(
                    promotionDescription = buildOfferText(firstName, it.cardPromo.isPreApproved, messageBagPreApproved, messageBagGeneric).toString(),
                    cardImg = getCardIconRes(brandPrefix),
                    legalDetails = legalDetailsText,
                    total = it.cardPromo.beforeOrderTotal.formatCurrency(),
                    savingsWithCard = it.cardPromo.estimatedSavings,
                    totalWithCard = it.cardPromo.estimatedSubTotal?.formatCurrency().orEmpty(),
                    isPreApproved = it.cardPromo.isPreApproved,
                    backgroundCTA = getBrandBackgroundRes(brandPrefix),
                    brand = brandPrefix
            )
        }
    }

    fun createSavingsCalculatorItem(
            myBagCardPromo: MyBagModel.MyBagCardPromo?,
            firstName: String?,
            messageBagPreApproved: String,
            messageBagGeneric: String,
            legalDetailsText: String?
    ): MyBagUIModel.MyBagUISavingsCalculatorItem? {
        // Returns null whenever createCardPromoItem does; the truncated offer-details string is
        // the resource handed to the conversion.
        return createCardPromoItem(myBagCardPromo, firstName, messageBagPreApproved, messageBagGeneric, legalDetailsText)?.toSavingsCalculatorItem(
                context,
                savingsCalculatorCallback,
                R.string.card_promo_offer_details_truncated,
                spannableStringBuilderWrapper
        )
    }
}
