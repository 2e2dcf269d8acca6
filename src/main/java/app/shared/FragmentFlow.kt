package app.shared

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collect [kotlinx.coroutines.flow.Flow] in [Fragment.viewLifecycleOwner] lifecycle scope
 * @param flow the flow to subscribe to
 * @param lifecycle when the collection will pause
 * @param function to be triggered when the flow emits
 */
fun <T> Fragment.collectFlowWithLifecycle(
    flow: Flow<T>,
    lifecycle: Lifecycle.State = Lifecycle.State.STARTED,
    function: (T) -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection stops when the fragment falls below the given state and restarts from scratch
        // when it returns, so a cold flow emits again. Because the launch lives in the view's
        // scope, it ends when the view is destroyed.
        this@collectFlowWithLifecycle.repeatOnLifecycle(lifecycle) {
            flow.collect {
                function.invoke(it)
            }
        }
    }
}
