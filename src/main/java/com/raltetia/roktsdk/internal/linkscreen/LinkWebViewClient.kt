/*
 * Web-view client for the link screen. Page start and finish set the view model's loading flag to
 * true and false, and navigation decisions go to the view model. Main-frame load errors load an
 * inline error page, send a report to the error callback and may close the activity; SSL errors
 * only load the error page.
 */
package com.raltetia.roktsdk.internal.linkscreen

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fullstory.FS
import com.raltetia.roktsdk.internal.util.Constants
import com.raltetia.roktsdk.internal.viewmodel.LinkViewModel
import java.lang.ref.WeakReference

class LinkWebViewClient(
    private val activity: WeakReference<Activity>,
    private val linkViewModel: LinkViewModel,
    private val errorHandler: (Constants.DiagnosticsErrorType, Exception) -> Unit
) : WebViewClient() {
    /**
     * Last URL passed to shouldOverrideUrlLoading; while it is still empty, error reports use the
     * web view's current URL instead.
     */
    private var url = ""

    private fun finishActivitySafely() {
        activity.get()?.finish()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        linkViewModel.loadingStatusLiveData.value = false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        linkViewModel.loadingStatusLiveData.value = true
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        val brokenUrl = " ,brokenUrl: ${if (url != "") url else view?.url}"
        if (request?.isForMainFrame == true) {
            // Check if it is a page load error or an asset load error
            view?.showCustomError()
            errorHandler.invoke(
                Constants.DiagnosticsErrorType.WEBVIEW,
                Exception("${linkViewModel.errorDetails} $brokenUrl ${error?.description}")
            )
            // Closes the activity when the description names an unknown scheme or an unresolved
            // host, or when there is no description; other errors leave the error page showing.
            error?.description?.let {
                if (errorShouldCloseBrowser(it.toString())) finishActivitySafely()
            } ?: finishActivitySafely()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        this.url = url
        return linkViewModel.shouldOverrideUrlLoading(url)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        view?.showCustomError()
    }
}

/**
 * Substring match, so a description such as net::ERR_NAME_NOT_RESOLVED also counts.
 */
internal fun errorShouldCloseBrowser(error: String) =
    error.contains("ERR_UNKNOWN_URL_SCHEME") || error.contains("ERR_NAME_NOT_RESOLVED")

internal fun WebView.showCustomError() {
    val html = Constants.ERROR_HTML
    FS.trackWebView(this)
    loadData(html, "text/html; charset=utf-8", "UTF-8")
}
