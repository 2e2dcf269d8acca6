/*
 * Reads colors, dimensions, drawables and text through a WeakReference to a Context, so the holder
 * does not keep that context alive. Each function reads the reference once. If the context has
 * been collected, it returns a fallback instead of throwing: null for getColorOrNull and
 * getDrawable, an empty string for the text readers, and a fixed resource value for the two
 * non-null color readers. The two @JvmName functions give Java callers the same string lookups
 * with the reference passed as an argument.
 */
package app.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AnyRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.core.util.floatOrZero
import app.core.util.resolveAttributeResourceId
import com.fullstory.FS
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

/**
 * colorRes is a theme attribute, resolved to a color resource first. Once the context is
 * collected, R.attr.fallbackColor is returned.
 */
@ColorInt
fun WeakReference<Context>.getCompatColor(colorRes: Int): Int =
    get()?.let { context ->
        val id = context.resolveAttributeResourceId(colorRes)
        ContextCompat.getColor(context, id)
    } ?: R.attr.fallbackColor

@ColorInt
fun WeakReference<Context>.getColorOrNull(colorRes: Int): Int? =
    get()?.getColor(colorRes)

/**
 * Falls back to R.color.text once the context is collected. getColorOrNull returns null in that
 * case.
 */
@ColorInt
fun WeakReference<Context>.getColor(colorRes: Int): Int =
    get()?.getColor(colorRes) ?: R.color.text

fun WeakReference<Context>.getDimension(@DimenRes dimenRes: Int): Float =
    get()?.resources?.getDimension(dimenRes).floatOrZero()

fun WeakReference<Context>.getDrawable(@DrawableRes drawableRes: Int): Drawable? =
    get()?.let { FS.Resources_getDrawable(it, drawableRes) }

fun WeakReference<Context>.getQuantityStringOrEmpty(
    @PluralsRes pluralsRes: Int,
    quantity: Int,
    vararg arguments: Any?,
): String = get()?.resources?.getQuantityString(pluralsRes, quantity, *arguments) ?: ""

fun WeakReference<Context>.getStringOrEmpty(@StringRes stringRes: Int): String =
    get()?.getString(stringRes) ?: ""

/**
 * Without the renamed JVM name, this function and the extension above would both compile to a
 * static getStringOrEmpty(WeakReference, int) and clash.
 */
@JvmName("stringOrEmpty")
fun getStringOrEmpty(contextRef: WeakReference<Context>, @StringRes stringRes: Int): String =
    contextRef.getStringOrEmpty(stringRes)

fun WeakReference<Context>.getFormattedStringOrEmpty(
    @StringRes stringRes: Int,
    vararg arguments: Any?,
): String = get()?.resources?.getString(stringRes, *arguments).orEmpty()

@JvmName("formattedStringOrEmpty")
fun getFormattedStringOrEmpty(contextRef: WeakReference<Context>, @StringRes stringRes: Int, vararg arguments: Any?): String =
    contextRef.getFormattedStringOrEmpty(stringRes, *arguments)

/**
 * getText keeps any styling spans from the resource, unlike the String readers above.
 */
fun WeakReference<Context>.getTextOrEmpty(@AnyRes stringRes: Int): CharSequence {
    return get()?.getText(stringRes) ?: ""
}
