/*
 * Keeps a resource from the current u0_2 container acquired only while focused. updateFocus
 * acquires it through a() or releases it, and Y1 releases it. y0 runs when the observed container
 * changes and, if still focused, swaps the old resource for one from the new container.
 */
package focus

import layout.compose.u0_2
import layout.compose.v0_2
import i2.g1_2
import i2.h1_2

internal class FocusResourceNode : androidx.compose.ui.e_2.c_2(), i2.h_2, g1_2 {

    private var activeResource: u0_2.a_2? = null
    private var isFocusTarget = false
    private var isFocused = false

    // Reads the current container while observing it, so a change calls y0().
    private fun fetchResource(): u0_2? {
        var resource: u0_2? = null
        h1_2.a(this) {
            resource = i2.i_2.a(this@FocusResourceNode, v0_2.a())
        }
        return resource
    }

    override fun R1() = isFocusTarget

    override fun Y1() {
        activeResource?.release()
        activeResource = null
    }

    fun updateFocus(isFocused: Boolean) {
        if (isFocused) {
            activeResource = fetchResource()?.a()
        } else {
            activeResource?.release()
            activeResource = null
        }
        // Set after acquiring or releasing, because y0 reads it to decide whether to swap.
        this.isFocused = isFocused
    }

    override fun y0() {
        val fetchResource = fetchResource()
        if (isFocused) {
            activeResource?.release()
            activeResource = fetchResource?.a()
        }
    }
}
