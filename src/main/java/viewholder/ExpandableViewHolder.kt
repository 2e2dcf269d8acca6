package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tree.node.TreeElement

/**
 * A parent row of an expandable list ([app.ui.expandable.ExpandableAdapter]). A tap on the row
 * expands or collapses it; a subclass that sets its own click listener takes the tap instead.
 */
abstract class ExpandableViewHolder<P : TreeElement<C>, C>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var expanded = false

    /** Set by the adapter: toggles this row. */
    internal var onToggle: ((ExpandableViewHolder<P, C>) -> Unit)? = null

    init {
        itemView.setOnClickListener { onToggle?.invoke(this) }
    }

    fun isExpanded(): Boolean = expanded

    /** Sets the state when the row is bound, without animation. */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        syncExpandedState(expanded)
    }

    /** A tap changed the state; subclasses animate here. */
    open fun onExpanded(isExpanded: Boolean) {
        expanded = isExpanded
    }

    open fun syncExpandedState(expanded: Boolean) {}
}
