/*
 * Renders a white, centred prompt block: a bold heading, then a sentence whose middle phrase works
 * as a link that calls onGoToOrderDetails when tapped. getOrderDetailsAnnotatedString builds that
 * sentence from three string resources, in this order: plain text, the link phrase tagged
 * "ORDER_DETAILS", then plain text again. makeChangeItem's click handler looks up that same tag at
 * the tapped character, so the tag literal has to match in both places. Both composables read
 * string resources and theme locals, so they must run inside composition.
 */
package app.checkout.ordersummary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text
import app.config.getDp8
import app.config.getDp24
import app.config.LocalColors
import app.config.LocalFontWeights
import app.config.LocalLetterSpacing
import app.config.LocalLineHeights
import app.config.LocalTypography
import com.valvirex.mobile.gap.R

@Composable
fun makeChangeItem(
    onGoToOrderDetails: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(vertical = getDp24),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        Text(
            text = stringResource(R.string.text_order_confirmation_need_to_make_a_change),
            style = LocalTypography.current.bodyMedium,
            fontWeight = LocalFontWeights.current.semiBold,
            lineHeight = LocalLineHeights.current.large,
            letterSpacing = LocalLetterSpacing.current.normal,
            color = Color.Black,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(getDp8))
        // The same AnnotatedString instance is drawn and used for the click lookup, so click
        // offsets always index into the text being shown.
        val orderDetailsText = getOrderDetailsAnnotatedString()
        ClickableText(
            text = orderDetailsText,
            modifier = Modifier.fillMaxWidth().padding(horizontal = getDp8),
            style = TextStyle(textAlign = TextAlign.Center),
            onClick = { offset ->
                // Only clicks on the "order details" span navigate
                if (orderDetailsText.getStringAnnotations("ORDER_DETAILS", offset, offset).firstOrNull() != null) {
                    // The offset is a character index into orderDetailsText. A query range of
                    // offset to offset matches only an annotation whose range covers that
                    // character.
                    onGoToOrderDetails()
                }
            }
        )
    }
}

/**
 * Only the span-level part of the style is applied, through toSpanStyle, and it is scoped to this
 * appended text.
 */
private fun AnnotatedString.Builder.appendWithStyle(text: String, style: TextStyle) {
    withStyle(style.toSpanStyle()) {
        append(text)
    }
}

/**
 * Assembles the sentence piece by piece and records the link phrase's character range so that both
 * the tag and the link style cover exactly that phrase.
 */
@Composable
private fun getOrderDetailsAnnotatedString(): AnnotatedString {
    return buildAnnotatedString {
        appendWithStyle(
            text = stringResource(R.string.text_order_confirmation_need_to_make_a_change_description_first),
            style = LocalTypography.current.bodyMedium.copy(
                color = LocalColors.current.textPrimary,
                fontWeight = LocalFontWeights.current.regular,
                lineHeight = LocalLineHeights.current.medium,
                letterSpacing = LocalLetterSpacing.current.normal
            )
        )
        // The non-breaking space joins the first description to the link phrase, so a line break
        // cannot fall between them.
        append("\u00A0")
        // The start is captured after the space, so the space is not clickable. For example, if
        // the first part plus the space is 20 characters and the phrase is 13, the range is 20
        // until 33.
        val start = length
        append(
            text = stringResource(R.string.text_order_confirmation_need_to_make_a_change_order_details)
        )
        val end = length
        // The tag must equal the one queried in makeChangeItem. The annotation value itself is
        // never read there.
        addStringAnnotation(tag = "ORDER_DETAILS", annotation = "Order Details", start = start, end = end)
        // Link styling is added over the same start and end range, separately from the annotation,
        // so the visible link and the clickable area coincide.
        addStyle(
            LocalTypography.current.linkMedium.copy(
                fontWeight = LocalFontWeights.current.bold,
                letterSpacing = LocalLetterSpacing.current.normal,
                color = LocalColors.current.textLink
            ).toSpanStyle(),
            start,
            end
        )
        // This space lies outside the recorded range and takes no link style.
        append("\u00A0")
        appendWithStyle(
            text = stringResource(R.string.text_order_confirmation_need_to_make_a_change_description_second),
            style = LocalTypography.current.bodyMedium.copy(
                color = LocalColors.current.textPrimary,
                fontWeight = LocalFontWeights.current.regular,
                lineHeight = LocalLineHeights.current.medium,
                letterSpacing = LocalLetterSpacing.current.normal
            )
        )
    }
}
