/*
 * Wraps a Context in a weak reference that the class keeps private.
 */
package account.options2

import android.content.Context
import java.lang.ref.WeakReference

internal class ContextRef(context: Context) {
    private val contextRef: WeakReference<Context> = WeakReference(context)
}
