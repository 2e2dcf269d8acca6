package com.valvirex.wallet.barclays.framework.utils

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.Toast
import com.fullstory.FS
import java.net.MalformedURLException
import java.net.URL

/**
 *  WebView subclass that only loads URLs using the HTTPS scheme. Plain HTTP and other
 *  schemes are blocked and a warning toast is shown instead. Loading raw HTML data is ignored.
 */
class VelmedexSecureWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    /**
     * FS.trackWebView runs only for HTTPS loads, before super starts the load.
     */
    override fun loadUrl(url: String) {
        // Only allow HTTPS URLs
        if (isHttpsUrl(url)) {
            FS.trackWebView(this)
            super.loadUrl(url)
        } else {
            showSecurityBreachWarning()
        }
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        // Only allow HTTPS URLs
        if (isHttpsUrl(url)) {
            FS.trackWebView(this)
            super.loadUrl(url, additionalHttpHeaders)
        } else {
            showSecurityBreachWarning()
        }
    }

    /**
     * postData is sent only to HTTPS targets. Otherwise nothing is posted.
     */
    override fun postUrl(url: String, postData: ByteArray) {
        // Only allow HTTPS URLs
        if (isHttpsUrl(url)) {
            FS.trackWebView(this)
            super.postUrl(url, postData)
        } else {
            showSecurityBreachWarning()
        }
    }

    /**
     * The body is empty, so the HTML is dropped with no toast and no error.
     */
    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        // Prevent direct loading of HTML data
    }

    /**
     * Dropped the same way as loadData, whatever baseUrl is given.
     */
    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        // Prevent loading of HTML data with base URL
    }

    private fun isHttpsUrl(url: String): Boolean {
        return try {
            URL(url).protocol.equals("https", ignoreCase = true)
        } catch (e: MalformedURLException) {
            false
        }
    }

    private fun showSecurityBreachWarning() {
        Toast.makeText(context, "Security Breach Detected", Toast.LENGTH_SHORT).show()
    }
}
