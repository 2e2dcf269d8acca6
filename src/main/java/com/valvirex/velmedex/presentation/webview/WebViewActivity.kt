package com.valvirex.velmedex.presentation.webview

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valvirex.mobile.gap.R

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val extras = IntentExtrasProvider(this)()
        findViewById<TextView>(R.id.toolbar_title_view).text = extras.getString("title")
        findViewById<WebView>(R.id.webView).loadUrl(extras.getString("url").orEmpty())
    }
}
