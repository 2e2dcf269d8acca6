package scroll

/** Tells whether a list position is wholly on screen (the carousels' impression tracking asks it). */
interface ScrollHelper {
    fun isItemFullyVisible(position: Int): Boolean
}
