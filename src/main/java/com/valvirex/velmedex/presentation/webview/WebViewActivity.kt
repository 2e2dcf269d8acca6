package com.valvirex.velmedex.presentation.webview

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat.requireViewById
import com.valvirex.mobile.gap.R

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val extras = IntentExtrasProvider(this)()
        requireViewById<TextView>(this, R.id.toolbar_title_view).text = extras.getString("title")
        requireViewById<WebView>(this, R.id.webView).loadUrl(extras.getString("url").orEmpty())
    }
}
