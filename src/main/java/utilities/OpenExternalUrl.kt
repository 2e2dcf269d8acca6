package utilities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.raltetia.core.ui.UiEvent

/**
 * Opens an offer link in the browser (or the app that owns it); reports success, or the error when
 * no app can open it.
 */
internal fun openExternalUrl(
    context: Context,
    url: String,
    successCallback: () -> Unit,
    errorCallback: (UiEvent.UrlError) -> Unit,
) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        successCallback()
    } catch (e: ActivityNotFoundException) {
        errorCallback(UiEvent.UrlError(throwable = e))
    }
}
