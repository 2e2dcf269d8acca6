package app.ui.bringintoview

import a3.s_2

import androidx.compose.ui.node.DelegatableNode as j_2
import i2.k_2

import androidx.compose.ui.geometry.Rect as i_2
import q1.n_2

internal suspend fun j_2.bringIntoViewInternal(rect: i_2? = null) {
  if (!v0().T1()) return

  val coordinates = k_2.k(this)

  val responder = findBringIntoViewResponder() ?: return
  // Without an explicit rect, the whole area of the attached coordinates is used.
  responder.bringChildIntoView(coordinates) {
    // This runs only when the responder asks for bounds; when C() is false it yields null.
    rect ?: if (coordinates.C()) {
      n_2.c(s_2.c(coordinates.t()))
    } else null
  }
}
