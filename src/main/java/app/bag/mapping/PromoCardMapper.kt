/*
 * Maps a cart promo card into the bag's card-savings row in two steps. The first step is a plain
 * field copy into the domain card item. The second step builds the calculator row, including a
 * styled, clickable offer-details text whose style depends on the card's brand string. The span
 * builder is passed in by the caller and reset on each call before use. Every click path hands the
 * legal details to the callback, with an empty string when they are null.
 */
package app.bag.mapping

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.StringRes
import app.core.Brand
import app.core.util.LocaleProvider.getLocale as getDefaultLocale
import app.core.util.applyBoldLink
import app.core.util.doubleOrZero
import app.core.util.formatCurrency
import app.ui.util.getColor
import app.ui.util.getCompatColor
import app.ui.util.getStringOrEmpty
import com.appsflyer.R
import com.valvirex.velmedex.domain.home.buy.cart.model.PromoCard
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import text.spannable.SpannableBuilder
import java.lang.ref.WeakReference
import kotlin.math.absoluteValue

/**
 * A one-to-one copy of the promo card's fields; nothing is computed.
 */
fun PromoCard.toCardPromoItem() = MyBagModel.CardPromoItem(
    promotionDescription = promotionDescription,
    cardImg = cardImg,
    legalDetails = legalDetails,
    total = total,
    savingsWithCard = savingsWithCard,
    totalWithCard = totalWithCard,
    isPreApproved = isPreApproved,
    backgroundCTA = backgroundCTA,
    brand = brand
)

/**
 * Chooses the text styling by brand. Gap and Banana Republic get bold, colour and a link on the
 * offer string. Old Navy goes through applyBoldLink. Athleta gets its own colour with no bold. Any
 * other brand shows the promotion description with only the offer substring linked.
 */
