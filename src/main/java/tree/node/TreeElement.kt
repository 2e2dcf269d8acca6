package tree.node

/**
 * A parent row of an expandable list ([app.ui.expandable.ExpandableAdapter]): its child rows and
 * whether it starts expanded.
 */
interface TreeElement<C> {
    fun getChildList(): List<C>
    fun isInitiallyExpanded(): Boolean
}
