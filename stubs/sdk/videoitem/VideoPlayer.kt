// Stand-in for the maker's list video player library (not served by Maven Central): what the manager knows of
// the list item that plays.
package videoitem

import android.view.View

/** The list item a video plays in. */
interface VideoPlayer

/** The item at [position], shown by [view]. */
data class CurrentItemMetaData(val position: Int, val view: View) : VideoPlayer
