package text.spannable

import android.text.SpannableStringBuilder

/**
 *  Creates instances of [SpannableStringBuilder]
 */
class SpannableBuilder(
    private val builder: SpannableStringBuilder = SpannableStringBuilder()
) {

    /**
     * Appends the [text] to the last [SpannableStringBuilder]
     */
    fun append(text: CharSequence?): SpannableBuilder {
        builder.append(text)
        return this@SpannableBuilder
    }

    /**
     * Sets a [what] span for characters between [start] index and [end] index, using the [flags]
     */
    fun setSpan(what: Any, start: Int, end: Int, flags: Int): SpannableBuilder {
        // start and end must lie within the current text length, otherwise the platform builder
        // throws.
        builder.setSpan(what, start, end, flags)
        return this@SpannableBuilder
    }

    /**
     * Removes all spans currently set on the builder
     */
    fun removeSpans() {
        // Asking for type Any over the range 0 to length collects every span, whatever its kind.
        builder.getSpans<Any>(0, builder.length, Any::class.java).forEach { span: Any ->
            builder.removeSpan(span)
        }
    }

    /**
     * Removes all spans and resets the builder to an empty state
     */
    fun clear() {
        builder.clear()
    }

    /**
     * Builds a [SpannableStringBuilder] instance using all the current spans and texts
     * in the builder
     */
    fun build(): SpannableStringBuilder {
        // Returns a copy, so later appends or clears on this builder leave the built result
        // unchanged.
        return SpannableStringBuilder(builder)
    }
}
