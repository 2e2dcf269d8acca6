package app.ui.bringintoview

import layout.compose.v_2
import androidx.compose.ui.geometry.Rect as i_2

/**
 * Brings bounds of a child into view on request.
 */
interface BringIntoViewResponder {
  /**
   * Brings the bounds returned by [boundsProvider] into view.
   *
   * @param childCoordinates coordinates of the caller whose bounds should be brought into view
   * @param boundsProvider returns the bounds to bring into view, relative to [childCoordinates],
   *   or null if there is nothing to bring into view
   */
  suspend fun bringChildIntoView(
    childCoordinates: v_2,
    boundsProvider: () -> i_2?
  )
}
