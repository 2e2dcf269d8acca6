/*
 * Holds the fallback alignment and text direction, the direction matching
 * toTextDirectionHeuristic's fallback.
 */
package text.layout

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics

internal object TextDefaults {
    val defaultAlignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL

    val defaultTextDirection: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
}
