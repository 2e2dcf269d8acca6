/*
 * Inflation helpers bound to this ViewGroup's context.
 */
package app.ui.forms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

val ViewGroup.inflater: LayoutInflater
    get() = LayoutInflater.from(context)

fun ViewGroup.inflateLayout(@LayoutRes layoutRes: Int): View {
    val inflater = LayoutInflater.from(context)
    // The group supplies layout params, but attachToRoot is false, so callers must add the
    // returned view themselves.
    return inflater.inflate(layoutRes, this, false)
}
