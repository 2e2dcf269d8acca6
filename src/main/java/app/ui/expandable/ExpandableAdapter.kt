/*
 * Shows a flat RecyclerView list of parent rows, with each expanded parent's children listed right
 * after it. A row table maps each adapter position to a parent index and a child index. It is
 * rebuilt from a per-parent expanded flag whenever a parent toggles. Binding wires each parent
 * holder's onToggle to toggle, which flips the flag, rebuilds the rows and reports the inserted or
 * removed child range before telling the holder and the listener.
 */
package app.ui.expandable

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tree.node.TreeElement
import viewholder.BaseViewHolder
import viewholder.ExpandableViewHolder

/**
 * A list of parent rows whose children show below them while the parent is expanded. Parents
 * start as [TreeElement.isInitiallyExpanded] says; taps toggle them when [setExpandable] is on.
 */
abstract class ExpandableAdapter<P : TreeElement<C>, C, PVH : ExpandableViewHolder<P, C>, CVH : BaseViewHolder<C>>(
    private val parents: List<P>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ExpansionListener {
        fun onParentExpanded(parentPosition: Int)
        fun onParentCollapsed(parentPosition: Int)
    }

    /**
     * Indexed like parents and read by rebuild, so it must be declared before rows, whose
     * initializer calls rebuild.
     */
    private val expandedParents = BooleanArray(parents.size) { parents[it].isInitiallyExpanded() }
    /**
     * Off by default, so taps change nothing until setExpandable(true) runs.
     */
    private var expandable = false
    private var expansionListener: ExpansionListener? = null

    /** One entry per shown row: parent index, and child index or -1 for the parent row. */
    private val rows = mutableListOf<Pair<Int, Int>>().apply { rebuild(this) }

    private fun rebuild(into: MutableList<Pair<Int, Int>>) {
        into.clear()
        parents.forEachIndexed { parentIndex, parent ->
            into.add(parentIndex to -1)
            if (expandedParents[parentIndex]) parent.getChildList().indices.forEach { into.add(parentIndex to it) }
        }
    }

    abstract fun onCreateParentViewHolder(parent: ViewGroup, viewType: Int): PVH
    abstract fun onCreateChildViewHolder(child: ViewGroup, viewType: Int): CVH
    abstract fun onBindParentViewHolder(parentViewHolder: PVH, parentPosition: Int, parent: P)
    abstract fun onBindChildViewHolder(childViewHolder: CVH, parentPosition: Int, childPosition: Int, child: C)

    fun setExpandable(expandable: Boolean) {
        this.expandable = expandable
    }

    fun setExpansionListener(listener: ExpansionListener) {
        expansionListener = listener
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position].second < 0) TYPE_PARENT else TYPE_CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_PARENT) onCreateParentViewHolder(parent, viewType) else onCreateChildViewHolder(parent, viewType)

    /**
     * The casts hold because onCreateViewHolder picks the parent or child factory by the same view
     * type that getItemViewType derives from the row.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (p, c) = rows[position]
        if (c < 0) {
            val parentHolder = holder as PVH
            // Reassigned on each bind; toggle looks up the holder's own position at tap time.
            parentHolder.onToggle = { toggle(it) }
            onBindParentViewHolder(parentHolder, p, parents[p])
        } else {
            onBindChildViewHolder(holder as CVH, p, c, parents[p].getChildList()[c])
        }
    }

    private fun toggle(holder: ExpandableViewHolder<P, C>) {
        val position = holder.bindingAdapterPosition
        // A holder no longer bound to a position reports NO_POSITION and is ignored.
        if (!expandable || position == RecyclerView.NO_POSITION) return
        val p = rows[position].first
        // The child count is the same before and after the flip and sizes the range notified
        // below.
        val childCount = parents[p].getChildList().size
        expandedParents[p] = !expandedParents[p]
        rebuild(rows)
        if (expandedParents[p]) {
            // Children sit right after their parent, so they start at position + 1. Example: A is
            // expanded with 2 children and B is collapsed with 3, giving rows A, A0, A1, B.
            // Tapping B at position 3 rebuilds the rows to A, A0, A1, B, B0, B1, B2 and inserts 3
            // rows at position 4.
            notifyItemRangeInserted(position + 1, childCount)
            holder.onExpanded(true)
            expansionListener?.onParentExpanded(p)
        } else {
            notifyItemRangeRemoved(position + 1, childCount)
            holder.onExpanded(false)
            expansionListener?.onParentCollapsed(p)
        }
    }

    private companion object {
        const val TYPE_PARENT = 0
        const val TYPE_CHILD = 1
    }
}
