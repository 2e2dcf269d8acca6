/*
 * Combines a focus-aware node with three delegates (interaction, resource holding and coordinates)
 * and forwards each focus change to all of them. J is the entry point: on a new focus state it
 * notifies the delegates and stores the state. G0 then reports the stored state as semantics.
 * Coordinates received in z go straight to the coordinates delegate.
 */
package focus

import focus.b0_2
import focus.x_2
import i2.u1_2
import i2.v1_2
import kotlinx.coroutines.launch
import app.ui.bringintoview.b
import n2.G
import n2.P

class FocusableNode(
    interactionSource: h0.m_2
) : i2.m_2(),
    p1.c_2,
    u1_2,
    i2.t_2,
    p1.n_2 {

    private val interactionNode = m2(x_2(interactionSource))
    private val focusableNode = m2(FocusResourceNode())
    private val coordinatesNode = m2(b0_2())

    private var focusState: p1.o_2? = null

    private var focused = false

    init {
        m2(p1.r_2.a())
    }

    override fun G0(semantics: n2.y_2) {
        // A null state, before the first J call, reports not focused.
        semantics.P(focusState?.isFocused ?: false)
        semantics.G {
            androidx.compose.ui.focus.m_2.a(this@FocusableNode)
        }
    }

    override fun J(focusState: p1.o_2) {
        // Comparing with the stored state skips repeated identical states, so the delegates see
        // each change once.
        if (this.focusState != focusState) {
            val focused = focusState.isFocused
            // This node gets focus events as the focus state of the hierarchy changes.
            // When it becomes focused, it brings itself into view.
            if (focused) {
                M1().launch {
                    b()
                }
            }

            if (T1()) v1_2.b(this)
            interactionNode.o2(focused)
            coordinatesNode.o2(focused)
            // The resource delegate acquires on true and releases on false, so it must get every
            // transition.
            focusableNode.updateFocus(focused)
            this.focusState = focusState
        }
    }

    override fun R1(): Boolean {
        return focused
    }

    /**
     * Update this node's interaction source.
     */
    fun setInteractionSource(interactionSource: h0.m_2) {
        interactionNode.p2(interactionSource)
    }

    override fun z(coordinates: g2.v_2) {
        coordinatesNode.z(coordinates)
    }
}
