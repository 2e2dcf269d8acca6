/*
 * Open-in-browser action: passes the web view's current URL, when non-null, to the view model with
 * the button's context.
 */
package com.raltetia.roktsdk.internal.linkscreen

import androidx.appcompat.widget.AppCompatTextView

internal class OpenInExternalBrowserAction(private val view: AppCompatTextView, private val activity: LinkActivity) :
    () -> Unit {
    override fun invoke() {
        val url = activity.webview.url
        if (url != null) {
            activity.linkViewModel.openLinkInExternalBrowser(view.context, url)
        }
    }
}
