/*
 * Turns a list of composable layouts into one composable that emits each layout inside its own
 * reusable virtual UI node.
 */
package layout.compose

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.ui.node.ComposeUiNode

@PublishedApi
internal fun combineAsVirtualLayouts(
    layouts: List<@Composable () -> Unit>
): @Composable () -> Unit {
    return {
        // Each layout is composed inside its own reusable virtual node
        for (layout in layouts) {
            // The key hash read here is stored on the node through the update block.
            val compositeKeyHash = currentCompositeKeyHash
            ReusableComposeNode<ComposeUiNode, Applier<Any>>(
                factory = ComposeUiNode.VirtualConstructor,
                update = { set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash) }
            ) {
                layout()
            }
        }
    }
}
