package com.raltetia.roktsdk.internal.viewmodel

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/** State and actions of the link screen (LinkActivity). */
class LinkViewModel(application: Application) : AndroidViewModel(application) {

    val loadingStatusLiveData = MutableLiveData(false)

    /** Prefixed to the diagnostics the screen sends about pages that failed to load. */
    var errorDetails = ""

    /** Web pages load in the screen; other schemes (tel:, mailto:, app links) go to the app that takes them. */
    fun shouldOverrideUrlLoading(url: String): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) return false
        openLinkInExternalBrowser(getApplication(), url)
        return true
    }

    fun copyToClipboard(context: Context, url: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("url", url))
    }

    fun openLinkInExternalBrowser(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // Nothing on the device takes this link; the screen stays as it is.
        }
    }

    fun share(context: Context, url: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
