/*
 * Contract that takes a nullable Uri, hands any DeepLinkTarget to a callback, and returns a
 * Boolean.
 */
package app.deeplink

import android.net.Uri
import app.deeplink2.DeepLinkViewModel

interface DeepLinkHandler {
    fun handleDeepLink(uri: Uri?, onDeepLink: (target: DeepLinkViewModel.DeepLinkTarget) -> Unit): Boolean
}
