package app.ui.bringintoview

import i2.j_2
import q1.i_2

/**
 * A null rect brings the node's whole bounds into view.
 */
suspend fun j_2.bringIntoViewIfNeeded(rect: i_2? = null) {
  bringIntoViewInternal(rect)
}
