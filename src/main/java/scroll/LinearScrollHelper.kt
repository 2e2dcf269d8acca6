package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** [ScrollHelper] of a list laid out by a [LinearLayoutManager]; nothing counts as visible while the list is off screen. */
class LinearScrollHelper(
    private val layoutManager: LinearLayoutManager,
    private val recyclerView: RecyclerView
) : ScrollHelper {

    override fun isItemFullyVisible(position: Int): Boolean {
        if (!recyclerView.isShown || position == RecyclerView.NO_POSITION) return false
        return position in layoutManager.findFirstCompletelyVisibleItemPosition()..layoutManager.findLastCompletelyVisibleItemPosition()
    }
}
