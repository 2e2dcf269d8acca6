package app.geometry

import android.graphics.Point
import android.view.View

/**
 * Returns the [View]'s location on the screen in pixels.
 */
public fun View.locationOnScreen(): Point = IntArray(2)
    .also(this::getLocationOnScreen).let { Point(it[0], it[1]) }