fun MyBagModel.CardPromoItem.toSavingsCalculatorItem(
    context: WeakReference<Context>,
    onLegalDetailsClick: ((String) -> Unit)?,
    @StringRes offerDetailsRes: Int,
    spannableStringBuilderWrapper: SpannableBuilder
): MyBagUIModel.MyBagUISavingsCalculatorItem {

    // The primary theme colour is used for the link in every branch except Athleta, which uses
    // textColor instead.
    val offerDetails = context.getCompatColor(R.attr.colorPrimary)
    val textColor = context.getColor(com.valvirex.mobile.gap.R.color.athleta_snackbar_color)
    val mOfferDetails = getStringOrEmpty(context, offerDetailsRes)
    val brand = brand
    // The brand checks below compare this uppercased value, so a brand code that is not all
    // uppercase would never match.
    val upperCaseBrand = brand.uppercase(getDefaultLocale())
    val description =
        if (upperCaseBrand == "GAP" || upperCaseBrand == Brand.BananaRepublic.brandCode) {
            // The builder is supplied by the caller and may hold text from an earlier call, so its
            // spans and text are reset before appending.
            spannableStringBuilderWrapper.removeSpans()
            spannableStringBuilderWrapper.clear()
            // A string searched for itself is found at index 0. The span therefore covers the
            // whole offer text; for example, a length of 13 gives 0 to 13, and the check below
            // always passes.
            val offerDetailsStartIndex = mOfferDetails.indexOf(mOfferDetails)
            val offerDetailsEndIndex = offerDetailsStartIndex + mOfferDetails.length
            spannableStringBuilderWrapper.append(mOfferDetails)
            if (offerDetailsStartIndex >= 0) {
                // Bold, colour and link share one range. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                // inserted at either edge out of the span.
                spannableStringBuilderWrapper.setSpan(
                    StyleSpan(Typeface.BOLD),
                    offerDetailsStartIndex,
                    offerDetailsEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilderWrapper.setSpan(
                    ForegroundColorSpan(offerDetails),
                    offerDetailsStartIndex,
                    offerDetailsEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilderWrapper.setSpan(
                    object : ClickableSpan() {
                        // Overriding without calling super only adds the underline and skips
                        // ClickableSpan's default link colouring. The visible colour therefore
                        // comes from the ForegroundColorSpan.
                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.isUnderlineText = true
                        }

                        override fun onClick(widget: View) {
                            // A null legalDetails is passed on as an empty string.
                            onLegalDetailsClick?.invoke(this@toSavingsCalculatorItem.legalDetails ?: "")
                        }
                    },
                    offerDetailsStartIndex,
                    offerDetailsEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannableStringBuilderWrapper.build()
        } else if (upperCaseBrand == Brand.OldNavy.brandCode) {
            // Old Navy hands the styling to applyBoldLink, with the whole offer string as the link
            // target, the primary colour, and the same legal-details callback.
            mOfferDetails.applyBoldLink(
                mOfferDetails,
                offerDetails
            ) { this.legalDetails.let { onLegalDetailsClick?.invoke(it ?: "") } }
        } else if (upperCaseBrand == Brand.Athleta.brandCode) {
            // Athleta follows the Gap flow but uses the snackbar colour and adds no bold span.
            spannableStringBuilderWrapper.removeSpans()
            spannableStringBuilderWrapper.clear()
            val offerDetailsStartIndex = mOfferDetails.indexOf(mOfferDetails)
            val offerDetailsEndIndex = offerDetailsStartIndex + mOfferDetails.length
            spannableStringBuilderWrapper.append(mOfferDetails)
            if (offerDetailsStartIndex >= 0) {
                spannableStringBuilderWrapper.setSpan(
                    ForegroundColorSpan(textColor),
                    offerDetailsStartIndex,
                    offerDetailsEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilderWrapper.setSpan(
                    object : ClickableSpan() {
                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.isUnderlineText = true
                        }

                        override fun onClick(widget: View) {
                            onLegalDetailsClick?.invoke(this@toSavingsCalculatorItem.legalDetails ?: "")
                        }
                    },
                    offerDetailsStartIndex,
                    offerDetailsEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannableStringBuilderWrapper.build()
        } else {
            // Other brands show the full promotion description and link only the offer text inside
            // it. For example, "Save 20% Offer details" with "Offer details" gives the range 9 to
            // 22.
            val description = this.promotionDescription
            spannableStringBuilderWrapper.removeSpans()
            spannableStringBuilderWrapper.clear()
            val offerDetailsStartIndex = description.indexOf(mOfferDetails)
            val offerDetailsEndIndex = offerDetailsStartIndex + mOfferDetails.length
            spannableStringBuilderWrapper.append(description)
            // When the offer text is not in the description, indexOf returns -1. No spans are set
            // in that case, so the description stays plain.
            if (offerDetailsStartIndex >= 0) {
                spannableStringBuilderWrapper.setSpan(
                    ForegroundColorSpan(offerDetails),
                    offerDetailsStartIndex,
                    offerDetailsEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilderWrapper.setSpan(
                    object : ClickableSpan() {
                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.isUnderlineText = true
                        }

                        override fun onClick(widget: View) {
                            onLegalDetailsClick?.invoke(this@toSavingsCalculatorItem.legalDetails ?: "")
                        }
                    },
                    offerDetailsStartIndex,
                    offerDetailsEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannableStringBuilderWrapper.build()
        }

    // savingsNumber is always shown with a negative sign: both 12.5 and -12.5 become -12.5 before
    // formatting. discount is null when savingsWithCard is null. The offer-details row is hidden
    // when legalDetails is null or empty.
    return MyBagUIModel.MyBagUISavingsCalculatorItem(
        promotionDescription = promotionDescription,
        cardImg = cardImg,
        total = total,
        savings = savingsWithCard.toString(),
        discount = savingsWithCard?.let { it.formatCurrency() },
        savingsNumber = savingsWithCard.doubleOrZero().absoluteValue.unaryMinus().formatCurrency(),
        totalWithCard = totalWithCard,
        isPreApproved = isPreApproved,
        offerDetailsText = description,
        backgroundCTA = backgroundCTA,
        offerDetailsVisibility = if (legalDetails.isNullOrEmpty()) View.GONE else View.VISIBLE
    )
}
