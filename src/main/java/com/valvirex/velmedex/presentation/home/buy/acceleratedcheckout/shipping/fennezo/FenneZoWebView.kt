/*
 * A WebView that loads a bundled HTML page from a raw resource with JavaScript on and file and
 * content access off, and exposes its inner WebAppInterface to that page as "Android". The page
 * calls widgetEvent with a JSON string, which Klaxon turns into a FenneZoEvent that is dispatched
 * to one of four handlers. Assigning a handler property on the view forwards the same lambda into
 * the interface, so the view's setters are where callbacks are wired.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.shipping.fennezo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.beust.klaxon.JsonObject
import com.beust.klaxon.Klaxon
import com.fullstory.FS
import com.valvirex.mobile.gap.R
import app.hub.event.FenneZoEvent
import app.hub.event.HubMessage.BootFailed
import app.hub.event.HubMessage.CollectPointConfirmed
import app.hub.event.HubMessage.CollectPointSelected
import app.hub.event.HubMessage.WidgetReady
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.StringReader

@SuppressLint("SetJavaScriptEnabled")
public class FenneZoWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    /**
     * The initializer writes the backing field directly, so the setter, which uses webAppInterface
     * declared below, runs only on later assignments.
     */
    var onSelected: ((CollectPointSelected) -> Unit)? = null
        set(value) {
            field = value
            webAppInterface.setOnSelectedHandler(value)
        }
    var onConfirmed: ((CollectPointConfirmed) -> Unit)? = null
        set(value) {
            field = value
            webAppInterface.setOnConfirmedHandler(value)
        }
    var onReady: ((WidgetReady) -> Unit)? = null
        set(value) {
            field = value
            webAppInterface.setOnReadyHandler(value)
        }
    var onBootFailed: ((BootFailed) -> Unit)? = null
        set(value) {
            field = value
            webAppInterface.setOnBootFailedHandler(value)
        }

    val webAppInterface = WebAppInterface()

    init {
        settings.javaScriptEnabled = true
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        isFocusable = true
        isFocusableInTouchMode = true
        // Only methods marked @JavascriptInterface, here widgetEvent, can be called from the page;
        // the setter methods are not exposed.
        addJavascriptInterface(this.webAppInterface, "Android")
    }

    fun loadFenneZoPage() {
        // The reader is closed by use after the whole resource is read as one string; tracking is
        // attached before the content is loaded.
        val inputStream = resources.openRawResource(R.raw.hub_box)
        val html = BufferedReader(InputStreamReader(inputStream)).use { it.readText() }
        FS.trackWebView(this)
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    public inner class WebAppInterface {
        private var onSelected: ((CollectPointSelected) -> Unit)? = null
        private var onConfirmed: ((CollectPointConfirmed) -> Unit)? = null
        private var onReady: ((WidgetReady) -> Unit)? = null
        private var onBootFailed: ((BootFailed) -> Unit)? = null
        private val parser = Klaxon()

        @JavascriptInterface
        fun widgetEvent(jsonString: String) {
            // Malformed JSON makes the parse throw, and any JSON that is not an object fails the
            // cast with a ClassCastException.
            val jsonObject = parser.parser(FenneZoEvent::class).parse(StringReader(jsonString)) as JsonObject
            val event = parser.fromJsonObject(
                jsonObject, FenneZoEvent::class.java, FenneZoEvent::class
            ) as FenneZoEvent?

            when (val message = event?.message) {
                is CollectPointConfirmed -> onConfirmed?.invoke(message)
                is CollectPointSelected -> onSelected?.invoke(message)
                else -> {
                    // Reached when the message is neither type, or the event is null. The two
                    // known topics map to fixed messages, and any other topic is ignored.
                    when (event?.topic) {
                        "WIDGET_READY" -> onReady?.invoke(WidgetReady)
                        "BOOT_FAILED" -> onBootFailed?.invoke(BootFailed)
                    }
                }
            }
        }

        fun setOnSelectedHandler(value: ((CollectPointSelected) -> Unit)?) {
            this.onSelected = value
        }

        fun setOnConfirmedHandler(value: ((CollectPointConfirmed) -> Unit)?) {
            this.onConfirmed = value
        }

        fun setOnReadyHandler(value: ((WidgetReady) -> Unit)?) {
            this.onReady = value
        }

        fun setOnBootFailedHandler(value: ((BootFailed) -> Unit)?) {
            this.onBootFailed = value
        }
    }
}
