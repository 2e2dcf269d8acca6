/*
 * Drives the sign-in WebView. setupWebView configures the view and registers JavaScript bridges
 * that forward page messages to the SignInViewModel, and LoginWebViewClient turns page loads and
 * redirects into view-model calls. setupWebView must run before clearSession, fillGuestCredentials
 * or submitSignIn, which use the stored webView. setViewModel must run before any bridge or client
 * callback fires, because reading an unset lateinit field throws. clearSession wipes web storage
 * and the session manager, unregisters the bridge names it lists and drops the view's cached data.
 */
package login

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fullstory.FS
import com.valvirex.velmedex.framework.utils.VelmedexSecureWebView
import session.SessionManager
import signin2.SignInViewModel

class LoginWebController {
    private lateinit var webView: VelmedexSecureWebView
    private lateinit var viewModel: SignInViewModel

    /**
     * setCookies passes this string unchanged to CookieManager for the given base URL.
     */
    private val cookieSetting = "i-prlb=e; path=/; secure"

    // Reports pages whose title shows an access or expiry error back through errorFoundInterface.
    private val titleCheckScript = """
        var titleElement = document.getElementsByTagName("title")[0];
        var titleContent = titleElement.textContent || titleElement.innerText;

        if (titleContent.includes("Access Denied") || titleContent.includes("Page Expired")) {
            window.errorFoundInterface.isErrorFound(titleContent);
        }
    """

    /**
     * JavaScript has to be on for the bridges and titleCheckScript, while file and content access
     * stay off.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(webView: VelmedexSecureWebView, secureErrorListener: VelmedexSecureWebView.OnSecurityErrorListener) {
        webView.setOnSecurityErrorListener(secureErrorListener)
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = false
        webView.settings.allowContentAccess = false
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false

        FS.setWebViewClient(webView, LoginWebViewClient())
        // Each bridge object is exposed to page scripts as window.<name>. The page calls
        // postMessage on it, or isErrorFound on errorFoundInterface, to reach the view model.
        webView.addJavascriptInterface(PostFormBridge(), "postForm")
        webView.addJavascriptInterface(ForgotPasswordBridge(), "forgotPassword")
        webView.addJavascriptInterface(TermsBridge(), "termsAndConditions")
        webView.addJavascriptInterface(PrivacyPolicyBridge(), "privacyPolicy")
        webView.addJavascriptInterface(ErrorMessageBridge(), "authError")
        webView.addJavascriptInterface(LoginErrorBridge(), "loginError")
        webView.addJavascriptInterface(ServerErrorBridge(), "serverError")
        webView.addJavascriptInterface(ErrorFoundBridge(), "errorFoundInterface")
        this.webView = webView
    }

    fun setViewModel(viewModel: SignInViewModel) {
        this.viewModel = viewModel
    }

    inner class PostFormBridge {
        /**
         * WebView calls JavascriptInterface methods on a background thread, not the main thread,
         * so these view-model calls run on that thread.
         */
        @JavascriptInterface
        fun postMessage(message: String) = viewModel.cancelSessionAndLoad(message)
    }

    inner class ForgotPasswordBridge {
        @JavascriptInterface
        fun postMessage(message: String) = viewModel.notifyRefresh()
    }

    inner class TermsBridge {
        @JavascriptInterface
        fun postMessage(message: String) = viewModel.notifyDismiss()
    }

    inner class PrivacyPolicyBridge {
        @JavascriptInterface
        fun postMessage(message: String) = viewModel.notifyRetry()
    }

    inner class ErrorMessageBridge {
        @JavascriptInterface
        fun postMessage(error: String) = viewModel.showError(error)
    }

    inner class LoginErrorBridge {
        @JavascriptInterface
        fun postMessage(error: String) = viewModel.notifyLoginError()
    }

    inner class ServerErrorBridge {
        @JavascriptInterface
        fun postMessage(error: String) = viewModel.showFailedState()
    }

    inner class ErrorFoundBridge {
        @JavascriptInterface
        fun isErrorFound(error: String){
            viewModel.reportSignInError(error)
        }
    }

    inner class LoginWebViewClient : WebViewClient() {

        private fun isPingUrl(url: String?): Boolean {
            // A null URL counts as no match, because the safe call yields null, which does not
            // equal true.
            return url?.contains("authorization.ping") == true
        }

        private fun isCallbackUrl(url: String?): Boolean {
            return url?.contains("https://retailer.example/nativeapps/authorization/cb") == true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Loading is shown only for authorize pages, but every page start hides the WebView
            // until onPageFinished shows it again.
            if (url?.contains("/authorize?") == true) {
                viewModel.showLoading()
            }
            viewModel.hideWebView()
        }

        override fun onPageFinished(webView: WebView, url: String) {
            super.onPageFinished(webView, url)
            // When an authorize page finishes, the account is refreshed, the session timer starts
            // and loading ends. A ping page is instead checked by script for error titles.
            if (url.contains("/authorize?")) {
                viewModel.refreshAccount()
                viewModel.startSessionTimer()
                viewModel.hideLoading()
            } else if (isPingUrl(url)) {
                webView.evaluateJavascript(titleCheckScript, null)
            }
            // Runs for every finished page and undoes the hide from onPageStarted.
            viewModel.showWebView()
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest
        ): Boolean {
            // A callback redirect is consumed: the view model gets the URI, and returning true
            // stops the WebView from loading it. Other URLs get default handling.
            if (isCallbackUrl(request.url.toString())) {
                viewModel.handleRedirectUri(request.url)
                return true
            }

            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    fun clearSession() {
        // Storage and the session manager are cleared first. Then bridges are unregistered by
        // name, and the cache (including disk files), form data, history and SSL choices are
        // cleared.
        WebStorage.getInstance().deleteAllData()
        SessionManager.getInstance().clear()

        webView.removeJavascriptInterface("postForm")
        webView.removeJavascriptInterface("forgotPassword")
        webView.removeJavascriptInterface("termsAndConditions")
        webView.removeJavascriptInterface("privacyPolicy")
        webView.removeJavascriptInterface("authError")
        webView.removeJavascriptInterface("loginError")
        webView.removeJavascriptInterface("serverError")

        webView.clearCache(true)
        webView.clearFormData()
        webView.clearHistory()
        webView.clearSslPreferences()
    }

    fun fillGuestCredentials(username: String) {
        // Runs a preset script by its id, passing the username paired with an empty string.
        webView.runJavaScript(
            VelmedexSecureWebView.JavaScriptIds.FILL_GUEST_CREDENTIALS.id,
            Pair(username, "")
        )
    }

    fun setCookies(baseUrl: String) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(baseUrl, cookieSetting)
    }

    fun submitSignIn() {
        // Runs the preset submit script by its id with no arguments.
        webView.runJavaScript(VelmedexSecureWebView.JavaScriptIds.SUBMIT_SIGN_IN.id, null)
    }
}
