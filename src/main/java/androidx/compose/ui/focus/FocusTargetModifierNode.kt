/*
 * Keeps a focus state in the private field l, which starts Inactive and is set through e0. N and
 * c0 both switch on that state and may call the focus owner's m(true). Y and d0 share one upward
 * walk: first the earlier nodes at this node's level, then each parent layout node reached through
 * j0, filtered by bit masks. Y gathers properties into a g_2, while d0 hands each matching node to
 * the focus owner. h calls c0, which reads properties from Y inside a1_2.a, and then calls
 * a1.c_2.b if the state changed.
 */
package androidx.compose.ui.focus

import a1.l_2
import a1.m_2
import q1.h_2
import r1.a1_2
import r1.d0_2
import r1.i_2
import r1.p0_2
import r1.x0_2
import r1.z0_2

class FocusTargetModifierNode : x0.g_2.c_2(), z0_2, h_2 {

    /**
     * The only writers are e0 and N's ActiveParent branch; a0 and b0 both return this field.
     */
    private var l: m_2 = m_2.Inactive

    override fun N() {
        when (a0()) {
            // Active and Captured call the focus owner's m(true); ActiveParent runs d0 and then
            // resets the state to Inactive; Inactive only runs d0.
            m_2.Active, m_2.Captured -> i_2.i(this).focusOwner.m(true)
            m_2.ActiveParent -> {
                d0()
                l = m_2.Inactive
            }
            m_2.Inactive -> d0()
        }
    }

    // Walks up the ancestors, letting each matching node modify the properties,
    // and stops at the nearest ancestor of kind 1024.
    fun Y(): f_2 {
        val properties = g_2()
        // A node matches if it has either bit; the 1024 bit then ends the walk before j is called
        // on that node.
        val mask = x0_2.a(2048) or x0_2.a(1024)
        check(g().K())
        var node: x0.g_2.c_2? = g().I()
        var layoutNode: d0_2? = i_2.h(this)
        while (layoutNode != null) {
            // A level whose g0().l().C() value shares no bit with the mask is skipped without
            // visiting its nodes.
            if ((layoutNode.g0().l().C() and mask) != 0) {
                while (node != null) {
                    if ((node.G() and mask) != 0) {
                        if ((x0_2.a(1024) and node.G()) != 0) {
                            return properties
                        }
                        // Any matching node without the 1024 bit must be an a1.i_2, or check
                        // throws IllegalStateException.
                        check(node is a1.i_2)
                        node.j(properties)
                    }
                    node = node.I()
                }
            }
            // After each level the walk moves to j0 and restarts from that level's g0().o(); a
            // null j0 ends the loop.
            layoutNode = layoutNode.j0()
            node = layoutNode?.g0()?.o()
        }
        return properties
    }

    fun c0() {
        when (a0()) {
            m_2.Active, m_2.Captured -> {
                // Assigned inside the a1_2.a callback; reading it afterwards throws if the
                // callback never ran.
                lateinit var focusProperties: f_2
                a1_2.a(this) { focusProperties = Y() }
                // m(true) is called only when the collected properties' l() is false.
                if (!focusProperties.l()) {
                    i_2.i(this).focusOwner.m(true)
                }
            }
            m_2.ActiveParent, m_2.Inactive -> {}
        }
    }

    // Passes every matching ancestor node, except those of kind 1024, to the focus owner.
    fun d0() {
        val mask = x0_2.a(4096) or x0_2.a(1024)
        check(g().K())
        var node: x0.g_2.c_2? = g().I()
        var layoutNode: d0_2? = i_2.h(this)
        while (layoutNode != null) {
            if ((layoutNode.g0().l().C() and mask) != 0) {
                while (node != null) {
                    // Unlike Y, a node with the 1024 bit is skipped here instead of ending the
                    // walk, so the search goes on up to the root.
                    if ((node.G() and mask) != 0 && (x0_2.a(1024) and node.G()) == 0) {
                        check(node is a1.b_2)
                        i_2.i(this).focusOwner.h(node)
                    }
                    node = node.I()
                }
            }
            layoutNode = layoutNode.j0()
            node = layoutNode?.g0()?.o()
        }
    }

    fun e0(state: m_2) {
        l = state
    }

    override fun h() {
        val previousFocusState = a0()
        c0()
        // a1.c_2.b runs only when a0 returns a different state after c0 than before it.
        if (previousFocusState != a0()) {
            a1.c_2.b(this)
        }
    }

    fun Z(): p1.c_2? = b(p1.d_2.a())

    fun a0(): l_2 = l

    fun b0(): m_2 = l

    /**
     * Equals only itself and always hashes to one fixed constant; d returns the node it is given
     * unchanged.
     */
    object FocusTargetModifierElement : p0_2<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode = FocusTargetModifierNode()

        override fun d(node: FocusTargetModifierNode): FocusTargetModifierNode = node

        override fun hashCode(): Int = 1739042953

        override fun equals(other: Any?): Boolean = other === this
    }
}
