package helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.lang.ref.WeakReference

/**
 * Opens the phone app's dialer with a number filled in; inject gives it the screen's context first, which it holds
 * weakly.
 */
class PhoneHelper {
    private var contextRef: WeakReference<Context>? = null

    fun inject(context: Context) {
        contextRef = WeakReference(context)
    }

    fun dial(phoneNumber: String) {
        val context = contextRef?.get() ?: return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
