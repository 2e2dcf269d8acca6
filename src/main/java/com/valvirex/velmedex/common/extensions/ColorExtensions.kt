/*
 * Reads a colour from the current theme by attribute.
 */
package com.valvirex.velmedex.common.extensions

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import android.util.TypedValue

object ColorExtensions {

  /**
   * The colour that the theme's [attr] names.
   */
  @JvmStatic
  @ColorInt
  fun resolveColor(context: Context, @AttrRes attr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    // A reference such as @color/x gives a resourceId to load; a literal colour stays in data. An
    // attribute the theme lacks leaves both at 0, giving 0.
    return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
  }

  @JvmStatic
  @ColorInt
  fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int = resolveColor(context, attr)
}
