/*
 * Shows the intent's data URI in a JavaScript-enabled web view with a progress bar and copy, open
 * and share buttons. A chrome client moves the bar, a web-view client reports errors and sets the
 * view model's loading flag, and an observer shows or hides the bar from that flag. Web view state
 * is saved with the activity and restored on recreation instead of reloading.
 */
package com.raltetia.roktsdk.internal.linkscreen

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat.requireViewById
import app.diagnostics.DiagnosticCategory
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.internal.viewmodel.LinkViewModel
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

/** Shows an offer's link (the intent's data) in a web view, with copy, open-in-browser and share. */
class LinkActivity : AppCompatActivity() {

    internal lateinit var webview: WebView
    internal val linkViewModel: LinkViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rokt_activity_link)
        // A missing data URI becomes an empty string, so loadUrl always gets a non-null argument.
        val url = intent.dataString.orEmpty()
        val progressBar = requireViewById<ProgressBar>(this, R.id.rokt_link_progress)
        webview = requireViewById(this, R.id.rokt_link_webview)
        webview.settings.javaScriptEnabled = true
        webview.webChromeClient = LinkWebChromeClient(progressBar)
        // The activity is held weakly so the client's finish call cannot keep a destroyed activity
        // alive; error types map to DiagnosticCategory by enum name, so valueOf throws for a name
        // with no match.
        webview.webViewClient = LinkWebViewClient(WeakReference(this), linkViewModel) { type, e ->
            Rokt.reportError(DiagnosticCategory.valueOf(type.name), e)
        }
        // Prefix that the web-view client puts into every error report.
        linkViewModel.errorDetails = "url: $url"
        linkViewModel.loadingStatusLiveData.observe(this) { loading ->
            progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
        requireViewById<AppCompatTextView>(this, R.id.rokt_link_copy).let { view ->
            view.setOnClickListener { CopyToClipboardAction(view, this)() }
        }
        requireViewById<AppCompatTextView>(this, R.id.rokt_link_open).let { view ->
            view.setOnClickListener { OpenInExternalBrowserAction(view, this)() }
        }
        requireViewById<AppCompatTextView>(this, R.id.rokt_link_share).let { view ->
            view.setOnClickListener { ShareLinkAction(view, this)() }
        }
        // On recreation the restored history replaces a fresh load of the original URL.
        if (savedInstanceState == null) webview.loadUrl(url) else webview.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webview.saveState(outState)
    }
}

/**
 * True for strings that begin with the data:text/html scheme prefix of an inline HTML page.
 */
fun String.isCustomErrorMessage() = this.startsWith("data:text/html")
