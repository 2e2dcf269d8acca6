package app.ui.bringintoview

import layout.compose.v_2
import i2.a2_2
import androidx.compose.ui.node.DelegatableNode as j_2
import androidx.compose.ui.geometry.Rect as i_2

private fun v_2.transformRectBetween(b: v_2, rect: i_2): i_2 {
  val a = this
  val aToB = a.V(b, false)
  return rect.q(aToB.j())
}

internal fun v_2.transformRect(
  otherItemCoordinates: v_2,
  rect: i_2
): i_2 {
  return transformRectBetween(otherItemCoordinates, rect)
}

/**
 * Finds the nearest ancestor [BringIntoViewResponder], falling back to one backed by the hosting
 * view. Returns null while the node is not attached.
 */
internal fun j_2.findResponder(): BringIntoViewResponder? {
  if (!v0().T1()) return null
  // The nearest ancestor registered under TraverseKey wins; a view-backed responder is created
  // only when none is found.
  return a2_2.a(this, BringIntoViewResponderNode.TraverseKey) as BringIntoViewResponder? ?: createResponder()
}
