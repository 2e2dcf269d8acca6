/*
 * Sets up a sign-in web view and routes its events to a SignInViewModel. configure hardens the
 * settings, registers JsBridge as AndroidInterface and passes AuthWebViewClient to
 * FS.setWebViewClient. setViewModel must run before any page script or navigation, because both
 * the bridge and the client read the lateinit viewModel. Page messages go through postMessage and
 * handleMessage to postNavigationUrl, link clicks go to loadUrl or handleRedirect, and URLs
 * containing "authorization" turn loading on and off. clear wipes web storage and browsing data.
 */
package barclays.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import barclays.signin.SignInViewModel
import com.fullstory.FS
import com.valvirex.wallet.barclays.framework.utils.VelmedexSecureWebView
import org.json.JSONObject
import webdata.WebDataManager

class WebViewController : WebViewHandler {

    private lateinit var viewModel: SignInViewModel
    private lateinit var webView: VelmedexSecureWebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun configure(webView: VelmedexSecureWebView) {
        webView.apply {
            // Script must run for pages to call AndroidInterface.postMessage, while file and
            // content access are switched off in the lines below.
            settings.javaScriptEnabled = true
            settings.allowFileAccess = false
            settings.allowContentAccess = false
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            addJavascriptInterface(JsBridge(), "AndroidInterface")
            FS.setWebViewClient(this, AuthWebViewClient())
        }
        // Kept for clear, so calling clear before configure throws
        // UninitializedPropertyAccessException.
        this.webView = webView
    }

    override fun setViewModel(viewModel: SignInViewModel) {
        this.viewModel = viewModel
    }

    override fun clear() {
        with(WebStorage.getInstance()) {
            deleteAllData()
            WebDataManager.getInstance().clearData()
        }
        webView.apply {
            removeJavascriptInterface("AndroidInterface")
            clearCache(true)
            clearFormData()
            clearHistory()
            clearSslPreferences()
        }
    }

    inner class JsBridge {
        @JavascriptInterface
        fun postMessage(message: String) {
            // The catch also covers handleMessage, so a newTab message without metadata, whose get
            // throws JSONException, is logged with this same conversion message.
            try {
                JSONObject(message).apply {
                    handleMessage(this)
                }
            } catch (e: Exception) {
                FS.log_e(
                    WebViewHandler::class.java.name,
                    "Value cannot be converted to JSONObject"
                )
            }
        }

        private fun handleMessage(payload: JSONObject) {
            val eventType = "eventType"
            val link = "link"
            val metadata = "metadata"
            when {
                payload.has(eventType) && payload.get(eventType) == "newTab" -> {
                    (payload.get(metadata) as? JSONObject)?.get(link)?.let {
                        viewModel.postNavigationUrl(it.toString())
                    }
                }
            }
        }
    }

    inner class AuthWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url
            when {
                // Barclays pages stay in this web view; other URLs go to the view model.
                url.host?.contains("barclaysus") == true -> {
                    FS.trackWebView(view)
                    view.loadUrl(url.toString())
                }
                else -> viewModel.handleRedirect(url)
            }
            // Returning true stops the web view from loading the request itself, so matching hosts
            // load only through the explicit loadUrl above. A null host fails the check and goes
            // to handleRedirect.
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            url?.apply {
                when {
                    contains("authorization") -> {
                        viewModel.showLoading()
                    }
                }
            }
        }

        override fun onPageFinished(webView: WebView, url: String) {
            super.onPageFinished(webView, url)
            when {
                url.contains("authorization") -> {
                    viewModel.hideLoading()
                }
            }
        }
    }
}
