/*
 * Turns a PriceRange (a current price, an optional regular price and a separator) into styled
 * text, either a Compose AnnotatedString or an Android SpannableStringBuilder. The builder
 * functions choose the order of the two prices and which styler to call. Each append* styler
 * appends one price string and attaches ForegroundColorSpan, StrikethroughSpan or a bold StyleSpan
 * over exactly the characters it appended. Stylers branch first on PriceStyle and then on
 * isDarkDesign, which is either passed in or taken from isBananaRepublic(); the dark branch colors
 * every style with R.color.black_color, while the other branch reads theme attributes. Separators
 * come from separatorText(), except in the two search builders, which compute their own.
 */
package app.price

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.core.content.ContextCompat
import app.core.Brand
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.PriceRange
import com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model.PriceSeparator
import com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model.PriceStyle
import com.valvirex.mobile.gap.R
import app.ui.BrandConfig
import app.config.getColorFromAttr
import app.core.util.getThemeColor

@Composable
private fun AnnotatedString.Builder.SetAnnotatedOrderConfirmation(value: String, style: PriceStyle) {
    when (style) {
        PriceStyle.NORMAL -> {
            // withStyle pushes the style, runs the block and pops the style, so only this value
            // carries the color and text appended afterwards keeps the builder's earlier style.
            withStyle(SpanStyle(color = colorResource(R.color.black_color))) { append(value) }
        }

        PriceStyle.SALE -> {
            withStyle(SpanStyle(color = colorResource(R.color.red_error))) { append(value) }
        }

        // Unlike the other branches, this color comes from a theme attribute through
        // getColorFromAttr rather than from a fixed color resource.
        PriceStyle.ATHLETA_SALE -> {
            withStyle(SpanStyle(color = getColorFromAttr(R.attr.salePriceColor))) {
                append(
                    value
                )
            }
        }

        // Only this branch sets textDecoration; the other three change the color alone.
        PriceStyle.STRIKE_THROUGH -> {
            withStyle(SpanStyle(color = colorResource(R.color.boulder), textDecoration = TextDecoration.LineThrough)) {
                append(value)
            }
        }
    }
}

/**
 * Builds order-confirmation price text: the current price, then the separator and the regular
 * price. For example, a SALE current of "$19.99", a STRIKE_THROUGH regular of "$30.00" and a DASH
 * separator give "$19.99 - $30.00", with the first part in red_error and the second struck through
 * in boulder.
 */
@Composable
fun PriceRange.annotatedPriceOrderConfirmation() = buildAnnotatedString {
    // This is an exact string comparison, so a current value of "$0.00" yields an empty
    // AnnotatedString and the regular price is dropped as well, while any other spelling of zero
    // is still shown.
    if (current.value != "$0.00") {
        SetAnnotatedOrderConfirmation(value = current.value, style = current.style)
        // When regular is null, no separator is appended either, so a lone current price gets no
        // trailing spaces or dash.
        regular?.let {
            append(separator.separatorText())
            SetAnnotatedOrderConfirmation(value = it.value, style = it.style)
        }
    }
}


/**
 * Maps a separator to the literal text placed between two prices: two spaces, a dash with a space
 * on each side, or a newline. Null, or any value not listed, gives an empty string, so the two
 * prices then run together.
 */
public fun PriceSeparator?.separatorText(): CharSequence {
    return when (this) {
        PriceSeparator.SPACE -> "  "
        PriceSeparator.DASH -> " - "
        PriceSeparator.LINE_BREAK -> "\n"
        else -> ""
    }
}

/**
 * Reads the brand from BrandConfig.getDefault() on every call. Several builders pass this result
 * as isDarkDesign, so for Brand.BananaRepublic their prices take the black_color branch of each
 * styler.
 */
public fun isBananaRepublic(): Boolean =
    BrandConfig.getDefault().getBrand() == Brand.BananaRepublic

