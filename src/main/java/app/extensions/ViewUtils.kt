/*
 * Visibility and padding helpers for View. isVisibleOnScreen requires the view to be shown and to
 * have a non-empty global visible rect that intersects the full display size from system metrics.
 * The resource helpers set relative start/end or top/bottom padding. setPaddingDp converts dp to
 * pixels and sets absolute left/right padding. In setPaddingDp, all overrides every other
 * argument, horizontal overrides left and right, and vertical overrides top and bottom. Sides that
 * are not given keep their current padding.
 */
package app.extensions

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.core.view.updatePaddingRelative
import app.core.util.dpToPx

fun View.isVisibleOnScreen(): Boolean {
    if (!isShown) {
        return false
    }
    val actualPosition = Rect()
    val isVisible = getGlobalVisibleRect(actualPosition)
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    val screenHeight = Resources.getSystem().displayMetrics.heightPixels
    val screen = Rect(0, 0, screenWidth, screenHeight)
    return isVisible && Rect.intersects(actualPosition, screen)
}

fun View.setHorizontalPaddingRes(@DimenRes sizeRes: Int) {
    val horizontalPadding = context.resources.getDimensionPixelSize(sizeRes)
    this.updatePaddingRelative(
        start = horizontalPadding,
        end = horizontalPadding
    )
}

fun View.setVerticalPaddingRes(@DimenRes sizeRes: Int) {
    val verticalPadding = context.resources.getDimensionPixelSize(sizeRes)
    this.updatePaddingRelative(
        top = verticalPadding,
        bottom = verticalPadding
    )
}


fun View.setPaddingDp(
    all: Int? = null,
    horizontal: Int? = null,
    vertical: Int? = null,
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    when {
        all != null -> {
            all.dpToPx(context).let { px -> setPadding(px, px, px, px) }
            return
        }
        horizontal != null -> setPadding(horizontal.dpToPx(context), paddingTop, horizontal.dpToPx(context), paddingBottom)
        else -> {
            // Each side is applied in its own setPadding call that reads the current values, so an
            // earlier change is kept. Example: horizontal=8 and top=4 give 8dp left and right, 4dp
            // top and leave bottom as it was.
            left?.let { setPadding(it.dpToPx(context), paddingTop, paddingRight, paddingBottom) }
            right?.let { setPadding(paddingLeft, paddingTop, it.dpToPx(context), paddingBottom) }
        }
    }

    when {
        vertical != null -> setPadding(paddingLeft, vertical.dpToPx(context), paddingRight, vertical.dpToPx(context))
        else -> {
            top?.let { setPadding(paddingLeft, it.dpToPx(context), paddingRight, paddingBottom) }
            bottom?.let { setPadding(paddingLeft, paddingTop, paddingRight, it.dpToPx(context)) }
        }
    }
}
