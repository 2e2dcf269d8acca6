package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.mapper

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import java.lang.ref.WeakReference

/**
 * Builds a message whose links open in the app's web view: each link of the (HTML) string
 * resource hands its URL to onWebViewClickCallback instead of leaving the app.
 */
class WebViewMessageUiMapper(
    context: Context,
    private val onWebViewClickCallback: (String) -> Unit,
    @StringRes private val stringResourceId: Int
) {
    private val contextRef = WeakReference(context)

    fun mapMessage(): CharSequence {
        val text = contextRef.get()?.getString(stringResourceId) ?: return ""
        val spanned = SpannableStringBuilder(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
        spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { link ->
            val start = spanned.getSpanStart(link)
            val end = spanned.getSpanEnd(link)
            spanned.removeSpan(link)
            spanned.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onWebViewClickCallback(link.url)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spanned
    }
}
