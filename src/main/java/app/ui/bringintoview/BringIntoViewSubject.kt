package app.ui.bringintoview

import androidx.compose.ui.geometry.Rect as i_2

/**
 * Handles bringing content into view.
 */
interface BringIntoViewSubject {
  /**
   * Asks this [BringIntoViewSubject] to bring the bounds returned by [localRect] on screen.
   */
  suspend fun bringIntoView(localRect: () -> i_2?)

  /** Transforms a local rect. */
  fun localToRoot(localRect: i_2): i_2
}
