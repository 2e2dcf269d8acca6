package app.accessibility

import kotlin.math.abs
import n2.b_2
import n2.c_2
import n2.m_2
import n2.p_2
import n2.s_2
import q1.g_2
import q1.h_2
import y3.n_2

/**
 * Helper class for mirroring semantics properties to Accessibility Node Info properties.
 */
internal object CollectionSemantics {

    /**
     * Fewer than two items count as horizontal, which also keeps reduce from running on an empty
     * list.
     */
    private fun isMostlyHorizontal(
        selectedItems: List<p_2>
    ): Boolean {
        if (selectedItems.size < 2) return true

        // Distances between the centers of neighbouring items
        val diff = selectedItems.zipWithNext { a, b ->
            g_2.d(
                h_2.a(
                    abs(g_2.m(a.i().d()) - g_2.m(b.i().d())),
                    abs(g_2.n(a.i().d()) - g_2.n(b.i().d()))
                )
            )
        }

        // Sum all distances
        val totalDiff = diff.reduce { a, b -> g_2.d(g_2.r(a.v(), b.v())) }.v()

        // Check if vector traveled more horizontally or vertically
        return g_2.n(totalDiff) < g_2.m(totalDiff)
    }

    /**
     * Determines whether this node carries collection semantics.
     */
    fun p_2.hasCollectionRole(): Boolean {
        // True when either property is present, matching the two branches of setCollectionInfo.
        return m_2.a(n(), s_2.a()) != null ||
            m_2.a(n(), s_2.z()) != null
    }

    // Collection info with a negative row or column count; the item properties are then
    // skipped.
    private fun hasInvalidIndices(collectionInfo: b_2) =
        collectionInfo.b() < 0 || collectionInfo.a() < 0

    /**
     * Configures the provided node info as a collection.
     */
    fun p_2.setCollectionInfo(info: n_2) {
        val collectionInfo = m_2.a(n(), s_2.a())
        if (collectionInfo != null) {
            // An explicit collection info always wins; children are inspected only when it is
            // absent.
            info.k0(collectionInfo.toCollectionInfo())
        } else {
            // Attempt to create Collection Info based on the children with items
            // that have selected properties.
            val selectedChildren = mutableListOf<p_2>()
            // Children are gathered only when this node has s_2.z(); otherwise no collection info
            // is set.
            if (m_2.a(n(), s_2.z()) != null) {
                for (child in t()) {
                    if (child.n().g(s_2.A())) {
                        selectedChildren.add(child)
                    }
                }
            }
            // With no selected properties there is no Collection Info set.
            if (selectedChildren.isNotEmpty()) {
                val isMostlyHorizontal = isMostlyHorizontal(selectedChildren)
                // Example: three selected children lying mostly side by side give (1, 3); stacked,
                // they give (3, 1).
                info.k0(
                    n_2.e_2.b(
                        if (isMostlyHorizontal) 1 else selectedChildren.size,
                        if (isMostlyHorizontal) selectedChildren.size else 1,
                        false,
                        0
                    )
                )
            }
        }
    }

    /**
     * Configures the provided node info as a collection item.
     */
    fun p_2.setCollectionItemInfo(info: n_2) {
        // Applied before the parent checks, so a node without a parent still gets its explicit
        // item info.
        m_2.a(n(), s_2.b())?.let { collectionItemInfo ->
            info.l0(collectionItemInfo.toCollectionItemInfo(this))
        }

        val parentNode = r() ?: return
        // Derived item info needs s_2.z() on the parent, the same condition setCollectionInfo uses
        // to gather children.
        if (m_2.a(parentNode.n(), s_2.z()) == null) return
        m_2.a(parentNode.n(), s_2.a())?.let {
            // A parent with a negative count in either field stops here.
            if (hasInvalidIndices(it)) {
                return
            }
        }
        // The index is the number of selected siblings placed before this node.
        if (!n().g(s_2.A())) return

        val selectedInfo = mutableListOf<p_2>()
        var index = 0
        parentNode.t().forEach { item ->
            if (item.n().g(s_2.A())) {
                selectedInfo.add(item)
                // Strict comparison: this node and siblings with an equal o0() value are not
                // counted.
                if (item.q().o0() < q().o0()) {
                    index++
                }
            }
        }
        if (selectedInfo.isEmpty()) return

        val isMostlyHorizontal = isMostlyHorizontal(selectedInfo)
        // Example: index 2 gives (0, 1, 2, 1) for a mostly horizontal run and (2, 1, 0, 1)
        // otherwise.
        n_2.f_2.a(
            if (isMostlyHorizontal) 0 else index,
            1,
            if (isMostlyHorizontal) index else 0,
            1,
            false,
            n().n(s_2.A(), SelectedFalseDefault)
        )?.let { info.l0(it) }
    }

    /**
     * b() is passed first and a() second.
     */
    private fun b_2.toCollectionInfo(): n_2.e_2 {
        return n_2.e_2.b(
            b(),
            a(),
            false,
            0
        )
    }

    /**
     * c(), d(), a(), b() are passed in that order.
     */
    private fun c_2.toCollectionItemInfo(itemNode: p_2): n_2.f_2 {
        return n_2.f_2.a(
            c(), d(), a(), b(), false,
            itemNode.n().n(s_2.A(), CollectionItemFalseDefault)
        )
    }
}
