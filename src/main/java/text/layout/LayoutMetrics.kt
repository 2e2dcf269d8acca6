/*
 * Measures the vertical space text needs beyond its layout's line metrics and packs the top and
 * bottom amounts into one Long via PaddingValue, returning zeroPadding when both are zero. Padding
 * comes either from glyph bounds of the first and last line or from negative LineHeightPaddingSpan
 * values. An empty trailing line is measured by laying out a single zero-width space that carries
 * a copy of the first span.
 */
package text.layout

import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import kotlin.math.abs
import kotlin.math.max
import text.spans.LineHeightPaddingSpan

internal val EmptyHolder = DirectionOption()

internal val zeroPadding = PaddingValue(0, 0).packedValue

/**
 * Top goes to the high 32 bits and bottom is masked to the low 32 bits, so a negative bottom
 * cannot sign-extend over the top; (2, 3) packs to 0x0000000200000003.
 */
internal fun PaddingValue(topPadding: Int, bottomPadding: Int): PaddingValue {
    // combine top and bottom padding into a single 64-bit primitive
    val packedValue = (topPadding.toLong() shl 32) or
        (bottomPadding.toLong() and 0xffffffff)
    return PaddingValue(packedValue)
}

/**
 * Takes the largest magnitude among negative top paddings and, separately, among negative bottom
 * paddings; positive values are ignored. Spans with tops -4 and -7 and bottom 3 yield top 7,
 * bottom 0, and an empty array gives zeroPadding.
 */
internal fun maxLineHeightPadding(spans: Array<LineHeightPaddingSpan>): Long {
    var maxTopPadding = 0
    var maxBottomPadding = 0

    spans.forEach { span ->
        if (span.topPadding() < 0) {
            maxTopPadding = max(maxTopPadding, abs(span.topPadding()))
        }
        if (span.bottomPadding() < 0) {
            maxBottomPadding = max(maxBottomPadding, abs(span.bottomPadding()))
        }
    }

    return if (maxTopPadding == 0 && maxBottomPadding == 0) {
        zeroPadding
    } else {
        PaddingValue(maxTopPadding, maxBottomPadding).packedValue
    }
}

/**
 * Returns null for non-Spanned text or when hasSpan reports no LineHeightPaddingSpan in non-empty
 * text; otherwise returns the spans over the whole text, which may be an empty array.
 */
internal fun getLineHeightSpansOf(layout: LayoutInfo): Array<LineHeightPaddingSpan>? {
    if (layout.text !is Spanned) {
        return null
    }

    val spanned = layout.text as Spanned
    if (!spanned.hasSpan(LineHeightPaddingSpan::class.java) && layout.text.length > 0) {
        return null
    }

    return spanned.getSpans(0, layout.text.length, LineHeightPaddingSpan::class.java)
}

/**
 * Codes 0 to 5 map to the named heuristics; any other value falls back to FIRSTSTRONG_LTR, the
 * same as code 2.
 */
internal fun toTextDirectionHeuristic(textDirectionHeuristic: Int): TextDirectionHeuristic {
    return when (textDirectionHeuristic) {
        0 -> TextDirectionHeuristics.LTR
        1 -> TextDirectionHeuristics.RTL
        2 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
        3 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
        4 -> TextDirectionHeuristics.ANYRTL_LTR
        5 -> TextDirectionHeuristics.LOCALE
        else -> TextDirectionHeuristics.FIRSTSTRONG_LTR
    }
}

/**
 * Empty or spanned layouts get zero padding. Otherwise top padding is how far the first line's
 * glyph bounds rise above its ascent, e.g. ascent -20 and bounds top -24 give 4, else the layout's
 * own topPadding; bottom padding is how far the last line's glyphs drop below its descent, else
 * bottomPadding.
 */
