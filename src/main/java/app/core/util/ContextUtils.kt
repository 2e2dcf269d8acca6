/*
 * Context extensions for walking wrapper chains, resolving theme attributes, querying the
 * accessibility service and showing toasts.
 */
package app.core.util

import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Unwraps ContextWrapper layers through baseContext until a FragmentActivity is found; returns
 * null once a non-wrapper context is reached.
 */
fun Context.findFragmentActivity(): FragmentActivity? {
  var ctx = this
  while (ctx is ContextWrapper) {
    if (ctx is FragmentActivity) {
      return ctx
    }
    ctx = ctx.baseContext
  }
  return null
}

fun Context.isAccessibilityEnabled(): Boolean {
  val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
  return am?.isEnabled ?: false
}

fun Context.resolveAttributeResourceId(attribute: Int): Int {
  val value = TypedValue()
  // If the attribute is missing from the theme, resourceId stays 0.
  theme.resolveAttribute(attribute, value, true)

  return value.resourceId
}

fun Context.getThemeColor(color: Int): Int {
  // A 0 id from an unresolved attribute makes getColor throw Resources.NotFoundException.
  return ContextCompat.getColor(this, resolveAttributeResourceId(color))
}

fun Context.getDimension2(dimen: Int): Float {
  return this.resources.getDimension(dimen)
}
fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, message, duration).show()
