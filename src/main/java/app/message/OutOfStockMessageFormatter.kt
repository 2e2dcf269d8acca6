/*
 * Builds the out-of-stock dropdown action message as a styled spannable from a string resource.
 * The whole text gets the size from the theme's brandedSmallTextSize attribute and is underlined
 * for every brand except OldNavy. The context is reached only through a weak reference, so each
 * lookup depends on the context still being alive.
 */
package app.message

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import app.core.Brand
import app.ui.util.getStringOrEmpty
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class OutOfStockMessageFormatter(context: Context) {

    /**
     * Held weakly so this formatter does not keep a screen's context alive; every use goes through
     * get() and may see null.
     */
    private val contextRef = WeakReference(context)

    fun getScreenHeight() = Resources.getSystem().displayMetrics.heightPixels

    fun buildOutOfStockMessage(currentBrand: Brand): SpannableStringBuilder {
        val message = getStringOrEmpty(contextRef, R.string.text_oos_dropdown_action_message)
        val stringBuilder = SpannableStringBuilder(message).apply {
            val tv = TypedValue()
            // With resolveRefs true, references are followed so tv.data ends up holding the
            // dimension value; if the context is gone the call is skipped and tv keeps its default
            // fields.
            contextRef.get()?.theme?.resolveAttribute(
                R.attr.brandedSmallTextSize, tv, true
            )
            val smallTextSize = TypedValue.complexToDimensionPixelSize(
                tv.data,
                contextRef.get()?.resources?.displayMetrics
            )
            // Exclusive-exclusive bounds mean text inserted later at either edge is not covered by
            // the size span.
            setSpan(
                AbsoluteSizeSpan(smallTextSize),
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (currentBrand != Brand.OldNavy) {
                setSpan(
                    UnderlineSpan(),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return stringBuilder
    }
}
