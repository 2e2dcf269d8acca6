package browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.lang.ref.WeakReference

/** Opens links in the device browser from the screen it was attached to. */
class UrlOpener {

    private var contextRef: WeakReference<Context>? = null

    fun attach(context: Context) {
        contextRef = WeakReference(context)
    }

    /** Does nothing before attach or once the attached screen is gone. */
    fun open(url: String) {
        val context = contextRef?.get() ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
