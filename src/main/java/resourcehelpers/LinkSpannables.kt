package resourcehelpers

import android.text.Spannable
import commonutils.ColorLink
import text.spannable.SpannableBuilder

/**
 * The text with its words split into as many runs as there are actions, in order; each run is a
 * link in [linkColor] running its action.
 */
fun CharSequence.toMultiLinkSpannable(
    linkColor: Int,
    spannableBuilder: SpannableBuilder,
    vararg onLinkTapped: () -> Unit
): Spannable = linkRuns(0, linkColor, spannableBuilder, onLinkTapped.toList())

/**
 * From [startIndex] on, the first half of the words links to [onDetailsTapped] and the rest to
 * [onTermsTapped], in [linkColor].
 */
fun CharSequence.toTermsLinkSpannable(
    startIndex: Int,
    linkColor: Int,
    spannableBuilder: SpannableBuilder,
    onDetailsTapped: () -> Unit,
    onTermsTapped: () -> Unit
): Spannable = linkRuns(startIndex, linkColor, spannableBuilder, listOf(onDetailsTapped, onTermsTapped))

private fun CharSequence.linkRuns(
    startIndex: Int,
    linkColor: Int,
    builder: SpannableBuilder,
    actions: List<() -> Unit>
): Spannable {
    builder.clear()
    builder.removeSpans()
    builder.append(this)
    val text = toString()
    val wordStarts = Regex("\\S+").findAll(text, startIndex.coerceIn(0, text.length)).toList()
    if (wordStarts.isNotEmpty() && actions.isNotEmpty()) {
        val perRun = (wordStarts.size + actions.size - 1) / actions.size
        wordStarts.chunked(perRun).zip(actions).forEach { (words, action) ->
            builder.setSpan(ColorLink(linkColor, action), words.first().range.first, words.last().range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return builder.build()
}
