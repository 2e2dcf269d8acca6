/*
 * Copies each load-progress value the WebChromeClient reports, 0 to 100, onto the progress bar.
 */
package com.raltetia.roktsdk.internal.linkscreen

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

class LinkWebChromeClient(private val progressBar: ProgressBar) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressBar.progress = newProgress
    }
}
