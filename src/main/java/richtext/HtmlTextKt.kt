/*
 * Renders an HTML string in Compose. asHtml parses it with HtmlCompat and rewrites the characters
 * of each non-bullet span with the chosen TextTransform. It maps known Android span types to
 * SpanStyle and gives each URLSpan both a URL annotation and linkStyle. HtmlText shows the result
 * with Text when no link handler is given, or with ClickableText, whose tap handler looks up the
 * URL annotation at the tapped offset.
 */
package richtext

import android.graphics.Typeface
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat

/**
 * The font, color and spacing parameters form one TextStyle for the whole text, and HTML spans
 * override parts of it. textAlign falls back to Start, and both branches ellipsize past maxLines.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun HtmlText(
    text: String,
    color: Color,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    maxLines: Int,
    letterSpacing: TextUnit,
    modifier: Modifier = Modifier,
    fontFamily: FontFamily = FontFamily.Default,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    baselineShift: BaselineShift? = null,
    fontStyle: FontStyle? = null,
    textDecoration: TextDecoration? = null,
    onLinkClick: ((String) -> Unit)? = null,
    htmlFlags: Int = HtmlCompat.FROM_HTML_MODE_COMPACT,
    linkStyle: SpanStyle = SpanStyle(color = linkTextColor(), textDecoration = TextDecoration.Underline),
    textTransform: TextTransform = TextTransform.None
) {
    val annotatedText = text.asHtml(fontSize, htmlFlags, linkStyle, textTransform)

    val textStyle = TextStyle(
        color = color,
        letterSpacing = letterSpacing,
        textAlign = textAlign ?: TextAlign.Start,
        fontWeight = fontWeight,
        fontSize = fontSize,
        lineHeight = lineHeight,
        fontStyle = fontStyle,
        textDecoration = textDecoration,
        baselineShift = baselineShift,
        fontFamily = fontFamily,
    )
    if (onLinkClick == null) {
        Text(
            text = annotatedText,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            modifier = modifier,
            style = textStyle
        )
    } else {
        // A tap passes a character offset. Only the first URL annotation covering that offset is
        // reported, and taps outside links do nothing.
        ClickableText(
            text = annotatedText,
            onClick = {
                annotatedText.getUrlAnnotations(it, it).firstOrNull()?.let { range ->
                    onLinkClick(range.item.url)
                }
            },
            modifier = modifier,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            style = textStyle
        )
    }
}

@OptIn(ExperimentalTextApi::class)
@Composable
private fun String.asHtml(
    fontSize: TextUnit,
    flags: Int,
    linkStyle: SpanStyle,
    textTransform: TextTransform = TextTransform.None
): AnnotatedString {
    return buildAnnotatedString {
        val spanned = HtmlCompat.fromHtml(this@asHtml, flags)
        // Requesting Any returns every span, nested ones included, so the loop below handles each
        // one separately.
        val spans = spanned.getSpans(0, spanned.length, Any::class.java)
        // Only characters inside some non-bullet span are transformed; text outside all spans
        // keeps the case it was parsed with.
        var text = spanned.toString()

        // BulletSpan ranges get no style and no text transform. Nested spans transform the same
        // characters again, which gives the same result because each transform can be repeated
        // without change and a span that starts inside a word leaves that word as it is.
        spans.filterNot { it is BulletSpan }.forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            val part = text.substring(start, end)
            // Under Capitalize, a span that starts inside a word keeps the rest of that word as it is.
            val head = if (textTransform == TextTransform.Capitalize && start > 0 && !text[start - 1].isWhitespace()) part.substringBefore(' ') else ""
            // Example: in "hello world", a span over 3 to 11 has part "lo world" and head "lo", so
            // only " world" is transformed, giving "lo World".
            val mutablePart = head + applyTextTransform(part.substring(head.length), textTransform)
            // Offsets of later spans are read from spanned, so they stay aligned only while the
            // transform keeps the string length.
            text = text.replaceRange(start, end, mutablePart).toString()

            // Span types not listed, and StyleSpans other than bold or italic, yield null and add
            // no style, though their text was already transformed above.
            val style: SpanStyle? = when (span) {
                is StyleSpan -> span.toStyleSpanStyle()
                is RelativeSizeSpan -> span.toRelativeSizeSpanStyle(fontSize)
                is ForegroundColorSpan -> span.toForegroundSpanStyle()
                is BackgroundColorSpan -> span.toBackgroundSpanStyle()
                is StrikethroughSpan -> span.toStrikethroughSpanStyle()
                is UnderlineSpan -> span.toUnderlineSpanStyle()
                is SuperscriptSpan -> span.toSuperscriptSpanStyle()
                is SubscriptSpan -> span.toSubscriptSpanStyle()
                is URLSpan -> {
                    // HtmlText's tap handler reads this annotation back; linkStyle only changes
                    // how the link looks.
                    val anchorTag = UrlAnnotation(span.url)
                    addUrlAnnotation(anchorTag, start, end)
                    linkStyle
                }
                else -> null
            }

            style?.let { addStyle(it, start, end) }
        }
        // The text is appended once, after the loop, so every style and annotation range above
        // points into this final string.
        append(text)
    }
}

/**
 * A null transform behaves like None. Capitalize splits on single spaces only, so "new  york"
 * keeps its double space as an empty piece and becomes "New  York". Words after tabs or newlines
 * are not capitalized.
 */
fun applyTextTransform(text: String, textTransform: TextTransform?): String {
    return when (textTransform) {
        TextTransform.Capitalize -> text.split(" ").joinToString(" ", transform = CapitalizeFirstLetter)
        // lowercase and uppercase use the invariant locale, unlike Capitalize, which titlecases
        // with the default locale.
        TextTransform.Lowercase -> text.lowercase()
        TextTransform.UpperCase -> text.uppercase()
        TextTransform.None -> text
        else -> text
    }
}

/**
 * Builds a TextView from the current context only to read its default link color, so links match
 * what a plain TextView would show there.
 */
@Composable
private fun linkTextColor() = Color(TextView(LocalContext.current).linkTextColors.defaultColor)

fun BackgroundColorSpan.toBackgroundSpanStyle() = SpanStyle(background = Color(backgroundColor))

fun ForegroundColorSpan.toForegroundSpanStyle() = SpanStyle(color = Color(foregroundColor))

fun StrikethroughSpan.toStrikethroughSpanStyle() = SpanStyle(textDecoration = TextDecoration.LineThrough)

/**
 * Typeface.NORMAL and any other value give null, so the span adds no style.
 */
fun StyleSpan.toStyleSpanStyle(): SpanStyle? = when (style) {
    Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
    Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
    Typeface.BOLD_ITALIC -> SpanStyle(
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Italic
    )
    else -> null
}

fun SubscriptSpan.toSubscriptSpanStyle() = SpanStyle(baselineShift = BaselineShift.Subscript)

fun SuperscriptSpan.toSuperscriptSpanStyle() = SpanStyle(baselineShift = BaselineShift.Superscript)

fun UnderlineSpan.toUnderlineSpanStyle() = SpanStyle(textDecoration = TextDecoration.Underline)

/**
 * sizeChange scales the base font size's value and the product is taken as sp; for example, 1.5
 * with 14.sp gives 21.sp.
 */
fun RelativeSizeSpan.toRelativeSizeSpanStyle(fontSize: TextUnit) = SpanStyle(fontSize = (sizeChange * fontSize.value).sp)
