package app.ui.bringintoview

import androidx.compose.ui.geometry.Rect

/**
 * Handles bringing content into view.
 */
interface BringIntoViewSubject {
  /**
   * Asks this [BringIntoViewSubject] to bring the bounds returned by [localRect] on screen.
   */
  suspend fun bringIntoView(localRect: () -> Rect?)

  /** Transforms a local rect. */
  fun localToRoot(localRect: Rect): Rect
}
