/*
 * Public entry point that forwards the optional rect to bringIntoViewInternal.
 */
package app.ui.bringintoview

import androidx.compose.ui.node.DelegatableNode as j_2
import androidx.compose.ui.geometry.Rect as i_2

suspend fun j_2.bringIntoViewIfNeeded(rect: i_2? = null) {
  bringIntoViewInternal(rect)
}
