/*
 * Connects a Compose node to the Android view system. The responder it builds moves the requested
 * child bounds into the hosting View's coordinate space, then asks that View to scroll them on
 * screen.
 */
package app.ui.bringintoview

import android.graphics.Rect
import android.view.View

import layout.compose.v_2
import layout.compose.w_2

import androidx.compose.ui.node.DelegatableNode as j_2
import i2.l_2

import androidx.compose.ui.geometry.Rect as i_2

public fun i_2.toAndroidRect(): Rect = toRectInt()

/**
 * Each float value is truncated toward zero by toInt() and passed to android.graphics.Rect's
 * constructor, which takes left, top, right, bottom in that order.
 */
private fun i_2.toRectInt(): Rect =
  Rect(f().toInt(), i().toInt(), g().toInt(), c().toInt())

/**
 * Creates a [BringIntoViewResponder] that asks the hosting [View] to show the requested bounds
 * through [View.requestRectangleOnScreen].
 */
public fun j_2.createResponder(): BringIntoViewResponder =
  object : BringIntoViewResponder {
    override suspend fun bringChildIntoView(
      childCoordinates: v_2,
      boundsProvider: () -> i_2?
    ) {
      val thisView = l_2.a(this@createResponder)
      val offset = w_2.e(childCoordinates)
      val boundsInView = boundsProvider()
        ?.q(offset)

      // A null from boundsProvider means there is nothing to show, so no request is made.
      if (boundsInView != null) {
        // Passing false for immediate lets the view system animate the scroll.
        thisView.requestRectangleOnScreen(boundsInView.toAndroidRect(), false)
      }
    }
  }
