/*
 * Activity-result contract that opens an InternalUrl in a Custom Tab and, whatever the result
 * code, returns that URL's moveToNextOffer flag.
 */
package app.raltetia.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.browser.customtabs.CustomTabsIntent
import com.raltetia.core.ui.UiEvent

internal class CustomTabsContract(
    private val onError: (UiEvent.UrlError) -> Unit,
) : ActivityResultContract<InternalUrl, Boolean>() {

    /**
     * Written in createIntent and read in parseResult, so it reflects the latest successful
     * launch.
     */
    private var moveToNextOffer: Boolean = false

    override fun createIntent(context: Context, input: InternalUrl): Intent =
        CustomTabsIntent.Builder().build().apply {
            try {
                intent.data = Uri.parse(input.url)
                moveToNextOffer = input.moveToNextOffer
            } catch (e: Exception) {
                onError(UiEvent.UrlError(e, input.moveToNextOffer))
            }
        }.intent

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = moveToNextOffer
}
