/*
 * Opens a URL in WebViewActivity, passing it with an empty title; the context is held weakly, so
 * once it is collected openUrl does nothing.
 */
package com.valvirex.velmedex.config

import android.content.Context
import android.content.Intent
import com.valvirex.velmedex.presentation.webview.WebViewActivity
import integration.UriHandler as UrlNavigator
import java.lang.ref.WeakReference

class WebViewNavigator(context: Context) : UrlNavigator {

    private val contextRef = WeakReference(context)

    override fun openUrl(url: String) {
        val context = contextRef.get() ?: return
        val intent = Intent(context, WebViewActivity::class.java).apply {
            putExtra("url", url)
            putExtra("title", "")
            // Required when starting an activity from a non-activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
