package app.core.util

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/** List effects of the option pickers: a rebound selection changes in place instead of cross-fading the row. */
object RecyclerEffects {
    fun applyEffects(recyclerView: RecyclerView) {
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }
}
