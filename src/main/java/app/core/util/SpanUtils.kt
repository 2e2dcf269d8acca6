package app.core.util

import android.graphics.Typeface
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.annotation.ColorInt

///////////////////////////// clickable spans //////////////////////////////////////////////////////

// apply style to a clickable span
fun createClickableSpan(listener: () -> Unit): ClickableSpan {
  // Skips super, so neither the default link color nor the underline is drawn. Callers add their
  // own color and underline spans.
  return object : ClickableSpan() {
    override fun onClick(textView: View) {
      listener.invoke()
    }

    override fun updateDrawState(textPaint: TextPaint) {
      textPaint.isUnderlineText = false
    }
  }
}

/**
 * Keeps ClickableSpan's default drawing, unlike createClickableSpan.
 */
private fun createWordClickSpan(word: String, callback: (String) -> Unit) =
  object : ClickableSpan() {
    override fun onClick(textView: View) {

      callback.invoke(word)
    }
  }

/**
 * Only the first occurrence of boldWord is styled. If it is absent, an unstyled copy is returned.
 */
fun CharSequence.applyBoldLink(boldWord: String, linkColor: Int, callback: () -> Unit): Spannable {
  val start = indexOf(boldWord)
  val end = start + boldWord.length

  val spannable: Spannable = SpannableString(this)

  if (start >= 0) {

    spannable.setSpan(
      StyleSpan(Typeface.BOLD),
      start,
      end,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannable.setSpan(
      ForegroundColorSpan(linkColor),
      start,
      end,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannable.setSpan(
      createClickableSpan(callback),
      start,
      end,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
  }

  return spannable
}

/**
 *
 *  Apply bold font to characters in this CharSequence
 */
fun CharSequence.applyBold(start: Int): Spannable {

  val spannable: Spannable = SpannableString(this)

  spannable.setSpan(
    StyleSpan(Typeface.BOLD),
    start,
    spannable.length,
    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
  )
  return spannable
}

fun CharSequence.applyLinkStyle(linkColor: Int, underline: Boolean, callback: () -> Unit): Spannable {

  val spannable: Spannable = SpannableString(this)

  spannable.setSpan(
    createClickableSpan(callback),
    0,
    spannable.length,
    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
  )

  // Needed because createClickableSpan draws no underline itself.
  if (underline) {
    spannable.setSpan(
      UnderlineSpan(),
      0,
      spannable.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
  }

  spannable.setSpan(
    ForegroundColorSpan(linkColor),
    0,
    spannable.length,
    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
  )


  return spannable
}

/**
 * fromHtml returns SpannedString which is immutable we can't add spans on top of them
 */
fun CharSequence.applyAnnotationLinks(linkColor: Int, vararg actionsByOrder: () -> Unit): Spannable {
  try {
    // A plain String fails this cast and falls into the catch, which returns a copy without links.
    val spanned = this as SpannedString
    val result: Spannable = SpannableString(spanned)


    spanned.getSpans(0, spanned.length, Annotation::class.java)
      .forEachIndexed { index: Int, annotation: Annotation ->
        // make sure clicks are added in order
        val action = actionsByOrder.getOrNull(index)
        if (action != null) {
          result.setSpan(
            createClickableSpan(action),
            spanned.getSpanStart(annotation), spanned.getSpanEnd(annotation),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
          )
          result.setSpan(
            StyleSpan(Typeface.BOLD),
            spanned.getSpanStart(annotation), spanned.getSpanEnd(annotation),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
          )
          result.setSpan(
            ForegroundColorSpan(linkColor),
            spanned.getSpanStart(annotation), spanned.getSpanEnd(annotation),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
          )
        } else {
          // Returns from the whole function, so annotations after the first one without an action
          // stay plain.
          return result
        }
      }

    return result

  } catch (ex: Exception) {

    val spanned = SpannedString(this)

    return SpannableString(spanned)
  }


}

/**
 * The link runs from the first occurrence of highlight to the end of the text, not just over the
 * word.
 */
fun CharSequence.applyLinkToWord(highlight: String, linkColor: Int, callback: () -> Unit): Spannable {
  val start = indexOf(highlight)
  val spannable = SpannableStringBuilder(this)
  // link the word
  spannable.setSpan(
    createClickableSpan(callback),
    start,
    spannable.length,
    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
  )
  spannable.setSpan(
    ForegroundColorSpan(linkColor),
    start,
    spannable.length,
    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
  )

  return spannable
}

/**
 *  Apply font color to characters in this CharSequence beginning at start inclusive and ending at end exclusive
 */
fun CharSequence.applyColor(start: Int, end: Int, colorId: Int): SpannableString {
  val spanString = SpannableString(this)
  spanString.setSpan(
    ForegroundColorSpan(colorId),
    start,
    end,
    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
  )


  return spanString
}

/**
 *  Apply bold font to characters in this CharSequence beginning at start inclusive and ending at end exclusive
 */
fun CharSequence.applyBoldRange(start: Int, end: Int): Spannable {

  val spannable: Spannable = SpannableString(this)

  spannable.setSpan(
    StyleSpan(Typeface.BOLD),
    start,
    end,
    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
  )

  return spannable
}


/** Extension function to Linkify the CharSequence which sets words in a sentence as
 *   clickable.
 *
 *   @param color Color to use for each of the linked words
 *   @param wordList The strings to be clicked on in the sentence
 *   @param callback A listener to hook on the clickable span.
 **/
fun CharSequence.linkifyWords(
  @ColorInt color: Int, wordList: List<String>, callback: (String) -> Unit
): Spannable {

  val spannable = SpannableStringBuilder(this)

  // get the index of the word in the sentence and link it
  wordList.forEach { word ->
    val wordStart = this.indexOf(word)
    val wordEnd = wordStart + word.length
    spannable.setSpan(
      createWordClickSpan(subSequence(wordStart, wordEnd).toString(), callback),
      wordStart,
      wordEnd,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
      ForegroundColorSpan(color),
      wordStart,
      wordEnd,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
  }


  return spannable

}

/** Extension function to set a single word in a sentence to be clickable.
 *
 *   @param color Color to use for the linked word
 *   @param clickableWord The word to be clicked on
 *   @param callback A listener to hook on the clickable span
 **/

fun CharSequence.linkifyWord(
  @ColorInt color: Int, clickableWord: String, callback: (String) -> Unit
): Spannable {

  val spannable = SpannableStringBuilder(this)

  var wordStart = indexOf(clickableWord)
  val wordEnd = wordStart + clickableWord.length

  spannable.setSpan(
    createWordClickSpan(
      subSequence(
        wordStart,
        wordEnd
      ).toString(), callback
    ), wordStart, wordEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
  )
  spannable.setSpan(
    ForegroundColorSpan(color),
    wordStart,
    wordEnd,
    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
  )

  return spannable
}

/**
 *  Apply underline ye lovely underline
 */
fun CharSequence.applyUnderline(): Spannable {

  val spannable: Spannable = SpannableString(this)
  // Underlines the whole text.
  spannable.setSpan(
    UnderlineSpan(),
    0,
    spannable.length,
    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
  )
  return spannable
}
