package helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.lang.ref.WeakReference

/**
 * Opens a maps app with directions to a place; inject gives it the screen's context first, which it holds weakly.
 */
class NavigationHelper {
    private var contextRef: WeakReference<Context>? = null

    fun inject(context: Context) {
        contextRef = WeakReference(context)
    }

    fun openDirections(latitude: Double, longitude: Double) {
        val context = contextRef?.get() ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$latitude,$longitude"))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
