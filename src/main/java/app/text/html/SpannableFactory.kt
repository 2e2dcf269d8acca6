package app.text.html

import android.text.SpannableString

/**
 * Wraps text in a SpannableString, so mappers can add spans to it.
 */
interface SpannableFactory {
    fun toSpannable(text: String): SpannableString
}

class SpannableFactoryImpl : SpannableFactory {
    override fun toSpannable(text: String): SpannableString = SpannableString(text)
}
