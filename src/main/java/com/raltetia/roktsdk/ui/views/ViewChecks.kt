package com.raltetia.roktsdk.ui.views

import android.graphics.Rect
import android.view.View

/** The placement's view is partly off screen or clipped: less of it shows than it measures. */
internal fun isViewCutOff(view: View): Boolean {
    val visible = Rect()
    if (!view.getGlobalVisibleRect(visible)) return false
    return visible.width() < view.width || visible.height() < view.height
}

/** The placement's view is shown: attached and visible up its parents, not transparent, some of it on screen. */
internal fun isEffectivelyVisible(view: View): Boolean =
    view.isShown && view.alpha > 0f && view.getGlobalVisibleRect(Rect())

/** The placement's view was laid out with no width or no height. */
internal fun isLayoutMisSized(view: View): Boolean = view.width == 0 || view.height == 0
