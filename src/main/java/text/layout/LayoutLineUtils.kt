/*
 * Maps a text offset to a layout line index, letting the caller choose which line owns an offset
 * that sits exactly on a line boundary.
 */
package text.layout

import android.text.Layout

object LayoutLineUtils {
    @Suppress("ReturnCount")
    fun getLineIndexForOffset(layout: Layout, offset: Int, upstream: Boolean): Int {
        if (offset <= 0) return 0
        if (offset >= layout.text.length) return layout.lineCount - 1

        var lineIndex = layout.getLineForOffset(offset)
        val lineStart = layout.getLineStart(lineIndex)
        val lineEnd = layout.getLineEnd(lineIndex)

        if ((lineStart != offset) && (lineEnd != offset)) {
            return lineIndex
        } else {
            if (lineStart == offset) {
                if (upstream) {
                    lineIndex -= 1
                }
            } else {
                if (!upstream) {
                    lineIndex += 1
                }
            }
        }

        return lineIndex
    }
}