internal fun computeLinePadding(layout: LayoutInfo): Long {
    if (layout.isEmpty || layout.isSpanned) {
        return zeroPadding
    }

    val paint = layout.layout.paint
    val text = layout.layout.text
    val bounds: Rect = computeFirstLineBounds(layout, paint, text)

    val topAscent = layout.layout.getLineAscent(0)
    val topPadding = when {
        bounds.top < topAscent -> topAscent - bounds.top
        else -> layout.layout.topPadding
    }

    // For multi-line text the shared bounds Rect is overwritten with last-line bounds; a single
    // line reuses the first-line bounds for the bottom check.
    if (layout.lineCount != 1) {
        indexLastLine(layout, paint, text, bounds)
    }

    val bottomDescent = layout.layout.getLineDescent(layout.lineCount - 1)
    val bottomPadding = when {
        bounds.bottom > bottomDescent -> bounds.bottom - bottomDescent
        else -> layout.layout.bottomPadding
    }

    return if (topPadding == 0 && bottomPadding == 0) {
        zeroPadding
    } else {
        PaddingValue(topPadding, bottomPadding).packedValue
    }
}

/**
 * Mutates the caller's bounds in place rather than returning a new Rect.
 */
private fun indexLastLine(layout: LayoutInfo, paint: TextPaint, text: CharSequence, bounds: Rect) {
    // Index of last line (starting at 0)
    val lastLineIndex = layout.lineCount - 1
    val lastLineStart = layout.layout.getLineStart(lastLineIndex)
    val lastLineEnd = layout.layout.getLineEnd(lastLineIndex)
    bounds.set(getTextBounds(paint, text, lastLineStart, lastLineEnd))
}

private fun computeFirstLineBounds(layout: LayoutInfo, paint: TextPaint, text: CharSequence): Rect {
    // First line start
    val start = layout.layout.getLineStart(0)
    // First line end
    val end = layout.layout.getLineEnd(0)
    val bounds = getTextBounds(paint, text, start, end)
    return bounds
}

internal fun measureLastLineMetrics(
    layout: LayoutInfo,
    textPaint: TextPaint,
    frameworkTextDir: TextDirectionHeuristic,
    lineHeightSpans: Array<LineHeightPaddingSpan>?,
): Paint.FontMetricsInt? {
    val linesCount = layout.lineCount
    val lastLineIndex = linesCount - 1
    val lastLineEmpty = layout.layout.getLineStart(lastLineIndex) == layout.layout.getLineEnd(lastLineIndex)

    // Only an empty last line, such as one after a trailing newline, together with at least one
    // span needs measuring; every other case returns null.
    if (!lastLineEmpty || lineHeightSpans.isNullOrEmpty()) {
        return null
    }

    val textToMeasure = SpannableString("\u200B")
    val lineHeightSpan = lineHeightSpans.first()

    val span = lineHeightSpan.copy(
        /* start = */ 0,
        /* end = */ textToMeasure.length,
        if (lastLineIndex != 0 && lineHeightSpan.keepFirstLine()) false else lineHeightSpan.keepFirstLine(),
    )

    textToMeasure.setSpan(
        /* what = */ span,
        /* start = */ 0,
        /* end = */ textToMeasure.length,
        /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )

    val rentedTextLayout: StaticLayout = StaticLayoutFactory.create(
        text = textToMeasure,
        paint = textPaint,
        width = Int.MAX_VALUE,
        start = 0,
        end = textToMeasure.length,
        textDir = frameworkTextDir,
        includePadding = layout.isEmpty,
        useFallbackLineSpacing = layout.width,
    )

    return Paint.FontMetricsInt().also {
        it.ascent = rentedTextLayout.getLineAscent(0)
        it.descent = rentedTextLayout.getLineDescent(0)
        it.top = rentedTextLayout.getLineTop(0)
        it.bottom = rentedTextLayout.getLineBottom(0)
    }
}

internal fun Layout.hasEllipsis(line: Int): Boolean {
    return getEllipsisCount(line) > 0
}
