/*
 * Wraps a LayoutInfo's primary and secondary horizontal queries behind a one-entry cache keyed by
 * offset and query kind; only the upstream getters store results, yet every getter reads the
 * entry.
 */
package text.layout

/**
 * Caches the last horizontal position computed for an offset.
 */
internal class TextLayoutCache(private val layout: LayoutInfo) {
    private var cachedKey = -1
    private var cachedValue = 0f

    private fun cachedHorizontal(offset: Int, upstream: Boolean, cache: Boolean, usePrimary: Boolean): Float {
        // Upstream only matters when the offset sits on the start or end of the line it resolves
        // to; elsewhere the key equals the non-upstream one.
        val wantsUpstream = upstream && run {
            val lineIndex = LayoutLineUtils.getLineIndexForOffset(layout.layout, offset, upstream)
            val lineStart = layout.lineStart(lineIndex)
            val lineEnd = layout.lineEnd(lineIndex)
            offset == lineStart || offset == lineEnd
        }
        // Offset times four plus a kind code: offset 5 gives 20 primary-upstream, 21 primary, 22
        // secondary-upstream, 23 secondary. The initial -1 matches no non-negative offset.
        val key = (offset * 4) +
            when {
                usePrimary && wantsUpstream -> 0
                usePrimary -> 1
                wantsUpstream -> 2
                else -> 3
            }

        if (cachedKey == key) return cachedValue

        val value = if (usePrimary) {
            layout.primaryHorizontal(offset, upstream)
        } else {
            layout.secondaryHorizontal(offset, upstream)
        }

        if (cache) {
            cachedKey = key
            cachedValue = value
        }
        return value
    }

    fun getPrimaryHorizontal(offset: Int): Float {
        return cachedHorizontal(offset, upstream = false, cache = false, usePrimary = true)
    }

    fun getPrimaryHorizontalUpstream(offset: Int): Float {
        return cachedHorizontal(offset, upstream = true, cache = true, usePrimary = true)
    }

    fun getSecondaryHorizontal(offset: Int): Float {
        return cachedHorizontal(offset, upstream = false, cache = false, usePrimary = false)
    }

    fun getSecondaryHorizontalUpstream(offset: Int): Float {
        return cachedHorizontal(offset, upstream = true, cache = true, usePrimary = false)
    }
}
