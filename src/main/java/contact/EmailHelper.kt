package contact

import android.content.Context
import java.lang.ref.WeakReference

/**
 * Holds, weakly, the screen context that the mail app is opened from; attach points it at another context.
 */
class EmailHelper {
    private var contextRef: WeakReference<Context>? = null

    fun attach(context: Context) {
        contextRef = WeakReference(context)
    }
}
