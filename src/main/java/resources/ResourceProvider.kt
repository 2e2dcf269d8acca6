package resources

import android.content.Context
import androidx.annotation.StringRes

/**
 * Resolves string resources for view models, which must not hold an activity: only the
 * application context is kept.
 */
class ResourceProvider(context: Context) {

    val appContext: Context = context.applicationContext ?: context

    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String =
        if (formatArgs.isEmpty()) appContext.getString(resId) else appContext.getString(resId, *formatArgs)
}