/**
 * Appends a regular price. In the dark design it is colored black_color and left unstruck;
 * otherwise it is colored from the regularPriceColor theme attribute and struck through.
 */
public fun SpannableStringBuilder.appendRegularPrice(
    context: Context,
    value: String,
    colorId: Int,
    style: PriceStyle,
    isDarkDesign: Boolean,
) {
    when (isDarkDesign) {
        true -> {
            val color = ContextCompat.getColor(
                context,
                R.color.black_color,
            )

            val colorSpan = ForegroundColorSpan(color)
            // The span start is the length before the append and its end is the length after. With
            // "$30.00  " already in the builder (8 characters), appending "$19.99" puts the span
            // on 8..14; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either boundary out
            // of the span.
            val colorIndex = length
            append(value)
            setSpan(colorSpan, colorIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        }

        false -> {

            val strikeSpan = StrikethroughSpan()
            // colorIndex and colorSpanIndex both read the same length before the append, so the
            // strike and the color span cover exactly the same characters.
            val colorIndex = length
            val color = context.getThemeColor(R.attr.regularPriceColor)

            val colorSpan =  ForegroundColorSpan(color)

            val colorSpanIndex = length
            append(value)
            setSpan(colorSpan, colorSpanIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(strikeSpan, colorIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * Appends one price styled by priceStyle. Outside the dark design, NORMAL uses the
 * originalPriceColor attribute, SALE uses salePriceColor plus bold, ATHLETA_SALE uses
 * salePriceColor without bold, and STRIKE_THROUGH uses originalPriceColor with a strike. In the
 * dark design every style is black_color; only STRIKE_THROUGH keeps an extra span (its strike),
 * and SALE loses its bold. appendStyledPriceBoldSale and appendStyledPriceStrike repeat this
 * switch with small differences, so a change here may need to be made there too.
 */
public fun SpannableStringBuilder.appendStyledPrice(
    context: Context,
    value: String,
    priceStyle: PriceStyle,
    isDarkDesign: Boolean
) {
    when (priceStyle) {
        PriceStyle.NORMAL -> {
            when (isDarkDesign) {
                true -> {
                    val color = ContextCompat.getColor(
                        context,
                        R.color.black_color,
                    )

                    val orinalSpan = ForegroundColorSpan(color)
                    val orinalSpanIndex = length
                    append(value)
                    setSpan(
                        orinalSpan,
                        orinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                false -> {

                    val color = context.getThemeColor(R.attr.originalPriceColor)

                    val orinalSpan = ForegroundColorSpan(color)
                    val orinalSpanIndex = length
                    append(value)
                    setSpan(
                        orinalSpan,
                        orinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        PriceStyle.SALE -> {
            when (isDarkDesign) {
                true -> {
                    val color = ContextCompat.getColor(
                        context,
                        R.color.black_color,
                    )

                    val orinalSpan = ForegroundColorSpan(color)
                    val orinalSpanIndex = length
                    append(value)
                    setSpan(
                        orinalSpan,
                        orinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                false -> {
                    // The bold span is the only thing that separates this branch from the
                    // ATHLETA_SALE one below; both read salePriceColor. Because colorIndex and
                    // colorSpanIndex are read before the append, bold and color cover the same
                    // range.
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val colorIndex = length


                    val color = context.getThemeColor(R.attr.salePriceColor)
                    val colorSpan = ForegroundColorSpan(color)
                    val colorSpanIndex = length
                    append(value)
                    setSpan(colorSpan, colorSpanIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(boldSpan, colorIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        PriceStyle.ATHLETA_SALE -> {
            when (isDarkDesign) {
                true -> {
                    val color = ContextCompat.getColor(
                        context,
                        R.color.black_color,
                    )

                    val orinalSpan = ForegroundColorSpan(color)
                    val orinalSpanIndex = length
                    append(value)
                    setSpan(
                        orinalSpan,
                        orinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                false -> {
                    val color = context.getThemeColor(R.attr.salePriceColor)
                    val colorOrinalSpan = ForegroundColorSpan(color)
                    val colorOrinalSpanIndex = length
                    append(value)
                    setSpan(
                        colorOrinalSpan,
                        colorOrinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                }
            }
        }

        // The strike span and its start are set up before the design check so that the strike
        // applies in both designs; in the dark design the text is black but still struck through.
        PriceStyle.STRIKE_THROUGH -> {
            val strikeSpan = StrikethroughSpan()
            // This must be read before the inner when appends value. If it were read afterwards,
            // the start would equal the end and the strike would cover nothing.
            val colorIndex = length
            when (isDarkDesign) {
                true -> {
                    val color = ContextCompat.getColor(
                        context,
                        R.color.black_color,
                    )

                    val colorOrinalSpan = ForegroundColorSpan(color)
                    val colorOrinalSpanIndex = length
                    append(value)
                    setSpan(
                        colorOrinalSpan,
                        colorOrinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                false -> {
                    val color = context.getThemeColor(R.attr.originalPriceColor)
                    val colorOrinalSpan = ForegroundColorSpan(color)
                    val colorOrinalSpanIndex = length
                    append(value)
                    setSpan(
                        colorOrinalSpan,
                        colorOrinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }


            // This runs after either branch has appended value, so length is the end of that
            // price. For example, a start of 8 and a six-character price give a strike over 8..14.
            setSpan(strikeSpan, colorIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * Uses the same switch as appendStyledPrice, except for SALE. Here the bold span is created
 * outside the design check, so a sale price is bold in the dark design as well as in the
 * theme-colored one.
 */
public fun SpannableStringBuilder.appendStyledPriceBoldSale(
    context: Context,
    value: String,
    priceStyle: PriceStyle,
    isDarkDesign: Boolean
) {
    when (priceStyle) {
        PriceStyle.NORMAL -> {
            when (isDarkDesign) {
                true -> {
                    val color = ContextCompat.getColor(
                        context,
                        R.color.black_color,
                    )

                    val orinalSpan = ForegroundColorSpan(color)
                    val orinalSpanIndex = length
                    append(value)
                    setSpan(
                        orinalSpan,
                        orinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                false -> {
                    val color = context.getThemeColor(R.attr.originalPriceColor)

                    val orinalSpan = ForegroundColorSpan(color)
                    val orinalSpanIndex = length
                    append(value)
                    setSpan(
                        orinalSpan,
                        orinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        PriceStyle.SALE -> {
            val boldSpan = StyleSpan(Typeface.BOLD)
            // This is captured before the inner when for the same reason as the strike start: the
            // bold span must begin where the sale price that is about to be appended begins.
            val colorIndex = length
            when (isDarkDesign) {
                true -> {
                    val color = ContextCompat.getColor(
                        context,
                        R.color.black_color,
                    )

                    val orinalSpan = ForegroundColorSpan(color)
                    val orinalSpanIndex = length
                    append(value)
                    setSpan(
                        orinalSpan,
                        orinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                false -> {
                    val color = context.getThemeColor(R.attr.salePriceColor)

                    val colorSpan = ForegroundColorSpan(color)

                    val colorSpanIndex = length
                    append(value)
                    setSpan(colorSpan, colorSpanIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            // Applies bold over the sale price, whichever branch appended it.
            setSpan(boldSpan, colorIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        PriceStyle.ATHLETA_SALE -> {

            when (isDarkDesign) {
                true -> {
                    val color = ContextCompat.getColor(
                        context,
                        R.color.black_color,
                    )

                    val orinalSpan = ForegroundColorSpan(color)
                    val orinalSpanIndex = length
                    append(value)
                    setSpan(
                        orinalSpan,
                        orinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                false -> {
                    val color = context.getThemeColor(R.attr.salePriceColor)

                    val colorOrinalSpan = ForegroundColorSpan(color)

                    val colorOrinalSpanIndex = length
                    append(value)
                    setSpan(
                        colorOrinalSpan,
                        colorOrinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        PriceStyle.STRIKE_THROUGH -> {
            val strikeSpan = StrikethroughSpan()
            val colorIndex = length
            when (isDarkDesign) {
                true -> {
                    val color = ContextCompat.getColor(
                        context,
                        R.color.black_color,
                    )

                    val colorOrinalSpan = ForegroundColorSpan(color)
                    val colorOrinalSpanIndex = length
                    append(value)
                    setSpan(
                        colorOrinalSpan,
                        colorOrinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                false -> {
                    val color = context.getThemeColor(R.attr.originalPriceColor)

                    val colorOrinalSpan = ForegroundColorSpan(color)
                    val colorOrinalSpanIndex = length
                    append(value)
                    setSpan(
                        colorOrinalSpan,
                        colorOrinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            setSpan(strikeSpan, colorIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * Uses the same switch as appendStyledPriceBoldSale, so sale prices are bold in both designs. The
 * one difference is that, outside the dark design, a STRIKE_THROUGH price is colored from the
 * strikePriceColor attribute instead of originalPriceColor.
 */
public fun SpannableStringBuilder.appendStyledPriceStrike(
    context: Context,
    value: String,
    priceStyle: PriceStyle,
    isDarkDesign: Boolean

) {
    when (priceStyle) {
        PriceStyle.NORMAL -> {
            when (isDarkDesign) {
                true -> {
                    val color = ContextCompat.getColor(
                        context,
                        R.color.black_color,
                    )

                    val orinalSpan = ForegroundColorSpan(color)
                    val orinalSpanIndex = length
                    append(value)
                    setSpan(
                        orinalSpan,
                        orinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                false -> {
                    val color = context.getThemeColor(R.attr.originalPriceColor)


                    val orinalSpan = ForegroundColorSpan(color)
                    val orinalSpanIndex = length
                    append(value)
                    setSpan(
                        orinalSpan,
                        orinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        PriceStyle.SALE -> {
            val boldSpan = StyleSpan(Typeface.BOLD)
            val colorIndex = length
            when (isDarkDesign) {
                true -> {
                    val color = ContextCompat.getColor(
                        context,
                        R.color.black_color,
                    )

                    val orinalSpan = ForegroundColorSpan(color)
                    val orinalSpanIndex = length
                    append(value)
                    setSpan(
                        orinalSpan,
                        orinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                false -> {
                    val color = context.getThemeColor(R.attr.salePriceColor)

                    val colorSpan = ForegroundColorSpan(color)

                    val colorSpanIndex = length
                    append(value)
                    setSpan(colorSpan, colorSpanIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            setSpan(boldSpan, colorIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        PriceStyle.ATHLETA_SALE -> {

            when (isDarkDesign) {
                true -> {
                    val color = ContextCompat.getColor(
                        context,
                        R.color.black_color,
                    )

                    val orinalSpan = ForegroundColorSpan(color)
                    val orinalSpanIndex = length
                    append(value)
                    setSpan(
                        orinalSpan,
                        orinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                false -> {
                    val color = context.getThemeColor(R.attr.salePriceColor)

                    val colorOrinalSpan = ForegroundColorSpan(color)
                    val colorOrinalSpanIndex = length
                    append(value)
                    setSpan(
                        colorOrinalSpan,
                        colorOrinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        PriceStyle.STRIKE_THROUGH -> {
            val strikeSpan = StrikethroughSpan()
            // As in the other stylers, the strike start is read before the design check and the
            // strike is applied after it, so the price is struck in both designs.
            val colorIndex = length
            when (isDarkDesign) {
                true ->{
                    val color = ContextCompat.getColor(
                        context,
                        R.color.black_color,
                    )

                    val colorOrinalSpan = ForegroundColorSpan(color)
                    val colorOrinalSpanIndex = length
                    append(value)
                    setSpan(
                        colorOrinalSpan,
                        colorOrinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                false ->{
                    // This attribute is the only thing that sets this styler apart from
                    // appendStyledPriceBoldSale.
                    val color = context.getThemeColor(R.attr.strikePriceColor)

                    val colorOrinalSpan = ForegroundColorSpan(color)

                    val colorOrinalSpanIndex = length
                    append(value)
                    setSpan(
                        colorOrinalSpan,
                        colorOrinalSpanIndex,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

            }
            setSpan(strikeSpan, colorIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

}

/**
 * Builds the current price first, then, if regular is non-null, the separator and the regular
 * price, both through appendStyledPrice. isBananaRepublic() is evaluated separately for each
 * price. With no regular price, the result is the current price alone, with no separator.
 */
public fun PriceRange.buildPrice(context: Context): SpannableStringBuilder {
    return SpannableStringBuilder().apply {
        appendStyledPrice(
            context = context,
            value = current.value,
            priceStyle = current.style,
            isDarkDesign = isBananaRepublic()
        )
        regular?.also {
            append(separator.separatorText())
            appendStyledPrice(
                context = context,
                value = it.value,
                priceStyle = it.style,
                isDarkDesign = isBananaRepublic()
            )
        }
    }
}

/**
 * Puts the regular price and the separator before the current price, the reverse of buildPrice,
 * and takes the design flag from the caller instead of from the brand. With a STRIKE_THROUGH
 * regular of "$30.00", a SALE current of "$19.99" and SPACE, the text is "$30.00  $19.99".
 */
public fun PriceRange.buildPriceRegularFirst(context: Context, useDarkDesign: Boolean): SpannableStringBuilder {
    return SpannableStringBuilder().apply {
        // The separator is appended inside this block, so when regular is null nothing precedes
        // the current price.
        regular?.also {
            appendStyledPrice(
                context = context,
                value = it.value,
                priceStyle = it.style,
                isDarkDesign = useDarkDesign
            )
            append(separator.separatorText())
        }
        appendStyledPrice(
            context = context,
            value = current.value,
            priceStyle = current.style,
            isDarkDesign = useDarkDesign
        )

    }
}



/**
 * Builds search price text in regular-first order, always with isDarkDesign true. Every price is
 * therefore black_color, and a struck regular price keeps its strike. When the regular price is
 * struck and the current price is a single SALE price, the R.string.now text is inserted before
 * the current price, followed by the separator again. For SPACE, "$30.00" and "$19.99", the result
 * is "$30.00", two spaces, the now text, two spaces, then "$19.99".
 */
public fun PriceRange.buildSearchPrice(context: Context, isSearch: Boolean = false): SpannableStringBuilder {
    return SpannableStringBuilder().apply {
        regular?.also {
            // Unlike separatorText(), the LINE_BREAK result here depends on the values. With
            // isSearch true, a current of "$10 - $20" and a regular of "$15 - $30" give "\n"; if
            // isSearch is false, or either value lacks " - ", a single space is used instead.
            val separatorString = when (separator) {
                PriceSeparator.SPACE -> "  "
                PriceSeparator.DASH -> " - "
                PriceSeparator.LINE_BREAK -> {
                    // In search, the line break is kept only when both prices are ranges;
                    // otherwise a single space is used.
                    if (isSearch && current.value.contains(" - ") && it.value.contains(" - ")) "\n" else " "
                }
                else -> ""
            }
            appendStyledPrice(
                context = context,
                value = it.value,
                priceStyle = it.style,
                isDarkDesign = true
            )
            append(separatorString)

            // A current value that contains " - " is treated as a range and never gets the now
            // label; nor does any pairing other than a struck regular price with a SALE current
            // price.
            if (it.style == PriceStyle.STRIKE_THROUGH && current.style == PriceStyle.SALE
                && !current.value.contains(" - ")) {
                append(context.getString(R.string.now))
                append(separatorString)
            }
        }

        // This runs whether or not regular is null. With a null regular, the result is just the
        // styled current price, with no separator or label.
        appendStyledPrice(context, current.value, current.style, true)
    }
}

/**
 * Uses the same order, separator rule and now-label rule as buildSearchPrice, but styles through
 * appendStyledPriceBoldSale. Because isDarkDesign is always true, a SALE price here is black and
 * bold, whereas buildSearchPrice draws it black without bold.
 */
public fun PriceRange.buildBoldSearchPrice(context: Context, isSearch: Boolean = false): SpannableStringBuilder {
    return SpannableStringBuilder().apply {
        regular?.also {
            val separatorString = when (separator) {
                PriceSeparator.SPACE -> "  "
                PriceSeparator.DASH -> " - "
                PriceSeparator.LINE_BREAK -> {
                    // In search, the line break is kept only when both prices are ranges;
                    // otherwise a single space is used.
                    if (isSearch && current.value.contains(" - ") && it.value.contains(" - ")) "\n" else " "
                }
                else -> ""
            }
            appendStyledPriceBoldSale(
                context = context,
                value = it.value,
                priceStyle = it.style,
                isDarkDesign = true
            )
            append(separatorString)

            if (it.style == PriceStyle.STRIKE_THROUGH && current.style == PriceStyle.SALE
                && !current.value.contains(" - ")) {
                append(context.getString(R.string.now))
                append(separatorString)
            }
        }

        appendStyledPriceBoldSale(context, current.value, current.style, true)
}
}

/**
 * Styles a single value by priceStyle using fixed color resources rather than theme attributes or
 * a design flag: banana_republic_dark_primary_color for NORMAL, for SALE (plus bold) and for
 * unmatched styles, and black_alpha_50_percent with a strike for STRIKE_THROUGH. It reads only
 * value and priceStyle, not the receiver's current, regular or separator, and returns a new
 * builder that holds just this one price.
 */
public fun PriceRange.buildBananaRepublicPriceText(context: Context,value: String, priceStyle: PriceStyle,): SpannableStringBuilder {

    return SpannableStringBuilder().apply {
        when (priceStyle) {
            PriceStyle.NORMAL -> {

                val color = ContextCompat.getColor(
                    context,
                    R.color.banana_republic_dark_primary_color
                )

                val orinalSpan = ForegroundColorSpan(color)
                val orinalSpanIndex = length
                append(value)
                setSpan(
                    orinalSpan,
                    orinalSpanIndex,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }

            PriceStyle.SALE -> {

                val boldSpan = StyleSpan(Typeface.BOLD)
                // The bold start and the color start are both read before the append, so bold and
                // color cover the same characters.
                val colorIndex = length
                val color = ContextCompat.getColor(
                    context,
                    R.color.banana_republic_dark_primary_color
                )

                val colorSpan = ForegroundColorSpan(color)

                val colorSpanIndex = length
                append(value)
                setSpan(
                    colorSpan,
                    colorSpanIndex,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                setSpan(boldSpan, colorIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            PriceStyle.STRIKE_THROUGH -> {

                // The strike start is shared with the color span below, so both cover exactly the
                // appended value.
                val strikeSpan = StrikethroughSpan()
                val colorIndex = length
                val color = ContextCompat.getColor(
                    context,
                    R.color.black_alpha_50_percent
                )

                val colorOrinalSpan = ForegroundColorSpan(color)
                val colorOrinalSpanIndex = length
                append(value)
                setSpan(
                    colorOrinalSpan,
                    colorOrinalSpanIndex,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                setSpan(strikeSpan, colorIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            else -> {

                // The else branch handles styles not matched above, such as ATHLETA_SALE, and
                // draws them exactly like NORMAL.
                val color = ContextCompat.getColor(
                    context,
                    R.color.banana_republic_dark_primary_color
                )

                val orinalSpan = ForegroundColorSpan(color)
                val orinalSpanIndex = length
                append(value)
                setSpan(
                    orinalSpan,
                    orinalSpanIndex,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }
        }
    }
}

/**
 * Uses the same order, separator and brand check as buildPrice, but styles through
 * appendStyledPriceStrike. Outside the dark design, a struck price therefore takes
 * strikePriceColor, and a sale price is bold in both designs.
 */
public fun PriceRange.buildStrikePrice(context: Context): SpannableStringBuilder {
    return SpannableStringBuilder().apply {
        appendStyledPriceStrike(
            context = context,
            value = current.value,
            priceStyle = current.style,
            isDarkDesign = isBananaRepublic()
        )
        regular?.also {
            append(separator.separatorText())
            appendStyledPriceStrike(
                context = context,
                value = it.value,
                priceStyle = it.style,
                isDarkDesign = isBananaRepublic()
            )
        }
    }
}

/**
 * Has the same shape as buildBananaRepublicPriceText but uses other fixed colors: black_color for
 * NORMAL and unmatched styles, deep_red plus bold for SALE, and boulder with a strike for
 * STRIKE_THROUGH. Only value and priceStyle are used, and each call returns a fresh builder.
 */
public fun PriceRange.buildPriceText(context: Context,value: String, priceStyle: PriceStyle,): SpannableStringBuilder {


    return SpannableStringBuilder().apply {
        when (priceStyle) {
            PriceStyle.NORMAL -> {

                val color = ContextCompat.getColor(
                    context,
                    R.color.black_color
                )

                val orinalSpan = ForegroundColorSpan(color)
                val orinalSpanIndex = length
                append(value)
                setSpan(
                    orinalSpan,
                    orinalSpanIndex,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }

            PriceStyle.SALE -> {

                val boldSpan = StyleSpan(Typeface.BOLD)
                val colorIndex = length
                val color = ContextCompat.getColor(
                    context,
                    R.color.deep_red
                )

                val colorSpan = ForegroundColorSpan(color)

                val colorSpanIndex = length
                append(value)
                setSpan(
                    colorSpan,
                    colorSpanIndex,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                setSpan(boldSpan, colorIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            PriceStyle.STRIKE_THROUGH -> {

                val strikeSpan = StrikethroughSpan()
                val colorIndex = length
                val color = ContextCompat.getColor(
                    context,
                    R.color.boulder
                )

                val colorOrinalSpan = ForegroundColorSpan(color)
                val colorOrinalSpanIndex = length
                append(value)
                setSpan(
                    colorOrinalSpan,
                    colorOrinalSpanIndex,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                setSpan(strikeSpan, colorIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            else -> {

                val color = ContextCompat.getColor(
                    context,
                    R.color.black_color
                )

                val orinalSpan = ForegroundColorSpan(color)
                val orinalSpanIndex = length
                append(value)
                setSpan(
                    orinalSpan,
                    orinalSpanIndex,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }
        }
    }
}

/**
 * Appends the regular price first through appendRegularPrice, which strikes it outside the dark
 * design whatever its style, then the separator, then the current price through appendStyledPrice.
 * The design flag comes from isBananaRepublic() for both prices. With a null regular, only the
 * styled current price is produced.
 */
public fun PriceRange.buildPriceWithRegularStrike(context: Context): SpannableStringBuilder {
    return SpannableStringBuilder().apply {
        regular?.also {
            appendRegularPrice(context
                ,it.value,
                R.color.item_description_regular_price_color,
                it.style,
                isBananaRepublic())
                append(separator.separatorText())
        }
        appendStyledPrice(
            context = context,
            value = current.value,
            priceStyle = current.style,
            isDarkDesign = isBananaRepublic()
        )
    }
}
